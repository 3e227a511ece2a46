package googlemobileads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.Dart;
import app.MainActivity;
import io.flutter.plugin.common.MethodCall;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.StandardMethodCodec;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private final MainActivity activity = Dart.start();
    private final List<Map> events = new ArrayList<>();

    /** Runs the calls and the main looper; the onAdEvent maps Dart gets land in events. */
    private void send(Runnable calls) {
        StandardMethodCodec codec = new StandardMethodCodec(new AdMessageCodec());
        activity.dartExecutor.setDartHandler("plugins.flutter.io/google_mobile_ads", (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            events.add(call.method.equals("onAdEvent") ? (Map) call.arguments : null);
        });
        calls.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdReachesDart() {
        send(() -> activity.adsManager.onAdLoaded(3, new ads.ResponseInfo("r-1", "Adapter")));
        AdResponseInfo info = (AdResponseInfo) events.get(0).get("responseInfo");
        assertEquals(List.of(3, "onAdLoaded", "r-1", "Adapter"), List.of(events.get(0).get("adId"),
                events.get(0).get("eventName"), info.responseId, info.mediationAdapterClassName));
    }

    @Test
    public void otherEventsReachDart() {
        send(() -> {
            activity.adsManager.onAdFailedToLoad(4, new LoadAdError(3, "ads", "no fill"));
            activity.adsManager.onAppEvent(5, "name", "data");
            activity.adsManager.onRewardedAdUserEarnedReward(6, new RewardItem(10, "coins"));
        });
        LoadAdError error = (LoadAdError) events.get(0).get("loadAdError");
        RewardItem item = (RewardItem) events.get(2).get("rewardItem");
        assertEquals(List.of(4, 3, "ads", "no fill", 6, 10, "coins"), List.of(events.get(0).get("adId"),
                error.code, error.domain, error.message, events.get(2).get("adId"), item.amount, item.type));
        assertEquals(Map.of("adId", 5, "eventName", "onAppEvent", "name", "name", "data", "data"), events.get(1));
    }

    @Test
    public void addAdKeepsTheFirstAdOfAnId() {
        MobileAd first = new MobileAd();
        activity.adsManager.addAd(first, 1);
        assertThrows(IllegalArgumentException.class, () -> activity.adsManager.addAd(new MobileAd(), 1));
        assertSame(first, ((Map) activity.adsManager.secondary).get(1));
    }
}
