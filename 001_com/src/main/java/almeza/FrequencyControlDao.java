package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity;
import com.hihonor.hosmananger.frecontrol.data.database.model.UserBehaviorEntity;

import java.util.List;

/**
 * Persistence for frequency-control and user behaviour records. Every method takes a Continuation
 * and returns Object, so each one is called as a suspending operation. The overloads with a filter
 * narrow the same key and time-window query.
 */
public interface FrequencyControlDao {
	public abstract Object deleteBehaviorsBefore(long timeStamp, Continuation<? super Unit> continuation);

	public abstract Object getAllBehaviors(Continuation<? super List<FrequencyControlBehaviorEntity>> continuation);

	public abstract Object getBehaviorsByType(int type, Continuation<? super List<FrequencyControlBehaviorEntity>> continuation);

	public abstract Object insertBehavior(FrequencyControlBehaviorEntity behavior, Continuation<? super Unit> continuation);

	public abstract Object insertBehaviors(List<FrequencyControlBehaviorEntity> behaviorDataList, Continuation<? super Unit> continuation);

	public abstract Object getUserBehaviors(String key, long startTime, long endTime, Continuation<? super List<UserBehaviorEntity>> continuation);

	public abstract Object getUserBehaviors(String key, long startTime, long endTime, String filter, Continuation<? super List<UserBehaviorEntity>> continuation);

	public abstract Object findUserBehaviors(String key, long startTime, long endTime, Continuation<? super List<UserBehaviorEntity>> continuation);

	public abstract Object findUserBehaviors(String key, long startTime, long endTime, String filter, Continuation<? super List<UserBehaviorEntity>> continuation);
}
