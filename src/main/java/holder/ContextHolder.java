package holder;

import android.content.Context;

/**
 * Holds a context for the url launcher api; the variant is the callers' role number.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, int variant) {
        this.context = context;
    }
}
