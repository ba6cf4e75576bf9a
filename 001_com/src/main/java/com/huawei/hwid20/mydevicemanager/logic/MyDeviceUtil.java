/*
 * Merges the devices reported by the UP account service with the smart (wise) device list into
 * MyDeviceInfo entries, gives each a numeric category and sub-category from device configuration,
 * and orders them. merge2MyDeviceList filters and copies the wise list, pairs each UP device with
 * matching wise entries through isSameDevice, then adds the unmatched wise entries. Finally it
 * calls updateCategoryInfo on every entry, which resolves a DeviceCategoryInfo through
 * getDeviceCategoryInfo and its fallback chain. The static maps are filled once in static
 * initializers and are only read afterwards. sortMyDeviceInfo and isSupportDataProtected read the
 * category values that merge2MyDeviceList sets, so they belong after it.
 */
package com.huawei.hwid20.mydevicemanager.logic;

import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.mydevicemanager.homepage.MyDeviceInfo;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceConfData;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceConfDataManager;
import com.huawei.hwid20.mydevicemanager.logic.io.WiseDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class MyDeviceUtil {
    private static final String TAG = "MyDeviceUtil";

    /**
     * Maps the category keyword from configuration to the number stored on MyDeviceInfo. A keyword
     * missing here, such as "others", becomes category 11 in updateCategoryInfo. Only 9 and 10 go
     * on to a sub-category lookup.
     */
    private static final Map<String, Integer> deviceCategoryMap = new HashMap<String, Integer>();
    static {
        // 基础设备类型
        deviceCategoryMap.put("phone", 1); // 手机
        deviceCategoryMap.put("pc", 2); // 电脑
        deviceCategoryMap.put("pad", 3); // 平板
        deviceCategoryMap.put("tv", 4); // TV
        deviceCategoryMap.put("speaker", 5); // 音箱
        deviceCategoryMap.put("headset", 6); // 耳机
        deviceCategoryMap.put("car", 7); // 车机
        deviceCategoryMap.put("vr", 8); // VR
        // 扩展设备类型
        deviceCategoryMap.put("sportshealth", 9); // 运动健康
        deviceCategoryMap.put("smarthome", 10); // 智慧生活
    }

    /**
     * Sub-categories used only when the category is 9. Their values sort after -1 and before every
     * smart-home value, because MyDeviceComparator orders by sub-category.
     */
    private static final Map<String, Integer> deviceSportHealthSubCategoryMap = new HashMap<String, Integer>();
    static {
        deviceSportHealthSubCategoryMap.put("smartwatch", 9001); // 智能穿戴：运动手表
        deviceSportHealthSubCategoryMap.put("wristband", 9002); // 智能穿戴：智能手环
        deviceSportHealthSubCategoryMap.put("bodyweightscales", 9003); // 智能穿戴：体重秤
        deviceSportHealthSubCategoryMap.put("kidswatch", 9004); // 智能穿戴：儿童手表
        deviceSportHealthSubCategoryMap.put("bloodglucosemete", 9005); // 血糖仪
        deviceSportHealthSubCategoryMap.put("bloodpressuremonitor", 9006); // 血压监测
        deviceSportHealthSubCategoryMap.put("heartratedevice", 9007); // 心率
    }

    /**
     * Sub-categories used only when the category is 10. Keys must match the sub-category strings
     * from DeviceCategoryInfo exactly, since a plain HashMap lookup is used.
     */
    private static final Map<String, Integer> deviceSmartHomeSubCategoryMap = new HashMap<String, Integer>();
    static {
        deviceSmartHomeSubCategoryMap.put("security", 10001); // 安防监控
        deviceSmartHomeSubCategoryMap.put("kitchen", 10002); // 厨房卫浴
        deviceSmartHomeSubCategoryMap.put("environment", 10003); // 环境监测
        deviceSmartHomeSubCategoryMap.put("healthy", 10004); // 健康检测
        deviceSmartHomeSubCategoryMap.put("energysaving", 10005); // 能效管理
        deviceSmartHomeSubCategoryMap.put("router", 10006); // 网关路由
        deviceSmartHomeSubCategoryMap.put("clean", 10007); // 清洁生活
        deviceSmartHomeSubCategoryMap.put("bathroom", 10008); // 卫浴
        deviceSmartHomeSubCategoryMap.put("video", 10009); // 高清摄像
        deviceSmartHomeSubCategoryMap.put("illumination", 10010); // 智能灯光
    }

    /**
     * 华为云返回的手机型号和台账定义的deviceTypeId，
     * 后续根据华为运返回的手机型号，映射台账get出来的deviceTypeId
     */
    private static final Map<String, String> HMS_MODEL_TO_DEVICE_TYPE_ID_MAP = new HashMap<String, String>();

    static {
        // 基础设备类型
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("0", "00E");
        // Read only by getDeviceCategoryInfoByUpField when the EMUI category id lookup fails. Its
        // values are used as keys into the configuration's device category info map, so "1" leads
        // to the entry for "011".
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("1", "011");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("2", "06D");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("3", "085");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("4", "09C");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("5", "A01");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("6", "084");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("7", "082");
        HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.put("8", "083");
    }

    /**
     * [将上行和智能设备的信息，整合成myDeviceInfo]<br/>
     * 
     * @param wiseDeviceList
     *            :智能设备列表
     * @param upDeviceList
     *            :从UP获取的设备列表
     * @return a list of {@link MyDeviceInfo} objects
     */
    public static ArrayList<MyDeviceInfo> merge2MyDeviceList(ArrayList<WiseDeviceInfo> wiseDeviceList, ArrayList<DeviceInfo> upDeviceList) {
        LogX.i(TAG, "merge2MyDeviceList", true);
        ArrayList<MyDeviceInfo> myDeviceList = new ArrayList<MyDeviceInfo>();
        // Empty or null inputs become empty lists so the loops below need no null checks. A
        // non-empty upDeviceList is the caller's own list, so the iterator.remove calls below drop
        // invalid entries from it, and setDeviceAliasName changes the caller's DeviceInfo objects.
        if (CollectionUtil.isEmpty(upDeviceList)) {
            upDeviceList = new ArrayList<DeviceInfo>();
        }
        if (CollectionUtil.isEmpty(wiseDeviceList)) {
            wiseDeviceList = new ArrayList<WiseDeviceInfo>();
        }
        LogX.i(TAG, "upDeviceList.length: " + upDeviceList.size(), true);
        LogX.i(TAG, "wiseDeviceList.length: " + wiseDeviceList.size(), true);
        // Matching runs on the list built by getCopyedWiseDeviceList, so removing matched entries
        // below changes only that new list and not the caller's wise list.
        ArrayList<WiseDeviceInfo> copyedWiseDeviceList = getCopyedWiseDeviceList(wiseDeviceList);
        // Holds the alias as read before the fallback below, so the log line still shows the empty
        // alias when the terminal type is substituted.
        String upDeviceName = null;
        for (Iterator<DeviceInfo> iterator = upDeviceList.iterator(); iterator.hasNext();) {
            DeviceInfo deviceInfo = iterator.next();
            if (deviceInfo == null) {
                iterator.remove();
                continue;
            }
            upDeviceName = deviceInfo.getDeviceAliasName();
            String upTerminalType = deviceInfo.getTerminalType();
            
            // A UP device with no alias takes its terminal type as its alias. A device with
            // neither is dropped and produces no MyDeviceInfo.
            if (TextUtils.isEmpty(upDeviceName)) {
                if (TextUtils.isEmpty(upTerminalType)) {
                    LogX.i(TAG, "upDeviceName and upDeviceTerminalType is empty.", true);
                    iterator.remove();
                    continue;
                } else {
                    deviceInfo.setDeviceAliasName(upTerminalType);
                }
            }
            LogX.i(TAG, "upDeviceName:" + upDeviceName, false);
            MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
            LogX.i(TAG, "myDeviceUniqueIdentify:" + myDeviceInfo.getDeviceUniqueIdentify(), false);
            myDeviceInfo.setDeviceInfo(deviceInfo);
            // Starts as UP-only and becomes false when any wise entry matches this UP device.
            myDeviceInfo.setOnlyExistInUP(true);
            String wiseDeviceName = null;
            String wiseDeviceModel = null;
            WiseDeviceInfo wiseDeviceInfo = null;
            // Scans every remaining wise entry and does not stop at the first match. If several
            // entries match, each is removed, and the copy of the last one is the one kept.
            for (Iterator<WiseDeviceInfo> iterator1 = copyedWiseDeviceList.iterator(); iterator1.hasNext();) {
                wiseDeviceInfo = iterator1.next();
                if (wiseDeviceInfo == null) {
                    iterator1.remove();
                    continue;
                }
                wiseDeviceName = wiseDeviceInfo.getDeviceName();
                wiseDeviceModel = wiseDeviceInfo.getModel();
                // Applies the same name fallback as for UP devices: the model becomes the name. An
                // entry with neither is removed, so later UP devices no longer see it.
                if (TextUtils.isEmpty(wiseDeviceName)) {
                    if (TextUtils.isEmpty(wiseDeviceModel)) {
                        LogX.i(TAG, "wiseDeviceName and wiseDeviceModel is empty.", true);
                        iterator1.remove();
                        continue;
                    } else {
                        wiseDeviceInfo.setDeviceName(wiseDeviceModel);
                    }
                }
                // A matched entry is removed so it can't pair with another UP device or be added
                // again as a wise-only entry below.
                if (isSameDevice(deviceInfo, wiseDeviceInfo)) {
                    myDeviceInfo.setOnlyExistInUP(false);
                    myDeviceInfo.setWiseDeviceInfo(wiseDeviceInfo.copy());
                    // 此处表明该设备同时在UP和智能设备列表中存在，只存在一条，取UP设备名称为准，将智能列表中量重复的设备删除
                    iterator1.remove();
                }
            }
            myDeviceList.add(myDeviceInfo);
        }
        // 将剩余仅仅存在于智能设备列表中的设备也加入myDeviceList中
        for (WiseDeviceInfo wiseDeviceInfo : copyedWiseDeviceList) {
            // This name fallback is repeated because the inner loop never runs when there are no
            // UP devices. In that case it is the only place where empty names are handled.
            if (TextUtils.isEmpty(wiseDeviceInfo.getDeviceName())) {
                if (TextUtils.isEmpty(wiseDeviceInfo.getModel())) {
                    LogX.i(TAG, "wiseDeviceName and wiseDeviceModel is empty.", true);
                    continue;
                }
                wiseDeviceInfo.setDeviceName(wiseDeviceInfo.getModel());
            }
            MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
            myDeviceInfo.setOnlyExistInUP(false);
            myDeviceInfo.setWiseDeviceInfo(wiseDeviceInfo.copy());
            myDeviceList.add(myDeviceInfo);
        }
        // Every entry gets its category here, whether it is UP-only, merged or wise-only. The list
        // stays in insertion order: UP devices first, then the remaining wise devices.
        for (MyDeviceInfo myDeviceInfo : myDeviceList) {
            updateCategoryInfo(myDeviceInfo);
        }
        LogX.i(TAG, "myDeviceList.length: " + myDeviceList.size(), true);
        return myDeviceList;
    }

    /**
     * copy wiseDeviceList, 并将不需要展示在我的设备列表中的设备通过设备类型过滤掉<br/>
     * 
     * @param wiseDeviceList
     * @return a list of {@link WiseDeviceInfo} objects
     */
    private static ArrayList<WiseDeviceInfo> getCopyedWiseDeviceList(ArrayList<WiseDeviceInfo> wiseDeviceList) {
        ArrayList<WiseDeviceInfo> copyedWiseDeviceList = new ArrayList<WiseDeviceInfo>();
        // The keys of this map are wise device type ids. Filtering before matching means a hidden
        // wise device never merges with a UP device, so that UP device stays UP-only.
        HashMap<String, DeviceCategoryInfo> wiseDeviceNotDisplayTypeMap = DeviceConfDataManager.getInstance().getDeviceConfData()
                .getWiseDeviceNotDisplayTypeMap();
        for (WiseDeviceInfo wiseDeviceInfo : wiseDeviceList) {
            WiseDeviceInfo copyWiseDeviceInfo = wiseDeviceInfo.copy();
            if (!wiseDeviceNotDisplayTypeMap.containsKey(copyWiseDeviceInfo.getDevType())) {
                copyedWiseDeviceList.add(copyWiseDeviceInfo);
            } else {
                // 该智能设备不显示在我的设备列表，过滤掉该设备
                LogX.w(TAG, "not display this wisedevice.", true);
            }
        }
        return copyedWiseDeviceList;
    }

    /**
     * Sets the category and sub-category and returns true only when both resolve, or when the
     * category needs no sub-category. For example, "sportshealth" with "wristband" gives 9 and
     * 9002 and returns true, while "others" gives 11 and -1 and returns false. When no
     * DeviceCategoryInfo is found, nothing is set.
     */
    private static boolean updateCategoryInfo(MyDeviceInfo myDeviceInfo) {
        if (myDeviceInfo == null) {
            LogX.e(TAG, "myDeviceInfo is null.", true);
            return false;
        }
        int category;
        // -1 is the sub-category for every entry without a recognised one, so all such entries
        // form one group when sorted.
        int subCategory = -1;// 设置默认的subCategory
        DeviceCategoryInfo deviceCategoryInfo = getDeviceCategoryInfo(myDeviceInfo);
        if (null == deviceCategoryInfo) {
            LogX.i(TAG, "deviceCategoryInfo is null.", true);
            return false;
        }
        String categoryStr = deviceCategoryInfo.getCategory();
        String subCategoryStr = deviceCategoryInfo.getSubCategory(); // 当category是 智能穿戴、智慧生活的时候才会有
        Integer cateogyId = deviceCategoryMap.get(categoryStr);
        if (cateogyId == null) {
            // 未知类型归为其他
            myDeviceInfo.setCategory(11);
            myDeviceInfo.setSubCategory(subCategory);
            return false;
        } else {
            category = cateogyId.intValue();
            myDeviceInfo.setCategory(category);
        }

        if (9 == category) { // 智能穿戴的类型
            Integer subcategoryId = deviceSportHealthSubCategoryMap.get(subCategoryStr);
            if (subcategoryId == null) {
                myDeviceInfo.setSubCategory(subCategory);
                return false;
            } else {
                subCategory = subcategoryId.intValue();
                myDeviceInfo.setSubCategory(subCategory);
            }
        } else if (10 == category) {
            Integer subCategoryId = deviceSmartHomeSubCategoryMap.get(subCategoryStr);
            if (subCategoryId == null) {
                myDeviceInfo.setSubCategory(subCategory);
                return false;
            } else {
                subCategory = subCategoryId.intValue();
                myDeviceInfo.setSubCategory(subCategory);
            }
        } else {
            myDeviceInfo.setSubCategory(subCategory);
        }
        return true;

    }

    /**
     * For merged entries the wise device type wins over the UP fields. An unknown wise type
     * becomes "others", which updateCategoryInfo turns into 11. The result is null only when the
     * entry holds neither a wise device nor a DeviceInfo.
     */
    private static DeviceCategoryInfo getDeviceCategoryInfo(MyDeviceInfo myDeviceInfo) {
        DeviceConfData deviceConfData = DeviceConfDataManager.getInstance().getDeviceConfData();
        WiseDeviceInfo wiseDeviceInfo = myDeviceInfo.getWiseDeviceInfo();
        DeviceCategoryInfo deviceCategoryInfo = null;
        if (wiseDeviceInfo != null) {
            LogX.i(TAG, "get terminalCategory SUCCESS by wise device.", false);

            String wiseDeviceTypeId = wiseDeviceInfo.getDevType();
            LogX.i(TAG, "wise device deviceTypeId:" + wiseDeviceTypeId, false);
            deviceCategoryInfo = deviceConfData.getDeviceCategoryInfoMap().get(wiseDeviceTypeId);
            if (deviceCategoryInfo == null) {
                deviceCategoryInfo = new DeviceCategoryInfo();
                deviceCategoryInfo.setCategory("others");
            }
        } else {
            DeviceInfo deviceInfo = myDeviceInfo.getDeviceInfo();
            if (deviceInfo != null) {
                deviceCategoryInfo = getCategoryInfoFromUp(deviceInfo, deviceConfData);
            } else {
                LogX.e(TAG, "invalid mydevice.", true);
            }
        }
        return deviceCategoryInfo;
    }

    /**
     * Tries the category field sent by UP first. If that field is empty or doesn't resolve, it
     * falls back to the terminal type lookup. Whatever happens, the result is never null, because
     * "others" is used last.
     */
    private static DeviceCategoryInfo getCategoryInfoFromUp(DeviceInfo deviceInfo, DeviceConfData deviceConfData) {
        String terminalType = deviceInfo.getTerminalType(); // 华为云返回的映射的表里面需要的type型号
        String upDeviceType = deviceInfo.getTerminalCategory(); // up直接返回的type型号

        LogX.i(TAG, "updevice terminalType: " + terminalType + ", terminalCategory: " + upDeviceType, false);
        DeviceCategoryInfo deviceCategoryInfo = null;
        if (!TextUtils.isEmpty(upDeviceType)) {
            deviceCategoryInfo = getDeviceCategoryInfoByUpField(upDeviceType, deviceConfData);
            if (deviceCategoryInfo != null) {
                LogX.i(TAG, "get terminalCategory SUCCESS by UP server.", false);
            } else {
                deviceCategoryInfo = getDeviceCategoryInfoByDb(deviceInfo, deviceConfData);
            }
        } else {
            deviceCategoryInfo = getDeviceCategoryInfoByDb(deviceInfo, deviceConfData);
        }
        if (deviceCategoryInfo == null) {
            deviceCategoryInfo = new DeviceCategoryInfo();
            deviceCategoryInfo.setCategory("others");
        }
        LogX.i(TAG, "exit getCategoryInfoFromUp category: " + deviceCategoryInfo.getCategory(), false);

        return deviceCategoryInfo;
    }

    /**
     * First looks up the configuration's EMUI category id column. If that finds nothing, it
     * translates the UP value through HMS_MODEL_TO_DEVICE_TYPE_ID_MAP and looks up the result. A
     * null result sends the caller on to getDeviceCategoryInfoByDb.
     */
    private static DeviceCategoryInfo getDeviceCategoryInfoByUpField(String upDeviceType, DeviceConfData deviceConfData) {
        DeviceCategoryInfo deviceCategoryInfo;
        deviceCategoryInfo = deviceConfData.getCategoryInfoByEmuiCatetoryId(upDeviceType);
        if (deviceCategoryInfo == null) {
            deviceCategoryInfo = deviceConfData.getDeviceCategoryInfoMap().get(HMS_MODEL_TO_DEVICE_TYPE_ID_MAP.get(upDeviceType));
            LogX.i(TAG, "get terminalCategory SUCCESS by base MAP.", false);
        } else {
            LogX.i(TAG, "get terminalCategory SUCCESS by new Colume of DB.", false);
        }
        return deviceCategoryInfo;
    }

    /**
     * Reached when UP gave no usable category field. On EMUI 10.1 and later this case is reported
     * to analytics before the terminal type table is tried.
     */
    private static DeviceCategoryInfo getDeviceCategoryInfoByDb(DeviceInfo deviceInfo, DeviceConfData deviceConfData) {
        DeviceCategoryInfo deviceCategoryInfo = null;
        if (EmuiUtil.isAboveEMUI101()) {
            LogX.i(TAG, "isAboveEmui101 and not get terminalCategory, do HA report.", true);
            HiAnalyticsUtil.getInstance().report(907114621,
                    new TransInfo("", "deviceManage", ""),
                    "aboveEmui101 but not get terminalCategory from UP.");
        }
        String deviceTypeId = deviceConfData.getDeviceTerminalTypeMap().get(deviceInfo.getTerminalType());
        if (!TextUtils.isEmpty(deviceTypeId)) {
            // Uppercases with a fixed locale so the key doesn't depend on the phone's default
            // locale.
            deviceTypeId = deviceTypeId.toUpperCase(Locale.ENGLISH);
            // This lookup can still return null. In that case getCategoryInfoFromUp substitutes
            // "others".
            deviceCategoryInfo = deviceConfData.getDeviceCategoryInfoMap().get(deviceTypeId);
            LogX.i(TAG, "get terminalCategory from my device db., do HA report.", true);
            HiAnalyticsUtil.getInstance().report(907114621,
                    new TransInfo("", "deviceManage", ""),
                    "get terminalCategory from my device db.");
        } else {
            LogX.i(TAG, "Cannot get terminalCategory by terminalType in UP, need to update terminalType, do HA report. terminalType: "
                    + deviceInfo.getTerminalType(), true);
            HiAnalyticsUtil.getInstance().report(907114621,
                    new TransInfo("", "deviceManage", ""),
                    "Cannot get category by terminalType in UP, need to update terminalType, do HA report. terminalType: "
                    + deviceInfo.getTerminalType());

            // A terminal type missing from the configuration table goes straight to "others",
            // which becomes category 11.
            deviceCategoryInfo = new DeviceCategoryInfo();
            deviceCategoryInfo.setCategory("others");
        }
        return deviceCategoryInfo;
    }

    /**
     * Only UP devices whose device type is "8" can match. The first rule is that DeviceID2 equals
     * the wise udid, ignoring case. The second is that the terminal type equals the wise model and
     * DeviceID equals the wise sn. Empty UP values never match. For example, DeviceID2 "ab12"
     * matches udid "AB12".
     */
    private static boolean isSameDevice(DeviceInfo deviceInfo, WiseDeviceInfo wiseDeviceInfo) {
        if ((deviceInfo == null) || (wiseDeviceInfo == null)) {
            return false;
        }
        if (!"8".equals(deviceInfo.getDeviceType())) {
            return false;
        }
        String upDeviceId = deviceInfo.getDeviceID();
        String upDeviceId2 = deviceInfo.getDeviceID2();
        String wiseDeviceSn = wiseDeviceInfo.getSn();
        String wiseDeviceUdid = wiseDeviceInfo.getUdid();
        String upTerminalType = deviceInfo.getTerminalType();
        String wiseDevType = wiseDeviceInfo.getModel();

        if (!TextUtils.isEmpty(upDeviceId2) && upDeviceId2.equalsIgnoreCase(wiseDeviceUdid)) {
            return true;
        }

        if (!TextUtils.isEmpty(upTerminalType) && upTerminalType.equalsIgnoreCase(wiseDevType)) {
            if (!TextUtils.isEmpty(upDeviceId) && upDeviceId.equalsIgnoreCase(wiseDeviceSn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the given list in place and returns the same list. Elements must not be null, because
     * the comparator reads them without checks.
     */
    public static ArrayList<MyDeviceInfo> sortMyDeviceInfo(ArrayList<MyDeviceInfo> myDeviceInfoList) {
        Collections.sort(myDeviceInfoList, new MyDeviceComparator());
        return myDeviceInfoList;
    }

    /**
     * 目前先根据不会展示数据保护图标来判断当前设备是否支持数据保护
     * 
     * @param myDeveceInfo
     * @param siteCountry
     * @return boolean
     */
    public static boolean isSupportDataProtected(MyDeviceInfo myDeveceInfo, String siteCountry) {
        if (myDeveceInfo == null) {
            LogX.i(TAG, "myDeviceInfo is null.", true);
            return false;
        }
        if (!SiteCountryDataManager.getInstance().isDeviceDetailDataProtect(siteCountry)) {
            // 当前地区不支持数据保护
            LogX.i(TAG, "this site not support data protect.", true);
            return false;
        }
        // The category must already have been set by merge2MyDeviceList. Only 1 and 3, phone and
        // pad in deviceCategoryMap, show the data protection switch.
        int category = myDeveceInfo.getCategory();
        if ((1 != category) && (3 != category)) {
            // 不展示数据保护开关
            LogX.i(TAG, "category not support data protect.", true);
            return false;
        }

        LogX.i(TAG, "wise device support data protect.", true);
        return true;
    }

    /**
     * Orders by sub-category ascending. Within the same sub-category, entries with a DeviceInfo
     * come before those without, the current device comes first, and then newer login times come
     * first.
     */
    public static class MyDeviceComparator implements Comparator<MyDeviceInfo>, Serializable {

        private static final long serialVersionUID = 1L;

        @Override
        public int compare(MyDeviceInfo myDeviceInfo1, MyDeviceInfo myDeviceInfo2) {
            DeviceInfo deviceInfo1 = myDeviceInfo1.getDeviceInfo();
            DeviceInfo deviceInfo2 = myDeviceInfo2.getDeviceInfo();
            int subCategory1 = myDeviceInfo1.getSubCategory();
            int subCategory2 = myDeviceInfo2.getSubCategory();
            // Category itself is never compared. Phones, PCs and unknown devices all share
            // sub-category -1 and are sorted together by login time.
            if (subCategory1 == subCategory2) { // 同一类的按照deviceinfo时间排序
                if (deviceInfo1 != null) {
                    if (deviceInfo2 == null) {
                        return -1;
                    } else {
                        // When both devices are current they are equal. Otherwise the current one
                        // sorts ahead.
                        if (deviceInfo1.isCurrent(ApplicationContext.getInstance().getContext())) {
                            return deviceInfo2.isCurrent(ApplicationContext.getInstance().getContext()) ? 0 : -1;
                        }
                        if (deviceInfo2.isCurrent(ApplicationContext.getInstance().getContext())) {
                            return 1;
                        } 
                        // For login times 200 and 100, 100 - 200 = -100 < 0, so the device with
                        // 200 is placed first.
                        long tempValue = deviceInfo2.getLoginTime() - deviceInfo1.getLoginTime();
                        // Maps the long difference to -1, 0 or 1 rather than casting it, so a
                        // large time gap can't overflow an int.
                        if (tempValue < 0) {
                            return -1;
                        } else if (tempValue == 0) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                } else {
                    if (deviceInfo2 != null) {
                        return 1;
                    } else { // 都没有，认为相等
                        return 0;
                    }
                }
            } else {
                // Sub-categories set by updateCategoryInfo range from -1 to 10010, so this
                // subtraction can't overflow. For example, -1 against 9002 gives a negative
                // result, which puts the -1 entry first.
                return subCategory1 - subCategory2;
            }
        }
        
    }
}
