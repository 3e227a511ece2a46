package mediautil;

/**
 * Maps stream timestamps onto playback time: the first adjusted sample lands on the first sample
 * time, and later ones keep their distance from it. -9223372036854775807L marks an unset time.
 */
public final class TimestampAdjuster {
    public static final long TIME_UNSET = -9223372036854775807L;

    private final long firstSampleTimestampUs;
    public long timestampOffsetUs = TIME_UNSET;
    public long lastUnadjustedTimestampUs = TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }

    /** The first call fixes the offset; an unset time stays unset. */
    public synchronized long adjustSampleTimestamp(long timeUs) {
        if (timeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (timestampOffsetUs == TIME_UNSET) {
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }
}
