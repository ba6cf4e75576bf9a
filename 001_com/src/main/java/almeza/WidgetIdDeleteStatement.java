/*
 * Supplies the SQL for a reusable Room statement that deletes widget_card_show_info rows whose
 * widgetId equals the one bound value.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetIdDeleteStatement extends SharedSQLiteStatement {
    public WidgetIdDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM widget_card_show_info WHERE widgetId = ?";
    }
}
