/*
 * Room shared statement that deletes channelType '0' rows whose lastUseTime is below the single
 * bound timestamp.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChannelZeroStatement extends SharedSQLiteStatement {
    public DeleteChannelZeroStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM hos_resource_tb WHERE channelType = '0' AND lastUseTime < ?";
    }
}
