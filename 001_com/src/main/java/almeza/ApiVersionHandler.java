package almeza;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsApiHandler;
import com.ixdario.fido.asmapi.JsCallback;
import com.hihonor.servicecore.jsbridge.JsResponseCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiVersionHandler implements JsApiHandler {

    @Override
    public final void handler(Context context, String str, JsCallback jsCallback) throws JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        JSONObject data = new JSONObject();
        data.put("apiVersion", 1);
        JsApiHandler.ResponseSender.send(this, JsResponseCode.SUCCESS, data, jsCallback);
    }

    /**
     * This sends any code and body through the same response path as handler.
     */
    public final void sendResponse(JsResponseCode jsResponseCode, JSONObject jsonObject,
                                   JsCallback jsCallback) throws JSONException {
        JsApiHandler.ResponseSender.send(this, jsResponseCode, jsonObject, jsCallback);
    }
}
