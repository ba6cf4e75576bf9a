package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.track.data.model.ExpireResourceEntity;

import java.util.List;

/**
 * 过期资源的Data Access Object
 */
public interface ExpireResourceDao {
    /**
     * All calls suspend. deleteExpiredBefore and getExpiredResources take the same time cutoff.
     * deleteResourcesByCodes delivers an Integer through its continuation.
     */
    Object deleteExpiredBefore(long time, Continuation<? super Unit> continuation);

    Object deleteResourcesByCodes(List<String> codes, Continuation<? super Integer> continuation);

    Object getExpiredResources(long time, Continuation<? super List<ExpireResourceEntity>> continuation);

    Object getExpireResource(String code, Continuation<? super ExpireResourceEntity> continuation);

    Object insertExpireResources(List<ExpireResourceEntity> resources, Continuation<? super Unit> continuation);
}
