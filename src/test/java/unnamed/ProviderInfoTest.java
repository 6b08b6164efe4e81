/*
 * Tests ProviderInfo's Parcel round trip and its constructor that takes a bit mask of present
 * fields, where missing package names raise errors and unmarked fields come out null. A last test
 * checks that ParcelStructWriter finds written fields by tag.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderInfoTest {
    @Test
    public void providerInfoSurvivesAParcel() {
        // The cases cover a null logo, null metadata, a null process name and a logo with null
        // content.
        for (ProviderInfo info : new ProviderInfo[]{
                new ProviderInfo("p.provider", "p.player", new LogoInfo(1, "<svg/>"), new MetadataInfo("me", null), "p:remote"),
                new ProviderInfo("p.provider", "p.player", null, new MetadataInfo("me", "lyrics"), null),
                new ProviderInfo("p.provider", "p.player", new LogoInfo(0, null), null, null)}) {
            Parcel parcel = Parcel.obtain();
            info.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ProviderInfo read = ProviderInfo.CREATOR.createFromParcel(parcel);
            // Reading must consume exactly the written bytes, leaving nothing behind.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            assertEquals(info, read);
            assertEquals(info.toString(), read.toString());
            parcel.recycle();
        }
    }

    @Test
    public void deserializationNeedsBothPackageNames() {
        // From these cases the mask bits are 1 provider, 2 player, 4 logo, 8 metadata and 16
        // process name: 1 | 4 lacks bit 2, so only the player name is reported missing.
        assertMissing(1 | 4, "Field 'playerPackageName' is required for type with serial name 'unnamed.ProviderInfo', but it was missing");
        assertMissing(8 | 16, "Fields [providerPackageName, playerPackageName] are required for type with serial name 'unnamed.ProviderInfo', but they were missing");
        ProviderInfo info = new ProviderInfo(3 | 8, "a", "b", new LogoInfo(1, "x"), new MetadataInfo("m", "d"), "proc");
        // Mask 3 | 8 keeps both names and metadata; logo and process name are passed but their
        // bits are clear, so both print as null.
        assertEquals("ProviderInfo(providerPackageName=a, playerPackageName=b, logo=null, metadata=MetadataInfo(author=m, description=d), processName=null)", info.toString());
    }

    private static void assertMissing(int mask, String message) {
        try {
            new ProviderInfo(mask, "a", null, null, null, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void structWriterFindsFieldsByTagInDecimalStringOrder() {
        Parcel parcel = Parcel.obtain();
        ParcelStructWriter out = new ParcelStructWriter(parcel);
        out.setOutputField(1);
        parcel.writeInt(11);
        out.setOutputField(10);
        parcel.writeLong(10L);
        out.setOutputField(2);
        parcel.writeString("two");
        out.setOutputField(9);
        parcel.setDataPosition(0);
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);
        ParcelStructWriter in = new ParcelStructWriter(parcel);
        // Fields come back by tag even though 10 was written after 1 and before 2.
        assertTrue(in.readField(10));
        assertEquals(10L, parcel.readLong());
        assertTrue(in.readField(2));
        assertEquals("two", parcel.readString());
        // Field 1 was written yet reads false once 10 and 2 have been read, and 3 was never
        // written.
        assertFalse(in.readField(1));
        assertFalse(in.readField(3));
        parcel.recycle();
    }
}
