/*
 * Plays the Dart side of the app's channels against the activity under Robolectric and prints each
 * reply. It asks for the device id, opens player view 1 and listens to its events, creates player
 * 1 and asks whether it plays, then registers a browser so the URL launcher's canLaunchUrl call
 * has something to find. Each call goes through the same DartExecutor that MainActivity built in
 * onCreate.
 */
package app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import plugin.StandardMethodCodec;
import vlcplayer.CreateMessage;
import vlcplayer.VlcPlayerCodec;

/**
 * The example: starts MainActivity under Robolectric and plays the Dart side on its messenger,
 * printing each reply. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Prefix of the VLC player API's channel names; the method name is appended to form each
     * channel.
     */
    private static final String VLC = "dev.flutter.pigeon.flutter_vlc_player_platform_interface.VlcPlayerApi.";

    @Test
    public void run() {
        MainActivity activity = Dart.start();

        System.out.println("deviceId -> " + Dart.invoke(activity, "com.iptv.azul/device_identity", "deviceId", null));

        // The engine creates player view 1; Dart listens to its events, then creates the player.
        activity.playerViewFactory.create(activity, 1, null);
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        String events = "flutter_video_plugin/getVideoEvents_1";
        // The Dart handler must be set before listen is sent, because the executor answers
        // platform sends on a channel with no Dart handler with null, and those events would be
        // lost.
        activity.dartExecutor.setDartHandler(events, (message, reply) ->
                System.out.println("event -> " + codec.decodeEnvelope(message)));
        // listen travels as a method call in the standard method codec, so its reply is decoded as
        // a success or error envelope.
        activity.dartExecutor.dispatchMessageFromDart(events, codec.encodeMethodCall(new MethodCall("listen", null)),
                reply -> System.out.println("listen -> " + codec.decodeEnvelope(reply)));
        // Player 1 matches the view id created above; hwAcc and type are used as given.
        CreateMessage create = new CreateMessage();
        create.playerId = 1L;
        create.uri = "https://example.org/live.m3u8";
        create.type = 1L;
        create.autoPlay = true;
        create.hwAcc = 2L;
        create.options = Collections.singletonList("--network-caching=1500");
        // The create message goes as a one-element argument list, and the player codec writes
        // CreateMessage itself.
        System.out.println("create -> " + Dart.send(activity, VLC + "create", VlcPlayerCodec.INSTANCE,
                Collections.singletonList(create)));
        // The player id is a Long, 1L, to match create.playerId.
        System.out.println("isPlaying -> " + Dart.send(activity, VLC + "isPlaying", VlcPlayerCodec.INSTANCE,
                Collections.singletonList(1L)));

        // The device has a browser for http and https.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Intents for ACTION_VIEW carry the default category, so the filter needs it to match; the
        // two schemes let both http and https links resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The activity is added to the shadow package manager before its filter, so the filter has
        // a registered component to attach to.
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        System.out.println("canLaunchUrl -> " + Dart.send(activity,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl",
                urllauncher.UrlLauncherCodec.INSTANCE, Arrays.asList("https://example.org")));
    }
}
