package app.pigeon.bridge;

/**
 * A value could not be written to storage.
 */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
