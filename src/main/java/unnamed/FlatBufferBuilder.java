package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * FlatBuffers builder: the buffer is filled back to front, from capacity down to space. Written
 * here because callers use fields the served library keeps package-private.
 */
public final class FlatBufferBuilder {
    public ByteBuffer bb = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
    public int space = bb.capacity();
    public int minalign = 1;
    public int[] vtable;
    public int vtableInUse;
    public boolean nested;
    public boolean finished;
    public int objectStart;
    public int vectorNumElems;

    public int offset() {
        // Bytes written so far, counted from the buffer's end. Offsets stay valid when the buffer
        // grows, because growth adds room at the front.
        return bb.capacity() - space;
    }

    /** Aligns so that additionalBytes later a value of the given size sits on its alignment. */
    public void prep(int size, int additionalBytes) {
        if (size > minalign) {
            minalign = size;
        }
        // Padding that brings offset() + additionalBytes to a multiple of size, which must be a
        // power of two. For example, offset 5 with size 4 and additionalBytes 0 gives (-5) & 3 = 3
        // padding bytes.
        int alignSize = (~(bb.capacity() - space + additionalBytes) + 1) & (size - 1);
        while (space < alignSize + size + additionalBytes) {
            int oldSize = bb.capacity();
            ByteBuffer grown = ByteBuffer.allocate(oldSize << 1).order(ByteOrder.LITTLE_ENDIAN);
            // Old content moves to the upper half, so data keeps its distance from the end and
            // space grows by oldSize.
            System.arraycopy(bb.array(), 0, grown.array(), oldSize, oldSize);
            bb = grown;
            space += oldSize;
        }
        for (int i = 0; i < alignSize; i++) {
            bb.put(--space, (byte) 0);
        }
    }

    public void addInt(int value) {
        prep(4, 0);
        bb.putInt(space -= 4, value);
    }

    public void addShort(int value) {
        prep(2, 0);
        bb.putShort(space -= 2, (short) value);
    }

    /** Writes an offset relative to where it is stored. */
    public void addOffset(int target) {
        prep(4, 0);
        // The +4 counts the int about to be written, so the stored value is the distance from this
        // slot forward to target.
        int relative = offset() - target + 4;
        bb.putInt(space -= 4, relative);
    }

    /** Field slot of an open table; offset 0 is the default and writes nothing. */
    public void addOffset(int slot, int target) {
        if (target != 0) {
            addOffset(target);
            // Records the field's offset; endTable turns it into a distance from the table start.
            vtable[slot] = offset();
        }
    }

    public void notNested() {
        if (nested) {
            throw new AssertionError("FlatBuffers: object serialization must not be nested.");
        }
    }

    public void startVector(int elemSize, int count, int alignment) {
        notNested();
        vectorNumElems = count;
        // The length int must sit 4-aligned right after the elements; the elements themselves then
        // get their own alignment.
        prep(4, elemSize * count);
        prep(alignment, elemSize * count);
        nested = true;
    }

    public int endVector() {
        if (!nested) {
            throw new AssertionError("FlatBuffers: endVector called without startVector");
        }
        nested = false;
        addInt(vectorNumElems);
        return offset();
    }

    public int createString(CharSequence text) {
        byte[] utf8 = text.toString().getBytes(StandardCharsets.UTF_8);
        prep(1, 0);
        // A trailing zero byte goes after the text and is not counted in the vector's length.
        bb.put(--space, (byte) 0);
        startVector(1, utf8.length, 1);
        // The bytes are copied in one block rather than added one by one, so space is moved by
        // hand.
        space -= utf8.length;
        System.arraycopy(utf8, 0, bb.array(), space, utf8.length);
        return endVector();
    }

    public void startTable(int fieldCount) {
        notNested();
        // The array is reused when it is large enough; only the first fieldCount slots are
        // cleared.
        if (vtable == null || vtable.length < fieldCount) {
            vtable = new int[fieldCount];
        }
        vtableInUse = fieldCount;
        Arrays.fill(vtable, 0, fieldCount, 0);
        nested = true;
        objectStart = offset();
    }

    /** Writes the table's vtable just before it (no sharing of equal vtables) and returns the table. */
    public int endTable() {
        if (vtable == null || !nested) {
            throw new AssertionError("FlatBuffers: endTable called without startTable");
        }
        // Placeholder for the vtable offset, patched below once the vtable is written.
        addInt(0);
        int tableOffset = offset();
        int last = vtableInUse - 1;
        // Trailing absent fields are left out of the vtable.
        while (last >= 0 && vtable[last] == 0) {
            last--;
        }
        for (int i = last; i >= 0; i--) {
            // Each entry is the field's distance from the table start, or 0 for an absent field.
            addShort(vtable[i] != 0 ? tableOffset - vtable[i] : 0);
        }
        // Table size in bytes, including the placeholder int.
        addShort(tableOffset - objectStart);
        // Vtable size in bytes: two header shorts plus one short per kept field. For example, last
        // 2 gives (2 + 3) * 2 = 10.
        addShort((last + 3) * 2);
        // Patches the placeholder: the vtable lies offset() - tableOffset bytes before the table.
        bb.putInt(bb.capacity() - tableOffset, offset() - tableOffset);
        nested = false;
        return tableOffset;
    }

    public void finish(int rootTable) {
        // Aligns so that the root offset written next, and the buffer as a whole, meet the largest
        // alignment used.
        prep(minalign, 4);
        addOffset(rootTable);
        // The finished data runs from space to capacity, and readers start at position.
        bb.position(space);
        finished = true;
    }
}
