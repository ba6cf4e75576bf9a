package com.hihonor.hnid.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.config.OneKeyAppConfig;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.DeviceBuildInfo;

import java.util.UUID;

/**
 * What the account server is told about this device: its ids (UDID where the ROM hands it out, else the serial
 * number, else a UUID made once and kept in settings.properties), its model and its SIM's network.
 */
public final class TerminalInfo {
    /**
     * Device id types as the server tells them apart: the serial number (with a second id beside it), the UDID and
     * the app's own UUID.
     */
    public static final String DEVICE_TYPE_SN = "8";

    public static final String DEVICE_TYPE_UDID = "9";

    public static final String DEVICE_TYPE_UUID = "6";

    /**
     * Slot argument that stands for the default SIM.
     */
    public static final int DEFAULT_SLOT = -999;

    private static final String TAG = "TerminalInfo";

    private static final String KEY_UUID = "uuid";

    private static final String NULL = "NULL";

    private static final int MCC_LENGTH = 3;

    private static final String MCC_TAIWAN = "466";

    private static volatile String sUdid;

    private static volatile String sSerialNo;

    private TerminalInfo() {
    }

    /**
     * Reads the ids that need the phone-state permission once it is granted, so later requests find them ready.
     */
    public static void initDeviceInfo(Context context) {
        if (context == null) {
            return;
        }
        sSerialNo = null;
        getSerialNo(context);
        getUDid(context);
        getUUid(context);
    }

    /**
     * The app's UUID for this device, made on first use and kept; "NULL" without a context.
     */
    public static synchronized String getUUid(Context context) {
        if (context == null) {
            return NULL;
        }
        String uuid = FileUtil.getProperties(context, KEY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            FileUtil.setProperties(context, KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The UDID that the ROM hands out; "" where it does not.
     */
    public static String getUDid(Context context) {
        if (sUdid == null) {
            String udid = DeviceBuildInfo.getUdid();
            sUdid = udid == null ? "" : udid;
        }
        return sUdid;
    }

    /**
     * The hardware's UDID sent beside the serial number as the device's id; "" where the ROM hands none out.
     */
    public static String getUdidBySn(Context context) {
        return getUDid(context);
    }

    /**
     * The hardware's UDID sent beside the UUID as the device's id; "" where the ROM hands none out.
     */
    public static String getUdidByUuid(Context context) {
        return getUDid(context);
    }

    public static boolean isUDIDSupport(Context context) {
        return !TextUtils.isEmpty(getUDid(context));
    }

    /**
     * The serial number; "" where the app may not read it.
     */
    public static String getSerialNo(Context context) {
        if (sSerialNo == null || sSerialNo.isEmpty()) {
            String sn = DeviceBuildInfo.getSerialNumber();
            sSerialNo = Build.UNKNOWN.equalsIgnoreCase(sn) ? "" : sn;
        }
        return sSerialNo;
    }

    /**
     * The id the server keys this device by: the UDID, else the serial number, else the UUID.
     */
    public static String getGdprUnitedId(Context context) {
        if (isUDIDSupport(context)) {
            return getUDid(context);
        }
        String sn = getSerialNo(context);
        return TextUtils.isEmpty(sn) ? getUUid(context) : sn;
    }

    /**
     * The type of an id that getGdprUnitedId gave.
     */
    public static String getGdprUnitedType(Context context, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return DEVICE_TYPE_UUID;
        }
        if (deviceId.equals(getUDid(context))) {
            return DEVICE_TYPE_UDID;
        }
        if (deviceId.equals(getSerialNo(context))) {
            return DEVICE_TYPE_SN;
        }
        return DEVICE_TYPE_UUID;
    }

    /**
     * The second id that a request carries beside getGdprUnitedId: the UUID where the serial number is the device's
     * id (as DeviceInfo keeps it), else "".
     */
    public static String getNextDeviceId(Context context) {
        if (isUDIDSupport(context) || TextUtils.isEmpty(getSerialNo(context))) {
            return "";
        }
        return getUUid(context);
    }

    /**
     * The app's UUID as the server's requests carry it ("uuid").
     */
    public static String getUUIDEn4Srv(Context context) {
        return getUUid(context);
    }

    /**
     * The category of this device as the server tells them apart: a pad or a phone.
     */
    public static String getTerminalCategory(Context context) {
        return BaseUtil.isPad(context) ? HnAccountConstants.DeviceCategory.PAD : HnAccountConstants.DeviceCategory.PHONE;
    }

    /**
     * True when one-key login (the number read from the operator) may be offered to the calling app: the site
     * configuration lists the app and the SIM's operator at a version this build meets.
     */
    public static boolean isSupportOneKeyLogin(Context context, String callingPackage) {
        OneKeyAppConfig config = SiteCountryDataManager.getInstance().getOneKeyLoginAppConfig();
        boolean isSupport = config.isCallAppSupportOneKey(callingPackage) && config.isOperatorSupportOneKey();
        LogX.i(TAG, "isSupportOneKeyLogin " + isSupport, true);
        return isSupport;
    }

    /**
     * The SIM's network (MCC and MNC) of the slot (DEFAULT_SLOT for the default SIM); "" without a SIM.
     */
    public static String getDevicePLMN(Context context, int slot) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            if (slot != DEFAULT_SLOT) {
                SubscriptionManager subs = context.getSystemService(SubscriptionManager.class);
                SubscriptionInfo info = subs == null ? null : subs.getActiveSubscriptionInfoForSimSlotIndex(slot);
                if (info == null) {
                    return "";
                }
                manager = manager.createForSubscriptionId(info.getSubscriptionId());
            }
            String plmn = manager.getSimOperator();
            return plmn == null ? "" : plmn;
        } catch (RuntimeException e) {
            LogX.e(TAG, "getDevicePLMN " + e.getClass().getSimpleName(), true);
            return "";
        }
    }

    /**
     * The device id (IMEI) of the first slot, read the way older releases read it: from the phone service,
     * "" where it has no such id or the app may not read it.
     */
    public static String getDeviceOldWay(Context context) {
        return getImeiOfSlot(context, 0);
    }

    /**
     * The IMEI of the second slot, as getDeviceOldWay reads the first; "" on a single-slot device.
     */
    public static String getNextDeviceIdOldWay(Context context) {
        return getImeiOfSlot(context, 1);
    }

    private static String getImeiOfSlot(Context context, int slot) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei(slot);
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            LogX.e(TAG, "getImeiOfSlot " + e.getClass().getSimpleName(), true);
            return "";
        }
    }

    /**
     * The SIM's network as getDevicePLMN gives it; the site and country the request goes to do not change it.
     */
    public static String getDevicePLMN(Context context, int slot, int siteId, String countryCode) {
        return getDevicePLMN(context, slot);
    }

    /**
     * The country code (MCC) of the SIM's network; "" without a SIM.
     */
    public static String getMCCforSIM(Context context, int slot) {
        String plmn = getDevicePLMN(context, slot);
        return plmn.length() >= MCC_LENGTH ? plmn.substring(0, MCC_LENGTH) : "";
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTerminalType() {
        return Build.MODEL;
    }

    /**
     * The model as an XML request carries it (no spaces).
     */
    public static String getTerminalTypeWhenXML() {
        String model = Build.MODEL;
        return model == null ? "" : model.replace(" ", "");
    }

    /**
     * The name the device is sold under; the model where the system names none.
     */
    public static String getTerminalMartetingName(Context context) {
        String name = context == null ? null
                : Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    /**
     * The name the user gave the device; the marketing name where there is none.
     */
    public static String getTerminalAliaName(Context context) {
        String name = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        return TextUtils.isEmpty(name) ? getTerminalMartetingName(context) : name;
    }

    /**
     * True on a ROM made for the Korean market (its product region is KR).
     */
    public static boolean isKrRom() {
        return "KR".equalsIgnoreCase(getSystemProperty("ro.product.locale.region"));
    }

    /**
     * True when the default SIM is of a Taiwan network (MCC 466).
     */
    public static boolean isTWSIMCard() {
        return MCC_TAIWAN.equals(getMCCforSIM(ApplicationContext.getInstance().getContext(), DEFAULT_SLOT));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogX.e(TAG, "getSystemProperty " + e.getClass().getSimpleName(), true);
            return "";
        }
    }
}
