package layout;

import android.app.Activity;
import java.util.function.Consumer;
import window.WindowLayoutInfo;

/**
 * One listener of an activity's window layout, with the layout it was last given.
 */
public final class WindowLayoutCallbackWrapper {
    public final Activity activity;
    public final Consumer<WindowLayoutInfo> callback;
    public WindowLayoutInfo lastInfo;

    public WindowLayoutCallbackWrapper(Activity activity, Consumer<WindowLayoutInfo> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
