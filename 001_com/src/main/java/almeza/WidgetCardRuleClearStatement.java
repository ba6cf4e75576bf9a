/*
 * Shared compiled statement that deletes every row of widget_card_rule_info; it takes no
 * arguments.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * 清空 widget_card_rule_info 表
 *
 */
public final class WidgetCardRuleClearStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM widget_card_rule_info";
    }

    public WidgetCardRuleClearStatement(RoomDatabase database) {
        super(database);
    }
}
