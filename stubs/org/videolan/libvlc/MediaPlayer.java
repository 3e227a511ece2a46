// Stand-in for LibVLC's MediaPlayer (libvlc-all is served only as an Android AAR whose decoders are
// native Android code): it decodes and draws nothing, but keeps the playback state that the calls
// set and read, lists the slaves added to it as tracks and fires the player events.
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.net.Uri;

import org.videolan.libvlc.interfaces.IVLCVout;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;

        public final int type;
        private final long value;

        public Event(int type, long value) {
            this.type = type;
            this.value = value;
        }

        public long getTimeChanged() {
            return value;
        }

        public float getBuffering() {
            return value;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** One kind of track: the slaves added, numbered from 1, and the one selected (-1: none). */
    private static final class Tracks {
        final List<TrackDescription> added = new ArrayList<>();
        int selected = -1;
        long delay;

        /** VLC lists a "Disable" entry (-1) first; with no tracks there is no list. */
        TrackDescription[] list() {
            if (added.isEmpty()) {
                return null;
            }
            List<TrackDescription> all = new ArrayList<>(added);
            all.add(0, new TrackDescription(-1, "Disable"));
            return all.toArray(new TrackDescription[0]);
        }

        int count() {
            return added.isEmpty() ? 0 : added.size() + 1;
        }

        boolean select(int id) {
            boolean known = id == -1 || added.stream().anyMatch(track -> track.id == id);
            if (known) {
                selected = id;
            }
            return known;
        }
    }

    private final Tracks spu = new Tracks();
    private final Tracks audio = new Tracks();
    private Media media;
    private EventListener listener;
    private boolean playing;
    private long time;
    private float rate = 1f;
    private int volume = 100;
    private float scale;
    private String aspectRatio;
    private RendererItem renderer;

    public MediaPlayer(LibVLC libVLC) {
    }

    /** Nothing is drawn, so the video output's size and surface are not kept. */
    public IVLCVout getVLCVout() {
        return new IVLCVout() {
            @Override
            public void setWindowSize(int width, int height) {
            }

            @Override
            public void setVideoSurface(SurfaceTexture surfaceTexture) {
            }
        };
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void fire(int type, long value) {
        if (listener != null) {
            listener.onEvent(new Event(type, value));
        }
    }

    /** Replaces the media; the old media's tracks go with it. */
    public void setMedia(Media media) {
        this.media = media;
        time = 0;
        for (Tracks tracks : new Tracks[] {spu, audio}) {
            tracks.added.clear();
            tracks.selected = -1;
        }
    }

    public Media getMedia() {
        return media;
    }

    /** Without media there is nothing to play. */
    public void play() {
        if (media != null && !playing) {
            playing = true;
            fire(Event.Buffering, 100);
            fire(Event.Playing, 0);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            fire(Event.Paused, 0);
        }
    }

    public void stop() {
        playing = false;
        time = 0;
        fire(Event.Stopped, 0);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSeekable() {
        return media != null;
    }

    public void setTime(long time) {
        if (media != null) {
            this.time = Math.max(time, 0);
            fire(Event.TimeChanged, this.time);
        }
    }

    public long getTime() {
        return media == null ? -1 : time;
    }

    /** No media gives -1; a media's length is unknown (0) since nothing is parsed. */
    public long getLength() {
        return media == null ? -1 : 0;
    }

    /** VLC takes 0 to 200; another value is refused with -1. */
    public int setVolume(int volume) {
        if (volume < 0 || volume > 200) {
            return -1;
        }
        this.volume = volume;
        return 0;
    }

    public int getVolume() {
        return volume;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setVideoTrackEnabled(boolean enabled) {
    }

    /** Adds a subtitle or audio file to the media as a track named after its last path segment. */
    public boolean addSlave(int type, Uri uri, boolean select) {
        if (media == null) {
            return false;
        }
        Tracks tracks = type == Media.Slave.Type.Subtitle ? spu : audio;
        tracks.added.add(new TrackDescription(tracks.added.size() + 1, uri.getLastPathSegment()));
        if (select) {
            tracks.selected = tracks.added.size();
        }
        return true;
    }

    public TrackDescription[] getSpuTracks() {
        return spu.list();
    }

    public int getSpuTracksCount() {
        return spu.count();
    }

    public boolean setSpuTrack(int id) {
        return spu.select(id);
    }

    public int getSpuTrack() {
        return spu.selected;
    }

    public boolean setSpuDelay(long delay) {
        spu.delay = delay;
        return true;
    }

    public long getSpuDelay() {
        return spu.delay;
    }

    public TrackDescription[] getAudioTracks() {
        return audio.list();
    }

    public int getAudioTracksCount() {
        return audio.count();
    }

    public boolean setAudioTrack(int id) {
        return audio.select(id);
    }

    public int getAudioTrack() {
        return audio.selected;
    }

    public boolean setAudioDelay(long delay) {
        audio.delay = delay;
        return true;
    }

    public long getAudioDelay() {
        return audio.delay;
    }

    /** Nothing is decoded, so there are no video tracks; only -1 (none) can be selected. */
    public TrackDescription[] getVideoTracks() {
        return null;
    }

    public int getVideoTracksCount() {
        return 0;
    }

    public boolean setVideoTrack(int id) {
        return id == -1;
    }

    public int getVideoTrack() {
        return -1;
    }

    public boolean setRenderer(RendererItem item) {
        renderer = item;
        return true;
    }

    public RendererItem getRenderer() {
        return renderer;
    }

    /** Starts recording into the directory, which needs media; null stops. Nothing is decoded to write. */
    public boolean record(String directory) {
        return directory == null || media != null;
    }

    public void release() {
        listener = null;
        playing = false;
        media = null;
    }
}
