/*
 * Maps a WidgetCardShowEntity onto Room's insert statement for widget_card_show_info; Room
 * compiles the query once and calls bind for each entity inserted.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity;

public final class WidgetCardShowInsertionAdapter extends EntityInsertionAdapter<WidgetCardShowEntity> {
    public WidgetCardShowInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key be replaced, so
        // inserting the same widget again overwrites its stored values.
        return "INSERT OR REPLACE INTO `widget_card_show_info` (`widgetId`,`lastNotifyTimestamp`,`currentNotifyTimes`,`widgetProviderName`) VALUES (?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, WidgetCardShowEntity entity) {
        String widgetId = entity.getWidgetId();
        if (widgetId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, widgetId);
        }
        statement.bindLong(2, entity.getLastNotifyTimestamp());
        statement.bindLong(3, entity.getCurrentNotifyTimes());
        String widgetProviderName = entity.getWidgetProviderName();
        if (widgetProviderName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, widgetProviderName);
        }
    }
}
