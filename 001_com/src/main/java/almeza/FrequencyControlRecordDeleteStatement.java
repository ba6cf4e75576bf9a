/*
 * Shared SQL statement that deletes frequency_control_record rows by frequencyCtrlId; the caller
 * binds the id to its only parameter and releases the statement afterwards.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FrequencyControlRecordDeleteStatement extends SharedSQLiteStatement {
    public FrequencyControlRecordDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM frequency_control_record where frequencyCtrlId = ?";
    }
}
