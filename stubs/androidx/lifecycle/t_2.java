// Stand-in for androidx.lifecycle's LifecycleOwner (androidx is not in this build):
// a thing with a lifecycle, such as a service; no member of it is called here.
package androidx.lifecycle;

public interface t_2 {
}
