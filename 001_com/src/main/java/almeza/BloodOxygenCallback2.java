/*
 * Logs a failed blood-oxygen read and resumes the suspended caller with a HealthResponseData built
 * from the exception, carrying the failure's error code and the owner's mapped value for that
 * code.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class BloodOxygenCallback2 implements FailureCallback {
    public final CancellableContinuation<HealthResponseData> continuation;
    public final LatestHealthReader owner;

    @Override
    public final void onFailure(final Exception e) {
        Continuation continuation;
        HealthResponseData failure;
        Result.Companion companion;

        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getTodayBloodOxygen error=", e));
        // The code stays -1 when e is not a HealthKitException, for example a plain
        // RuntimeException.
        int code = -1;
        HealthKitException healthKitException = e instanceof HealthKitException ? (HealthKitException) e : null;
        if (healthKitException != null) {
            code = healthKitException.getErrorCode();
        }

        continuation = this.continuation;
        // The fourth argument is owner.mapErrorCode applied to the same code, so a
        // HealthKitException with code 50 yields 50 and whatever the owner maps 50 to.
        failure = new HealthResponseData(6, code, "", this.owner.mapErrorCode(code));
        companion = Result.Companion;
        continuation.resumeWith(failure);
    }

    public BloodOxygenCallback2(CancellableContinuation<? super HealthResponseData> fyVar, LatestHealthReader latestHealthReader) {
        // The cast narrows the wildcard type so the field can be resumed with a
        // HealthResponseData.
        this.continuation = (CancellableContinuation<HealthResponseData>) fyVar;
        this.owner = latestHealthReader;
    }
}
