package taskexecutor;

import java.util.concurrent.Executor;

/**
 * WorkManager's task executor: background work runs serially, callbacks on the main thread.
 */
public interface TaskExecutor {
    Executor getMainThreadExecutor();
}
