package tasks;

/**
 * Completes its task once, with a result or an exception.
 */
public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!task.complete(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
