package googlemobileads;

/**
 * An ad that the ads manager holds under its id.
 */
public class MobileAd {
}
