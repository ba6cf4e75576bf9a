/*
 * Reads the app's global site and country configuration XML, a city list XML and a service list
 * XML. Each can come from a copy in the app's files directory or from a bundled asset, and the
 * copy with the newer version is used. parseSiteCountryXML walks the chosen XML with a pull
 * parser. Each start tag goes to startTag, which fills the lists and maps the caller passes in and
 * sets static configuration fields, and then to startAgreementTag. End tags go to endAgreementTag.
 * Agreement sections are tracked by static boolean flags that start tags raise and matching end
 * tags clear. The country being built, the selected version code and the parsed settings also live
 * in static fields shared by every call.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hwid.common.constant.FileConstants;
import com.huawei.hwid.common.datatype.AgrCfgInfo;
import com.huawei.hwid.common.datatype.CityListInfo;
import com.huawei.hwid.common.datatype.OAuthQrInfo;
import com.huawei.hwid.common.datatype.ReadIMEIListInfo;
import com.huawei.hwid.common.datatype.SMSKeyInfo;
import com.huawei.hwid.common.datatype.SharingCfgAppInfo;
import com.huawei.hwid.common.datatype.SiteDefaultInfo;
import com.huawei.hwid.common.datatype.SiteListInfo;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.config.OneKeyAppConfig;
import com.huawei.hwid.common.usecase.model.SupportOperModel;
import com.huawei.hwid.common.util.log.LogX;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IpCountryUtil {
    /**
     * Content type selectors for getFromDataFile and getFromAssets; each selects which XML file
     * name is opened, and any other value yields an empty string.
     */
    public static final int COUNTRY_SITE_TYPE = 1;

    public static final int CITY_LIST_TYPE = 2;

    public static final int HWAPP_LIST_TYPE = 3;

    /**
     * Tag and attribute names compared against the pull parser's current element in the handlers
     * below.
     */
    public static final String KEY_INTERVAL = "interval";

    public static final String KEY_ISO_CODE = "iso-2code";

    public static final String KEY_AGREEMENT = "agreement";

    public static final String KEY_AGREEMENTS = "agreements";

    public static final String KEY_AGR_COUNTRY_LIST = "agr-country-list";

    public static final String KEY_AGR_SITE_LIST = "agr-site-list";

    public static final String KEY_AGR_SITE = "agr-site";

    public static final String KEY_AGR_COUNTRY = "agr-country";

    public static final String KEY_ID = "id";

    public static final String KEY_MIN_VERSION_CODE = "min-version-code";

    public static final String KEY_MAX_VERSION_CODE = "max-version-code";

    public static final String KEY_OPLOG_SAMPLING_RADNOMSEED = "randomseed";

    public static final String KEY_SCAN_SDK_SUPPORT = "scan-sdk-support";

    /**
     * Value of the deviceid3 attribute of an "other" tag; parseSiteCountryXML resets it to empty
     * before each parse.
     */
    public static String mDvID3Cfg = "";

    /**
     * Value of the scan-sdk-support attribute of the qr-scan-cfg tag; getScanSdkCfg reports true
     * only when it is exactly "1".
     */
    public static String mScanSDKCfg = "";

    public static final String KEY_SUPPORT_SIMPLE_REGISTER = "support-simple-register";

    /**
     * True from the start of a country or country-plus tag until its end tag. While it is set,
     * every start tag, nested ones included, is also handed to
     * SiteCountryInfo.getCountryInfoInTag.
     */
    public static boolean mGoGetCountryInfo = false;

    public static final String DEVICEID3_CFG = "deviceid3";

    /**
     * Country entry currently being built. It is created at a country start tag and offered to the
     * result list at the matching end tag.
     */
    public static SiteCountryInfo mSiteCountryInfo = null;

    /**
     * Most recent key entry; it is appended to the caller's list as soon as it is created.
     */
    public static SMSKeyInfo mSmsKeyInfo = null;

    /**
     * Most recent site entry; like the key entry, it is appended to the caller's list at once.
     */
    public static SiteListInfo mSiteListInfo = null;

    public static final String TAG = "IpCountryUtil";

    public static final String TAG_ISO_2_CODE = KEY_ISO_CODE;

    /**
     * Reporting interval. It holds 1440 until an ha-report tag with an interval attribute replaces
     * it, and it becomes 0 when that attribute is not a valid integer.
     */
    public static Integer interval = 1440;

    /**
     * Null until an oplog-sampling tag is seen, and null again if its randomseed value is empty or
     * not a valid integer.
     */
    public static Integer samplingRandomseed;

    /**
     * Version code of the XML copy picked by getPullParser, or -1 before a parse. New country
     * entries start with it, and entries whose own version code exceeds it are dropped.
     */
    public static int mVersionCode = -1;

    /**
     * Province entry being built by parseCityListXML; city tags add to whichever province is
     * current.
     */
    public static CityListInfo mCityListInfo = null;

    /**
     * Set by an agreement tag whose min/max version range includes the installed app version, and
     * cleared by that agreement's end tag.
     */
    public static boolean mIsVersionMatch = false;

    /**
     * True between the start and end of agreement-cfg; parseAgreementTag ignores every tag outside
     * it.
     */
    public static boolean mIsStartParseAgrCfg = false;

    /**
     * True inside an agr-country-list of a matching agreement; only then are agr-country entries
     * recorded.
     */
    public static boolean mIsAgrCountryList = false;

    /**
     * True inside an agr-site-list of a matching agreement; only then are agr-site entries
     * recorded.
     */
    public static boolean mIsAgrSiteList = false;

    /**
     * Set from the simple-register tag: true only for value "1", false for any other value.
     */
    public static boolean supportSimpleRegister = false;

    /**
     * Closes each non-null stream on its own, and catches and logs each IOException, so one
     * failing close does not skip the rest.
     */
    public static void close(InputStreamReader inputStreamReader, BufferedReader reader, InputStream is) {
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
            }
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                LogX.i(TAG, "IOException" + e.getClass().getSimpleName(), true);
            }
        }
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Returns 0 when parsing fails for any reason, including null, empty or non-numeric text. For
     * example, a missing max-version-code attribute becomes 0, which isVersionCodeMatch treats as
     * no upper bound.
     */
    public static int stringConvertToInt(String stringNumber) {
        int number = 0;
        try {
            number = Integer.parseInt(stringNumber);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }

        return number;
    }

    /**
     * Both bounds are inclusive, and a max of 0 means no upper bound. Example with an installed
     * code of 300: min 200 and max 0 gives true; min 200 and max 250 gives false; min 400 gives
     * false.
     */
    public static boolean isVersionCodeMatch(Context context, int minVersionCode, int maxVersionCode) {
        int versionCode = BaseUtil.getCurHwIDVersionCode(context);
        if (versionCode < minVersionCode) {
            return false;
        }

        if (maxVersionCode != 0 && versionCode > maxVersionCode) {
            return false;
        }
        return true;
    }

    /**
     * Any attribute that is missing stays "" and so converts to 0. This method can only set
     * mIsVersionMatch to true; it is cleared at the agreement end tag, so a failed match leaves a
     * false flag from the previous agreement as it is.
     */
    public static void dealAgreementTag(Context context, XmlPullParser xmlPullParser) {
        String minVerCode = "";
        String maxVerCode = "";
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (KEY_MIN_VERSION_CODE.equals(xmlPullParser.getAttributeName(i))) {
                minVerCode = xmlPullParser.getAttributeValue(i);
            } else if (KEY_MAX_VERSION_CODE.equals(xmlPullParser.getAttributeName(i))) {
                maxVerCode = xmlPullParser.getAttributeValue(i);
            } else {
                // do nothing
            }
        }

        LogX.i(TAG, "minVersionCode: " + minVerCode + "maxVersionCode: " + maxVerCode, true);

        int minVersionCode = stringConvertToInt(minVerCode);
        int maxVersionCode = stringConvertToInt(maxVerCode);

        if (isVersionCodeMatch(context, minVersionCode, maxVersionCode)) {
            mIsVersionMatch = true;
        } else {
            // do nothing
        }
    }

    /**
     * Both tag names open a country entry, and both close one in endAgreementTag.
     */
    public static boolean isCountryTag(String tagName) {
        return "country".equals(tagName)
                || "country-plus".equals(tagName);
    }

    /**
     * Keys the entry by the iso-2code attribute and stores its agreements string. A missing
     * attribute leaves "" as the key or value, and a repeated key replaces the earlier entry
     * through Map.put.
     */
    public static void parseAgrCountryInfo(XmlPullParser xmlPullParser,
                                            Map<String, AgrCfgInfo> agrCountryCfgMap) throws XmlPullParserException, IOException {
        if (agrCountryCfgMap == null) {
            return;
        }

        String key = "";
        String agreements = "";
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (KEY_ISO_CODE.equals(xmlPullParser.getAttributeName(i))) {
                key = xmlPullParser.getAttributeValue(i);
            } else if (KEY_AGREEMENTS.equals(xmlPullParser.getAttributeName(i))) {
                agreements = xmlPullParser.getAttributeValue(i);
            }
        }

        AgrCfgInfo agrCfgInfo = new AgrCfgInfo(agreements);
        agrCountryCfgMap.put(key, agrCfgInfo);
    }

    /**
     * Same as parseAgrCountryInfo but keyed by the id attribute and stored in the site map.
     */
    public static void parseAgrSiteInfo(XmlPullParser xmlPullParser,
                                         Map<String, AgrCfgInfo> agrSiteCfgMap) throws XmlPullParserException, IOException {
        if (agrSiteCfgMap == null) {
            return;
        }

        String key = "";
        String agreements = "";
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (KEY_ID.equals(xmlPullParser.getAttributeName(i))) {
                key = xmlPullParser.getAttributeValue(i);
            } else if (KEY_AGREEMENTS.equals(xmlPullParser.getAttributeName(i))) {
                agreements = xmlPullParser.getAttributeValue(i);
            }
        }

        AgrCfgInfo agrCfgInfo = new AgrCfgInfo(agreements);
        agrSiteCfgMap.put(key, agrCfgInfo);
    }

    /**
     * Records an entry only when all three flags hold: inside agreement-cfg, inside a
     * version-matched agreement, and inside the list that matches the tag.
     */
    public static void parseAgreementTag2(XmlPullParser xmlPullParser, String tagName,
                                           Map<String, AgrCfgInfo> agrCountryCfgMap, Map<String, AgrCfgInfo> agrSiteCfgMap)
            throws XmlPullParserException, IOException {
        if (KEY_AGR_COUNTRY.equals(tagName) && mIsStartParseAgrCfg && mIsVersionMatch && mIsAgrCountryList) {
            parseAgrCountryInfo(xmlPullParser, agrCountryCfgMap);
        } else if (KEY_AGR_SITE.equals(tagName) && mIsStartParseAgrCfg && mIsVersionMatch && mIsAgrSiteList) {
            parseAgrSiteInfo(xmlPullParser, agrSiteCfgMap);
        } else {
            // do nothing
        }
    }

    /**
     * Does nothing outside agreement-cfg or when either map is null. The agreement tag decides the
     * version match, and the two list tags open their sections only after a match; every other tag
     * falls through to parseAgreementTag2.
     */
    public static void parseAgreementTag(Context context, XmlPullParser xmlPullParser, String tagName,
                                          Map<String, AgrCfgInfo> agrCountryCfgMap, Map<String, AgrCfgInfo> agrSiteCfgMap)
            throws XmlPullParserException, IOException {
        if (!mIsStartParseAgrCfg || agrCountryCfgMap == null || agrSiteCfgMap == null) {
            return;
        }

        if (KEY_AGREEMENT.equals(tagName)) {
            dealAgreementTag(context, xmlPullParser);
        } else if (KEY_AGR_COUNTRY_LIST.equals(tagName) && mIsStartParseAgrCfg && mIsVersionMatch) {
            mIsAgrCountryList = true;
        } else if (KEY_AGR_SITE_LIST.equals(tagName) && mIsStartParseAgrCfg && mIsVersionMatch) {
            mIsAgrSiteList = true;
        } else {
            parseAgreementTag2(xmlPullParser, tagName, agrCountryCfgMap, agrSiteCfgMap);
        }
    }

    /**
     * mCountryMap maps an ISO code to its index in mCountryList, so each code keeps one entry. A
     * repeated code replaces the stored entry only when the new version code is smaller: stored 5
     * and new 3 replaces it, new 7 keeps the old one. A new code is appended only when its version
     * code is at most mVersionCode. The caller ensures mSiteCountryInfo is non-null.
     */
    public static void addEffectedCountry(List<SiteCountryInfo> mCountryList, Map<String, Integer> mCountryMap) {
        if (mCountryMap.containsKey(mSiteCountryInfo.getISOCode())) {
            int position = mCountryMap.get(mSiteCountryInfo.getISOCode());
            SiteCountryInfo sci = mCountryList.get(position);

            if (mSiteCountryInfo.getmVersionCode() < sci.getmVersionCode()) {
                mCountryList.set(position, mSiteCountryInfo);
            }
        } else {
            if (mSiteCountryInfo.getmVersionCode() <= mVersionCode) {
                int currentSize = mCountryList.size();
                // The index is recorded before the add, so it equals the new entry's position in
                // the list.
                mCountryMap.put(mSiteCountryInfo.getISOCode(), currentSize);
                mCountryList.add(mSiteCountryInfo);
            } else {
                LogX.i(TAG, "version code of this country is larger than version code of root conf, "
                        + "it will not effected." + "iso code: "
                        + mSiteCountryInfo.getISOCode() + "version code: "
                        + mSiteCountryInfo.getmVersionCode(), true);
            }
        }
    }

    /**
     * At a country end tag, the entry is kept only when it exists and has a site ID above 0;
     * otherwise it is discarded. Country collection stops either way. The other branches clear the
     * agreement flags that their own start tags raised, and each flag is cleared only if it is
     * currently set.
     */
    public static void endAgreementTag(String tagName, List<SiteCountryInfo> mCountryList,
                                        Map<String, Integer> mCountryMap) {
        if (isCountryTag(tagName)) {
            // add vaild country to effectiveList
            if (mSiteCountryInfo != null && mSiteCountryInfo.getmSiteID() > 0) {
                addEffectedCountry(mCountryList, mCountryMap);
            }
            mGoGetCountryInfo = false;
        } else if (KEY_AGR_COUNTRY_LIST.equals(tagName) && mIsAgrCountryList) {
            mIsAgrCountryList = false;
        } else if (KEY_AGR_SITE_LIST.equals(tagName) && mIsAgrSiteList) {
            mIsAgrSiteList = false;
        } else if (KEY_AGREEMENT.equals(tagName) && mIsVersionMatch) {
            mIsVersionMatch = false;
        } else if ("agreement-cfg".equals(tagName) && mIsStartParseAgrCfg) {
            mIsStartParseAgrCfg = false;
        } else {
            // do nothing
        }
    }

    /**
     * Dispatches on the tag name. Each branch either creates an entry and appends it to a caller
     * list, or reads the element's attributes into a caller map, a caller list or a static field.
     * Several branches read only attribute 0 and rely on the expected attribute being first.
     */
    @SuppressWarnings("unchecked")
    public static void startTag(Context context, List<SMSKeyInfo> mSmsKeyList, XmlPullParser xmlPullParser,
                                 List<SiteListInfo> mSiteListList, SiteDefaultInfo mSiteDefaultInfo,
                                 ArrayList<SharingCfgAppInfo> cfgAppInfoList, ArrayList<String> ssoIMEIBlackList,
                                 ArrayList<String> smsOTBlackList, ArrayList<String> getTokenBlackList,
                                 ArrayList<String> countrySSOList, ArrayList<String> registerWayList,
                                 OneKeyAppConfig oneKeyAppConfig, Map<String, String> qrUrlMap, Map<String, String> urlMap,
                                 ArrayList<String> countryBlackList, String tagName, OAuthQrInfo oAuthQrInfo)
            throws XmlPullParserException, IOException {
        if (isCountryTag(tagName)) {
            // A fresh entry starts with the selected XML's version code; addEffectedCountry later
            // compares it with other entries.
            mSiteCountryInfo = new SiteCountryInfo();
            mSiteCountryInfo.setmVersionCode(mVersionCode);
            mGoGetCountryInfo = true;
        } else if ("key".equals(tagName)) {
            mSmsKeyInfo = new SMSKeyInfo();
            SMSKeyInfo.getCountryInfoInTag(xmlPullParser, mSmsKeyInfo, tagName);
            mSmsKeyList.add(mSmsKeyInfo);
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_SITE.equals(tagName)) {
            mSiteListInfo = new SiteListInfo();
            SiteListInfo.getCountryInfoInTag(xmlPullParser, mSiteListInfo, tagName);
            mSiteListList.add(mSiteListInfo);
        } else if ("other".equals(tagName)) {
            // Only the first attribute is checked, so deviceid3 is read only when it comes first.
            String attName = xmlPullParser.getAttributeName(0);
            if (DEVICEID3_CFG.equals(attName)) {
                mDvID3Cfg = xmlPullParser.getAttributeValue(0);
            } else {
                // do nothing
            }
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_SITE_LIST.equals(tagName)) {
            SiteDefaultInfo.setSiteListInfo(xmlPullParser, mSiteDefaultInfo);
        } else if ("service".equals(tagName)) {
            SharingCfgAppInfo sharingCfgAppInfo = new SharingCfgAppInfo();
            sharingCfgAppInfo.parserAppInfoInTag(xmlPullParser, tagName);
            cfgAppInfoList.add(sharingCfgAppInfo);
            LogX.e(TAG, " getCfgAppInfoList" + cfgAppInfoList.size(), false);
        } else if ("read-imei".equals(tagName) || "read-sms-auth-code".equals(tagName)
                || "get-auth-info".equals(tagName)) {
            // The tag name is passed through so the shared reader can choose which of the lists to
            // fill.
            ReadIMEIListInfo.getIMEIListInfoInTag(xmlPullParser, ssoIMEIBlackList, smsOTBlackList,
                    getTokenBlackList, countrySSOList, tagName);
        } else if ("domain".equals(tagName) || "oobe-intercept-url".equals(tagName)) {
            // Same call as the branch above, for the domain and intercept-url tags.
            ReadIMEIListInfo.getIMEIListInfoInTag(xmlPullParser, ssoIMEIBlackList, smsOTBlackList,
                    getTokenBlackList, countrySSOList, tagName);
        } else if ("oauth-qr-cfg".equals(tagName)) {
            parseOauthQrInfo(xmlPullParser, oAuthQrInfo);
        } else if ("register-way".equals(tagName)) {
            parseRegisterWayList(xmlPullParser, registerWayList, oneKeyAppConfig);
        } else if ("qr-url".equals(tagName)) {
            parseQrUrlList(xmlPullParser, qrUrlMap);
        } else if ("item".equals(tagName)) {
            parseUrlList(xmlPullParser, urlMap);
        } else if ("country-black-list".equals(tagName)) {
            //读取国家黑名单列表
            parsecountryBlockList(context, xmlPullParser, countryBlackList);
        } else if ("oplog-sampling".equals(tagName)) {
            //获取配置的采样因子
            String mRanomSeedKey = xmlPullParser.getAttributeName(0);
            // An unparsable seed leaves samplingRandomseed null rather than 0.
            if (KEY_OPLOG_SAMPLING_RADNOMSEED.equals(mRanomSeedKey)) {
                String str = xmlPullParser.getAttributeValue(0);
                samplingRandomseed = stringToInteger(str);
                LogX.i(TAG, "samplingRandomseed:" + samplingRandomseed, true);
            }
        } else if ("qr-scan-cfg".equals(tagName)) {
            String scanSdkCfgKey = xmlPullParser.getAttributeName(0);
            if (KEY_SCAN_SDK_SUPPORT.equals(scanSdkCfgKey)) {
                mScanSDKCfg = xmlPullParser.getAttributeValue(0);
            } else {
                // do nothing
            }
        } else if ("ha-report".equals(tagName)) {
            String attr = xmlPullParser.getAttributeName(0);

            if (KEY_INTERVAL.equals(attr)) {
                String str = xmlPullParser.getAttributeValue(0);
                interval = stringToInteger(str);
                // Falls back to 0 when the value is empty or not numeric, so getInterval never
                // returns null after such a tag.
                if (interval == null) {
                    LogX.i(TAG, "intervsl: String to Integer failed!", true);
                    interval = 0;
                }
                LogX.i(TAG, "intervsl:" + interval, true);
            }
        } else if ("simple-register".equals(tagName)) {
            // If the first attribute has another name, supportSimpleRegister keeps its previous
            // value.
            if (KEY_SUPPORT_SIMPLE_REGISTER.equals(xmlPullParser.getAttributeName(0))) {
                if ("1".equals(xmlPullParser.getAttributeValue(0))) {
                    supportSimpleRegister = true;
                } else {
                    supportSimpleRegister = false;
                }
            }
        }

        // Runs after the dispatch above, so a country tag's own attributes are read in the same
        // call that created its entry, and so are the attributes of every nested tag until the
        // entry closes.
        if (mGoGetCountryInfo) {
            SiteCountryInfo.getCountryInfoInTag(xmlPullParser, mSiteCountryInfo, tagName);
        } else {
            // do nothing
        }
    }

    /**
     * Only these two keys are stored by parseQrUrlList.
     */
    public static boolean isQRAttr(String name) {
        return ("box-server-url".equals(name)
                || "mobile-url".equals(name));
    }

    /**
     * Needs at least two attributes. If attribute 0 is named key, its value becomes the key. If
     * attribute 1 is named qr-urls and is non-empty, it is parsed as a JSON array and each element
     * is appended, so '["a","b"]' adds a and then b. Malformed JSON stops the loop, but elements
     * already added stay.
     */
    public static void parseOauthQrInfo(XmlPullParser parser, OAuthQrInfo qrInfo) {
        LogX.i(TAG, "Start parseOauthQrInfo.", true);
        if (parser == null) {
            LogX.i(TAG, "parseOauthQrInfo pullParser is null.", true);
            return;
        }
        if (2 > parser.getAttributeCount()) {
            LogX.i(TAG, "parseOauthQrInfo attribute < 2.", true);
            return;
        }

        //具体内容
        String str = parser.getAttributeValue(0);
        String urls = parser.getAttributeValue(1);
        LogX.i(TAG, "parseOauthQrInfo: " + str + "=" + urls, false);

        if ("key".equals(parser.getAttributeName(0))) {
            qrInfo.setKey(str);
        }

        if ("qr-urls".equals(parser.getAttributeName(1)) && !TextUtils.isEmpty(urls)) {
            try {
                JSONArray jsonArray = new JSONArray(urls);
                for (int i = 0; i < jsonArray.length(); i++) {
                    qrInfo.addQrUls(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                LogX.i(TAG, "parseOauthQrInfo JSONException", true);
            }
        }
    }

    /**
     * Here the value of attribute 0, not its name, is the map key and the value of attribute 1 is
     * stored; for example key "mobile-url" with some url is stored under mobile-url. A later tag
     * with the same key overwrites the earlier value.
     */
    public static void parseQrUrlList(XmlPullParser parser, Map<String, String> urlMaps) {
        LogX.i(TAG, "Start parseQrUrlList.", true);
        if (parser == null) {
            return;
        }
        if (2 > parser.getAttributeCount()) {
            return;
        }

        String str = parser.getAttributeValue(0);
        String urls = parser.getAttributeValue(1);
        LogX.i(TAG, "qrInfo: " + str + "=" + urls, false);
        if (isQRAttr(str)) {
            LogX.i(TAG, "parseQrUrlList put value: " + str, true);
            urlMaps.put(str, urls);
        }
    }

    /**
     * Works like parseQrUrlList but accepts only the keys in the set below. Values whose key is
     * not listed are ignored.
     */
    public static void parseUrlList(XmlPullParser parser, Map<String, String> urlMaps) {
        LogX.i(TAG, "Start parseUrlList.", true);
        if (parser == null) {
            return;
        }
        if (2 > parser.getAttributeCount()) {
            return;
        }

        String str = parser.getAttributeValue(0);
        String urls = parser.getAttributeValue(1);
        LogX.i(TAG, "urlInfo: " + str + "=" + urls, false);
        // The allowed key set is rebuilt on every call.
        Set<String> urlKeys = new HashSet<>();
        urlKeys.add("ping-url");
        urlKeys.add("weibo-url");
        urlKeys.add("weixin-url");
        urlKeys.add("qq-url");
        urlKeys.add("google-url");
        urlKeys.add("google-discovery-url");
        urlKeys.add("google-auth-url");
        urlKeys.add("google-token-url");
        urlKeys.add("hicloud-url");
        urlKeys.add("huawei-url");
        urlKeys.add("ctcc-preLogin-domain");
        urlKeys.add("ctcc-logUpload-domain");
        urlKeys.add("ctcc-getTimeStamp-domain");
        urlKeys.add("cucc-domain");
        urlKeys.add("marketing-activity-cfg");
        if (urlKeys.contains(str)) {
            LogX.i(TAG, "parseUrlList put value: " + str, true);
            urlMaps.put(str, urls);
        }
    }

    /**
     * Merges the app list and blacklist first, then reads supportOperator as a JSON array of
     * objects. An entry whose non-empty operator-name is already present is skipped. An empty name
     * never counts as a duplicate, so several unnamed entries can all be added. Any exception ends
     * the loop, and entries added before it stay.
     */
    public static void parseOnekeyLoginWayList(String oneKeyApps, String supportOperator, String str,
                                                OneKeyAppConfig oneKeyAppConfig, String blacklist) {

        LogX.i(TAG, "parse quick-login-apps put value: " + str, false);
        parseValueAndBlacklist(oneKeyApps, blacklist, oneKeyAppConfig);
        if (!TextUtils.isEmpty(supportOperator)) {
            try {
                SupportOperModel supportOperModel;
                JSONArray jsonArray = new JSONArray(supportOperator);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String operName = "";
                    // Defaults used when versioncode or timeout is absent: the largest long value
                    // and 1000.
                    long supportversionCode = Long.MAX_VALUE;
                    int timeOut = 1000;
                    // Each element is read as text and then parsed as its own JSON object.
                    String supportOperModelValue = jsonArray.getString(i);
                    JSONObject jsonObject = new JSONObject(supportOperModelValue);
                    if (jsonObject.has("operator-name")) {
                        operName = jsonObject.getString("operator-name");
                    }

                    boolean isSame = false;
                    List<SupportOperModel> supportOperModelList = oneKeyAppConfig.getSupportOperModelList();
                    for (SupportOperModel rOperModel : supportOperModelList) {
                        if (rOperModel != null && !TextUtils.isEmpty(operName) && operName.equals(rOperModel.getOperName())) {
                            isSame = true;
                            LogX.i(TAG, "Duplicate OperName data：" + operName, true);
                            break;
                        }
                    }

                    if (!isSame) {
                        if (jsonObject.has("versioncode")) {
                            supportversionCode = jsonObject.getLong("versioncode");
                        }
                        if (jsonObject.has("timeout")) {
                            timeOut = jsonObject.getInt("timeout");
                        }
                        supportOperModel = new SupportOperModel(operName, supportversionCode, timeOut);
                        oneKeyAppConfig.getSupportOperModelList().add(supportOperModel);
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }
        }
        // The remaining loops only log the merged configuration.
        Iterator iterator = oneKeyAppConfig.getOneKeyLoginAppList().iterator();
        while (iterator.hasNext()) {
            String oneKeyApp = (String) iterator.next();
            LogX.i(TAG, "oneKeyApp: " + oneKeyApp, false);
        }
        for (SupportOperModel supportOperModel : oneKeyAppConfig.getSupportOperModelList()) {
            LogX.i(TAG, "supportOperModel getOperName: " + supportOperModel.getOperName(), false);
            LogX.i(TAG, "supportOperModel getSupportVersionCode: " + supportOperModel.getSupportVersionCode(), false);
            LogX.e(TAG, "supportOperModel getTimeOut: " + supportOperModel.getTimeOut(), false);
        }
    }

    /**
     * Needs at least two attributes. Attributes 2 and 3, the blacklist and supported operators,
     * are read only when at least four exist; otherwise they stay empty. The value of attribute 0
     * picks the handling and attribute 1 carries a JSON array.
     */
    public static void parseRegisterWayList(XmlPullParser parser, ArrayList<String> registerBlackWay,
                                             OneKeyAppConfig oneKeyAppConfig) {
        LogX.i(TAG, "Start parseRegisterWayList.", true);
        if (parser == null) {
            return;
        }
        if (2 > parser.getAttributeCount()) {
            return;
        }

        String blacklist = "";
        String supportOperator = "";

        if (3 < parser.getAttributeCount()) {
            blacklist = parser.getAttributeValue(2);
            supportOperator = parser.getAttributeValue(3);
            LogX.i(TAG, "registerWay: blacklist " + blacklist, false);
            LogX.i(TAG, "registerWay: supportOperator " + supportOperator, false);
        } else {
            //do noting
        }


        String str = parser.getAttributeValue(0);
        String urls = parser.getAttributeValue(1);
        LogX.i(TAG, "registerWay: " + str + "=" + urls, false);
        if ("lite-register-apps".equals(str)) {
            LogX.i(TAG, "parseRegisterWayList put value: " + str, false);
            if (!TextUtils.isEmpty(urls)) {
                try {
                    JSONArray jsonArray = new JSONArray(urls);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements are appended without a duplicate check, so repeated
                        // register-way tags can add the same name again.
                        registerBlackWay.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                    LogX.i(TAG, "JSONException", true);
                }
            }
        } else if ("quick-login-apps".equals(str)) {
            LogX.i(TAG, "parse quick-login-apps put value: " + str, false);
            // The JSON array in attribute 1 is used here as the one-key login app list.
            parseOnekeyLoginWayList(urls, supportOperator, str, oneKeyAppConfig, blacklist);
            LogX.i(TAG, "parse quick-login-apps info: " + new Gson().toJson(oneKeyAppConfig), false);
        } else {
            //do nothing
        }
    }

    //解析黑名单列表
    public static void parsecountryBlockList(Context context, XmlPullParser parser, ArrayList<String> countryBlockList) {
        // Reads the block list only when the first attribute is iso-2code; other layouts are
        // ignored.
        if (KEY_ISO_CODE.equals(parser.getAttributeName(0))) {
            String data = parser.getAttributeValue(0);
            parsecountryBlockListData(context, countryBlockList, data);
        } else {
            //do nothing
        }
    }

    /**
     * Each JSON array is parsed in its own try block, so malformed app-list JSON does not stop the
     * blacklist from loading. Null elements and values already present are skipped, which keeps
     * both lists free of repeats across multiple tags.
     */
    public static void parseValueAndBlacklist(String value, String blacklist, OneKeyAppConfig oneKeyAppConfig) {
        String str;
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    str = jsonArray.getString(i);
                    if (str != null) {
                        if (oneKeyAppConfig.getOneKeyLoginAppList().contains(str)) {
                            LogX.i(TAG, "Duplicate AppList data：" + str, true);
                        } else {
                            oneKeyAppConfig.getOneKeyLoginAppList().add(str);
                        }
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }

        if (!TextUtils.isEmpty(blacklist)) {
            try {
                JSONArray jsonArray = new JSONArray(blacklist);
                for (int i = 0; i < jsonArray.length(); i++) {
                    str = jsonArray.getString(i);
                    if (str != null) {
                        if (oneKeyAppConfig.getOneKeyLoginAppBlacklist().contains(str)) {
                            LogX.i(TAG, "Duplicate Blacklist data：" + str, true);
                        } else {
                            oneKeyAppConfig.getOneKeyLoginAppBlacklist().add(str);
                        }
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }

    /**
     * Adds, in upper case, each non-empty code from the JSON array that the device's region list
     * lacks. Example: region list [CN, US] and data ["us","fr"] adds only FR. An empty region
     * list, as returned when the lookup fails, makes the method add nothing.
     */
    public static void parsecountryBlockListData(Context context, ArrayList<String> countryBlockList, String data) {
        LogX.i(TAG, "Enter parseCountryListData", true);
        List<String> romCountryList = getRomCountryList(context);
        if (romCountryList.size() == 0) {
            LogX.i(TAG, "romCountryList is null, no need to load list", true);
            return;
        }

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getString(i);
                    // The comparison upper-cases with the English locale to match how
                    // getRomCountryList stores codes.
                    if (!TextUtils.isEmpty(str) && !romCountryList.contains(str.toUpperCase(Locale.ENGLISH))) {
                        LogX.i(TAG, "country in blocklist:" + str, false);
                        countryBlockList.add(str.toUpperCase(Locale.ENGLISH));
                        continue;
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }


    /**
     * Looks up the LocaleStoreEx class and its LocaleInfo inner class by reflection. It calls the
     * static getRegionLocales with the context and an en_US locale, then getLocale on each entry,
     * and collects each country code in upper case. Any exception ends the lookup and returns
     * whatever was collected, often an empty list.
     */
    public static List<String> getRomCountryList(Context context) {
        LogX.i(TAG, "Enter getRomCountryList", true);
        ArrayList<String> romCountryList = new ArrayList<>();
        Set<?> regionLocales = null;
        Class<?> sLocaleStoreExClass = null;
        try {
            sLocaleStoreExClass = Class.forName("com.huawei.android.app.LocaleStoreEx");
            Class<?> localeInfoExClass = Class.forName("com.huawei.android.app.LocaleStoreEx$LocaleInfo");

            Method getRegionLocalesMethod = sLocaleStoreExClass.getMethod("getRegionLocales", Context.class, Locale.class);
            // The receiver argument is ignored by reflection when the method is static, so passing
            // the class object is accepted.
            regionLocales = (Set<?>) getRegionLocalesMethod.invoke(sLocaleStoreExClass, context, new Locale("en", "US"));
            if (null != regionLocales) {
                for (Object localeInfo : regionLocales) {
                    Locale locale = (Locale) localeInfoExClass.getMethod("getLocale").invoke(localeInfo);
                    if (locale != null) {
                        romCountryList.add(locale.getCountry().toUpperCase(Locale.ENGLISH));
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, "ClassNotFoundException", true);
        } catch (ClassCastException e) {
            LogX.i(TAG, "ClassCastException", true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "NoSuchMethodException", true);
        } catch (IllegalAccessException e) {
            LogX.i(TAG, "IllegalAccessException", true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "InvocationTargetException", true);
        } catch (IllegalArgumentException e) {
            LogX.i(TAG, "IllegalArgumentException", true);
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }

        return romCountryList;
    }

    /**
     * The agreement-cfg tag opens the agreement section; every other start tag goes through
     * parseAgreementTag, which ignores tags while the section is closed.
     */
    public static void startAgreementTag(Context context, XmlPullParser xmlPullParser, String tagName,
                                          Map<String, AgrCfgInfo> agrCountryCfgMap, Map<String, AgrCfgInfo> agrSiteCfgMap) throws XmlPullParserException, IOException {
        if ("agreement-cfg".equals(tagName)) {
            mIsStartParseAgrCfg = true;
        } else {
            parseAgreementTag(context, xmlPullParser, tagName, agrCountryCfgMap, agrSiteCfgMap);
        }
    }

    /**
     * Picks the copy with the higher version code, and a tie goes to the data file: data 10 and
     * asset 12 picks the asset, 12 and 12 picks the data file. The chosen code is stored in
     * mVersionCode for the country version checks.
     */
    public static XmlPullParser getPullParser(Context context, String dataXml,
                                               String assetXml) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser = null;
        // The data-file copy is read with the datafile flag set; the asset copy uses the overload
        // that passes false.
        int xmlDataFileCode = getXMLVersionCode(context, dataXml, true);
        int xmlAssetsFileCode = getXMLVersionCode(context, assetXml);

        LogX.e(TAG, "parseSiteCountryXML xmlDataFileCode " + xmlDataFileCode, true);
        LogX.e(TAG, "parseSiteCountryXML xmlAssetsFileCode " + xmlAssetsFileCode, true);
        if (xmlDataFileCode < xmlAssetsFileCode) {
            LogX.e(TAG, "parseSiteCountryXML xmlDataFileCode < xmlAssetsFileCode", true);
            xmlPullParser = XMLPackUtil
                    .createXmlPullParser(assetXml.getBytes("UTF-8"));

            mVersionCode = xmlAssetsFileCode;
        } else {
            LogX.e(TAG, "parseSiteCountryXML else ", true);
            xmlPullParser = XMLPackUtil
                    .createXmlPullParser(dataXml.getBytes("UTF-8"));
            mVersionCode = xmlDataFileCode;
        }
        return xmlPullParser;
    }

    /**
     * Resets the per-parse static fields, then walks every event. Each start tag goes through both
     * startTag and startAgreementTag, so one element can feed both the general settings and the
     * agreement maps. End tags only finalize countries and clear flags. The ISO-code index map is
     * local to this call.
     */
    public static void parseSiteCountryXML(Context mContext, List<SiteCountryInfo> mCountryList,
                                           List<SMSKeyInfo> mSmsKeyList, List<SiteListInfo> mSiteListList,
                                           SiteDefaultInfo mSiteDefaultInfo, Map<String, AgrCfgInfo> agrCountryCfgMap,
                                           Map<String, AgrCfgInfo> agrSiteCfgMap, ArrayList<SharingCfgAppInfo> cfgAppInfoList,
                                           ArrayList<String> ssoIMEIBlackList, ArrayList<String> smsOTBlackList,
                                           ArrayList<String> getTokenBlackList, ArrayList<String> countrySSOList,
                                           ArrayList<String> registerWayList, OneKeyAppConfig oneKeyAppConfig,
                                           Map<String, String> qrUrlMap, Map<String, String> urlMap,
                                           ArrayList<String> countryBlackList, OAuthQrInfo oAuthQrInfo)
            throws XmlPullParserException, IOException {
        if (mContext == null) {
            LogX.w(TAG, "parseSiteCountryXML mContext == null", true);
            return;
        } else {
            LogX.i(TAG, "getFromDataFile", true);
        }

        mSiteCountryInfo = null;
        mSmsKeyInfo = null;
        mSiteListInfo = null;
        mGoGetCountryInfo = false;
        mDvID3Cfg = "";
        mScanSDKCfg = "";
        // Resetting to -1 before getPullParser sets it keeps a stale code from a previous parse
        // from filtering countries.
        mVersionCode = -1;

        Map<String, Integer> mCountryMap = new HashMap<String, Integer>();
        // Both copies are read in full before the newer one is chosen.
        XmlPullParser xmlPullParser = getPullParser(mContext, getFromDataFile(mContext, COUNTRY_SITE_TYPE),
                getFromAssets(mContext, COUNTRY_SITE_TYPE));

        int eventType = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            // The name is null for non-tag events, but it is only used in the two tag cases.
            String tagName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    startTag(mContext, mSmsKeyList, xmlPullParser, mSiteListList, mSiteDefaultInfo, cfgAppInfoList,
                            ssoIMEIBlackList, smsOTBlackList, getTokenBlackList, countrySSOList, registerWayList,
                            oneKeyAppConfig, qrUrlMap, urlMap, countryBlackList, tagName, oAuthQrInfo);
                    startAgreementTag(mContext, xmlPullParser, tagName, agrCountryCfgMap, agrSiteCfgMap);
                    break;

                case XmlPullParser.END_TAG:
                    endAgreementTag(tagName, mCountryList, mCountryMap);
                    break;
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }

    /**
     * Deletes any existing file first, then writes the UTF-8 bytes in private mode (0). It returns
     * false on a write failure, and by that point the old file has already been deleted.
     */
    public static boolean writeXMLToLocal(Context mContext, String filename, String mSiteCountryXML) {
        FileOutputStream outputStream = null;
        try {
            mContext.deleteFile(filename);
            outputStream = mContext.openFileOutput(filename, 0);
            byte[] bytes = mSiteCountryXML.getBytes("UTF-8");
            outputStream.write(bytes);
            outputStream.close();
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "writeSMSAvailableCountryXML FileNotFoundException", true);
            return false;
        } catch (IOException e) {
            LogX.e(TAG, "writeSMSAvailableCountryXML IOException", true);
            return false;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogX.e(TAG, "IOException", true);
                }
            }
        }

        return true;
    }

    /**
     * Opens one of three fixed file names in the app's files directory, chosen by contentType.
     * Lines are joined without line separators. An unknown type, a missing file
     * (FileNotFoundException is an IOException) or a read error all return "".
     */
    public static String getFromDataFile(Context context, int contentType) {
        StringBuilder buffer = new StringBuilder();
        InputStream is = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            String path = context.getFilesDir().getAbsolutePath() + "/";
            if (contentType == COUNTRY_SITE_TYPE) {
                is = new FileInputStream(path + "global_cfg_for_android_mobile_honor.xml");
            } else if (contentType == CITY_LIST_TYPE) {
                is = new FileInputStream(path + "globalCityList.xml");
            } else if (contentType == HWAPP_LIST_TYPE) {
                is = new FileInputStream(path + "huaweiservicelist.xml");
            } else {
                LogX.i(TAG, "other", true);
            }

            if (null == is) {
                return "";
            }
            inputStreamReader = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException"
                    + e.getClass().getSimpleName(), true);
            return "";
        } catch (IOException e) {
            LogX.i(TAG, "getFromDataFile IOException" + e.getClass().getSimpleName(), true);
            return "";
        } finally {
            close(inputStreamReader, reader, is);
        }
        return buffer.toString();
    }

    /**
     * Same as getFromDataFile but reads the bundled asset with the same name. On failure it
     * returns "", and getPullParser then compares that against the data copy.
     */
    public static String getFromAssets(Context mContext, int contentType) {
        StringBuilder builder = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            if (contentType == COUNTRY_SITE_TYPE) {
                isr = new InputStreamReader(mContext.getResources().getAssets()
                        .open("global_cfg_for_android_mobile_honor.xml"), "UTF-8");
            } else if (contentType == CITY_LIST_TYPE) {
                isr = new InputStreamReader(mContext.getResources().getAssets()
                        .open("globalCityList.xml"), "UTF-8");
            } else if (contentType == HWAPP_LIST_TYPE) {
                isr = new InputStreamReader(mContext.getResources().getAssets()
                        .open("huaweiservicelist.xml"), "UTF-8");
            } else {
                LogX.i(TAG, "other", true);
            }

            if (null == isr) {
                return "";
            } else {
                reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogX.w(TAG, "UnsupportedEncodingException" + e.getClass().getSimpleName(), true);
            return "";
        } catch (IOException e) {
            LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
            return "";
        } finally {
            close(isr, reader, is);
        }
        return builder.toString();
    }

    /**
     * A province start tag creates a new entry, and each city tag adds to the current one. A city
     * that appears before any province is passed a null entry. At the province end tag, the entry
     * is kept only if the first element of its province array is non-empty.
     */
    public static void parseCityListXML(Context mContext, List<CityListInfo> mCityList)
            throws XmlPullParserException, IOException {
        if (mContext == null) {
            LogX.w(TAG, "parseSiteCountryXML mContext == null", true);
            return;
        } else {
            LogX.i(TAG, "getFromDataFile", true);
        }
        mCityListInfo = null;
        XmlPullParser xmlPullParser = getCityListParser(mContext, getFromDataFile(mContext, CITY_LIST_TYPE),
                getFromAssets(mContext, CITY_LIST_TYPE));
        int eventType = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tagName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("province".equals(tagName)) {
                        mCityListInfo = new CityListInfo();
                        CityListInfo.getInfoInTag(xmlPullParser, mCityListInfo, tagName);
                    } else if ("city".equals(tagName)) {
                        CityListInfo.getInfoInTag(xmlPullParser, mCityListInfo, tagName);
                    } else {
                        // do nothing
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("province".equals(tagName)) {
                        if (null != mCityListInfo
                                && !TextUtils.isEmpty(mCityListInfo.getProvince()[0])) {
                            mCityList.add(mCityListInfo);
                        }
                    } else {
                        // do nothing
                    }
                    break;
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }

    /**
     * Compares the dotted versions read from the Infos element. The asset is used when the data
     * copy's version is empty or older; in every other case, including an empty asset version, the
     * data copy is used.
     */
    public static XmlPullParser getCityListParser(Context context, String dataXml, String assetXml)
            throws XmlPullParserException, IOException {
        if (isVersionDataOutOfDate(getSiteCountryXMLVersion(context, dataXml),
                getSiteCountryXMLVersion(context, assetXml))) {
            return XMLPackUtil.createXmlPullParser(assetXml.getBytes("UTF-8"));
        } else {
            return XMLPackUtil.createXmlPullParser(dataXml.getBytes("UTF-8"));
        }
    }

    /**
     * Reads the version string stored under the Infos element of the given XML text.
     */
    public static String getSiteCountryXMLVersion(Context context, String xmlData) {
        return FileUtil.getxmlVersion(context, xmlData, "Infos");
    }

    /**
     * Convenience overload for the asset copy, with the datafile flag false.
     */
    public static int getXMLVersionCode(Context context, String xmlData) {
        return getXMLVersionCode(context, xmlData, false);
    }

    public static int getXMLVersionCode(Context context, String xmlData, boolean datafile) {
        return FileUtil.getXmlVersionCode(context, xmlData, datafile);
    }

    /**
     * Returns true when the old dotted version is empty or numerically older. It compares parts
     * left to right and stops at the first difference: "1.2.3" against "1.3" gives true at the
     * second part. Parts past the shorter version are ignored, so "1.2" against "1.2.5" gives
     * false. A non-numeric part ends the comparison with false unless an earlier part already
     * differed.
     */
    public static boolean isVersionDataOutOfDate(String oldStringVersion, String newStringVersion) {
        if (TextUtils.isEmpty(oldStringVersion)) {
            return true;
        }

        if (TextUtils.isEmpty(newStringVersion)) {
            return false;
        }

        try {
            String[] oldVersion = oldStringVersion.split("\\.");
            String[] newVersion = newStringVersion.split("\\.");

            for (int index = 0; index < oldVersion.length && index < newVersion.length; index++) {
                int oldVersionCode = Integer.parseInt(oldVersion[index]);
                int newVersionCode = Integer.parseInt(newVersion[index]);
                if (oldVersionCode < newVersionCode) {
                    return true;
                } else if (oldVersionCode > newVersionCode) {
                    return false;
                } else {
                    // 当前version code大小相同，继续进行判断
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "getStringWithNewVersion: " + e.getClass().getSimpleName(), true);
        }

        return false;
    }

    /**
     * Returns 1440 until an ha-report tag is parsed.
     */
    public static Integer getInterval() {
        return interval;
    }

    /**
     * Returns null for null, empty or non-numeric text, and the parsed value otherwise: "12" gives
     * 12, "1x" gives null.
     */
    public static Integer stringToInteger(String str){
        if(TextUtils.isEmpty(str)){
            return null;
        }
        Integer samplingRandomseed;
        try{
            samplingRandomseed = Integer.valueOf(str);
        }catch (NumberFormatException e){
            samplingRandomseed = null;
        }
        return samplingRandomseed;
    }

    public static Integer getSamplingRandomseed(){
        return samplingRandomseed;
    }

    public static String getDvID3Cfg() {
        return mDvID3Cfg;
    }

    /**
     * Only the exact text "1" enables scanning; an empty value, as after a reset, gives false.
     */
    public static boolean getScanSdkCfg() {
        if ("1".equals(mScanSDKCfg)) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isSupportSimpleRegister(){
        return supportSimpleRegister;
    }
}
