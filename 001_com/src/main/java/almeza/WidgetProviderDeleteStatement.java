/*
 * Supplies the SQL for a reusable Room statement that deletes every widget_card_show_info row
 * whose widgetProviderName equals the one bound value.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetProviderDeleteStatement extends SharedSQLiteStatement {
    public WidgetProviderDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM widget_card_show_info WHERE widgetProviderName = ?";
    }
}
