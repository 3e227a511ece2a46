/*
 * Holds SQL text and its positional arguments until RoomDatabase.query calls bindTo. release
 * clears the values so the object can be bound again.
 */
package room;

import android.database.sqlite.SQLiteProgram;

/**
 * A query and its string or null arguments, numbered from 1.
 */
public class RoomSQLiteQuery {
    public final String sql;
    private final String[] arguments;

    private RoomSQLiteQuery(int argumentCount, String sql) {
        this.sql = sql;
        // One extra slot lets argument n sit at index n: two arguments give length 3, with slots 1
        // and 2 used and slot 0 unused.
        this.arguments = new String[argumentCount + 1];
    }

    public static RoomSQLiteQuery acquire(int argumentCount, String sql) {
        return new RoomSQLiteQuery(argumentCount, sql);
    }

    /**
     * An index above the argument count throws ArrayIndexOutOfBoundsException; index 0 is stored
     * but never bound.
     */
    public void bindNull(int index) {
        arguments[index] = null;
    }

    public void bindString(int index, String value) {
        arguments[index] = value;
    }

    /**
     * Binds every slot from 1 to the count, so an argument never set is bound as null.
     */
    void bindTo(SQLiteProgram program) {
        for (int index = 1; index < arguments.length; index++) {
            if (arguments[index] == null) {
                program.bindNull(index);
            } else {
                program.bindString(index, arguments[index]);
            }
        }
    }

    /**
     * Clears the arguments.
     */
    public void release() {
        // Nulls every slot; until they are set again, bindTo binds nulls.
        java.util.Arrays.fill(arguments, null);
    }
}
