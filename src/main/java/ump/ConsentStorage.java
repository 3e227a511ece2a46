package ump;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The consent preferences and the keys the consent form has written, kept under "written_values".
 */
public class ConsentStorage {
    public final SharedPreferences preferences;
    public final Set<String> writtenValues;

    public ConsentStorage(Context context) {
        preferences = context.getSharedPreferences("consent_storage", Context.MODE_PRIVATE);
        writtenValues = new HashSet<>(preferences.getStringSet("written_values", Collections.emptySet()));
    }
}
