package lambdas;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.pigeon.bridge.PluginHandler;

/**
 * A job chosen by index. Index 7 is the app set id client's daily job: the stored id and its
 * last-used time are cleared once the id was last used more than 13 months ago.
 */
public class IndexedRunnable implements Runnable {
    private final Object target;
    private final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index != 7) {
            throw new IllegalStateException("No job at index " + index);
        }
        SharedPreferences prefs = PluginHandler.getAppSetPreferences((Context) ((PluginHandler) target).primary);
        Calendar cutoff = Calendar.getInstance();
        cutoff.add(Calendar.MONTH, -13);
        // Locked like the id lookup, so an id is not cleared between its read and its use.
        synchronized (prefs) {
            if (prefs.contains("app_set_id_last_used_time")
                    && prefs.getLong("app_set_id_last_used_time", 0L) < cutoff.getTimeInMillis()) {
                prefs.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit();
            }
        }
    }
}
