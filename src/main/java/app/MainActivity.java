/*
 * Builds one DartExecutor and one FlutterJNI in onCreate, then attaches the device identity
 * plugin, the VLC player API and view factory, the URL launcher, the accessibility handler and the
 * ads channel to that executor. The public fields expose the handlers so code driving the activity
 * can reach them.
 */
package app;

import android.app.Activity;
import android.os.Bundle;

import app.device.identity.DeviceIdentityPlugin;
import app.pigeon.bridge.PluginHandler;
import binarymessaging.DartExecutor;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import plugin.StandardMethodCodec;

/**
 * The start: makes the engine's messenger and native side, then attaches every plugin to them.
 */
public class MainActivity extends Activity {
    public DartExecutor dartExecutor;
    public PluginHandler vlcPlayerApi;
    public vlcplayer.VlcViewFactory playerViewFactory;
    public PluginHandler adsManager;
    public PluginHandler accessibilityChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dartExecutor = new DartExecutor();
        FlutterJNI flutterJNI = new FlutterJNI();

        new DeviceIdentityPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(getApplicationContext(), dartExecutor));

        vlcPlayerApi = new PluginHandler(6);
        // secondary and tertiary are set before setUpVlcPlayerApi, so its handlers see them from
        // the first message; each gets its own AssetLookup.
        vlcPlayerApi.secondary = new vlcplayer.AssetResolver(new assets.AssetLookup());
        vlcPlayerApi.tertiary = new vlcplayer.AssetResolver(new assets.AssetLookup());
        PluginHandler.setUpVlcPlayerApi(dartExecutor, vlcPlayerApi);
        // The view factory shares the player API handler, so views and API calls use the same
        // object.
        playerViewFactory = new vlcplayer.VlcViewFactory(dartExecutor, vlcPlayerApi);

        PluginHandler urlLauncher = new PluginHandler(this, 12);
        // The activity itself is the URL launcher's tertiary.
        urlLauncher.tertiary = this;
        PluginHandler.setUpUrlLauncherApi(dartExecutor, urlLauncher);

        accessibilityChannel = new PluginHandler(dartExecutor, flutterJNI);

        // Wrapping AdMessageCodec in a StandardMethodCodec lets ad types pass inside method call
        // arguments and results.
        adsManager = new PluginHandler(new MethodChannel(dartExecutor, "plugins.flutter.io/google_mobile_ads",
                new StandardMethodCodec(new googlemobileads.AdMessageCodec())));
    }
}
