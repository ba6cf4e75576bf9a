/*
 * Lets web pages read a snapshot of app, device and runtime status, and set screen orientation and
 * brightness for the hosting activity. getAppDeviceInfo builds an Info object, and the field
 * initializers of Info construct AppInfo, DeviceInfo and StatusInfo. Each of those fills its
 * fields in its constructor from utility helpers and the current context, and the whole tree goes
 * to callbackSuccess. The inner classes are non-static, so they can call getContext on the
 * enclosing method object.
 */
package com.hihonor.hm.h5.container.js.method;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.AppUtils2;
import com.ixdario.fido.asmapi.BaseJsMethod;
import com.ixdario.fido.asmapi.DisplayUtils;
import com.ixdario.fido.asmapi.H5Config2;
import com.ixdario.fido.asmapi.JsLogger;
import com.ixdario.fido.asmapi.PixelRatioUtils;
import com.ixdario.fido.asmapi.StatusBarUtils;
import com.google.auto.service.AutoService;
import com.hihonor.android.os.Build;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;
import com.hihonor.hm.h5.container.utils.NetworkUtils;
import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

import org.json.JSONObject;

/**
 * DeviceMethods
 */
@Keep
@AutoService({BaseJsMethod.class})
public class DeviceMethods extends BaseJsMethod {
    private static final String TAG = "DeviceMethods";

    @TargetJsGroup("HONOR")
    public void getAppDeviceInfo(JSONObject params) {
        // Values are read once, while this object tree is constructed. Nothing is cached between
        // calls.
        Info info = new Info();
        callbackSuccess(info);
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setOrientation(JSONObject params) {
        // Only 1 means landscape. A missing key, or any other value such as 0 or 2, passes false
        // for portrait.
        int action = params.optInt("orientation", 0);
        boolean isLandscape = action == 1;
        DisplayUtils.setScreenOrientation(getActivity(), isLandscape);
        callbackSuccess();
    }

    /**
     * 设置屏幕亮度
     *
     * @param params -
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setScreenBrightness(JSONObject params) {
        double brightness = params.optDouble("brightness");
        // Clamps the value to 0..1: 1.5 becomes 1 and -0.2 becomes 0. A missing key makes
        // optDouble return NaN, which fails both comparisons and passes through unchanged.
        brightness = brightness > 1 ? 1 : brightness < 0 ? 0 : brightness;
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = (float) brightness;
        // The window attributes are applied on the UI thread. Success is reported at once, without
        // waiting for that posted change to run.
        getActivity().runOnUiThread(() -> window.setAttributes(lp));
        callbackSuccess();
    }

    /**
     * Info
     */
    @androidx.annotation.Keep
    public class Info {
        AppInfo app = new AppInfo();
        DeviceInfo device = new DeviceInfo();
        StatusInfo status = new StatusInfo();
        String appId = H5Config2.getInstance().getUserAgent();

        public Info() {
        }
    }

    /**
     * StatusInfo
     */
    @androidx.annotation.Keep
    public class StatusInfo {
        private static final String NET_2G = "2G";

        private static final String NET_3G = "3G";

        private static final String NET_4G = "4G";

        private static final String NET_5G = "5G";

        private static final String NET_WIFI = "WIFI";

        private static final String NET_UNKNOWN = " Unknown";

        private static final int TYPE_PHONE = 1;

        private static final int TYPE_TABLET = 2;

        private static final int TYPE_FOLDABLE = 3;

        private static final int TYPE_UNFOLD = 4;

        boolean isOnline;      //手机当前的网络连接状态

        String netType;        //手机当前网络类型

        String wifiName;        //WIFI名称

        boolean proxyStatus;   //系统代理否开启

        boolean isDarkMode;    //系统是否开启深色模式

        int phoneType;   //手机类型

        int brightness;   //系统屏幕当前亮度值。

        boolean isHorizontal;   //是否为横屏模式

        boolean isRoot;         //设备是否Root

        public StatusInfo() {
            brightness = DisplayUtils.getBrightness(getContext());
            // The tablet check comes first, so a device matching both checks is reported as 2.
            // Only foldables are split further by their unfolded state.
            if (DisplayUtils.isTablet()) {
                phoneType = TYPE_TABLET;
            } else if (DisplayUtils.isFoldable(getContext())) {
                if (DisplayUtils.isUnfolded(getContext())) {
                    phoneType = TYPE_UNFOLD;
                } else {
                    phoneType = TYPE_FOLDABLE;
                }
            } else {
                phoneType = TYPE_PHONE;
            }
            // If proxy detection is unsupported, proxyStatus keeps its default of false and only
            // an error is logged.
            try {
                proxyStatus = DetectUtil.isProxy(getContext());
            } catch (UnsupportedFunctionException ex) {
                JsLogger.error(TAG, "DetectUtil.isProxy error:" + ex.getMessage());
            }

            isDarkMode = DisplayUtils.isDarkMode(getContext());
            isHorizontal = DisplayUtils.isHorizontal(getContext());

            // When root detection is unsupported, the value comes from
            // DisplayUtils.isRootedFallback instead.
            try {
                isRoot = DetectUtil.isRooted();
            } catch (UnsupportedFunctionException ex) {
                isRoot = DisplayUtils.isRootedFallback();
                JsLogger.error(TAG, "DetectUtil.isRooted error:" + ex.getMessage());
            }

            // wifiName is filled only for the WIFI type and stays null otherwise. Any enum value
            // not listed maps to NET_UNKNOWN.
            isOnline = NetworkUtils.isNetworkConnected(getContext());
            NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType(getContext());
            switch (currentNetworkType) {
                case NETWORK_5G:
                    netType = NET_5G;
                    break;
                case NETWORK_4G:
                    netType = NET_4G;
                    break;
                case NETWORK_3G:
                    netType = NET_3G;
                    break;
                case NETWORK_2G:
                    netType = NET_2G;
                    break;
                case NETWORK_WIFI:
                    netType = NET_WIFI;
                    wifiName = NetworkUtils.getWifiSsid(getContext());
                    break;
                default:
                    netType = NET_UNKNOWN;
            }
        }

    }

    /**
     * DeviceInfo
     */
    @androidx.annotation.Keep
    public class DeviceInfo {

        String osType;           //操作系统类型
        String deviceName;       //设备名称
        int osVersion;           //操作系统版本号
        String deviceID;         //设备ID
        String udID;             //手机序列号

        String deviceCategory;   //手机型号

        String manufacture;      //手机厂商

        boolean isFold;          //设备是否可折叠

        int screenHeight;        //屏幕高度，单位像素

        int screenWidth;         //屏幕宽度，单位像素

        int statusBarHeight;     //状态栏高度，单位像素

        float devicePixelRatio;  //手机窗口物理像素和手机窗口的渲染像素的比

        public DeviceInfo() {
            osType = "Android";
            deviceName = DisplayUtils.getDeviceName(getContext());
            osVersion = DisplayUtils.getOsVersion();
            deviceID = DisplayUtils.getDeviceId(getContext());
            // The UDID comes from the platform Build class first. If that class is absent or
            // access is denied, DisplayUtils.getUdid is tried, and an empty result falls back to
            // the device ID.
            try {
                udID = Build.getUDID();
            } catch (NoClassDefFoundError | SecurityException e) {
                udID = DisplayUtils.getUdid(getContext());
                if (TextUtils.isEmpty(udID)) {
                    udID = DisplayUtils.getDeviceId(getContext());
                }
            }
            deviceCategory = android.os.Build.MODEL;
            manufacture = android.os.Build.MANUFACTURER;
            isFold = DisplayUtils.isFoldable(getContext());
            screenHeight = DisplayUtils.getScreenSize(getContext(), false);
            screenWidth = DisplayUtils.getScreenSize(getContext(), true);
            statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            devicePixelRatio = PixelRatioUtils.getDevicePixelRatio(getContext());
        }

    }

    /**
     * AppInfo
     */
    @androidx.annotation.Keep
    public class AppInfo {
        long versionCode;          //应用安装包versionCode

        String versionName;        //应用安装包versionName

        boolean isDebugEnv;        //是否为测试包

        String appName;            //当前应用名称

        String appPkg;             //当前应用的包名

        long engineVersion;        //应用内快游戏引擎versionCode
        int fontSize;              //手机系统字体大小设置值
        String language;           //手机语言设置

        String country;            //系统地区设置

        public AppInfo() {
            versionCode = AppUtils2.getAppVersionCode(getContext());
            versionName = AppUtils2.getVersionName(getContext());
            isDebugEnv = AppUtils2.isDebuggable(getContext());
            appName = AppUtils2.getAppName(getContext());
            appPkg = getContext().getPackageName();
            engineVersion = AppUtils2.getVersionCodeByPackage(getContext(), "com.hihonor.quickgame");
            fontSize = AppUtils2.getTextSizeDp(getContext());
            language = AppUtils2.getLanguage3();
            country = AppUtils2.getCountry2();
        }
    }

}
