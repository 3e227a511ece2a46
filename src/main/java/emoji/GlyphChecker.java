package emoji;

/**
 * Tells whether the system font draws an emoji itself; see DefaultGlyphChecker.
 */
public interface GlyphChecker {
}
