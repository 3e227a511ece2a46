package flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One emoji metadata entry, a FlatBuffers table: field 4 the glyph id (int), 6 whether the emoji
 * is emoji style by default (bool), 8 the SDK that added it (short, not written here), 10 its code
 * points (int vector).
 */
public class MetadataItem {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = position;
    }

    /** Builds a table holding one entry. */
    public static MetadataItem of(int id, boolean emojiStyle, int... codePoints) {
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * codePoints.length).order(ByteOrder.LITTLE_ENDIAN);
        // vtable at 0: its size, the table's size, then each field's offset in the table
        buffer.putShort((short) 12).putShort((short) 16).putShort((short) 4).putShort((short) 8)
                .putShort((short) 0).putShort((short) 12);
        // table at 12: offset back to the vtable, id, style, offset to the vector at 28
        buffer.putInt(12).putInt(id).putInt(emojiStyle ? 1 : 0).putInt(4).putInt(codePoints.length);
        for (int codePoint : codePoints) {
            buffer.putInt(codePoint);
        }
        return new MetadataItem(buffer, 12);
    }

    /** The field's offset from the table's start, 0 when the field is absent. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    public boolean emojiStyle() {
        int offset = fieldOffset(6);
        return offset != 0 && buffer.get(position + offset) != 0;
    }

    public int[] codePoints() {
        int offset = fieldOffset(10);
        if (offset == 0) {
            return new int[0];
        }
        int vector = position + offset + buffer.getInt(position + offset);
        int[] codePoints = new int[buffer.getInt(vector)];
        for (int i = 0; i < codePoints.length; i++) {
            codePoints[i] = buffer.getInt(vector + 4 + 4 * i);
        }
        return codePoints;
    }
}
