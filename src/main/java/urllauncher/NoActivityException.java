package urllauncher;

/**
 * Thrown when a url is to be opened and no activity is attached.
 */
public class NoActivityException extends RuntimeException {
    public NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}
