/*
 * Reports a failed body-temperature query to a suspended coroutine. It resumes with a
 * HealthResponseData carrying the error code and its mapped value.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class TemperatureCallback implements FailureCallback {
    public final CancellableContinuation<HealthResponseData> continuation;
    public final LatestHealthReader errorHelper;

    public TemperatureCallback(CancellableContinuation<? super HealthResponseData> continuation, LatestHealthReader errorHelper) {
        this.continuation = (CancellableContinuation<HealthResponseData>) continuation;
        this.errorHelper = errorHelper;
    }

    @Override // com.ixdario.fido.asmapi.FailureCallback
    public final void onFailure(Exception e) {
        HealthKitException healthKitException;
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getEveryBodyTemperature error=", e));
        if (e instanceof HealthKitException) {
            healthKitException = (HealthKitException) e;
        } else {
            healthKitException = null;
        }
        int errorCode = healthKitException != null ? healthKitException.getErrorCode() : -1;
        Continuation<HealthResponseData> continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Resumes once with an empty payload; the first argument, 5, is fixed.
        continuation.resumeWith(new HealthResponseData(5, errorCode, "", this.errorHelper.mapErrorCode(errorCode)));
    }
}
