/*
 * Delivers a failed strength-statistic query to the waiting coroutine as a normal
 * SportResponseData value after logging the exception.
 */
package almeza;

import com.ixdario.fido.asmapi.FailureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.mcs.fitness.health.exception.HealthKitException;

import kotlin.Result;

public final class SportStrengthCallback2 implements FailureCallback {
	public final CancellableContinuation<SportResponseData> continuation;
	public final ErrorCodeMapper sportErrorMapper;

	public SportStrengthCallback2(CancellableContinuation<? super SportResponseData> resultContinuation, ErrorCodeMapper errorCodeMapper) {
		this.continuation = (CancellableContinuation<SportResponseData>) resultContinuation;
		this.sportErrorMapper = errorCodeMapper;
	}

	@Override
	public final void onFailure(Exception exc) {
		Intrinsics.checkNotNullParameter(exc, "e");
		HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Sport -> onFail, getStrengthStatistic error=", exc));
		// -1 covers every exception other than HealthKitException, which supplies its own error
		// code; an IOException, for example, gives -1.
		int errorCode = -1;
		if (!(exc instanceof HealthKitException)) {
			exc = null;
		}
		if (exc != null) {
			errorCode = ((HealthKitException) exc).getErrorCode();
		}
		// Same shape as the success path in the strength callback: the constant 102 first, then
		// the raw code, an empty body and the code translated by the mapper.
		this.continuation.resumeWith(new SportResponseData(102, errorCode, "", ErrorCodeMapper.mapErrorCode(this.sportErrorMapper, errorCode)));
	}
}
