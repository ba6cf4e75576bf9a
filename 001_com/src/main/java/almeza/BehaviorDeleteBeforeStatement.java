/*
 * Room shared statement that deletes every behavior row whose insertTime is at or before a bound
 * cutoff.
 */
package almeza;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BehaviorDeleteBeforeStatement
  extends SharedSQLiteStatement
{
  public BehaviorDeleteBeforeStatement(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM frequency_control_behavior where insertTime <= ?";
  }
}
