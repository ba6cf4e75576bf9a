/*
 * Turns a failed heart-rate read into a normal coroutine resume. The failure is logged, reduced to
 * an integer code and delivered as a HealthResponseData to the continuation given at construction.
 */
package almeza;

import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class HealthHeartRateCallback implements FailureCallback {
	public final CancellableContinuation<HealthResponseData> continuation;
	public final LatestHealthReader healthErrorMapper;

	public HealthHeartRateCallback(CancellableContinuation<? super HealthResponseData> resultContinuation, LatestHealthReader healthErrorMapper) {
		this.continuation = (CancellableContinuation<HealthResponseData>) resultContinuation;
		this.healthErrorMapper = healthErrorMapper;
	}

	@Override
	public final void onFailure(Exception exc) {
		Intrinsics.checkNotNullParameter(exc, "e");
		HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getTodayHeartHealth error=", exc));
		// -1 covers any exception that is not a HealthKitException: an IllegalStateException
		// yields -1, while a HealthKitException carrying 50001 yields 50001.
		int errorCode = -1;
		if (!(exc instanceof HealthKitException)) {
			exc = null;
		}
		if (exc != null) {
			errorCode = ((HealthKitException) exc).getErrorCode();
		}
		// An empty body plus the raw code and its mapped form; the coroutine resumes with this
		// value rather than throwing.
		this.continuation.resumeWith(new HealthResponseData(7, errorCode, "", this.healthErrorMapper.mapErrorCode(errorCode)));
	}
}
