/*
 * Turns an asynchronous sample query result into the JSON payload that a suspended coroutine is
 * waiting for. onSuccess reads only the first item of the response. It builds an
 * ActionHoursStatistics from that item's start time and its "sumValue" integer, serializes it to
 * JSON, and resumes the stored continuation with a SportResponseData carrying the JSON. An empty
 * item list, a null serialization and a serialization exception each yield an empty JSON string
 * rather than an error, so the waiting coroutine still gets data in those cases.
 */
package almeza;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.ActionHoursStatistics;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

public final class ActiveHoursCallback implements SuccessCallback {
    /**
     * Coroutine suspended until the query answers; the constructor narrows its wildcard type so
     * that resumeWith accepts a SportResponseData.
     */
    public final CancellableContinuation<SportResponseData> continuation;

    public ActiveHoursCallback(CancellableContinuation<? super SportResponseData> cancellableContinuation) {
        this.continuation = (CancellableContinuation<SportResponseData>) cancellableContinuation;
    }

    @Override
    public final void onSuccess(Object response) {
        ApiResponse sampleDataQueryResponse = (ApiResponse) response;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        List dataList = sampleDataQueryResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        String statisticsJson;
        // Only element 0 is read; any further items in the list are ignored.
        if (!dataList.isEmpty()) {
            Object first = dataList.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "dataList[0]");
            TypedValueMap sampleData = (TypedValueMap) first;
            Intrinsics.checkNotNullParameter(sampleData, "sampleData");
            long timestamp = sampleData.getStartTime();
            Integer storedSum = sampleData.getInteger("sumValue");
            // A missing "sumValue" counts as 0, so a sample with start time 1000 and no sum
            // becomes statistics (1000, 0).
            int sumValue = storedSum == null ? 0 : storedSum.intValue();
            ActionHoursStatistics sportData = new ActionHoursStatistics(timestamp, sumValue);
            HosLogger.instance.logDebug("Sport -> toActiveHoursStatistic actionHoursStatistics %s", sportData);
            JsonParser2 jsonParser = JsonParser2.INSTANCE;
            try {
                // A null result and a thrown exception both collapse to "", and the exception is
                // only logged.
                statisticsJson = jsonParser.getAdapter(ActionHoursStatistics.class).toJson(sportData);
                if (statisticsJson == null) {
                    statisticsJson = "";
                }
            } catch (Exception error) {
                LogHelper.logError("toJson,error Exception!", error, Logger.Companion, "MoshiUtils");
                statisticsJson = "";
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getActiveHoursStatistic: data is empty");
            statisticsJson = "";
        }
        Continuation resultContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Reached on both the empty and the non-empty path, so the caller receives a
        // SportResponseData whose JSON may be empty.
        resultContinuation.resumeWith(new SportResponseData(103, 1, statisticsJson, 101));
    }
}
