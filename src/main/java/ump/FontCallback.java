package ump;

import android.graphics.Typeface;

/**
 * Told when a requested font has loaded or could not be loaded.
 */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void onFailed();
}
