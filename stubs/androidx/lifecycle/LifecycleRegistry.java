// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime is served only as an Android
// AAR): the lifecycle state of an owner, moved by the events handed to it.
package androidx.lifecycle;

public class LifecycleRegistry {
    private final LifecycleOwner owner;
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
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
