// Stand-in for the dispatch runnable of androidx.lifecycle's service lifecycle dispatcher
// (lifecycle-service is served only as an Android AAR): hands one event to a registry.
package androidx.lifecycle;

public class DispatchRunnable implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean wasExecuted;

    public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    /**
     * Hands the event to the registry the first time only, so a run that comes late changes
     * nothing.
     */
    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
