/*
 * Adapts the platform's loudness codec listener to a LoudnessListener: each update's proposed
 * Bundle is handed to the listener held in the controller's secondary slot, and whatever Bundle
 * that listener returns goes back to the platform.
 */
package loudness;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

import app.pigeon.bridge.PluginHandler;

/**
 * Passes the platform's loudness updates through the controller's listener.
 */
public final class LoudnessCallback implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    private final PluginHandler controller;

    public LoudnessCallback(PluginHandler controller) {
        this.controller = controller;
    }

    @Override
    public Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle parameters) {
        // The codec argument is not passed on, so the listener chooses parameters from the Bundle
        // alone.
        return ((LoudnessListener) controller.secondary).onLoudnessParameterUpdate(parameters);
    }
}
