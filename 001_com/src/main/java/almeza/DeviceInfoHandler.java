package almeza;

import android.content.Context;
import android.os.Build;

import com.ixdario.fido.asmapi.h32;
import com.ixdario.fido.asmapi.ls2;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.yw;
import com.hihonor.hosmananger.appinstall.web.DeviceInfo;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;
import com.hihonor.servicecore.jsbridge.JsResponseCode;
import com.hihonor.servicecore.utils.AppUtils;
import com.squareup.moshi.Moshi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息处理器类
 *
 */
public final class DeviceInfoHandler implements h32 {

    /**
     * params is not read. The response is always SUCCESS unless detection, serialization or JSON
     * parsing throws.
     */
    @Override
    public final void handler(Context context, String params, yw jsCallback) throws UnsupportedFunctionException, JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        WebViewConfigurator webViewConfigurator = WebViewConfigurator.INSTANCE;
        DeviceInfo deviceInfo = new DeviceInfo(null, null, null, null, null, null, null, null, null,
                511, null);
        deviceInfo.agUuid = UdidHelper.INSTANCE.getUdid(); // 获取UDID
        // Root and proxy flags are sent as the strings "1" or "0", not booleans.
        deviceInfo.rootState = DetectUtil.isRooted() ? "1" : "0"; // 检测是否Root
        deviceInfo.proxyState = DetectUtil.isProxy(GlobalConfigKt.getHosGlobalContext().getApplicationContext()) ? "1" : "0"; // 检测是否代理
        AppUtils appUtils = AppUtils.a;
        deviceInfo.appPkg = appUtils.d().packageName; // 获取应用包名
        deviceInfo.model = Build.DEVICE; // 获取设备名称
        deviceInfo.versionName = appUtils.b(); // 获取应用版本名称
        deviceInfo.requestState = "1"; // 设置请求状态
        deviceInfo.ssid = DeviceTypeHelper.INSTANCE.getWifiSsid(); // 设置Wi-Fi的SSID

        // 创建Moshi适配器
        String json = new Moshi.Builder().add(new ls2()).build().adapter(DeviceInfo.class).
                toJson(deviceInfo);// 设备信息序列化为JSON字符串

        // 构建并记录日志
        Logger2.builder.log(StringConcat.concat("deviceInfoStr=", json));
        // The Moshi output is parsed back into a JSONObject for the response. A parse failure
        // surfaces as a JSONException from handler and nothing is sent.
        Intrinsics.checkNotNullExpressionValue(json, "deviceInfoStr");
        // 将JSON字符串转换为JSONObject
        JSONObject jSONObject = new JSONObject(json);

        // 调用响应发送方法
        sendResponse(JsResponseCode.SUCCESS, jSONObject, jsCallback);
    }

    // 委托接口默认实现发送响应
    public final void sendResponse(JsResponseCode jsResponseCode, JSONObject jSONObject, yw jsCallback) throws JSONException {
        h32.a_2.a(this, jsResponseCode, jSONObject, jsCallback);
    }
}
