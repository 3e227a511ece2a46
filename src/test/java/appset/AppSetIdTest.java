/*
 * Checks the app set id that PluginHandler keeps in shared preferences. getAppSetIdInfo returns a
 * task that is polled until it completes, and every read must report the app scope. The id must
 * stay the same across reads and after the daily job, and be replaced only once its last-used time
 * is more than 13 months old. A preferences commit that reports failure must fail the task with
 * StorageException.
 */
package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pigeon.bridge.PluginHandler;
import app.pigeon.bridge.StorageException;
import lambdas.IndexedRunnable;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PluginHandler.getAppSetPreferences(context);

    /**
     * Waits in 5 ms steps with no timeout, so a task that never completes hangs the test.
     */
    private static Task await(PluginHandler client) throws InterruptedException {
        Task task = client.getAppSetIdInfo();
        while (!task.isComplete()) {
            Thread.sleep(5);
        }
        return task;
    }

    private static String id(PluginHandler client) throws InterruptedException {
        AppSetIdInfo info = (AppSetIdInfo) await(client).getResult();
        assertEquals(AppSetIdInfo.SCOPE_APP, info.getScope());
        return info.getId();
    }

    @Test
    public void idIsKeptUntilUnusedForOver13Months() throws Exception {
        PluginHandler client = new PluginHandler(context, 0);
        String id = id(client);
        // The runnable the test treats as the daily job is an IndexedRunnable over the client with
        // index 7. Run while the last-used time is fresh, it leaves the id alone.
        Runnable dailyJob = new IndexedRunnable(client, 7);
        dailyJob.run();
        assertEquals(id, id(client));
        // Moving the last-used time back 14 months puts it past the 13-month limit. The next daily
        // run must then replace the id and store a newer last-used time.
        Calendar old = Calendar.getInstance();
        old.add(Calendar.MONTH, -14);
        prefs.edit().putLong("app_set_id_last_used_time", old.getTimeInMillis()).commit();
        dailyJob.run();
        assertNotEquals(id, id(client));
        assertTrue(prefs.getLong("app_set_id_last_used_time", 0L) > old.getTimeInMillis());
    }

    @Test
    public void failedCommitFailsTheTask() throws Exception {
        // Storing the id through a normal client first means the later client finds it. The
        // last-used time is then its only write, so the failing commit is what its task meets.
        id(new PluginHandler(context, 0)); // only the time is left to commit
        ClassLoader loader = getClass().getClassLoader();
        // The editor proxy answers commit with false and returns itself for every other call, so
        // chained put calls still work but nothing is saved.
        Object editor = Proxy.newProxyInstance(loader, new Class<?>[] {SharedPreferences.Editor.class},
                (proxy, method, args) -> method.getName().equals("commit") ? Boolean.FALSE : proxy);
        // The preferences proxy hands out that editor and forwards every other call to the real
        // preferences, so the stored id is still read.
        Object failing = Proxy.newProxyInstance(loader, new Class<?>[] {SharedPreferences.class},
                (proxy, method, args) -> method.getName().equals("edit") ? editor : method.invoke(prefs, args));
        // Every getSharedPreferences lookup through this context returns the failing proxy,
        // whatever name is asked for.
        Task task = await(new PluginHandler(new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return (SharedPreferences) failing;
            }
        }, 0));
        assertTrue(task.getException() instanceof StorageException);
    }
}
