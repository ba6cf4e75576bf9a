/*
 * Failure callback that turns a fitness data error into a SportResponseData and resumes the
 * waiting coroutine with it, so the suspended caller gets a failure value instead of an exception.
 */
package almeza;

import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class SportDataCallback implements FailureCallback {

    /**
     * Stored with its generic type narrowed by an unchecked cast from the wildcard parameter.
     */
    public final CancellableContinuation<SportResponseData> continuation;

    public final ErrorCodeMapper errorCodeMapper;

    public SportDataCallback(CancellableContinuation<? super SportResponseData> continuation, ErrorCodeMapper errorCodeMapper) {
        this.continuation = (CancellableContinuation<SportResponseData>) continuation;
        this.errorCodeMapper = errorCodeMapper;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i;
        Intrinsics.checkNotNullParameter(exc, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getActiveHoursSimpled error=", exc));
        // Only HealthKitException carries a specific code; other exceptions map to -1.
        if (exc instanceof HealthKitException) {
            i = ((HealthKitException) exc).getErrorCode();
        } else {
            i = -1;
        }
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The mapper turns the same code into the message text sent along with status 108.
        continuation.resumeWith(new SportResponseData(108, i, "", ErrorCodeMapper.mapErrorCode(this.errorCodeMapper, i)));
    }
}
