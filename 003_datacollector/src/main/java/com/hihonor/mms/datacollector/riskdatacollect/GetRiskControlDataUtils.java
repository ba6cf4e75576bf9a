/*
 * Gathers device-state readings into a risk-control report bean: battery, charging, screen
 * brightness, Wi-Fi, Bluetooth, mobile data, root/emulator/proxy flags, and per-axis minimum and
 * maximum values from the accelerometer, gravity, gyroscope and light sensors. The sensor extremes
 * live in public static fields. One shared listener widens them while it is registered,
 * setSensorDefault resets them, and getSensorInfo copies them into a bean as two-decimal strings.
 * Identifier history is kept as colon-joined strings, cached in static fields and persisted
 * through SharePreferenceUtils, and getThirtyMinutesInfo appends an entry whenever the bundle's
 * device id differs from the stored one. setVarianceData then scores change across the current
 * bean and up to seven earlier beans, so the bean fields it parses must already be filled.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;
import com.hihonor.mms.datacollector.utils.MathUtil;
import com.hihonor.secure.android.common.detect.DetectUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 此类用于获取风控采集数据
 */
public class GetRiskControlDataUtils {
    private static final String TAG = "GetRiskControlDataUtils";

    /**
     * Running extremes for each sensor axis since the last setSensorDefault call. The listener
     * writes them and getSensorInfo reads them. A max field still holding -Float.MAX_VALUE, or a
     * min field still holding Float.MAX_VALUE, means no event of that type arrived.
     */
    public static float x_gyro_max;
    public static float x_gyro_min;
    public static float y_gyro_max;
    public static float y_gyro_min;
    public static float z_gyro_max;
    public static float z_gyro_min;
    public static float light_max;
    public static float light_min;
    public static float x_axis_max;
    public static float x_axis_min;
    public static float y_axis_max;
    public static float y_axis_min;
    public static float z_axis_max;
    public static float z_axis_min;
    public static float x_gravity_max;
    public static float x_gravity_min;
    public static float y_gravity_max;
    public static float y_gravity_min;
    public static float z_gravity_max;
    public static float z_gravity_min;

    /**
     * In-memory copies of the colon-joined identifier histories. Each one is loaded lazily from
     * its preference key when empty, and it is replaced by the string formatIds both returns and
     * persists, so the cache and the stored value stay the same.
     */
    private static String udids;
    private static String oaids;
    private static String androidIds;
    private static String uuids;

    /**
     * Stays null until initSensorManager runs. registerSensor does nothing while it is null, and
     * unregisterSensor returns early in that case.
     */
    private static SensorManager mSensorManager;

    static {
        // Runs at class load so every min/max pair starts at its sentinel before any sensor event
        // can compare against it.
        setSensorDefault();
    }

    /**
     * 根据历史udid，oaid，androidid，uuid列表生成新的最大长度为 MAX_HIST_ID_LENGTH 的列表
     *
     * @param ids   历史id列表字符串
     * @param type  id类型：udid，oaid，androidid，uuid
     * @param newId 新添加ids
     * @return 排完序后的历史id列表字符串
     */
    public static String formatIds(String ids, String type, Context mContext, String newId) {
        // Builds the new history in order from oldest to newest. Duplicates are not removed, so
        // the same id can appear more than once.
        ArrayList<String> idList = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            idList.add(newId);
        } else {
            // String.split drops trailing empty strings, so a stored value ending in ':' does not
            // add a blank entry.
            List<String> idArr = Arrays.asList(ids.split(":"));
            idList.addAll(idArr);
            // Drops the oldest entries until there is room for one more, so the result holds at
            // most MAX_HIST_ID_LENGTH ids. If the limit were 3, "a:b:c" with new id "d" would
            // become "b:c:d".
            while (idList.size() >= RiskCollectReportConstant.MAX_HIST_ID_LENGTH) {
                idList.remove(0);
            }
            idList.add(newId);
        }
        // The join puts ':' between entries but not after the last one, so an empty history with
        // new id "x" yields just "x".
        int size = idList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            if (i == size - 1) {
                sb.append(idList.get(i));
            } else {
                sb.append(idList.get(i));
                sb.append(":");
            }
        }
        idList.clear();
        // The joined string is persisted under the preference key passed as type before it is
        // returned, so callers that cache the return value match what is stored.
        SharePreferenceUtils.put(mContext, type, sb.toString());
        return sb.toString();
    }

    /**
     * 数据保留两位小数
     *
     * @param value 要保留两位小数的原数据
     * @return 保留两位小数的数据
     */
    public static String getBigDecimalDoubleData(double value) {
        // new BigDecimal(double) keeps the exact binary value. For example 2.675 is stored as
        // slightly less than 2.675, so HALF_UP rounding gives "2.67", not "2.68".
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale.toString();
    }

    /**
     * 数据保留两位小数
     *
     * @param value 要保留两位小数的原数据
     * @return 保留两位小数的数据
     */
    public static String getBigDecimalFloatData(float value) {
        try {
            // The comparison uses the same sentinels that setSensorDefault writes, so an axis that
            // never received an event is reported as "0.00" instead of a 39-digit number.
            if (value == -Float.MAX_VALUE || value == Float.MAX_VALUE) {
                value = (float) 0.0;
            }
            // The float is widened to double first, so 9.81f becomes "9.81" after rounding. NaN or
            // infinite readings make the BigDecimal constructor throw NumberFormatException, which
            // the catch turns into "0.00".
            BigDecimal bigDecimal = new BigDecimal(value);
            BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return setScale.toString();
        } catch (NumberFormatException e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "getBigDecimalFloatData NumberFormatException e:" + e.getMessage(), true);
            return "0.00";
        }
    }

    /**
     * 获取设备自动调节亮度状态，是否开启自动调节屏幕亮度
     *
     * @return 0—开启；1—关闭
     */
    public static String getDeviceAutoAdjustBrightness(Context mContext) {
        // Defaults to not automatic, so a missing setting or a resolver failure reports "1".
        boolean autoAdjustBrightness = false;
        try {
            int brightnessMode = Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE);
            // The value 1 is Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, and any other mode
            // counts as manual.
            if (brightnessMode == 1) {
                autoAdjustBrightness = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "Settings.SettingNotFoundException e:" + e.getMessage(), true);
        } catch (IllegalStateException e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "IllegalStateException e:" + e.getMessage(), true);
        }
        return autoAdjustBrightness ? "0" : "1";
    }

    /**
     * 获取电量百分比
     *
     * @return 电量百分比
     */
    public static double getDeviceBatteryPercentage(Context mContext) {
        // BatteryManager reports capacity as an int percentage. Returning it as a double makes
        // String.valueOf produce text such as "85.0" in the bean.
        int percentage = -1;
        BatteryManager batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        percentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return percentage;

    }

    /**
     * 获取是否正在充电
     *
     * @return 0—充电中或已充满；1—未充电
     */
    public static String getDeviceIsCharging(Context mContext) {
        // Passing a null receiver reads the sticky battery broadcast once without registering
        // anything, so nothing needs to be unregistered later.
        Intent batteryStatus = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int chargePlug = status;
        // A full battery counts as charging. A missing status extra defaults to -1 and reads as
        // not charging, which returns "1".
        boolean isCharging = (chargePlug == BatteryManager.BATTERY_STATUS_CHARGING || chargePlug == BatteryManager.BATTERY_STATUS_FULL);
        return isCharging ? "0" : "1";
    }

    /**
     * 获取设备当前屏幕亮度
     */
    public static int getDeviceScreenBrightness(Context mContext) {
        return BrightnessUtils.getBrightness(mContext);
    }

    @SuppressLint("DefaultLocale")
    public static void getSensorInfo(RiskCollectDotReportBean bean) {
        // The values are copied as they are, without resetting. The extremes keep growing until
        // setSensorDefault is called.
        bean.setX_acc_max(getBigDecimalFloatData(x_axis_max));
        bean.setX_acc_min(getBigDecimalFloatData(x_axis_min));
        bean.setY_acc_max(getBigDecimalFloatData(y_axis_max));
        bean.setY_acc_min(getBigDecimalFloatData(y_axis_min));
        bean.setZ_acc_max(getBigDecimalFloatData(z_axis_max));
        bean.setZ_acc_min(getBigDecimalFloatData(z_axis_min));

        bean.setX_grav_max(getBigDecimalFloatData(x_gravity_max));
        bean.setX_grav_min(getBigDecimalFloatData(x_gravity_min));
        bean.setY_grav_max(getBigDecimalFloatData(y_gravity_max));
        bean.setY_grav_min(getBigDecimalFloatData(y_gravity_min));
        bean.setZ_grav_max(getBigDecimalFloatData(z_gravity_max));
        bean.setZ_grav_min(getBigDecimalFloatData(z_gravity_min));

        bean.setX_gyro_max(getBigDecimalFloatData(x_gyro_max));
        bean.setX_gyro_min(getBigDecimalFloatData(x_gyro_min));
        bean.setY_gyro_max(getBigDecimalFloatData(y_gyro_max));
        bean.setY_gyro_min(getBigDecimalFloatData(y_gyro_min));
        bean.setZ_gyro_max(getBigDecimalFloatData(z_gyro_max));
        bean.setZ_gyro_min(getBigDecimalFloatData(z_gyro_min));

        bean.setLight_max(getBigDecimalFloatData(light_max));
        bean.setLight_min(getBigDecimalFloatData(light_min));
    }

    /**
     * 每半小时采集一次数据
     */
    public static void getThirtyMinutesInfo(Context mContext, RiskCollectDotReportBean bean, Bundle bundle) {
        // Wi-Fi state is initialised here before isWifiEnabled and getCurrentSsid read it.
        WifiUtils.getInstance().initWifi(mContext);
        bean.setBattery(String.valueOf(getDeviceBatteryPercentage(mContext)));
        bean.setChargingStatus(getDeviceIsCharging(mContext));
        bean.setScreenBrightness(String.valueOf(getDeviceScreenBrightness(mContext)));
        bean.setAutoBrightness(getDeviceAutoAdjustBrightness(mContext));
        bean.setWifi_status(toYorN(WifiUtils.getInstance().isWifiEnabled()));
        bean.setWifi_ssid(WifiUtils.getInstance().getCurrentSsid());
        bean.setBluetooth_status(toYorN(BluetoothUtils.isEnabled()));
        bean.setBluetooth_ssid(BluetoothUtils.getConnectedBtDevice());
        // Each boolean probe is mapped to "Y" or "N" through toYorN before it is stored.
        bean.setMobile_net(toYorN(isMobileEnableReflex(mContext)));
        bean.setRoot_status(toYorN(DetectUtil.isRooted()));
        bean.setEmulator_status(toYorN(DetectUtil.isEmulator()));
        bean.setProxy_status(toYorN(DetectUtil.isProxy(mContext)));
        // The timestamp is epoch milliseconds as a decimal string.
        bean.setCollectDate(String.valueOf(System.currentTimeMillis()));
        bean.setKitVersion("9.0.7.100");

        // Without a bundle the device fields are set but the identity fields stay unset, and the
        // id history is neither updated nor copied into the bean.
        if (bundle == null) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "getThirtyMinutesInfo bundle null", true);
            return;
        }

        String deviceId = bundle.getString(RiskCollectReportConstant.DEVICE_ID);
        bean.setUid(bundle.getString(RiskCollectReportConstant.UID));
        bean.setDeviceId(deviceId);
        bean.setTerminalType(bundle.getString(RiskCollectReportConstant.TERMINAL_TYPE));
        bean.setOsVersion(bundle.getString(RiskCollectReportConstant.OS_VERSION));

        int type = bundle.getInt(RiskCollectReportConstant.ID_TYPE);
        // Null and empty values are turned into "" on both sides so compareToIgnoreCase can run
        // without a null check.
        String shareDeviceId = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_DEVICE, "");
        if (TextUtils.isEmpty(shareDeviceId)) {
            shareDeviceId = "";
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
        // The case-insensitive comparison means "AbC" and "abc" count as the same device and add
        // no history entry. A change first appends the new id to the history for the bundle's id
        // type, then records it as the current device so the next run sees no change.
        if (shareDeviceId.compareToIgnoreCase(deviceId) != 0) {
            GetRiskControlDataUtils.saveHistId(type, mContext, deviceId);
            SharePreferenceUtils.put(mContext, RiskCollectReportConstant.SP_DEVICE, deviceId);
        }
        // This runs whether or not the id changed, so the bean always carries the current
        // histories when a bundle is present.
        GetRiskControlDataUtils.setHistIds(bean, mContext);
    }

    /**
     * Only the first call does any work. It must run before registerSensor, or no listener gets
     * attached.
     */
    public static void initSensorManager(Context mContext) {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /**
     * 是否检测到sim卡插入且开启了移动网络
     *
     * @return true 开启 false 关闭
     */
    public static boolean isMobileEnableReflex(Context context) {
        int status = -1;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        status = manager.getSimState();
        // An absent or unknown SIM returns false right away, and the reflective lookup below is
        // skipped.
        if (status == TelephonyManager.SIM_STATE_ABSENT) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "not found sim card", true);
            return false;
        } else if (status == TelephonyManager.SIM_STATE_UNKNOWN) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "not get sim card status", true);
            return false;
        } else {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "found sim ok", true);
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);

            // get method object.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            // set accessible for private method.
            method.setAccessible(true);

            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "isMobileEnableReflex Exception" + e.getMessage(), true);
            return false;
        }
    }

    /**
     * PowerManager.isInteractive is true when the device is ready to interact with the user, which
     * is the usual case while the screen is on.
     */
    public static boolean isScreenOn(Context mContext) {
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    public static void registerSensor(Context mContext) {
        if (mSensorManager == null) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "mSensorManager not found", true);
            return;
        }
        // 屏幕不亮的时候，不进行传感器数据监听
        if (!isScreenOn(mContext)) {
            return;
        }
        Sensor mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        Sensor mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        Sensor mLight = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        // Each sensor is optional. A device without a gyroscope, for example, simply keeps the
        // gyro sentinels, which are later reported as "0.00".
        if (mAccelerometer != null) {
            // All four sensors share one listener instance, so unregisterSensor can detach them
            // all with a single call.
            mSensorManager.registerListener(listener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (mGravity != null) {
            mSensorManager.registerListener(listener, mGravity, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (mGyroscope != null) {
            mSensorManager.registerListener(listener, mGyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (mLight != null) {
            mSensorManager.registerListener(listener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 保存历史id数据
     *
     * @param type: id类型：udid，oaid，androidid，uuid
     */
    public static void saveHistId(int type, Context mContext, String id) {
        // Each id type loads its cache from preferences only when the cache is empty, then appends
        // through formatIds. A type that matches none of the four constants is ignored.
        if (type == RiskCollectReportConstant.UDID_TYPE) {
            if (TextUtils.isEmpty(udids)) {
                udids = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_UDID, "");
            }
            udids = formatIds(udids, RiskCollectReportConstant.SP_HIST_UDID, mContext, id);
        } else if (type == RiskCollectReportConstant.OAID_TYPE) {
            if (TextUtils.isEmpty(oaids)) {
                oaids = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_OAID, "");
            }
            oaids = formatIds(oaids, RiskCollectReportConstant.SP_HIST_OAID, mContext, id);
        } else if (type == RiskCollectReportConstant.ANDROID_ID_TYPE) {
            if (TextUtils.isEmpty(androidIds)) {
                androidIds = (String) SharePreferenceUtils.get(mContext,
                    RiskCollectReportConstant.SP_HIST_ANDROID_ID, "");
            }
            androidIds = formatIds(androidIds, RiskCollectReportConstant.SP_HIST_ANDROID_ID, mContext, id);
        } else if (type == RiskCollectReportConstant.UUID_TYPE) {
            if (TextUtils.isEmpty(uuids)) {
                uuids = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_UUID, "");
            }
            uuids = formatIds(uuids, RiskCollectReportConstant.SP_HIST_UUID, mContext, id);
        }
    }

    public static void setHistIds(RiskCollectDotReportBean bean, Context mContext) {
        // These fill any empty cache from storage so the bean reports the persisted histories even
        // if saveHistId never ran in this process.
        if (TextUtils.isEmpty(udids)) {
            udids = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_UDID, "");
        }
        if (TextUtils.isEmpty(oaids)) {
            oaids = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_OAID, "");
        }
        if (TextUtils.isEmpty(androidIds)) {
            androidIds = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_ANDROID_ID, "");
        }
        if (TextUtils.isEmpty(uuids)) {
            uuids = (String) SharePreferenceUtils.get(mContext, RiskCollectReportConstant.SP_HIST_UUID, "");
        }

        bean.setHist_udid(udids);
        // The count is the number of colon-separated entries. For example "a:b:c" gives "3", and
        // an empty history gives "0" instead of the 1 that split would return.
        bean.setNum_udid(TextUtils.isEmpty(udids) ? "0" : String.valueOf(udids.split(":").length));

        bean.setHist_oaid(oaids);
        bean.setNum_oaid(TextUtils.isEmpty(oaids) ? "0" : String.valueOf(oaids.split(":").length));

        bean.setHist_androidID(androidIds);
        bean.setNum_androidID(TextUtils.isEmpty(androidIds) ? "0" : String.valueOf(androidIds.split(":").length));

        bean.setHist_uuid(uuids);
        bean.setNum_uuid(TextUtils.isEmpty(uuids) ? "0" : String.valueOf(uuids.split(":").length));
    }

    public static void setSensorDefault() {
        // 3.4028235E38f is Float.MAX_VALUE. Each max starts at its negative and each min at its
        // positive, so the first reading on an axis replaces both.
        x_axis_max = -3.4028235E38f;
        x_axis_min = 3.4028235E38f;

        y_axis_max = -3.4028235E38f;
        y_axis_min = 3.4028235E38f;

        z_axis_max = -3.4028235E38f;
        z_axis_min = 3.4028235E38f;

        x_gravity_max = -3.4028235E38f;
        x_gravity_min = 3.4028235E38f;

        y_gravity_max = -3.4028235E38f;
        y_gravity_min = 3.4028235E38f;

        z_gravity_max = -3.4028235E38f;
        z_gravity_min = 3.4028235E38f;

        x_gyro_max = -3.4028235E38f;
        x_gyro_min = 3.4028235E38f;

        y_gyro_max = -3.4028235E38f;
        y_gyro_min = 3.4028235E38f;

        z_gyro_max = -3.4028235E38f;
        z_gyro_min = 3.4028235E38f;

        light_max = -3.4028235E38f;
        light_min = 3.4028235E38f;
    }

    public static void setVarianceData(List<RiskCollectDotReportBean> list, RiskCollectDotReportBean bean) {
        // With no history, each score uses a one-element array holding the current value. Only the
        // x-axis max is used here for the accelerometer, gravity and gyroscope scores.
        if (list == null || list.size() == 0) {
            // Double.parseDouble needs the bean's battery, brightness and sensor strings to be
            // set, so getThirtyMinutesInfo and getSensorInfo must run on this bean first.
            double[] battery = {Double.parseDouble(bean.getBattery())};
            double temp = MathUtil.variance(battery);
            bean.setChg_battery(getBigDecimalDoubleData(temp));

            double[] screenBright = {Double.parseDouble(bean.getScreenBrightness())};
            double chg_screenBright = MathUtil.variance(screenBright);
            bean.setChg_screenBright(getBigDecimalDoubleData(chg_screenBright));

            double[] accAxis = {Double.parseDouble(bean.getX_acc_max())};
            double var_accAxis = MathUtil.variance(accAxis);
            bean.setChg_acc(getBigDecimalDoubleData(var_accAxis));

            double[] gravity = {Double.parseDouble(bean.getX_grav_max())};
            double var_gravity = MathUtil.variance(gravity);
            bean.setChg_gravity(getBigDecimalDoubleData(var_gravity));

            double[] gyro = {Double.parseDouble(bean.getX_gyro_max())};
            double var_gyro = MathUtil.variance(gyro);
            bean.setChg_gyro(getBigDecimalDoubleData(var_gyro));

            double[] light = {Double.parseDouble(bean.getLight_max())};
            double var_light = MathUtil.variance(light);
            bean.setChg_light(getBigDecimalDoubleData(var_light));

        } else {
            setVarianceDataSub(list, bean);
        }
    }

    private static void setVarianceDataSub(List<RiskCollectDotReportBean> tempList, RiskCollectDotReportBean bean) {
        // At most the last seven history beans are used. With ten stored, entries 3 to 9 are
        // taken, giving eight samples once the current bean is added.
        List<RiskCollectDotReportBean> historyList = subStringList(tempList, 7);

        double[] battery = new double[historyList.size() + 1];
        double[] screenBright = new double[historyList.size() + 1];

        double[] x_accAxis = new double[historyList.size() + 1];
        double[] x_gravity = new double[historyList.size() + 1];
        double[] x_gyro = new double[historyList.size() + 1];
        double[] light = new double[historyList.size() + 1];

        double[] y_accAxis = new double[historyList.size() + 1];
        double[] z_accAxis = new double[historyList.size() + 1];
        double[] y_gravity = new double[historyList.size() + 1];
        double[] z_gravity = new double[historyList.size() + 1];
        double[] y_gyro = new double[historyList.size() + 1];
        double[] z_gyro = new double[historyList.size() + 1];

        // These hold one variance per axis. The motion scores are the average of the per-axis
        // variances of the max values, while battery and brightness use their variance directly.
        double[] acc_axis = new double[3];
        double[] gravity_axis = new double[3];
        double[] gyro_axis = new double[3];
        double[] light_axis = new double[1];

        // The -1.0 starting values are overwritten below before anything is stored in the bean.
        double[] chg_battery = {-1.0};
        double[] chg_gyro = {-1.0};
        double[] chg_screenBright = {-1.0};
        double[] chg_gravity = {-1.0};
        double[] chg_acc = {-1.0};
        double[] chg_light = {-1.0};

        // Index 0 holds the current bean and indexes 1 onward hold history in list order, so each
        // array has historyList.size() + 1 entries.
        battery[0] = Double.parseDouble(bean.getBattery());
        screenBright[0] = Double.parseDouble(bean.getScreenBrightness());

        x_accAxis[0] = Double.parseDouble(bean.getX_acc_max());
        x_gravity[0] = Double.parseDouble(bean.getX_grav_max());
        x_gyro[0] = Double.parseDouble(bean.getX_gyro_max());
        light[0] = Double.parseDouble(bean.getLight_max());

        y_accAxis[0] = Double.parseDouble(bean.getY_acc_max());
        z_accAxis[0] = Double.parseDouble(bean.getZ_acc_max());
        y_gravity[0] = Double.parseDouble(bean.getY_grav_max());
        z_gravity[0] = Double.parseDouble(bean.getZ_grav_max());
        y_gyro[0] = Double.parseDouble(bean.getY_gyro_max());
        z_gyro[0] = Double.parseDouble(bean.getZ_gyro_max());

        // Every history bean must hold numeric strings for all of these fields, because a null or
        // non-numeric value makes parseDouble throw here.
        for (int i = 1; i <= historyList.size(); i++) {
            battery[i] = Double.parseDouble(historyList.get(i - 1).getBattery());
            screenBright[i] = Double.parseDouble(historyList.get(i - 1).getScreenBrightness());

            x_accAxis[i] = Double.parseDouble(historyList.get(i - 1).getX_acc_max());
            x_gravity[i] = Double.parseDouble(historyList.get(i - 1).getX_grav_max());
            x_gyro[i] = Double.parseDouble(historyList.get(i - 1).getX_gyro_max());
            light[i] = Double.parseDouble(historyList.get(i - 1).getLight_max());

            y_accAxis[i] = Double.parseDouble(historyList.get(i - 1).getY_acc_max());
            z_accAxis[i] = Double.parseDouble(historyList.get(i - 1).getZ_acc_max());
            y_gravity[i] = Double.parseDouble(historyList.get(i - 1).getY_grav_max());
            z_gravity[i] = Double.parseDouble(historyList.get(i - 1).getZ_grav_max());
            y_gyro[i] = Double.parseDouble(historyList.get(i - 1).getY_gyro_max());
            z_gyro[i] = Double.parseDouble(historyList.get(i - 1).getZ_gyro_max());
        }

        acc_axis[0] = MathUtil.variance(x_accAxis);
        acc_axis[1] = MathUtil.variance(y_accAxis);
        acc_axis[2] = MathUtil.variance(z_accAxis);
        gravity_axis[0] = MathUtil.variance(x_gravity);
        gravity_axis[1] = MathUtil.variance(y_gravity);
        gravity_axis[2] = MathUtil.variance(z_gravity);
        gyro_axis[0] = MathUtil.variance(x_gyro);
        gyro_axis[1] = MathUtil.variance(y_gyro);
        gyro_axis[2] = MathUtil.variance(z_gyro);
        light_axis[0] = MathUtil.variance(light);

        // The battery and brightness scores are single variances over their samples, unlike the
        // three-axis averages above.
        chg_battery[0] = MathUtil.variance(battery);
        chg_screenBright[0] = MathUtil.variance(screenBright);
        chg_acc[0] = MathUtil.average(acc_axis);
        chg_gravity[0] = MathUtil.average(gravity_axis);
        chg_gyro[0] = MathUtil.average(gyro_axis);
        // Light has only one axis, so averaging its one-element array just passes its variance
        // through.
        chg_light[0] = MathUtil.average(light_axis);

        bean.setChg_battery(getBigDecimalDoubleData(chg_battery[0]));
        bean.setChg_screenBright(getBigDecimalDoubleData(chg_screenBright[0]));
        bean.setChg_acc(getBigDecimalDoubleData(chg_acc[0]));
        bean.setChg_gravity(getBigDecimalDoubleData(chg_gravity[0]));
        bean.setChg_gyro(getBigDecimalDoubleData(chg_gyro[0]));
        bean.setChg_light(getBigDecimalDoubleData(chg_light[0]));
    }

    /**
     * 截取列表尾部的指定数量的item
     *
     * @param srcList 待截取的列表
     * @param subNum  截取item的个数
     * @return 截取后的列表
     */
    public static List<RiskCollectDotReportBean> subStringList(List<RiskCollectDotReportBean> srcList, int subNum) {
        // Null or empty input returns a new empty list, so callers can index and size the result
        // without checks.
        if (srcList == null || srcList.size() == 0) {
            return new ArrayList<>();
        }
        // A negative start is clamped, so a list shorter than subNum is returned whole. Size 4
        // with subNum 7 gives start 0.
        int start = srcList.size() - subNum;
        if (start < 0) {
            start = 0;
        }

        // List.subList returns a view backed by srcList, so later structural changes to the source
        // list make this result invalid.
        return srcList.subList(start, srcList.size());
    }

    private static String toYorN(boolean param) {
        return param ? "Y" : "N";
    }

    public static void unregisterSensor() {
        if (mSensorManager == null) {
            return;
        }
        // This removes the shared listener from every sensor it was registered for. It does not
        // reset the extremes, so setSensorDefault is still needed to start a fresh window.
        mSensorManager.unregisterListener(listener);
    }

    /**
     * The branches are chosen by sensor type. Any type other than light, gravity or gyroscope is
     * treated as the accelerometer, which matches the four sensors registerSensor attaches.
     */
    public static SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            final int sensorType = event.sensor.getType();
            if (sensorType == Sensor.TYPE_LIGHT) {
                // Light events carry one value, while the other sensors carry three axes in
                // values[0] to values[2].
                float light_value = event.values[0];
                // Each value is checked against both the max and the min.
                if (light_value > light_max) {
                    // Both checks run without else, because right after a reset a single reading
                    // has to become both the max and the min.
                    light_max = light_value;
                }
                if (light_value < light_min) {
                    light_min = light_value;
                }
            } else if (sensorType == Sensor.TYPE_GRAVITY) {
                float x_gravity_value = event.values[0];
                float y_gravity_value = event.values[1];
                float z_gravity_value = event.values[2];
                if (x_gravity_value > x_gravity_max) {
                    x_gravity_max = x_gravity_value;
                }
                if (x_gravity_value < x_gravity_min) {
                    x_gravity_min = x_gravity_value;
                }
                if (y_gravity_value > y_gravity_max) {
                    y_gravity_max = y_gravity_value;
                }
                if (y_gravity_value < y_gravity_min) {
                    y_gravity_min = y_gravity_value;
                }
                if (z_gravity_value > z_gravity_max) {
                    z_gravity_max = z_gravity_value;
                }
                if (z_gravity_value < z_gravity_min) {
                    z_gravity_min = z_gravity_value;
                }
            } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
                float x_gyro_value = event.values[0];
                float y_gyro_value = event.values[1];
                float z_gyro_value = event.values[2];
                if (x_gyro_value > x_gyro_max) {
                    x_gyro_max = x_gyro_value;
                }
                if (x_gyro_value < x_gyro_min) {
                    x_gyro_min = x_gyro_value;
                }
                if (y_gyro_value > y_gyro_max) {
                    y_gyro_max = y_gyro_value;
                }
                if (y_gyro_value < y_gyro_min) {
                    y_gyro_min = y_gyro_value;
                }
                if (z_gyro_value > z_gyro_max) {
                    z_gyro_max = z_gyro_value;
                }
                if (z_gyro_value < z_gyro_min) {
                    z_gyro_min = z_gyro_value;
                }
            } else {
                // The accelerometer extremes are stored in the x_axis/y_axis/z_axis fields, which
                // getSensorInfo reports as the acc fields.
                float x_acc_value = event.values[0];
                float y_acc_value = event.values[1];
                float z_acc_value = event.values[2];
                if (x_acc_value > x_axis_max) {
                    x_axis_max = x_acc_value;
                }
                if (x_acc_value < x_axis_min) {
                    x_axis_min = x_acc_value;
                }
                if (y_acc_value > y_axis_max) {
                    y_axis_max = y_acc_value;
                }
                if (y_acc_value < y_axis_min) {
                    y_axis_min = y_acc_value;
                }
                if (z_acc_value > z_axis_max) {
                    z_axis_max = z_acc_value;
                }
                if (z_acc_value < z_axis_min) {
                    z_axis_min = z_acc_value;
                }
            }
        }

        // Accuracy changes are ignored, and readings are recorded whatever accuracy the sensor
        // reports.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
