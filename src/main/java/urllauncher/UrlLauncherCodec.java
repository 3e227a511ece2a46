/*
 * Extends the standard message codec with the two url launcher option types. Each is sent as a
 * type byte followed by a list of its fields, so the field order in writeValue must match the
 * indexes read back in readValueOfType.
 */
package urllauncher;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The standard codec plus WebViewOptions (type 128) and BrowserOptions (type 129), each sent as the
 * list of its fields.
 */
public class UrlLauncherCodec extends plugin.StandardMessageCodec {
    public static final UrlLauncherCodec INSTANCE = new UrlLauncherCodec();

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        // For example, WebViewOptions with JavaScript on, DOM storage off and no headers goes out
        // as byte 128, then the list [true, false, null].
        if (value instanceof WebViewOptions options) {
            stream.write(128);
            writeValue(stream, Arrays.asList(options.enableJavaScript, options.enableDomStorage, options.headers));
        } else if (value instanceof BrowserOptions options) {
            stream.write(129);
            writeValue(stream, Arrays.asList(options.showTitle));
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type != (byte) 128 && type != (byte) 129) {
            return super.readValueOfType(type, buffer);
        }
        // Both custom types carry one nested list; any other type byte has already gone to the
        // base codec above.
        List<?> fields = (List<?>) readValue(buffer);
        if (type == (byte) 129) {
            BrowserOptions options = new BrowserOptions();
            options.showTitle = (Boolean) fields.get(0);
            return options;
        }
        WebViewOptions options = new WebViewOptions();
        options.enableJavaScript = (Boolean) fields.get(0);
        options.enableDomStorage = (Boolean) fields.get(1);
        options.headers = (Map<String, String>) fields.get(2);
        return options;
    }
}
