package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.track.data.model.HosResourceEntity;

/**
 * Binds one HosResourceEntity for each row of the batch insert that insertAll uses.
 */
public final class HosResourceInsertionAdapter extends EntityInsertionAdapter<HosResourceEntity> {
    public HosResourceInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE drops an existing row that clashes on a unique or primary key and writes the
        // new one, so re-inserting an entity overwrites it.
        return "INSERT OR REPLACE INTO `hos_resource_tb` (`uniqueId`,`resourceStr`,`packageName`,`time`,`lastUseTime`,`channelType`,`bizData`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, HosResourceEntity value) {
        // Placeholder indexes 1 to 8 follow the column order in createQuery. Reordering either
        // side shifts values into the wrong columns.
        if (value.uniqueId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.uniqueId);
        }

        if (value.resourceStr == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.resourceStr);
        }

        if (value.packageName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.packageName);
        }

        // These fields are primitives, so they are always bound and never NULL.
        statement.bindLong(4, value.time);
        statement.bindLong(5, value.lastUseTime);

        if (value.channelType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.channelType);
        }

        if (value.bizData == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.bizData);
        }

        if (value.extra == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.extra);
        }
    }
}
