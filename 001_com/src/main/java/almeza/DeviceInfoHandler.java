/*
 * JS bridge handler that gathers device and app facts into a DeviceInfo and serializes it to JSON
 * with Moshi. It then re-parses that JSON into a JSONObject and sends it back through the bridge
 * callback with a SUCCESS code. Root and proxy checks are encoded as the strings "1" or "0". The
 * params argument is not read.
 */
package almeza;

import android.content.Context;
import android.os.Build;

import com.ixdario.fido.asmapi.BridgeCallback;
import com.ixdario.fido.asmapi.BridgeHandler;
import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.appinstall.web.DeviceInfo;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;
import com.hihonor.servicecore.jsbridge.JsResponseCode;
import com.hihonor.servicecore.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息处理器类
 *
 */
public final class DeviceInfoHandler implements BridgeHandler {

    @Override
    public final void handler(Context context, String params, BridgeCallback jsCallback) throws UnsupportedFunctionException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        WebViewConfigurator webViewConfigurator = WebViewConfigurator.INSTANCE;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setUdid(UdidHelper.INSTANCE.getUdid()); // 获取UDID
        // The flags are stored as strings: "1" when the check is true and "0" otherwise.
        deviceInfo.setRootStatus(DetectUtil.isRooted() ? "1" : "0"); // 检测是否Root
        // The proxy check uses the application context from the global config rather than the
        // context passed to handler.
        deviceInfo.setProxyStatus(DetectUtil.isProxy(GlobalConfigKt.getHosGlobalContext().getApplicationContext()) ? "1" : "0"); // 检测是否代理
        AppUtils appUtils = AppUtils.INSTANCE;
        deviceInfo.setPkgName(appUtils.getCurrentPackageInfo().packageName); // 获取应用包名
        deviceInfo.setDeviceCategory(Build.DEVICE); // 获取设备名称
        deviceInfo.setAppVersion(appUtils.getVersionName()); // 获取应用版本名称
        deviceInfo.setCertResult("1"); // 设置请求状态
        deviceInfo.setWifiSSID(DeviceTypeHelper.INSTANCE.getWifiSsid()); // 设置Wi-Fi的SSID

        // 创建Moshi适配器
        String json = JsonParser2.INSTANCE.getMoshi().adapter(DeviceInfo.class).
                toJson(deviceInfo);// 设备信息序列化为JSON字符串

        // 构建并记录日志
        HosLogger.instance.logDebug(StringConcat.concat("deviceInfoStr=", json));
        // The serialized string is asserted non-null before parsing. A JSONException from new
        // JSONObject propagates out of handler instead of producing a response.
        Intrinsics.checkNotNullExpressionValue(json, "deviceInfoStr");
        // 将JSON字符串转换为JSONObject
        JSONObject jSONObject = new JSONObject(json);

        // 调用响应发送方法
        sendResponse(JsResponseCode.SUCCESS, jSONObject, jsCallback);
    }

    // 委托接口默认实现发送响应
    public final void sendResponse(JsResponseCode jsResponseCode, JSONObject jSONObject, BridgeCallback jsCallback) throws JSONException {
        // Forwards to the BridgeHandler default sendResponse, passing this handler as the
        // receiver.
        BridgeHandler.DefaultImpls.sendResponse(this, jsResponseCode, jSONObject, jsCallback);
    }
}
