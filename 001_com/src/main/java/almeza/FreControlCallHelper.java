/*
 * Resolves a content provider URI from a map of package and path entries, calls that provider with
 * the given data, and records the outcome as a tracking event. When no URI can be built, it
 * reports code 1002 without calling anything. Otherwise the code comes from the provider's reply
 * bundle. It is 1002 when the reply is null or lacks a code, and 40009 when the call throws.
 */
package almeza;

import android.os.BaseBundle;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FreControlCallHelper implements MapCallback {

    public final void reportControlError(String uri, int code) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // notice_pkg holds the whole URI, or the text "uri is null", and not only a package name.
        params.put("notice_pkg", uri);
        params.put("code", String.valueOf(code));
        HaTrackManagerImpl.INSTANCE.trackEvent(1, "882104010005", "", params);
    }

    @Override // almeza.MapCallback
    public final void onResult(Map<String, String> cpMap, String data) {
        String uri;
        String reportedUri;
        Intrinsics.checkNotNullParameter(cpMap, "cpMap");
        Intrinsics.checkNotNullParameter(data, "data");
        String noticePkg = cpMap.get("noticePkg");
        String cpPath = cpMap.get("cpPath");
        HosLogger.instance.logInfo("FreControlCallHelperImpl->  cpMap:noticePkg=" + noticePkg + " cpPath=" + cpPath);
        boolean isUriEmpty = true;
        // noticePkg takes priority over cpPath, so noticePkg a.b yields the
        // a.b.ContentProviderForHos authority. cpPath is appended to the scheme only when
        // noticePkg is null or empty.
        if (!(noticePkg == null || noticePkg.length() == 0)) {
            uri = "content://" + noticePkg + ".ContentProviderForHos";
        } else if (cpPath == null || cpPath.length() == 0) {
            uri = null;
        } else {
            uri = StringConcat.concat("content://", cpPath);
        }
        HosLogger hosLogger = HosLogger.instance;
        hosLogger.logInfo(StringConcat.concat("FreControlCallHelperImpl->  callControlInfoResult uri=", uri));
        if (uri != null && uri.length() != 0) {
            isUriEmpty = false;
        }
        int code = 1002;
        if (isUriEmpty) {
            if (uri == null) {
                reportedUri = "uri is null";
            } else {
                reportedUri = uri;
            }
            reportControlError(reportedUri, 1002);
            return;
        }
        try {
            BaseBundle result = ContentProviderHelper.INSTANCE.callProvider(GlobalConfigKt.getHosGlobalContext(), uri, data);
            if (result != null) {
                code = result.getInt("code", 1002);
            }
        } catch (Exception e) {
            hosLogger.logWarning(ExceptionMessages.appendMessage(e, StringBuilderFactory.create("FreControlCallHelperImpl->  callControlInfoResult error=")));
            code = 40009;
        }
        // Reached on every path that called the provider, so each attempt produces exactly one
        // event.
        reportControlError(uri, code);
    }
}
