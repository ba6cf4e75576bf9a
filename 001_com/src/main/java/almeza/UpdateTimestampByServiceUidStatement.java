/*
 * Holds shared SQL that sets clickTimestamp to the first bound value on rows whose serviceUid
 * equals the second.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTimestampByServiceUidStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE hos_recent_tb SET clickTimestamp = ? WHERE serviceUid = ?";
    }

    public UpdateTimestampByServiceUidStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
