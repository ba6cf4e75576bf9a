/*
 * Room adapter that deletes hos_monitor_link rows by timeStamp. For each entity handed to it, bind
 * copies that entity's timeStamp into the single placeholder, and the statement removes the
 * matching rows.
 */
package almeza;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity;

public final class MonitoringLinkDeletionAdapter extends EntityDeletionOrUpdateAdapter {
	public MonitoringLinkDeletionAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `hos_monitor_link` WHERE `timeStamp` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
		supportSQLiteStatement.bindLong(1, ((MonitoringLinkEntity) entity).getTimeStamp());
	}
}
