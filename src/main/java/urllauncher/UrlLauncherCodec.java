package urllauncher;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The standard codec plus WebViewOptions (type 128) and BrowserOptions (type 129), each sent as the
 * list of its fields.
 */
public class UrlLauncherCodec extends plugin.StandardMessageCodec {
    public static final UrlLauncherCodec INSTANCE = new UrlLauncherCodec();

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof WebViewOptions) {
            stream.write(128);
            writeValue(stream, ((WebViewOptions) value).toList());
        } else if (value instanceof BrowserOptions) {
            stream.write(129);
            writeValue(stream, ((BrowserOptions) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case (byte) 128:
                return WebViewOptions.fromList((List<Object>) readValue(buffer));
            case (byte) 129:
                return BrowserOptions.fromList((List<Object>) readValue(buffer));
            default:
                return super.readValueOfType(type, buffer);
        }
    }
}
