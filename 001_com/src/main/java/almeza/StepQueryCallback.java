/*
 * Handles a successful step-data query by turning each returned sample into a Step with its start
 * time, end time and step count. It serializes that list to JSON with Moshi and resumes the
 * waiting coroutine with a SportResponseData that carries the JSON.
 */
package almeza;

import com.ixdario.fido.asmapi.SuccessCallback;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.squareup.moshi.Types;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.Step;
import com.hihonor.servicecore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;

public final class StepQueryCallback implements SuccessCallback {
    public final CancellableContinuation<SportResponseData> callback;

    public StepQueryCallback(CancellableContinuation<? super SportResponseData> continuation) {
        this.callback = (CancellableContinuation<SportResponseData>) continuation;
    }

    @Override
    public final void onSuccess(Object result) {
        ApiResponse response = (ApiResponse) result;
        Intrinsics.checkNotNullParameter(response, "sampleDataQueryResponse");
        List dataList = response.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        String json;
        // An empty item list skips conversion and resumes with an empty JSON string but the same
        // success fields.
        if (!dataList.isEmpty()) {
            Intrinsics.checkNotNullParameter(dataList, "dataList");
            // The capacity equals the list size, since collectionSizeOrDefault uses the default of
            // 10 only for iterables that are not Collections.
            ArrayList steps = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataList, 10));
            for (TypedValueMap sampleData : (List<TypedValueMap>) dataList) {
                long startTime = sampleData.getStartTime();
                long endTime = sampleData.getEndTime();
                Integer stepValue = sampleData.getInteger("step");
                int stepCount;
                // A missing step field counts as zero steps rather than dropping the sample.
                if (stepValue == null) {
                    stepCount = 0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(stepValue, "sampleData.getInteger(St\u2026eld.FIELD_STEP_NAME) ?: 0");
                    stepCount = stepValue;
                }

                steps.add(new Step(startTime, endTime, stepCount));
            }

            // Only the first converted Step is logged; the list is non-empty here, so get(0)
            // cannot fail.
            HosLogger.instance.logDebug("Sport -> toStepSimpledList stepSimpledList %s", steps.get(0));
            // Moshi needs the parameterized List<Step> type to choose an adapter for the element
            // class.
            ParameterizedType type = Types.newParameterizedType(List.class, Step.class);
            Intrinsics.checkNotNullExpressionValue(type, "newParameterizedType(Lis\u2026s.java, Step::class.java)");
            JsonParser2 jsonParser = JsonParser2.INSTANCE;

            try {
                json = jsonParser.adapter(type).toJson(steps);
                // Both a null result and a serialization exception collapse to an empty string, so
                // the response always gets a non-null JSON.
                if (json == null) {
                    json = "";
                }
            } catch (Exception exception) {
                LogHelper.logError("toJson,error Exception!", exception, Logger.Companion, "MoshiUtils");
                json = "";
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getStepSimpled: data is empty");
            json = "";
        }

        Continuation continuation = this.callback;
        Result.Companion companion = Result.Companion;
        // The fields are the constant 107, 1, the JSON and 101, and they are the same for empty
        // and non-empty data.
        continuation.resumeWith(new SportResponseData(107, 1, json, 101));
    }
}
