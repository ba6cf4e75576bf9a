/*
 * Failure callback that resumes a suspended caller with an error result instead of throwing.
 * onFailure logs the exception and takes the error code from a HealthKitException, or uses -1 for
 * any other exception type. It then resumes the stored continuation with a pair of that code and a
 * null SleepCompareInfo.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.SleepCompareInfo;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Pair;
import kotlin.Result;

public final class SleepInfoCallback implements FailureCallback {

    public final CancellableContinuation<Pair<Integer, SleepCompareInfo>> continuation;

    public SleepInfoCallback(CancellableContinuation<? super Pair<Integer, SleepCompareInfo>> continuation) {
        // The double cast narrows the wildcard type so that the field can be resumed with a
        // concrete Pair.
        this.continuation = (CancellableContinuation<Pair<Integer, SleepCompareInfo>>) (CancellableContinuation) continuation;
    }

    @Override // com.ixdario.fido.asmapi.FailureCallback
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getUserInfo error=", e));
        HealthKitException healthKitException = null;
        if (e instanceof HealthKitException) {
            healthKitException = (HealthKitException) e;
        }
        int errorCode = -1;
        if (healthKitException != null) {
            errorCode = healthKitException.getErrorCode();
        }
        // The null second element tells the caller that no sleep data came back. For a plain
        // IllegalStateException the pair is (-1, null).
        this.continuation.resumeWith(new Pair<>(errorCode, null));
    }
}
