/*
 * Obtains a device identifier and caches it in the static udid field. getUdid returns the cached
 * value when it is non-empty. Otherwise it asks a UdidProvider for a primary value, then for a
 * fallback value when the primary is null or throws. It stores the result, or an empty string, and
 * logs the elapsed time. Exceptions from either provider call are logged and treated as null, and
 * any other throwable is logged before the current udid is returned.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.servicecore.utils.LogUtils;

public final class UdidHelper {

    public static String udid = "";
    public static final UdidHelper INSTANCE = new UdidHelper();

    public static String cachedId = "";

    public final String getUdid() {
        Object primaryResult;
        Object result;
        // Only a non-empty value counts as cached, so a lookup that yielded "" is retried on the
        // next call.
        if (udid.length() > 0) {
            return udid;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            UdidProvider udidProvider = new UdidProvider();
            Intrinsics.checkNotNullParameter("ServiceCoreReflect", "tag");
            Intrinsics.checkNotNullParameter(udidProvider, "getFAction");
            Object fallbackResult = null;
            try {
                primaryResult = udidProvider.getPrimary();
            } catch (Exception e) {
                LogUtils.Facade.error("toDoActionSafely->%s->e:%s", "ServiceCoreReflect", e.getMessage());
                LogUtils.Facade.error(e);
                primaryResult = null;
            }
            // Fall back to the secondary action when the primary one yields nothing.
            if (primaryResult == null) {
                try {
                    fallbackResult = udidProvider.getFallback();
                } catch (Exception e) {
                    LogUtils.Facade.error("toDoActionSafely->%s->e:%s", "ServiceCoreReflect", e.getMessage());
                    LogUtils.Facade.error(e);
                }
                if (fallbackResult == null) {
                    result = "";
                } else {
                    result = fallbackResult;
                }
            } else {
                result = primaryResult;
            }
            // A non-String result throws ClassCastException here. The outer catch logs it and
            // leaves udid unchanged.
            udid = (String) result;
            long currentTimeMillis2 = System.currentTimeMillis();
            // The elapsed time covers both provider calls when the fallback runs.
            HosLogger.instance.logInfo("getUDID:%s, time:%s", udid, Long.valueOf(currentTimeMillis2 - currentTimeMillis));
        } catch (Throwable throwable) {
            HosLogger.instance.logWarning("getUDID error");
            HosLogger.instance.logException(throwable);
        }
        return udid;
    }
}
