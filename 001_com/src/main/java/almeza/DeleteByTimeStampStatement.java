/*
 * Shared Room statement that removes the hos_monitor_link rows whose timeStamp equals its single
 * bound parameter, at index 1.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByTimeStampStatement extends SharedSQLiteStatement {
	public DeleteByTimeStampStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "Delete FROM hos_monitor_link WHERE timeStamp = ?";
	}
}
