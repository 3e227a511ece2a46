package webvtt;

import subtitles.Cue;

/**
 * A WebVTT cue with the time span in which it is shown.
 */
public final class WebvttCueInfo {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public WebvttCueInfo(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
