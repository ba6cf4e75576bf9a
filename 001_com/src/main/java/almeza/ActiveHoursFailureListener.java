/*
 * Turns a failed active-hours statistics query into a SportResponseData and resumes the waiting
 * coroutine with it, so the suspended caller gets an error result rather than an exception. The
 * error code comes from the exception when it is a HealthKitException and is -1 otherwise, and
 * ErrorCodeMapper translates that code for the last field.
 */
package almeza;

import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class ActiveHoursFailureListener implements FailureCallback {

    public final CancellableContinuation<SportResponseData> continuation;

    public final ErrorCodeMapper helper;

    public ActiveHoursFailureListener(CancellableContinuation<? super SportResponseData> resumableContinuation, ErrorCodeMapper errorCodeMapper) {
        this.continuation = (CancellableContinuation<SportResponseData>) resumableContinuation;
        this.helper = errorCodeMapper;
    }

    @Override // com.ixdario.fido.asmapi.FailureCallback
    public final void onFailure(Exception e) {
        int i;
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getActiveHoursStatistic error=", e));
        HealthKitException healthKitException = e instanceof HealthKitException ? (HealthKitException) e : null;
        if (healthKitException != null) {
            i = healthKitException.getErrorCode();
        } else {
            i = -1;
        }
        // Resumes with a value, never with an exception. Resuming a continuation that was already
        // resumed throws, so each instance must receive only one callback.
        this.continuation.resumeWith(new SportResponseData(103, i, "", ErrorCodeMapper.mapErrorCode(this.helper, i)));
    }
}
