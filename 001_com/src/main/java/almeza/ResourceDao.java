package almeza;

import com.ixdario.fido.asmapi.Continuation;
import com.ixdario.fido.asmapi.KotlinUnit;
import com.hihonor.hosmananger.track.data.model.HosResourceEntity;

import java.util.List;

/**
 * Data access for tracked resource rows. Each call delivers its result through the given
 * continuation.
 */
public interface ResourceDao {
    Object removeExpired(long j, Continuation<? super KotlinUnit> continuation);

    Object countAll(Continuation<? super Long> continuation);

    Object findById(String str, Continuation<? super HosResourceEntity> continuation);

    Object insertResources(List<HosResourceEntity> list, Continuation<? super KotlinUnit> continuation);

    Object updateUploadingToFailure(long j, Continuation<? super KotlinUnit> continuation);

    Object updateUploadingToSuccess(long j, Continuation<? super KotlinUnit> continuation);
}
