// Stand-in for androidx.browser's CustomTabsIntent (served only as an Android AAR): the built intent
// and its start animation bundle.
package androidx.browser.customtabs;

import android.content.Intent;
import android.os.Bundle;

public class CustomTabsIntent {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    public CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}
