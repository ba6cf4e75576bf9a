/*
 * Room insertion adapter that writes one `FrequencyControlBehaviorEntity` into
 * `frequency_control_behavior`. For each insert, Room calls createQuery for the SQL and then bind
 * to fill its ten placeholders. Nullable fields are bound as SQL NULL when absent.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity;

public final class BehaviorInsertAdapter
  extends EntityInsertionAdapter<FrequencyControlBehaviorEntity>
{
  public BehaviorInsertAdapter(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, FrequencyControlBehaviorEntity entity)
  {
    // Placeholder positions follow the column list in createQuery; adding or moving a column means
    // updating both together.
    statement.bindLong(1, entity.getId());
    // Nullable fields are checked first because a null String or boxed number cannot go through
    // bindString or bindLong.
    if (entity.getFrequencyCtrlId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getFrequencyCtrlId());
    }
    if (entity.getFrequencyCtrlFlag() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getFrequencyCtrlFlag());
    }
    if (entity.getClickCnt() == null) {
      statement.bindNull(4);
    } else {
      // Boxed Integer counters are unboxed and widened to long, since SQLite binds all integers
      // through bindLong.
      statement.bindLong(4, entity.getClickCnt().intValue());
    }
    if (entity.getExposureCnt() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getExposureCnt().intValue());
    }
    if (entity.getUserThresholdTime() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getUserThresholdTime().longValue());
    }
    if (entity.getRemoveCnt() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getRemoveCnt().intValue());
    }
    if (entity.getSessionId() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getSessionId());
    }
    if (entity.getDistinctId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getDistinctId());
    }
    // insertTime is a primitive long on the entity, so it is always bound without a null check.
    statement.bindLong(10, entity.getInsertTime());
  }
  
  @Override
  public final String createQuery()
  {
    // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an explicit
    // key. A nonzero id is used as given, and OR REPLACE overwrites a conflicting row instead of
    // failing.
    return "INSERT OR REPLACE INTO `frequency_control_behavior` (`id`,`frequencyCtrlId`,`frequencyCtrlFlag`,`clickCnt`,`exposureCnt`,`userThresholdTime`,`removeCnt`,`sessionId`,`distinctId`,`insertTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }
}
