/*
 * Builds a user's device list by merging DeviceInfo records (the UP source in log messages) with
 * WiseDeviceInfo records, then labels each result with numeric category and subcategory ids.
 * mergeDeviceLists drives the flow: it drops hidden wise devices via filterDisplayable, pairs each
 * DeviceInfo with matching wise devices through isSameDevice, appends unmatched wise devices, then
 * calls assignIds on every entry. assignIds gets a DeviceCategoryInfo from resolveCategoryInfo,
 * which prefers the wise device's devType and otherwise falls back through getCategoryInfo,
 * getCategoryInfoByCategory and getCategoryInfoByType. Those lookups run against the
 * DeviceConfigHolder from DeviceConfigCache. Category strings then become ids through the static
 * tables the static initializer fills.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class MyDeviceUtil {
    /**
     * Top-level ids keyed by the DeviceCategoryInfo category string. assignIds gives 11 to any
     * category not listed, such as the "others" fallback, and only ids 9 and 10 get a subcategory
     * lookup.
     */
    public static final Map<String, Integer> terminalTypeIds = new HashMap();
    /**
     * Subcategory ids used when the category id is 9 ("sportshealth").
     */
    public static final Map<String, Integer> smartDeviceTypeIds = new HashMap();
    /**
     * Subcategory ids used when the category id is 10 ("smarthome").
     */
    public static final Map<String, Integer> smartHomeCategoryIds = new HashMap();
    /**
     * Translates a terminalCategory value into a key of the holder's category map, used by
     * getCategoryInfoByCategory when findCategory finds nothing; values outside "0" to "8" have no
     * entry.
     */
    public static final Map<String, String> terminalTypeToCategoryCode = new HashMap();

    static {
        terminalTypeIds.put("phone", 1);
        terminalTypeIds.put("pc", 2);
        terminalTypeIds.put("pad", 3);
        terminalTypeIds.put("tv", 4);
        terminalTypeIds.put("speaker", 5);
        terminalTypeIds.put("headset", 6);
        terminalTypeIds.put("car", 7);
        terminalTypeIds.put("vr", 8);
        terminalTypeIds.put("sportshealth", 9);
        terminalTypeIds.put("smarthome", 10);
        smartDeviceTypeIds.put("smartwatch", 9001);
        smartDeviceTypeIds.put("wristband", 9002);
        smartDeviceTypeIds.put("bodyweightscales", 9003);
        smartDeviceTypeIds.put("kidswatch", 9004);
        smartDeviceTypeIds.put("bloodglucosemete", 9005);
        smartDeviceTypeIds.put("bloodpressuremonitor", 9006);
        smartDeviceTypeIds.put("heartratedevice", 9007);
        smartHomeCategoryIds.put("security", 10001);
        smartHomeCategoryIds.put("kitchen", 10002);
        smartHomeCategoryIds.put("environment", 10003);
        smartHomeCategoryIds.put("healthy", 10004);
        smartHomeCategoryIds.put("energysaving", 10005);
        smartHomeCategoryIds.put("router", 10006);
        smartHomeCategoryIds.put("clean", 10007);
        smartHomeCategoryIds.put("bathroom", 10008);
        smartHomeCategoryIds.put("video", 10009);
        smartHomeCategoryIds.put("illumination", 10010);
        terminalTypeToCategoryCode.put("0", "00E");
        terminalTypeToCategoryCode.put("1", "011");
        terminalTypeToCategoryCode.put("2", "06D");
        terminalTypeToCategoryCode.put("3", "085");
        terminalTypeToCategoryCode.put("4", "09C");
        terminalTypeToCategoryCode.put("5", "A01");
        terminalTypeToCategoryCode.put("6", "084");
        terminalTypeToCategoryCode.put("7", "082");
        terminalTypeToCategoryCode.put("8", "083");
    }

    /**
     * Prefers the terminalCategory reported on the device, resolved by getCategoryInfoByCategory,
     * and falls back to getCategoryInfoByType when that field is empty or unresolved. Never
     * returns null: a null from the type lookup, which happens when the mapped code is missing
     * from the category map, becomes a new "others" entry.
     */
    public static DeviceCategoryInfo getCategoryInfo(DeviceInfo deviceInfo, DeviceConfigHolder db) {
        String terminalType = deviceInfo.getTerminalType();
        String terminalCategory = deviceInfo.getTerminalCategory();
        String tag = "MyDeviceUtil";
        LogX.i(tag, "updevice terminalType: " + terminalType + ", terminalCategory: " + terminalCategory, false);
        DeviceCategoryInfo deviceCategoryInfo = null;
        if (TextUtils.isEmpty(terminalCategory)) {
            deviceCategoryInfo = getCategoryInfoByType(deviceInfo, db);
        } else {
            DeviceCategoryInfo categoryInfoByCategory = getCategoryInfoByCategory(terminalCategory, db);
            if (categoryInfoByCategory != null) {
                LogX.i(tag, "get terminalCategory SUCCESS by UP server.", false);
                deviceCategoryInfo = categoryInfoByCategory;
            } else {
                deviceCategoryInfo = getCategoryInfoByType(deviceInfo, db);
            }
        }
        if (deviceCategoryInfo == null) {
            deviceCategoryInfo = new DeviceCategoryInfo();
            deviceCategoryInfo.setCategory("others");
        }
        LogX.i(tag, "exit getCategoryInfoFromUp category: " + deviceCategoryInfo.getCategory(), false);
        return deviceCategoryInfo;
    }

    /**
     * Builds a new list of copies of the input devices, leaving out those whose devType is a key
     * of the cached hidden-device map; the input list itself is not changed. Each element is
     * copied before any check, so elements must be non-null.
     */
    public static ArrayList<WiseDeviceInfo> filterDisplayable(ArrayList<WiseDeviceInfo> wiseDeviceList) {
        ArrayList<WiseDeviceInfo> displayableList = new ArrayList<>();
        HashMap<String, DeviceCategoryInfo> hiddenMap = DeviceConfigCache.getInstance().getStore().getHiddenDeviceMap();
        for (WiseDeviceInfo wiseDeviceInfo : wiseDeviceList) {
            WiseDeviceInfo copy = wiseDeviceInfo.copy();
            if (hiddenMap.containsKey(copy.getDevType())) {
                LogX.w("MyDeviceUtil", "not display this wisedevice.", true);
            } else {
                displayableList.add(copy);
            }
        }
        return displayableList;
    }

    /**
     * A wise device takes precedence: its devType is looked up directly in the category map, with
     * "others" for an unknown type. Only without one does the DeviceInfo path run through
     * getCategoryInfo. With neither, it returns null, which assignIds treats as failure.
     */
    public static DeviceCategoryInfo resolveCategoryInfo(MyDeviceInfo myDeviceInfo) {
        String tag = "MyDeviceUtil";
        DeviceConfigHolder store = DeviceConfigCache.getInstance().getStore();
        DeviceCategoryInfo deviceCategoryInfo = null;
        WiseDeviceInfo wiseDeviceInfo = myDeviceInfo.getWiseDeviceInfo();
        if (wiseDeviceInfo != null) {
            LogX.i(tag, "get terminalCategory SUCCESS by wise device.", false);
            String devType = wiseDeviceInfo.getDevType();
            LogX.i(tag, "wise device deviceTypeId:" + devType, false);
            deviceCategoryInfo = (DeviceCategoryInfo) store.getCategoryMap().get(devType);
            if (deviceCategoryInfo == null) {
                DeviceCategoryInfo othersCategoryInfo = new DeviceCategoryInfo();
                othersCategoryInfo.setCategory("others");
                return othersCategoryInfo;
            }
            return deviceCategoryInfo;
        }
        DeviceInfo deviceInfo = myDeviceInfo.getDeviceInfo();
        if (deviceInfo != null) {
            return getCategoryInfo(deviceInfo, store);
        }
        LogX.e(tag, "invalid mydevice.", true);
        return null;
    }

    /**
     * Maps terminalType to a code through the holder's terminal type map, then looks the code up
     * in the category map; that lookup may return null. The code is upper-cased with
     * Locale.ENGLISH so the key does not depend on the device locale. An empty code gives
     * "others". Both branches report the same analytics event id with a message naming the branch,
     * and one more report is sent first when isAboveMagic101 is true.
     */
    public static DeviceCategoryInfo getCategoryInfoByType(DeviceInfo deviceInfo, DeviceConfigHolder db) {
        DeviceCategoryInfo deviceCategoryInfo;
        if (MagicUtil.isAboveMagic101()) {
            LogX.i("MyDeviceUtil", "isAboveMagic101 and not get terminalCategory, do HA report.", true);
            HiAnalyticsUtil.getInstance().report(907114621, new TransInfo("", "deviceManage", ""), "aboveMagic101 but not get terminalCategory from UP.");
        }
        String categoryCode = (String) db.getTerminalTypeMap().get(deviceInfo.getTerminalType());
        String tag = "MyDeviceUtil";
        if (!TextUtils.isEmpty(categoryCode)) {
            deviceCategoryInfo = (DeviceCategoryInfo) db.getCategoryMap().get(categoryCode.toUpperCase(Locale.ENGLISH));
            LogX.i(tag, "get terminalCategory from my device db., do HA report.", true);
            HiAnalyticsUtil.getInstance().report(907114621, new TransInfo("", "deviceManage", ""), "get terminalCategory from my device db.");
        } else {
            LogX.i(tag, "Cannot get terminalCategory by terminalType in UP, need to update terminalType, do HA report. terminalType: " + deviceInfo.getTerminalType(), true);
            HiAnalyticsUtil.getInstance().report(907114621, new TransInfo("", "deviceManage", ""), "Cannot get category by terminalType in UP, need to update terminalType, do HA report. terminalType: " + deviceInfo.getTerminalType());
            deviceCategoryInfo = new DeviceCategoryInfo();
            deviceCategoryInfo.setCategory("others");
        }
        return deviceCategoryInfo;
    }

    /**
     * Tries db.findCategory first, then translates terminalCategory through
     * terminalTypeToCategoryCode into a category map key. It may return null, in which case
     * getCategoryInfo uses the type-based lookup.
     */
    public static DeviceCategoryInfo getCategoryInfoByCategory(String terminalCategory, DeviceConfigHolder db) {
        DeviceCategoryInfo info = db.findCategory(terminalCategory);
        if (info == null) {
            info = (DeviceCategoryInfo) db.getCategoryMap().get(terminalTypeToCategoryCode.get(terminalCategory));
            LogX.i("MyDeviceUtil", "get terminalCategory SUCCESS by base MAP.", false);
        } else {
            LogX.i("MyDeviceUtil", "get terminalCategory SUCCESS by new Colume of DB.", false);
        }
        return info;
    }

    /**
     * Only DeviceInfo records with deviceType "8" can match. A non-empty deviceID2 equal to the
     * wise udid, ignoring case, is enough; otherwise terminalType must equal the wise model and
     * deviceID the wise sn, all non-empty and ignoring case. Example: deviceID2 empty,
     * terminalType "X1" against model "x1", deviceID "AB" against sn "ab" gives true; with sn "ac"
     * it gives false.
     */
    public static boolean isSameDevice(DeviceInfo deviceInfo, WiseDeviceInfo wiseDeviceInfo) {
        boolean same = true;
        if (deviceInfo == null || wiseDeviceInfo == null) {
            return false;
        }
        if (!"8".equals(deviceInfo.getDeviceType())) {
            return false;
        }
        String deviceID = deviceInfo.getDeviceID();
        String deviceID2 = deviceInfo.getDeviceID2();
        String sn = wiseDeviceInfo.getSn();
        String wiseDeviceID2 = wiseDeviceInfo.getUdid();
        String terminalType = deviceInfo.getTerminalType();
        String model = wiseDeviceInfo.getModel();
        if (TextUtils.isEmpty(deviceID2) || !deviceID2.equalsIgnoreCase(wiseDeviceID2)) {
            if (TextUtils.isEmpty(terminalType) || !terminalType.equalsIgnoreCase(model) || TextUtils.isEmpty(deviceID) || !deviceID.equalsIgnoreCase(sn)) {
                same = false;
            }
            return same;
        }
        return true;
    }

    /**
     * True only for a non-null device on a site flagged by SiteCountryDataManager whose category
     * id is 1 or 3, the ids assignIds gives "phone" and "pad". assignIds must therefore have run
     * on the device first, or the check sees whatever category MyDeviceInfo holds by default.
     */
    public static boolean supportsDataProtect(MyDeviceInfo myDeviceInfo, String siteId) {
        String tag = "MyDeviceUtil";
        boolean supported = false;
        if (myDeviceInfo == null) {
            LogX.i(tag, "myDeviceInfo is null.", true);
            return false;
        } else if (!SiteCountryDataManager.getInstance().isDeviceDetailDataProtect(siteId)) {
            LogX.i(tag, "this site not support data protect.", true);
            return false;
        } else {
            int category = myDeviceInfo.getCategory();
            if (1 == category || 3 == category) {
                supported = true;
            }
            if (!supported) {
                LogX.i(tag, "category not support data protect.", true);
                return false;
            }
            LogX.i(tag, "wise device support data protect.", true);
            return true;
        }
    }

    /**
     * Produces one MyDeviceInfo per kept DeviceInfo, paired with a matching wise device if there
     * is one, then one per displayable wise device left unmatched, and labels every entry with
     * assignIds. A non-empty upDeviceList is used in place: entries dropped below are removed from
     * the caller's list, and alias names are set on the caller's DeviceInfo objects.
     */
    public static ArrayList<MyDeviceInfo> mergeDeviceLists(ArrayList<WiseDeviceInfo> wiseDeviceList, ArrayList<DeviceInfo> upDeviceList) {
        String tag = "MyDeviceUtil";
        LogX.i(tag, "merge2MyDeviceList", true);
        ArrayList<MyDeviceInfo> myDeviceList = new ArrayList<>();
        ArrayList<DeviceInfo> upDevices = CollectionUtil.isEmpty(upDeviceList) ? new ArrayList<>() : upDeviceList;
        if (CollectionUtil.isEmpty(wiseDeviceList)) {
            wiseDeviceList = new ArrayList<>();
        }
        LogX.i(tag, "upDeviceList.length: " + upDevices.size(), true);
        LogX.i(tag, "wiseDeviceList.length: " + wiseDeviceList.size(), true);
        // Matching removes from this separate list, so wiseDeviceList itself keeps all its
        // elements.
        ArrayList<WiseDeviceInfo> displayableList = filterDisplayable(wiseDeviceList);
        Iterator<DeviceInfo> upIterator = upDevices.iterator();
        while (upIterator.hasNext()) {
            DeviceInfo deviceInfo = upIterator.next();
            if (deviceInfo == null) {
                upIterator.remove();
                continue;
            }
            String deviceAliasName = deviceInfo.getDeviceAliasName();
            String terminalType = deviceInfo.getTerminalType();
            // An empty alias falls back to terminalType; a DeviceInfo with neither is dropped and
            // gets no entry.
            if (TextUtils.isEmpty(deviceAliasName)) {
                if (TextUtils.isEmpty(terminalType)) {
                    LogX.i(tag, "upDeviceName and upDeviceTerminalType is empty.", true);
                    upIterator.remove();
                    continue;
                }
                deviceInfo.setDeviceAliasName(terminalType);
            }
            LogX.i(tag, "upDeviceName:" + deviceAliasName, false);
            MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
            LogX.i(tag, "myDeviceUniqueIdentify:" + myDeviceInfo.getDeviceUniqueIdentify(), false);
            myDeviceInfo.setDeviceInfo(deviceInfo);
            // Starts out as existing only in the DeviceInfo source; a match below clears this.
            myDeviceInfo.setOnlyExistInUP(true);
            // displayableList is shared by all outer iterations. A matched wise device is removed
            // so no later DeviceInfo can claim it, and null entries or entries with neither name
            // nor model are removed the first time they are seen. An empty name is replaced by the
            // model.
            Iterator<WiseDeviceInfo> wiseIterator = displayableList.iterator();
            while (wiseIterator.hasNext()) {
                WiseDeviceInfo wiseDeviceInfo = wiseIterator.next();
                if (wiseDeviceInfo == null) {
                    wiseIterator.remove();
                    continue;
                }
                String deviceName = wiseDeviceInfo.getDeviceName();
                String model = wiseDeviceInfo.getModel();
                if (TextUtils.isEmpty(deviceName)) {
                    if (TextUtils.isEmpty(model)) {
                        LogX.i(tag, "wiseDeviceName and wiseDeviceModel is empty.", true);
                        wiseIterator.remove();
                        continue;
                    }
                    wiseDeviceInfo.setDeviceName(model);
                }
                // If several wise devices match, each is removed and the copy of the last one
                // stays on this entry.
                if (isSameDevice(deviceInfo, wiseDeviceInfo)) {
                    myDeviceInfo.setOnlyExistInUP(false);
                    myDeviceInfo.setWiseDeviceInfo(wiseDeviceInfo.copy());
                    wiseIterator.remove();
                }
            }
            myDeviceList.add(myDeviceInfo);
        }
        // wise devices that matched no UP device are added on their own
        for (WiseDeviceInfo wiseDeviceInfo : displayableList) {
            // The name fallback repeats here because, with no DeviceInfo entries, the matching
            // loop above never runs over displayableList; entries skipped here are simply not
            // added.
            if (TextUtils.isEmpty(wiseDeviceInfo.getDeviceName())) {
                if (TextUtils.isEmpty(wiseDeviceInfo.getModel())) {
                    LogX.i(tag, "wiseDeviceName and wiseDeviceModel is empty.", true);
                    continue;
                }
                wiseDeviceInfo.setDeviceName(wiseDeviceInfo.getModel());
            }
            MyDeviceInfo wiseOnlyDeviceInfo = new MyDeviceInfo();
            wiseOnlyDeviceInfo.setOnlyExistInUP(false);
            wiseOnlyDeviceInfo.setWiseDeviceInfo(wiseDeviceInfo.copy());
            myDeviceList.add(wiseOnlyDeviceInfo);
        }
        // The boolean from assignIds is ignored, so entries whose ids could not be fully resolved,
        // such as those given category 11 or subcategory -1, stay in the result.
        for (MyDeviceInfo myDeviceInfo : myDeviceList) {
            assignIds(myDeviceInfo);
        }
        LogX.i(tag, "myDeviceList.length: " + myDeviceList.size(), true);
        return myDeviceList;
    }

    /**
     * Resolves the device's category and turns it into ids through the static tables. Returns true
     * when both ids are settled: "sportshealth" with "wristband" gives 9 and 9002, and "tv" gives
     * 4 with subcategory -1. An unknown category gives 11 and -1, and category 9 or 10 with an
     * unknown subcategory keeps the category but sets -1; both return false. A null device or an
     * unresolved category returns false without touching any field.
     */
    public static boolean assignIds(MyDeviceInfo myDeviceInfo) {
        String tag = "MyDeviceUtil";
        if (myDeviceInfo == null) {
            LogX.e(tag, "myDeviceInfo is null.", true);
            return false;
        }
        DeviceCategoryInfo resolveCategoryInfo = resolveCategoryInfo(myDeviceInfo);
        if (resolveCategoryInfo == null) {
            LogX.i(tag, "deviceCategoryInfo is null.", true);
            return false;
        }
        Integer categoryId = terminalTypeIds.get(resolveCategoryInfo.getCategory());
        String subCategory = resolveCategoryInfo.getSubCategory();
        if (categoryId == null) {
            myDeviceInfo.setCategory(11);
            myDeviceInfo.setSubCategory(-1);
            return false;
        }
        myDeviceInfo.setCategory(categoryId.intValue());
        if (10 == categoryId.intValue()) {
            Integer smartHomeId = smartHomeCategoryIds.get(subCategory);
            if (smartHomeId == null) {
                myDeviceInfo.setSubCategory(-1);
                return false;
            }
            myDeviceInfo.setSubCategory(smartHomeId.intValue());
        } else if (9 == categoryId.intValue()) {
            Integer smartDeviceId = smartDeviceTypeIds.get(subCategory);
            if (smartDeviceId == null) {
                myDeviceInfo.setSubCategory(-1);
                return false;
            }
            myDeviceInfo.setSubCategory(smartDeviceId.intValue());
        } else {
            myDeviceInfo.setSubCategory(-1);
        }
        return true;
    }
}
