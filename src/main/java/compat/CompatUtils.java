package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

/**
 * Small helpers over framework calls.
 */
public final class CompatUtils {
    /**
     * Also finds a column whose name the query left in backticks; else throws.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        return index >= 0 ? index : cursor.getColumnIndexOrThrow(name);
    }

    public static ColorStateList getColorStateList(Context context, int resourceId) {
        return context.getColorStateList(resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return context.getDrawable(resourceId);
    }
}
