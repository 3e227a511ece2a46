package workmodel;

/**
 * Deletes the SystemIdInfo row of one work spec id.
 */
public class SystemIdInfoDeletion extends room.SharedSQLiteStatement {
    public SystemIdInfoDeletion(room.RoomDatabase database, int variant) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM SystemIdInfo WHERE work_spec_id=?";
    }
}
