/*
 * Bridges a callback-style clocking-records query into a suspended coroutine. Each callback
 * resumes the stored continuation with a ClockingResponseData built from the outcome. A
 * continuation may be resumed only once, so only one of onError or onResult may fire for each
 * instance.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.ResultCallback11;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.ClockingResponseData;

import kotlin.Result;

public final class ClockingRecordsCallback implements ResultCallback11 {
    public final CancellableContinuation<ClockingResponseData> continuation;
    public final StatusCodeMapper errorHelper;

    /**
     * The wildcard continuation is cast to the concrete type so that resumeWith can take a
     * ClockingResponseData.
     */
    public ClockingRecordsCallback(CancellableContinuation<? super ClockingResponseData> continuation, StatusCodeMapper errorHelper) {
        this.continuation = (CancellableContinuation<ClockingResponseData>) continuation;
        this.errorHelper = errorHelper;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        HosLogger.instance.logWarning("Clock -> getClockingRecords errorCode " + errorCode);
        Continuation<ClockingResponseData> continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(new ClockingResponseData(201, errorCode, "", StatusCodeMapper.mapStatusCode(this.errorHelper, errorCode)));
    }

    @Override
    public final void onResult(String result) {
        Intrinsics.checkNotNullParameter(result, "result");
        HosLogger.instance.logDebug("Clock -> getClockingRecords success result %s", result);
        Continuation<ClockingResponseData> continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(new ClockingResponseData(201, 1, result, 101));
    }
}
