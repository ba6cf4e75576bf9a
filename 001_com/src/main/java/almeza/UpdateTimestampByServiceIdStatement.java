/*
 * Holds shared SQL that sets clickTimestamp to the first bound value on rows whose serviceId
 * equals the second.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTimestampByServiceIdStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE hos_recent_tb SET clickTimestamp = ? WHERE serviceId = ?";
    }

    public UpdateTimestampByServiceIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
