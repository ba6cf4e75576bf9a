/*
 * Turns a failed calorie sample query into a SportResponseData and resumes the waiting coroutine
 * with it. The code is taken from a HealthKitException, or is -1 for any other exception type, and
 * is passed through ErrorCodeMapper for the last field.
 */
package almeza;

import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class CalorieFailureListener implements FailureCallback {

    public final CancellableContinuation<SportResponseData> continuation;

    public final ErrorCodeMapper helper;

    public CalorieFailureListener(CancellableContinuation<? super SportResponseData> resumableContinuation, ErrorCodeMapper errorCodeMapper) {
        this.continuation = (CancellableContinuation<SportResponseData>) resumableContinuation;
        this.helper = errorCodeMapper;
    }

    @Override // com.ixdario.fido.asmapi.FailureCallback
    public final void onFailure(Exception e) {
        int i;
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getCaloriesSimpled error=", e));
        HealthKitException healthKitException = e instanceof HealthKitException ? (HealthKitException) e : null;
        if (healthKitException != null) {
            i = healthKitException.getErrorCode();
        } else {
            i = -1;
        }
        // The first argument 105 is the same value CalorieListSuccessListener sends, so both
        // success and failure of this query carry it.
        this.continuation.resumeWith(new SportResponseData(105, i, "", ErrorCodeMapper.mapErrorCode(this.helper, i)));
    }
}
