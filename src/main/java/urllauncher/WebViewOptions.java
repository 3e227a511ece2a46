package urllauncher;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * How the in-app web view opens a url: JavaScript, DOM storage and the request headers.
 */
public class WebViewOptions {
    public Boolean enableJavaScript;
    public Boolean enableDomStorage;
    public Map<String, String> headers;

    List<Object> toList() {
        return Arrays.asList(enableJavaScript, enableDomStorage, headers);
    }

    static WebViewOptions fromList(List<Object> list) {
        WebViewOptions options = new WebViewOptions();
        options.enableJavaScript = (Boolean) list.get(0);
        options.enableDomStorage = (Boolean) list.get(1);
        options.headers = (Map<String, String>) list.get(2);
        return options;
    }
}
