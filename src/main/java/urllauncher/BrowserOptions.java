package urllauncher;

/**
 * How a custom tab opens a url.
 */
public class BrowserOptions {
    public Boolean showTitle;
}
