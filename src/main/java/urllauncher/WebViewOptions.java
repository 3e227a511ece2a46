package urllauncher;

import java.util.Map;

/**
 * How the in-app web view opens a url: JavaScript, DOM storage and the request headers.
 */
public class WebViewOptions {
    public Boolean enableJavaScript;
    public Boolean enableDomStorage;
    public Map<String, String> headers;
}
