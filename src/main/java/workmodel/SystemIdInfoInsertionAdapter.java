/*
 * Writes one SystemIdInfo row per call through a shared statement: insert binds the work spec id
 * and the system id to the two placeholders and runs the insert. The statement goes back through
 * release even when binding or execution throws.
 */
package workmodel;

/**
 * Inserts a SystemIdInfo row, replacing the row of the same work spec.
 */
public class SystemIdInfoInsertionAdapter extends room.SharedSQLiteStatement {
    public SystemIdInfoInsertionAdapter(room.RoomDatabase database, int variant) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
    }

    public void insert(SystemIdInfo info) {
        sqlite.SupportSQLiteStatement statement = acquire();
        try {
            // Placeholders count from 1 and follow the column order of the query.
            statement.bindString(1, info.workSpecId);
            statement.bindLong(2, info.systemId);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
