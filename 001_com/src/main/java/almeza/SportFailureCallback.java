/*
 * Resumes a waiting coroutine with a SportResponseData when a sport data request fails. The error
 * code is taken from a HealthKitException, or is -1 for any other exception. The mapper turns that
 * code into the status field.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class SportFailureCallback implements FailureCallback {
    public final CancellableContinuation<SportResponseData> continuation;
    public final ErrorCodeMapper errorCodeMapper;

    public SportFailureCallback(CancellableContinuation<? super SportResponseData> continuation, ErrorCodeMapper errorCodeMapper) {
        this.continuation = (CancellableContinuation<SportResponseData>) continuation;
        this.errorCodeMapper = errorCodeMapper;
    }

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getStrengthSimpled error=", e));
        // Example: a plain IOException is not a HealthKitException, so errorCode becomes -1, and
        // -1 is then mapped like any other code.
        HealthKitException healthKitException = e instanceof HealthKitException ? (HealthKitException) e : null;
        int errorCode;
        if (healthKitException != null) {
            errorCode = healthKitException.getErrorCode();
        } else {
            errorCode = -1;
        }
        Continuation cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The payload is an empty string on every failure; only the error code and the mapped
        // status vary.
        cancellableContinuation.resumeWith(new SportResponseData(106, errorCode, "", ErrorCodeMapper.mapErrorCode(errorCodeMapper, errorCode)));
    }
}
