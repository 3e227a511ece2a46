package urllauncher;

import java.util.Collections;
import java.util.List;

/**
 * How a custom tab opens a url.
 */
public class BrowserOptions {
    public Boolean showTitle;

    List<Object> toList() {
        return Collections.singletonList(showTitle);
    }

    static BrowserOptions fromList(List<Object> list) {
        BrowserOptions options = new BrowserOptions();
        options.showTitle = (Boolean) list.get(0);
        return options;
    }
}
