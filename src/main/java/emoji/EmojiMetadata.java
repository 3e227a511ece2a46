package emoji;

import flatbuffer.MetadataItem;

/**
 * An emoji of the repository. glyphFlags: the low two bits cache whether the paint draws it
 * (0 unknown, 1 no, 2 yes), bit 4 marks it as excluded.
 */
public class EmojiMetadata {
    public int glyphFlags;
    private final MetadataItem item;

    public EmojiMetadata(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem getMetadataItem() {
        return item;
    }

    public int[] getCodePoints() {
        return item.codePoints();
    }

    /** Whether the emoji shows in emoji style without a U+FE0F selector. */
    public boolean isDefaultEmoji() {
        return item.emojiStyle();
    }
}
