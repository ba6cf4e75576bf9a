/*
 * Converts a successful daily calorie statistics query into one CalorieDayStatistics JSON object
 * and resumes the waiting coroutine with a SportResponseData holding it. Only the first returned
 * item is read, and any further items are ignored. A missing total or target becomes 0. Empty data
 * or a serialization failure leaves the payload empty while the result still carries 1 and 101.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.ApiResponse;
import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.CalorieDayStatistics;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

public final class CalorieStatisticsSuccessListener implements SuccessCallback {

    public final CancellableContinuation<SportResponseData> continuation;

    @Override // com.ixdario.fido.asmapi.SuccessCallback
    public final void onSuccess(Object response) {
        String payload;
        ApiResponse sampleDataQueryResponse = (ApiResponse) response;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        List<TypedValueMap> items = sampleDataQueryResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(items, "dataList");
        if (!items.isEmpty()) {
            TypedValueMap sampleData = items.get(0);
            Intrinsics.checkNotNullExpressionValue(sampleData, "dataList[0]");
            Intrinsics.checkNotNullParameter(sampleData, "sampleData");
            long timestamp = sampleData.getStartTime();
            Integer calorieTotal = sampleData.getInteger("calorieTotalKal");
            // target starts at 0 and is replaced only when calorieTarget is present, and total is
            // defaulted the same way.
            int target = 0;
            if (calorieTotal == null) {
                calorieTotal = 0;
            }
            // For calorieTotalKal 1500 and no calorieTarget, the record is (startTime, 1500, 0).
            int total = calorieTotal.intValue();
            Integer calorieTarget = sampleData.getInteger("calorieTarget");
            if (calorieTarget != null) {
                target = calorieTarget.intValue();
            }
            CalorieDayStatistics calorieDayStatistics = new CalorieDayStatistics(timestamp, total, target);
            HosLogger.instance.logDebug("Sport -> toCalorieStatistics calorieDayStatistics %s", calorieDayStatistics);
            JsonParser2 jsonParser = JsonParser2.INSTANCE;
            try {
                // Serialization exceptions are caught below and a null result becomes an empty
                // string, so payload is never null.
                String json = jsonParser.adapter(CalorieDayStatistics.class).toJson(calorieDayStatistics);
                if (json == null) {
                    json = "";
                }
                payload = json;
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                payload = "";
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getCaloriesStatistic: data is empty");
            payload = "";
        }
        // The first argument is 100 here, unlike the 105 sent by both calorie list listeners.
        this.continuation.resumeWith(new SportResponseData(100, 1, payload, 101));
    }

    public CalorieStatisticsSuccessListener(CancellableContinuation<? super SportResponseData> resumableContinuation) {
        this.continuation = (CancellableContinuation<SportResponseData>) resumableContinuation;
    }
}
