/*
 * Converts a health-data query response into a JSON list of blood-oxygen samples and resumes a
 * waiting coroutine with it. Each returned item becomes a BloodOxygen made of its start time and
 * its "bloodOxygen" integer. The list is serialized through a Moshi adapter for List<BloodOxygen>
 * and wrapped in a HealthResponseData. An empty item list or a failed serialization produces an
 * empty string instead, so every call that reaches the end resumes the continuation.
 */
package almeza;

import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.ApiResponse;
import kotlin.collections.CollectionsKt;
import com.squareup.moshi.Types;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.TypedValueMap;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.BloodOxygen;
import com.hihonor.servicecore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;

public final class BloodOxygenCallback implements SuccessCallback {
    public final CancellableContinuation<HealthResponseData> continuation;

    /**
     * The wildcard continuation is cast to a concrete type. This works because onSuccess only
     * resumes it with a HealthResponseData.
     */
    public BloodOxygenCallback(CancellableContinuation<? super HealthResponseData> continuation) {
        this.continuation = (CancellableContinuation<HealthResponseData>) continuation;
    }

    @Override
    public final void onSuccess(Object response) {
        // A response that is not an ApiResponse fails here with a ClassCastException, and a null
        // one fails the check below.
        ApiResponse apiResponse = (ApiResponse) response;
        Intrinsics.checkNotNullParameter(apiResponse, "sampleDataQueryResponse");
        List<TypedValueMap> items = apiResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(items, "dataList");
        String json;
        if (!items.isEmpty()) {
            Intrinsics.checkNotNullParameter(items, "dataList");
            // The capacity equals the item count, so the list never grows while it is filled.
            ArrayList<BloodOxygen> bloodOxygenList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator<TypedValueMap> it = items.iterator();
            while (it.hasNext()) {
                TypedValueMap typedValueMap = it.next();
                long timestamp = typedValueMap.getStartTime();
                Integer integer = typedValueMap.getInteger("bloodOxygen");
                int bloodOxygen;
                // A sample with no reading is kept with the value 0. For example, start time 1000
                // with no "bloodOxygen" entry gives BloodOxygen(1000, 0).
                if (integer == null) {
                    bloodOxygen = 0;
                } else {
                    Intrinsics.checkNotNullExpressionValue(integer, "sampleData.getInteger(Bl\u2026D_BLOOD_OXYGEN_NAME) ?: 0");
                    bloodOxygen = integer;
                }
                bloodOxygenList.add(new BloodOxygen(timestamp, bloodOxygen));
            }
            // get(0) is in range because the list has one entry per item, and items is non-empty
            // here.
            HosLogger.instance.logDebug("Health -> toBloodOxygenList bloodOxygenList %s", bloodOxygenList.get(0));
            ParameterizedType type = Types.newParameterizedType(List.class, BloodOxygen.class);
            Intrinsics.checkNotNullExpressionValue(type, "newParameterizedType(Lis\u2026 BloodOxygen::class.java)");
            JsonParser2 moshiUtils = JsonParser2.INSTANCE;
            try {
                json = moshiUtils.adapter(type).toJson(bloodOxygenList);
                if (json == null) {
                    json = "";
                }
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                json = "";
            }
        } else {
            HosLogger.instance.logDebug("Health -> getTodayBloodOxygen: data is empty");
            json = "";
        }
        CancellableContinuation<HealthResponseData> pending = this.continuation;
        Result.Companion companion = Result.Companion;
        // Result is an inline class, so passing the bare value resumes with success. The three
        // integers are fixed, and only the JSON varies.
        pending.resumeWith(new HealthResponseData(6, 1, json, 101));
    }
}
