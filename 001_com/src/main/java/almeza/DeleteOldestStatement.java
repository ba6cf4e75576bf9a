/*
 * Room shared statement that deletes the rows with the smallest lastUseTime, as many as the bound
 * limit; rows with equal lastUseTime fall in no fixed order.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldestStatement extends SharedSQLiteStatement {
    public DeleteOldestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM hos_resource_tb WHERE uniqueId in (SELECT uniqueId FROM hos_resource_tb ORDER BY lastUseTime limit ?)";
    }
}
