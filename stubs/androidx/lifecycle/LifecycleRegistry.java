// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime is served only as an Android
// AAR): the lifecycle state of an owner, moved by the events handed to it.
package androidx.lifecycle;

public class LifecycleRegistry {
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    /** Nothing here asks the owner anything, so it is not kept. */
    public LifecycleRegistry(LifecycleOwner owner) {
    }

    public Lifecycle.State getCurrentState() {
        return state;
    }

    /**
     * Moves to the state that follows the event.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
