/*
 * Turns a successful sample-data query into a JSON list of exercise intervals and resumes a
 * suspended coroutine with it. Each item becomes an ExerciseLength holding start time, end time
 * and motionType. The list is serialized with a Moshi adapter, and the continuation is resumed
 * once with a SportResponseData carrying that JSON. Empty data or a serialization failure produces
 * an empty JSON string instead of an error.
 */
package almeza;

import com.ixdario.fido.asmapi.ApiResponse;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.collections.CollectionsKt;
import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.TypedValueMap;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.squareup.moshi.Types;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.ExerciseLength;
import com.hihonor.servicecore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;

public final class SportStrengthCallback implements SuccessCallback {
    public final CancellableContinuation<SportResponseData> continuation;

    public SportStrengthCallback(CancellableContinuation<? super SportResponseData> continuation) {
        this.continuation = (CancellableContinuation<SportResponseData>) continuation;
    }

    @Override // com.ixdario.fido.asmapi.SuccessCallback
    public final void onSuccess(Object response) {
        String json;
        ApiResponse sampleDataQueryResponse = (ApiResponse) response;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        final List<TypedValueMap> items = sampleDataQueryResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(items, "dataList");
        if (!items.isEmpty()) {
            Intrinsics.checkNotNullParameter(items, "dataList");
            // The initial capacity is the list size for collections and 10 otherwise.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator it = items.iterator();
            while (it.hasNext()) {
                TypedValueMap sampleData = (TypedValueMap) it.next();
                long startTime = sampleData.getStartTime();
                long endTime = sampleData.getEndTime();
                // A missing motionType becomes 0. For example, an item with times 1000 and 5000
                // and no motionType maps to ExerciseLength(1000, 5000, 0).
                Integer integer = sampleData.getInteger("motionType");
                arrayList.add(new ExerciseLength(startTime, endTime, integer == null ? 0 : integer.intValue()));
            }
            // Index 0 exists because this branch runs only for a non-empty list.
            HosLogger.instance.logDebug("Sport -> toStrengthSimpledList strengthSimpledList %s", arrayList.get(0));
            // The List<ExerciseLength> type lets the adapter write the whole list as a single JSON
            // array.
            ParameterizedType parameterizedType = Types.newParameterizedType(List.class, ExerciseLength.class);
            Intrinsics.checkNotNullExpressionValue(parameterizedType, "newParameterizedType(Lis…erciseLength::class.java)");
            JsonParser2 parser = JsonParser2.INSTANCE;
            try {
                json = parser.adapter(parameterizedType).toJson(arrayList);
                // A null from toJson is replaced with an empty string, so the response never
                // carries null JSON.
                if (json == null) {
                    json = "";
                }
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                json = "";
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getStrengthSimpled: data is empty");
            json = "";
        }
        // The arguments 106, 1 and 101 are fixed; only the JSON payload changes.
        this.continuation.resumeWith(new SportResponseData(106, 1, json, 101));
    }
}
