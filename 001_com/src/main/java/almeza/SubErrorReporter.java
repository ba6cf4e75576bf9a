/*
 * Reports a batch of health or sport responses as one analytics event. It picks out the entries
 * whose code is not 1, counts them and serializes a dataType-to-code map of them as JSON. It then
 * sends this together with the request details through HaTrackManagerImpl.
 */
package almeza;

import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.BaseResponseData;
import com.hihonor.servicecore.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class SubErrorReporter {
    public static final SubErrorReporter INSTANCE = new SubErrorReporter();

    public final void reportSubErrors(List<? extends BaseResponseData> data, String requestPkgName, String requestId, Integer code, String type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(requestPkgName, "requestPkgName");
        Intrinsics.checkNotNullParameter(type, "type");
        ArrayList failedList = new ArrayList();
        Iterator iterator = data.iterator();

        // Collects every entry whose code is not 1
        while (iterator.hasNext()) {
            Object item = iterator.next();
            byte keep = 1;
            // A code of exactly 1 marks success, and any other value, such as 0 or 5, counts as a
            // failure.
            if (((BaseResponseData) item).code == 1) {
                keep = 0;
            }

            if (keep != 0) {
                failedList.add(item);
            }
        }

        String subErrorJson = null;
        Number errorSize;
        // errorSize stays null when nothing failed, which also skips the JSON step and leaves both
        // error fields out of the event.
        if (!failedList.isEmpty()) {
            errorSize = failedList.size();
        } else {
            errorSize = null;
        }

        if (errorSize != null) {
            JsonParser2 jsonParser = JsonParser2.INSTANCE;
            // Sizes the map for the number of failures, with a floor of 16.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(failedList, 10)), 16);
            LinkedHashMap errorMap = new LinkedHashMap(capacity);
            for (BaseResponseData item : (ArrayList<BaseResponseData>) failedList) {
                // Entries that share a dataType overwrite each other and keep the last code.
                // Example: codes 1 for x, 5 for a and 7 for b give error_code_size 2 and
                // sub_error_list {"a":5,"b":7}.
                Pair pair = TuplesKt.to(item.getDataType(), item.code);
                errorMap.put(pair.getFirst(), pair.getSecond());
            }

            try {
                // A null result or a serialization exception yields an empty string, so
                // sub_error_list is then sent empty rather than left out.
                String json = jsonParser.adapter(HashMap.class).toJson(errorMap);
                if (json == null) {
                    json = "";
                }
                subErrorJson = json;
            } catch (Exception exception) {
                LogHelper.logError("toJson,error Exception!", exception, Logger.Companion, "MoshiUtils");
                subErrorJson = "";
            }
        }

        String moduleId;
        // Request type "2" is reported under the sport module, and every other type under the
        // health module.
        if (Intrinsics.areEqual(type, "2")) {
            moduleId = "sport_module";
        } else {
            moduleId = "health_module";
        }

        Intrinsics.checkNotNullParameter(requestPkgName, "requestPkgName");
        Intrinsics.checkNotNullParameter("2", "stage");
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        eventParams.put("stage", "2");
        eventParams.put("media_app_id", requestPkgName);
        eventParams.put("module_id", moduleId);
        // A null requestId or code is left out of the event rather than being sent as text.
        if (requestId != null) {
            eventParams.put("request_id", requestId);
        }
        eventParams.put("request_type", type);
        if (code != null) {
            eventParams.put("code", String.valueOf(code.intValue()));
        }
        if (errorSize != null) {
            eventParams.put("error_code_size", String.valueOf(errorSize.intValue()));
        }
        if (subErrorJson != null) {
            eventParams.put("sub_error_list", subErrorJson);
        }
        Intrinsics.checkNotNullParameter("882103020007", "eventId");
        Intrinsics.checkNotNullParameter("", "sourceType");
        Intrinsics.checkNotNullParameter(eventParams, "map");
        HaTrackManagerImpl.INSTANCE.trackEvent(1, "882103020007", "", eventParams);
    }
}
