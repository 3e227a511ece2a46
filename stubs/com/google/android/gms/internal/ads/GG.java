// Stand-in for the LRU cache class of Google's internal ads code (not served for this build):
// a map of bounded size that drops the least recently used entry.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class GG {
    private final int maxSize;
    /** In access order: the first entry is the least recently used. */
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(16, 0.75f, true);

    public GG(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Returns the value for the key, or null, and marks it as most recently used.
     */
    public synchronized Object a(Object key) {
        return map.get(key);
    }

    /**
     * Stores the value and drops the least recently used entries beyond the maximum size; returns
     * the value it replaced.
     */
    public synchronized Object b(Object key, Object value) {
        Object previous = map.put(key, value);
        Iterator<Object> keys = map.keySet().iterator();
        while (map.size() > maxSize) {
            keys.next();
            keys.remove();
        }
        return previous;
    }
}
