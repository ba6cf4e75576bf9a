/*
 * Answers a JavaScript bridge request with the fixed JSON payload {"apiVersion":1} and a success
 * code, whatever the request holds. The second method forwards any code and payload to the
 * bridge's default sendResponse unchanged.
 */
package almeza;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.BridgeHandler;
import com.ixdario.fido.asmapi.BridgeCallback;
import com.hihonor.servicecore.jsbridge.JsResponseCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiVersionHandler implements BridgeHandler {

    @Override
    public final void handler(Context context, String requestData, BridgeCallback jsCallback) throws JSONException {
        // context must be non-null or this throws, yet it is not used afterwards. requestData is
        // never read, so every call gets the same answer.
        Intrinsics.checkNotNullParameter(context, "context");
        JSONObject data = new JSONObject();
        data.put("apiVersion", 1);
        BridgeHandler.DefaultImpls.sendResponse(this, JsResponseCode.SUCCESS, data, jsCallback);
    }

    public final void sendResponse(JsResponseCode jsResponseCode, JSONObject jsonObject,
                                   BridgeCallback jsCallback) throws JSONException {
        BridgeHandler.DefaultImpls.sendResponse(this, jsResponseCode, jsonObject, jsCallback);
    }
}
