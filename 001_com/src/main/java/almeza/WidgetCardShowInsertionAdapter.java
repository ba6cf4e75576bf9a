package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity;

/**
 * Binds a WidgetCardShowEntity to the insert below. The positions 1 to 4 in bind must follow the
 * column order in createQuery.
 */
public final class WidgetCardShowInsertionAdapter extends EntityInsertionAdapter<WidgetCardShowEntity> {
    public WidgetCardShowInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // OR REPLACE overwrites a row with a conflicting key instead of failing, so inserting a
        // card again updates it.
        return "INSERT OR REPLACE INTO `widget_card_show_info` (`widgetId`,`lastNotifyTimestamp`,`currentNotifyTimes`,`widgetProviderName`) VALUES (?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatementVar, WidgetCardShowEntity widgetCardShowEntity) {
        WidgetCardShowEntity widgetCardShowEntity2 = widgetCardShowEntity;
        String str = widgetCardShowEntity2.getWidgetId();
        // Null strings bind as SQL NULL because bindString does not accept null.
        if (str == null) {
            supportSQLiteStatementVar.bindNull(1);
        } else {
            supportSQLiteStatementVar.bindString(1, str);
        }
        supportSQLiteStatementVar.bindLong(2, widgetCardShowEntity2.getLastNotifyTimestamp());
        supportSQLiteStatementVar.bindLong(3, widgetCardShowEntity2.getCurrentNotifyTimes());
        String str2 = widgetCardShowEntity2.getWidgetProviderName();
        if (str2 == null) {
            supportSQLiteStatementVar.bindNull(4);
        } else {
            supportSQLiteStatementVar.bindString(4, str2);
        }
    }
}
