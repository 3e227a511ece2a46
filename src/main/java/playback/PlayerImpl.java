package playback;

import android.os.Handler;
import android.os.Looper;

import mediautil.HandlerWrapper;

/**
 * The player's state that its listeners update, used from its application looper.
 */
public class PlayerImpl {
    /** Makes the player's handlers. */
    public static class Clock {
        public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
            return new HandlerWrapper(new Handler(looper, callback));
        }
    }

    public final Clock clock = new Clock();
    public final Looper applicationLooper;
    /** The id of the (virtual) device the player plays on. */
    public int deviceId;

    public PlayerImpl(Looper applicationLooper) {
        this.applicationLooper = applicationLooper;
    }
}
