// Stand-in for androidx.lifecycle's Lifecycle.Event (androidx is not in this build):
// the lifecycle events, each with the state that it leads to.
package androidx.lifecycle;

public enum j_2 {
    ON_CREATE(s_2.State.CREATED), ON_START(s_2.State.STARTED), ON_RESUME(s_2.State.RESUMED),
    ON_PAUSE(s_2.State.STARTED), ON_STOP(s_2.State.CREATED), ON_DESTROY(s_2.State.DESTROYED);

    public final s_2.State targetState;

    j_2(s_2.State targetState) {
        this.targetState = targetState;
    }
}
