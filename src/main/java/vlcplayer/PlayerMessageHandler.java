/*
 * Serves one VlcPlayerApi channel per call index and covers the first group of calls;
 * PlaybackMessageHandler overrides run for the second group and keeps this message handling.
 * onMessage takes the player id from the first argument, and run dispatches on the index. Most
 * calls reach the player's media player through media, which rejects a player that has none yet.
 * Whatever run returns is wrapped in a one-element list, and any throwable is turned into an error
 * reply.
 */
package vlcplayer;

import android.net.Uri;
import android.util.LongSparseArray;

import io.flutter.plugin.common.BasicMessageChannel;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.RendererDiscoverer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pigeon.bridge.PluginHandler;

/**
 * Serves one VlcPlayerApi channel; the index picks the call (0 initialize, 1 getSpuTracks,
 * 2 create, 3 setSpuTrack, 4 getSpuTrack, 5 setSpuDelay, 6 getSpuDelay, 7 addSubtitleTrack,
 * 8 getAudioTracksCount, 9 getAudioTracks, 10 setAudioTrack, 11 seekTo, 12 getAudioTrack,
 * 13 setAudioDelay, 14 dispose, 15 getAudioDelay, 16 addAudioTrack, 17 getVideoTracksCount,
 * 18 getVideoTracks, 19 setVideoTrack, 20 getVideoTrack, 21 setVideoScale, 22 position,
 * 23 getVideoScale, 24 setVideoAspectRatio, 25 getVideoAspectRatio, 26 setStreamUrl,
 * 27 getAvailableRendererServices, 28 startRendererScanning, 29 stopRendererScanning).
 * The reply is [result], or [exception class name, message, null] when the call throws.
 */
public class PlayerMessageHandler implements BasicMessageChannel.MessageHandler {
    /**
     * Fixed per instance, so each channel always runs the same call.
     */
    protected final int index;
    protected final PluginHandler api;

    public PlayerMessageHandler(int index, PluginHandler api) {
        this.index = index;
        this.api = api;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List<Object> args = (List<Object>) message;
        Object result;
        try {
            // Most calls name the player first; create and setStreamUrl carry a message instead.
            Object first = args == null ? null : args.get(0);
            // A first argument that is not a number, such as a create message, leaves the id null;
            // an Integer 7 from Dart becomes id 7L.
            result = run(args, first instanceof Number ? ((Number) first).longValue() : null);
        } catch (Throwable e) {
            reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
            return;
        }
        // A void call replies [null].
        ArrayList<Object> wrapped = new ArrayList<>();
        wrapped.add(result);
        reply.reply(wrapped);
    }

    /** The media player of a player that create has set up. */
    protected MediaPlayer media(Long id) {
        // A player not yet created has no media player, and this turns that case into a
        // PlayerException naming the id.
        MediaPlayer mediaPlayer = api.getPlayer(id).mediaPlayer;
        if (mediaPlayer == null) {
            throw new PlayerException("Player with id " + id + " is not created");
        }
        return mediaPlayer;
    }

    protected static int intArg(List<Object> args, int position) {
        // Dart numbers may arrive as Integer or Long, so both go through Number; a long outside
        // int range is truncated by intValue.
        return ((Number) args.get(position)).intValue();
    }

    protected static long longArg(List<Object> args, int position) {
        return ((Number) args.get(position)).longValue();
    }

    /** Adds a subtitle or audio file (type 2) or network uri to the player's media. */
    private void addSlave(int slaveType, Long id, List<Object> args) {
        String uri = (String) args.get(1);
        media(id).addSlave(slaveType, intArg(args, 2) == 2 ? Uri.fromFile(new File(uri)) : Uri.parse(uri),
                (Boolean) args.get(3));
    }

    protected Object run(List<Object> args, Long id) {
        switch (index) {
            case 0:
                // Players are made by the view factory; there is nothing to set up first.
                return null;
            case 1:
                return api.getSpuTracks(id);
            case 2:
                // The create message is argument 0 and carries its player id inside it, which is
                // why id is null here.
                api.create((CreateMessage) args.get(0));
                return null;
            case 3:
                media(id).setSpuTrack(intArg(args, 1));
                return null;
            case 4:
                // Track ids are widened to long so the reply carries a Dart int.
                return (long) media(id).getSpuTrack();
            case 5:
                media(id).setSpuDelay(longArg(args, 1));
                return null;
            case 6:
                return media(id).getSpuDelay();
            case 7:
                addSlave(Media.Slave.Type.Subtitle, id, args);
                return null;
            case 8:
                return (long) media(id).getAudioTracksCount();
            case 9:
                return api.getAudioTracks(id);
            case 10:
                media(id).setAudioTrack(intArg(args, 1));
                return null;
            case 11:
                media(id).setTime(longArg(args, 1));
                return null;
            case 12:
                return (long) media(id).getAudioTrack();
            case 13:
                media(id).setAudioDelay(longArg(args, 1));
                return null;
            case 14:
                // The player releases its resources first, then its id is removed from the
                // LongSparseArray kept in the handler's primary field.
                api.getPlayer(id).dispose();
                ((LongSparseArray) api.primary).remove(id);
                return null;
            case 15:
                return media(id).getAudioDelay();
            case 16:
                addSlave(Media.Slave.Type.Audio, id, args);
                return null;
            case 17:
                return (long) media(id).getVideoTracksCount();
            case 18:
                return api.getVideoTracks(id);
            case 19:
                media(id).setVideoTrack(intArg(args, 1));
                return null;
            case 20:
                return (long) media(id).getVideoTrack();
            case 21:
                // Scale arrives as any Dart number and is narrowed to float.
                media(id).setScale(((Number) args.get(1)).floatValue());
                return null;
            case 22:
                return media(id).getTime();
            case 23:
                return (double) media(id).getScale();
            case 24:
                media(id).setAspectRatio((String) args.get(1));
                return null;
            case 25:
                return media(id).getAspectRatio();
            case 26:
                // As with create, the player id is inside the message in argument 0.
                api.setStreamUrl((SetMediaMessage) args.get(0));
                return null;
            case 27:
                ArrayList<String> services = new ArrayList<>();
                // Lists by name the renderer discovery services reported for this player's LibVLC.
                for (RendererDiscoverer.Description description : RendererDiscoverer.list(api.getPlayer(id).libVLC)) {
                    services.add(description.name);
                }
                return services;
            case 28:
                api.startRendererScanning(id);
                return null;
            case 29:
                api.stopRendererScanning(id);
                return null;
            default:
                // An index outside 0 to 29 fails only when a message arrives, and the reply names
                // IllegalArgumentException.
                throw new IllegalArgumentException("No call " + index);
        }
    }
}
