package subtitleapi;

import java.util.List;

/**
 * A subtitle as a sorted list of event times and the cues shown at a given time.
 */
public interface Subtitle {
    /** Index of the first event at or after the time, or -1 when there is none. */
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    /** Time of the event at the index, which must be below the event count. */
    long getLongAt(int index);

    /** The cues shown at the time. */
    List read(long timeUs);
}
