// Stand-in for androidx.lifecycle's LifecycleRegistry (androidx is not in this build):
// the lifecycle state of an owner, moved by the events handed to it.
package androidx.lifecycle;

public class s_2 {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public final t_2 owner;
    public State state = State.INITIALIZED;

    public s_2(t_2 owner) {
        this.owner = owner;
    }

    /**
     * Moves to the state that follows the event.
     */
    public void handleLifecycleEvent(j_2 event) {
        state = event.targetState;
    }
}
