/*
 * Supplies Room with the insert statement and the value binding for HosResourceEntity, which the
 * DAO's insertAll uses. Each entity is written with INSERT OR REPLACE, so an entity that clashes
 * with an existing row on a unique key replaces that row instead of failing.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.track.data.model.HosResourceEntity;

public final class HosResourceInsertionAdapter extends EntityInsertionAdapter<HosResourceEntity> {
    public HosResourceInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the 1-based indexes used in bind; adding a column means
        // updating both in step.
        return "INSERT OR REPLACE INTO `hos_resource_tb` (`uniqueId`,`resourceStr`,`packageName`,`time`,`lastUseTime`,`channelType`,`bizData`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, HosResourceEntity value) {
        // Nullable string fields bind SQL NULL explicitly, while the two long fields are always
        // bound as numbers.
        if (value.getUniqueId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getUniqueId());
        }

        if (value.getResourceStr() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getResourceStr());
        }

        if (value.getPackageName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getPackageName());
        }

        statement.bindLong(4, value.getTime());
        statement.bindLong(5, value.getLastUseTime());

        if (value.getChannelType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getChannelType());
        }

        if (value.getBizData() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getBizData());
        }

        if (value.getExtra() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getExtra());
        }
    }
}
