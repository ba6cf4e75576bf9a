/*
 * Shared SQL statement that sets reportResult on rows with a given frequencyCtrlId; parameter 1
 * takes the new value and parameter 2 the id.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReportResultUpdateStatement extends SharedSQLiteStatement {
    public ReportResultUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "Update frequency_control_record Set reportResult = (?) Where frequencyCtrlId = ?";
    }
}
