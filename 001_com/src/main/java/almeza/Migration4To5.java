/*
 * Room migration from schema version 4 to 5 that adds a nullable TEXT column distinctId to
 * frequency_control_behavior; existing rows hold NULL there.
 */
package almeza;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
/**
 * 版本4到版本5的数据库升级方案
 */
public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.execSQL("ALTER TABLE frequency_control_behavior ADD COLUMN distinctId TEXT ");
    }
}
