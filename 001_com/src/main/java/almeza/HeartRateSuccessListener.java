package almeza;

import com.ixdario.fido.asmapi.bq3;
import com.ixdario.fido.asmapi.fy;
import com.ixdario.fido.asmapi.gj0;
import com.ixdario.fido.asmapi.l84;
import com.ixdario.fido.asmapi.mb3;
import com.ixdario.fido.asmapi.qn4;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.StaticHeartRate;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

/**
 * Converts a sample query result into resting heart rate JSON and resumes the continuation. Empty
 * data and serialization errors both resume with an empty string rather than an exception.
 */
public final class HeartRateSuccessListener<TResult> implements bq3 {
    public final fy<HealthResponseData> continuation;

    public HeartRateSuccessListener(fy<? super HealthResponseData> continuation) {
        this.continuation = (fy<HealthResponseData>) continuation;
    }

    @Override
    public final void onSuccess(Object result) {
        l84 sampleDataQueryResponse = (l84) result;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        List dataList = sampleDataQueryResponse.a();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        String responseStr;
        if (!dataList.isEmpty()) {
            // Only the first sample is used; any further entries are ignored.
            Object firstItem = dataList.get(0);
            Intrinsics.checkNotNullExpressionValue(firstItem, "dataList[0]");
            qn4 sampleData = (qn4) firstItem;
            Intrinsics.checkNotNullParameter(sampleData, "sampleData");
            long startTime = sampleData.d();
            Integer integer = sampleData.l("maxRestingValue");
            // A missing value is reported as 0, so a real 0 cannot be told apart from an absent
            // one.
            int maxResting = integer == null ? 0 : integer.intValue();
            Integer integer2 = sampleData.l("minRestingValue");
            int minResting = integer2 == null ? 0 : integer2.intValue();
            Integer integer3 = sampleData.l("restingAveValue");
            int restingAverage = integer3 == null ? 0 : integer3.intValue();
            StaticHeartRate staticHeartRate = new StaticHeartRate(startTime, maxResting, minResting, restingAverage);
            HosLogger.instance.logDebug("Health -> toHeartHealth staticHeartRate %s", staticHeartRate);
            mb3 jsonParser = mb3.a;
            try {
                responseStr = jsonParser.b(StaticHeartRate.class).toJson(staticHeartRate);
                if (responseStr == null) {
                    responseStr = "";
                }
            } catch (Exception e) {
                // A serialization error is logged and yields an empty string, the same result as
                // an empty list.
                LogHelper.logException("toJson,error Exception!", e, Logger.INSTANCE, "MoshiUtils");
                responseStr = "";
            }
        } else {
            HosLogger.instance.logDebug("Health -> getTodayHeartHealth: data is empty");
            responseStr = "";
        }
        gj0 cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Empty data and a failed serialization produce identical responses here.
        cancellableContinuation.resumeWith(new HealthResponseData(7, 1, responseStr, 101));
    }
}
