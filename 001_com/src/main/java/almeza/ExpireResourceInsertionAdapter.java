/*
 * Maps an ExpireResourceEntity onto Room's insert statement for hos_expire_resource_tb; Room
 * compiles the query text and calls bind once for each entity inserted.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.track.data.model.ExpireResourceEntity;

public final class ExpireResourceInsertionAdapter extends EntityInsertionAdapter<ExpireResourceEntity> {
    public ExpireResourceInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // OR REPLACE means a new row that conflicts on a unique or primary key replaces the stored
        // row, so repeated inserts overwrite it instead of failing.
        return "INSERT OR REPLACE INTO `hos_expire_resource_tb` (`expireResourceId`,`resourceStr`,`packagename`,`time`) VALUES (?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatementVar, ExpireResourceEntity expireResourceEntity) {
        String expireResourceId = expireResourceEntity.getExpireResourceId();
        if (expireResourceId == null) {
            supportSQLiteStatementVar.bindNull(1);
        } else {
            supportSQLiteStatementVar.bindString(1, expireResourceId);
        }
        String resourceStr = expireResourceEntity.getResourceStr();
        if (resourceStr == null) {
            supportSQLiteStatementVar.bindNull(2);
        } else {
            supportSQLiteStatementVar.bindString(2, resourceStr);
        }
        String packageName = expireResourceEntity.getPackagename();
        if (packageName == null) {
            supportSQLiteStatementVar.bindNull(3);
        } else {
            supportSQLiteStatementVar.bindString(3, packageName);
        }
        supportSQLiteStatementVar.bindLong(4, expireResourceEntity.getTime());
    }
}
