/*
 * Answers a method call by looking up a UUID for bizParam and wrapping it in a CPResponse with the
 * fixed values 200, null and false. The media app id and version are checked for null and not used
 * otherwise.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.provider.model.CPResponse;

public final class MethodExecutorImpl implements MethodExecutor {
    @Override
    public final CPResponse<String> doExecuteMethod(String mediaAppId, String mediaAppVersion, String bizParam) {
        Intrinsics.checkNotNullParameter(mediaAppId, "mediaAppId");
        Intrinsics.checkNotNullParameter(mediaAppVersion, "mediaAppVersion");
        String result = HosUuidManager.INSTANCE.queryUuid(bizParam);
        return new CPResponse<>(200, null, result, false);
    }
}
