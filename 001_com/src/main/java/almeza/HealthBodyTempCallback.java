/*
 * Turns a health sample query response into a body-temperature result for a suspended coroutine.
 * onSuccess reads the first sample, builds a BodyTemp, serializes it to JSON and resumes the
 * continuation with a HealthResponseData carrying that JSON. Every path resumes with the same
 * fixed values 5, 1 and 101, including an empty list and a serialization error. Failures show only
 * as an empty JSON string.
 */
package almeza;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.BodyTemp;
import com.hihonor.servicecore.utils.Logger;

import java.util.List;

import kotlin.Result;

public final class HealthBodyTempCallback implements SuccessCallback {
    public final Continuation<HealthResponseData> continuation;

    public HealthBodyTempCallback(Continuation<? super HealthResponseData> continuation) {
        this.continuation = (Continuation<HealthResponseData>) continuation;
    }

    @Override
    public final void onSuccess(Object result) {
        // onSuccess expects an ApiResponse; any other object fails this cast with a
        // ClassCastException.
        ApiResponse pagedResult = (ApiResponse) result;
        String bodyTempJson;
        Intrinsics.checkNotNullParameter(pagedResult, "sampleDataQueryResponse");
        List<TypedValueMap> dataList = pagedResult.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        if (!dataList.isEmpty()) {
            // Only the first item is used and any further samples are ignored, so the order
            // returned by getItems decides which reading is reported.
            TypedValueMap sampleData = dataList.get(0);
            Intrinsics.checkNotNullExpressionValue(sampleData, "dataList[0]");
            long time = sampleData.getStartTime();
            Float temperature = sampleData.getFloat("temperature");
            // Missing fields fall back to defaults instead of failing. For example, a sample with
            // no temperatureType yields BodyTemp(time, temperature, 0), and one with no
            // temperature stores 0.0.
            float temperatureValue = temperature == null ? 0.0F : temperature.floatValue();
            Integer temperatureType = sampleData.getInteger("temperatureType");
            int temperatureTypeValue = temperatureType == null ? 0 : temperatureType.intValue();
            BodyTemp bodyTemp = new BodyTemp(time, temperatureValue, temperatureTypeValue);
            HosLogger.instance.logDebug("Health -> toBodyTemperature bodyTemp %s", bodyTemp);
            JsonParser2 moshiUtils = JsonParser2.INSTANCE;
            try {
                bodyTempJson = moshiUtils.getAdapter(BodyTemp.class).toJson(bodyTemp);
                // A null from the adapter and a thrown exception both collapse to "", the same
                // value as the empty-list branch.
                if (bodyTempJson == null) {
                    bodyTempJson = "";
                }
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                bodyTempJson = "";
            }
        } else {
            HosLogger.instance.logDebug("Health -> getEveryBodyTemperature: data is empty");
            bodyTempJson = "";
        }
        HealthResponseData healthResponseData = new HealthResponseData(5, 1, bodyTempJson, 101);
        this.continuation.resumeWith(healthResponseData);
    }
}
