// Stand-in for Google's internal callback class (not served for this build); variant 1 is the
// audio sink's offload stream event callback, the only variant this project makes.
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

import app.pigeon.bridge.PluginHandler;
import audiosink.AudioSink;

public final class CE extends AudioTrack.StreamEventCallback {
    /** The registration (a PluginHandler whose tertiary is the sink). */
    public final Object a;
    public final int b;

    public CE(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    /** Calls about a track the sink no longer plays on are dropped. */
    private AudioSink sinkOf(AudioTrack track) {
        AudioSink sink = (AudioSink) ((PluginHandler) a).tertiary;
        return track == sink.audioTrack ? sink : null;
    }

    @Override
    public void onDataRequest(AudioTrack track, int sizeInFrames) {
        AudioSink sink = sinkOf(track);
        if (sink != null) {
            sink.onDataRequest();
        }
    }

    @Override
    public void onTearDown(AudioTrack track) {
        AudioSink sink = sinkOf(track);
        if (sink != null) {
            sink.onTearDown();
        }
    }
}
