/*
 * Decides whether a click from a calling app should be intercepted for an install. doExecuteMethod
 * parses callPkgParam as Resource JSON, takes the first recall entry of type "2", and checks
 * whether that entry's app package is installed. Every return is a CPResponse with status 200:
 * result code "200" means intercept, and "400004" means no intercept. Malformed or missing JSON is
 * treated as having no resource, which leads to the no-intercept answer.
 */
package almeza;

import android.content.Context;

import com.ixdario.fido.asmapi.HonorMarketVersion;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.provider.model.CPResponse;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForAGSdk;
import com.hihonor.hosmananger.recall.data.bean.RecallInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallListInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;
import com.hihonor.servicecore.utils.HonorCardUtils;

import java.util.Iterator;

public final class InstallCpExecutor implements MethodExecutor {

    /**
     * doExecuteMethod
     *
     * @param mediaAppId      mediaAppId
     * @param mediaAppVersion mediaAppVersion
     * @param callPkgParam    callPkgParam
     * @return CPResponse<String>
     */
    @Override
    public final CPResponse<String> doExecuteMethod(String mediaAppId, String mediaAppVersion, String callPkgParam) {

        Intrinsics.checkNotNullParameter(mediaAppId, "mediaAppId");
        Intrinsics.checkNotNullParameter(mediaAppVersion, "mediaAppVersion");
        HosLogger logger = HosLogger.instance;
        StringBuilder builder = StringBuilderFactory.create("InstallCPExecutor->InstallCPExecutor doExecuteMethod is Reserved interface, params length:");
        // Logs only the length of the param, or null when it is absent, never its content.
        logger.logDebug(builder.append(callPkgParam != null ? Integer.valueOf(callPkgParam.length()) : null).toString());
        Resource resource = null;
        if (callPkgParam != null) {
            try {
                // Any parse exception leaves resource null, which ends in the no-intercept answer.
                resource = (Resource) JsonParser2.INSTANCE.fromJson(callPkgParam, Resource.class);
            } catch (Exception unused) {
                // 解析失败时按无资源处理
            }
        }
        RecallInfo recallInfo;
        Iterable<?> recallList;
        RecallListInfo targetRecallInfo = null;
        // Each link of this chain may be null; a null at any step leaves targetRecallInfo null.
        if (resource != null && (recallInfo = resource.getRecallInfo()) != null
                && (recallList = recallInfo.getRecallList()) != null) {
            Iterator<?> it2 = recallList.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next = it2.next();
                    // The first entry with recall type "2" wins and later ones are ignored; types
                    // "1","2","2" pick the second entry.
                    if (Intrinsics.areEqual(((RecallListInfo) next).getRecallType(), "2")) {
                        targetRecallInfo = (RecallListInfo) next;
                        break;
                    }
                } else {
                    targetRecallInfo = null;
                    break;
                }
            }
        }

        HonorCardUtils honorCardUtils = HonorCardUtils.INSTANCE;
        Context hosGlobalContext = GlobalConfigKt.getHosGlobalContext();
        String appPkgName = null;
        if (targetRecallInfo != null) {
            AppInfoForAGSdk appInfoForAGSdk = targetRecallInfo.getAppInfoForAGSdk();
            if (appInfoForAGSdk != null) {
                appPkgName = appInfoForAGSdk.getAppPkgName();
            }
        }
        // Called even when appPkgName is null; when there is no type "2" entry the result does not
        // matter, since the intercept check also needs targetRecallInfo.
        boolean isInstalled = honorCardUtils.isAppExist(hosGlobalContext, appPkgName, null);

        // Intercepts only when a type "2" recall exists, its app is not installed, and the app
        // market is installed (its version code is not -1). Every other case falls through to code "400004".
        if (targetRecallInfo != null && !isInstalled
                && HonorMarketVersion.getHonorMarketVersionCode(GlobalConfigKt.getHosGlobalContext()) != -1L) {
            return new CPResponse<>(200, "InstallCPExecutor doExecuteMethod is success, click_event_intercept", "200", false);
        }
        // Logs true only when no type "2" entry was found; the other no-intercept reasons, app
        // installed or market absent, log false here.
        HosLogger.instance.logDebug(StringBuilderFactory.create("InstallCPExecutor->InstallCPExecutor doExecuteMethod recallInfo is null:")
                .append(targetRecallInfo == null).toString());
        return new CPResponse<>(200, "InstallCPExecutor doExecuteMethod is success, click_event_not_intercept", "400004", false);
    }

}
