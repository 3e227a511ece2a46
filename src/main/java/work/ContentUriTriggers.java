package work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * The content URIs whose changes start the work.
 */
public class ContentUriTriggers {
    public final Set<Uri> triggers = new HashSet<>();
}
