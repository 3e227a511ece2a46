package fontres;

import android.util.TypedValue;

/**
 * Shared state for reading resources.
 */
public final class ResourcesCompat {
    /** A TypedValue per thread, for reading a resource without allocating. */
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();

    private ResourcesCompat() {
    }
}
