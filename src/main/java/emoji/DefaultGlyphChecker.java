package emoji;

import android.text.TextPaint;

/**
 * Checks glyphs with a plain paint on the system font.
 */
public class DefaultGlyphChecker implements GlyphChecker {
    /** The builder that the emoji text is copied into, one per thread. */
    public static final ThreadLocal<StringBuilder> stringBuilderHolder = new ThreadLocal<>();
    public TextPaint paint = new TextPaint();
}
