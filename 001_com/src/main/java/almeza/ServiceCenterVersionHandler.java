/*
 * Bridge handler that answers a script call with the version code and version name of a fixed
 * installed package as a JSON object. It sends them through the interface's default sendResponse
 * with a success code and ignores the params argument.
 */
package almeza;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.BridgeHandler;
import com.ixdario.fido.asmapi.BridgeCallback;
import com.hihonor.servicecore.jsbridge.JsResponseCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceCenterVersionHandler implements BridgeHandler {
    @Override
    public final void handler(Context context, String params, BridgeCallback callback) throws PackageManager.NameNotFoundException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        JSONObject response = new JSONObject();
        PackageManager packageManager = context.getPackageManager();
        // If the package is not installed, getPackageInfo throws NameNotFoundException, no
        // response is sent and the exception passes to the bridge caller.
        response.put("appVersionCode", packageManager.getPackageInfo("com.hihonor.servicecenter", 0).getLongVersionCode());
        response.put("appVersionName", packageManager.getPackageInfo("com.hihonor.servicecenter", 0).versionName);
        BridgeHandler.DefaultImpls.sendResponse(this, JsResponseCode.SUCCESS, response, callback);
    }

    /**
     * Delegates to the interface's default implementation.
     */
    public final void sendResponse(JsResponseCode jsResponseCode, JSONObject response, BridgeCallback callback) throws JSONException {
        BridgeHandler.DefaultImpls.sendResponse(this, jsResponseCode, response, callback);
    }
}
