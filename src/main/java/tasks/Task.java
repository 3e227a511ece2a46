/*
 * Holds the outcome of an asynchronous operation that a TaskCompletionSource settles once, and
 * hands that outcome to listeners. A listener added before completion is queued, and complete
 * later runs each queued listener of the matching kind on the completing thread. A listener added
 * after completion runs at once on the caller's thread, and only if the outcome matches its kind.
 * The monitor guards the completion flag and both queues, while listeners run outside it.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous operation, completed once through a {@link TaskCompletionSource}.
 */
public class Task<T> {
    /**
     * Set once by complete; every later complete call returns false, which TaskCompletionSource
     * turns into an IllegalStateException.
     */
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Throws while the task is pending and wraps a stored failure in a RuntimeException, so
     * callers should check isSuccessful first.
     */
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Runs at once when the task has already succeeded.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    /**
     * Runs at once when the task has already failed.
     */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /**
     * False when the task was already complete.
     */
    boolean complete(T value, Exception error) {
        // Flag and outcome are written under the same lock the adders take, so an adder sees
        // either a pending task or its full outcome.
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
        }
        // Only the queue matching the outcome runs; the other queue is dropped by the clears
        // below.
        if (error == null) {
            for (OnSuccessListener<? super T> listener : successListeners) {
                listener.onSuccess(value);
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(error);
            }
        }
        successListeners.clear();
        failureListeners.clear();
        return true;
    }
}
