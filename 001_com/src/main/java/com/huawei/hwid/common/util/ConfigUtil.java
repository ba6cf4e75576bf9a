/*
 * Caches per-country client configuration parsed from a server XML response, keeps the raw XML in
 * configuration.xml under the app files directory, and decides when a new download is due.
 * saveConfigurationFromServer writes the file first and, only if that succeeds, clears the cache
 * and reparses it. The getters instead reload from the file lazily whenever the cache list is
 * empty. Parsing runs through unPack, which hands tags inside the country list to startRspOk and
 * endXml; these share mCountryCode and mCanGetConfigItem as a cursor for the country being read.
 * The time of each successful save is kept in preferences and checked against a 168-hour or
 * 24-hour window.
 */
package com.huawei.hwid.common.util;

import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.ConfigData;
import com.huawei.hwid.common.datatype.ConfigItem;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigUtil {

    public static final String TAG = "ConfigurationUtil";

    public static final String TAG_RESPONSENAME = "GetClientConfigurationRsp";

    public static final String TAG_TIMESTAMP = "dataVer";

    public static final String TAG_RESPONSENAME_COUNTRY_LIST = "CountryList";

    public static final String TAG_RESPONSENAME_COUNTRY = "Country";

    public static final String TAG_RESPONSENAME_CONFIG = "Config";

    public static final String TAG_ITEM_NAME = "name";

    public static final String TAG_VERSION = "version";

    public static final String TAG_RESULT = "result";

    public static final String TAG_RESULT_CODE = "resultCode";

    public static final String TAG_RESPONSENAME_SIZE = "size";

    public static final String ERROR_PARSE_CONFIG = "ERROR";

    /**
     * Pattern of the save time kept in preferences; getNow writes with it and getDate reads with
     * it, so both must use the same pattern.
     */
    public static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";

    public static final String KEY_OPEN_CHILD_MODE = "openChildModeV3";

    public static final String KEY_SOCIAL_SUPPORT = "socialSupport";

    /**
     * 本机一键登录配置开关
     */
    public static final String KEY_TCIS_LOGINSUPPORT = "tcisLoginSupport";

    /**
     * 本机一键注册配置开关
     */
    public static final String KEY_TCIS_REGISTERSUPPORT = "tcisRegisterSupport";

    public static final String KEY_GUIDE_HICLOUD = "guideHicloud";

    public static final String KEY_GUIDE_HICLOUD_ONEKEYLOGIN = "guideHicloudOneKeyLogin";

    /*
     * 配置中心开关控制字段获取
     */
    public static final String KEY_MY_CENTERDISPLAY = "myCenterDisplay";

    /*
     * 配置中心去我的页面开关字段
     */
    public static final String KEY_JUMPMYCENTER = "jumpMyCenter";

    /**
     * Hours after the last save before isNeedRequestConfigurationConf asks for a new download.
     */
    public static final int SYSC_DOWNLOAD_CONFIG_CONF_HOURS = 168;// 7*24 hours

    /**
     * Shorter window used by isNeedRequestConfigThirdDisplay, which also requires the file to
     * exist.
     */
    public static final int SYSC_DOWNLOAD_CONFIG_THIRD_DISPLAY_INTERVAL = 24;// 24 hours

    public static final String TAG_FINGERPRINTAUTHSUPPORT_CONFIG = "fingerprintAuthSupport";

    public static final String TAG_FACEAUTHSUPPORT_CONFIG = "faceAuthSupport";

    public static final String TAG_CTRIDSUPPORY_CONFIG = "ctrIDSupportV2";

    public static final String FLAG_CTRIDSUPPORY_CONFIG = "1";

    public static final String TAG_DIALOGAUTHSUPPORT_CONFIG = "dialogAuthSupport";

    /**
     * Holder idiom: the JVM initialises this class, and so creates the single instance, on the
     * first getInstance call, and class-initialisation locking makes that happen once.
     */
    private static class ConfigUtilInstance {
        public static final ConfigUtil INSTANCE = new ConfigUtil();
    }

    public static ConfigUtil getInstance() {
        return ConfigUtilInstance.INSTANCE;
    }

    /**
     * Set when a Config element has a positive size and cleared only at the end of its Country;
     * while true, every other start tag is stored as a config item.
     */
    public boolean mCanGetConfigItem;

    /**
     * dataVer text of the last accepted response; callers reset it to empty before each parse, so
     * a rejected parse leaves it empty.
     */
    public String strResponseTimestamp = "";

    /**
     * Country whose items are being read; items go to every ConfigData with this code, compared
     * ignoring case.
     */
    public String mCountryCode = "";

    /**
     * One entry per Country element with a non-empty name; an empty list is what makes the getters
     * reload from the file.
     */
    public ArrayList<ConfigData> arrConfigData = new ArrayList<ConfigData>();

    /**
     * Handles one start tag inside the country list. For an item tag, nextText reads its text and
     * leaves the parser on that item's end tag, so the caller's next() moves past it. Example:
     * Country name="CN", then Config size="2", then socialSupport with text 1 adds a ConfigData
     * for CN, turns collection on, then adds item socialSupport=1 to CN.
     */
    private void startRspOk(XmlPullParser xmlParse, String strTag)
            throws IOException, XmlPullParserException {

        if (TAG_RESPONSENAME_COUNTRY.equals(strTag)) {
            mCountryCode = xmlParse.getAttributeValue(null, TAG_ITEM_NAME);
            initConfigData(mCountryCode);
        } else if (TAG_RESPONSENAME_CONFIG.equals(strTag)) {
            int itemSize = CommonUtil.paseInt(xmlParse
                    .getAttributeValue(null, TAG_RESPONSENAME_SIZE));
            // Unless size yields a positive number, collection stays off and the items under this
            // Config are skipped.
            if (itemSize > 0) {
                mCanGetConfigItem = true;
            }
        } else {
            if (mCanGetConfigItem) {
                if (arrConfigData != null && arrConfigData.size() != 0) {
                    addConfigItem(xmlParse.getName(), xmlParse.nextText());
                } else {
                    LogX.e(TAG, "arrConfigData is empty", true);
                }
            }
        }
    }

    /**
     * Only the end of a Country resets the cursor, so a tag after the Config closes but before the
     * Country closes is still stored as an item.
     */
    private void endXml(String strTag) {
        if (TAG_RESPONSENAME_COUNTRY.equals(strTag)) {
            mCanGetConfigItem = false;
            mCountryCode = "";
        }
    }

    private void initConfigData(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            arrConfigData.add(new ConfigData(countryCode));
        } else {
            LogX.e(TAG, "countryCode is empty", true);
        }
    }

    /**
     * Walks the whole list without stopping, so duplicate Country entries with the same code each
     * get the item.
     */
    private void addConfigItem(String name, String value) {
        for (int i = 0; i < arrConfigData.size(); ++i) {
            ConfigData configdata = arrConfigData.get(i);
            if (configdata != null && configdata.getStrCountryCode().equalsIgnoreCase(mCountryCode)) {
                configdata.addConfigItem(new ConfigItem(name, value));
            }
        }
    }

    /**
     * Scans countries with a matching code in list order and returns the first item whose name
     * matches, both compared ignoring case; gives "" when the cache or either argument is empty or
     * nothing matches.
     */
    private String getConfigurationValue(String configName, String countryCode) {
        if (arrConfigData == null || arrConfigData.size() == 0 || TextUtils.isEmpty(configName)
                || TextUtils.isEmpty(countryCode)) {
            return "";
        }

        String strRet = "";
        for (ConfigData configData : arrConfigData) {
            if (configData != null && countryCode.equalsIgnoreCase(configData.getStrCountryCode())) {
                ArrayList<ConfigItem> arrConfigItem = configData.getConfigItems();
                for (ConfigItem configItem : arrConfigItem) {
                    if (configItem != null
                            && configName.equalsIgnoreCase(configItem.getStrConfigName())) {
                        strRet = configItem.getStrConfigValue();
                        return strRet;
                    }
                }
            }
        }
        return strRet;
    }

    /**
     * Parses a whole response into arrConfigData. result, version, dataVer and CountryList are
     * handled here; later start tags reach startRspOk only when resultCode was 0 and the list size
     * positive, otherwise parsing stops at the first such tag and nothing is collected. Parser and
     * IO errors are logged and leave whatever was collected so far.
     */
    private synchronized void unPack(String xml) {
        int eventType;
        XmlPullParser xmlParse;
        // Holds the dataVer text; it is copied to strResponseTimestamp as tags inside the country
        // list are accepted, so dataVer must come before them to be recorded.
        String url = "";
        boolean canGetResponseTimestamp = false;
        int itemSize = 0;
        // -1 means no result tag seen yet, so a response without one fails the check below.
        int result = -1;
        try {
            xmlParse = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
            eventType = xmlParse.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                String strTag = xmlParse.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (TAG_RESULT.equals(strTag)) {
                            result = CommonUtil.paseInt(xmlParse.getAttributeValue(null,
                                    TAG_RESULT_CODE));
                        } else if (TAG_VERSION.equalsIgnoreCase(strTag)) {
                            String version = xmlParse.nextText();
                            LogX.i(TAG, "version = " + version, true);
                        } else if (TAG_TIMESTAMP.equalsIgnoreCase(strTag)) {
                            url = xmlParse.nextText();
                            LogX.i(TAG, "dataVer = " + url, true);
                        } else if (TAG_RESPONSENAME_COUNTRY_LIST.equals(strTag)) {
                            itemSize = CommonUtil.paseInt(xmlParse.getAttributeValue(null,
                                    TAG_RESPONSENAME_SIZE));
                            canGetResponseTimestamp = true;
                        } else {
                            if (canGetResponseTimestamp) {
                                if (result == 0 && itemSize > 0) {
                                    strResponseTimestamp = url;
                                    startRspOk(xmlParse, strTag);
                                } else {
                                    LogX.e(TAG, "Parser xml failed.", true);
                                    return;
                                }

                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        endXml(strTag);
                        break;

                }
                eventType = xmlParse.next();
            }
        } catch (XmlPullParserException e) {
            LogX.e(TAG, "Parser xml exception: XmlPullParserException", true);
        } catch (IOException e) {
            LogX.e(TAG, "Parser xml exception: IOException", true);
        }
    }

    /**
     * Empty input is ignored. The cache is replaced only after the write succeeds, so a failed
     * write keeps the previous in-memory configuration.
     */
    public synchronized void saveConfigurationFromServer(String configurationValue) {
        if (TextUtils.isEmpty(configurationValue)) {
            return;
        }
        boolean bSave = saveConfigurationFile(configurationValue);
        if (bSave) {
            cleanConfigData();
            strResponseTimestamp = "";
            unPack(configurationValue);
        } else {
            LogX.e(TAG, "saveConfigurationFromServer is failed.", true);
        }
    }

    /**
     * Reloads the cache from the saved file when empty, looks up the caller's country, then falls
     * back to the entry named Default. Returns ERROR when the file read gives nothing or neither
     * lookup finds a non-empty value, so callers must test for that string rather than for empty.
     */
    public synchronized String getConfigurationData(String configName, String countryCode) {
        if (arrConfigData == null || arrConfigData.size() <= 0) {
            strResponseTimestamp = "";
            String strValue = readConfigurationFile();
            if (TextUtils.isEmpty(strValue)) {
                LogX.e(TAG, "readConfigurationFile is failed.", true);
                return ERROR_PARSE_CONFIG;
            }
            unPack(strValue);
        }

        String value = getConfigurationValue(configName, countryCode);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        value = getConfigurationValue(configName, "Default");
        if (TextUtils.isEmpty(value)) {
            return ERROR_PARSE_CONFIG;
        } else {
            return value;
        }
    }

    /**
     * Same lazy reload as getConfigurationData; returns the parsed dataVer, or "" when the file
     * read gives nothing or the parse was rejected.
     */
    public synchronized String getConfigurationTimeStampFromServer() {
        if (arrConfigData == null || arrConfigData.size() <= 0) {
            strResponseTimestamp = "";
            String strValue = readConfigurationFile();
            if (TextUtils.isEmpty(strValue)) {
                LogX.e(TAG, "getConfigurationTimeStampFromServer readConfigurationFile is failed.",
                        true);
                return "";
            }
            unPack(strValue);
        }
        return strResponseTimestamp;
    }

    /**
     * Records the current time in preferences only after a successful write, which restarts both
     * request windows.
     */
    private synchronized boolean saveConfigurationFile(String configurationXml) {
        LogX.i(TAG, "Enter saveConfigurationFile", true);
        if (TextUtils.isEmpty(configurationXml)) {
            return false;
        }
        String filepath = ApplicationContext.getInstance().getContext().getFilesDir().getAbsolutePath()
                + "/";
        boolean writeResult = FileUtil.writeFile(filepath, "configuration.xml",
                BaseUtil.getUTF8Bytes(configurationXml));
        if (!writeResult) {
            LogX.e(TAG, "save configuration file exception.", true);
            return false;
        }
        saveConfigurationTimestamp();
        return true;
    }

    private synchronized String readConfigurationFile() {
        String filepath = ApplicationContext.getInstance().getContext().getFilesDir().getAbsolutePath()
                + "/configuration.xml";
        return FileUtil.readFile(filepath);
    }

    private synchronized boolean isConfigFileExisted() {
        String filepath = ApplicationContext.getInstance().getContext().getFilesDir().getAbsolutePath()
                + "/configuration.xml";
        return FileUtil.existsFile(filepath);
    }

    /**
     * Current local time in the yyyyMMddHHmmss pattern, or "" if formatting throws.
     */
    private String getNow() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_STRING_FORMATE);
        String dateString = "";
        try {
            dateString = formatter.format(currentTime);
        } catch (Exception e) {
            LogX.e(TAG, "format error", true);
        }

        return dateString;
    }

    /**
     * Returns null when the stored string does not parse, which isBetween treats as outside any
     * window.
     */
    private Date getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date dt = null;
        try {
            dt = sdf.parse(date);
        } catch (ParseException e) {
            LogX.e(TAG, "parse error", true);
        }
        return dt;
    }

    public synchronized void saveConfigurationTimestamp() {
        LogX.i(TAG, "Enter saveConfigurationTimestamp", true);
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext())
                .saveString("get_configuration_timestamp", getNow());
    }

    /**
     * True when start plus interval hours is still after end. With interval 168: saved 100 hours
     * ago, start+168 lies 68 hours ahead of now, so true; saved 170 hours ago, it lies 2 hours
     * behind, so false. A null date gives false.
     */
    private boolean isBetween(Date start, Date end, int interval) {
        if (start == null || end == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        cal.setTime(start);
        now.setTime(end);
        cal.add(Calendar.HOUR, interval);
        return cal.after(now);
    }

    /**
     * Requests when no save time is stored, the stored time does not parse, or 168 hours have
     * passed.
     */
    public boolean isNeedRequestConfigurationConf() {
        boolean isNeedSysConf = false;

        String lastRequestTimestamp = AccountInfoPreferences.getInstance(
                ApplicationContext.getInstance().getContext()).getString(
                "get_configuration_timestamp", "");
        if (TextUtils.isEmpty(lastRequestTimestamp)) {
            isNeedSysConf = true;
        } else {
            boolean isWithinInterval = isBetween(
                    getDate(lastRequestTimestamp), new Date(),
                    SYSC_DOWNLOAD_CONFIG_CONF_HOURS);
            isNeedSysConf = !isWithinInterval;
        }
        return isNeedSysConf;
    }

    /**
     * Requests when configuration.xml is absent, no save time is stored or it does not parse, or
     * 24 hours have passed.
     */
    public boolean isNeedRequestConfigThirdDisplay() {
        boolean isNeedRequest = false;
        if (!isConfigFileExisted()) {
            isNeedRequest = true;
        } else {
            String lastRequestTimestamp = AccountInfoPreferences.getInstance(
                    ApplicationContext.getInstance().getContext()).getString(
                    "get_configuration_timestamp", "");
            if (TextUtils.isEmpty(lastRequestTimestamp)) {
                isNeedRequest = true;
            } else {
                boolean isWithinInterval = isBetween(
                        getDate(lastRequestTimestamp), new Date(),
                        SYSC_DOWNLOAD_CONFIG_THIRD_DISPLAY_INTERVAL);
                isNeedRequest = !isWithinInterval;
            }
        }
        return isNeedRequest;
    }

    /**
     * Lets each ConfigData release its contents before the list is emptied; the empty list makes
     * the getters reload from the file on their next call.
     */
    private void cleanConfigData() {
        if (arrConfigData != null && arrConfigData.size() > 0) {
            for (int i = 0; i < arrConfigData.size(); ++i) {
                ConfigData configdata = arrConfigData.get(i);
                if (configdata != null) {
                    configdata.releaseMemory();
                }
            }
        }
        if (arrConfigData != null) {
            arrConfigData.clear();
        }
    }
}
