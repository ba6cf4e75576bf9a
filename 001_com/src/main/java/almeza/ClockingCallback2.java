/*
 * Bridges a callback-style clocking call back into a suspended coroutine. Whichever callback fires
 * builds a ClockingResponseData from the error or the result string and resumes the continuation
 * given at construction.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.ResultCallback11;
import kotlinx.coroutines.CancellableContinuation;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.ClockingResponseData;

import kotlin.Result;

public final class ClockingCallback2 implements ResultCallback11 {
	public final CancellableContinuation<ClockingResponseData> continuation;
	public final StatusCodeMapper clockingErrorMapper;

	public ClockingCallback2(CancellableContinuation<? super ClockingResponseData> resultContinuation, StatusCodeMapper clockErrorHandler) {
		this.continuation = (CancellableContinuation<ClockingResponseData>) resultContinuation;
		this.clockingErrorMapper = clockErrorHandler;
	}

	@Override
	public final void onError(int errorCode, String errorMessage) {
		Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
		HosLogger.instance.logWarning("Clock -> performClocking errorCode " + errorCode);
		// The error path carries the raw errorCode, an empty body and, as the last field, the
		// mapper's translation of that code. The value goes to resumeWith directly, so the
		// coroutine resumes normally rather than with an exception.
		this.continuation.resumeWith(new ClockingResponseData(203, errorCode, "", StatusCodeMapper.mapStatusCode(this.clockingErrorMapper, errorCode)));
	}

	@Override
	public final void onResult(String result) {
		Intrinsics.checkNotNullParameter(result, "result");
		HosLogger.instance.logDebug("Clock -> performClocking success result %s", result);
		// On success the result string becomes the body, with the fixed codes 1 and 101 in place
		// of the raw and mapped error codes.
		this.continuation.resumeWith(new ClockingResponseData(203, 1, result, 101));
	}
}
