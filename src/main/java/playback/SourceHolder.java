package playback;

/**
 * A registered media source and the number of its periods in use.
 */
public final class SourceHolder {
    public int activeCount;
}
