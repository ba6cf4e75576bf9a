/*
 * Converts a successful query result into a SportResponseData for a suspended coroutine. Only the
 * first item of the returned list is used: its start time and seven named integer fields become an
 * ExerciseLengthStatistics, which is serialized to JSON and sent as the response body. An empty
 * list or a serialization error leaves the body as an empty string, and the coroutine resumes
 * normally in every case.
 */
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

public final class StrengthStatisticCallback implements SuccessCallback {
	public final CancellableContinuation<SportResponseData> continuation;

	public StrengthStatisticCallback(CancellableContinuation<? super SportResponseData> resultContinuation) {
		this.continuation = (CancellableContinuation<SportResponseData>) resultContinuation;
	}

	@Override
	public final void onSuccess(Object result) {
		// The cast is unchecked, so a result of any other type throws ClassCastException before
		// any resume happens.
		ApiResponse pagedResult = (ApiResponse) result;
		Intrinsics.checkNotNullParameter(pagedResult, "sampleDataQueryResponse");
		String payload = "";
		List items = pagedResult.getItems();
		Intrinsics.checkNotNullExpressionValue(items, "dataList");
		// Only the first item is read; any items after it are ignored.
		if (!items.isEmpty()) {
			Object firstItem = items.get(0);
			Intrinsics.checkNotNullExpressionValue(firstItem, "dataList[0]");
			Intrinsics.checkNotNullParameter((TypedValueMap) firstItem, "sampleData");
			long timestamp = ((TypedValueMap) firstItem).getStartTime();
			Integer runValue = ((TypedValueMap) firstItem).getInteger("runDuration");
			// Each missing field becomes 0: an item with runDuration 30 and no walkDuration gives
			// run 30 and walk 0.
			int runDuration = runValue == null ? 0 : runValue.intValue();
			Integer walkValue = ((TypedValueMap) firstItem).getInteger("walkDuration");
			int walkDuration = walkValue == null ? 0 : walkValue.intValue();
			Integer rideValue = ((TypedValueMap) firstItem).getInteger("rideDuration");
			int rideDuration = rideValue == null ? 0 : rideValue.intValue();
			Integer climbValue = ((TypedValueMap) firstItem).getInteger("climbDuration");
			int climbDuration = climbValue == null ? 0 : climbValue.intValue();
			Integer swimValue = ((TypedValueMap) firstItem).getInteger("swimDuration");
			int swimDuration = swimValue == null ? 0 : swimValue.intValue();
			Integer unknownValue = ((TypedValueMap) firstItem).getInteger("unknownDuration");
			int unknownDuration = unknownValue == null ? 0 : unknownValue.intValue();
			Integer strengthValue = ((TypedValueMap) firstItem).getInteger("strengthTarget");
			int strengthTarget = strengthValue == null ? 0 : strengthValue.intValue();
			// The constructor takes walk before run and strengthTarget before unknown, which
			// differs from the read order above.
			ExerciseLengthStatistics exerciseLengthStatistics = new ExerciseLengthStatistics(timestamp, walkDuration, runDuration, rideDuration, climbDuration, swimDuration, strengthTarget, unknownDuration);
			HosLogger.instance.logDebug("Sport -> toStrengthStatistic exerciseLengthStatistics %s", exerciseLengthStatistics);
			JsonParser2 jsonParser = JsonParser2.INSTANCE;
			try {
				String json = jsonParser.getAdapter(ExerciseLengthStatistics.class).toJson(exerciseLengthStatistics);
				if (json != null) {
					payload = json;
				}
			} catch (Exception e) {
				// Serialization errors are logged and swallowed, so the payload stays the empty
				// string.
				LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
			}
		} else {
			HosLogger.instance.logDebug("Sport -> getStrengthStatistic: data is empty");
		}
		// Codes 1 and 101 are fixed here, so an empty or unserializable result looks the same as
		// real data in these fields; only the empty payload tells them apart.
		this.continuation.resumeWith(new SportResponseData(102, 1, payload, 101));
	}
}
