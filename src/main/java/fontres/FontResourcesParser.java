/*
 * Reads a font-family XML with a pull parser. It collects one Font for each font tag nested
 * anywhere under the root, stopping at the root's closing tag or at the end of the document.
 */
package fontres;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads font-family XML resources.
 */
public final class FontResourcesParser {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private FontResourcesParser() {
    }

    /**
     * Returns the family's font tags (android:font, android:fontWeight, android:fontStyle), or null
     * when the document does not start with a font-family tag.
     */
    public static FamilyResourceEntry parse(XmlResourceParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // Skips the prolog and any text up to the first start tag; an empty document stops at
        // END_DOCUMENT and returns null.
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        FamilyResourceEntry entry = new FamilyResourceEntry();
        // The root's depth bounds the loop: an END_TAG at this depth closes the family, and deeper
        // end tags belong to its children.
        int depth = parser.getDepth();
        // Font tags at any depth below the root are collected, not only its direct children.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                // A missing android:font gives resource 0. fontStyle 1 is italic; any other value,
                // or none (0), is upright. For example, a weight of 700 with fontStyle 1 gives
                // Font(id, 700, true).
                entry.fonts.add(new FamilyResourceEntry.Font(parser.getAttributeResourceValue(ANDROID, "font", 0),
                        parser.getAttributeIntValue(ANDROID, "fontWeight", 400),
                        parser.getAttributeIntValue(ANDROID, "fontStyle", 0) == 1));
            }
        }
        return entry;
    }
}
