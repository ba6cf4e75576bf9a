/*
 * Supplies the SQL for a reusable Room statement that deletes every hos_expire_resource_tb row
 * whose time is strictly below one bound long.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ExpireResourceDeleteStatement extends SharedSQLiteStatement {
    public ExpireResourceDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "Delete FROM hos_expire_resource_tb WHERE time < ?";
    }
}
