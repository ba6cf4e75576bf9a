/*
 * Turns a resting-heart-rate query result into a JSON payload and resumes the waiting coroutine
 * with it. onSuccess takes the first item of the response and reads its start time and three
 * resting values into a StaticHeartRate. It serializes that object with JsonParser2 and wraps the
 * string in a HealthResponseData. An empty list, a null serialization result or a thrown exception
 * during serialization still resumes the continuation, with an empty payload, so the suspended
 * caller completes in each of those cases.
 */
package almeza;

import com.ixdario.fido.asmapi.SuccessCallback;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.TypedValueMap;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.StaticHeartRate;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

public final class HeartRateSuccessListener implements SuccessCallback {
    public final CancellableContinuation<HealthResponseData> continuation;

    public HeartRateSuccessListener(CancellableContinuation<? super HealthResponseData> continuation) {
        this.continuation = (CancellableContinuation<HealthResponseData>) continuation;
    }

    @Override
    public final void onSuccess(Object result) {
        ApiResponse sampleDataQueryResponse = (ApiResponse) result;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        List dataList = sampleDataQueryResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        String responseStr;
        // Only the first item is used; any further items in the list are ignored.
        if (!dataList.isEmpty()) {
            Object firstItem = dataList.get(0);
            Intrinsics.checkNotNullExpressionValue(firstItem, "dataList[0]");
            TypedValueMap sampleData = (TypedValueMap) firstItem;
            Intrinsics.checkNotNullParameter(sampleData, "sampleData");
            long startTime = sampleData.getStartTime();
            Integer integer = sampleData.getInteger("maxRestingValue");
            // A missing key yields null, which is reported as 0, so a 0 here means either a real
            // zero or absent data; the next two values follow the same rule.
            int maxResting = integer == null ? 0 : integer.intValue();
            Integer integer2 = sampleData.getInteger("minRestingValue");
            int minResting = integer2 == null ? 0 : integer2.intValue();
            Integer integer3 = sampleData.getInteger("restingAveValue");
            int restingAverage = integer3 == null ? 0 : integer3.intValue();
            StaticHeartRate staticHeartRate = new StaticHeartRate(startTime, maxResting, minResting, restingAverage);
            HosLogger.instance.logDebug("Health -> toHeartHealth staticHeartRate %s", staticHeartRate);
            JsonParser2 jsonParser = JsonParser2.INSTANCE;
            try {
                responseStr = jsonParser.adapter(StaticHeartRate.class).toJson(staticHeartRate);
                // A null from toJson is treated the same as a failure and becomes an empty string.
                if (responseStr == null) {
                    responseStr = "";
                }
            } catch (Exception e) {
                // The exception is logged and swallowed so the continuation below is still
                // resumed.
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                responseStr = "";
            }
        } else {
            HosLogger.instance.logDebug("Health -> getTodayHeartHealth: data is empty");
            responseStr = "";
        }
        Continuation cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The data path and the empty path resume with the same fixed fields and differ only in
        // the payload string.
        cancellableContinuation.resumeWith(new HealthResponseData(7, 1, responseStr, 101));
    }
}
