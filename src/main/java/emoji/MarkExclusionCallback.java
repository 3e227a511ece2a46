package emoji;

/**
 * Marks as excluded (bit 4 of glyphFlags) an emoji that covers the whole sequence from start.
 */
public class MarkExclusionCallback implements EmojiProcessCallback {
    private final String sequence;
    private final int start;

    public MarkExclusionCallback(String sequence, int start) {
        this.sequence = sequence;
        this.start = start;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata) {
        if (start == this.start && end == this.start + sequence.length()) {
            metadata.glyphFlags |= 4;
        }
        return false;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
