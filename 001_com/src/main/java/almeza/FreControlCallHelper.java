package almeza;

import android.os.BaseBundle;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends control data to a content provider chosen from cpMap and reports the outcome code as a
 * tracking event.
 */
public final class FreControlCallHelper implements MapCallback {

    public final void reportControlError(String uri, int code) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("notice_pkg", uri);
        linkedHashMap.put("code", String.valueOf(code));
        HaTrackManagerImpl.INSTANCE.trackEvent(1, "882104010005", "", linkedHashMap);
    }

    @Override // almeza.MapCallback
    public final void onResult(Map<String, String> cpMap, String data) {
        String valueOf;
        String stringPlus;
        Intrinsics.checkNotNullParameter(cpMap, "cpMap");
        Intrinsics.checkNotNullParameter(data, "data");
        String str = cpMap.get("noticePkg");
        String str2 = cpMap.get("cpPath");
        HosLogger.instance.logInfo("FreControlCallHelperImpl->  cpMap:noticePkg=" + ((Object) str) + " cpPath=" + ((Object) str2));
        boolean z = true;
        if (!(str == null || str.length() == 0)) {
            valueOf = "content://" + str + ".ContentProviderForHos";
        } else if (str2 == null || str2.length() == 0) {
            valueOf = null;
        } else {
            valueOf = StringConcat.concat("content://", str2);
        }
        HosLogger hosLogger = HosLogger.instance;
        hosLogger.logInfo(StringConcat.concat("FreControlCallHelperImpl->  callControlInfoResult uri=", valueOf));
        if (valueOf != null && valueOf.length() != 0) {
            z = false;
        }
        // 1002 is reported when no URI can be built, and also when the provider returns null or
        // its bundle has no "code".
        int i = 1002;
        if (z) {
            if (valueOf == null) {
                stringPlus = "uri is null";
            } else {
                stringPlus = valueOf;
            }
            reportControlError(stringPlus, 1002);
            return;
        }
        try {
            BaseBundle bundleCallProvider = ContentProviderHelper.INSTANCE.callProvider(GlobalConfigKt.getHosGlobalContext(), valueOf, data);
            if (bundleCallProvider != null) {
                i = bundleCallProvider.getInt("code", 1002);
            }
        } catch (Exception e) {
            hosLogger.logWarning(ExceptionMessages.appendMessage(e, StringBuilderFactory.create("FreControlCallHelperImpl->  callControlInfoResult error=")));
            // A failing provider call is reported as 40009 instead of being rethrown.
            i = 40009;
        }
        reportControlError(valueOf, i);
    }
}
