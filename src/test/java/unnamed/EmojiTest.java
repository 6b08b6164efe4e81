/*
 * Robolectric tests for emoji metadata. Hand-built FlatBuffers node tables drive the sequence
 * tracker. A SerializedTable is serialized and read back through raw FlatBuffers offsets. The font
 * loader is checked to report failure, then success, on its own thread, depending on whether a
 * font provider is registered. The helpers root, target and string decode little-endian offsets
 * relative to where each offset is stored.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    /**
     * The root offset stored at the buffer's position counts from that position, and FlatBuffers
     * data is little-endian.
     */
    private static Table root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new Table(buffer, buffer.position() + buffer.getInt(buffer.position()));
    }

    /**
     * A stored offset counts from its own slot, so the target is slot plus the value.
     */
    private static int target(ByteBuffer buffer, int slot) {
        return slot + buffer.getInt(slot);
    }

    private static String string(ByteBuffer buffer, int slot) {
        int at = target(buffer, slot);
        // Strings are a 4-byte length followed by UTF-8 bytes; this needs an array-backed buffer
        // whose array index matches the buffer index.
        return new String(buffer.array(), at + 4, buffer.getInt(at), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Builds a two-slot table. A negative emojiStyle leaves slot 1 (field offset 4 + 2 × 1 = 6)
     * absent, so the reader falls back to its default.
     */
    private static EmojiNode node(int emojiStyle) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.startTable(2);
        if (emojiStyle >= 0) {
            // Aligns for one byte, writes it by hand just below the current space, and records its
            // offset in vtable slot 1.
            builder.prep(1, 0);
            builder.bb.put(--builder.space, (byte) emojiStyle);
            builder.vtable[1] = builder.offset();
        }
        builder.finish(builder.endTable());
        return new EmojiNode(new EmojiData(root(builder.bb)));
    }

    @Test
    public void trackerReadsField6OfTheNodeTable() {
        EmojiNode root = node(-1);
        EmojiSequenceTracker tracker = new EmojiSequenceTracker(root);
        // Absent field: not a sequence. Value 1: a sequence. Value 0: not a sequence, unless a
        // pending 0xFE0F variation is set.
        assertFalse(tracker.isEmojiSequence());
        tracker.current = node(1);
        assertTrue(tracker.isEmojiSequence());
        tracker.current = node(0);
        assertFalse(tracker.isEmojiSequence());
        tracker.pendingVariation = 0xFE0F;
        assertTrue(tracker.isEmojiSequence());

        tracker.state = tracker.sequenceLength = 3;
        // reset puts current back to root and sets state 1, length 0 and pendingVariation 0xFE0F.
        tracker.reset();
        assertSame(root, tracker.current);
        assertEquals(List.of(1, 0, 0xFE0F), List.of(tracker.state, tracker.sequenceLength, tracker.pendingVariation));
    }

    private static SerializedTable table(List<String> tags, int... kinds) {
        SerializedTable table = new SerializedTable();
        table.tags = tags;
        table.metadata = new TableMetadata();
        table.metadata.entries = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            // Names are picked by index from a fixed three-item list, so at most three kinds can
            // be passed; the third name is empty.
            table.metadata.entries.add(new MetadataEntry(List.of("one", "three", "").get(i), kinds[i]));
        }
        return table;
    }

    @Test
    public void serializedTableReadsBackAndComparesByBytes() {
        // 199 plain tags plus a final non-ASCII tag, to check that a multi-byte UTF-8 string
        // survives at the end of the vector.
        List<String> tags = new ArrayList<>(Collections.nCopies(199, "tag"));
        tags.add("é");
        SerializedTable table = table(tags, 1, 3, 2);
        Table root = root(ByteBuffer.wrap(table.serialize()));
        ByteBuffer buffer = root.buffer;
        int tagVector = target(buffer, root.base + root.offset(4));
        // Element 199 sits after the 4-byte vector length and 199 earlier 4-byte offsets:
        // tagVector + 4 + 796.
        assertEquals("é", string(buffer, tagVector + 4 + 4 * 199));
        // Root field offset 14 holds the metadata table, and that table's field 20 holds the
        // entries vector.
        Table metadata = new Table(buffer, target(buffer, root.base + root.offset(14)));
        int entries = target(buffer, metadata.base + metadata.offset(20));
        String read = "";
        for (int i = 0; i < 3; i++) {
            Table entry = new Table(buffer, target(buffer, entries + 4 + 4 * i));
            // Each entry gives its name (field 4) followed by its kind byte (field 6), with an
            // absent field read as 0.
            read += string(buffer, entry.base + entry.offset(4)) + (entry.offset(6) == 0 ? 0 : buffer.get(entry.base + entry.offset(6)));
        }
        assertEquals("one0three24", read);

        // A copy whose third kind is 5 instead of 2 still compares equal and has an equal hash. A
        // table with one entry does not.
        SerializedTable same = table(new ArrayList<>(tags), 1, 3, 5);
        assertEquals(table, same);
        assertEquals(table.hashCode(), same.hashCode());
        assertNotEquals(table, table(tags, 2));
        root = root(ByteBuffer.wrap(new SerializedTable().serialize()));
        // An empty table writes neither field, so both vtable offsets are 0.
        assertEquals(0, root.offset(4) + root.offset(14));
    }

    private static String load() throws InterruptedException {
        // Each report carries the name of the thread that delivered it. The poll waits up to 5
        // seconds and returns null if no report arrives.
        BlockingQueue<String> reports = new LinkedBlockingQueue<>();
        new TaggedHolder(RuntimeEnvironment.getApplication()).load(new Preconditions() {
            public void onFailure(Throwable error) {
                reports.add(Thread.currentThread().getName() + ": " + error.getMessage());
            }

            public void onSuccess(Outcome outcome) {
                reports.add(Thread.currentThread().getName() + ": " + (outcome != null));
            }
        });
        return reports.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Provider that answers every query with an empty cursor of the requested columns. It is
     * registered partway through the test so that a font provider can be found.
     */
    public static final class Fonts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] columns, String s, String[] a, String o) { return new MatrixCursor(columns); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void loadReportsFromTheLoaderThread() throws InterruptedException {
        // With no provider registered, the failure is reported on the EmojiCompatInitializer
        // thread.
        assertEquals("EmojiCompatInitializer: EmojiCompat font provider not available on this device.", load());
        var name = new ComponentName("org.example", Fonts.class.getName());
        var packages = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering the authority and the LOAD_EMOJI_FONT intent filter lets the provider lookup
        // succeed, so the next load reports a non-null outcome.
        packages.addProviderIfNotPresent(name).authority = "org.example";
        packages.addIntentFilterForProvider(name, new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        assertEquals("EmojiCompatInitializer: true", load());
    }
}
