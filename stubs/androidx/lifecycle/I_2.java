// Stand-in for the dispatch runnable of androidx.lifecycle's service lifecycle dispatcher
// (androidx is not in this build): hands one event to a registry.
package androidx.lifecycle;

public class I_2 implements Runnable {
    private final s_2 registry;
    private final j_2 event;
    private boolean wasExecuted;

    public I_2(s_2 registry, j_2 event) {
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
