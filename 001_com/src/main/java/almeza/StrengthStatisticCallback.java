package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.ApiResponse;
import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.ExerciseLengthStatistics;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

/**
 * Turns a health sample query result into a SportResponseData and resumes the continuation. It
 * resumes exactly once, whether data is present, empty or fails to serialize.
 */
public final class StrengthStatisticCallback implements SuccessCallback {
	public final CancellableContinuation<SportResponseData> continuation;

	public StrengthStatisticCallback(CancellableContinuation<? super SportResponseData> resultContinuation) {
		this.continuation = (CancellableContinuation<SportResponseData>) resultContinuation;
	}

	@Override
	public final void onSuccess(Object result) {
		ApiResponse pagedResult = (ApiResponse) result;
		Intrinsics.checkNotNullParameter(pagedResult, "sampleDataQueryResponse");
		String str = "";
		List items = pagedResult.getItems();
		Intrinsics.checkNotNullExpressionValue(items, "dataList");
		// Only the first item is read and any further items are ignored. With an empty list the
		// payload stays "".
		if (!items.isEmpty()) {
			Object obj = items.get(0);
			Intrinsics.checkNotNullExpressionValue(obj, "dataList[0]");
			Intrinsics.checkNotNullParameter((TypedValueMap) obj, "sampleData");
			long timestamp = ((TypedValueMap) obj).getStartTime();
			Integer runValue = ((TypedValueMap) obj).getInteger("runDuration");
			// Each absent duration field counts as 0 rather than failing the whole result.
			int runDuration = runValue == null ? 0 : runValue.intValue();
			Integer walkValue = ((TypedValueMap) obj).getInteger("walkDuration");
			int walkDuration = walkValue == null ? 0 : walkValue.intValue();
			Integer rideValue = ((TypedValueMap) obj).getInteger("rideDuration");
			int rideDuration = rideValue == null ? 0 : rideValue.intValue();
			Integer climbValue = ((TypedValueMap) obj).getInteger("climbDuration");
			int climbDuration = climbValue == null ? 0 : climbValue.intValue();
			Integer swimValue = ((TypedValueMap) obj).getInteger("swimDuration");
			int swimDuration = swimValue == null ? 0 : swimValue.intValue();
			Integer unknownValue = ((TypedValueMap) obj).getInteger("unknownDuration");
			int unknownDuration = unknownValue == null ? 0 : unknownValue.intValue();
			Integer strengthValue = ((TypedValueMap) obj).getInteger("strengthTarget");
			int strengthTarget = strengthValue == null ? 0 : strengthValue.intValue();
			// The arguments are passed with walk before run, which is not the order they are read
			// in. Keep them aligned with ExerciseLengthStatistics's parameter order.
			ExerciseLengthStatistics exerciseLengthStatistics = new ExerciseLengthStatistics(timestamp, walkDuration, runDuration, rideDuration, climbDuration, swimDuration, strengthTarget, unknownDuration);
			HosLogger.instance.logDebug("Sport -> toStrengthStatistic exerciseLengthStatistics %s", exerciseLengthStatistics);
			JsonParser2 jsonParser = JsonParser2.INSTANCE;
			// A serialization failure is logged and leaves the payload "", so the caller still
			// gets a response.
			try {
				String json = jsonParser.getAdapter(ExerciseLengthStatistics.class).toJson(exerciseLengthStatistics);
				if (json != null) {
					str = json;
				}
			} catch (Exception e) {
				LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
			}
		} else {
			HosLogger.instance.logDebug("Sport -> getStrengthStatistic: data is empty");
		}
		// Uses 102, the same first argument as the failure path in SportStrengthCallback2. Here
		// the second argument is 1, where the failure path passes the error code.
		this.continuation.resumeWith(new SportResponseData(102, 1, str, 101));
	}
}
