/*
 * Shared statement that adds one to retry_times and sets last_time, from parameter 1, on the row
 * whose timeStamp equals parameter 2.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateRetryStatement extends SharedSQLiteStatement {
	public UpdateRetryStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "UPDATE hos_monitor_link SET retry_times = retry_times + 1 ,last_time = ? WHERE timeStamp = ?";
	}
}
