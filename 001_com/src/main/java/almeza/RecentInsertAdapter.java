/*
 * Binds a recent-record entity into the ten-column INSERT OR REPLACE that the DAO's insertRecent
 * runs. Room compiles the SQL from createQuery and calls bind for each entity, which fills
 * placeholders 1 to 10 in column-list order. Null strings become SQL NULL, and isComplete becomes
 * 1 or 0.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;

public final class RecentInsertAdapter extends EntityInsertionAdapter<HosRecentEntity> {
    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such an entity never inserts an explicit 0
        // id, and OR REPLACE makes a key conflict overwrite the existing row instead of failing.
        return "INSERT OR REPLACE INTO `hos_recent_tb` (`id`,`serviceId`,`serviceUid`,`resourceType`,`clickTimestamp`,`classifyInfo`,`extraJs`,`resource`,`mediaAppId`,`isComplete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    public RecentInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, HosRecentEntity hosRecentEntity) {
        // Placeholder numbers must match the column order in createQuery; reordering one side
        // without the other shifts values into the wrong columns.
        supportSQLiteStatement.bindLong(1, hosRecentEntity.getId());
        String serviceId = hosRecentEntity.getServiceId();
        if (serviceId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, serviceId);
        }
        String serviceUid = hosRecentEntity.getServiceUid();
        if (serviceUid == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, serviceUid);
        }
        String resourceType = hosRecentEntity.getResourceType();
        if (resourceType == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, resourceType);
        }
        supportSQLiteStatement.bindLong(5, hosRecentEntity.getClickTimestamp());
        String classifyInfo = hosRecentEntity.getClassifyInfo();
        if (classifyInfo == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, classifyInfo);
        }
        String extraJs = hosRecentEntity.getExtraJs();
        if (extraJs == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, extraJs);
        }
        String resource = hosRecentEntity.getResource();
        if (resource == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, resource);
        }
        String mediaAppId = hosRecentEntity.getMediaAppId();
        if (mediaAppId == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, mediaAppId);
        }
        // The stored 1 or 0 is what queryAll's isComplete = 0 filter tests, so only entities with
        // isComplete false come back from it.
        supportSQLiteStatement.bindLong(10, hosRecentEntity.isComplete() ? 1 : 0);
    }
}
