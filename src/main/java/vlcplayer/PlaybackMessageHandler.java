/*
 * Runs the second group of VlcPlayerApi calls and reuses the parent's message handling: the player
 * id comes from the first argument, and the return value becomes the reply. Calls that change a
 * player return null. Counts and volumes are widened to long so the reply carries a Dart int.
 */
package vlcplayer;

import org.videolan.libvlc.RendererItem;

import java.util.HashMap;
import java.util.List;

import app.pigeon.bridge.PluginHandler;

/**
 * Serves the other VlcPlayerApi channels, numbered apart: 0 getRendererDevices,
 * 1 castToRenderer, 2 startRecording, 3 duration, 4 stopRecording, 5 play, 6 pause, 7 stop,
 * 8 isPlaying, 9 isSeekable, 10 setLooping, 11 setVolume, 12 getVolume, 13 setPlaybackSpeed,
 * 14 getPlaybackSpeed, 15 takeSnapshot, 16 getSpuTracksCount.
 */
public class PlaybackMessageHandler extends PlayerMessageHandler {
    public PlaybackMessageHandler(int index, PluginHandler api) {
        super(index, api);
    }

    @Override
    protected Object run(List<Object> args, Long id) {
        switch (index) {
            case 0:
                // Maps each renderer found so far by scanning from its name to its display name;
                // the map is empty until a scan finds one.
                HashMap<String, String> devices = new HashMap<>();
                for (RendererItem item : api.getPlayer(id).rendererItems) {
                    devices.put(item.name, item.displayName);
                }
                return devices;
            case 1:
                api.castToRenderer(id, (String) args.get(1));
                return null;
            case 2:
                // Argument 1 is the recording directory; stopRecording below passes null in its
                // place.
                return media(id).record((String) args.get(1));
            case 3:
                return media(id).getLength();
            case 4:
                return media(id).record(null);
            case 5:
                media(id).play();
                return null;
            case 6:
                media(id).pause();
                return null;
            case 7:
                media(id).stop();
                return null;
            case 8:
                return media(id).isPlaying();
            case 9:
                return media(id).isSeekable();
            case 10:
                // Looping is set as an option on the current media, not on the player.
                media(id).getMedia().addOption((Boolean) args.get(1) ? "--loop" : "--no-loop");
                return null;
            case 11:
                media(id).setVolume(intArg(args, 1));
                return null;
            case 12:
                return (long) media(id).getVolume();
            case 13:
                media(id).setRate(((Number) args.get(1)).floatValue());
                return null;
            case 14:
                // The float rate is widened to double for the reply, so 1.5f becomes 1.5.
                return (double) media(id).getRate();
            case 15:
                return api.getPlayer(id).takeSnapshot();
            case 16:
                return (long) media(id).getSpuTracksCount();
            default:
                throw new IllegalArgumentException("No call " + index);
        }
    }
}
