/*
 * Handles a media-app method call by refreshing the UUID version through HosUuidManager and
 * replying with a fixed status-200 response.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.provider.model.CPResponse;

public final class MediaAppMethodExecutor implements MethodExecutor {
    @Override // MethodExecutor
    public final CPResponse<String> doExecuteMethod(String mediaAppId, String mediaAppVersion, String params) {
        Intrinsics.checkNotNullParameter(mediaAppId, "mediaAppId");
        Intrinsics.checkNotNullParameter(mediaAppVersion, "mediaAppVersion");
        HosUuidManager.INSTANCE.updateUuidVersion();
        return new CPResponse<>(200, null, null, false);
    }
}
