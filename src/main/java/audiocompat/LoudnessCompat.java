package audiocompat;

import android.media.LoudnessCodecController;

import loudness.LoudnessCallback;

/**
 * Makes the platform's loudness controller (Android 15 and later).
 */
public final class LoudnessCompat {
    private LoudnessCompat() {
    }

    /** Updates reach the callback on the thread that delivers them. */
    public static LoudnessCodecController createController(int sessionId, LoudnessCallback callback) {
        return LoudnessCodecController.create(sessionId, Runnable::run, callback);
    }
}
