/*
 * Turns a failed step-data query into a SportResponseData holding the constant 107 in its first
 * field, the error code, an empty data string and the mapped code. It resumes the waiting
 * coroutine with that result instead of throwing.
 */
package almeza;

import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class StepSimpleFailureCallback implements FailureCallback {
    public final CancellableContinuation<SportResponseData> callback;

    public final ErrorCodeMapper sportQuery;

    public StepSimpleFailureCallback(CancellableContinuation<? super SportResponseData> continuation, ErrorCodeMapper mapper) {
        this.callback = (CancellableContinuation<SportResponseData>) continuation;
        this.sportQuery = mapper;
    }

    @Override
    public final void onFailure(Exception e) {
        // Defaults to -1 for exceptions that are not a HealthKitException; a HealthKitException
        // supplies its own code.
        int errorCode = -1;
        Intrinsics.checkNotNullParameter(e, "e");
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getStepSimpled error=", e));
        HealthKitException healthKitException;
        if (e instanceof HealthKitException) {
            healthKitException = (HealthKitException) e;
        } else {
            healthKitException = null;
        }

        if (healthKitException != null) {
            errorCode = healthKitException.getErrorCode();
        }

        // Resuming with data means the suspended caller carries on normally and has to read the
        // code fields to notice the failure.
        Continuation continuation = this.callback;
        Result.Companion companion = Result.Companion;
        // mapErrorCode derives the last field from the mapper and the raw code, so the default -1
        // is mapped as well.
        SportResponseData responseData = new SportResponseData(107, errorCode, "", ErrorCodeMapper.mapErrorCode(this.sportQuery, errorCode));
        continuation.resumeWith(responseData);
    }
}
