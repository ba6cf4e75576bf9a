/*
 * Receives a sample-data query response, turns each returned item into an ActionHours record and
 * resumes a suspended coroutine with a SportResponseData. That SportResponseData carries the
 * records serialized as a JSON list. The callback holds only the continuation handed to its
 * constructor and resumes it from onSuccess. An empty item list and a failed serialization both
 * yield an empty JSON string instead of an exception.
 */
package almeza;

import kotlin.collections.CollectionsKt;
import com.squareup.moshi.Types;
import kotlinx.coroutines.CancellableContinuation;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.SuccessCallback;
import com.ixdario.fido.asmapi.TypedValueMap;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport.ActionHours;
import com.hihonor.servicecore.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;

public final class SportDataCallback2 implements SuccessCallback {
    /**
     * Continuation of the suspended caller; it is resumed with the built response and must not be
     * resumed a second time.
     */
    public final CancellableContinuation<SportResponseData> continuation;

    public SportDataCallback2(CancellableContinuation<? super SportResponseData> resultContinuation) {
        // Unchecked cast that narrows the wildcard type so resumeWith can be given a
        // SportResponseData.
        this.continuation = (CancellableContinuation<SportResponseData>) resultContinuation;
    }

    // Converts the sampled active hours to JSON and resumes the waiting coroutine with it.
    @Override // com.ixdario.fido.asmapi.SuccessCallback
    public final void onSuccess(Object response) {
        ApiResponse sampleDataQueryResponse = (ApiResponse) response;
        Intrinsics.checkNotNullParameter(sampleDataQueryResponse, "sampleDataQueryResponse");
        // The items of the response are the sampled records; a null list fails the following null
        // check at once.
        List dataList = sampleDataQueryResponse.getItems();
        Intrinsics.checkNotNullExpressionValue(dataList, "dataList");
        String json = "";
        if (!dataList.isEmpty()) {
            Intrinsics.checkNotNullParameter(dataList, "dataList");
            // Capacity equals the list size, because collectionSizeOrDefault returns the real size
            // for any Collection and uses 10 only for other iterables.
            ArrayList activeHours = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataList, 10));
            Iterator it = dataList.iterator();
            while (it.hasNext()) {
                TypedValueMap typedValueMap = (TypedValueMap) it.next();
                long timestamp = typedValueMap.getStartTime();
                Integer duration = typedValueMap.getInteger("duration");
                // A missing duration or status becomes 0 rather than failing; for example, an item
                // holding only status 2 yields duration 0 and status 2.
                int durationValue = duration == null ? 0 : duration.intValue();
                Integer status = typedValueMap.getInteger("status");
                activeHours.add(new ActionHours(timestamp, durationValue, status == null ? 0 : status.intValue()));
            }
            // Only the first record is logged; the list is known to be non-empty here.
            HosLogger.instance.logDebug("Sport -> toActiveHoursSimpledList activeHoursSimpledList %s", (ActionHours) activeHours.get(0));
            // Moshi needs the full List<ActionHours> type to choose an adapter for the generic
            // list.
            ParameterizedType typeNewParameterizedType = Types.newParameterizedType(List.class, ActionHours.class);
            Intrinsics.checkNotNullExpressionValue(typeNewParameterizedType, "newParameterizedType(Lis… ActionHours::class.java)");
            try {
                json = JsonParser2.INSTANCE.adapter(typeNewParameterizedType).toJson(activeHours);
                // A null result or a thrown exception falls back to an empty string, the same
                // value used when there is no data, so the response never carries null JSON.
                if (json == null) {
                    json = "";
                }
            } catch (Exception e) {
                LogHelper.logError("toJson,error Exception!", e, Logger.Companion, "MoshiUtils");
                json = "";
            }
        } else {
            HosLogger.instance.logDebug("Sport -> getActiveHoursSimpled: data is empty");
        }
        // The response pairs fixed numeric fields with the JSON; passing it directly to resumeWith
        // resumes the coroutine with it as a successful value.
        this.continuation.resumeWith(new SportResponseData(108, 1, json, 101));
    }
}
