package mediautil;

import android.os.Handler;

/**
 * A handler made by a player's clock.
 */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /** False when the looper has quit. */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
