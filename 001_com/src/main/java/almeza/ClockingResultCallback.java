/*
 * Adapts the clocking-info result callback to a suspended coroutine. onError and onResult each
 * build a ClockingResponseData and resume the stored continuation with it, so the coroutine gets a
 * value rather than an exception on both paths. A coroutine continuation may be resumed only once,
 * so at most one of the two methods may be called per instance.
 */
package almeza;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.ResultCallback11;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.ClockingResponseData;

import kotlin.Result;

public final class ClockingResultCallback implements ResultCallback11 {
    public final Continuation<ClockingResponseData> continuation;
    public final StatusCodeMapper errorMapper;

    public ClockingResultCallback(Continuation<? super ClockingResponseData> continuation, StatusCodeMapper errorMapper) {
        this.continuation = (Continuation<ClockingResponseData>) continuation;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onError(int statusCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        HosLogger.instance.logWarning("Clock -> getClockingClickInfo errorCode " + statusCode);
        // The raw status code is kept next to the code derived by errorMapper, and the string
        // payload is left empty.
        int message = StatusCodeMapper.mapStatusCode(errorMapper, statusCode);
        ClockingResponseData clockingResponseData = new ClockingResponseData(202, statusCode, "", message);
        this.continuation.resumeWith(clockingResponseData);
    }

    @Override
    public final void onResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        HosLogger.instance.logDebug("Clock -> getClockingClickInfo success result %s", result);
        // Success reports the fixed values 1 and 101 and passes the result text through unchanged.
        ClockingResponseData clockingResponseData = new ClockingResponseData(202, 1, result, 101);
        this.continuation.resumeWith(clockingResponseData);
    }
}
