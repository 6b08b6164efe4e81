package unnamed;

import java.nio.ByteBuffer;

/** FlatBuffers table reader: a table at base in buffer, with its vtable found through the soffset at base. */
public abstract class TableBase {
    public ByteBuffer buffer;
    public int base;
    public int vtableStart;
    public int vtableSize;

    public final void init(ByteBuffer buffer, int base) {
        this.buffer = buffer;
        this.base = base;
        // The soffset is signed and subtracted, e.g. base 24 with soffset 12 puts the vtable at
        // 12.
        this.vtableStart = base - buffer.getInt(base);
        // The vtable's first short is its own size in bytes.
        this.vtableSize = buffer.getShort(this.vtableStart);
    }

    /** Offset of a field from base, given the field's vtable byte offset (4 + 2 * slot); 0 when absent. */
    public final int offset(int vtableOffset) {
        // A byte offset at or past the vtable size means the field is absent, so 0.
        return vtableOffset < this.vtableSize ? this.buffer.getShort(this.vtableStart + vtableOffset) : 0;
    }
}
