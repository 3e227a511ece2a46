/*
 * Passes bind and execute calls straight to an Android SQLiteStatement, so callers bind each
 * argument and then run one of the execute methods.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQLite statement; arguments are numbered from 1.
 */
public class SupportSQLiteStatement {
    private final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /**
     * Returns the number of rows changed by an UPDATE or DELETE.
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the row id of the inserted row, or -1 when the insert fails.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }
}
