/*
 * Completes a suspended step-statistics query on failure. onFailure turns the exception into a
 * SportResponseData and resumes the continuation with it, so the coroutine receives a value, not
 * the exception.
 */
package almeza;

import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.FailureCallback;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

/**
 * 运动步数查询结果回调
 */
public final class SportStepCallback implements FailureCallback {
    public final Continuation<SportResponseData> continuation;
    public final ErrorCodeMapper errorMapper;

    public SportStepCallback(Continuation<? super SportResponseData> continuation, ErrorCodeMapper errorMapper) {
        this.continuation = (Continuation<SportResponseData>) continuation;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onFailure(Exception e) {
        HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getStepStatistic error=", e));
        HealthKitException healthKitException = e instanceof HealthKitException ? (HealthKitException) e : null;
        // Only a HealthKitException supplies an error code. Any other exception, or null, gives
        // -1, which is stored raw and also mapped through errorMapper. For example, an IOException
        // yields raw code -1 and whatever mapErrorCode returns for -1.
        int errorCode = healthKitException != null ? healthKitException.getErrorCode() : -1;
        int mappedCode = ErrorCodeMapper.mapErrorCode(errorMapper, errorCode);
        SportResponseData sportResponseData = new SportResponseData(101, errorCode, "", mappedCode);
        this.continuation.resumeWith(sportResponseData);
    }
}
