/*
 * Adapts a handler to Executor: execute never runs the command itself but posts it to the
 * handler's looper, through HandlerWrapper.post when the variant is 0 and through Handler.post for
 * any other variant.
 */
package playback;

import android.os.Handler;

import java.util.concurrent.Executor;

import mediautil.HandlerWrapper;

/**
 * Runs tasks on a handler: variant 0 wraps a HandlerWrapper, variant 1 a Handler.
 */
public final class HandlerExecutor implements Executor {
    /**
     * Must be a HandlerWrapper when the variant is 0 and a Handler otherwise, or the cast in
     * execute throws ClassCastException.
     */
    private final Object handler;
    private final int variant;

    public HandlerExecutor(Object handler, int variant) {
        this.handler = handler;
        this.variant = variant;
    }

    @Override
    public void execute(Runnable command) {
        if (variant == 0) {
            ((HandlerWrapper) handler).post(command);
        } else {
            ((Handler) handler).post(command);
        }
    }
}
