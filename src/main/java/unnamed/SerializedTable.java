/*
 * Holds a list of tags and optional metadata and encodes them as FlatBuffers bytes, built back to
 * front with strings and vectors created before the tables that point at them. Equality and
 * hashing both re-serialize and work on those bytes, so two instances match when their encodings
 * match, and each equals or hashCode call pays for a full serialization. Serializing also rewrites
 * any metadata entry with an empty name to kind 5.
 */
package unnamed;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SerializedTable extends TableBase {

    public List tags;

    public TableMetadata metadata;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!SerializedTable.class.equals(other.getClass())) {
            return false;
        } else {
            SerializedTable that = (SerializedTable) other;
            return Arrays.equals(this.serialize(), that.serialize());
        }
    }

    @Override
    public final int hashCode() {
        // FNV-1a hash over the serialized bytes
        byte[] bytes = this.serialize();
        // These are the 32-bit FNV offset basis and prime; masking with 255 feeds each byte as an
        // unsigned value, and int overflow wraps as the algorithm expects.
        int hash = -2128831035;
        for (byte element : bytes) {
            hash = ((hash ^ (((int) element) & 255)) * 16777619);
        }
        return hash;
    }

    public final byte[] serialize() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // A null tag list, like null metadata below, writes offset 0 for its field.
        Iterable tagList = this.tags;
        int tagsOffset;
        if (tagList != null) {
            ArrayList tagOffsetList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tagList, 10));

            // Strings are created first because FlatBuffers forbids building them while a table or
            // vector is open.
            for (String tag : (Iterable<String>) tagList) {
                tagOffsetList.add(Integer.valueOf(builder.createString(tag)));
            }

            int[] tagOffsets = CollectionsKt.toIntArray(tagOffsetList);
            if (builder.nested) {
                throw new AssertionError("FlatBuffers: object serialization must not be nested.");
            }
            // Elements are 4-byte offsets with 4-byte alignment.
            builder.startVector(4, tagOffsets.length, 4);
            // The buffer grows downward, so writing from the last element back leaves element 0 at
            // the lowest address.
            for (int index = tagOffsets.length - 1; index >= 0; index--) {
                int tagOffset = tagOffsets[index];
                builder.prep(4, 0);
                // Offsets are stored relative to where the int lands: with offset() 40 and
                // tagOffset 12, the int ends up 44 from the end and holds 32.
                int relative = builder.offset() - tagOffset + 4;
                builder.bb.putInt(builder.space -= 4, relative);
            }

            tagsOffset = builder.endVector();
        } else {
            tagsOffset = 0;
        }

        TableMetadata tableMetadata = this.metadata;
        int metadataOffset;
        if (tableMetadata != null) {
            ArrayList entries = tableMetadata.entries;
            int entriesOffset;
            if (entries != null) {
                ArrayList entryOffsetList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));

                for (MetadataEntry entry : (ArrayList<MetadataEntry>) entries) {
                    String name = entry.name;
                    // An empty name forces kind 5, which is stored as 4.
                    if (name.length() == 0 && entry.kind != 5) {
                        entry.kind = 5;
                    }

                    int nameOffset = builder.createString(name);

                    byte kindValue;
                    // Kinds 1 to 5 map to stored values 0 to 4; any other kind throws
                    // NullPointerException.
                    switch (entry.kind) {
                        case 1:
                            kindValue = 0;
                            break;
                        case 2:
                            kindValue = 1;
                            break;
                        case 3:
                            kindValue = 2;
                            break;
                        case 4:
                            kindValue = 3;
                            break;
                        case 5:
                            kindValue = 4;
                            break;
                        default:
                            throw new NullPointerException();
                    }

                    builder.startTable(3);
                    builder.addOffset(0, nameOffset);
                    // Zero is this byte field's default and is left out, as FlatBuffers omits
                    // default scalars, so a reader still gets 0.
                    if (kindValue != 0) {
                        // These three steps add the byte by hand: align, write it just below the
                        // current space, and record its position for vtable slot 1.
                        builder.prep(1, 0);
                        builder.bb.put(--builder.space, kindValue);
                        builder.vtable[1] = builder.offset();
                    }

                    int entryOffset = builder.endTable();
                    // Each entry table is finished as it is built, and its offset is kept for the
                    // vector below.
                    builder.finish(entryOffset);
                    entryOffsetList.add(Integer.valueOf(entryOffset));
                }

                int[] entryOffsets = CollectionsKt.toIntArray(entryOffsetList);
                if (builder.nested) {
                    throw new AssertionError("FlatBuffers: object serialization must not be nested.");
                }
                builder.startVector(4, entryOffsets.length, 4);
                for (int index = entryOffsets.length - 1; index >= 0; index--) {
                    int entryOffset = entryOffsets[index];
                    builder.prep(4, 0);
                    int relative = builder.offset() - entryOffset + 4;
                    builder.bb.putInt(builder.space -= 4, relative);
                }

                entriesOffset = builder.endVector();
            } else {
                entriesOffset = 0;
            }

            // Twelve slots; only slot 8 gets a real value, the entries vector, and all the others
            // are passed 0.
            builder.startTable(12);
            builder.addOffset(11, 0);
            builder.addOffset(10, 0);
            builder.addOffset(9, 0);
            builder.addOffset(8, entriesOffset);
            builder.addOffset(7, 0);
            builder.addOffset(6, 0);
            builder.addOffset(5, 0);
            builder.addOffset(4, 0);
            builder.addOffset(3, 0);
            builder.addOffset(2, 0);
            builder.addOffset(1, 0);
            builder.addOffset(0, 0);
            metadataOffset = builder.endTable();
            builder.finish(metadataOffset);
        } else {
            metadataOffset = 0;
        }

        // Root table of six slots: slot 5 holds the metadata table and slot 0 the tag vector,
        // while slots 1 and 3 are passed 0.
        builder.startTable(6);
        builder.addOffset(5, metadataOffset);
        builder.addOffset(3, 0);
        builder.addOffset(1, 0);
        builder.addOffset(0, tagsOffset);
        builder.finish(builder.endTable());
        int start = builder.space;
        // The finished data runs from space to the end of the backing buffer, so its size is
        // capacity minus space.
        int size = builder.bb.capacity() - builder.space;
        if (!builder.finished) {
            throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been finished by FlatBufferBuilder.finish().");
        } else {
            // Position is set through a Buffer cast, which calls the base method rather than the
            // covariant ByteBuffer override that older runtimes lack.
            byte[] bytes = new byte[size];
            ((Buffer) builder.bb).position(start);
            builder.bb.get(bytes);
            return bytes;
        }
    }
}
