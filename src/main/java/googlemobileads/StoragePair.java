package googlemobileads;

/**
 * Where a consent key is kept: the preferences file and the key in it.
 */
public class StoragePair {
    public final String fileName;
    public final String key;

    public StoragePair(String fileName, String key) {
        this.fileName = fileName;
        this.key = key;
    }
}
