package fontcompat;

/**
 * Paint helpers' shared state; the glyph check reads it before Paint.hasGlyph.
 */
public class PaintCompat {
    public static int state;
}
