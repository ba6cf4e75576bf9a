package almeza;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsBridgeHandler;
import com.ixdario.fido.asmapi.JsCallback;
import com.hihonor.servicecore.jsbridge.JsResponseCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge handler that answers with the installed version code and version name of the fixed
 * service-center package.
 */
public final class ServiceCenterVersionHandler implements JsBridgeHandler {
    /**
     * If that package is missing, getPackageInfo throws NameNotFoundException out of here and no
     * response is sent.
     */
    @Override
    public final void handler(Context context, String str, JsCallback callback) throws PackageManager.NameNotFoundException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        JSONObject jSONObject = new JSONObject();
        PackageManager packageManager = context.getPackageManager();
        jSONObject.put("appVersionCode", packageManager.getPackageInfo("com.hihonor.servicecenter", 0).getLongVersionCode());
        jSONObject.put("appVersionName", packageManager.getPackageInfo("com.hihonor.servicecenter", 0).versionName);
        JsBridgeHandler.DefaultImpls.sendResponse(this, JsResponseCode.SUCCESS, jSONObject, callback);
    }

    public final void sendResponse(JsResponseCode jsResponseCode, JSONObject jSONObject, JsCallback callback) throws JSONException {
        JsBridgeHandler.DefaultImpls.sendResponse(this, jsResponseCode, jSONObject, callback);
    }
}
