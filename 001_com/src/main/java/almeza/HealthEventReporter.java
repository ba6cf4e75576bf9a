package almeza;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class HealthEventReporter {

    public static final HealthEventReporter INSTANCE = new HealthEventReporter();

    /**
     * Bits 8, 16 and 32 of defaultsMask set requestId, requestType and code to null. The last two reportEvent
     * arguments are always null on this path.
     */
    public static void reportEventWithDefaults(String requestPkgName, String stage, String moduleId, String requestId, String requestType, Integer code, int defaultsMask) {
        if ((defaultsMask & 8) != 0) {
            requestId = null;
        }
        if ((defaultsMask & 16) != 0) {
            requestType = null;
        }
        if ((defaultsMask & 32) != 0) {
            code = null;
        }
        INSTANCE.reportEvent(requestPkgName, stage, moduleId, requestId, requestType, code, null, null);
    }

    /**
     * Optional fields that are null are left out of the event, not sent as empty values. For
     * example, code 5 adds "code"="5".
     */
    public final void reportEvent(String requestPkgName, String stage, String moduleId, String requestId, String requestType, Integer code, Integer errorCodeSize, String subErrorList) {
        Intrinsics.checkNotNullParameter(requestPkgName, "requestPkgName");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("stage", stage);
        linkedHashMap.put("media_app_id", requestPkgName);
        linkedHashMap.put("module_id", moduleId);
        if (requestId != null) {
            linkedHashMap.put("request_id", requestId);
        }
        if (requestType != null) {
            linkedHashMap.put("request_type", requestType);
        }
        if (code != null) {
            linkedHashMap.put("code", String.valueOf(code.intValue()));
        }
        if (errorCodeSize != null) {
            linkedHashMap.put("error_code_size", String.valueOf(errorCodeSize.intValue()));
        }
        if (subErrorList != null) {
            linkedHashMap.put("sub_error_list", subErrorList);
        }
        HaTrackManagerImpl.INSTANCE.trackEvent(1, "882103020007", "", linkedHashMap);
    }
}
