package layout;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The window layout listeners of all activities.
 */
public final class WindowBackend {
    public final CopyOnWriteArrayList<WindowLayoutCallbackWrapper> callbacks = new CopyOnWriteArrayList<>();
}
