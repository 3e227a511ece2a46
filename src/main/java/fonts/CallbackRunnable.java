package fonts;

import android.graphics.Typeface;
import ump.FontCallback;

/**
 * Tells a font callback its typeface, when posted to the callback's thread.
 */
public final class CallbackRunnable implements Runnable {
    private final FontCallback callback;
    private final Typeface typeface;
    /** The role; 8, the only one used, reports a loaded typeface. */
    public final int variant;

    public CallbackRunnable(FontCallback callback, Typeface typeface, int variant) {
        this.callback = callback;
        this.typeface = typeface;
        this.variant = variant;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
