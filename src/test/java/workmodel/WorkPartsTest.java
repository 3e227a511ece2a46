/*
 * Tests three WorkManager helpers reached through PluginHandler constructors: a request builder
 * for a worker class, a store of system ids backed by WorkDatabase_Impl, and a task executor
 * paired with a main-thread executor. Each test uses its own helper, and the helpers share no
 * state. The store must be called off the main thread, and callbacks given to the main-thread
 * executor run only when the main looper is idled.
 */
package workmodel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;
import app.pigeon.bridge.PluginHandler;

import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WorkPartsTest {
    @Test
    public void buildsRequestsAndRefusesExpeditedWithCharging() {
        String name = getClass().getName();
        // Builds requests with this test class as the worker; each request is tagged with the
        // class name, uses OverwritingInputMerger and gets a fresh id.
        PluginHandler builder = new PluginHandler(getClass());
        work.WorkRequest first = builder.build();
        assertEquals(name, first.workSpec.workerClassName);
        assertEquals(OverwritingInputMerger.class.getName(), first.workSpec.inputMergerClassName);
        assertEquals(Set.of(name), first.tags);
        assertNotEquals(first.id, builder.build().id);
        // secondary exposes the spec that later builds read, so editing it changes the next
        // request.
        WorkSpec spec = (WorkSpec) builder.secondary;
        spec.expedited = true;
        spec.constraints = new work.Constraints(2);
        // An expedited request with these constraints still builds; adding requiresCharging makes
        // build throw IllegalArgumentException.
        builder.build();
        ((WorkSpec) builder.secondary).constraints.requiresCharging = true;
        assertThrows(IllegalArgumentException.class, builder::build);
    }

    @Test
    public void storesSystemIdsOffTheMainThreadOnly() throws Exception {
        PluginHandler store = new PluginHandler(new WorkDatabase_Impl(RuntimeEnvironment.getApplication()));
        // The store is used from a worker thread here; the same calls made from the test thread
        // throw IllegalStateException further down.
        Executors.newSingleThreadExecutor().submit(() -> {
            store.insertSystemIdInfo(new SystemIdInfo("a", 7));
            assertEquals(7, store.getSystemIdInfo("a").systemId);
            // work_spec_id is the table's primary key, so a second insert for "a" replaces system
            // id 7 with 9.
            store.insertSystemIdInfo(new SystemIdInfo("a", 9));
            assertEquals(9, store.getSystemIdInfo("a").systemId);
            store.deleteSystemIdInfo("a");
            assertNull(store.getSystemIdInfo("a"));
            // A null id finds nothing instead of throwing.
            assertNull(store.getSystemIdInfo(null));
            return null;
        }).get();
        Class<IllegalStateException> error = IllegalStateException.class;
        assertThrows(error, () -> store.insertSystemIdInfo(new SystemIdInfo("b", 1)));
        assertThrows(error, () -> store.getSystemIdInfo("b"));
        assertThrows(error, () -> store.deleteSystemIdInfo("b"));
    }

    @Test
    public void runsTasksOneAtATimeInOrderAndCallbacksOnTheMainLooper() throws Exception {
        // The pool has four threads, yet the tasks must still run one at a time.
        PluginHandler executor = new PluginHandler(Executors.newFixedThreadPool(4));
        List<Integer> order = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            int task = i;
            executor.executeOnTaskThread(() -> {
                order.add(task);
                // Yielding between the two adds invites another task to interleave; serial order
                // gives 0,0,1,1,...,19,19, so entry i equals i / 2.
                Thread.yield();
                order.add(task);
                done.countDown();
            });
        }
        done.await(5, TimeUnit.SECONDS);
        for (int i = 0; i < 40; i++) {
            assertEquals(i / 2, (int) order.get(i));
        }
        Thread[] thread = new Thread[1];
        // execute is called from a non-main thread, and the callback runs only once the main
        // looper is idled, on the main looper's thread.
        Executors.newSingleThreadExecutor().submit(
                () -> executor.getMainThreadExecutor().execute(() -> thread[0] = Thread.currentThread())).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
    }
}
