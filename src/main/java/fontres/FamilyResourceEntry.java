package fontres;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of a font-family resource.
 */
public final class FamilyResourceEntry {
    public final List<Font> fonts = new ArrayList<>();

    /**
     * One font tag: its font file resource, weight and whether it is italic.
     */
    public static final class Font {
        public final int resourceId;
        public final int weight;
        public final boolean italic;

        public Font(int resourceId, int weight, boolean italic) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
        }
    }
}
