package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity;

import java.util.List;

/**
 * Each method takes a Continuation and returns Object, which is the shape a Kotlin suspend
 * function has when seen from Java. Updates and deletes are keyed by ruleId.
 */
public interface FrequencyControlDao2 {
    Object getAllRecords(Continuation<? super List<FrequencyControlRecordEntity>> continuation);

    Object insertRecord(FrequencyControlRecordEntity entity, Continuation<? super Unit> continuation);

    Object updateRecordStatus(String ruleId, boolean status, Continuation<? super Unit> continuation);

    Object deleteAllRecords(Continuation continuation);

    Object deleteRecord(String ruleId, Continuation<? super Unit> continuation);
}
