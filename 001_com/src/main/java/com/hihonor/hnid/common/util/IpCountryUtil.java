/*
 * Reads the global site and country configuration XML, picking between a downloaded copy in app
 * storage and a bundled asset by version code, and walks it with an XmlPullParser whose start and
 * end events fan out to many tag handlers. Handlers either fill collections supplied by the caller
 * or store values in static fields that the public getters expose, so results persist until a
 * later parse overwrites them. Boolean flags and the country record being built carry state from a
 * start tag to its end tag, so one parse must finish before another starts. City lists are parsed
 * separately, a debug asset can add entries outside production, and the low-login allow lists are
 * loaded lazily on first query.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.TingyunSiteInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hnid.common.constant.FileConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.AgrCfgInfo;
import com.hihonor.hnid.common.datatype.CityListInfo;
import com.hihonor.hnid.common.datatype.OAuthQrInfo;
import com.hihonor.hnid.common.datatype.ReadIMEIListInfo;
import com.hihonor.hnid.common.datatype.SMSKeyInfo;
import com.hihonor.hnid.common.datatype.SharingCfgAppInfo;
import com.hihonor.hnid.common.datatype.SiteDefaultInfo;
import com.hihonor.hnid.common.datatype.SiteListInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.config.OneKeyAppConfig;
import com.hihonor.hnid.common.usecase.model.SupportOperModel;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.mms.BlockPlugin;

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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every member is static and there is no instance state; the class holds the values of the last
 * parsed configuration for the whole process.
 */
public class IpCountryUtil {
    private static final String TAG = "IpCountryUtil";

    private static final String DEVICEID3_CFG = "deviceid3";

    private static final String KEY_AGR_COUNTRY = "agr-country";

    private static final String KEY_AGR_SITE = "agr-site";

    private static final String KEY_ISO_CODE = "iso-2code";

    private static final String KEY_AGREEMENTS = "agreements";

    private static final String KEY_ID = "id";

    private static final String KEY_YEARRANGE = "yearRange";

    private static final String KEY_AGR_COUNTRY_LIST = "agr-country-list";

    private static final String KEY_AGR_SITE_LIST = "agr-site-list";

    private static final String KEY_INTERVAL = "interval";

    private static final String KEY_AGREEMENT = "agreement";

    /**
     * Selector values for getFromAssets and getFromDataFile. The debug type is recognised only by
     * getFromAssets, and any other value makes both readers return an empty string.
     */
    private static final int COUNTRY_SITE_TYPE = 1;

    public static final int CITY_LIST_TYPE = 2;

    public static final int HWAPP_LIST_TYPE = 3;

    /**
     * Used as the parse fallback on non-overseas builds, and also applied lazily by
     * getHnCloudSecondPkNameVersioncode while the field is still 0.
     */
    private static final int DEFAULT_CHINA_HONOR_CLOUD_SECOND_PKNAME_VERSION_CODE = 800300;

    private static final int DEFAULT_OVERSEA_HONOR_CLOUD_SECOND_PKNAME_VERSION_CODE = 0;

    private static final int COUNTRY_DEBUG_SITE_TYPE = 4;

    /**
     * Regular expression for a literal vertical bar, for use with String.split; an unescaped bar
     * is an empty alternation and would split between every character.
     */
    public static final String SEPARATOR_OR = "\\|";

    /**
     * Both keys hold the same attribute name, so the SIM change notice and data migrate notice
     * tags are recognised by the same first attribute.
     */
    private static final String KEY_MODEL_LIST = "model-list";

    private static final String KEY_DEVICE_MODEL_NAME = "model-list";

    /**
     * 第三方鉴权包名配置key值
     */
    private static final String KEY_THIRD_AUTH_PACKAGE_NAME = "package-list";

    /**
     * 专有鉴权配置key值
     */
    private static final String KEY_SPECIAL_AUTH_APPID = "appid-list";

    /**
     * Agreement parsing flags. Start tags inside an agreement-cfg block set them and the matching
     * end tags clear them in endAgreementTag; agreement entries are recorded only while all the
     * relevant flags are true.
     */
    private static boolean mIsVersionMatch = false;

    private static boolean mIsAgrSiteList = false;

    private static boolean mIsAgrCountryList = false;
    /**
     * Used when the parsed yearRange fails isCopyright, and directly by getCopyright whenever the
     * stored value is invalid.
     */
    private static final String DEFAULT_COPYRIGHT = "2021-2025";

    /**
     * Initial value of mSimNotifyDiff and the fallback stringToLong returns for empty or
     * non-numeric text.
     */
    private static final int SIM_NOTIFY_DEFAULT_INTERVAL = 10080;

    private static final String TAG_ISO_2_CODE = "iso-2code";

    private static final String KEY_MIN_VERSION_CODE = "min-version-code";

    private static final String KEY_MAX_VERSION_CODE = "max-version-code";

    private static final String KEY_MINISITE_PRIVACY_CODE = "minisite-privacy-code";

    private static final String KEY_MINI_SITE_SUB = "minisite-privacy-sub";

    private static final String KEY_OPLOG_SAMPLING_RADNOMSEED = "randomseed";

    private static final String KEY_SUBSCRIPTION_CENTER = "subscription-center";

    /**
     * Maps a key to a comma-separated list of app signatures. It is created by the first
     * udid-configuration-app-signs tag and is only ever cleared afterwards, never set back to
     * null.
     */
    private static Map<String, String> mWhiteLabelAppSigns;

    private static CityListInfo mCityListInfo;

    private static SMSKeyInfo mSmsKeyInfo;

    private static SiteListInfo mSiteListInfo;

    /**
     * Country record being filled between a country start tag and its end tag; startTag creates it
     * and endAgreementTag hands it to addEffectedCountry.
     */
    private static SiteCountryInfo mSiteCountryInfo;

    /**
     * Version code of the XML chosen by getPullParser, or -1 before any choice. It is copied into
     * each new country record and acts as the ceiling in addEffectedCountry.
     */
    private static int mVersionCode = -1;

    /**
     * True between a country start tag and its end tag; while it is set, every start tag, nested
     * ones included, is also passed to SiteCountryInfo.getCountryInfoInTag.
     */
    private static boolean mGoGetCountryInfo = false;

    private static final String KEY_SHOW_RED = "show-red";

    private static final String KEY_SCAN_SDK_SUPPORT = "scan-sdk-support";

    private static final String KEY_SUPPORT_SITES = "support-sites";

    private static final String KEY_PROMPT_TIMES = "prompt-times";

    private static final String KEY_PROMPT_PERIOD = "prompt-period";

    private static final String KEY_SUPPORT_SIMPLE_REGISTER = "support-simple-register";

    private static boolean mIsStartParseAgrCfg = false;

    private static List<String> mLowLoginWhiteList;

    private static List<String> mWildcardList;

    private static List<String> mMcpLowLoginAppidWhiteList;

    /**
     * Keeps its initial value until a ha-report tag with an interval attribute is seen; after
     * that, an empty or non-numeric value sets it to 0 rather than restoring the initial value.
     */
    private static Integer interval = 0x5A0;

    /**
     * Null until parsed, and null again whenever the randomseed attribute is empty or not an
     * integer.
     */
    private static Integer samplingRandomseed;

    /**
     * Both are reset to empty at the start of each parseSiteCountryXML call; isInitScanSdkCfg
     * treats the empty value as not yet loaded.
     */
    private static String mDvID3Cfg = "";

    private static String mScanSDKCfg = "";

    /**
     * Built with Arrays.asList, so the list is fixed-size and callers cannot add or remove
     * entries; null until an app-qrcode-login tag has been parsed.
     */
    private static List<String> mQrCodeAvailableApps;

    private static Map<String, String> mAboutHonorPrivacyMaps;

    protected static List<String> mAboutHonorPrivacyList;

    protected static List<String> mAboutHonorPrivacyCodeList;

    /**
     * A null or empty list means every site passes supportFingerprintSite; configured entries that
     * are not integers are stored as -1.
     */
    private static List<Integer> mSupportSites;

    private static String copyright = DEFAULT_COPYRIGHT;

    private static String checkOrder = "";

    /**
     * 是否支持简化注册
     */
    private static boolean supportSimpleRegister = false;

    private static boolean mSupportWhiteLabelId = false;

    private static String mWhiteLabelWhiteListId = "";

    private static String mAdConversionParameterTrackingSet = "";

    private static String mAdParamsTrackDomain = "";

    private static boolean mSupportUpdateManager = false;

    private static long mSimNotifyDiff = SIM_NOTIFY_DEFAULT_INTERVAL;

    private static boolean mSubscriptionInfoStatus = false;

    private static String mDomainMinitSiteDub = "";

    private static int mMaxPromptTimes = 0;

    private static int mPromptPeriod = 0;

    private static boolean mIsNeedUploadDeviceInfo = true;

    private static String mCollaborativeLoginAppId;

    private static int mHonorCloudSecondNameVersionCode;

    private static boolean mIsLoanStatusEnable = false;

    private static boolean mIsOpLogUpLoad = false;

    /**
     * Both thresholds keep these initial values until their oplog tags are parsed.
     */
    private static int mOplogFileItemThreshold = 30;

    private static int mOpLogProcessFileThreshold = 50;

    private static String mAmsPrivacyCode = "";

    /**
     * Both tag names are chosen on the first parseSiteCountryXML call from
     * BaseUtil.isNotProductEnv and then kept for the life of the process; a non-empty start tag
     * name never equals the empty initial value, so nothing matches before that.
     */
    private static String KEY_AMS_PRIVACY_CODE = "";

    private static String mAboutPrivacyParameter = "";

    private static String KEY_ABOUT_PRIVACY_PARAMETER = "";

    /**
     * Initial retry count and interval, kept until the matching tags are parsed in
     * startMmsHostTag.
     */
    private static int mMaxRetryInstallLoadTimes = 3;

    private static int mRetryInstallTimeIntervalMinute = 10;

    /**
     * 设置记录是否需要展示小红点
     */
    private static boolean mRedPointTotalSwitch = true;

    private static String mBizItemRedPoint = "";

    private static String appStartPopDialog = "";

    private static String appSwitchBizList = "";

    /**
     * Maps each urc-for-host regex to the path texts that follow it. parseSiteCountryXML does not
     * clear it, so entries persist across parses; a host seen again is given a new empty list.
     */
    private static final Map<String, List<String>> sUrcFor = new ConcurrentHashMap<>();

    /**
     * Regex of the latest urc-for-host tag; urc-for-path tags append to that host's list, so paths
     * must follow their host in document order.
     */
    private static String sLastUrcForHost = null;

    /**
     * Keeps its last good value when the sampling-per-thousand text is not an integer.
     */
    private static int uUrcSamplingPerThousand = 0;

    /**
     * Either name opens a country record in startTag and closes it in endAgreementTag.
     */
    public static boolean isCountryTag(String tag) {
        return "country".equals(tag) || "country-plus".equals(tag);
    }

    /**
     * Creates the map lazily so callers never get null. parseAboutHonorPrivacyMaps later clears
     * and refills this same object, so a caller holding the returned reference sees updates.
     */
    public static Map<String, String> getAboutHonorPrivacyMaps() {
        if (mAboutHonorPrivacyMaps == null) {
            mAboutHonorPrivacyMaps = new HashMap<>();

        }
        return mAboutHonorPrivacyMaps;
    }

    /**
     * Replaces the map. When the map set here is non-null, a later parse clears and refills it,
     * including a map the caller still owns.
     */
    public static void setAboutHonorPrivacyMaps(
            Map<String, String> aboutHonorPrivacyMaps) {
        mAboutHonorPrivacyMaps = aboutHonorPrivacyMaps;
    }

    public static String getDvID3Cfg() {
        return mDvID3Cfg;
    }

    /**
     * True only when the qr-scan-cfg value is exactly "1" and both LoginLevelUtils.supportScan and
     * the OTA check allow it; an unparsed empty value gives false.
     */
    public static boolean getScanSdkCfg() {
        LogX.i(TAG, "getScanSdkCfg：" + "mScanSDKCfg:" + mScanSDKCfg + ";supportScan:"
                + LoginLevelUtils.supportScan(), true);
        return "1".equals(mScanSDKCfg) && LoginLevelUtils.supportScan()
                && !DataAnalyseUtil.isFromOTA();
    }

    /**
     * Tells a config that has not been parsed yet (empty value) from one that set any value, "0"
     * included.
     */
    public static boolean isInitScanSdkCfg() {
        return !TextUtils.isEmpty(mScanSDKCfg);
    }

    public static void setDomainMinitSiteDub(String domainMinitSiteDub) {
        IpCountryUtil.mDomainMinitSiteDub = domainMinitSiteDub;
    }

    public static String getDomainMinitSiteDub() {
        return mDomainMinitSiteDub;
    }

    public static int getMaxPromptTimes() {
        return mMaxPromptTimes;
    }

    public static int getPromptPeriod() {
        return mPromptPeriod;
    }

    /**
     * If no app-qrcode-login tag has been parsed yet, asks GlobalDownloadUtil to fetch the global
     * config, then returns whatever the field holds after that call, which may still be null.
     */
    @Nullable
    public static List<String> getQrCodeAvailableApps() {
        if (mQrCodeAvailableApps == null) {
            GlobalDownloadUtil.downloadGlobalCountrySiteBackground(
                    ApplicationContext.getInstance().getContext(), null);
        }
        return mQrCodeAvailableApps;
    }

    public static Map<String, List<String>> getUrcFor() {
        return sUrcFor;
    }

    public static int getUrcSamplingPerThousand() {
        return uUrcSamplingPerThousand;
    }

    public static String getAboutPrivacyParameter() {
        return mAboutPrivacyParameter;
    }

    public static void setAboutPrivacyParameter(String aboutPrivacyParameter) {
        IpCountryUtil.mAboutPrivacyParameter = aboutPrivacyParameter;
    }

    public static String getAdPramsTrackDomain() {
        return mAdParamsTrackDomain;
    }

    public static String getAmsPrivacyCode() {
        return mAmsPrivacyCode;
    }

    public static void seAmsPrivacyCode(String amsPrivacyCode) {
        IpCountryUtil.mAmsPrivacyCode = amsPrivacyCode;
    }

    public static String getAppStartPopDialog() {
        return appStartPopDialog;
    }

    public static String getCollaborativeLoginAppId() {
        return mCollaborativeLoginAppId;
    }

    /**
     * Applies the non-overseas default lazily while the field is 0. On overseas builds 0 stays 0,
     * which is their default. On a non-overseas build a parsed value of 0 is also replaced by the
     * default.
     */
    public static int getHnCloudSecondPkNameVersioncode() {
        if (mHonorCloudSecondNameVersionCode == 0 && !Features.isOverSeaVersion()) {
            mHonorCloudSecondNameVersionCode = DEFAULT_CHINA_HONOR_CLOUD_SECOND_PKNAME_VERSION_CODE;
        }
        return mHonorCloudSecondNameVersionCode;
    }

    public static int getMaxRetryInstallLoadTimes() {
        return mMaxRetryInstallLoadTimes;
    }

    public static int getOpLogProcessFileThreshold() {
        return mOpLogProcessFileThreshold;
    }

    public static int getOplogFileItemThreshold() {
        return mOplogFileItemThreshold;
    }

    public static boolean getRedPointTotalSwitch() {
        return mRedPointTotalSwitch;
    }

    public static int getRetryInstallTimeIntervalMinute() {
        return mRetryInstallTimeIntervalMinute;
    }

    public static long getSimNotifyDiff() {
        return mSimNotifyDiff;
    }

    public static boolean getSubscriptionInfoStatus() {
        return mSubscriptionInfoStatus;
    }

    public static boolean isLoanStatusEnable() {
        return mIsLoanStatusEnable;
    }

    public static boolean isNeedUploadDeviceInfo() {
        return mIsNeedUploadDeviceInfo;
    }

    public static boolean isOpLogUpload() {
        return mIsOpLogUpLoad;
    }

    public static boolean isSupportSimpleRegister() {
        return supportSimpleRegister;
    }

    public static boolean supportWhiteLabelId() {
        return mSupportWhiteLabelId;
    }

    /**
     * True only when none of the three white-label settings has been loaded: the support flag is
     * false, the allow-list text is empty and the signature map was never created. Once a sign tag
     * has created the map, this stays false for the process, even after the map is cleared.
     */
    public static boolean noParseGlobalXmlForWhiteLabel() {
        return !mSupportWhiteLabelId && TextUtils.isEmpty(mWhiteLabelWhiteListId) && mWhiteLabelAppSigns == null;
    }

    /**
     * Returns status codes rather than a boolean: 3 for an empty package name, 4 when no tracking
     * list is configured, 200 when the name is listed and 6 when it is not. The list text is
     * trimmed and split on commas with any whitespace around them; for "a.b , c.d" the list is
     * [a.b, c.d], so "c.d" gives 200 and "e.f" gives 6.
     */
    public static int canSetAdConversionParameterTracking(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            LogX.i(TAG, "packageName is null", true);
            return 3;
        }
        if (TextUtils.isEmpty(mAdConversionParameterTrackingSet)) {
            LogX.i(TAG, "mAdConversionParameterTrackingSet is null", true);
            return 4;
        }
        List<String> trackingWhiteList = Arrays.asList(mAdConversionParameterTrackingSet.trim().split("(\\s*,\\s*)"));
        if (trackingWhiteList != null && !trackingWhiteList.isEmpty()) {
            return trackingWhiteList.contains(packageName) ? 200 : 6;
        }
        LogX.i(TAG, "adConversionParameterTrackingWhitList is null or size is 0", true);
        return 5;
    }

    /**
     * Exact, case-sensitive match against the comma list, split the same way as in
     * canSetAdConversionParameterTracking. An empty list text or an empty name gives false before
     * any splitting.
     */
    public static boolean isInWhiteList(String pckName) {
        if (TextUtils.isEmpty(mWhiteLabelWhiteListId)) {
            LogX.i(TAG, "isInWhiteList mWhiteLabelWhiteListId is null", true);
            return false;
        }
        if (TextUtils.isEmpty(pckName)) {
            LogX.i(TAG, "isInWhiteList pckName is null", true);
            return false;
        }
        List<String> whiteLabelWhiteListIds = Arrays.asList(mWhiteLabelWhiteListId.trim().split("(\\s*,\\s*)"));
        if (whiteLabelWhiteListIds != null && !whiteLabelWhiteListIds.isEmpty()) {
            return whiteLabelWhiteListIds.contains(pckName);
        }
        LogX.i(TAG, "isInWhiteList whiteLabelWhiteListIds is null", true);
        return false;
    }

    /**
     * Looks up the comma list stored under key by parseWhiteLabelAppSigns and checks for an exact
     * entry. A map that was never created, a missing key or an empty value all give false.
     */
    public static boolean isWhiteAppSignsMatch(String key, String appSign) {
        if (mWhiteLabelAppSigns == null) {
            LogX.i(TAG, "isWhiteAppSignsMatch mWhiteLabelAppSigns is null", true);
            return false;
        }
        String tempAppSign = mWhiteLabelAppSigns.get(key);
        if (TextUtils.isEmpty(tempAppSign)) {
            LogX.i(TAG, "isWhiteAppSignsMatch tempAppSign is null", true);
            return false;
        }
        List<String> tempAppSigns = Arrays.asList(tempAppSign.trim().split("(\\s*,\\s*)"));
        if (tempAppSigns != null && !tempAppSigns.isEmpty()) {
            return tempAppSigns.contains(appSign);
        }
        LogX.i(TAG, "isWhiteAppSignsMatch tempAppSigns is null", true);
        return false;
    }

    /**
     * Each close has its own try, so a failure on one does not skip the others. Closing the
     * InputStreamReader first also closes the stream beneath it; the later closes of the
     * BufferedReader and the raw stream then act on objects that are already closed.
     */
    private static void close(InputStreamReader inputStreamReader, BufferedReader br, InputStream input) {
        if (null != inputStreamReader) {
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
            }
        }
        if (null != br) {
            try {
                br.close();
            } catch (IOException e) {
                LogX.i(TAG, "IOException" + e.getClass().getSimpleName(), true);
            }
        }
        if (null != input) {
            try {
                input.close();
            } catch (IOException e) {
                LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Reads the bundled asset selected by type into one string. Lines are appended without their
     * line breaks, so text that spans lines arrives joined. An unknown type or any read error
     * returns an empty string, which callers treat as no content. The asset stream is reachable
     * only through the reader, so only the reader is passed to close.
     */
    public static String getFromAssets(Context context, int type) {
        String encode = "UTF-8";
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;

        String content = "";
        try {
            if (type == COUNTRY_SITE_TYPE) {
                inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("global_cfg_for_android_mobile_honor.xml"),
                        encode);
            } else if (type == CITY_LIST_TYPE) {
                inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("globalCityList.xml"), encode);
            } else if (type == HWAPP_LIST_TYPE) {
                inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("honorservicelist.xml"), encode);
            } else if (type == COUNTRY_DEBUG_SITE_TYPE) {
                inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("global_cfg_for_android_mobile_honor_debug.xml"),
                        encode);
            } else {
                LogX.i(TAG, "other", true);
            }

            if (inputStreamReader != null) {
                br = new BufferedReader(inputStreamReader);
                String line = "";
                StringBuilder builder = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }

                content = builder.toString();
            }
        } catch (UnsupportedEncodingException e) {
            LogX.w(TAG, "UnsupportedEncodingException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } finally {
            close(inputStreamReader, br, null);
        }

        return content;
    }

    /**
     * Counterpart of getFromAssets for the copy in the app's private files directory. A missing
     * file raises FileNotFoundException, which the IOException handler catches, so before any file
     * has been written this returns an empty string. The debug type is not handled here and also
     * yields an empty string.
     */
    public static String getFromDataFile(Context context, int type) {
        String encode = "UTF-8";
        InputStream input = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;

        String content = "";
        try {
            String dataPath;
            // writeXMLToLocal writes through openFileOutput, which stores files in this same
            // getFilesDir directory, so files written there are read back here by name.
            dataPath = context.getFilesDir().getCanonicalPath() + "/";

            if (type == COUNTRY_SITE_TYPE) {
                input = new FileInputStream(dataPath + "global_cfg_for_android_mobile_honor.xml");
            } else if (type == CITY_LIST_TYPE) {
                input = new FileInputStream(dataPath + "globalCityList.xml");
            } else if (type == HWAPP_LIST_TYPE) {
                input = new FileInputStream(dataPath + "honorservicelist.xml");
            } else {
                LogX.i(TAG, "other", true);
            }

            if (input != null) {
                inputStreamReader = new InputStreamReader(input, encode);
                br = new BufferedReader(inputStreamReader);

                String line = "";
                StringBuilder builder = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }

                content = builder.toString();
            }
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException" + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.i(TAG, "getFromDataFile IOException" + e.getClass().getSimpleName(), true);
        } finally {
            close(inputStreamReader, br, input);
        }

        return content;
    }

    /**
     * Needs at least three attributes and reads them by position. The second, when not empty, is
     * appended first; then, only when the first equals show_agr_dialog_switch, each element of the
     * JSON array in the third is appended after it. Status values and ids therefore share one list
     * in document order. Malformed JSON is logged and adds no ids.
     */
    private static void parseAgreementDialogInfo(XmlPullParser pullParser, ArrayList<String> agreementDialogList) {
        LogX.i(TAG, "Start AgreementDialogInfo.", true);

        if (pullParser == null || agreementDialogList == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 3) {
            return;
        }

        String key = pullParser.getAttributeValue(0);
        String enableStatus = pullParser.getAttributeValue(1);

        if (!TextUtils.isEmpty(enableStatus)) {
            agreementDialogList.add(enableStatus);
        }

        if (key.equals("show_agr_dialog_switch")) {
            String dialogList = pullParser.getAttributeValue(2);
            if (!TextUtils.isEmpty(dialogList)) {
                JSONArray jsonArray;

                try {
                    jsonArray = new JSONArray(dialogList);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String appId = jsonArray.getString(i);
                        agreementDialogList.add(appId);
                    }
                } catch (JSONException e) {
                    LogX.i(TAG, "JSONException", true);
                }
            }
        }
    }

    /**
     * Appends each element of the JSON array in the first attribute to the given list. An empty
     * attribute adds nothing, and malformed JSON fails when the array is built, so it also adds
     * nothing.
     */
    private static void startGetHelpServiceBlackList(XmlPullParser pullParser, String tag, ArrayList<String> list) {
        LogX.i(TAG, "Start startGetHelpServiceBlackListTag.", true);

        if (pullParser == null || list == null) {
            return;
        }

        String dialogList = pullParser.getAttributeValue(0);
        if (!TextUtils.isEmpty(dialogList)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(dialogList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getString(i);
                    list.add(id);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }

    /**
     * Reads the site id and the app id from the first two attributes by position; a repeated site
     * id overwrites the earlier app id.
     */
    private static void parseFamilyShareInfo(XmlPullParser pullParser, Map<String, String> siteToAppIds) {
        LogX.i(TAG, "Start parseFamilyShareInfo.", true);

        if (pullParser == null || siteToAppIds == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            return;
        }

        String siteId = pullParser.getAttributeValue(0);
        String appId = pullParser.getAttributeValue(1);
        siteToAppIds.put(siteId, appId);
    }

    /**
     * Closes what the start handlers opened. A country record is kept only when its site id is
     * positive, and each agreement flag is cleared only by the end tag of the element that set it.
     * The chain is exclusive, so one end tag clears at most one flag.
     */
    private static void endAgreementTag(String tag, List<SiteCountryInfo> siteCountryList, Map<String, Integer> indexMap) {
        if (isCountryTag(tag)) {
            // A record without a positive site id is dropped, but mGoGetCountryInfo is still
            // cleared below so later tags are not applied to it.
            if (null != mSiteCountryInfo && mSiteCountryInfo.getmSiteID() > 0) {
                addEffectedCountry(siteCountryList, indexMap);
            }

            mGoGetCountryInfo = false;
        } else if (KEY_AGR_COUNTRY_LIST.equals(tag) && mIsAgrCountryList) {
            mIsAgrCountryList = false;
        } else if (KEY_AGR_SITE_LIST.equals(tag) && mIsAgrSiteList) {
            mIsAgrSiteList = false;
        } else if (KEY_AGREEMENT.equals(tag) && mIsVersionMatch) {
            mIsVersionMatch = false;
        } else if ("agreement-cfg".equals(tag) && mIsStartParseAgrCfg) {
            mIsStartParseAgrCfg = false;
        }
    }

    /**
     * Replaces the code list with the JSON array in the first attribute, then tries to rebuild the
     * country-to-code map. The list is cleared first, so malformed JSON leaves it empty.
     */
    private static void parsePrivacyCode(XmlPullParser pullParser) {
        if (mAboutHonorPrivacyCodeList == null) {
            mAboutHonorPrivacyCodeList = new ArrayList<>();
        }
        mAboutHonorPrivacyCodeList.clear();
        String privacyCodes = pullParser.getAttributeValue(0);
        if (!TextUtils.isEmpty(privacyCodes)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(privacyCodes);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String appId = jsonArray.getString(i);
                    mAboutHonorPrivacyCodeList.add(appId);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
        parseAboutHonorPrivacyMaps();
    }

    /**
     * Country counterpart of parsePrivacyCode; the two lists are paired by index once both have
     * been read.
     */
    private static void parsePrivacyCountry(XmlPullParser pullParser) {
        if (mAboutHonorPrivacyList == null) {
            mAboutHonorPrivacyList = new ArrayList<>();
        }
        mAboutHonorPrivacyList.clear();
        String countryJsonArray = pullParser.getAttributeValue(0);
        if (!TextUtils.isEmpty(countryJsonArray)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(countryJsonArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String country = jsonArray.getString(i);
                    mAboutHonorPrivacyList.add(country);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }

        parseAboutHonorPrivacyMaps();
    }

    /**
     * Rebuilds the map only when both lists exist and have equal sizes; otherwise the previous map
     * is left as it is. Countries [A, B] with codes [1, 2] give {A=1, B=2}. Each list parser calls
     * this, so the map is built by whichever of the two tags comes second, and a repeated country
     * keeps its last code.
     */
    private static void parseAboutHonorPrivacyMaps() {

        if (mAboutHonorPrivacyList == null || mAboutHonorPrivacyCodeList == null || mAboutHonorPrivacyList.size() != mAboutHonorPrivacyCodeList.size()) {
            return;
        }
        if (mAboutHonorPrivacyMaps == null) {
            mAboutHonorPrivacyMaps = new HashMap<String, String>();
        }
        mAboutHonorPrivacyMaps.clear();

        for (int i = 0; i < mAboutHonorPrivacyList.size(); i++) {
            mAboutHonorPrivacyMaps.put(mAboutHonorPrivacyList.get(i), mAboutHonorPrivacyCodeList.get(i));
        }
    }

    /**
     * Empty input resets the count to 0, but a non-numeric value keeps the previous count.
     */
    private static void setMaxPromptTimes(String attributeValue) {
        if (TextUtils.isEmpty(attributeValue)) {
            mMaxPromptTimes = 0;
            return;
        }

        LogX.i(TAG, "setPromptTimes attributeValue= " + attributeValue, true);
        try {
            mMaxPromptTimes = Integer.parseInt(attributeValue);
        } catch (NumberFormatException e) {
            LogX.i(TAG, "setPromptTimes error", true);
        }
    }

    /**
     * Same rules as setMaxPromptTimes, applied to the prompt period.
     */
    private static void setPromptPeriod(String attributeValue) {
        if (TextUtils.isEmpty(attributeValue)) {
            mPromptPeriod = 0;
            return;
        }

        LogX.i(TAG, "setPromptPeriod attributeValue= " + attributeValue, true);
        try {
            mPromptPeriod = Integer.parseInt(attributeValue);
        } catch (NumberFormatException e) {
            LogX.i(TAG, "setPromptPeriod error", true);
        }
    }

    /**
     * Reads the min and max version attributes by name, in any order. A missing or non-numeric
     * bound becomes 0 through stringConvertToInt, so an agreement tag with neither attribute
     * matches every installed version. This only ever sets mIsVersionMatch; clearing it is left to
     * the agreement end tag.
     */
    private static void dealAgreementTag(Context context, XmlPullParser pullParser) {
        String minVersionCode = "";
        String maxVersionCode = "";
        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
            if (KEY_MIN_VERSION_CODE.equals(pullParser.getAttributeName(i))) {
                minVersionCode = pullParser.getAttributeValue(i);
            } else if (KEY_MAX_VERSION_CODE.equals(pullParser.getAttributeName(i))) {
                maxVersionCode = pullParser.getAttributeValue(i);
            }
        }

        LogX.i(TAG, "minVersionCode: " + minVersionCode + "maxVersionCode: " + maxVersionCode, true);

        //      是否属于此版本过滤数据
        if (isVersionCodeMatch(context, stringConvertToInt(minVersionCode), stringConvertToInt(maxVersionCode))) {
            mIsVersionMatch = true;
        }
    }

    /**
     * Does nothing outside an agreement-cfg block or when either result map is null. An agreement
     * tag evaluates its version range, and the two list tags open their sections only when that
     * range matched; every other tag goes on to parseAgreementTag2.
     */
    private static void parseAgreementTag(Context context, XmlPullParser pullParser, String tag,
                                          Map<String, AgrCfgInfo> agrCountryList, Map<String, AgrCfgInfo> agrSiteList) throws XmlPullParserException, IOException {

        if (mIsStartParseAgrCfg && agrCountryList != null && agrSiteList != null) {
            if (KEY_AGREEMENT.equals(tag)) {
                dealAgreementTag(context, pullParser);
            } else if (KEY_AGR_COUNTRY_LIST.equals(tag) && mIsStartParseAgrCfg && mIsVersionMatch) {
                mIsAgrCountryList = true;
            } else if (KEY_AGR_SITE_LIST.equals(tag) && mIsStartParseAgrCfg && mIsVersionMatch) {
                mIsAgrSiteList = true;
            } else {
                parseAgreementTag2(pullParser, tag, agrCountryList, agrSiteList);
            }
        }
    }

    /**
     * Records an entry only inside a matched agreement and inside the right list section, so an
     * agr-country tag under agr-site-list is ignored.
     */
    private static void parseAgreementTag2(XmlPullParser pullParser, String tag,
                                           Map<String, AgrCfgInfo> agrCountryList, Map<String, AgrCfgInfo> agrSiteList) throws XmlPullParserException, IOException {
        if (KEY_AGR_COUNTRY.equals(tag) && mIsStartParseAgrCfg && mIsVersionMatch && mIsAgrCountryList) {
            parseAgrCountryInfo(pullParser, agrCountryList);
        } else if (KEY_AGR_SITE.equals(tag) && mIsStartParseAgrCfg && mIsVersionMatch && mIsAgrSiteList) {
            parseAgrSiteInfo(pullParser, agrSiteList);
        }
    }

    /**
     * The agreement-cfg tag itself only sets the block flag, which activates the nested handlers
     * for the tags that follow; it is not passed any further.
     */
    private static void startAgreementTag(Context context, XmlPullParser pullParser, String tag,
                                          Map<String, AgrCfgInfo> agrCountryList, Map<String, AgrCfgInfo> agrSiteList) throws XmlPullParserException, IOException {
        if ("agreement-cfg".equals(tag)) {
            mIsStartParseAgrCfg = true;
        } else {
            //            解析agreement-cfg下面的数据
            parseAgreementTag(context, pullParser, tag, agrCountryList, agrSiteList);
        }
    }

    /**
     * Reads id and agreements by attribute name; a missing attribute stays an empty string, so an
     * entry without an id is stored under the empty key. A repeated id replaces the earlier entry.
     */
    private static void parseAgrSiteInfo(XmlPullParser pullParser, Map<String, AgrCfgInfo> agrSiteList) throws XmlPullParserException, IOException {

        if (agrSiteList == null) {
            return;
        }

        String siteIdStr = "";
        String agreements = "";

        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
            if (KEY_ID.equals(pullParser.getAttributeName(i))) {
                siteIdStr = pullParser.getAttributeValue(i);
            } else if (KEY_AGREEMENTS.equals(pullParser.getAttributeName(i))) {
                agreements = pullParser.getAttributeValue(i);
            }
        }
        agrSiteList.put(siteIdStr, new AgrCfgInfo(agreements));
    }

    /**
     * Country counterpart of parseAgrSiteInfo, keyed by the iso-2code attribute, with the same
     * rules for missing attributes and repeated keys.
     */
    private static void parseAgrCountryInfo(XmlPullParser pullParser, Map<String, AgrCfgInfo> agrCountryList) throws XmlPullParserException, IOException {

        if (agrCountryList == null) {
            return;
        }

        String isoCode = "";
        String agreements = "";
        for (int i = 0; i < pullParser.getAttributeCount(); i++) {
            if (KEY_ISO_CODE.equals(pullParser.getAttributeName(i))) {
                isoCode = pullParser.getAttributeValue(i);
            } else if (KEY_AGREEMENTS.equals(pullParser.getAttributeName(i))) {
                agreements = pullParser.getAttributeValue(i);
            }
        }
        agrCountryList.put(isoCode, new AgrCfgInfo(agreements));
    }

    /**
     * 判断当前版本号是否在[minVersionCode, maxVersionCode]范围内，maxVersionCode为0时不限上限
     *
     * @return boolean true符合，false不符合
     */
    private static boolean isVersionCodeMatch(Context context, int minVersionCode, int maxVersionCode) {
        // Example: with an installed version of 500, the bounds (400, 0) match, while (400, 450)
        // and (600, 0) do not.
        int hnIDVersionCode = BaseUtil.getCurHnIDVersionCode(context);
        if (hnIDVersionCode < minVersionCode) {
            return false;
        }
        return maxVersionCode == 0 || hnIDVersionCode <= maxVersionCode;
    }

    /**
     * Splits the first attribute on plain commas without trimming, so "a, b" yields "a" and " b".
     * Empty pieces between commas are kept, but trailing ones are dropped by String.split.
     */
    private static void parseAccountCenterDisplayDialogs(XmlPullParser pullParser, ArrayList<String> accountCfgDialogList) {
        if (!TextUtils.isEmpty(pullParser.getAttributeValue(0))) {
            String accountCfgDialogString = String.valueOf(pullParser.getAttributeValue(0));
            String[] accountCfgDialogArray = accountCfgDialogString.split(",");
            if (accountCfgDialogArray != null) {
                for (int i = 0; i < accountCfgDialogArray.length; i++) {
                    accountCfgDialogList.add(accountCfgDialogArray[i]);
                }
            }
        }
    }

    /**
     * Fallback dispatch for tags that startTag does not handle itself. Most branches read
     * attributes by position and check only the first attribute's name, so attribute order in the
     * XML matters.
     */
    private static void startTag2(XmlPullParser pullParser, String tag, List<String> dataMigrateList) {
        // The attribute must come first and be named yearRange; an invalid range is logged and
        // replaced by the default, so getCopyright never sees it.
        if ("copyright".equals(tag)) {
            String yearRange = pullParser.getAttributeName(0);
            if (KEY_YEARRANGE.equals(yearRange)) {
                copyright = pullParser.getAttributeValue(0);
                if (!isCopyright()) {
                    LogX.i(TAG, "copyright: " + copyright, true);
                    copyright = DEFAULT_COPYRIGHT;
                }
                LogX.i(TAG, "copyright 2:" + copyright, true);
            }
        } else if ("support-china-update-manager".equals(tag)) {
            parseSupportUpdateManager(pullParser);
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_MINISITE_PRIVACY_SUB_URL.equals(tag)) {
            String minisitePrivacySub = pullParser.getAttributeName(0);
            if (KEY_MINI_SITE_SUB.equals(minisitePrivacySub)) {
                setDomainMinitSiteDub(pullParser.getAttributeValue(0));
            }
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_MINI_SITE_PRIVACY.equals(tag)) {
            parsePrivacyCountry(pullParser);
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_MINISITE_PRIVACY_CODE.equals(tag)) {
            parsePrivacyCode(pullParser);
        } else if ("fingerprint-login".equals(tag)) {
            // 获取三个属性
            if (pullParser.getAttributeCount() > 0 && KEY_PROMPT_TIMES.equals(pullParser.getAttributeName(0))) {
                setMaxPromptTimes(pullParser.getAttributeValue(0));
            }

            if (pullParser.getAttributeCount() > 1 && KEY_PROMPT_PERIOD.equals(pullParser.getAttributeName(1))) {
                setPromptPeriod(pullParser.getAttributeValue(1));
            }

            if (pullParser.getAttributeCount() > 2 && KEY_SUPPORT_SITES.equals(pullParser.getAttributeName(2))) {
                setFingerprintSupportSites(pullParser.getAttributeValue(2));
            }
        } else if ("is-need-upload-device-info".equals(tag)) {
            parseIsNeedUploadDeviceInfo(pullParser);
        } else if ("white-label-udid-configuration-support".equals(tag)) {
            if (pullParser.getAttributeCount() > 0) {
                mSupportWhiteLabelId = Boolean.parseBoolean(pullParser.getAttributeValue(0));
            }
        } else if ("udid-configuration-white-list".equals(tag)) {
            if (pullParser.getAttributeCount() > 0) {
                mWhiteLabelWhiteListId = pullParser.getAttributeValue(0);
            }
            // An allow-list tag also empties the signature map, so udid-configuration-app-signs
            // tags survive only if they come after it in the document.
            if (mWhiteLabelAppSigns != null) {
                mWhiteLabelAppSigns.clear();
            }
        } else if ("udid-configuration-app-signs".equals(tag)) {
            parseWhiteLabelAppSigns(pullParser);
        } else if ("hncloud-second-pkname-version-code".equals(tag)) {
            parseHnCloudSecondPkNameVersioncode(pullParser);
        } else if ("ad_conversion_parameter_tracking_set".equals(tag)) {
            if (pullParser.getAttributeCount() > 0) {
                mAdConversionParameterTrackingSet = pullParser.getAttributeValue(0);
            }
        } else if ("ad-params-track-domain".equals(tag)) {
            if (pullParser.getAttributeCount() > 0) {
                mAdParamsTrackDomain = pullParser.getAttributeValue(0);
            }
        } else if ("data-migrate-notice".equals(tag)) {
            parseDataMigrateNoticeList(pullParser, dataMigrateList);
        } else if (KEY_AMS_PRIVACY_CODE.equals(tag)) {
            // The tag names compared in these two branches were set to the test or production
            // names before the parse loop began.
            if (pullParser.getAttributeCount() > 0) {
                seAmsPrivacyCode(pullParser.getAttributeValue(0));
            }
        } else if (KEY_ABOUT_PRIVACY_PARAMETER.equals(tag)) {
            if (pullParser.getAttributeCount() > 0) {
                setAboutPrivacyParameter(pullParser.getAttributeValue(0));
            }
        } else if ("is-loan-status-enable".equals(tag)) {
            parseIsLoanStatusEnable(pullParser);
        }
    }

    /**
     * Main start-tag dispatcher. One branch runs per tag, falling back to startTag2, and
     * afterwards, whatever branch ran, an open country record also receives the tag. After this
     * returns, parseSiteCountryXML passes the same tag to many further start handlers.
     */
    private static void startTag(Context mContext, List<SMSKeyInfo> smsKeyList, XmlPullParser pullParser,
                                 List<SiteListInfo> siteListInfoList, SiteDefaultInfo siteDefaultInfo, ArrayList<SharingCfgAppInfo> cfgAppInfoList,
                                 ArrayList<String> imeiWhiteLabelList, ArrayList<String> smsWhiteLabelList, ArrayList<String> authInfoWhiteLabelList,
                                 ArrayList<String> domainList, ArrayList<String> specialRegisterWhiteAddrList, ArrayList<String> specialRegisterBlackList,
                                 OneKeyAppConfig oneKeyAppConfig, Map<String, String> qrCodeinfoMap, Map<String, String> urlInfoMap,
                                 ArrayList<String> countryBlockList, String tag, OAuthQrInfo oAuthQrInfoProxy, Map<String, String> switchMap,
                                 Map<String, String> domainIpListMap, ArrayList<String> oauthSpecialList, ArrayList<String> thirdPackageList,
                                 ArrayList<String> simChangeNoticeList, ArrayList<String> oauthRedPointModeList, List<String> dataMigrateList,
                                 ArrayList<String> redPointList) throws XmlPullParserException, IOException {
        // A new record starts with the root version code; SiteCountryInfo.getCountryInfoInTag,
        // called at the end of this method, fills it from the country tag's own attributes and
        // from later nested tags.
        if (isCountryTag(tag)) {
            mSiteCountryInfo = new SiteCountryInfo();
            mSiteCountryInfo.setmVersionCode(mVersionCode);
            mGoGetCountryInfo = true;
        } else if ("key".equals(tag)) {
            // The record is added to the caller's list here; mSmsKeyInfo only keeps a reference to
            // the latest one.
            mSmsKeyInfo = new SMSKeyInfo();
            SMSKeyInfo.getCountryInfoInTag(pullParser, mSmsKeyInfo, tag);
            smsKeyList.add(mSmsKeyInfo);
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_SITE.equals(tag)) {
            mSiteListInfo = new SiteListInfo();
            SiteListInfo.getCountryInfoInTag(pullParser, mSiteListInfo, tag);
            siteListInfoList.add(mSiteListInfo);
        } else if ("other".equals(tag)) {
            // Only the deviceid3 attribute, and only in first position, is read.
            String attributeName = pullParser.getAttributeName(0);
            if (DEVICEID3_CFG.equals(attributeName)) {
                mDvID3Cfg = pullParser.getAttributeValue(0);
            }
        } else if (FileConstants.GlobeSiteCountryListXML.KEY_SITE_LIST.equals(tag)) {
            SiteDefaultInfo.setSiteListInfo(pullParser, siteDefaultInfo);
        } else if ("service".equals(tag)) {
            SharingCfgAppInfo sharingCfgAppInfo = new SharingCfgAppInfo();
            sharingCfgAppInfo.parserAppInfoInTag(pullParser, tag);
            cfgAppInfoList.add(sharingCfgAppInfo);
            LogX.e(TAG, " getCfgAppInfoList" + cfgAppInfoList.size(), false);
        } else if ("read-imei".equals(tag) || "read-sms-auth-code".equals(tag) ||
                "get-auth-info".equals(tag) || "domain".equals(tag) ||
                "oobe-intercept-url".equals(tag)) {
            // The five tag names above share one reader, which routes values into the four lists
            // according to the tag.
            ReadIMEIListInfo.getIMEIListInfoInTag(pullParser, imeiWhiteLabelList, smsWhiteLabelList, authInfoWhiteLabelList, domainList, tag);
        } else if ("oauth-qr-cfg".equals(tag)) {
            parseOauthQrInfo(pullParser, oAuthQrInfoProxy);
        } else if ("register-way".equals(tag)) {
            parseRegisterWayList(pullParser, specialRegisterWhiteAddrList, specialRegisterBlackList, oneKeyAppConfig);
        } else if ("qr-url".equals(tag)) {
            parseQrUrlList(pullParser, qrCodeinfoMap);
        } else if ("item".equals(tag)) {
            parseUrlList(pullParser, urlInfoMap);
        } else if ("country-black-list".equals(tag)) {
            parsecountryBlockList(mContext, pullParser, countryBlockList);
        } else if ("oplog-sampling".equals(tag)) {
            String sampling = pullParser.getAttributeName(0);
            if (KEY_OPLOG_SAMPLING_RADNOMSEED.equals(sampling)) {
                String samplingRandomseedStr = pullParser.getAttributeValue(0);
                samplingRandomseed = stringToInteger(samplingRandomseedStr);
                LogX.i(TAG, "samplingRandomseed:" + samplingRandomseed, true);
            }
        } else if ("qr-scan-cfg".equals(tag)) {
            String scanSdkConfig = pullParser.getAttributeName(0);
            if (KEY_SCAN_SDK_SUPPORT.equals(scanSdkConfig)) {
                mScanSDKCfg = pullParser.getAttributeValue(0);
            }
        } else if ("ha-report".equals(tag)) {
            // The local variable shadows the static field, which is why the writes below qualify
            // it with the class name.
            String interval = pullParser.getAttributeName(0);
            if (KEY_INTERVAL.equals(interval)) {
                String intervalStr = pullParser.getAttributeValue(0);
                IpCountryUtil.interval = stringToInteger(intervalStr);
                if (IpCountryUtil.interval == null) {
                    LogX.i(TAG, "intervsl: String to Integer failed!", true);
                    IpCountryUtil.interval = 0;
                }
                LogX.i(TAG, "intervsl:" + IpCountryUtil.interval, true);
            }
        } else if ("simple-register".equals(tag)) {
            String config = pullParser.getAttributeName(0);
            if (KEY_SUPPORT_SIMPLE_REGISTER.equals(config)) {
                String configValue = pullParser.getAttributeValue(0);
                supportSimpleRegister = "1".equals(configValue);
            }
        } else if ("switch-info".equals(tag)) {
            parseSwitchInfoList(pullParser, switchMap);
        } else if ("host-ips".equals(tag)) {
            parseHostIpsList(pullParser, domainIpListMap);
        } else if ("oauth-special-auth-cfg".equals(tag)) {
            parseOauthSpecialList(pullParser, oauthSpecialList);
        } else if ("app-signs".equals(tag)) {
            parseAppSignsList(pullParser);
        } else if ("optimize-auth-package-list".equals(tag)) {
            parseOauthThirdPackageList(pullParser, thirdPackageList);
        } else if ("sim-change-notice".equals(tag)) {
            parseSimChangeNoticeList(pullParser, simChangeNoticeList);
        } else if ("show-redpoint-in-setting".equals(tag)) {
            parseOauthDeviceModeList(pullParser, oauthRedPointModeList);
        } else if ("honorid-item".equals(tag)) {
            startRedPointShowOrder(pullParser, redPointList);
        } else if ("biz-item".equals(tag)) {
            startRedPointBizItem(pullParser);
        } else if ("app-collaborative-login".equals(tag)) {
            parseAppCollaborativeLogin(pullParser);
        } else if ("app-low-login-white-list".equals(tag)) {
            parseLowLoginWhiteList(pullParser);
        } else if ("app-mcp-low-login-appid-white-list".equals(tag)) {
            parseMcpLowLoginAppidWhiteList(pullParser);
        } else if ("app-qrcode-login".equals(tag)) {
            parseAppQrLogin(pullParser);
        } else if ("sim-card-change-notice".equals(tag)) {
            // An empty or non-numeric interval falls back to SIM_NOTIFY_DEFAULT_INTERVAL through
            // stringToLong instead of keeping the previous value.
            if (KEY_INTERVAL.equals(pullParser.getAttributeName(0))) {
                mSimNotifyDiff = stringToLong(pullParser.getAttributeValue(0));
                LogX.i(TAG, "mSimNotifyDiff:" + mSimNotifyDiff, true);
            }
        } else if ("service-entrance".equals(tag)) {
            if (KEY_SUBSCRIPTION_CENTER.equals(pullParser.getAttributeName(0))) {
                mSubscriptionInfoStatus = BaseUtil.stringToBoolean(pullParser.getAttributeValue(0));
                LogX.i(TAG, "mSubscriptionInfoStatus:" + mSubscriptionInfoStatus, true);
            }
        } else {
            startTag2(pullParser, tag, dataMigrateList);
        }

        // Runs for every start tag while a country record is open, the country tag itself
        // included, so a nested tag handled by a branch above is seen by both handlers.
        if (mGoGetCountryInfo) {
            SiteCountryInfo.getCountryInfoInTag(pullParser, mSiteCountryInfo, tag);
        }
    }

    /**
     * Replaces the site list with the bar-separated ids. Empty pieces are skipped and non-numeric
     * ones become -1, so "1|x||8" gives [1, -1, 8]. An empty attribute leaves the previous list
     * untouched.
     */
    private static void setFingerprintSupportSites(String attributeValue) {

        if (TextUtils.isEmpty(attributeValue)) {
            return;
        }

        String[] siteIds = attributeValue.split(SEPARATOR_OR);
        int siteId;

        if (siteIds != null) {
            if (mSupportSites == null) {
                mSupportSites = new ArrayList<>();
            }

            mSupportSites.clear();
            for (String id : siteIds) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                siteId = -1;
                try {
                    siteId = Integer.parseInt(id);
                } catch (Exception ignore) {
                    LogX.i(TAG, "Exception NumFormatException", true);
                }

                mSupportSites.add(siteId);
            }
        }
    }

    private static void startAccountDisplayDialogTag(XmlPullParser pullIp, String tag, ArrayList<String> accountCfgDialogList) {
        if ("account-center-display-dialogs".equals(tag)) {
            parseAccountCenterDisplayDialogs(pullIp, accountCfgDialogList);
        }
    }

    /**
     * Needs two attributes, read by position. A show-red value of "0" turns the global red-point
     * switch off; nothing here turns it back on, so it stays off for the rest of the process. The
     * model-list value is appended as one unsplit string.
     */
    private static void parseOauthDeviceModeList(XmlPullParser pullParser, ArrayList<String> oauthRedPointModeList) {
        LogX.i(TAG, "Start parseOauthDeviceModeList.", true);

        if (pullParser == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            LogX.i(TAG, "parseOauthDeviceModeList getAttributeCount less than 2", true);
            return;
        }

        if (KEY_SHOW_RED.equals(pullParser.getAttributeName(0)) && pullParser.getAttributeValue(0).equals("0")) {
            mRedPointTotalSwitch = false;
        }

        if (KEY_MODEL_LIST.equals(pullParser.getAttributeName(1))) {
            oauthRedPointModeList.add(pullParser.getAttributeValue(1));
        }
    }

    /**
     * Appends the whole appid-list value as one entry when it is the first attribute; it is not
     * split.
     */
    private static void parseOauthSpecialList(XmlPullParser pullParser, ArrayList<String> oauthSpecialList) {
        LogX.i(TAG, "Start parseOauthSpecialList.", true);

        if (pullParser == null) {
            return;
        }

        String oauthSpecial = pullParser.getAttributeName(0);
        if (KEY_SPECIAL_AUTH_APPID.equals(oauthSpecial)) {
            oauthSpecialList.add(pullParser.getAttributeValue(0));
        }
    }

    /**
     * Appends the whole package-list value as one entry when it is the first attribute; it is not
     * split.
     */
    private static void parseOauthThirdPackageList(XmlPullParser pullParser, ArrayList<String> thirdPackageList) {
        LogX.i(TAG, "Start parseOauthThirdPackageList.", true);

        if (pullParser == null) {
            return;
        }

        String thirdPackage = pullParser.getAttributeName(0);
        if (KEY_THIRD_AUTH_PACKAGE_NAME.equals(thirdPackage)) {
            thirdPackageList.add(pullParser.getAttributeValue(0));
        }
    }

    /**
     * Adds model names from the first attribute. Text without a bar is added as one entry;
     * otherwise it is split on bars and empty pieces dropped, so "a|b||c" adds a, b and c.
     */
    private static void parseSimChangeNoticeList(XmlPullParser pullParser, ArrayList<String> simChangeNoticeList) {
        LogX.i(TAG, "Start parseSimChangeNoticeList.", true);

        if (pullParser == null) {
            return;
        }

        if (!KEY_MODEL_LIST.equals(pullParser.getAttributeName(0))) {
            LogX.i(TAG, "parseSimChangeNoticeList node error.", true);
            return;
        }

        String models = pullParser.getAttributeValue(0);
        if (TextUtils.isEmpty(models)) {
            LogX.i(TAG, "parseSimChangeNoticeList value is empty.", true);
            return;
        }

        if (!models.contains("|")) {
            LogX.i(TAG, "parseSimChangeNoticeList not contains |.", true);
            simChangeNoticeList.add(models);
            return;
        }

        String[] modelArray = models.split(SEPARATOR_OR);
        if (modelArray == null || modelArray.length == 0) {
            LogX.i(TAG, "parseSimChangeNoticeList models is empty.", true);
            return;
        }

        for (String model : modelArray) {
            if (!TextUtils.isEmpty(model)) {
                simChangeNoticeList.add(model);
            }
        }
    }

    /**
     * Same algorithm as parseSimChangeNoticeList, filling the data migrate list; both accept the
     * model-list attribute name.
     */
    private static void parseDataMigrateNoticeList(XmlPullParser pullParser, List<String> dataMigrateList) {
        LogX.i(TAG, "Start parseDataEquityMigrateNoticeList.", true);

        if (pullParser == null) {
            return;
        }

        if (!KEY_DEVICE_MODEL_NAME.equals(pullParser.getAttributeName(0))) {
            LogX.i(TAG, "parseDataEquityMigrateNoticeList node error.", true);
            return;
        }

        String models = pullParser.getAttributeValue(0);
        if (TextUtils.isEmpty(models)) {
            LogX.i(TAG, "parseDataEquityMigrateNoticeList value is empty.", true);
            return;
        }

        if (!models.contains("|")) {
            LogX.i(TAG, "parseDataEquityMigrateNoticeList not contains |.", true);
            dataMigrateList.add(models);
            return;
        }

        String[] modelArray = models.split(SEPARATOR_OR);
        if (modelArray == null || modelArray.length == 0) {
            LogX.i(TAG, "parseDataEquityMigrateNoticeList models is empty.", true);
            return;
        }

        for (String model : modelArray) {
            if (!TextUtils.isEmpty(model)) {
                dataMigrateList.add(model);
            }
        }
    }

    /**
     * Attributes are read by position: key, value, then an optional black list and an optional
     * operator list, the last two only when more than three attributes exist. With at least three
     * attributes, the third also serves as the lite-register black list.
     */
    private static void parseRegisterWayList(XmlPullParser pullParser, ArrayList<String> specialRegisterWhiteAddrList,
                                             ArrayList<String> specialRegisterBlackList, OneKeyAppConfig oneKeyAppConfig) {
        LogX.i(TAG, "Start parseRegisterWayList.", true);

        if (pullParser == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            return;
        }

        String oneKeyBlackList = "";
        String supportOperator = "";
        if (pullParser.getAttributeCount() > 3) {
            oneKeyBlackList = pullParser.getAttributeValue(2);
            supportOperator = pullParser.getAttributeValue(3);
            LogX.i(TAG, "registerWay: blacklist " + oneKeyBlackList, false);
            LogX.i(TAG, "registerWay: supportOperator " + supportOperator, false);
        }
        String key = pullParser.getAttributeValue(0);
        String attribute = pullParser.getAttributeValue(1);
        String regisAppsBlackList = pullParser.getAttributeCount() > 2 ? pullParser.getAttributeValue(2) : "";
        LogX.i(TAG, "registerWay: " + key + "=" + attribute + "regisAppsBlackList" + regisAppsBlackList, false);
        // The white list is filled before the black-list JSON is parsed, so a black list that
        // fails to parse, including the empty text used when there is no third attribute, is
        // logged and leaves the white entries in place.
        if ("lite-register-apps".equals(key)) {
            LogX.i(TAG, "parseRegisterWayList put value: " + key, false);
            if (!TextUtils.isEmpty(attribute)) {
                JSONArray jsonArray;

                try {
                    jsonArray = new JSONArray(attribute);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String appId = jsonArray.getString(i);
                        specialRegisterWhiteAddrList.add(appId);
                    }
                    jsonArray = new JSONArray(regisAppsBlackList);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String appId = jsonArray.getString(i);
                        specialRegisterBlackList.add(appId);
                    }
                } catch (JSONException e) {
                    LogX.i(TAG, "JSONException", true);
                }
            }
        } else if ("quick-login-apps".equals(key)) {
            LogX.i(TAG, "parse quick-login-apps put value: " + key, false);
            parseOnekeyLoginWayList(attribute, supportOperator, key, oneKeyAppConfig, oneKeyBlackList);
            // The config is serialised with Gson only for the log line; its lists accumulate
            // across tags because the same object is passed for every register-way tag.
            Gson gson = new Gson();
            String oneKeyAppConfigString = gson.toJson(oneKeyAppConfig);
            LogX.i(TAG, "parse quick-login-apps info: " + oneKeyAppConfigString, false);
        }
    }

    /**
     * Merges one quick-login-apps tag into the shared config. App ids and black-list entries go
     * through parseValueAndBlacklist; then each operator element is read as a string, parsed as a
     * JSON object and added unless an operator with the same non-empty name exists. Missing fields
     * default to Long.MAX_VALUE for versioncode, 1000 for timeout and empty strings for appid and
     * appkey, so {"operator-name":"X","timeout":500} becomes X with version Long.MAX_VALUE and
     * timeout 500. An operator without a name never matches the duplicate test and is always
     * added.
     */
    private static void parseOnekeyLoginWayList(String regisAppsList, String supportOperator, String key, OneKeyAppConfig oour,
                                                String regisAppsBlackList) {
        LogX.i(TAG, "parse quick-login-apps put value: " + key, false);
        parseValueAndBlacklist(regisAppsList, regisAppsBlackList, oour);
        if (!TextUtils.isEmpty(supportOperator)) {
            try {
                JSONArray jsonArray = new JSONArray(supportOperator);
                for (int index = 0; index < jsonArray.length(); index++) {
                    String supportOperModel = jsonArray.getString(index);
                    JSONObject jsonObj = new JSONObject(supportOperModel);
                    String operName = "";
                    if (jsonObj.has("operator-name")) {
                        operName = jsonObj.getString("operator-name");
                    }
                    boolean isContains = false;
                    for (SupportOperModel oper : oour.getSupportOperModelList()) {
                        if (oper == null || TextUtils.isEmpty(operName) || !operName.equals(oper.getOperName())) {
                            continue;
                        }
                        LogX.i(TAG, "Duplicate OperName data：" + operName, true);
                        isContains = true;
                        break;
                    }
                    if (!isContains) {
                        long supportVersionCode = jsonObj.has("versioncode") ? jsonObj.getLong("versioncode") : Long.MAX_VALUE;
                        int timeout = jsonObj.has("timeout") ? jsonObj.getInt("timeout") : 1000;
                        String appId = jsonObj.has("appid") ? jsonObj.getString("appid") : "";
                        String appKey = jsonObj.has("appkey") ? jsonObj.getString("appkey") : "";
                        SupportOperModel oper = new SupportOperModel(operName, supportVersionCode, timeout,
                                appId, appKey);
                        oour.getSupportOperModelList().add(oper);
                    }
                }
            } catch (JSONException e) {
                // An error stops at the failing element; operators added before it remain in the
                // config.
                LogX.i(TAG, "JSONException", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }
        }

        for (String oneKeyApp : oour.getOneKeyLoginAppList()) {
            LogX.i(TAG, "oneKeyApp: " + oneKeyApp, false);
        }

        for (SupportOperModel supportOperModel : oour.getSupportOperModelList()) {
            LogX.i(TAG, "supportOperModel getOperName: " + supportOperModel.getOperName(), false);
            LogX.i(TAG, "supportOperModel getSupportVersionCode: " + supportOperModel.getSupportVersionCode(), false);
            LogX.e(TAG, "supportOperModel getTimeOut: " + supportOperModel.getTimeOut(), false);
        }
    }

    /**
     * Appends JSON array entries to the config's app list and black list, skipping values already
     * present, so an id repeated across tags or parses is added once. The two arrays are parsed
     * independently, and a malformed one does not block the other.
     */
    private static void parseValueAndBlacklist(String regisAppsList, String regisAppsBlackList, OneKeyAppConfig config) {
        if (!TextUtils.isEmpty(regisAppsList)) {
            JSONArray jsonArray;

            try {
                jsonArray = new JSONArray(regisAppsList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String appId = jsonArray.getString(i);
                    if (appId == null) {
                        continue;
                    }
                    if (config.getOneKeyLoginAppList().contains(appId)) {
                        LogX.i(TAG, "Duplicate AppList data：" + appId, true);
                    } else {
                        config.getOneKeyLoginAppList().add(appId);
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }

        if (!TextUtils.isEmpty(regisAppsBlackList)) {
            JSONArray jsonArrayBlacklist;

            try {
                jsonArrayBlacklist = new JSONArray(regisAppsBlackList);
                for (int j = 0; j < jsonArrayBlacklist.length(); j++) {
                    String locationBlacklist = jsonArrayBlacklist.getString(j);
                    if (locationBlacklist == null) {
                        continue;
                    }
                    if (config.getOneKeyLoginAppBlacklist().contains(locationBlacklist)) {
                        LogX.i(TAG, "Duplicate Blacklist data：" + locationBlacklist, true);
                    } else {
                        config.getOneKeyLoginAppBlacklist().add(locationBlacklist);
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }

    /**
     * Keeps an item only when its key, the first attribute, is one of a fixed set of fourteen
     * names; other keys are dropped. A later item with the same key overwrites the value.
     */
    private static void parseUrlList(XmlPullParser pullParser, Map<String, String> urlInfoMap) {
        LogX.i(TAG, "Start parseUrlList.", true);

        if (pullParser == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            return;
        }

        String key = pullParser.getAttributeValue(0);
        String attribute = pullParser.getAttributeValue(1);
        LogX.i(TAG, "urlInfo: " + key + "=" + attribute, false);
        // Rebuilt on every call; the accepted keys are exactly these literals.
        Set<String> urlSet = new HashSet<>();
        urlSet.add("ping-url");
        urlSet.add("weibo-url");
        urlSet.add("weixin-url");
        urlSet.add("qq-url");
        urlSet.add("google-url");
        urlSet.add("google-discovery-url");
        urlSet.add("google-auth-url");
        urlSet.add("google-token-url");
        urlSet.add("ctcc-preLogin-domain");
        urlSet.add("ctcc-logUpload-domain");
        urlSet.add("ctcc-getTimeStamp-domain");
        urlSet.add("cucc-domain");
        urlSet.add("marketing-activity-cfg");
        urlSet.add("myhonor-welfare_url");
        if (urlSet.contains(key)) {
            LogX.i(TAG, "parseUrlList put value: " + key, true);
            urlInfoMap.put(key, attribute);
        }
    }

    /**
     * Same shape as parseUrlList, limited to the three keys accepted by isQRAttr.
     */
    private static void parseQrUrlList(XmlPullParser pullParser, Map<String, String> qrCodeinfoMap) {
        LogX.i(TAG, "Start parseQrUrlList.", true);

        if (pullParser == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            return;
        }

        String key = pullParser.getAttributeValue(0);
        String attribute = pullParser.getAttributeValue(1);
        LogX.i(TAG, "qrInfo: " + key + "=" + attribute, false);
        if (isQRAttr(key)) {
            LogX.i(TAG, "parseQrUrlList put value: " + key, true);
            qrCodeinfoMap.put(key, attribute);
        }
    }

    private static boolean isQRAttr(String key) {
        return "box-server-url".equals(key) ||
                "mobile-url".equals(key) ||
                "familyshare-url".equals(key);
    }

    /**
     * Acts only when the first attribute is named iso-2code.
     */
    private static void parsecountryBlockList(Context context, XmlPullParser pullParser,
                                              ArrayList<String> countryBlockList) {
        String keyCountry = pullParser.getAttributeName(0);
        if (TAG_ISO_2_CODE.equals(keyCountry)) {
            String valueCountryArray = pullParser.getAttributeValue(0);
            parsecountryBlockListData(context, countryBlockList, valueCountryArray);
        }
    }

    /**
     * Adds a configured country, uppercased with the English locale, only when the device's region
     * list lacks it. With a device list [DE, FR] and a config of ["de","it"], only IT is added. An
     * empty device list, which getRomCountryList returns when it fails early, adds nothing.
     */
    private static void parsecountryBlockListData(Context context, ArrayList<String> countryBlockList,
                                                  String valueCountryArray) {
        LogX.i(TAG, "Enter parseCountryListData", true);
        List<String> romCountryList = getRomCountryList(context);
        if (romCountryList.size() == 0) {
            LogX.i(TAG, "romCountryList is null, no need to load list", true);
            return;
        }

        JSONArray jsonArray;
        if (!TextUtils.isEmpty(valueCountryArray)) {
            try {
                jsonArray = new JSONArray(valueCountryArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String country = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(country)
                            &&!romCountryList.contains(country.toUpperCase(Locale.ENGLISH))) {
                        LogX.i(TAG, "country in blocklist:" + country, false);
                        countryBlockList.add(country.toUpperCase(Locale.ENGLISH));
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }

    /**
     * Loads a locale class by name, asks it for the region locales with an en-US locale argument,
     * and collects each locale's country code in upper case. Any failure is logged and the codes
     * collected so far are returned, an empty list if it failed before the loop.
     */
    private static List<String> getRomCountryList(Context context) {
        LogX.i(TAG, "Enter getRomCountryList", true);
        List<String> countriesList = new ArrayList<>();

        try {
            Class localStoreExClass = Class.forName("com.hihonor.android.app.LocaleStoreEx");
            Class localInfoExClass = Class.forName("com.hihonor.android.app.LocaleStoreEx$LocaleInfo");
            Method getRegionLocalesMethod = localStoreExClass.getMethod("getRegionLocales", Context.class, Locale.class);
            Set<Object> locales = (Set<Object>) getRegionLocalesMethod.invoke(localStoreExClass, context, new Locale("en", "US"));
            if (locales != null) {
                for (Object locale : locales) {
                    Method getLocaleMethod = localInfoExClass.getMethod("getLocale");
                    Locale rule = (Locale) getLocaleMethod.invoke(locale);
                    if (null != rule) {
                        countriesList.add(rule.getCountry().toUpperCase(Locale.ENGLISH));
                    }
                }
            }
            return countriesList;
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

        return countriesList;
    }

    public static Integer getSamplingRandomseed() {
        return samplingRandomseed;
    }

    public static Integer getInterval() {
        return interval;
    }

    /**
     * The bundled copy is used only when its version code is strictly higher, so a tie uses the
     * downloaded copy; with codes 120 and 130 the asset is parsed and mVersionCode becomes 130.
     * Setting mVersionCode here is a side effect that addEffectedCountry depends on.
     */
    private static XmlPullParser getPullParser(Context mContext, String xmlDataFile, String xmlAssetsFile)
            throws XmlPullParserException, IOException {
        XmlPullParser pullParser;

        int xmlDataFileCode = getXMLVersionCode(mContext, xmlDataFile, true);
        int xmlAssetsFileCode = getXMLVersionCode(mContext, xmlAssetsFile);

        LogX.e(TAG, "parseSiteCountryXML xmlDataFileCode " + xmlDataFileCode, true);
        LogX.e(TAG, "parseSiteCountryXML xmlAssetsFileCode " + xmlAssetsFileCode, true);

        //        加载远端xml与asset中的root.xml对比过后，谁的版本高用谁的
        if (xmlDataFileCode < xmlAssetsFileCode) {
            LogX.e(TAG, "parseSiteCountryXML xmlDataFileCode < xmlAssetsFileCode", true);
            pullParser = XMLPackUtil.createXmlPullParser(xmlAssetsFile.getBytes("UTF-8"));
            mVersionCode = xmlAssetsFileCode;
        } else {
            LogX.e(TAG, "parseSiteCountryXML else ", true);
            pullParser = XMLPackUtil.createXmlPullParser(xmlDataFile.getBytes("UTF-8"));
            mVersionCode = xmlDataFileCode;
        }
        return pullParser;
    }

    /**
     * Entry point for the main config. It resets per-parse state, selects the XML with
     * getPullParser and walks every event: each start tag goes to startTag and then to each
     * independent start handler in turn, and each end tag goes to endAgreementTag. Collections are
     * filled in place and must be non-null wherever a handler adds without a check. Static values
     * whose tags are absent keep what an earlier parse stored.
     */
    public static void parseSiteCountryXML(Context mContext, List<SiteCountryInfo> siteCountryList,
                                           List<SMSKeyInfo> smsKeyList,
                                           List<SiteListInfo> siteListInfoList,
                                           SiteDefaultInfo siteDefaultInfo,
                                           Map<String, AgrCfgInfo> agrCountryList,
                                           Map<String, AgrCfgInfo> agrSiteList,
                                           ArrayList<SharingCfgAppInfo> cfgAppInfoList,
                                           ArrayList<String> imeiWhiteLabelList,
                                           ArrayList<String> smsWhiteLabelList,
                                           ArrayList<String> authInfoWhiteLabelList,
                                           ArrayList<String> domainList,
                                           ArrayList<String> specialRegisterWhiteAddrList,
                                           ArrayList<String> specialRegisterBlackList,
                                           OneKeyAppConfig oneKeyAppConfig,
                                           Map<String, String> qrCodeinfoMap,
                                           Map<String, String> urlInfoMap,
                                           ArrayList<String> countryBlockList,
                                           OAuthQrInfo oAuthQrInfoProxy,
                                           Map<String, String> switchMap,
                                           Map<String, String> domainIpListMap,
                                           ArrayList<String> oauthSpecialList,
                                           ArrayList<String> thirdPackageList,
                                           ArrayList<String> simChangeNoticeList,
                                           ArrayList<String> oauthRedPointModeList,
                                           Map<String, String> familyShareSiteToAppIds,
                                           List<String> dataMigrateList,
                                           ArrayList<Integer> checkUpdateSiteList,
                                           ArrayList<String> helpServiceSiteBlackList,
                                           ArrayList<String> helpServiceCountryBlackList,
                                           Map<String, String> bizFAQUrlList,
                                           ArrayList<String> agreementDialogList,
                                           ArrayList<TingyunSiteInfo> tingyunSiteList,
                                           ArrayList<String> accountCfgDialogList,
                                           ArrayList<String> redPointList,
                                           List<BlockPlugin> mmsBlockPlugins) throws XmlPullParserException, IOException {

        if (null == mContext) {
            LogX.w(TAG, "parseSiteCountryXML mContext == null", true);
            return;
        }
        LogX.i(TAG, "getFromDataFile", true);
        // Only these fields are reset; agreement flags, static lists and other settings from an
        // earlier parse persist unless the new XML sets them again.
        mSiteCountryInfo = null;
        mSmsKeyInfo = null;
        mSiteListInfo = null;
        mGoGetCountryInfo = false;
        mDvID3Cfg = "";
        mScanSDKCfg = "";
        mVersionCode = -1;
        // Maps an ISO code to its index in siteCountryList, only for entries added during this
        // call, so repeated countries within the document can be resolved.
        HashMap<String, Integer> indexMap = new HashMap<>();
        XmlPullParser pullParser = getPullParser(mContext, getFromDataFile(mContext, COUNTRY_SITE_TYPE),
                getFromAssets(mContext, COUNTRY_SITE_TYPE));

        int eventType;

        // The environment check runs once per process; after the first call these names are never
        // empty again.
        if (TextUtils.isEmpty(KEY_AMS_PRIVACY_CODE)) {
            KEY_AMS_PRIVACY_CODE = BaseUtil.isNotProductEnv(mContext) ? "ams-privacy-code-test" : "ams-privacy-code";
        }
        if (TextUtils.isEmpty(KEY_ABOUT_PRIVACY_PARAMETER)) {
            KEY_ABOUT_PRIVACY_PARAMETER =
                    BaseUtil.isNotProductEnv(mContext) ? "about-privacy-parameter-test" : "about-privacy-parameter";
        }

        // getName is null for text events; that is harmless because only start and end events are
        // dispatched.
        for (eventType = pullParser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = pullParser.next()) {
            String tag = pullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    // The handlers that call nextText (pop dialog, sampling rate and urc-for-path)
                    // move the parser to the element's end tag, so the loop's next skips that end
                    // event. Handlers later in this list still receive the old tag name, which
                    // none of them match.
                    startTag(mContext, smsKeyList, pullParser, siteListInfoList, siteDefaultInfo, cfgAppInfoList,
                            imeiWhiteLabelList, smsWhiteLabelList, authInfoWhiteLabelList, domainList, specialRegisterWhiteAddrList,
                            specialRegisterBlackList, oneKeyAppConfig, qrCodeinfoMap, urlInfoMap, countryBlockList, tag, oAuthQrInfoProxy,
                            switchMap, domainIpListMap, oauthSpecialList, thirdPackageList, simChangeNoticeList, oauthRedPointModeList,
                            dataMigrateList, redPointList);

                    startAgreementTag(mContext, pullParser, tag, agrCountryList, agrSiteList);
                    startFamilyShareTag(pullParser, tag, familyShareSiteToAppIds);
                    startAgreementDialogTag(pullParser, tag, agreementDialogList);
                    startShareBizFAQTag(pullParser, tag, bizFAQUrlList);
                    startCheckUpdateTag(pullParser, tag, checkUpdateSiteList);
                    startGetHelpServiceBlackListTag(pullParser, tag, helpServiceSiteBlackList, helpServiceCountryBlackList);
                    startOplogTag(pullParser, tag);
                    startMmsCommonUiTag(pullParser, tag);
                    startMmsHostTag(pullParser, tag, mmsBlockPlugins);
                    startTingyunSiteTag(pullParser, tag, tingyunSiteList);
                    startAccountDisplayDialogTag(pullParser, tag, accountCfgDialogList);
                    startAppSwitchBizListTag(pullParser, tag);
                    startUrcSamplingPerThousand(pullParser, tag);
                    startUrcForHost(pullParser, tag);
                    startUrcForPath(pullParser, tag);
                    break;
                case XmlPullParser.END_TAG:
                    endAgreementTag(tag, siteCountryList, indexMap);

                    break;
                default:
                    break;
            }
        }
        // By position, authInfoWhiteLabelList holds the domain allow list and smsWhiteLabelList the auth info allow
        // list, as startTag hands them on to ReadIMEIListInfo.
        startDebugTag(mContext, siteDefaultInfo, siteListInfoList, authInfoWhiteLabelList, smsWhiteLabelList, oAuthQrInfoProxy);
    }

    /**
     * Outside production, overlays a bundled debug XML on the main result. Sites and the default
     * site list come from it only if the main config produced no site. Privacy countries, the AMS
     * privacy code and the about-privacy parameter only fill empty values, while the privacy code
     * list, mini-site sub value and ad-params domain always overwrite. Hosts and auth entries are
     * appended through ReadIMEIListInfo to the fourth and fifth list arguments.
     */
    private static void startDebugTag(Context mContext, SiteDefaultInfo siteDefaultInfo, List<SiteListInfo> siteListInfoList,
                                      ArrayList<String> domainList, ArrayList<String> authInfoWhiteLabelList,
                                      OAuthQrInfo oAuthQrInfoProxy) throws XmlPullParserException, IOException {
        if (!BaseUtil.isNotProductEnv(mContext)) {
            LogX.i(TAG, "isProductEnv", true);
            return;
        }

        // 主配置已提供站点信息时，不再从调试配置中读取站点
        boolean hasSiteList = siteListInfoList.size() > 0;
        String xmlAssetsDebugFile = getFromAssets(mContext, COUNTRY_DEBUG_SITE_TYPE);
        if (TextUtils.isEmpty(xmlAssetsDebugFile)) {
            LogX.i(TAG, "xmlAssetsDebugFile == null: ", true);
            return;
        }

        XmlPullParser pullParser = XMLPackUtil.createXmlPullParser(xmlAssetsDebugFile.getBytes("UTF-8"));
        for (int eventType = pullParser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = pullParser.next()) {
            String tag = pullParser.getName();
            // Only start tags carry the attributes read below.
            if (eventType != XmlPullParser.START_TAG) {
                continue;
            }

            if (!hasSiteList) {
                if (FileConstants.GlobeSiteCountryListXML.KEY_SITE.equals(tag)) {
                    mSiteListInfo = new SiteListInfo();
                    SiteListInfo.getCountryInfoInTag(pullParser, mSiteListInfo, tag);
                    siteListInfoList.add(mSiteListInfo);
                } else if (FileConstants.GlobeSiteCountryListXML.KEY_SITE_LIST.equals(tag)) {
                    SiteDefaultInfo.setSiteListInfo(pullParser, siteDefaultInfo);
                }
            }

            if (FileConstants.GlobeSiteCountryListXML.KEY_MINISITE_PRIVACY_SUB_URL.equals(tag)) {
                if (KEY_MINI_SITE_SUB.equals(pullParser.getAttributeName(0))) {
                    setDomainMinitSiteDub(pullParser.getAttributeValue(0));
                }
            } else if (FileConstants.GlobeSiteCountryListXML.KEY_MINI_SITE_PRIVACY.equals(tag)) {
                if (mAboutHonorPrivacyList == null || mAboutHonorPrivacyList.size() == 0) {
                    LogX.i(TAG, "mAboutHonorPrivacyList have no data!", true);
                    parsePrivacyCountry(pullParser);
                }
            } else if (FileConstants.GlobeSiteCountryListXML.KEY_MINISITE_PRIVACY_CODE.equals(tag)) {
                parsePrivacyCode(pullParser);
            } else if ("ad-params-track-domain".equals(tag)) {
                if (pullParser.getAttributeCount() > 0) {
                    mAdParamsTrackDomain = pullParser.getAttributeValue(0);
                }
            } else if ("domain".equals(tag)) {
                if ("hosts".equals(pullParser.getAttributeName(0))) {
                    ReadIMEIListInfo.parseAndAddListData(domainList, pullParser.getAttributeValue(0), true);
                }
            } else if ("oauth-qr-cfg".equals(tag)) {
                parseOauthQrInfo(pullParser, oAuthQrInfoProxy, true);
            } else if (KEY_AMS_PRIVACY_CODE.equals(tag)) {
                if (TextUtils.isEmpty(getAmsPrivacyCode()) && pullParser.getAttributeCount() > 0) {
                    seAmsPrivacyCode(pullParser.getAttributeValue(0));
                }
            } else if (KEY_ABOUT_PRIVACY_PARAMETER.equals(tag)) {
                if (TextUtils.isEmpty(getAboutPrivacyParameter()) && pullParser.getAttributeCount() > 0) {
                    setAboutPrivacyParameter(pullParser.getAttributeValue(0));
                }
            } else if ("get-auth-info".equals(tag) && !TextUtils.isEmpty(pullParser.getAttributeValue(0))) {
                // The branch test above already reads the first attribute, so a get-auth-info tag
                // with an empty first value is skipped.
                String value = pullParser.getAttributeValue(0);
                LogX.i(TAG, "set authInfoWhites", true);
                ReadIMEIListInfo.parseAndAddListData(authInfoWhiteLabelList, value, true);
            }
        }
    }

    /**
     * Routes by tag name to the site or the country black list; both use the first-attribute JSON
     * array reader. tag is non-null because the caller only passes start tag names.
     */
    private static void startGetHelpServiceBlackListTag(XmlPullParser pullIp, String tag, ArrayList<String> helpServiceSiteBlackList,
                                                        ArrayList<String> helpServiceCountryBlackList) {
        if (tag.equals("help-service-site-id-blacklist")) {
            startGetHelpServiceBlackList(pullIp, tag, helpServiceSiteBlackList);
        }

        if (tag.equals("help-service-country-code-blacklist")) {
            startGetHelpServiceBlackList(pullIp, tag, helpServiceCountryBlackList);
        }
    }

    /**
     * Maps a service type to its FAQ URL from the first two attributes; a repeated type
     * overwrites.
     */
    private static void startShareBizFAQTag(XmlPullParser pullIp, String tag, Map<String, String> mapInfo) {
        if ("biz-faq-url".equals(tag)) {
            LogX.i(TAG, "Start startShareBizFAQTag.", true);

            if (pullIp == null || mapInfo == null) {
                return;
            }

            if (pullIp.getAttributeCount() < 2) {
                return;
            }

            String serviceType = pullIp.getAttributeValue(0);
            String faqUrl = pullIp.getAttributeValue(1);
            mapInfo.put(serviceType, faqUrl);
        }
    }

    /**
     * Builds one site record from three attributes by position, setting each field only when that
     * position has the expected name: id, domian and licenceKey. The id is parsed with
     * Integer.parseInt without a fallback, so it must be a decimal integer. The record is added
     * even when no name matched.
     */
    private static void startTingyunSiteTag(XmlPullParser pullParser, String tag, ArrayList<TingyunSiteInfo> tingyunSiteList) {
        if ("tingyun_site".equals(tag)) {
            LogX.i(TAG, "startTingyunSiteTag.", true);
            if (pullParser == null) {
                LogX.i(TAG, "startTingyunSiteTag pullParser is null.", true);
                return;
            }

            if (pullParser.getAttributeCount() < 3) {
                LogX.i(TAG, "startTingyunSiteTag attribute < 3.", true);
                return;
            }

            TingyunSiteInfo tingyunSite = new TingyunSiteInfo();

            String siteIdStr = pullParser.getAttributeValue(0);
            String domian = pullParser.getAttributeValue(1);
            String licenseKey = pullParser.getAttributeValue(2);
            LogX.i(TAG, "parseTingyunSiteInfo: id =" + siteIdStr + ",domian =" + domian + ",licenceKey =" + licenseKey,
                    false);
            if (KEY_ID.equals(pullParser.getAttributeName(0))) {
                tingyunSite.setId(Integer.parseInt(siteIdStr));
            }

            if ("domian".equals(pullParser.getAttributeName(1))) {
                tingyunSite.setDomain(domian);
            }

            if ("licenceKey".equals(pullParser.getAttributeName(2))) {
                tingyunSite.setLicenceKey(licenseKey);
            }

            tingyunSiteList.add(tingyunSite);
        }
    }

    /**
     * Routes the three operation log tags; each one reads its first attribute.
     */
    private static void startOplogTag(XmlPullParser pullParser, String tag) {
        if ("is-oplog-upload".equals(tag)) {
            parseIsOplogUpload(pullParser);
        } else if ("oplog-file-item-threshold".equals(tag)) {
            parseOplogFileItemThreshold(pullParser);
        } else if ("oplog-process-file-threshold".equals(tag)) {
            parseOplogProcessFileThreshold(pullParser);
        }
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case, so any other text turns uploads
     * off.
     */
    private static void parseIsOplogUpload(XmlPullParser pullParser) {
        mIsOpLogUpLoad = Boolean.parseBoolean(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseIsOplogUpload -- mIsOpLogUpLoad:" + mIsOpLogUpLoad, true);
    }

    /**
     * Parsed with Integer.parseInt without a fallback; the field keeps its initial value until
     * such a tag appears.
     */
    private static void parseOplogFileItemThreshold(XmlPullParser pullParser) {
        mOplogFileItemThreshold = Integer.parseInt(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseOplogFileItemThreshold -- mOplogFileContentSize:" + mOplogFileItemThreshold, true);
    }

    private static void parseOplogProcessFileThreshold(XmlPullParser pullParser) {
        mOpLogProcessFileThreshold = Integer.parseInt(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseOplogProcessFileThreshold -- mOpLogProcessFileSize:" + mOpLogProcessFileThreshold, true);
    }

    /**
     * Any value other than "true", ignoring case, disables the upload, although the value before
     * any parse is true.
     */
    private static void parseIsNeedUploadDeviceInfo(XmlPullParser pullParser) {
        mIsNeedUploadDeviceInfo = Boolean.parseBoolean(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseIsNeedUploadDeviceInfo -- mIsNeedUploadDeviceInfo:" + mIsNeedUploadDeviceInfo, true);
    }

    private static void parseIsLoanStatusEnable(XmlPullParser pullParser) {
        mIsLoanStatusEnable = Boolean.parseBoolean(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseIsLoanStatusEnable -- mIsLoanStatusEnable:" + mIsLoanStatusEnable, true);
    }

    /**
     * Passes the build's default as the fallback argument, so the overseas and non-overseas builds
     * use different defaults.
     */
    private static void parseHnCloudSecondPkNameVersioncode(XmlPullParser pullParser) {
        if (Features.isOverSeaVersion()) {
            mHonorCloudSecondNameVersionCode = NumberUtil.parseIntOrFallback(pullParser.getAttributeValue(0),
                    DEFAULT_OVERSEA_HONOR_CLOUD_SECOND_PKNAME_VERSION_CODE);
        } else {
            mHonorCloudSecondNameVersionCode = NumberUtil.parseIntOrFallback(pullParser.getAttributeValue(0),
                    DEFAULT_CHINA_HONOR_CLOUD_SECOND_PKNAME_VERSION_CODE);
        }
        LogX.i(TAG, "parseHnCloudSecondPkNameVersioncode -- mHonorCloudSecondNameVersionCode:"
                + mHonorCloudSecondNameVersionCode, true);
    }

    private static void parseMaxRetryInstallLoadTimes(XmlPullParser pullParser) {
        mMaxRetryInstallLoadTimes = Integer.parseInt(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseMaxRetryInstallLoadTimes -- mMaxRetryInstallLoadTimes:" + mMaxRetryInstallLoadTimes, true);
    }

    private static void parseRetryInstallTimeIntervalMinute(XmlPullParser pullParser) {
        mRetryInstallTimeIntervalMinute = Integer.parseInt(pullParser.getAttributeValue(0));
        LogX.i(TAG, "parseRetryInstallTimeIntervalMinute -- mRetryInstallTimeIntervalMinute:"
                + mRetryInstallTimeIntervalMinute, true);
    }

    /**
     * Takes the element's text content with nextText, which also moves the parser to the element's
     * end tag; on error the previous value stays.
     */
    private static void startMmsCommonUiTag(XmlPullParser pullParser, String tag) {
        if (!"app_start_pop_dialog".equals(tag)) {
            return;
        }

        if (pullParser == null) {
            return;
        }

        LogX.i(TAG, "start parse mms_common_Ui tag", true);
        try {
            String text = String.valueOf(pullParser.nextText());
            appStartPopDialog = text;
        } catch (IOException | XmlPullParserException e) {
            LogX.e(TAG, "parse mms_common_ui tag error", true);
        }
    }

    /**
     * The retry count and interval use Integer.parseInt with no fallback. The block list is a JSON
     * array that Gson turns into BlockPlugin objects, appended to the caller's list, so entries
     * accumulate if the list is reused.
     */
    private static void startMmsHostTag(XmlPullParser pullParser, String tag, List<BlockPlugin> mmsBlockPlugins) {
        if ("max_retry_install_load_times".equals(tag)) {
            parseMaxRetryInstallLoadTimes(pullParser);
        } else if ("retry_install_time_interval_minute".equals(tag)) {
            parseRetryInstallTimeIntervalMinute(pullParser);
        } else if ("block_app_list".equals(tag)) {
            String blockList = pullParser.getAttributeValue(0);
            if (!TextUtils.isEmpty(blockList)) {
                Type type = new TypeToken<List<BlockPlugin>>() {
                }.getType();
                mmsBlockPlugins.addAll((Collection<? extends BlockPlugin>) (new Gson().fromJson(blockList, type)));
            }
        }
    }

    /**
     * Reads the element text, not an attribute; text that is not an integer keeps the previous
     * rate.
     */
    private static void startUrcSamplingPerThousand(XmlPullParser pullParser, String tag) {
        if (!"sampling-per-thousand".equals(tag)) {
            return;
        }

        if (pullParser == null) {
            return;
        }

        LogX.i(TAG, "start parse sampling-per-thousand tag", true);
        try {
            uUrcSamplingPerThousand = Integer.parseInt(pullParser.nextText());
        } catch (IOException | XmlPullParserException | NumberFormatException e) {
            LogX.e(TAG, "parse sampling-per-thousand tag error", true);
        }
    }

    /**
     * Starts a fresh path list for the regex attribute, replacing any list from an earlier parse,
     * and remembers the regex for the urc-for-path tags that follow.
     */
    private static void startUrcForHost(XmlPullParser pullParser, String tag) {
        if (!"urc-for-host".equals(tag)) {
            return;
        }

        if (pullParser == null) {
            return;
        }

        LogX.i(TAG, "start parse urc-for-host tag", true);
        sLastUrcForHost = pullParser.getAttributeValue(null, "regex");
        sUrcFor.put(sLastUrcForHost, new ArrayList<>());
    }

    /**
     * Appends the element text to the list of the most recent host. A path seen before any host in
     * the process is logged and dropped; sLastUrcForHost is not reset between parses, so in a
     * later parse a path placed before its host attaches to the previous host.
     */
    private static void startUrcForPath(XmlPullParser pullParser, String tag) {
        if (!"urc-for-path".equals(tag)) {
            return;
        }

        if (pullParser == null) {
            return;
        }

        LogX.i(TAG, "start parse urc-for-path tag", true);
        if (sLastUrcForHost == null) {
            LogX.w(TAG, "no urc-for-host for this path. ", true);
            return;
        }
        List<String> paths = sUrcFor.get(sLastUrcForHost);
        if (paths == null) {
            LogX.w(TAG, "empty list of paths for this urc-for-host. ", true);
            return;
        }
        try {
            paths.add(pullParser.nextText());
            // This stores the same list object again; the add above already changed it in place.
            sUrcFor.put(sLastUrcForHost, paths);
        } catch (IOException | XmlPullParserException e) {
            LogX.e(TAG, "parse sampling-per-thousand tag error", true);
        }
    }

    /**
     * Keeps the first attribute of the last app_switch_biz_list tag.
     */
    private static void startAppSwitchBizListTag(XmlPullParser pullParser, String tag) {
        if (!"app_switch_biz_list".equals(tag)) {
            return;
        }

        if (pullParser == null) {
            return;
        }

        LogX.i(TAG, "start parse app_switch_biz_list tag", true);
        String appSwitchBizListValue = pullParser.getAttributeValue(0);
        appSwitchBizList = appSwitchBizListValue;
    }

    /**
     * Strips every square bracket, splits on commas and appends the non-empty pieces without
     * trimming; "[a,b,,c]" adds a, b and c, while "[a, b]" adds "a" and " b".
     */
    private static void startRedPointShowOrder(XmlPullParser pullParser, ArrayList<String> redPointList) {
        if (pullParser == null) {
            return;
        }
        String attributeValue = pullParser.getAttributeValue(0);
        String[] split;
        if (!TextUtils.isEmpty(attributeValue)) {
            attributeValue = attributeValue.replace("[", "");
            attributeValue = attributeValue.replace("]", "");
            split = attributeValue.split(",");
            if (split != null && split.length != 0) {
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        redPointList.add(s);
                    }
                }
            }
        }
    }

    /**
     * Stores the first attribute as it is; a later biz-item tag replaces it.
     */
    private static void startRedPointBizItem(XmlPullParser pullParser) {
        if (pullParser == null) {
            return;
        }
        mBizItemRedPoint = pullParser.getAttributeValue(0);
    }

    public static String getBizItemRedPoint() {
        return mBizItemRedPoint;
    }

    public static String getAppSwitchBizList() {
        return appSwitchBizList;
    }

    /**
     * Reads the checkOrder attribute, which must come first, and appends each bar-separated site
     * id in order. Empty and non-numeric pieces are skipped, unlike in setFingerprintSupportSites,
     * so "3|a|5" adds 3 and 5. The raw text is also kept in checkOrder.
     */
    private static void startCheckUpdateTag(XmlPullParser pullIp, String tag, ArrayList<Integer> checkUpdateSiteList) {
        if ("check-update-order".equals(tag)) {
            String attrName = pullIp.getAttributeName(0);
            if ("checkOrder".equals(attrName)) {
                checkOrder = pullIp.getAttributeValue(0);
                if (checkOrder == null) {
                    LogX.i(TAG, "startCheckUpdateTag checkOrder is empty.", true);
                    return;
                }
                LogX.i(TAG, "startCheckUpdateTag checkOrder: " + checkOrder, true);
                String[] orderArray = checkOrder.split(SEPARATOR_OR);
                if (orderArray == null || orderArray.length == 0) {
                    LogX.i(TAG, "startCheckUpdateTag orderArray is empty.", true);
                    return;
                }
                for (String oneSiteId : orderArray) {
                    if (TextUtils.isEmpty(oneSiteId)) {
                        continue;
                    }
                    int siteId;
                    try {
                        siteId = Integer.parseInt(oneSiteId);
                        LogX.i(TAG, "startCheckUpdateTag siteId: " + siteId, true);
                        checkUpdateSiteList.add(siteId);
                    } catch (Exception ignore) {
                        LogX.i(TAG, "Exception NumFormatException", true);
                    }
                }
            }
        }
    }

    /**
     * Agreement dialog entries come only from switch-map tags.
     */
    private static void startAgreementDialogTag(XmlPullParser pullParser, String tag, ArrayList<String> agreementDialogList) {
        if ("switch-map".equals(tag)) {
            parseAgreementDialogInfo(pullParser, agreementDialogList);
        }
    }

    private static void startFamilyShareTag(XmlPullParser pullParser, String tag, Map<String, String> siteAppIds) {
        if ("family-share-info".equals(tag)) {
            parseFamilyShareInfo(pullParser, siteAppIds);
        }
    }

    /**
     * Persists each key and signature pair through PersistentPreferenceDataHelper instead of
     * keeping it in memory, using the application context and passing "1" as the second argument.
     * Needs at least two attributes.
     */
    private static void parseAppSignsList(XmlPullParser pullParser) {
        LogX.i(TAG, "Start parseAppSignsList.", true);

        if (pullParser == null) {
            return;
        }
        if (pullParser.getAttributeCount() < 2) {
            return;
        }
        String key = pullParser.getAttributeValue(0);
        String sign = pullParser.getAttributeValue(1);
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(),
                "1", key, sign);
    }

    /**
     * Maps a domain to its IP list text from the first two attributes; the IP text is stored
     * unsplit and a repeated domain overwrites.
     */
    private static void parseHostIpsList(XmlPullParser pullParser, Map<String, String> domainIpListMap) {
        LogX.i(TAG, "Start parseHostIpList.", true);

        if (pullParser == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            return;
        }

        String domainName = pullParser.getAttributeValue(0);
        String ipList = pullParser.getAttributeValue(1);
        domainIpListMap.put(domainName, ipList);
    }

    /**
     * Stores switch name and value from the first two attributes; the last tag for a name wins.
     */
    private static void parseSwitchInfoList(XmlPullParser pullParser, Map<String, String> switchMap) {
        LogX.i(TAG, "Start parseSwitchInfoList.", true);

        if (pullParser == null) {
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            return;
        }

        String switchName = pullParser.getAttributeValue(0);
        String value = pullParser.getAttributeValue(1);
        switchMap.put(switchName, value);
    }

    /**
     * Main-config entry point; passes false so the URLs are recorded as non-debug.
     */
    private static void parseOauthQrInfo(XmlPullParser pullParser, OAuthQrInfo qrInfo) {
        parseOauthQrInfo(pullParser, qrInfo, false);
    }

    /**
     * Sets the key when the first attribute is named key, then adds each URL in the qr-urls JSON
     * array with the debug flag. The two parts are independent, so a tag whose first attribute has
     * another name still adds URLs.
     */
    private static void parseOauthQrInfo(XmlPullParser pullParser, OAuthQrInfo qrInfo, boolean isDebugXml) {
        LogX.i(TAG, "Start parseOauthQrInfo.", true);

        if (pullParser == null) {
            LogX.i(TAG, "parseOauthQrInfo pullParser is null.", true);
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            LogX.i(TAG, "parseOauthQrInfo attribute < 2.", true);
            return;
        }

        String key = pullParser.getAttributeValue(0);
        String value = pullParser.getAttributeValue(1);
        LogX.i(TAG, "parseOauthQrInfo: " + key + "=" + value, false);
        JSONArray jsonArray;

        if ("key".equals(pullParser.getAttributeName(0))) {
            qrInfo.setKey(key);
        }

        if ("qr-urls".equals(pullParser.getAttributeName(1)) && !TextUtils.isEmpty(value)) {
            try {
                jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String qrUlr = jsonArray.getString(i);
                    qrInfo.addQrUls(qrUlr, isDebugXml);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "parseOauthQrInfo JSONException", true);
            }
        }
    }

    /**
     * Keeps the first attribute of the last app-collaborative-login tag, without checking the
     * attribute's name.
     */
    private static void parseAppCollaborativeLogin(XmlPullParser pullParser) {
        mCollaborativeLoginAppId = pullParser.getAttributeValue(0);
    }

    /**
     * Trims, then splits on commas with any whitespace around them, so "a , b" gives [a, b]. The
     * fixed-size list from Arrays.asList replaces any earlier one.
     */
    private static void parseAppQrLogin(XmlPullParser pullParser) {
        int attributeCount = pullParser.getAttributeCount();
        if (attributeCount > 0) {
            String scanAppCfg = pullParser.getAttributeValue(0);
            String[] appIdArray = scanAppCfg.trim().split("(\\s*,\\s*)");
            mQrCodeAvailableApps = Arrays.asList(appIdArray);
        }
    }

    /**
     * Delegates to FileUtil with the data-file flag off, for asset content.
     */
    private static int getXMLVersionCode(Context context, String xmlFile) {
        return getXMLVersionCode(context, xmlFile, false);
    }

    private static int getXMLVersionCode(Context context, String xmlFile, boolean isDataFile) {
        return FileUtil.getXmlVersionCode(context, xmlFile, isDataFile);
    }

    /**
     * Fills the caller's list with one record per province; city tags add to the record of the
     * enclosing province, so each city must follow a province start tag. A province is kept at its
     * end tag only when its first province field is non-empty.
     */
    public static void parseCityListXML(Context mContext, List<CityListInfo> cityListInfoList) throws XmlPullParserException, IOException {
        if (null == mContext) {
            LogX.w(TAG, "parseSiteCountryXML mContext == null", true);
            return;
        }
        LogX.i(TAG, "getFromDataFile", true);
        mCityListInfo = null;

        String xmlDataFile = getFromDataFile(mContext, CITY_LIST_TYPE);
        String xmlAssetsFile = getFromAssets(mContext, CITY_LIST_TYPE);

        XmlPullParser pullParser = getCityListParser(mContext, xmlDataFile, xmlAssetsFile);

        int eventType = pullParser.getEventType();

        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tag = pullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    if ("province".equals(tag)) {
                        mCityListInfo = new CityListInfo();
                        CityListInfo.getInfoInTag(pullParser, mCityListInfo, tag);
                    } else if ("city".equals(tag)) {
                        CityListInfo.getInfoInTag(pullParser, mCityListInfo, tag);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("province".equals(tag) && mCityListInfo != null
                            && !TextUtils.isEmpty(mCityListInfo.getProvince()[0])) {
                        cityListInfoList.add(mCityListInfo);
                    }
                    break;
                default:
                    break;
            }

            eventType = pullParser.next();
        }
    }

    /**
     * Uses the bundled list when isVersionDataOutOfDate says the downloaded version is older or
     * missing, and the downloaded list otherwise, so equal versions keep the downloaded file.
     */
    public static XmlPullParser getCityListParser(Context mContext, String xmlDataFile, String xmlAssetsFile)
            throws XmlPullParserException, IOException {
        String xmlDataFileVersion = getSiteCountryXMLVersion(mContext, xmlDataFile);
        String xmlAssetsFileVersion = getSiteCountryXMLVersion(mContext, xmlAssetsFile);

        if (isVersionDataOutOfDate(xmlDataFileVersion, xmlAssetsFileVersion)) {
            return XMLPackUtil.createXmlPullParser(xmlAssetsFile.getBytes("UTF-8"));
        } else {
            return XMLPackUtil.createXmlPullParser(xmlDataFile.getBytes("UTF-8"));
        }
    }

    private static String getSiteCountryXMLVersion(Context context, String xmlFile) {
        return FileUtil.getxmlVersion(context, xmlFile, "Infos");
    }

    /**
     * Returns true when the first version is lower than the second, comparing dot-separated
     * numbers from the left. An empty first version is always out of date and an empty second
     * never is. "1.2.3" against "1.10.0" is true at the second field (2 < 10); equal common
     * fields, as in "1.2" against "1.2.1", give false, and any non-numeric field gives false.
     */
    public static boolean isVersionDataOutOfDate(String newVersion, String oldVersion) {
        if (TextUtils.isEmpty(newVersion)) {
            return true;
        }

        if (TextUtils.isEmpty(oldVersion)) {
            return false;
        }

        try {
            // The local names run the other way from the parameters: oldVerStr holds the fields of
            // newVersion.
            String[] oldVerStr = newVersion.split("\\.");
            String[] newVerStr = oldVersion.split("\\.");

            for (int i = 0; i < oldVerStr.length && i < newVerStr.length; i++) {
                int curOld = Integer.parseInt(oldVerStr[i]);
                int curNew = Integer.parseInt(newVerStr[i]);
                if (curOld < curNew) {
                    return true;
                } else if (curOld > curNew) {
                    return false;
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "getStringWithNewVersion: " + e.getClass().getSimpleName(), true);
            return false;
        }
        return false;
    }

    /**
     * Deletes the old file, then writes the content in one call, in private mode, to the app files
     * directory where getFromDataFile reads it. Returns false on any IO error; if the delete
     * succeeded and the write failed, the old file is gone.
     */
    public static boolean writeXMLToLocal(Context context, String xmlFile, String content) {
        FileOutputStream file = null;
        try {
            context.deleteFile(xmlFile);
            file = context.openFileOutput(xmlFile, Context.MODE_PRIVATE);
            file.write(content.getBytes("UTF-8"));

            return true;
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "writeSMSAvailableCountryXML FileNotFoundException", true);
            return false;
        } catch (IOException e) {
            LogX.e(TAG, "writeSMSAvailableCountryXML IOException", true);
            return false;
        } finally {
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                LogX.e(TAG, "IOException", true);

            }
        }
    }

    /**
     * Returns null rather than 0 for empty or non-numeric text, so callers can tell a missing
     * value from zero.
     */
    private static Integer stringToInteger(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Falls back to SIM_NOTIFY_DEFAULT_INTERVAL; used only for the SIM card change interval.
     */
    private static long stringToLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return SIM_NOTIFY_DEFAULT_INTERVAL;
        }

        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return SIM_NOTIFY_DEFAULT_INTERVAL;
        }
    }

    /**
     * An unset or empty list means every site supports fingerprint login; otherwise membership
     * decides.
     */
    public static boolean supportFingerprintSite(int siteId) {
        if (mSupportSites == null || mSupportSites.isEmpty()) {
            return true;
        }

        return mSupportSites.contains(siteId);
    }

    private static int stringConvertToInt(String value) {
        int datIntValue;

        try {
            datIntValue = Integer.parseInt(value);
        } catch (Exception e) {
            datIntValue = 0;
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }

        return datIntValue;
    }

    /**
     * Adds the open country record or resolves a repeated ISO code. For a code already seen, the
     * new record replaces the stored one only when its version code is lower. A new code is added
     * only when its version code does not exceed the root code in mVersionCode. With root 100,
     * records for DE at 95 then 90 leave the 90 one; a later DE at 98 is ignored, and an FR record
     * at 105 is logged and skipped.
     */
    private static void addEffectedCountry(List<SiteCountryInfo> siteCountryList, Map<String, Integer> indexMap) {
        if (indexMap.containsKey(mSiteCountryInfo.getISOCode())) {
            int index = indexMap.get(mSiteCountryInfo.getISOCode());
            SiteCountryInfo tmpCountryInfo = siteCountryList.get(index);
            if (mSiteCountryInfo.getmVersionCode() < tmpCountryInfo.getmVersionCode()) {
                siteCountryList.set(index, mSiteCountryInfo);
            }
        } else if (mSiteCountryInfo.getmVersionCode() <= mVersionCode) {
            int index = siteCountryList.size();
            indexMap.put(mSiteCountryInfo.getISOCode(), index);
            siteCountryList.add(mSiteCountryInfo);
        } else {
            LogX.i(TAG, "version code of this country is larger than version " +
                            "code of root conf, it will not effected." + "iso code: " +
                            mSiteCountryInfo.getISOCode() + "version code: " +
                            mSiteCountryInfo.getmVersionCode(),
                    true);
        }
    }

    /**
     * Valid means exactly two hyphen-separated parts that both parse to non-zero integers: "5-7"
     * passes, while "5", "5-7-9", "0-7" and "a-7" fail.
     */
    private static boolean isCopyright() {
        if (TextUtils.isEmpty(copyright)) {
            LogX.i(TAG, "copyright: null", true);
            return false;
        }

        String[] data = copyright.split("-");
        if (data.length != 2 || TextUtils.isEmpty(data[0]) || stringConvertToInt(
                data[0]) == 0 || TextUtils.isEmpty(
                data[1]) || (stringConvertToInt(data[1]) == 0)) {
            LogX.i(TAG, "copyright 1: " + copyright, true);
            return false;
        }

        return true;
    }

    public static String getCopyright(Context context, @StringRes int copyrightId) {
        return getCopyright(context, copyrightId, false);
    }

    /**
     * Formats the string resource with the start and end numbers, swapped when isReverse is set;
     * for "5-7" the resource receives 5 and 7, or 7 and 5 when reversed. The resource must take
     * two integer format arguments.
     */
    public static String getCopyright(Context context, @StringRes int copyrightId, boolean isReverse) {
        String[] data = null;
        if (isCopyright()) {
            data = copyright.split("-");
        } else {
            data = DEFAULT_COPYRIGHT.split("-");
        }

        int copyrightStart;
        int copyrightEnd;
        if (isReverse) {
            copyrightStart = stringConvertToInt(data[1]);
            copyrightEnd = stringConvertToInt(data[0]);
        } else {
            copyrightStart = stringConvertToInt(data[0]);
            copyrightEnd = stringConvertToInt(data[1]);
        }

        String customizeCopyright = context.getResources().getString(copyrightId, copyrightStart, copyrightEnd);

        LogX.i(TAG, "copyright 4: " + Arrays.toString(data), true);
        return customizeCopyright;
    }

    public static boolean supportUpdateManager() {
        return mSupportUpdateManager;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any case; the value must be the first
     * attribute.
     */
    private static void parseSupportUpdateManager(XmlPullParser pullParser) {
        String content = pullParser.getAttributeValue(0);
        mSupportUpdateManager = Boolean.valueOf(content);
    }

    /**
     * Replaces the list with the JSON array in the first attribute. The list object is reused and
     * never null after this, so a malformed array leaves it empty, and allowGetMcpLowLoginInfo
     * then no longer reloads.
     */
    private static void parseMcpLowLoginAppidWhiteList(XmlPullParser pullParser) {
        if (mMcpLowLoginAppidWhiteList == null) {
            mMcpLowLoginAppidWhiteList = new ArrayList<String>();
        }
        mMcpLowLoginAppidWhiteList.clear();
        String appIdWhiteJsonArray = pullParser.getAttributeValue(0);
        if (!TextUtils.isEmpty(appIdWhiteJsonArray)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(appIdWhiteJsonArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String appId = jsonArray.getString(i);
                    mMcpLowLoginAppidWhiteList.add(appId);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }

    /**
     * Fills two lists from one tag: exact app ids from the first attribute and package suffixes
     * from the second, both as JSON arrays. Both lists are cleared first and stay non-null, so
     * after this runs the lazy reload in the query methods no longer triggers.
     */
    private static void parseLowLoginWhiteList(XmlPullParser pullParser) {
        if (mLowLoginWhiteList == null) {
            mLowLoginWhiteList = new ArrayList<String>();
        }
        mLowLoginWhiteList.clear();
        String appIdWhiteJsonArray = pullParser.getAttributeValue(0);
        if (!TextUtils.isEmpty(appIdWhiteJsonArray)) {
            try {
                JSONArray jsonArray = new JSONArray(appIdWhiteJsonArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String appId = jsonArray.getString(i);
                    mLowLoginWhiteList.add(appId);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }

        if (mWildcardList == null) {
            mWildcardList = new ArrayList<String>();
        }
        mWildcardList.clear();
        String appIdWildCardWhiteJsonArray = pullParser.getAttributeValue(1);
        if (!TextUtils.isEmpty(appIdWildCardWhiteJsonArray)) {
            try {
                JSONArray jsonArray = new JSONArray(appIdWildCardWhiteJsonArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String wildcard = jsonArray.getString(i);
                    mWildcardList.add(wildcard);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "parseLowLoginWhiteList JSONException", true);
            }
        }

    }

    /**
     * Loads the low-login lists from the local XML on first use, then checks for exact membership;
     * if the load fails the list stays null and the result is false.
     */
    public static boolean allowGetLowLoginInfo(Context context, String appId) {
        if (mLowLoginWhiteList == null) {
            try {
                parseLocalSiteCountryXML(context);
            } catch (IOException e) {
                LogX.i(TAG, "allowGetLowLoginInfo IOException", true);
            } catch (XmlPullParserException e) {
                LogX.i(TAG, "allowGetLowLoginInfo XmlPullParserException", true);
            }
        }
        return !(mLowLoginWhiteList == null || !mLowLoginWhiteList.contains(appId));
    }

    /**
     * Matches by suffix: a package name qualifies when it ends with any configured entry, so
     * "app.demo" accepts "com.x.app.demo". An empty or missing list after loading gives false.
     */
    public static boolean isAllowLowLogin(Context context, String pckName) {
        if (mWildcardList == null) {
            try {
                parseLocalSiteCountryXML(context);
            } catch (IOException e) {
                LogX.i(TAG, "isAllowLowLogin IOException", true);
            } catch (XmlPullParserException e) {
                LogX.i(TAG, "isAllowLowLogin XmlPullParserException", true);
            }
        }

        if (mWildcardList == null || mWildcardList.size() == 0) {
            LogX.e(TAG, "isAllowLowLogin isAllowLowLogin is null", true);
            return false;
        }

        for (int i = 0; i < mWildcardList.size(); i++) {
            if(pckName.endsWith(mWildcardList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lazy load as allowGetLowLoginInfo, checked against the MCP app id list.
     */
    public static boolean allowGetMcpLowLoginInfo(Context context, String appId) {
        if (mMcpLowLoginAppidWhiteList == null) {
            try {
                parseLocalSiteCountryXML(context);
            } catch (IOException e) {
                LogX.i(TAG, "allowGetLowLoginInfo IOException", true);
            } catch (XmlPullParserException e) {
                LogX.i(TAG, "allowGetLowLoginInfo XmlPullParserException", true);
            }
        }
        return !(mMcpLowLoginAppidWhiteList == null || !mMcpLowLoginAppidWhiteList.contains(appId));
    }

    /**
     * A light pass over the same chosen XML that reads only the two low-login tags and leaves
     * every caller-supplied collection untouched. Choosing the parser still sets mVersionCode as a
     * side effect.
     */
    private static void parseLocalSiteCountryXML(Context context) throws IOException, XmlPullParserException {

        if (context == null) {
            LogX.i(TAG, "parseLocalSiteCountryXML context is null", true);
            return;
        }
        XmlPullParser pullParser;

        String xmlDataFile = getFromDataFile(context, COUNTRY_SITE_TYPE);
        String xmlAssetsFile = getFromAssets(context, COUNTRY_SITE_TYPE);
        pullParser = getPullParser(context, xmlDataFile, xmlAssetsFile);

        int eventType = pullParser.getEventType();

        String tag;
        while (XmlPullParser.END_DOCUMENT != eventType) {
            tag = pullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("app-low-login-white-list".equals(tag)) {
                        parseLowLoginWhiteList(pullParser);
                    } else if ("app-mcp-low-login-appid-white-list".equals(tag)) {
                        parseMcpLowLoginAppidWhiteList(pullParser);
                    }
                    break;
                default:
                    break;
            }
            eventType = pullParser.next();
        }
    }

    /**
     * Stores the comma-separated signature text under the key from the first attribute, creating
     * the map on first use; a repeated key overwrites.
     */
    private static void parseWhiteLabelAppSigns(XmlPullParser pullParser) {
        LogX.i(TAG, "Start parseWhiteLabelAppSigns.", true);

        if (null == pullParser) {
            LogX.i(TAG, "PullParser is null.", true);
            return;
        }

        if (pullParser.getAttributeCount() < 2) {
            LogX.i(TAG, "PullParser attributeCount < 2.", true);
            return;
        }

        String key = pullParser.getAttributeValue(0);
        String appSigns = pullParser.getAttributeValue(1);
        if (mWhiteLabelAppSigns == null) {
            mWhiteLabelAppSigns = new HashMap<>();
        }
        mWhiteLabelAppSigns.put(key, appSigns);
    }

}
