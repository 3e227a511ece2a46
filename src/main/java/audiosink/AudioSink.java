package audiosink;

import android.media.AudioTrack;

/**
 * Plays audio through its track; an offloaded track reports data requests and tear down to it.
 */
public class AudioSink {
    public AudioTrack audioTrack;
    /** Times its own offloaded track has asked for more data. */
    public int dataRequests;
    /** Set once the platform has torn the track down; a new one is needed to play on. */
    public boolean tornDown;

    public AudioSink(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void onDataRequest() {
        dataRequests++;
    }

    public void onTearDown() {
        tornDown = true;
    }
}
