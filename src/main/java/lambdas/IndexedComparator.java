package lambdas;

import java.util.Comparator;

/**
 * A comparator chosen by index; index 4 orders WebVTT cues by start time.
 */
public final class IndexedComparator implements Comparator<Object> {
    private final int index;

    public IndexedComparator(int index) {
        this.index = index;
    }

    @Override
    public int compare(Object first, Object second) {
        if (index != 4) {
            throw new IllegalStateException("No comparator " + index);
        }
        return Long.compare(((webvtt.WebvttCueInfo) first).startTimeUs, ((webvtt.WebvttCueInfo) second).startTimeUs);
    }
}
