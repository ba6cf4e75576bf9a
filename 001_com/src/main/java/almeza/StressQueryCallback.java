/*
 * The success side of a stress query. It turns each returned record into a StressDetail,
 * serialises the list to a JSON array with Moshi, and resumes the waiting coroutine with it. An
 * empty result and a serialisation failure both resume with an empty payload and the same 1 and
 * 101 codes. Callers can therefore tell them apart only by the empty string.
 */
package almeza;

import com.ixdario.fido.asmapi.ApiResponse;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.collections.CollectionsKt;
import com.ixdario.fido.asmapi.JsonParser2;
import com.squareup.moshi.Types;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.StressDetail;
import com.hihonor.servicecore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;

public final class StressQueryCallback implements SuccessCallback {
    public final CancellableContinuation<HealthResponseData> continuation;

    public StressQueryCallback(CancellableContinuation<? super HealthResponseData> continuation) {
        this.continuation = (CancellableContinuation<HealthResponseData>) continuation;
    }

    @Override
    public final void onSuccess(Object response) {
        int score;
        int grade;
        String stressJson;
        // Any other response type throws ClassCastException here.
        ApiResponse apiResponse = (ApiResponse) response;
        List<TypedValueMap> dataList = apiResponse.getItems();
        if (!dataList.isEmpty()) {
            // Presized to the record count; collectionSizeOrDefault uses 10 only when the argument
            // is not a Collection.
            ArrayList stressList = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataList, 10));
            for (TypedValueMap typedValueMap : dataList) {
                long timestamp = typedValueMap.getStartTime();
                // A missing score or grade defaults to 0. For example, a record with score 40 and
                // no grade becomes StressDetail(startTime, 40, 0).
                Integer scoreValue = typedValueMap.getInteger("score");
                if (scoreValue == null) {
                    score = 0;
                } else {
                    score = scoreValue.intValue();
                }
                Integer gradeValue = typedValueMap.getInteger("grade");
                if (gradeValue == null) {
                    grade = 0;
                } else {
                    grade = gradeValue.intValue();
                }
                stressList.add(new StressDetail(timestamp, score, grade));
            }
            // Only the first entry is logged; the list cannot be empty here.
            HosLogger.instance.logDebug("Health -> toStressList stressList %s", stressList.get(0));
            // The List<StressDetail> type lets Moshi build an adapter that serialises each element
            // as a StressDetail.
            ParameterizedType parameterizedType = Types.newParameterizedType(List.class, StressDetail.class);
            JsonParser2 jsonParser = JsonParser2.INSTANCE;
            try {
                String json = jsonParser.adapter(parameterizedType).toJson(stressList);
                // A null JSON string is normalised to empty.
                if (json == null) {
                    json = "";
                }
                stressJson = json;
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                stressJson = "";
            }
            CancellableContinuation<HealthResponseData> cont = this.continuation;
            Result.Companion companion = Result.Companion;
            // Resumes with codes 1 and 101 and the serialised list; the leading 8 matches the
            // failure callback.
            cont.resumeWith(new HealthResponseData(8, 1, stressJson, 101));
            return;
        }
        HosLogger.instance.logDebug("Health -> getTodayStress: data is empty");
        CancellableContinuation<HealthResponseData> emptyCont = this.continuation;
        Result.Companion emptyCompanion = Result.Companion;
        emptyCont.resumeWith(new HealthResponseData(8, 1, "", 101));
    }
}
