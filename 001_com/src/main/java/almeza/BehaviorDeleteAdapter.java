/*
 * Room adapter that removes `frequency_control_behavior` rows by primary key, taking the key from
 * each entity it is handed.
 */
package almeza;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity;

public final class BehaviorDeleteAdapter
  extends EntityDeletionOrUpdateAdapter<FrequencyControlBehaviorEntity>
{
  public BehaviorDeleteAdapter(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, FrequencyControlBehaviorEntity entity)
  {
    // Only the id is bound, so any other field values on the entity play no part in which row is
    // matched.
    statement.bindLong(1, entity.getId());
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM `frequency_control_behavior` WHERE `id` = ?";
  }
}
