package emoji;

/**
 * Told of each emoji the processor finds.
 */
public interface EmojiProcessCallback {
    /** Returns false to stop processing. */
    boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object getResult();
}
