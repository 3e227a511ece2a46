package googlemobileads;

/**
 * Why an ad failed to load, as it is sent to Dart.
 */
public class LoadAdError {
    public final int code;
    public final String domain;
    public final String message;

    public LoadAdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }
}
