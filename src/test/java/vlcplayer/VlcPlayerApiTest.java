/*
 * Drives the VLC player Pigeon API over its message channel against the libvlc classes in the test
 * classpath. createPlayer builds player view 1 through the activity's factory and sends a create
 * message for a network stream. send encodes the arguments with VlcPlayerCodec and returns the
 * reply list. call requires that list to hold exactly one result, while an error reply has three
 * elements: exception class, message and details. The tests check state through the API getters
 * and also through the player's mediaPlayer directly.
 */
package vlcplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.Dart;
import app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.RendererDiscoverer;
import org.videolan.libvlc.RendererItem;

import plugin.StandardMethodCodec;

@RunWith(RobolectricTestRunner.class)
public class VlcPlayerApiTest {
    private static final String API = "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.";
    private MainActivity activity;
    private VlcPlayer player;

    /** Starts the app, creates player view 1 and its player for a network stream. */
    @Before
    public void createPlayer() {
        activity = Dart.start();
        player = activity.playerViewFactory.create(activity, 1, null);
        CreateMessage message = new CreateMessage();
        message.playerId = 1L;
        message.uri = "https://example.com/live/stream.m3u8";
        message.type = 1L;
        message.autoPlay = false;
        // With hwAcc 2, the media gets hardware decoding on and ":no-mediacodec-dr" and
        // ":no-omxil-dr" placed ahead of the caller's options, as the first test checks.
        message.hwAcc = 2L;
        message.options = List.of(":network-caching=1500");
        // A successful create answers a one-element list holding null.
        assertEquals(Arrays.asList((Object) null), send("create", message));
    }

    private List<?> send(String name, Object... args) {
        return (List<?>) Dart.send(activity, API + name, VlcPlayerCodec.INSTANCE, Arrays.asList(args));
    }

    private Object call(String name, Object... args) {
        List<?> reply = send(name, args);
        // The reply text serves as the failure message, so an unexpected error list shows its
        // class and message.
        assertEquals(reply.toString(), 1, reply.size());
        return reply.get(0);
    }

    @Test
    public void playsAndReportsEventsOnItsChannel() {
        Media media = player.mediaPlayer.getMedia();
        assertTrue(media.hwDecoderEnabled);
        assertEquals(List.of(":no-mediacodec-dr", ":no-omxil-dr", ":network-caching=1500"), media.options);
        List<Object> events = new ArrayList<>();
        // The event channel name ends with the player id, here 1.
        String channel = "flutter_video_plugin/getVideoEvents_1";
        activity.dartExecutor.setDartHandler(channel,
                (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
        // Subscribes before play, so the "playing" event is captured.
        Dart.invoke(activity, channel, "listen", null);

        call("play", 1L);
        assertEquals(true, call("isPlaying", 1L));
        assertTrue(events.stream().anyMatch(event -> "playing".equals(((Map<?, ?>) event).get("event"))));
        call("pause", 1L);
        assertEquals(false, call("isPlaying", 1L));
        call("setVolume", 1L, 40L);
        assertEquals(40L, call("getVolume", 1L));
        call("seekTo", 1L, 5000L);
        // seekTo takes milliseconds, and position reports the same 5000.
        assertEquals(5000L, call("position", 1L));
        call("setPlaybackSpeed", 1L, 1.5);
        assertEquals(1.5, call("getPlaybackSpeed", 1L));
        assertEquals(true, call("startRecording", 1L, "/sdcard/Movies"));
        assertEquals(true, call("stopRecording", 1L));
        // The snapshot arrives as Base64 text; bytes 1 to 3 of a PNG signature spell "PNG".
        byte[] png = Base64.decode((String) call("takeSnapshot", 1L), Base64.DEFAULT);
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    public void listsAddedTracksAndSelectsThem() {
        call("addSubtitleTrack", 1L, "https://example.com/en.srt", 1L, false);
        call("addSubtitleTrack", 1L, "https://example.com/fr.srt", 1L, false);
        // Ids start at 1 in the order tracks are added, and each track is named after the last
        // segment of its URI.
        assertEquals(Map.of(1L, "en.srt", 2L, "fr.srt"), call("getSpuTracks", 1L));
        call("setSpuTrack", 1L, 1L);
        assertEquals(1L, call("getSpuTrack", 1L));
        call("addAudioTrack", 1L, "/sdcard/dub.mp3", 2L, true);
        // The audio track is named after its file path and gets id 1, which getAudioTrack reports
        // as current.
        assertEquals(Map.of(1L, "dub.mp3"), call("getAudioTracks", 1L));
        assertEquals(1L, call("getAudioTrack", 1L));
        // With no video track added, the answer is an empty map rather than null.
        assertEquals(Map.of(), call("getVideoTracks", 1L));
    }

    @Test
    public void castsToAnnouncedRenderer() {
        // Only one renderer service is offered.
        assertEquals(List.of("microdns_renderer"), call("getAvailableRendererServices", 1L));
        call("startRendererScanning", 1L, "microdns_renderer");
        RendererItem tv = new RendererItem("chromecast-1", "Living room TV");
        // The discoverer reports tv, so it is listed under its id with its name.
        RendererDiscoverer.announce(tv, true);
        assertEquals(Map.of("chromecast-1", "Living room TV"), call("getRendererDevices", 1L));
        call("castToRenderer", 1L, "chromecast-1");
        assertSame(tv, player.mediaPlayer.getRenderer());
        call("stopRendererScanning", 1L);
        // Stopping the scan empties the device list and detaches the renderer from the media
        // player.
        assertEquals(Map.of(), call("getRendererDevices", 1L));
        assertNull(player.mediaPlayer.getRenderer());
    }

    @Test
    public void answersErrorsForBadCalls() {
        // An unknown player id answers a PlayerException error rather than a result.
        assertEquals(Arrays.asList("PlayerException", "Player with id 7 not found", null), send("play", 7L));
        activity.playerViewFactory.create(activity, 2, null);
        CreateMessage noUri = new CreateMessage();
        noUri.playerId = 2L;
        noUri.type = 1L;
        noUri.autoPlay = true;
        noUri.options = List.of();
        // A create message without a uri is refused with the class and message of the exception it
        // caused.
        assertEquals(Arrays.asList("IllegalStateException", "Nonnull field \"uri\" is null.", null),
                send("create", noUri));

        // An asset that cannot be opened leaves the player stopped on its former media.
        Media media = player.mediaPlayer.getMedia();
        call("play", 1L);
        SetMediaMessage asset = new SetMediaMessage();
        asset.playerId = 1L;
        asset.uri = "missing.mp4";
        asset.type = 0L;
        asset.packageName = "videos";
        asset.autoPlay = true;
        // setStreamUrl still answers a null result even though the asset could not be opened.
        assertNull(call("setStreamUrl", asset));
        assertSame(media, player.mediaPlayer.getMedia());
        assertEquals(false, call("isPlaying", 1L));

        call("dispose", 1L);
        // Disposing marks the player and drops id 1, so later calls answer not found.
        assertTrue(player.isDisposed);
        assertEquals(Arrays.asList("PlayerException", "Player with id 1 not found", null), send("isPlaying", 1L));
    }
}
