/*
 * Room adapter that writes a MonitoringLinkEntity into hos_monitor_link, replacing any row that
 * conflicts on a unique key instead of failing.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity;

public final class MonitoringLinkInsertionAdapter extends EntityInsertionAdapter {
	public MonitoringLinkInsertionAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "INSERT OR REPLACE INTO `hos_monitor_link` (`timeStamp`,`linkUrl`,`retry_times`,`net_param`,`last_time`) VALUES (?,?,?,?,?)";
	}

	/**
	 * Placeholders 1 to 5 follow the column list in createQuery, so the bind order must change
	 * whenever that list does.
	 */
	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
		MonitoringLinkEntity monitoringLinkEntity = (MonitoringLinkEntity) entity;
		supportSQLiteStatement.bindLong(1, monitoringLinkEntity.getTimeStamp());
		String linkUrl = monitoringLinkEntity.getLinkUrl();
		// Nullable strings are bound with bindNull because bindString rejects null; timeStamp, the
		// retry count and the last time are always bound as longs.
		if (linkUrl == null) {
			supportSQLiteStatement.bindNull(2);
		} else {
			supportSQLiteStatement.bindString(2, linkUrl);
		}
		supportSQLiteStatement.bindLong(3, monitoringLinkEntity.getRetryTimes());
		String netParam = monitoringLinkEntity.getNetParam();
		if (netParam == null) {
			supportSQLiteStatement.bindNull(4);
		} else {
			supportSQLiteStatement.bindString(4, netParam);
		}
		supportSQLiteStatement.bindLong(5, monitoringLinkEntity.getLastTime());
	}
}
