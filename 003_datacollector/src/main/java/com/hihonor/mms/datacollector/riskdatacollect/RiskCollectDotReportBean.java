/*
 * Holds one batch of device risk-collection readings as strings, with light, motion, battery and
 * screen statistics next to network, root, proxy, emulator and identifier fields. Gson's @Expose
 * marks which fields a Gson instance built with excludeFieldsWithoutExposeAnnotation reads and
 * writes, and the JSON keys are the field names themselves because no @SerializedName is given.
 * Many getters replace a null or empty value with a fallback: "0.00" for the battery, screen
 * brightness and every max reading, and "" for identifiers and statuses. The other getters return
 * the raw field, which can be null. Gson reads and writes fields directly, so serialized output
 * holds the raw values, not the getter fallbacks. A few setters turn empty input into "" as it is
 * stored.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

/**
 * @Description dot上报数据
 */

public class RiskCollectDotReportBean {
    /**
     * Serialization skips this flag but deserialization still fills it, so a bean read back from
     * JSON keeps only the default false. The flag can also be changed directly because the field
     * is public.
     */
    @Expose(serialize = false)
    public boolean isReport = false;

    /**
     * Every exposed field is a public String that stays null until a setter, direct assignment or
     * Gson fills it; numbers are kept as text.
     */
    @Expose
    public String chg_battery;         // 电池电量变化次数

    @Expose
    public String light_max;           // 环境光传感器最大值

    @Expose
    public String light_min;           // 环境光传感器最小值

    @Expose
    public String chg_light;           // 环境光变化次数

    /**
     * In the accelerometer, gyroscope and gravity groups below, each *_max getter reads an empty
     * value as "0.00" while each *_min getter returns the raw field. An unset pair can therefore
     * read as max "0.00" and min null.
     */
    @Expose
    public String x_acc_max;

    @Expose
    public String x_acc_min;

    @Expose
    public String y_acc_max;

    @Expose
    public String y_acc_min;

    @Expose
    public String z_acc_max;

    @Expose
    public String z_acc_min;

    @Expose
    public String chg_acc;

    @Expose
    public String x_gyro_max;

    @Expose
    public String x_gyro_min;

    @Expose
    public String y_gyro_max;

    @Expose
    public String y_gyro_min;

    @Expose
    public String z_gyro_max;

    @Expose
    public String z_gyro_min;

    @Expose
    public String chg_gyro;

    @Expose
    public String x_grav_max;

    @Expose
    public String x_grav_min;

    @Expose
    public String y_grav_max;

    @Expose
    public String y_grav_min;

    @Expose
    public String z_grav_max;

    @Expose
    public String z_grav_min;

    @Expose
    public String chg_gravity;

    /**
     * The JSON key is collect_date, while the accessors are named getCollectDate and
     * setCollectDate. Renaming the field changes the key, not the accessors.
     */
    @Expose
    public String collect_date;            // 日志采集时间

    @Expose
    public String  chargingStatus;         // 充电状态

    @Expose
    public String  battery;                // 电池电量

    /**
     * Unlike screenBrightness, this has no fallback in its getter, so callers can get null.
     */
    @Expose
    public String  autoBrightness;

    @Expose
    public String  screenBrightness;       // 屏幕亮度

    /**
     * The SSID getter returns the raw value, but getBluetooth_status maps an empty value to "".
     */
    @Expose
    public String bluetooth_ssid;

    @Expose
    public String bluetooth_status;        // 蓝牙状态

    @Expose
    public String emulator_status;

    /**
     * The four hist_* and four num_* identifier fields all read as "" when empty, and their
     * setters store input unchanged.
     */
    @Expose
    public String hist_androidID;

    @Expose
    public String hist_oaid;

    @Expose
    public String hist_udid;

    @Expose
    public String hist_uuid;

    @Expose
    public String kit_version;

    /**
     * The setter and getter both turn null or empty into "", but direct field writes or Gson can
     * still leave null here. The getter covers that case.
     */
    @Expose
    public String deviceId;

    @Expose
    public String mobile_net;

    @Expose
    public String num_androidID;

    @Expose
    public String num_oaid;

    @Expose
    public String num_udid;

    @Expose
    public String num_uuid;

    @Expose
    public String proxy_status;

    @Expose
    public String root_status;

    @Expose
    public String osVersion;

    @Expose
    public String terminalType;

    @Expose
    public String uid;

    @Expose
    public String wifi_status;

    @Expose
    public String wifi_ssid;

    /**
     * The getter passes this through unchanged, so it may be null.
     */
    @Expose
    public String chg_screenBright;

    public String getAutoBrightness() {
        return autoBrightness;
    }

    /**
     * TextUtils.isEmpty is true for null and for length 0, so either one yields "0.00". A blank "
     * " is not empty and comes back as " ".
     */
    public String getBattery() {
        if (TextUtils.isEmpty(battery)) {
            return "0.00";
        }
        return battery;
    }

    public String getBluetooth_ssid() {
        return bluetooth_ssid;
    }

    public String getBluetooth_status() {
        if (TextUtils.isEmpty(bluetooth_status)) {
            return "";
        }
        return bluetooth_status;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public String getChg_acc() {
        return chg_acc;
    }

    public String getChg_battery() {
        return chg_battery;
    }

    public String getChg_gravity() {
        return chg_gravity;
    }

    public String getChg_gyro() {
        return chg_gyro;
    }

    public String getChg_light() {
        return chg_light;
    }

    public String getChg_screenBright() {
        return chg_screenBright;
    }

    /**
     * Maps null or "" to "", so callers can concatenate the result without a null check.
     */
    public String getCollectDate() {
        if (TextUtils.isEmpty(collect_date)) {
            return "";
        }
        return collect_date;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return deviceId;
    }

    public String getEmulator_status() {
        if (TextUtils.isEmpty(emulator_status)) {
            return "";
        }
        return emulator_status;
    }

    public String getHist_androidID() {
        if (TextUtils.isEmpty(hist_androidID)) {
            return "";
        }
        return hist_androidID;
    }

    public String getHist_oaid() {
        if (TextUtils.isEmpty(hist_oaid)) {
            return "";
        }
        return hist_oaid;
    }

    public String getHist_udid() {
        if (TextUtils.isEmpty(hist_udid)) {
            return "";
        }
        return hist_udid;
    }

    public String getHist_uuid() {
        if (TextUtils.isEmpty(hist_uuid)) {
            return "";
        }
        return hist_uuid;
    }

    public String getKitVersion() {
        if (TextUtils.isEmpty(kit_version)) {
            return "";
        }
        return kit_version;
    }

    /**
     * The max value falls back to "0.00", but getLight_min just below returns light_min raw.
     */
    public String getLight_max() {
        if (TextUtils.isEmpty(light_max)) {
            return "0.00";
        }
        return light_max;
    }

    public String getLight_min() {
        return light_min;
    }

    public String getMobile_net() {
        if (TextUtils.isEmpty(mobile_net)) {
            return "";
        }
        return mobile_net;
    }

    public String getNum_androidID() {
        if (TextUtils.isEmpty(num_androidID)) {
            return "";
        }
        return num_androidID;
    }

    public String getNum_oaid() {
        if (TextUtils.isEmpty(num_oaid)) {
            return "";
        }
        return num_oaid;
    }

    public String getNum_udid() {
        if (TextUtils.isEmpty(num_udid)) {
            return "";
        }
        return num_udid;
    }

    public String getNum_uuid() {
        if (TextUtils.isEmpty(num_uuid)) {
            return "";
        }
        return num_uuid;
    }

    public String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            return "";
        }
        return osVersion;
    }

    public String getProxy_status() {
        if (TextUtils.isEmpty(proxy_status)) {
            return "";
        }
        return proxy_status;
    }

    public String getRoot_status() {
        if (TextUtils.isEmpty(root_status)) {
            return "";
        }
        return root_status;
    }

    public String getScreenBrightness() {
        if (TextUtils.isEmpty(screenBrightness)) {
            return "0.00";
        }
        return screenBrightness;
    }

    public String getTerminalType() {
        if (TextUtils.isEmpty(terminalType)) {
            return "";
        }
        return terminalType;
    }

    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }

    public String getWifi_ssid() {
        if (TextUtils.isEmpty(wifi_ssid)) {
            return "";
        }
        return wifi_ssid;
    }

    /**
     * Returns wifi_status raw, while getWifi_ssid maps empty to "".
     */
    public String getWifi_status() {
        return wifi_status;
    }

    /**
     * For example, an unset x_acc_max (null) reads as "0.00", and "9.81" comes back unchanged.
     */
    public String getX_acc_max() {
        if (TextUtils.isEmpty(x_acc_max)) {
            return "0.00";
        }
        return x_acc_max;
    }

    public String getX_acc_min() {
        return x_acc_min;
    }

    public String getX_grav_max() {
        if (TextUtils.isEmpty(x_grav_max)) {
            return "0.00";
        }
        return x_grav_max;
    }

    public String getX_grav_min() {
        return x_grav_min;
    }

    public String getX_gyro_max() {
        if (TextUtils.isEmpty(x_gyro_max)) {
            return "0.00";
        }
        return x_gyro_max;
    }

    public String getX_gyro_min() {
        return x_gyro_min;
    }

    public String getY_acc_max() {
        if (TextUtils.isEmpty(y_acc_max)) {
            return "0.00";
        }
        return y_acc_max;
    }

    public String getY_acc_min() {
        return y_acc_min;
    }

    public String getY_grav_max() {
        if (TextUtils.isEmpty(y_grav_max)) {
            return "0.00";
        }
        return y_grav_max;
    }

    public String getY_grav_min() {
        return y_grav_min;
    }

    public String getY_gyro_max() {
        if (TextUtils.isEmpty(y_gyro_max)) {
            return "0.00";
        }
        return y_gyro_max;
    }

    public String getY_gyro_min() {
        return y_gyro_min;
    }

    public String getZ_acc_max() {
        if (TextUtils.isEmpty(z_acc_max)) {
            return "0.00";
        }
        return z_acc_max;
    }

    public String getZ_acc_min() {
        return z_acc_min;
    }

    public String getZ_grav_max() {
        if (TextUtils.isEmpty(z_grav_max)) {
            return "0.00";
        }
        return z_grav_max;
    }

    public String getZ_grav_min() {
        return z_grav_min;
    }

    public String getZ_gyro_max() {
        if (TextUtils.isEmpty(z_gyro_max)) {
            return "0.00";
        }
        return z_gyro_max;
    }

    public String getZ_gyro_min() {
        return z_gyro_min;
    }

    /**
     * This reads the same public flag that the field annotation keeps out of serialized JSON.
     */
    public boolean isReport() {
        return isReport;
    }

    public void setAutoBrightness(String autoBrightness) {
        this.autoBrightness = autoBrightness;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBluetooth_ssid(String bluetooth_ssid) {
        this.bluetooth_ssid = bluetooth_ssid;
    }

    public void setBluetooth_status(String bluetooth_status) {
        this.bluetooth_status = bluetooth_status;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public void setChg_acc(String chg_acc) {
        this.chg_acc = chg_acc;
    }

    public void setChg_battery(String chg_battery) {
        this.chg_battery = chg_battery;
    }

    public void setChg_gravity(String chg_gravity) {
        this.chg_gravity = chg_gravity;
    }

    public void setChg_gyro(String chg_gyro) {
        this.chg_gyro = chg_gyro;
    }

    public void setChg_light(String chg_light) {
        this.chg_light = chg_light;
    }

    public void setChg_screenBright(String chg_screenBright) {
        this.chg_screenBright = chg_screenBright;
    }

    public void setCollectDate(String collect_date) {
        this.collect_date = collect_date;
    }

    /**
     * Stores "" for both null and empty input, so later reads of the field itself see no null from
     * this path.
     */
    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            this.deviceId = "";
        } else {
            this.deviceId = deviceId;
        }
    }

    public void setEmulator_status(String emulator_status) {
        this.emulator_status = emulator_status;
    }

    public void setHist_androidID(String hist_androidID) {
        this.hist_androidID = hist_androidID;
    }

    public void setHist_oaid(String hist_oaid) {
        this.hist_oaid = hist_oaid;
    }

    public void setHist_udid(String hist_udid) {
        this.hist_udid = hist_udid;
    }

    public void setHist_uuid(String hist_uuid) {
        this.hist_uuid = hist_uuid;
    }

    public void setKitVersion(String kit_version) {
        this.kit_version = kit_version;
    }

    public void setLight_max(String light_max) {
        this.light_max = light_max;
    }

    public void setLight_min(String light_min) {
        this.light_min = light_min;
    }

    public void setMobile_net(String mobile_net) {
        this.mobile_net = mobile_net;
    }

    public void setNum_androidID(String num_androidID) {
        this.num_androidID = num_androidID;
    }

    public void setNum_oaid(String num_oaid) {
        this.num_oaid = num_oaid;
    }

    public void setNum_udid(String num_udid) {
        this.num_udid = num_udid;
    }

    public void setNum_uuid(String num_uuid) {
        this.num_uuid = num_uuid;
    }

    /**
     * This follows the same empty-to-"" rule as setDeviceId, setTerminalType and setUid. The other
     * setters store input as given.
     */
    public void setOsVersion(String osVersion) {
        if (TextUtils.isEmpty(osVersion)) {
            this.osVersion = "";
        } else {
            this.osVersion = osVersion;
        }
    }

    public void setProxy_status(String proxy_status) {
        this.proxy_status = proxy_status;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setRoot_status(String root_status) {
        this.root_status = root_status;
    }

    public void setScreenBrightness(String screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public void setTerminalType(String terminalType) {
        if (TextUtils.isEmpty(terminalType)) {
            this.terminalType = "";
        } else {
            this.terminalType = terminalType;
        }
    }

    public void setUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            this.uid = "";
        } else {
            this.uid = uid;
        }
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public void setWifi_status(String wifi_status) {
        this.wifi_status = wifi_status;
    }

    /**
     * Max setters store input unchanged, even null or empty. The "0.00" fallback is applied only
     * when the getter reads the value.
     */
    public void setX_acc_max(String x_acc_max) {
        this.x_acc_max = x_acc_max;
    }

    public void setX_acc_min(String x_acc_min) {
        this.x_acc_min = x_acc_min;
    }

    public void setX_grav_max(String x_grav_max) {
        this.x_grav_max = x_grav_max;
    }

    public void setX_grav_min(String x_grav_min) {
        this.x_grav_min = x_grav_min;
    }

    public void setX_gyro_max(String x_gyro_max) {
        this.x_gyro_max = x_gyro_max;
    }

    public void setX_gyro_min(String x_gyro_min) {
        this.x_gyro_min = x_gyro_min;
    }

    public void setY_acc_max(String y_acc_max) {
        this.y_acc_max = y_acc_max;
    }

    public void setY_acc_min(String y_acc_min) {
        this.y_acc_min = y_acc_min;
    }

    public void setY_grav_max(String y_grav_max) {
        this.y_grav_max = y_grav_max;
    }

    public void setY_grav_min(String y_grav_min) {
        this.y_grav_min = y_grav_min;
    }

    public void setY_gyro_max(String y_gyro_max) {
        this.y_gyro_max = y_gyro_max;
    }

    public void setY_gyro_min(String y_gyro_min) {
        this.y_gyro_min = y_gyro_min;
    }

    public void setZ_acc_max(String z_acc_max) {
        this.z_acc_max = z_acc_max;
    }

    public void setZ_acc_min(String z_acc_min) {
        this.z_acc_min = z_acc_min;
    }

    public void setZ_grav_max(String z_grav_max) {
        this.z_grav_max = z_grav_max;
    }

    public void setZ_grav_min(String z_grav_min) {
        this.z_grav_min = z_grav_min;
    }

    public void setZ_gyro_max(String z_gyro_max) {
        this.z_gyro_max = z_gyro_max;
    }

    public void setZ_gyro_min(String z_gyro_min) {
        this.z_gyro_min = z_gyro_min;
    }
}
