package metadata;

import emoji.EmojiMetadata;
import emoji.MetadataNode;
import flatbuffer.MetadataItem;

import java.util.List;

/**
 * The emoji metadata as a trie: each entry's code points are a path from rootNode.
 */
public class MetadataRepo {
    public final MetadataNode rootNode = new MetadataNode();

    public MetadataRepo(List<MetadataItem> items) {
        for (MetadataItem item : items) {
            EmojiMetadata metadata = new EmojiMetadata(item);
            rootNode.put(metadata, metadata.getCodePoints(), 0);
        }
    }
}
