/*
 * Each method forwards to one framework call and returns its result unchanged.
 */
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
     * Throws IllegalArgumentException when the cursor has no column by that name.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /**
     * Context.getColorStateList and getDrawable need API 23 and throw when the resource id is not
     * found.
     */
    public static ColorStateList getColorStateList(Context context, int resourceId) {
        return context.getColorStateList(resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return context.getDrawable(resourceId);
    }
}
