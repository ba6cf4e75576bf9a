/*
 * Converts a successful calorie sample query into a JSON array of CalorieDay entries and resumes
 * the waiting coroutine with it. Each returned item becomes one CalorieDay from its start time and
 * calorieKal value. The list is serialized through JsonParser2 with a List<CalorieDay> type and
 * wrapped in a SportResponseData. Empty data and a serialization failure both give an empty
 * payload, but the response still carries the success values 1 and 101.
 */
package almeza;

import com.ixdario.fido.asmapi.ApiResponse;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.squareup.moshi.Types;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.CalorieDay;
import com.hihonor.servicecore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;

public final class CalorieListSuccessListener implements SuccessCallback {

    public final CancellableContinuation<SportResponseData> continuation;

    @Override // com.ixdario.fido.asmapi.SuccessCallback
    public final void onSuccess(Object result) {
        String payload;
        ApiResponse sampleDataQueryResponse = (ApiResponse) result;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        List<TypedValueMap> items = sampleDataQueryResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(items, "dataList");
        if (!items.isEmpty()) {
            Intrinsics.checkNotNullParameter(items, "dataList");
            // Sized to the item count up front, because collectionSizeOrDefault returns the
            // collection's own size and uses 10 only for non-collections.
            ArrayList calorieDays = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator<TypedValueMap> it = items.iterator();
            while (it.hasNext()) {
                TypedValueMap next = it.next();
                long timestamp = next.getStartTime();
                Integer calories = next.getInteger("calorieKal");
                // A sample without calorieKal counts as 0. For example, values 120 and missing
                // give CalorieDay(t1, 120) and CalorieDay(t2, 0).
                if (calories == null) {
                    calories = 0;
                }
                Intrinsics.checkNotNullExpressionValue(calories, "sampleData.getInteger(Ca…d.FIELD_CALORIE_KAL) ?: 0");
                calorieDays.add(new CalorieDay(timestamp, calories.intValue()));
            }
            // get(0) cannot fail here because the empty case took the other branch.
            HosLogger.instance.logDebug("Sport -> toCalorieSimpledList calorieSimpledList %s", calorieDays.get(0));
            // Builds the List<CalorieDay> type so the adapter knows each element's class when it
            // writes the array.
            ParameterizedType typeNewParameterizedType = Types.newParameterizedType(List.class, CalorieDay.class);
            Intrinsics.checkNotNullExpressionValue(typeNewParameterizedType, "newParameterizedType(Lis…, CalorieDay::class.java)");
            JsonParser2 jsonParser = JsonParser2.INSTANCE;
            try {
                String json = jsonParser.adapter(typeNewParameterizedType).toJson(calorieDays);
                if (json == null) {
                    json = "";
                }
                payload = json;
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                payload = "";
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getCaloriesSimpled: data is empty");
            payload = "";
        }
        // Resumed exactly once per call, even with an empty payload, because a second resume of
        // the same continuation throws.
        this.continuation.resumeWith(new SportResponseData(105, 1, payload, 101));
    }

    public CalorieListSuccessListener(CancellableContinuation<? super SportResponseData> resumableContinuation) {
        this.continuation = (CancellableContinuation<SportResponseData>) resumableContinuation;
    }
}
