package almeza;

import com.ixdario.fido.asmapi.KotlinChecks;
import com.hihonor.hosmananger.provider.model.CPResponse;

public final class MediaAppMethodExecutor implements MethodExecutor {
    @Override // MethodExecutor
    public final CPResponse<String> doExecuteMethod(String mediaAppId, String mediaAppVersion, String params) {
        KotlinChecks.checkNotNullParameter(mediaAppId, "mediaAppId");
        KotlinChecks.checkNotNullParameter(mediaAppVersion, "mediaAppVersion");
        HosUuidManager.INSTANCE.updateUuidVersion();
        return new CPResponse<>(200, null, null, false, 8, null);
    }
}
