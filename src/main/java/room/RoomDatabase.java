/*
 * Wraps one SQLiteDatabase and passes transaction calls straight to it. Queries are bound through
 * a cursor factory, and statements are compiled into SupportSQLiteStatement wrappers.
 * assertNotMainThread is a separate check that none of these methods makes themselves, so callers
 * run it before they touch the database.
 */
package room;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/**
 * A database over SQLite whose queries must not run on the main thread.
 */
public abstract class RoomDatabase {
    protected final SQLiteDatabase database;

    protected RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Throws only when the calling thread is the main looper's thread; any other thread passes.
     */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /**
     * Each call must be paired with endTransaction, which commits only if setTransactionSuccessful
     * was called in between and rolls back otherwise.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * Runs the query with its bound arguments.
     */
    public Cursor query(RoomSQLiteQuery query) {
        // The factory binds the query's arguments to the compiled program before the cursor is
        // made. That is why the selection arguments passed here are null: every argument comes
        // from RoomSQLiteQuery.
        return database.rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }

    public sqlite.SupportSQLiteStatement compileStatement(String sql) {
        return new sqlite.SupportSQLiteStatement(database.compileStatement(sql));
    }
}
