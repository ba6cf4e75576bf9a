/*
 * Bridges a ResultCallback11 callback into a suspended Kotlin coroutine. The caller passes in its
 * CancellableContinuation and a StatusCodeMapper, and whichever of onResult or onError fires
 * resumes that continuation with a ClockingResponseData. A success carries the raw result string
 * as the payload. A failure carries an empty payload, the raw error code and a status derived from
 * that code by the mapper.
 */
package almeza;

import com.ixdario.fido.asmapi.ResultCallback11;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.ClockingResponseData;

import kotlin.Result;

public final class ClockingCallback implements ResultCallback11 {
    /**
     * Resumed by whichever callback fires; the unchecked cast in the constructor narrows the
     * wildcard type so resumeWith accepts ClockingResponseData.
     */
    public final CancellableContinuation<ClockingResponseData> continuation;
    public final StatusCodeMapper statusCodeMapper;

    public ClockingCallback(CancellableContinuation<? super ClockingResponseData> continuation, StatusCodeMapper statusCodeMapper) {
        this.continuation = (CancellableContinuation<ClockingResponseData>) continuation;
        this.statusCodeMapper = statusCodeMapper;
    }

    @Override
    public final void onResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        HosLogger.instance.logDebug(StringConcat.concat("Clock -> getMultiDimensionalSwitch success result ", result));
        Continuation<ClockingResponseData> cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The result string is passed through unchanged as the payload; the other three fields are
        // fixed values.
        cancellableContinuation.resumeWith(new ClockingResponseData(200, 1, result, 101));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        HosLogger.instance.logWarning("Clock -> getMultiDimensionalSwitch errorCode " + errorCode);
        Continuation<ClockingResponseData> cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Only the fourth field depends on the mapper; errorMessage is checked for null but is not
        // carried into the response.
        cancellableContinuation.resumeWith(new ClockingResponseData(200, errorCode, "", StatusCodeMapper.mapStatusCode(statusCodeMapper, errorCode)));
    }
}
