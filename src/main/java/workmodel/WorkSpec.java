package workmodel;

import work.Constraints;
import work.Data;

/**
 * What WorkManager stores about one piece of work. States and policies count from 1, the first
 * value (enqueued, exponential backoff, run as non-expedited when out of quota).
 */
public class WorkSpec {
    public String id;
    public int state = 1;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input = Data.EMPTY;
    public Data output = Data.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints = Constraints.NONE;
    public int runAttemptCount;
    public int backoffPolicy = 1;
    public long backoffDelayDuration = 30000L;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt = -1L;
    public boolean expedited;
    public int outOfQuotaPolicy = 1;

    public WorkSpec() {
    }

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
