/*
 * Turns a failed recent-sport-data query into a normal SportResponseData result and resumes the
 * waiting coroutine with it, so the caller receives the failure as data rather than as an
 * exception.
 */
package almeza;

import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class RecentSportFailureCallback implements FailureCallback {
    public final CancellableContinuation<SportResponseData> callback;

    /**
     * Used only to translate the raw error code into the value stored in the response's last
     * field.
     */
    public final ErrorCodeMapper sportQuery;

    public RecentSportFailureCallback(CancellableContinuation<? super SportResponseData> continuation, ErrorCodeMapper mapper) {
        this.callback = (CancellableContinuation<SportResponseData>) continuation;
        this.sportQuery = mapper;
    }

    @Override
    public final void onFailure(Exception e) {
        // Stays -1 unless the exception is a HealthKitException, whose own error code then
        // replaces it.
        int errorCode = -1;
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getRecentSportData error=", e));
        HealthKitException healthKitException;
        Continuation continuation;
        SportResponseData responseData;
        if (e instanceof HealthKitException) {
            healthKitException = (HealthKitException) e;
        } else {
            healthKitException = null;
        }

        if (healthKitException != null) {
            errorCode = healthKitException.getErrorCode();
        }

        continuation = this.callback;
        Result.Companion companion = Result.Companion;

        // The first field is the constant 104, where the step callbacks put 107; the data string
        // is empty on failure.
        responseData = new SportResponseData(104, errorCode, "", ErrorCodeMapper.mapErrorCode(this.sportQuery, errorCode));
        continuation.resumeWith(responseData);
    }
}
