/*
 * Shared compiled statement that removes every frequency_control_rules row whose frequencyCtrlId
 * equals its single bound argument.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * 根据频控Id删除规则
 */
public final class FrequencyControlRulesDeleteStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM frequency_control_rules where frequencyCtrlId = ?";
    }

    public FrequencyControlRulesDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
