package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.http.bean.CommonResponse;

import java.util.concurrent.Callable;

/**
 * Asks the server for the api scopes of one package and waits for the answer. Null when the
 * request fails or its body can't be parsed.
 */
public final class NetPermissionQuery implements Callable<BaseResponseEntity<PackagePermissionEntity>> {
    private final Context context;

    private final PackageInfoEntity packageInfoEntity;

    public NetPermissionQuery(Context context, PackageInfoEntity packageInfoEntity) {
        this.context = context;
        this.packageInfoEntity = packageInfoEntity;
    }

    @Override
    public BaseResponseEntity<PackagePermissionEntity> call() {
        CommonResponse response = KitAssistantUtils.createApiScopeRequest(context, packageInfoEntity, "1").execute();
        return response.getResp(new TypeToken<BaseResponseEntity<PackagePermissionEntity>>() { }.getType());
    }
}
