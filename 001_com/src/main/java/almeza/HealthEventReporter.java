package almeza;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class HealthEventReporter {

    public static final HealthEventReporter INSTANCE = new HealthEventReporter();

    /**
     * Bits 8, 16 and 32 of i set requestId, str4 and num to null. The last two reportEvent
     * arguments are always null on this path.
     */
    public static void reportEventWithDefaults(String str, String str2, String str3, String requestId, String str4, Integer num, int i) {
        if ((i & 8) != 0) {
            requestId = null;
        }
        if ((i & 16) != 0) {
            str4 = null;
        }
        if ((i & 32) != 0) {
            num = null;
        }
        INSTANCE.reportEvent(str, str2, str3, requestId, str4, num, null, null);
    }

    /**
     * Optional fields that are null are left out of the event, not sent as empty values. For
     * example, num 5 adds "code"="5".
     */
    public final void reportEvent(String requestPkgName, String stage, String moduleId, String str, String str2, Integer num, Integer num2, String str3) {
        Intrinsics.checkNotNullParameter(requestPkgName, "requestPkgName");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(moduleId, "moduleId");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("stage", stage);
        linkedHashMap.put("media_app_id", requestPkgName);
        linkedHashMap.put("module_id", moduleId);
        if (str != null) {
            linkedHashMap.put("request_id", str);
        }
        if (str2 != null) {
            linkedHashMap.put("request_type", str2);
        }
        if (num != null) {
            linkedHashMap.put("code", String.valueOf(num.intValue()));
        }
        if (num2 != null) {
            linkedHashMap.put("error_code_size", String.valueOf(num2.intValue()));
        }
        if (str3 != null) {
            linkedHashMap.put("sub_error_list", str3);
        }
        HaTrackManagerImpl.INSTANCE.trackEvent(1, "882103020007", "", linkedHashMap);
    }
}
