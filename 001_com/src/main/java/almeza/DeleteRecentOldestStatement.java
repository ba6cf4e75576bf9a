/*
 * Holds shared SQL that deletes the bound number of rows with the highest clickTimestamp, picked
 * by a subquery over id ordered descending.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRecentOldestStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM hos_recent_tb WHERE id IN (SELECT id FROM hos_recent_tb ORDER BY clickTimestamp DESC LIMIT ?)";
    }

    public DeleteRecentOldestStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
