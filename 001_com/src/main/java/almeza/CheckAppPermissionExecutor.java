package almeza;

import com.ixdario.fido.asmapi.KotlinChecks;
import com.hihonor.hosmananger.provider.model.CPResponse;

import java.util.List;

import kotlin.text.StringsKt__StringsKt;

/**
 * Returns 200 when AppPermissionUtils.containsAnyPermission accepts the parsed list, otherwise -5.
 * mediaAppId and mediaAppVersion are only null-checked and take no part in the result.
 */
public final class CheckAppPermissionExecutor implements MethodExecutor {
    @Override
    public final CPResponse<String> doExecuteMethod(String mediaAppId, String mediaAppVersion, String params) {
        KotlinChecks.checkNotNullParameter(mediaAppId, "mediaAppId");
        KotlinChecks.checkNotNullParameter(mediaAppVersion, "mediaAppVersion");
        // A null params leaves list null, and that null is passed on to containsAnyPermission.
        List<String> list = null;
        if (params != null) {
            // the permissions arrive joined by "**_**"
            list = StringsKt__StringsKt.split$default(params, new String[]{"**_**"}, false, 0, 6, null);
        }
        // Logs the length of params, not its content.
        HosLogger.instance.logDebug(StringBuilderUtils.newBuilder("CheckAppPermissionExecutor-> doExecuteMethod, params:")
                .append(params == null ? null : Integer.valueOf(params.length())).append(", permissions: ").append(list)
                .toString());
        if (AppPermissionUtils.INSTANCE.containsAnyPermission(list)) {
            return new CPResponse<>(200, "CheckAppPermissionExecutor doExecuteMethod is success", null, false, 12, null);
        }
        return new CPResponse<>(-5, "CheckAppPermissionExecutor doExecuteMethod is failed", null, false, 12, null);
    }
}
