package playback;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

import app.pigeon.bridge.PluginHandler;

/**
 * Passes the context's device id changes to the player while the context is alive.
 */
public final class DeviceIdListener implements IntConsumer {
    private final PluginHandler registration;

    public DeviceIdListener(PluginHandler registration) {
        this.registration = registration;
    }

    @Override
    public void accept(int deviceId) {
        Context context = (Context) ((WeakReference) registration.primary).get();
        if (context != null) {
            ((PlayerImpl) registration.tertiary).deviceId = deviceId;
        }
    }
}
