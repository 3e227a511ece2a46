package work;

/**
 * What a device must offer before work runs. Network types count from 1 (1 = not required).
 */
public class Constraints {
    public static final Constraints NONE = new Constraints(1);

    public int requiredNetworkType;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay = -1L;
    public long triggerMaxContentDelay = -1L;
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    public Constraints(int requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }
}
