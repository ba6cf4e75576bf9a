/*
 * Holds the shared SQL that deletes recent rows whose serviceId or serviceUid equals its two bound
 * values.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByServiceStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM hos_recent_tb WHERE serviceId = ? OR serviceUid = ?";
    }

    public DeleteByServiceStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
