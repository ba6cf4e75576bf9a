/*
 * Keeps one process-wide cache of the display entries for notice agreements, each held as an
 * AgreementDetail in mAgreeList. One of three entry points (initRegisterAgreement,
 * initUpdateAgreement or initManageAgreement) turns its input into an ordered list of ids, then
 * initAgreeContent rebuilds mAgreeList through setAgreementDetail. That step fills text from
 * string resources and sign info from the "useragrs" list in the bundle. The build reads
 * mTypeShowAgree, mCountryCode and the advert flag, so callers set these before an init call.
 * Callers then read or change entries by index, and setOutState and getInstanceState carry the
 * per-entry flags across recreation.
 */
package com.huawei.hwid.europe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.datatype.AgreementListInfo;
import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.util.AgreementUIUtil;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AgreementMemCache {
    private static final String SAVEINSTANCE_DATA = "savedata";

    private static final int NUMBER_ORDER_FOUR = 4;

    private static final int NUMBER_ORDER_ONE = 1;

    private static final int NUMBER_ORDER_THREEE = 3;

    private static final int NUMBER_ORDER_TWO = 2;

    private static final String TAG = "AgreementMemCache";

    private static AgreementMemCache mInstance = null;

    /**
     * Sort order used when building the register list: "13" first, then "12", then the rest.
     * Traced on ["11","12","13"]: compare("11","12") gives 1 and compare("12","13") gives 1, so
     * the result is 13, 12, 11.
     */
    private static Comparator<String> registerComparator = new Comparator<String>() {
        @Override
        public int compare(String source, String target) {
            if ("13".equals(target)) {
                return 1;
            }
            if (!"13".equals(source) && "12".equals(target)) {
                return 1;
            }
            return -1;
        }
    };

    /**
     * Sort order used when building the manage list: "12", then "13", then "11", then "10" last.
     * For example compare("13","11") gives -1, compare("11","10") gives -1 and compare("10","12")
     * gives 1.
     */
    private static Comparator<String> manageComparator = new Comparator<String>() {
        @Override
        public int compare(String source, String target) {
            if ("12".equals(target)) {
                return 1;
            } else if ("11".equals(source) && "13".equals(target)) {
                return 1;
            } else if ("10".equals(source) && !"10".equals(target)) {
                return 1;
            } else {
                return -1;
            }
        }
    };

    /**
     * Country code set by callers. When it is empty, getSiteC falls back to the account's country,
     * and transformUpdateTime and setBaseAgreeNoticeIdSignInfo pass the empty value to the layout
     * check.
     */
    private String mCountryCode = "";

    private Context mContext;

    /**
     * Display mode. Only the value "3" lets sign times and sign info be written into entries; any
     * other value empties them or, for "12", puts summary text in their place.
     */
    private String mTypeShowAgree = "3";

    private int mPosition = 0;

    private boolean mIsAdvertChecked = false;

    private boolean mIsFromCfgChange = false;

    /**
     * Snapshot of the "10" entry's sign info, taken just before the list is cleared. It is reused
     * when an entry is rebuilt after a configuration change.
     */
    private String mAdvertSignInfo = "";

    private boolean mIsSingleAgreeOperate = false;

    /**
     * Stored from the bundle's "useragrs" list by initUpdateAgreement and used to derive
     * mIsFirstLogin.
     */
    private ArrayList<Agreement> mUserArgs = null;

    /**
     * Version records from the bundle's "new_agrs" list. It stays null until initUpdateAgreement
     * runs with a non-null update time.
     */
    private List<AgreementVersion> mArgsVersion = null;

    private List<AgreementDetail> mAgreeList = new ArrayList<AgreementDetail>();

    /**
     * Filled and cleared only by callers through addUpdateAgree and clearUpdateAgreeList; nothing
     * in this class reads it.
     */
    private List<String> mUpdateAgreeList = new ArrayList<String>();

    private boolean mIsFirstLogin = false;

    /**
     * Keeps only the application context, so the singleton does not hold the caller's own context.
     */
    private AgreementMemCache(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Creates the instance once under the class lock. Later calls return the same object and
     * ignore their context argument.
     */
    public static AgreementMemCache getInstance(Context context) {
        synchronized (AgreementMemCache.class) {
            if (mInstance == null) {
                mInstance = new AgreementMemCache(context);
            }
            return mInstance;
        }
    }

    public List<String> getUpdateAgreeList() {
        return mUpdateAgreeList;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getTypeShowAgree() {
        return mTypeShowAgree;
    }

    public void setTypeShowAgree(String typeShowAgree) {
        mTypeShowAgree = typeShowAgree;
    }

    public boolean isAdvertChecked() {
        return mIsAdvertChecked;
    }

    public boolean getAdvertChecked() {
        return mIsAdvertChecked;
    }

    public void setAdvertChecked(boolean isAdvertChecked) {
        mIsAdvertChecked = isAdvertChecked;
    }

    public boolean isFromCfgChange() {
        return mIsFromCfgChange;
    }

    public void setFromCfgChange(boolean isFromCfgChange) {
        mIsFromCfgChange = isFromCfgChange;
    }

    /**
     * Returns the sign info of the first entry with id "10", or "" when no such entry exists. The
     * result is null if that entry's sign info was never set.
     */
    public String getAdvertSignInfo() {
        for (AgreementDetail item : mAgreeList) {
            if ("10".equals(item.getAgreemnetId())) {
                return item.getAgreementSignInfo();
            }
        }
        return "";
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isSingleAgreeOperate() {
        return mIsSingleAgreeOperate;
    }

    public void setSingleAgreeOperate(boolean isSingleAgreeOperate) {
        mIsSingleAgreeOperate = isSingleAgreeOperate;
    }

    public List<AgreementDetail> getAgreeList() {
        return mAgreeList;
    }

    public int getAgreeListSize() {
        return mAgreeList.size();
    }

    public void clearAgreeList() {
        mAgreeList.clear();
    }

    public void addAgreementDetail(AgreementDetail agreementDetail) {
        mAgreeList.add(agreementDetail);
    }

    /**
     * Index-based accessors: positions follow mAgreeList's build order, and an index outside the
     * list throws IndexOutOfBoundsException.
     */
    public AgreementDetail getAgreementAtPos(int position) {
        return mAgreeList.get(position);
    }

    public String getAgreementIdAtPos(int position) {
        return mAgreeList.get(position).getAgreemnetId();
    }

    public String getAgreementCollectionInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementCollectionInfo();
    }

    public String getAgreementFirstAtPos(int position) {
        return mAgreeList.get(position).getAgreementFirst();
    }

    public String getAgreementPersonalInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementPersonalInfo();
    }

    public String getAgreementDeviceInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementDeviceInfo();
    }

    public String getAgreementTransferInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementTransferInfo();
    }

    public String getAgreementBrowserInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementBrowserInfo();
    }

    public String getAgreementPublicInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementPublicInfo();
    }

    public String getAgreementApproveInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementApproveInfo();
    }

    public String getAgreementSignInfoAtPos(int position) {
        return mAgreeList.get(position).getAgreementSignInfo();
    }

    public void setAgreementSignInfoAtPos(int position, String signInfo) {
        mAgreeList.get(position).setAgreementSignInfo(signInfo);
    }

    public boolean isAgreeAtPos(int position) {
        return mAgreeList.get(position).isAgree();
    }

    public void setAgreeAtPos(int position, boolean isAgree) {
        mAgreeList.get(position).setAgree(isAgree);
    }

    public void setShowSignTimeAtPos(int position, boolean isShowSignTime) {
        mAgreeList.get(position).setShowSignTime(isShowSignTime);
    }

    public void setSignTimeAtPos(int position, String signingTime) {
        mAgreeList.get(position).setAgreementSigningTime(signingTime);
    }

    public String getSignTimeAtPos(int position) {
        return mAgreeList.get(position).getAgreementSigningTime();
    }

    public void clearUpdateAgreeList() {
        mUpdateAgreeList.clear();
    }

    public void addUpdateAgree(String agreement) {
        mUpdateAgreeList.add(agreement);
    }

    /**
     * Returns the entry ids in list order, or an empty array, not null, when the list is empty.
     */
    public String[] getAgreeAgreement() {
        List<String> tempList = new ArrayList<String>();
        int tempListSize = mAgreeList.size();
        for (int index = 0; index < tempListSize; index++) {
            tempList.add(mAgreeList.get(index).getAgreemnetId());
        }
        if (!tempList.isEmpty()) {
            return tempList.toArray(new String[tempList.size()]);
        } else {
            LogX.i(TAG, "getAgreeAgreement is null", true);
            return new String[0];
        }
    }

    /**
     * False only when no versions are loaded, or when exactly one version is loaded and its id is
     * "10". For example [10] gives false, [10, 12] gives true, and an empty list gives true.
     */
    public boolean isHaveBaseAgreement() {
        if (mArgsVersion == null) {
            return false;
        }
        return NUMBER_ORDER_ONE != mArgsVersion.size()
                || !"10".equals(mArgsVersion.get(0).getId());
    }

    public List<AgreementVersion> getmArgsVersion() {
        return mArgsVersion;
    }

    /**
     * Returns null for a null input. Otherwise it filters the records and writes the same site
     * string into each one, changing the passed records in place before copying them into the
     * array.
     */
    public AgreementVersion[] getfileArgsVersion(List<AgreementVersion> agrsList, String siteID) {
        String siteC;
        AgreementVersion[] fileArg = null;
        if (agrsList != null) {
            List<AgreementVersion> validAgrs
                    = AgreementVersion.filterValidCommonAgrs(agrsList);
            siteC = getSiteC(siteID);
            fileArg = new AgreementVersion[validAgrs.size()];
            int index = 0;
            for (AgreementVersion item : validAgrs) {
                item.setSite(siteC);
                fileArg[index] = item;
                index++;
            }
        }
        return fileArg;
    }

    /**
     * Builds "siteID-country" with the country in lower case, for example siteID "1" with "FR"
     * gives "1-fr". The country comes from mCountryCode, then the cached account, then the account
     * lookup, and finally "all".
     */
    private String getSiteC(String siteID) {
        String countryCode = mCountryCode;
        if (TextUtils.isEmpty(countryCode)) {
            HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getCachedHwAccount();
            if (hwAccount == null) {
                hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
            }
            if (hwAccount == null) {
                countryCode = "all";
            } else {
                countryCode = hwAccount.getIsoCountryCode();
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "all";
        }
        return siteID + "-" + countryCode.toLowerCase(Locale.ROOT);
    }

    /**
     * Returns null for an empty time or one that does not match the pattern. Otherwise it formats
     * the date with the year shown and wraps it in an id-specific sentence.
     */
    public String transformUpdateTime(Context context, String time, String agreementId) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        // The time is parsed in the device's default time zone, because the pattern carries no
        // zone.
        SimpleDateFormat simpleDate =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = simpleDate.parse(time);
        } catch (ParseException parseException) {
            return null;
        }
        long timeLong = date.getTime();
        String formatTime = DateUtils.formatDateTime(context, timeLong,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        // Id "12" gets a sentence that names its related documents, with wording chosen by the
        // country layout check; all other ids share one generic signing-time string.
        if ("12".equals(agreementId)) {
            String countryCode = getCountryCode();
            if (SiteCountryDataManager.isLayoutID1(countryCode,
                    SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode))) {
                return context.getString(R.string.hwid_china_agreement_sign_time,
                        formatTime, context.getString(R.string.hwid_user_agreement_zj));
            }
            return context.getString(R.string.hwid_agreement_sign_time, formatTime,
                    context.getString(R.string.hwid_user_agreement_zj),
                    BaseUtil.getBrandString(context, R.string.CS_agreement_huawei_id_privacy2_zj));
        }
        return context.getString(R.string.CS_agreement_signing_time_new, formatTime);
    }

    /**
     * A non-empty signing time from the bundle's "useragrs" list marks the entry as agreed and
     * shows its time; an empty one clears both flags. The bundle must not be null. signInfo can
     * still be null if the time fails to parse.
     */
    public void setAgreementSignInfo(Context context,
            AgreementDetail agreementDetail, String agreementId, SafeBundle bundle) {
        String signingTime  = Agreement.initAgreementUpdateTime(bundle.
                getParcelableArrayList("useragrs"), agreementId);
        String signInfo = "";
        if (!TextUtils.isEmpty(signingTime)) {
            agreementDetail.setAgree(true);
            agreementDetail.setShowSignTime(true);
            agreementDetail.setAgreementSigningTime(signingTime);
            signInfo = transformUpdateTime(context, signingTime, agreementId);
        } else {
            agreementDetail.setAgree(false);
            agreementDetail.setShowSignTime(false);
        }
        // Id "12" stores its text as approve info, id "10" follows the advert rules, and the other
        // ids use the plain rule.
        if ("12".equals(agreementId)) {
            setBaseAgreeNoticeIdSignInfo(context, agreementDetail, signInfo);
        } else if ("10".equals(agreementId)) {
            setAdvertNoticeIdSignInfo(agreementDetail, bundle, signInfo);
        } else {
            setOtherNoticeIdSignInfo(agreementDetail, signInfo);
        }
    }

    /**
     * Sign info is kept only in mode "3" with a non-empty text; otherwise it is set to "".
     */
    private void setOtherNoticeIdSignInfo(AgreementDetail agreementDetail, String signInfo) {
        if ("3".equals(mTypeShowAgree) && !TextUtils.isEmpty(signInfo)) {
            agreementDetail.setAgreementSignInfo(signInfo);
        } else {
            agreementDetail.setAgreementSignInfo("");
        }
    }

    /**
     * In mode "3" with the advert flag set, a fresh build uses the new sign info. After a
     * configuration change it reuses the snapshot taken before the list was cleared. Otherwise the
     * sign info is "".
     */
    private void setAdvertNoticeIdSignInfo(AgreementDetail agreementDetail,
            SafeBundle bundle, String signInfo) {
        if ("3".equals(mTypeShowAgree) && getAdvertChecked()) {
            // The keyIsFromCfgChange flag in the bundle picks between the freshly computed text
            // and the saved snapshot.
            if (!bundle.getBoolean("keyIsFromCfgChange", false)) {
                agreementDetail.setAgreementSignInfo(signInfo);
            } else {
                agreementDetail.setAgreementSignInfo(mAdvertSignInfo);
            }
        } else {
            agreementDetail.setAgreementSignInfo("");
        }
    }

    /**
     * In mode "3" the approve info shows the signing sentence, or "" if there is none. In other
     * modes it shows a fixed summary whose wording depends on the country layout.
     */
    private void setBaseAgreeNoticeIdSignInfo(Context context,
            AgreementDetail agreementDetail, String signInfo) {
        if ("3".equals(mTypeShowAgree)) {
            if (!TextUtils.isEmpty(signInfo)) {
                agreementDetail.setAgreementApproveInfo(signInfo);
            } else {
                agreementDetail.setAgreementApproveInfo("");
            }
        } else {
            // Uses the cached country code here, while setAgreementBaseContinue takes its country
            // from the bundle.
            String countryCode = getCountryCode();
            if (SiteCountryDataManager.isLayoutID1(countryCode,
                    SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode))) {
                agreementDetail.setAgreementApproveInfo(
                        context.getString(R.string.hwid_china_agreement_summary_3,
                                context.getString(R.string.hwid_user_agreement_zj)));
            } else {
                agreementDetail.setAgreementApproveInfo(
                        context.getString(R.string.hwid_agreement_base_approve_info,
                                context.getString(R.string.hwid_user_agreement_zj),
                                BaseUtil.getBrandString(context,
                                        R.string.CS_agreement_huawei_id_privacy2_zj)));
            }
        }
    }

    /**
     * Builds one entry and appends it. Only ids "10" to "13" produce an entry: "12" gets full
     * text, "13" and "11" get only their first line, and "10" gets only its id. Sign info is
     * filled in the same way for all four.
     */
    public void setAgreementDetail(String agreementId, SiteCountryInfo siteInfo,
            SafeBundle bundle) {
        AgreementDetail agreementDetail = new AgreementDetail();
        if ("12".equals(agreementId)) {
            agreementDetail.setAgreemnetId("12");
            setAgreementBaseContinue(mContext, agreementDetail, agreementId, bundle);
        } else if ("13".equals(agreementId)) {
            agreementDetail.setAgreemnetId("13");
            agreementDetail.setAgreementFirst(mContext
                    .getString(R.string.hwid_agreement_parent_outline_zj,
                            mContext.getString(R.string.CS_hwid_parent_agree)));
        } else if ("11".equals(agreementId)) {
            agreementDetail.setAgreemnetId("11");
            agreementDetail.setAgreementFirst(mContext
                    .getString(R.string.hwid_europe_agreement_page2_2));
        } else if ("10".equals(agreementId)) {
            agreementDetail.setAgreemnetId("10");
        } else {
            // Any other id adds nothing, so the list can end up shorter than the id list.
            return;
        }
        setAgreementSignInfo(mContext, agreementDetail, agreementId, bundle);
        addAgreementDetail(agreementDetail);
    }

    private void setAgreementBaseContinue(Context context,
            AgreementDetail agreementDetail, String agreementId, SafeBundle bundle) {
        if ("12".equals(agreementId)) {
            String deviceCountryCode = bundle.getString("countryIsoCode", "");
            int siteID = bundle.getInt("siteId");
            if (SiteCountryDataManager.isLayoutID1(deviceCountryCode, siteID)) {
                agreementDetail.setAgreementFirst(mContext.getString(R.string.hwid_string_number_content,
                        NUMBER_ORDER_ONE, mContext
                        .getString(R.string.hwid_agreement_base_outline_permission_china)));
                agreementDetail.setAgreementPersonalInfo(
                        context.getString(R.string.hwid_string_agreement_base_personal_info_china));
                agreementDetail.setAgreementDeviceInfo(
                        context.getString(R.string.hwid_string_agreement_base_device_info_china));
                agreementDetail.setAgreementTransferInfo(mContext.getString(
                        R.string.hwid_string_number_content, NUMBER_ORDER_THREEE, mContext
                        .getString(R.string.hwid_agreement_base_transfer_info_china)));
                agreementDetail.setAgreementPublicInfo(mContext.getString(
                        R.string.hwid_string_number_content, NUMBER_ORDER_FOUR, mContext
                        .getString(R.string.hwid_agreement_base_public_info_zj)));
                agreementDetail.setAgreementBrowserInfo(
                        mContext.getString(R.string.hwid_agreement_base_browser_info));
            } else {
                agreementDetail.setAgreementFirst(mContext.getString(
                        R.string.hwid_string_number_content, NUMBER_ORDER_ONE, mContext
                        .getString(R.string.hwid_agreement_base_outline_permission)));
                agreementDetail.setAgreementPersonalInfo(
                        context.getString(R.string.hwid_string_agreement_base_personal_info_other));
                agreementDetail.setAgreementDeviceInfo(
                        context.getString(R.string.hwid_string_agreement_base_device_info_other));
                agreementDetail.setAgreementTransferInfo(
                        BaseUtil.getBrandString(context, R.string.hwid_agreement_base_transfer_info_zj));
                // Outside the first layout the public and browser sections are empty and the
                // transfer text has no number.
                agreementDetail.setAgreementPublicInfo("");
                agreementDetail.setAgreementBrowserInfo("");
            }
            // Collection info is numbered 2 in both layouts.
            agreementDetail.setAgreementCollectionInfo(mContext.getString(
                    R.string.hwid_string_number_content, NUMBER_ORDER_TWO,
                    BaseUtil.getBrandString(context,
                            R.string.hwid_agreement_base_outline_first_new_zj)));
        }
    }

    /**
     * Saves the whole entry list under "savedata". The cast works because mAgreeList is an
     * ArrayList of Serializable entries.
     */
    public void setOutState(Bundle outState) {
        List<AgreementDetail> list = getAgreeList();
        if (list != null) {
            outState.putSerializable(SAVEINSTANCE_DATA, (Serializable) list);
        }
    }

    /**
     * Restores only the agree flag, the show-sign-time flag and the signing time of each entry.
     * Text is not restored, so the list must be rebuilt first.
     */
    public void getInstanceState(Bundle savedInstanceState) {
        LogX.i(TAG, "savedInstanceState have value", true);
        if (savedInstanceState == null) {
            return;
        }
        @SuppressWarnings("unchecked") List<AgreementDetail> instanceList =
                (List<AgreementDetail>) savedInstanceState.getSerializable(SAVEINSTANCE_DATA);
        if (instanceList != null) {
            int instanceSize = instanceList.size();
            List<AgreementDetail> mAgreeList = getAgreeList();
            if (mAgreeList != null) {
                int mAgreeSize = mAgreeList.size();
                // Entries are matched by index, so a restore only happens when the rebuilt list
                // has the same size as the saved one; otherwise nothing is changed.
                if (mAgreeSize == instanceSize) {
                    for (int index = 0; index < mAgreeSize; index++) {
                        setAgreeAtPos(index, instanceList.get(index).isAgree());
                        setShowSignTimeAtPos(index, instanceList.get(index).isShowSignTime());
                        setSignTimeAtPos(index, instanceList.get(index).getAgreementSigningTime());
                    }
                } else {
                    LogX.i(TAG, "mAgreeSize not equal  instanceSize", true);
                }
            }
        }
    }

    /**
     * Builds the register list from entries whose type is "notice", case ignored, without
     * duplicates. A false flag drops "13". Returns with nothing changed when the input list is
     * null.
     */
    public void initRegisterAgreement(List<AgreementListInfo> agreementListInfo, boolean flag,
            SiteCountryInfo siteInfo, SafeBundle bundle) {
        ArrayList<String> agreementIds = new ArrayList<String>();
        if (agreementListInfo == null) {
            return;
        }
        for (AgreementListInfo agreementInfo : agreementListInfo) {
            if ("notice".equalsIgnoreCase(agreementInfo.getType())) {
                String agrId = agreementInfo.getID();
                if (!agreementIds.contains(agrId)) {
                    agreementIds.add(agrId);
                }
            }
            // The advert flag comes from the "10" entry whether or not it is a notice: "1" sets it
            // and any other value clears it. After a configuration change it is not touched, so
            // the flag already held is kept.
            if ("10".equalsIgnoreCase(agreementInfo.getID()) &&
                    !bundle.getBoolean("keyIsFromCfgChange", false)) {
                if ("1".equals(agreementInfo.getChecked())) {
                    setAdvertChecked(true);
                } else {
                    setAdvertChecked(false);
                }
            }
        }
        if (!flag) {
            if (agreementIds.contains("13")) {
                agreementIds.remove("13");
            }
        }
        // "10" is never shown as its own entry here. The list is sorted with the register order
        // only when "10" was present; otherwise it keeps its input order.
        if (agreementIds.contains("10")) {
            agreementIds.remove("10");
            Collections.sort(agreementIds, registerComparator);
        }
        // Rebuilds mAgreeList from the chosen ids.
        initAgreeContent(agreementIds, siteInfo, bundle);
    }

    /**
     * Runs only when updateTimeDetail is not null, and mCurrentList must then be non-null. The id
     * order follows mCurrentList first, then the version list.
     */
    public void initUpdateAgreement(List<AgreementListInfo> mCurrentList, String updateTimeDetail,
            SiteCountryInfo siteInfo, SafeBundle bundle) {
        LogX.i(TAG, "initUpdateAgreement", true);
        if (updateTimeDetail != null) {
            // Stored before the empty check, so isHaveBaseAgreement sees even an empty result. In
            // that case the entry list is left unchanged.
            mArgsVersion = bundle.getParcelableArrayList("new_agrs");
            if (mArgsVersion == null || mArgsVersion.isEmpty()) {
                LogX.i(TAG, "UpdateAgreement is empty", true);
                return;
            }
            ArrayList<String> agreementIds = new ArrayList<String>();
            String agrId;
            for (AgreementListInfo current : mCurrentList) {
                for (AgreementVersion version : mArgsVersion) {
                    agrId = version.getId();
                    addAgreementAgrIds(agreementIds, current, agrId);
                }
            }
            // An "ignore" status clears the advert flag and any other non-empty status sets it. An
            // empty status, or a configuration change, keeps the current flag.
            if (agreementIds.contains("10")
                    && !bundle.getBoolean("keyIsFromCfgChange", false)) {
                String status = bundle.getString("keyAdvertAgreeStatus");
                if (!TextUtils.isEmpty(status)) {
                    if ("ignore".equalsIgnoreCase(status)) {
                        setAdvertChecked(false);
                    } else {
                        setAdvertChecked(true);
                    }
                }
            }
            // The user's signed list is stored before the list is rebuilt, and mIsFirstLogin is
            // derived from it.
            mUserArgs = bundle.getParcelableArrayList("useragrs");
            mIsFirstLogin = AgreementUIUtil.isFirstLoginByPhone(mUserArgs);
            initAgreeContent(agreementIds, siteInfo, bundle);
        }
    }

    // Ids 2, 0 and 16 are shown as notice 12, id 7 as notice 13.
    private void addAgreementAgrIds(ArrayList<String> agreementIds,
            AgreementListInfo current, String agrId) {
        // Adds ids only when the current entry matches the version id; current.getID() must not be
        // null. Duplicates are skipped after mapping, so ids 2 and 16 together add "12" once.
        if (current.getID().equals(agrId)) {
            if ("2".equals(agrId) || "0".equals(agrId) || "16".equals(agrId)) {
                if (!agreementIds.contains("12")) {
                    agreementIds.add("12");
                }
            } else if ("7".equals(agrId)) {
                if (!agreementIds.contains("13")) {
                    agreementIds.add("13");
                }
            } else {
                if (!agreementIds.contains(agrId)) {
                    agreementIds.add(agrId);
                }
            }
        }
    }

    /**
     * A null list leaves everything unchanged. Only ids that pass isNoticeId are kept, without
     * duplicates, and the result is sorted with the manage order.
     */
    public void initManageAgreement(List<Agreement> returnedAgreeList,
            SiteCountryInfo siteInfo, SafeBundle bundle) {
        if (returnedAgreeList != null) {
            ArrayList<String> agreementIds = new ArrayList<String>();
            for (Agreement agreement : returnedAgreeList) {
                String agreementId = agreement.getId();
                if (!TextUtils.isEmpty(agreementId) && SiteCountryDataManager.getInstance().
                        isNoticeId(agreementId)) {
                    if (!agreementIds.contains(agreementId)) {
                        agreementIds.add(agreementId);
                    }
                }
            }
            Collections.sort(agreementIds, manageComparator);
            // Every "10" agreement in the input sets the advert flag, so the last one wins.
            // "ignore" clears it and any other status sets it, unless the bundle marks a
            // configuration change.
            for (Agreement agreement : returnedAgreeList) {
                if ("10".equals(agreement.getId())
                        && !bundle.getBoolean("keyIsFromCfgChange", false)) {
                    if ("ignore"
                            .equalsIgnoreCase(agreement.getAgreeStatus())) {
                        setAdvertChecked(false);
                    } else {
                        setAdvertChecked(true);
                    }
                }
            }
            initAgreeContent(agreementIds, siteInfo, bundle);
        }
    }

    /**
     * The three init paths all end here, and the old entries are discarded.
     */
    private void initAgreeContent(ArrayList<String> agreementIds,
            SiteCountryInfo siteInfo, SafeBundle bundle) {
        // Must run before clearAgreeList. The snapshot is read from the old list, and
        // setAdvertNoticeIdSignInfo reuses it after a configuration change.
        mAdvertSignInfo = getAdvertSignInfo();
        clearAgreeList();
        for (String agreementId : agreementIds) {
            setAgreementDetail(agreementId, siteInfo, bundle);
        }
    }

    public boolean isFirstLogin() {
        return mIsFirstLogin;
    }

    /**
     * One display entry. It is saved with the instance state, and only the outer class can create
     * it or use its private accessors.
     */
    public static class AgreementDetail implements Serializable {
        /**
         * Fixed so that a saved entry can still be read back after the class changes.
         */
        private static final long serialVersionUID = 3003298848811122118L;

        private String mAgreementCollectionInfo;

        private String mAgreementFirst;

        private String mAgreementPersonalInfo;

        private String mAgreementDeviceInfo;

        private String mAgreementTransferInfo;

        private String mAgreementBrowserInfo;

        private String mAgreementPublicInfo;

        private String mAgreementApproveInfo;

        private String mAgreementSignInfo;

        private boolean mIsAgree = false;

        private String mAgreementSigningTime;

        private String mAgreemnetId;

        private boolean mIsShowSignTime;

        /**
         * Private so that only the outer class can create entries.
         */
        private AgreementDetail() {
        }

        private String getAgreementCollectionInfo() {
            return mAgreementCollectionInfo;
        }

        private void setAgreementCollectionInfo(String agreementCollectionInfo) {
            mAgreementCollectionInfo = agreementCollectionInfo;
        }

        private String getAgreementFirst() {
            return mAgreementFirst;
        }

        private void setAgreementFirst(String agreementFirst) {
            mAgreementFirst = agreementFirst;
        }

        private String getAgreementPersonalInfo() {
            return mAgreementPersonalInfo;
        }

        private void setAgreementPersonalInfo(String agreementPersonalInfo) {
            mAgreementPersonalInfo = agreementPersonalInfo;
        }

        private String getAgreementDeviceInfo() {
            return mAgreementDeviceInfo;
        }

        private void setAgreementDeviceInfo(String agreementDeviceInfo) {
            mAgreementDeviceInfo = agreementDeviceInfo;
        }

        private String getAgreementTransferInfo() {
            return mAgreementTransferInfo;
        }

        private void setAgreementTransferInfo(String agreementTransferInfo) {
            mAgreementTransferInfo = agreementTransferInfo;
        }

        private String getAgreementBrowserInfo() {
            return mAgreementBrowserInfo;
        }

        private void setAgreementBrowserInfo(String agreementBrowserInfo) {
            mAgreementBrowserInfo = agreementBrowserInfo;
        }

        private String getAgreementPublicInfo() {
            return mAgreementPublicInfo;
        }

        private void setAgreementPublicInfo(String agreementPublicInfo) {
            mAgreementPublicInfo = agreementPublicInfo;
        }

        private String getAgreementApproveInfo() {
            return mAgreementApproveInfo;
        }

        private void setAgreementApproveInfo(String agreementApproveInfo) {
            mAgreementApproveInfo = agreementApproveInfo;
        }

        private String getAgreementSignInfo() {
            return mAgreementSignInfo;
        }

        private void setAgreementSignInfo(String agreementSignInfo) {
            mAgreementSignInfo = agreementSignInfo;
        }

        private boolean isAgree() {
            return mIsAgree;
        }

        private void setAgree(boolean isAgree) {
            mIsAgree = isAgree;
        }

        public String getAgreementSigningTime() {
            return mAgreementSigningTime;
        }

        private void setAgreementSigningTime(String agreementSigningTime) {
            mAgreementSigningTime = agreementSigningTime;
        }

        public String getAgreemnetId() {
            return mAgreemnetId;
        }

        private void setAgreemnetId(String agreemnetId) {
            mAgreemnetId = agreemnetId;
        }

        private boolean isShowSignTime() {
            return mIsShowSignTime;
        }

        private void setShowSignTime(boolean isShowSignTime) {
            mIsShowSignTime = isShowSignTime;
        }
    }
}
