/*
 * The failure side of a stress query. It resumes the waiting coroutine with a HealthResponseData
 * rather than an exception, so the suspended caller receives a value even on error.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.FailureCallback;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class StressFailureCallback implements FailureCallback {
    public final CancellableContinuation<HealthResponseData> continuation;
    /**
     * Maps the health error code to the result code placed in the response.
     */
    public final LatestHealthReader mapper;

    public StressFailureCallback(CancellableContinuation<? super HealthResponseData> continuation, LatestHealthReader latestHealthReader) {
        this.continuation = (CancellableContinuation<HealthResponseData>) continuation;
        this.mapper = latestHealthReader;
    }

    @Override
    public final void onFailure(Exception exc) {
        int errorCode;
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getTodayStress error=", exc));
        // Only HealthKitException carries a code; any other exception is reported as -1.
        if (exc instanceof HealthKitException) {
            errorCode = ((HealthKitException) exc).getErrorCode();
        } else {
            errorCode = -1;
        }
        CancellableContinuation<HealthResponseData> cont = this.continuation;
        Result.Companion companion = Result.Companion;
        // Resumes with the same leading 8 as the success callback, an empty payload, the raw error
        // code and its mapped code.
        cont.resumeWith(new HealthResponseData(8, errorCode, "", this.mapper.mapErrorCode(errorCode)));
    }
}
