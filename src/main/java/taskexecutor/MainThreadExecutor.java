package taskexecutor;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Posts tasks to the main thread handler that the task executor keeps in secondary.
 */
public class MainThreadExecutor implements Executor {
    private final app.pigeon.bridge.PluginHandler taskExecutor;

    public MainThreadExecutor(app.pigeon.bridge.PluginHandler taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    @Override
    public void execute(Runnable task) {
        ((Handler) taskExecutor.secondary).post(task);
    }
}
