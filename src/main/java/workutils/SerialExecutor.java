/*
 * Runs tasks one after another on a backing executor. Each submitted task is wrapped so that, when
 * it ends or throws, the next queued wrapper is handed on. The active field shows whether a
 * wrapper is in flight, so only one runs at a time, in submission order.
 */
package workutils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Hands tasks to the given executor one at a time, in the order they came.
 */
public class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        // The finally keeps the chain moving when a task throws; without it active would stay set
        // and the queue would stall.
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        // Starts the chain only when nothing is in flight; otherwise the running wrapper's finally
        // polls this one.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        // Polling an empty queue sets active to null, which lets the next execute call restart the
        // chain.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
