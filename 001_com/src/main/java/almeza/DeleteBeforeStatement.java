/*
 * Holds the shared SQL that deletes recent rows whose clickTimestamp is strictly below the one
 * bound value.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBeforeStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM hos_recent_tb WHERE clickTimestamp < ?";
    }

    public DeleteBeforeStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
