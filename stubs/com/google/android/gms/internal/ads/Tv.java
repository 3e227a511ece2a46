// Stand-in for a runnable of Google's ads and app set libraries (not served for this build):
// variant 5 sends an ad event to Dart, variant 7 looks up the app set id.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

import app.pigeon.bridge.PluginHandler;
import app.pigeon.bridge.StorageException;
import appset.AppSetIdInfo;
import tasks.TaskCompletionSource;

public class Tv implements Runnable {
    private final Object a;
    private final Object b;
    private final int variant;

    public Tv(Object a, Object b, int variant) {
        this.a = a;
        this.b = b;
        this.variant = variant;
    }

    /**
     * The flag changes nothing in these variants.
     */
    public Tv(Object a, Object b, int variant, boolean flag) {
        this(a, b, variant);
    }

    @Override
    public void run() {
        switch (variant) {
            case 5:
                ((io.flutter.plugin.common.MethodChannel) ((PluginHandler) a).tertiary).invokeMethod("onAdEvent", (Map) b);
                return;
            case 7:
                lookUpAppSetId((Context) ((PluginHandler) a).primary, (TaskCompletionSource) b);
                return;
            default:
                throw new IllegalStateException("No runnable variant " + variant);
        }
    }

    /**
     * Reads the stored id, or stores a new random one, marks it used now and completes the task.
     */
    private static void lookUpAppSetId(Context context, TaskCompletionSource source) {
        SharedPreferences prefs = PluginHandler.getAppSetPreferences(context);
        String id;
        try {
            synchronized (prefs) {
                id = prefs.getString("app_set_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    if (!prefs.edit().putString("app_set_id", id).commit()) {
                        throw new StorageException("Failed to store the app set ID.");
                    }
                }
                PluginHandler.storeLastUsedTime(context);
            }
        } catch (Exception e) {
            source.setException(e);
            return;
        }
        source.setResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
    }
}
