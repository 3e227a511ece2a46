package emojiconfig;

import emoji.EmojiMetadata;
import emoji.EmojiSpan;

/**
 * Makes the span for an emoji found in text.
 */
public class SpanFactory {
    public EmojiSpan createSpan(EmojiMetadata metadata) {
        return new EmojiSpan(metadata);
    }
}
