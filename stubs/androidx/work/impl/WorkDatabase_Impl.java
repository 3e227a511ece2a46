// Stand-in for WorkManager's generated database (androidx.work is not in this build): a real
// SQLite database holding the SystemIdInfo table.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class WorkDatabase_Impl extends room.RoomDatabase {
    public WorkDatabase_Impl(Context context) {
        super(open(context));
    }

    private static SQLiteDatabase open(Context context) {
        SQLiteDatabase database = context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, "
                + "`system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`))");
        return database;
    }
}
