/*
 * Holds device and app details for reporting and turns them into a JSONObject with
 * underscore-prefixed keys.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报的设备信息.
 *
 */
public class DeviceReportInfo {
    /**
     * 系统版本.
     */
    public String romVersion;

    public String magicVersion;
    /**
     * 运营商的MCC.
     */
    public String mcc;
    /**
     * 运营商的MNC.
     */
    public String mnc;
    /**
     * 包名.
     */
    public String packageName;
    /**
     * app的版本号.
     */
    public String appVersion;
    /**
     * 渠道号.
     */
    public String channel;
    /**
     * OAID 开关.
     */
    public String oaidTrackingFlag;

    public String brand;

    public String appBrand;

    public String manufacturer;

    /**
     * 转换成JSONObject.
     *
     * @return JSONObject
     */
    public JSONObject toJson() {
        // The model comes from Build.MODEL at call time, and the library version and name are
        // fixed strings. With org.json, putting a null value removes the key, so unset fields are
        // left out. A JSONException is swallowed, and whatever was filled so far is returned.
        JSONObject result = new JSONObject();
        try {
            result.put("_rom_ver", romVersion);
            result.put("_magic_ver", magicVersion);
            result.put(
                    "_model",
                    android.os.Build.MODEL);
            result.put("_mcc",mcc);
            result.put("_mnc",mnc);
            result.put("_package_name",packageName);
            result.put("_app_ver",appVersion);
            result.put("_lib_ver","1.0.0.314");
            result.put("_channel",channel);
            result.put("_lib_name","hianalytics");
            result.put("_oaid_tracking_flag",oaidTrackingFlag);
            result.put("_brand",brand);
            result.put("_app_brand",appBrand);
            result.put("_manufacturer",manufacturer);
        } catch (JSONException e) {
            //ignore
        }
        return result;
    }


}
