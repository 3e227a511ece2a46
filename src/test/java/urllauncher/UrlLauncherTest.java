/*
 * Drives the url_launcher Pigeon API over its message channel, the way Dart would, against a
 * Robolectric package manager holding one browser. call prefixes the method name with the API
 * channel, wraps the arguments in a list and encodes them with UrlLauncherCodec. A success reply
 * is a one-element list, and an error reply is a list that begins with its code. addBrowser runs
 * before each test so http and https views resolve, and each test reads the activities that were
 * started from the shadow activity.
 */
package urllauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;

import app.Dart;
import app.MainActivity;
import app.pigeon.bridge.PluginHandler;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest {
    private final MainActivity activity = Dart.start();
    private final String url = "https://example.org";
    private final ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");

    private Object call(String name, Object... args) {
        return Dart.send(activity, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi." + name,
                UrlLauncherCodec.INSTANCE, Arrays.asList(args));
    }

    @Before
    public void addBrowser() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With this set, starting an activity that no component matches fails instead of passing
        // unnoticed.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    private Intent openInApp(String header) {
        WebViewOptions options = new WebViewOptions();
        options.enableJavaScript = true;
        options.enableDomStorage = false;
        // The one header name decides how the page opens: "X-Key" leads to WebViewActivity, while
        // "Accept" leads to a Custom Tab carrying a session extra.
        options.headers = Map.of(header, "v");
        BrowserOptions browserOptions = new BrowserOptions();
        browserOptions.showTitle = true;
        assertEquals(List.of(true), call("openUrlInApp", url, true, options, browserOptions));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Either way, the header travels in the "com.android.browser.headers" bundle extra.
        assertEquals("v", intent.getBundleExtra("com.android.browser.headers").getString(header));
        return intent;
    }

    @Test
    public void launchesOpensAndClosesThroughTheChannels() {
        Intent web = openInApp("X-Key");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("enableJavaScript", false));
        // Builds the web view activity from the started intent so that closeWebView has an
        // activity to finish.
        WebViewActivity webView = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        call("closeWebView");
        // Runs any work queued on the main looper, so the close has taken effect before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webView.isFinishing());
        assertEquals(List.of(true), call("canLaunchUrl", url));
        assertEquals(List.of(true), call("launchUrl", url, Map.of("Referer", "r"), false));
        // launchUrl starts a view intent that carries the caller's headers in the same bundle
        // extra.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("r", view.getBundleExtra("com.android.browser.headers").getString("Referer"));
    }

    @Test
    public void safelistedHeadersOpenACustomTab() {
        Intent tab = openInApp("Accept");
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        // Supplying a service for the CustomTabsService action is what makes supportsCustomTabs
        // answer true.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(browser,
                new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        assertEquals(List.of(true), call("supportsCustomTabs"));
    }

    @Test
    public void noHandlerAnswersFalseAndNoActivityAnswersAnError() {
        // When no activity handles the nothing scheme, both calls answer false instead of an
        // error.
        assertEquals(List.of(false), call("canLaunchUrl", "nothing://x"));
        assertEquals(List.of(false), call("launchUrl", "nothing://x", Map.of(), false));
        // Registers the API again with a different handler; after this, launchUrl answers an error
        // whose code is NO_ACTIVITY even though the URL resolves.
        PluginHandler.setUpUrlLauncherApi(activity.dartExecutor, new PluginHandler(activity, 12));
        assertEquals("NO_ACTIVITY", ((List<?>) call("launchUrl", url, Map.of(), false)).get(0));
    }
}
