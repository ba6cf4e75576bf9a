/*
 * Room shared statement that deletes every row of hos_monitor_link; Room compiles the SQL once and
 * reuses it across acquire and release calls.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
	public DeleteAllStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "Delete FROM hos_monitor_link";
	}
}
