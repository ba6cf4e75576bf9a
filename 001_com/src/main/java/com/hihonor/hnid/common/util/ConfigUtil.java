/*
 * Keeps a process-wide cache of client configuration values per country, parsed from a server XML
 * response that is also stored as configuration.xml in the app files directory.
 * saveConfigurationFromServer writes the file, records a save time in AccountInfoPreferences, then
 * clears and rebuilds the cache through unPack; the getters reload from the file whenever the
 * cache is empty. unPack walks the parser events, and startRspOk and endXml share mCountryCode and
 * mCanGetConfigItem to place each item under its enclosing Country. The isNeedRequest methods
 * compare the stored save time with now to decide whether a new download is due.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.ConfigData;
import com.hihonor.hnid.common.datatype.ConfigItem;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigUtil {

    /**
     * Pattern shared by getNow when storing the save time and getDate when reading it back, so
     * both must stay identical; a time formats to 14 digits, year first down to seconds.
     */
    private static final String DATE_STRING_FORMATE = "yyyyMMddHHmmss";

    /**
     * Returned by getConfigurationData when the file is unreadable or no value exists for the
     * country or for Default.
     */
    public static final String ERROR_PARSE_CONFIG = "ERROR";

    private static final int SYSC_DOWNLOAD_CONFIG_THIRD_DISPLAY_INTERVAL = 24;

    public static final String KEY_JUMPMYCENTER = "jumpMyCenter";

    public static final String KEY_MY_CENTERDISPLAY = "myCenterDisplay";

    public static final String KEY_OPEN_CHILD_MODE = "openChildModeV3";

    public static final String KEY_SOCIAL_SUPPORT = "socialSupport";

    public static final String KEY_TCIS_LOGINSUPPORT = "tcisLoginSupport";

    public static final String KEY_TCIS_REGISTERSUPPORT = "tcisRegisterSupport";

    /**
     * Seven days, 168 hours, the freshness window used by isNeedRequestConfigurationConf.
     */
    private static final int SYSC_DOWNLOAD_CONFIG_CONF_HOURS = 24 * 7;

    private static final String TAG = "ConfigurationUtil";

    public static final String TAG_CTRIDSUPPORY_CONFIG = "ctrIDSupportV2";

    public static final String TAG_DIALOGAUTHSUPPORT_CONFIG = "dialogAuthSupport";

    public static final String TAG_FACEAUTHSUPPORT_CONFIG = "faceAuthSupport";

    public static final String TAG_FINGERPRINTAUTHSUPPORT_CONFIG = "fingerprintAuthSupport";

    public static final String TAG_ITEM_NAME = "name";

    public static final String TAG_RESPONSENAME = "GetClientConfigurationRsp";

    public static final String TAG_RESPONSENAME_CONFIG = "Config";

    public static final String TAG_RESPONSENAME_COUNTRY = "Country";

    public static final String TAG_RESPONSENAME_COUNTRY_LIST = "CountryList";

    public static final String TAG_RESPONSENAME_SIZE = "size";

    public static final String TAG_RESULT = "result";

    public static final String TAG_RESULT_CODE = "resultCode";

    public static final String TAG_TIMESTAMP = "dataVer";

    public static final String TAG_VERSION = "version";

    public static final String FLAG_CTRIDSUPPORY_CONFIG = "1";

    /**
     * One ConfigData per Country element; an empty list is what triggers the reload from file in
     * the public getters.
     */
    private ArrayList<ConfigData> arrConfigData = new ArrayList<>();

    /**
     * True from a Config element declaring a positive size until the end of its Country; while
     * set, every other start tag is taken as a config item.
     */
    private boolean mCanGetConfigItem;

    private String mCountryCode = "";

    /**
     * dataVer of the last accepted parse, returned by getConfigurationTimeStampFromServer.
     */
    private String strResponseTimestamp = "";

    /**
     * Appends the item to every cached entry whose code matches the current country, ignoring
     * case; if the code is null or nothing matches, the item is dropped.
     */
    private void addConfigItem(String configName, String configValue) {
        for (int i = 0; i < this.arrConfigData.size(); i++) {
            ConfigData configData = this.arrConfigData.get(i);
            if (configData != null && configData.getStrCountryCode().equalsIgnoreCase(this.mCountryCode)) {
                configData.addConfigItem(new ConfigItem(configName, configValue));
            }
        }
    }

    /**
     * Each entry releases its own contents before the list is emptied, so a later getter sees an
     * empty cache and reloads.
     */
    private void cleanConfigData() {
        ArrayList<ConfigData> arrayList = this.arrConfigData;
        if (!(arrayList == null || arrayList.size() <= 0 || this.arrConfigData == null)) {
            for (int i = 0; i < this.arrConfigData.size(); i++) {
                ConfigData configData = this.arrConfigData.get(i);
                if (configData != null) {
                    configData.releaseMemory();
                }
            }
        }
        ArrayList<ConfigData> dataList = this.arrConfigData;
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * Clearing the flag and code at the Country end tag keeps items of one country from landing in
     * the next.
     */
    private void endXml(String name) {
        if (TAG_RESPONSENAME_COUNTRY.equals(name)) {
            this.mCanGetConfigItem = false;
            this.mCountryCode = "";
        }
    }

    /**
     * First entry whose country matches, ignoring case, then first item whose name matches; empty
     * arguments, an empty cache or no match give an empty string, which getConfigurationData
     * treats as absent.
     */
    private String getConfigurationValue(String configName, String countryCode) {
        ArrayList<ConfigData> arrayList = this.arrConfigData;
        if (!(arrayList == null || arrayList.size() == 0 || TextUtils.isEmpty(configName) || TextUtils.isEmpty(countryCode))) {
            Iterator<ConfigData> dataIterator = this.arrConfigData.iterator();
            while (true) {
                if (!dataIterator.hasNext()) {
                    break;
                }
                ConfigData data = dataIterator.next();
                if (data != null && countryCode.equalsIgnoreCase(data.getStrCountryCode())) {
                    Iterator<ConfigItem> itemIterator = data.getConfigItems().iterator();
                    while (true) {
                        if (!itemIterator.hasNext()) {
                            break;
                        }
                        ConfigItem configItem = itemIterator.next();
                        if (configItem != null && configName.equalsIgnoreCase(configItem.getStrConfigName())) {
                            return configItem.getStrConfigValue();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns null when the text does not fit the 14-digit pattern; isBetween then answers false,
     * so the isNeedRequest checks ask for a download.
     */
    private Date getDate(String dateString) {
        DateFormat format = new SimpleDateFormat(DATE_STRING_FORMATE);
        Date date = null;
        try {
            date = format.parse(dateString);
            return date;
        } catch (ParseException e) {
            LogX.e(TAG, "parse error", true);
            return date;
        }
    }

    public static ConfigUtil getInstance() {
        return ConfigUtilInstance.INSTANCE;
    }

    private String getNow() {
        Date date = new Date();
        String strNow = "";
        try {
            strNow = new SimpleDateFormat(DATE_STRING_FORMATE).format(date);
            return strNow;
        } catch (Exception e) {
            LogX.e(TAG, "format error", true);
            return strNow;
        }
    }

    /**
     * Empty codes are logged and skipped, so a Country without a name attribute gets no entry and
     * its items are dropped.
     */
    private void initConfigData(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            this.arrConfigData.add(new ConfigData(countryCode));
        } else {
            LogX.e(TAG, "countryCode is empty", true);
        }
    }

    /**
     * Adds intervalTime hours (Calendar field 10 is HOUR) to dateA and tests whether that is still
     * after dateB; saved 30 hours ago with interval 24 gives a time 6 hours past, so false, while
     * saved 10 hours ago gives 14 hours ahead, so true.
     */
    private boolean isBetween(Date dateA, Date dateB, int intervalTime) {
        if (dateA == null || dateB == null) {
            return false;
        }
        Calendar aCal = Calendar.getInstance();
        Calendar bCal = Calendar.getInstance();
        aCal.setTime(dateA);
        bCal.setTime(dateB);
        aCal.add(10, intervalTime);
        return aCal.after(bCal);
    }

    private synchronized boolean isConfigFileExisted() {
        String strCfgPath = "";
        try {
            strCfgPath = ApplicationContext.getInstance().getContext().getFilesDir().getCanonicalFile() + "/configuration.xml";
        } catch (IOException e) {
            LogX.e(TAG, "readConfigurationFile IOException ", true);
        }
        return FileUtil.existsFile(strCfgPath);
    }

    private synchronized String readConfigurationFile() {
        String strCfgPath = "";
        try {
            strCfgPath = ApplicationContext.getInstance().getContext().getFilesDir().getCanonicalFile() + "/configuration.xml";
        } catch (IOException e) {
            LogX.e(TAG, "readConfigurationFile IOException ", true);
        }
        return FileUtil.readFile(strCfgPath);
    }

    /**
     * Empty data or a failed write return false; only a successful write refreshes the stored save
     * time, so the freshness checks never count a failed save.
     */
    private synchronized boolean saveConfigurationFile(String data) {
        boolean saveStatus;
        LogX.i(TAG, "Enter saveConfigurationFile", true);
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            saveStatus = FileUtil.writeFile(ApplicationContext.getInstance().getContext().getFilesDir().getCanonicalPath() + "/", "configuration.xml", BaseUtil.getUTF8Bytes(data));
        } catch (IOException e) {
            LogX.e(TAG, "saveConfigurationFile IOException ", true);
            saveStatus = false;
        }
        if (saveStatus) {
            saveConfigurationTimestamp();
            return true;
        }
        LogX.e(TAG, "save configuration file exception.", true);
        return false;
    }

    /**
     * Country opens a new cache entry, Config arms item collection only when its size attribute
     * parses above zero, and any other tag while armed becomes an item named by the tag with its
     * text as value.
     */
    private void startRspOk(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
        if (TAG_RESPONSENAME_COUNTRY.equals(name)) {
            this.mCountryCode = parser.getAttributeValue((String) null, TAG_ITEM_NAME);
            initConfigData(this.mCountryCode);
        } else if (TAG_RESPONSENAME_CONFIG.equals(name)) {
            String strConfigSize = parser.getAttributeValue((String) null, TAG_RESPONSENAME_SIZE);
            if (CommonUtil.paseInt(strConfigSize) > 0) {
                this.mCanGetConfigItem = true;
            }
        } else if (this.mCanGetConfigItem) {
            ArrayList<ConfigData> arrayList = this.arrConfigData;
            if (arrayList == null || arrayList.size() == 0) {
                LogX.e(TAG, "arrConfigData is empty", true);
            } else {
                // nextText consumes the text and stops on the item's end tag, so the next call in
                // unPack resumes after the item.
                addConfigItem(parser.getName(), parser.nextText());
            }
        }
    }

    /**
     * Loops until END_DOCUMENT (1), handling START_TAG (2) and END_TAG (3). result and CountryList
     * must come before country data: the first later start tag aborts the parse unless resultCode
     * was 0 and the list size above zero. Parse errors are logged and keep whatever was cached so
     * far.
     */
    private synchronized void unPack(String xmlData) {
        try {
            XmlPullParser parser = XMLPackUtil.createXmlPullParser(xmlData.getBytes("UTF-8"));
            int event = parser.getEventType();
            int resultCode = -1;
            String strDataVersion = "";
            boolean isConfigData = false;
            int iConfigCoutryCount = 0;
            while (1 != event) {
                String name = parser.getName();
                if (event != 2) {
                    if (event == 3) {
                        endXml(name);
                    }
                } else if (TAG_RESULT.equals(name)) {
                    resultCode = CommonUtil.paseInt(parser.getAttributeValue((String) null, TAG_RESULT_CODE));
                } else if (TAG_VERSION.equalsIgnoreCase(name)) {
                    LogX.i(TAG, "version = " + parser.nextText(), true);
                } else if (TAG_TIMESTAMP.equalsIgnoreCase(name)) {
                    strDataVersion = parser.nextText();
                    LogX.i(TAG, "dataVer = " + strDataVersion, true);
                } else if (TAG_RESPONSENAME_COUNTRY_LIST.equals(name)) {
                    iConfigCoutryCount = CommonUtil.paseInt(parser.getAttributeValue((String) null, TAG_RESPONSENAME_SIZE));
                    isConfigData = true;
                } else if (isConfigData) {
                    if (resultCode != 0 || iConfigCoutryCount <= 0) {
                        LogX.e(TAG, "Parser xml failed.", true);
                        return;
                    }
                    // Set only once data tags are reached under an accepted result, so callers
                    // that reset it first still see empty after a rejected response.
                    this.strResponseTimestamp = strDataVersion;
                    startRspOk(parser, name);
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            LogX.e(TAG, "Parser xml exception: XmlPullParserException", true);
        } catch (IOException e) {
            LogX.e(TAG, "Parser xml exception: IOException", true);
        }
    }

    /**
     * Loads the cache from file on first use, then looks up the name for the country and falls
     * back to the Default entry; a country with no entry but a Default holding 1 gives 1, and
     * neither gives ERROR. If the file parses to nothing, the cache stays empty and every call
     * rereads the file.
     */
    public synchronized String getConfigurationData(String configName, String countryCode) {
        String strRet;
        ArrayList<ConfigData> arrayList = this.arrConfigData;
        if (arrayList == null || arrayList.size() <= 0) {
            this.strResponseTimestamp = "";
            String strConfigFileData = readConfigurationFile();
            if (TextUtils.isEmpty(strConfigFileData)) {
                LogX.e(TAG, "readConfigurationFile is failed.", true);
                return "ERROR";
            }
            unPack(strConfigFileData);
        }
        strRet = getConfigurationValue(configName, countryCode);
        if (TextUtils.isEmpty(strRet)) {
            strRet = getConfigurationValue(configName, "Default");
            if (TextUtils.isEmpty(strRet)) {
                return "ERROR";
            }
        }
        return strRet;
    }

    /**
     * Same lazy load as getConfigurationData; gives empty when no file is stored or the parse was
     * rejected.
     */
    public synchronized String getConfigurationTimeStampFromServer() {
        ArrayList<ConfigData> arrayList = this.arrConfigData;
        if (arrayList == null || arrayList.size() <= 0) {
            this.strResponseTimestamp = "";
            String strConfigFileData = readConfigurationFile();
            if (TextUtils.isEmpty(strConfigFileData)) {
                LogX.e(TAG, "getConfigurationTimeStampFromServer readConfigurationFile is failed.", true);
                return this.strResponseTimestamp;
            }
            unPack(strConfigFileData);
        }
        return this.strResponseTimestamp;
    }

    /**
     * Due when no file is stored, no save time is stored, it cannot be parsed, or it is 24 hours
     * old or more.
     */
    public boolean isNeedRequestConfigThirdDisplay() {
        if (!isConfigFileExisted()) {
            return true;
        }
        String configurationTimestamp = AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).getString("get_configuration_timestamp", "");
        if (TextUtils.isEmpty(configurationTimestamp) || !isBetween(getDate(configurationTimestamp), new Date(), 24)) {
            return true;
        }
        return false;
    }

    /**
     * Same test over 168 hours, without checking that the file exists.
     */
    public boolean isNeedRequestConfigurationConf() {
        String configurationTimestamp = AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).getString("get_configuration_timestamp", "");
        if (TextUtils.isEmpty(configurationTimestamp) || !isBetween(getDate(configurationTimestamp), new Date(), SYSC_DOWNLOAD_CONFIG_CONF_HOURS)) {
            return true;
        }
        return false;
    }

    /**
     * The file is written first and only on success is the cache cleared and rebuilt from the same
     * text, so the cache never holds data that failed to persist; empty input is ignored.
     */
    public synchronized void saveConfigurationFromServer(final String incomingData) {
        if (!TextUtils.isEmpty(incomingData)) {
            if (saveConfigurationFile(incomingData)) {
                cleanConfigData();
                this.strResponseTimestamp = "";
                unPack(incomingData);
            } else {
                LogX.e(TAG, "saveConfigurationFromServer is failed.", true);
            }
        }
    }

    /**
     * Stores the current time as 14-digit text under the key both isNeedRequest methods read.
     */
    public synchronized void saveConfigurationTimestamp() {
        LogX.i(TAG, "Enter saveConfigurationTimestamp", true);
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).saveString("get_configuration_timestamp", getNow());
    }

    /**
     * Holder class; INSTANCE is built when getInstance first touches it, under the JVM class
     * initialization lock.
     */
    public static class ConfigUtilInstance {
        private static final ConfigUtil INSTANCE = new ConfigUtil();

        private ConfigUtilInstance() {
        }
    }
}
