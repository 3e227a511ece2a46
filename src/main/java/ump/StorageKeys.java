package ump;

import android.content.Context;

import googlemobileads.StoragePair;

import java.util.Set;

/**
 * Where consent keys are kept: the IAB keys live in the app's default preferences file.
 */
public final class StorageKeys {
    private StorageKeys() {
    }

    /**
     * Returns the file and key for an IAB key, null for any other key.
     */
    public static StoragePair resolveKey(Context context, String key) {
        if (key.startsWith("IABTCF_") || key.startsWith("IABGPP_") || key.equals("IABUSPrivacy_String")) {
            return new StoragePair(context.getPackageName() + "_preferences", key);
        }
        return null;
    }

    /**
     * Removes each key that resolves to a file; the others are left alone.
     */
    public static void clearKeys(Context context, Set<String> keys) {
        for (String key : keys) {
            StoragePair location = resolveKey(context, key);
            if (location != null) {
                context.getSharedPreferences(location.fileName, Context.MODE_PRIVATE).edit().remove(location.key).apply();
            }
        }
    }
}
