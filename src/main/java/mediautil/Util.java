package mediautil;

import android.os.Handler;
import android.os.Looper;

/**
 * Media helpers.
 */
public final class Util {
    private Util() {
    }

    /**
     * The first index whose value is at or after the key in the sorted array; past the last value
     * it is the array's length, or its last index when stayInBounds is set.
     */
    public static int binarySearchCeil(long[] array, long value, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < value) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return stayInBounds ? Math.min(low, array.length - 1) : low;
    }

    /** A handler on this thread's looper, or on the main looper when this thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
