/*
 * Calls a named method on another app's content provider and turns the Bundle it returns into a
 * CallResult. The string under "resp" becomes the data with code 200, while a missing response, an
 * IllegalArgumentException and any other exception each map to their own code and message instead
 * of propagating.
 */
package almeza;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.BaseBundle;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.aidl.model.CallResult;
import com.hihonor.hosmananger.config.GlobalConfigKt;

/**
 * My Honor 数据获取相关
 */
public final class MyHonorDataFetcher {
    public final CallResult getDataFromMyHonor(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        CallResult callResult = new CallResult(null, null, null, false);
        ContentProviderClient client = null;
        try {
            Uri uri = Uri.parse("content://com.hihonor.phoneservice.MHServiceProvider/");
            ContentResolver contentResolver = GlobalConfigKt.getHosGlobalContext().getContentResolver();
            // An unstable client means a crash of the remote provider process surfaces as an
            // exception here rather than taking this process down.
            client = contentResolver != null ? contentResolver.acquireUnstableContentProviderClient(uri) : null;
            BaseBundle responseBundle = client != null ? client.call(method, null, null) : null;
            String resp = responseBundle != null ? responseBundle.getString("resp") : null;
            String msg;
            if (resp == null) {
                HosLogger.instance.logError("hos_manager_" + "HosMyHonorUseCase getDataFromMyHonor error, resp is null!");
                callResult.setCode(40014);
                msg = "Resp is null";
            } else {
                callResult.setCode(200);
                callResult.setData(resp);
                msg = "success";
            }
            callResult.setMsg(msg);
        } catch (IllegalArgumentException e) {
            HosLogger.instance.logError(StringConcat.concat("hos_manager_", "HosMyHonorUseCase getDataFromMyHonor error, uri is not known!"));
            callResult.setCode(40015);
            callResult.setMsg("Uri not found");
        } catch (Exception e) {
            HosLogger.instance.logError(StringConcat.concat("hos_manager_", ErrorMessages.buildErrorMessage("HosMyHonorUseCase getDataFromMyHonor error, e=", e)));
            callResult.setCode(40016);
            callResult.setMsg("Other error");
        } finally {
            // The explicitly acquired client is released on every path, including after
            // exceptions; it stays null when acquisition never happened.
            if (client != null) {
                client.release();
            }
        }
        return callResult;
    }
}
