package holder;

import android.content.Context;

/**
 * Holds a context for the url launcher api.
 */
public class ContextHolder {
    public final Context context;

    /**
     * The variant is the callers' role number; this class has only the one role.
     */
    public ContextHolder(Context context, int variant) {
        this.context = context;
    }
}
