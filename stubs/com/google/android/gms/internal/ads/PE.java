// Stand-in for the built custom tabs intent (androidx.browser's CustomTabsIntent, kept in Google's
// internal ads classes, which are not served): the intent and its start animation bundle.
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

public class PE {
    public final Intent q;
    public final Bundle r;

    public PE(Intent q, Bundle r) {
        this.q = q;
        this.r = r;
    }
}
