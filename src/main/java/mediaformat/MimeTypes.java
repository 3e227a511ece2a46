package mediaformat;

import java.util.Locale;

/**
 * MIME type helpers.
 */
public final class MimeTypes {
    private MimeTypes() {
    }

    /** MIME types are compared in lower case; null stays null. */
    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
