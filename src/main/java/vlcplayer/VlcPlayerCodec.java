package vlcplayer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The VlcPlayerApi codec: the standard types plus CreateMessage (type 128) and SetMediaMessage
 * (type 129), each written as the list of its fields.
 */
public class VlcPlayerCodec extends plugin.StandardMessageCodec {
    public static final VlcPlayerCodec INSTANCE = new VlcPlayerCodec();

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof CreateMessage) {
            stream.write(128);
            writeValue(stream, ((CreateMessage) value).toList());
        } else if (value instanceof SetMediaMessage) {
            stream.write(129);
            writeValue(stream, ((SetMediaMessage) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case (byte) 128:
                return CreateMessage.fromList((List) readValue(buffer));
            case (byte) 129:
                return SetMediaMessage.fromList((List) readValue(buffer));
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    /** Dart ints arrive as Integer or Long; null stays null. */
    static Long toLong(Object value) {
        return value == null ? null : ((Number) value).longValue();
    }
}
