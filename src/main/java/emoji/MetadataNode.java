package emoji;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by code point, and the emoji whose sequence ends here.
 */
public class MetadataNode {
    public SparseArray<MetadataNode> children;
    public EmojiMetadata data;

    /** Adds the emoji under the path of its code points from this node. */
    public void put(EmojiMetadata metadata, int[] codePoints, int index) {
        if (index == codePoints.length) {
            data = metadata;
            return;
        }
        if (children == null) {
            children = new SparseArray<>(1);
        }
        MetadataNode child = children.get(codePoints[index]);
        if (child == null) {
            child = new MetadataNode();
            children.put(codePoints[index], child);
        }
        child.put(metadata, codePoints, index + 1);
    }
}
