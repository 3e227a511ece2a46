/*
 * Turns LibVLC media player events into maps sent on the player's event sink. Each map has an
 * "event" name plus the values that event carries. Error events go out as a sink error instead of
 * a map.
 */
package vlcplayer;

import org.videolan.libvlc.MediaPlayer;

import java.util.HashMap;

/**
 * Sends the media player's events to Dart as maps on the player's event sink.
 */
public class PlayerEventListener implements MediaPlayer.EventListener {
    private final VlcPlayer player;

    public PlayerEventListener(VlcPlayer player) {
        this.player = player;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Both values are read once into locals. Nothing is sent while no Dart listener is
        // attached or before the player has a media player.
        plugin.EventSinkImpl sink = player.eventSink;
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (sink == null || mediaPlayer == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                map.put("event", "playing");
                map.put("duration", mediaPlayer.getLength());
                map.put("speed", (double) mediaPlayer.getRate());
                break;
            case MediaPlayer.Event.Paused:
                map.put("event", "paused");
                break;
            case MediaPlayer.Event.Stopped:
                map.put("event", "stopped");
                break;
            case MediaPlayer.Event.EndReached:
                map.put("event", "ended");
                map.put("position", mediaPlayer.getTime());
                break;
            case MediaPlayer.Event.Buffering:
                map.put("event", "buffering");
                map.put("buffer", (double) event.getBuffering());
                break;
            case MediaPlayer.Event.TimeChanged:
                map.put("event", "timeChanged");
                map.put("position", event.getTimeChanged());
                map.put("duration", mediaPlayer.getLength());
                map.put("speed", (double) mediaPlayer.getRate());
                map.put("isPlaying", mediaPlayer.isPlaying());
                break;
            case MediaPlayer.Event.EncounteredError:
                // Handling ends here so no map is sent after the error.
                sink.error("500", "Player State got an error.", null);
                return;
            // Any event type not listed is dropped without a message.
            default:
                return;
        }
        sink.success(map);
    }
}
