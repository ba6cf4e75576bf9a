package almeza;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.track.data.model.HosResourceEntity;

import java.util.List;

/**
 * Data access for tracked resource rows. Each call delivers its result through the given
 * continuation.
 */
public interface ResourceDao {
    Object removeExpired(long j, Continuation<? super Unit> continuation);

    Object countAll(Continuation<? super Long> continuation);

    Object findById(String str, Continuation<? super HosResourceEntity> continuation);

    Object insertResources(List<HosResourceEntity> list, Continuation<? super Unit> continuation);

    Object updateUploadingToFailure(long j, Continuation<? super Unit> continuation);

    Object updateUploadingToSuccess(long j, Continuation<? super Unit> continuation);
}
