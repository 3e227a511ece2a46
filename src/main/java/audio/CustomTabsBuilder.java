package audio;

import android.content.Intent;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Builds a custom tabs intent: a VIEW intent that carries the custom tabs session extra (no
 * session here).
 */
public class CustomTabsBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public CustomTabsBuilder(int variant) {
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
    }

    /**
     * No start animation is set, so its bundle is null.
     */
    public CustomTabsIntent build() {
        return new CustomTabsIntent(intent, null);
    }
}
