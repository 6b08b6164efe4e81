/*
 * Tests Preconditions' byte compression, its recursive file deletion and its UTF-8 sequence
 * decoders against known inputs and boundary cases.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

public class BytesFilesTest {
    @Test
    public void compressRoundTripsAndTruncatedInputStops() throws Exception {
        byte[] data = new byte[20_000];
        // A fixed seed keeps the random input the same on every run.
        new Random(7).nextBytes(data);
        byte[] packed = Preconditions.compress(data);
        assertArrayEquals(data, Preconditions.decompress(packed));
        assertEquals(0, Preconditions.compress(new byte[0]).length);
        // Half of the packed stream must decode to a prefix of the input, longer than 4096 bytes
        // but shorter than all 20000, rather than failing.
        byte[] partial = Preconditions.decompress(Arrays.copyOf(packed, packed.length / 2));
        assertTrue(partial.length > 4096 && partial.length < data.length);
        assertArrayEquals(Arrays.copyOf(data, partial.length), partial);
    }

    @Test
    public void deleteFilesDeletesFilesKeepsDirectories() throws Exception {
        File root = Files.createTempDirectory("del").toFile();
        File sub = new File(root, "sub");
        File top = new File(root, "a");
        File nested = new File(sub, "b");
        assertTrue(sub.mkdir() && top.createNewFile() && nested.createNewFile());
        // Files in nested directories are removed as well, while the directories themselves
        // remain.
        assertTrue(Preconditions.deleteFiles(root));
        assertFalse(top.exists() || nested.exists());
        assertTrue(sub.isDirectory());
        // A directory whose listFiles returns null makes deleteFiles return false.
        assertFalse(Preconditions.deleteFiles(new File(root.getPath()) {
            public File[] listFiles() {
                return null;
            }
        }));
    }

    @Test
    public void utf8DecodersRejectOverlongAndSurrogates() {
        char[] c = new char[2];
        // A valid four-byte sequence fills two chars with a surrogate pair.
        Preconditions.decodeFourBytes((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, c, 0);
        assertEquals("\ud83d\ude00", new String(c));
        // Overlong two-, three- and four-byte forms, and a three-byte encoding of a surrogate code
        // point, must each be rejected.
        Runnable[] invalid = {
            () -> Preconditions.decodeTwoBytes((byte) 0xC1, (byte) 0xBF, c, 0),
            () -> Preconditions.decodeThreeBytes((byte) 0xE0, (byte) 0x9F, (byte) 0xBF, c, 0),
            () -> Preconditions.decodeThreeBytes((byte) 0xED, (byte) 0xA0, (byte) 0x80, c, 0),
            () -> Preconditions.decodeFourBytes((byte) 0xF0, (byte) 0x8F, (byte) 0xBF, (byte) 0xBF, c, 0),
        };
        for (Runnable decode : invalid) {
            assertTrue(assertThrows(IllegalArgumentException.class, decode::run).getMessage().startsWith("Invalid UTF-8"));
        }
    }
}
