/*
 * Shares one compiled statement among callers that pair acquire with release. An atomic flag marks
 * the cached statement as taken, and a caller that finds it taken compiles a one-off statement
 * instead of waiting.
 */
package room;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A statement compiled once and reused; a caller that finds it in use gets a new one.
 */
public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean();
    private sqlite.SupportSQLiteStatement statement;

    protected SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public sqlite.SupportSQLiteStatement acquire() {
        // The compare-and-set lets only one caller claim the cached statement; the others get a
        // fresh statement that is compiled but never cached.
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        // Compiled lazily on the first successful claim.
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(sqlite.SupportSQLiteStatement released) {
        // Only releasing the cached statement frees the flag; releasing a one-off statement does
        // nothing.
        if (released == statement) {
            inUse.set(false);
        }
    }
}
