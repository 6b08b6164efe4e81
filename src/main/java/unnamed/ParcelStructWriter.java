package unnamed;

import android.os.Parcel;
import android.util.ArrayMap;
import android.util.SparseIntArray;

/**
 * Each field is laid out as an int size, an int id, then its data. Size counts from the start of
 * the size int.
 */
public final class ParcelStructWriter extends VersionedParcel {

    /**
     * Current read position in the parcel.
     */
    public int position;

    /**
     * The id of the currently open field in the parcel.
     */
    public int currentId = -1;

    /**
     * The tag of the field at the current read position.
     */
    public int currentTag = -1;

    public final SparseIntArray positions = new SparseIntArray();

    public final Parcel parcel;

    /**
     * Start of the section in the parcel which has to be read by the reader.
     */
    public final int dataStart;

    /**
     * End of the section in the parcel which has to be read by the reader.
     */
    public final int dataEnd;

    /**
     * Indentation prefix, extended for each nested writer.
     */
    public final String prefix;

    public ParcelStructWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelStructWriter(Parcel parcel, int dataStart, int dataEnd, String prefix,
            ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.position = dataStart;
        this.prefix = prefix;
    }

    @Override
    public final ParcelStructWriter createSubParcel() {
        // A child section begins at the parcel's current position. It ends at the parent's dataEnd
        // when the parent has read nothing yet, else at the parent's position.
        int subStart = parcel.dataPosition();
        int subEnd = (position == dataStart) ? dataEnd : position;
        return new ParcelStructWriter(parcel, subStart, subEnd, prefix + "  ", readCache, writeCache, parcelizerCache);
    }

    @Override
    public final boolean readField(int tag) {
        while (position < dataEnd) {
            int currentTag = this.currentTag;
            if (currentTag == tag) {
                return true;
            }

            // Tags are ordered by their decimal strings, so 10 sorts before 9. A later tag ends
            // the search.
            int comparison = String.valueOf(currentTag).compareTo(String.valueOf(tag));
            if (comparison > 0) {
                return false;
            }

            // Reads the next header, size then tag. Position skips by size to the next field.
            parcel.setDataPosition(position);
            int size = parcel.readInt();
            this.currentTag = parcel.readInt();
            this.position += size;
        }
        return this.currentTag == tag;
    }

    @Override
    public final void setOutputField(int id) {
        // Opening a field closes the previous one first, so its size gets filled in.
        if (currentId >= 0) {
            closeCurrentField();
        }
        currentId = id;
        positions.put(id, parcel.dataPosition());

        parcel.writeInt(0); // placeholder
        parcel.writeInt(id); // field id
    }

    private void closeCurrentField() {
        int fieldStart = positions.get(currentId);
        int writePosition = parcel.dataPosition();
        parcel.setDataPosition(fieldStart);
        // Example: a field starting at 100 with writing now at 120 gets size 20, including its
        // 8-byte header.
        parcel.writeInt(writePosition - fieldStart); // go back and fill in size
        parcel.setDataPosition(writePosition);
    }
}
