/*
 * Checks that PluginHandler's ad callbacks reach Dart on the google_mobile_ads method channel. A
 * Dart-side handler decodes each outgoing call with the ad message codec and records the arguments
 * map of onAdEvent, or null for any other method. The tests compare these maps after idling the
 * main looper. A last test checks that addAd refuses a second ad under an id already in use.
 */
package googlemobileads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.ResponseInfo;
import android.os.Looper;
import app.Dart;
import app.MainActivity;
import app.pigeon.bridge.PluginHandler;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.StandardMethodCodec;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private final MainActivity activity = Dart.start();
    private final PluginHandler ads = activity.adsManager;
    private final List<Map> events = new ArrayList<>();

    {
        // Wrapping AdMessageCodec lets custom values such as response info, load errors and reward
        // items decode back into their own types.
        var codec = new StandardMethodCodec(new AdMessageCodec());
        // The handler never replies; it only records. A null for other methods keeps each event's
        // index equal to its place in the call order.
        activity.dartExecutor.setDartHandler("plugins.flutter.io/google_mobile_ads", (message, reply) -> {
            var call = codec.decodeMethodCall(message);
            events.add(call.method.equals("onAdEvent") ? (Map) call.arguments : null);
        });
    }

    @Test
    public void loadedAdReachesDart() {
        ads.onAdLoaded(3, new ResponseInfo("r-1", "Adapter"));
        // The messages are delivered only when the main looper is idled, so events are read after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        var info = (AdResponseInfo) events.get(0).get("responseInfo");
        assertEquals(List.of(3, "onAdLoaded", "r-1", "Adapter"), List.of(events.get(0).get("adId"),
                events.get(0).get("eventName"), info.responseId, info.mediationAdapterClassName));
    }

    @Test
    public void otherEventsReachDart() {
        // The three callbacks are recorded in call order, so index 0 is the load failure, 1 the
        // app event and 2 the reward.
        ads.onAdFailedToLoad(4, new LoadAdError(3, "ads", "no fill"));
        ads.onAppEvent(5, "name", "data");
        ads.onRewardedAdUserEarnedReward(6, new RewardItem(10, "coins"));
        shadowOf(Looper.getMainLooper()).idle();
        var error = (LoadAdError) events.get(0).get("loadAdError");
        var item = (RewardItem) events.get(2).get("rewardItem");
        assertEquals(List.of(3, "no fill", 10, "coins"), List.of(error.code, error.message, item.amount, item.type));
        // The app event's name and data arrive as plain map entries, not as a custom object.
        assertEquals(Map.of("adId", 5, "eventName", "onAppEvent", "name", "name", "data", "data"), events.get(1));
    }

    @Test
    public void addAdKeepsTheFirstAdOfAnId() {
        MobileAd first = new MobileAd();
        ads.addAd(first, 1);
        // A second ad under id 1 throws, and the first ad stays in the secondary map.
        assertThrows(IllegalArgumentException.class, () -> ads.addAd(new MobileAd(), 1));
        assertSame(first, ((Map) ads.secondary).get(1));
    }
}
