package emoji;

/**
 * The match state while the processor walks the trie: state 1 idle, 2 walking.
 */
public class ProcessorSm {
    public int state = 1;
    public MetadataNode currentNode;
    public int currentDepth;
    /** The node of the emoji last found. */
    public MetadataNode flushNode;
    public int lastCodepoint;
    private final MetadataNode rootNode;

    public ProcessorSm(MetadataNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    /** Back to idle at the root. */
    public void reset() {
        state = 1;
        currentNode = rootNode;
        currentDepth = 0;
    }

    /** A single code point emoji shows as emoji when that is its default or U+FE0F follows it. */
    public boolean shouldUseEmojiPresentationStyle() {
        return currentNode.data.isDefaultEmoji() || lastCodepoint == 0xFE0F;
    }
}
