/*
 * Room shared statement that deletes channelType '1' rows whose lastUseTime is below the single
 * bound timestamp.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChannelOneStatement extends SharedSQLiteStatement {
    public DeleteChannelOneStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM hos_resource_tb WHERE channelType = '1' AND lastUseTime < ?";
    }
}
