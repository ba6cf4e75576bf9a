package com.hihonor.hnid.europe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ixdario.fido.asmapi.AgreementPrefs;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementListInfo;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AgreementMemCache {
    private static final String TAG = "AgreementMemCache";
    public static AgreementMemCache instance;
    // Orders agreement ids when the advert agreement ("10") has been removed from the list
    public static Comparator<String> legacyOrderComparator = new Comparator<String>() {
        @Override
        public int compare(String str, String str2) {
            // Puts "13" ahead of "12", and "12" ahead of any other id. For example, ["11", "12",
            // "13"] sorts to ["13", "12", "11"].
            if ("13".equals(str2)) {
                return 1;
            }
            return ("13".equals(str) || !"12".equals(str2)) ? -1 : 1;
        }
    };
    // Orders notice agreement ids collected from the user's signed agreements
    public static Comparator<String> idOrderComparator = new Comparator<String>() {
        @Override
        public int compare(String str, String str2) {
            // Ranks the four ids as "12", "13", "11", "10". For example, ["10", "11", "13", "12"]
            // sorts to ["12", "13", "11", "10"].
            if ("12".equals(str2)) {
                return 1;
            }
            if (!"11".equals(str) || !"13".equals(str2)) {
                return (!"10".equals(str) || "10".equals(str2)) ? -1 : 1;
            }
            return 1;
        }
    };
    public String mAgreementMode = "3";
    public int mPosition = 0;
    public boolean isAgreed = false;
    public boolean isChecked = false;
    public String mCountryCode = "";
    public String mAgreementSignInfo = "";
    public boolean hasNewAgreement = false;
    public ArrayList<Agreement> mUserAgreementVersions = null;
    public List<AgreementVersion> mNewAgreementVersions = null;
    public List<AgreementDetail> details = new ArrayList();
    public List<String> noticeIds = new ArrayList();
    public boolean isUserAgreementValid = false;
    public boolean isUpdating = false;
    public Context context;

    public AgreementMemCache(Context context2) {
        // Stores the application context so the singleton does not keep an activity alive.
        this.context = context2.getApplicationContext();
    }

    public static AgreementMemCache getInstance(Context context2) {
        AgreementMemCache agreementMemCache;
        // Creation is synchronized so concurrent first calls share one instance. The context
        // passed on later calls is ignored.
        synchronized (AgreementMemCache.class) {
            if (instance == null) {
                instance = new AgreementMemCache(context2);
            }
            agreementMemCache = instance;
        }
        return agreementMemCache;
    }

    public String getAgreementMode() {
        return this.mAgreementMode;
    }

    public void setAgreementMode(String str) {
        this.mAgreementMode = str;
    }

    public void addDetail(AgreementDetail agreementDetail) {
        this.details.add(agreementDetail);
    }

    public List<String> getNoticeIds() {
        return this.noticeIds;
    }

    public void addNoticeId(String str) {
        this.noticeIds.add(str);
    }

    public void clearNoticeIds() {
        this.noticeIds.clear();
    }

    public void clearDetails() {
        this.details.clear();
    }

    public AgreementVersion[] buildVersionArray(List<AgreementVersion> list, String str) {
        AgreementVersion[] agreementVersionArr;
        // A null list gives null rather than an empty array. Each kept version has its site
        // overwritten with the resolved code.
        if (list != null) {
            List<AgreementVersion> filterValidCommonAgrs = AgreementVersion.filterValidCommonAgrs(list);
            String resolveCountryCode = resolveCountryCode(str);
            agreementVersionArr = new AgreementVersion[filterValidCommonAgrs.size()];
            int i = 0;
            for (AgreementVersion agreementVersion : filterValidCommonAgrs) {
                agreementVersion.setSite(resolveCountryCode);
                agreementVersionArr[i] = agreementVersion;
                i++;
            }
        } else {
            agreementVersionArr = null;
        }
        return agreementVersionArr;
    }

    public List<AgreementVersion> getNewAgreementVersions() {
        return this.mNewAgreementVersions;
    }

    public void initAgreement(List<Agreement> list, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (Agreement agreement : list) {
                String id = agreement.getId();
                // Keeps only non-empty ids that the site manager treats as notice ids, each once,
                // so duplicates in the input give a single detail.
                if (!TextUtils.isEmpty(id) && SiteCountryDataManager.getInstance().isNoticeId(id) && !arrayList.contains(id)) {
                    arrayList.add(id);
                }
            }
            Collections.sort(arrayList, idOrderComparator);
            for (Agreement agreement2 : list) {
                // When the bundle flags a configuration change, the isAgreed value already held is
                // kept. Otherwise, any status other than "ignore" (case-insensitive), including
                // null, counts as agreed. If "10" appears more than once, the last entry wins.
                if ("10".equals(agreement2.getId()) && !safeBundle.getBoolean("keyIsFromCfgChange", false)) {
                    if ("ignore".equalsIgnoreCase(agreement2.getAgreeStatus())) {
                        setAgreed(false);
                    } else {
                        setAgreed(true);
                    }
                }
            }
            rebuildDetails(arrayList, siteCountryInfo, safeBundle);
        }
    }

    public void initAgreementList(List<AgreementListInfo> list, boolean z, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return;
        }
        for (AgreementListInfo agreementListInfo : list) {
            if ("notice".equalsIgnoreCase(agreementListInfo.getType())) {
                String id = agreementListInfo.getID();
                if (!arrayList.contains(id)) {
                    arrayList.add(id);
                }
            }
            // Same configuration-change rule as initAgreement. Only a checked value of exactly "1"
            // counts as agreed.
            if ("10".equalsIgnoreCase(agreementListInfo.getID()) && !safeBundle.getBoolean("keyIsFromCfgChange", false)) {
                if ("1".equals(agreementListInfo.getChecked())) {
                    setAgreed(true);
                } else {
                    setAgreed(false);
                }
            }
        }
        // "13" is dropped unless z is true. This happens before the sort, so it never takes part
        // in ordering.
        if (!z && arrayList.contains("13")) {
            arrayList.remove("13");
        }
        if (arrayList.contains("10")) {
            arrayList.remove("10");
            // Sorting happens only when "10" was present. Without it, the ids keep the order of
            // the input list.
            Collections.sort(arrayList, legacyOrderComparator);
        }
        rebuildDetails(arrayList, siteCountryInfo, safeBundle);
    }

    // Maps agreement version ids to the displayed agreement ids ("2", "0", "16" -> "12"; "7" -> "13")
    public final void collectAgreementId(ArrayList<String> arrayList, AgreementListInfo agreementListInfo, String str) {
        // Adds nothing unless the list entry's id equals str. Only versions present in both lists
        // become ids, and each displayed id is added once.
        if (agreementListInfo.getID().equals(str)) {
            if ("2".equals(str) || "0".equals(str) || "16".equals(str)) {
                if (!arrayList.contains("12")) {
                    arrayList.add("12");
                    return;
                }
                return;
            } else if ("7".equals(str)) {
                if (!arrayList.contains("13")) {
                    arrayList.add("13");
                    return;
                }
                return;
            } else if (!arrayList.contains(str)) {
                arrayList.add(str);
            }
        }
    }

    /**
     * Captures the advert sign text before clearDetails empties the list. getAdvertSignInfo reads
     * the old details, so swapping these two steps would always store "". setAdvertSignInfo reuses
     * this value after a configuration change.
     */
    public final void rebuildDetails(ArrayList<String> arrayList, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        this.mAgreementSignInfo = getAdvertSignInfo();
        clearDetails();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            addAgreementDetail(it.next(), siteCountryInfo, safeBundle);
        }
    }

    public void initUpdateAgreements(List<AgreementListInfo> list, String str, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        LogX.i(TAG, "initUpdateAgreement", true);
        // Only null is rejected here; str is not otherwise read. list must be non-null once new
        // versions exist, because it is iterated.
        if (str != null) {
            this.mNewAgreementVersions = safeBundle.getParcelableArrayList("new_agrs");
            // An absent or empty "new_agrs" list returns here. Details, mUserAgreementVersions and
            // isUserAgreementValid stay as they were.
            if (this.mNewAgreementVersions == null || this.mNewAgreementVersions.isEmpty()) {
                LogX.i(TAG, "UpdateAgreement is empty", true);
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            for (AgreementListInfo agreementListInfo : list) {
                for (AgreementVersion agreementVersion : this.mNewAgreementVersions) {
                    collectAgreementId(arrayList, agreementListInfo, agreementVersion.getId());
                }
            }
            if (arrayList.contains("10") && !safeBundle.getBoolean("keyIsFromCfgChange", false)) {
                String string = safeBundle.getString("keyAdvertAgreeStatus");
                // An empty or missing "keyAdvertAgreeStatus" leaves isAgreed unchanged.
                if (!TextUtils.isEmpty(string)) {
                    if ("ignore".equalsIgnoreCase(string)) {
                        setAgreed(false);
                    } else {
                        setAgreed(true);
                    }
                }
            }
            this.mUserAgreementVersions = safeBundle.getParcelableArrayList("useragrs");
            this.isUserAgreementValid = AgreementPrefs.isAgeAgreementMissing(this.mUserAgreementVersions);
            rebuildDetails(arrayList, siteCountryInfo, safeBundle);
        }
    }

    public boolean isAgreed() {
        return this.isAgreed;
    }

    public boolean isAgreedState() {
        return this.isAgreed;
    }

    /**
     * The index-based accessors follow the order of details. They throw IndexOutOfBoundsException
     * for an index outside 0 to getDetailCount() - 1.
     */
    public boolean isAgreeAt(int i) {
        return this.details.get(i).isAgree();
    }

    public String getAdvertSignInfo() {
        for (AgreementDetail agreementDetail : this.details) {
            if ("10".equals(agreementDetail.getAgreemnetId())) {
                return agreementDetail.getSignInfo();
            }
        }
        return "";
    }

    public final void setAdvertSignInfo(AgreementDetail agreementDetail, SafeBundle safeBundle, String str) {
        // Advert sign text is shown only in mode "3" while agreed. On a configuration change it
        // comes from the value saved by rebuildDetails, not from the newly formatted time.
        if (!"3".equals(this.mAgreementMode) || !isAgreedState()) {
            agreementDetail.setSignInfo("");
        } else if (!safeBundle.getBoolean("keyIsFromCfgChange", false)) {
            agreementDetail.setSignInfo(str);
        } else {
            agreementDetail.setSignInfo(this.mAgreementSignInfo);
        }
    }

    public boolean isUserAgreementValid() {
        return this.isUserAgreementValid;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public List<AgreementDetail> getDetails() {
        return this.details;
    }

    public int getDetailCount() {
        return this.details.size();
    }

    public String getAgreementId(int i) {
        return this.details.get(i).getAgreemnetId();
    }

    public AgreementDetail getDetail(int i) {
        return this.details.get(i);
    }

    public String getApproveInfo(int i) {
        return this.details.get(i).getApproveInfo();
    }

    public String getBrowserInfo(int i) {
        return this.details.get(i).getBrowserInfo();
    }

    public String getCollectionInfo(int i) {
        return this.details.get(i).getCollectionInfo();
    }

    public String getDeviceInfo(int i) {
        return this.details.get(i).getDeviceInfo();
    }

    public String getFirstInfo(int i) {
        return this.details.get(i).getFirstInfo();
    }

    public String getPersonalInfo(int i) {
        return this.details.get(i).getPersonalInfo();
    }

    public String getPublicInfo(int i) {
        return this.details.get(i).getPublicInfo();
    }

    public String getSignInfo(int i) {
        return this.details.get(i).getSignInfo();
    }

    public String getTransferInfo(int i) {
        return this.details.get(i).getTransferInfo();
    }

    public void setAgreeAt(int i, boolean z) {
        this.details.get(i).setAgree(z);
    }

    public void setShowSignTimeAt(int i, boolean z) {
        this.details.get(i).setShowSignTime(z);
    }

    public void setSigningTimeAt(int i, String str) {
        this.details.get(i).setSigningTime(str);
    }

    public void setSignInfoAt(int i, String str) {
        this.details.get(i).setSignInfo(str);
    }

    public void setHasNewAgreement(boolean z) {
        this.hasNewAgreement = z;
    }

    public void setAgreed(boolean z) {
        this.isAgreed = z;
    }

    public void setChecked(boolean z) {
        this.isChecked = z;
    }

    public void setCountryCode(String str) {
        this.mCountryCode = str;
    }

    public void setPosition(int i) {
        this.mPosition = i;
    }

    public String getCountryCode() {
        return this.mCountryCode;
    }

    public int getPosition() {
        return this.mPosition;
    }

    /**
     * Whether an agreement request of the manage screen is still being answered.
     */
    public boolean isShowing() {
        return this.isUpdating;
    }

    public void setUpdating(boolean updating) {
        this.isUpdating = updating;
    }

    public void restoreState(Bundle bundle) {
        LogX.i(TAG, "savedInstanceState have value", true);
        if (bundle != null) {
            List list = (List) bundle.getSerializable("savedata");
            if (list != null) {
                int size = list.size();
                List<AgreementDetail> details2 = getDetails();
                if (details2 != null) {
                    int size2 = details2.size();
                    // Saved flags are matched to details by position, so they are applied only
                    // when both lists have the same size. Otherwise the freshly built values stay.
                    // Only the agree flag, the show-time flag and the signing time come back; the
                    // texts are rebuilt.
                    if (size2 == size) {
                        for (int i = 0; i < size2; i++) {
                            setAgreeAt(i, ((AgreementDetail) list.get(i)).isAgree());
                            setShowSignTimeAt(i, ((AgreementDetail) list.get(i)).isShowSignTime());
                            setSigningTimeAt(i, ((AgreementDetail) list.get(i)).getAgreementSigningTime());
                        }
                        return;
                    }
                    LogX.i(TAG, "mAgreeSize not equal  instanceSize", true);
                }
            }
        }
    }

    public void saveState(Bundle bundle) {
        List<AgreementDetail> details2 = getDetails();
        if (details2 != null) {
            // AgreementDetail must stay Serializable for this call. Its serialVersionUID must stay
            // the same for saved state to be read back.
            bundle.putSerializable("savedata", (Serializable) details2);
        }
    }

    // False only when there are no new versions or the single new version is the advert agreement
    public boolean hasNonAdvertAgreement() {
        List<AgreementVersion> list = this.mNewAgreementVersions;
        if (list == null) {
            return false;
        }
        return 1 != list.size() || !"10".equals(this.mNewAgreementVersions.get(0).getId());
    }

    public boolean hasNewAgreement() {
        return this.hasNewAgreement;
    }

    public void fillAgreementDetail(Context context2, AgreementDetail agreementDetail, String str, SafeBundle safeBundle) {
        // A non-empty update time for this id marks the detail as agreed and shows the time. The
        // raw time is kept as the signing time, while the formatted text goes into the info
        // fields.
        String initAgreementUpdateTime = Agreement.initAgreementUpdateTime(safeBundle.getParcelableArrayList("useragrs"), str);
        if (!TextUtils.isEmpty(initAgreementUpdateTime)) {
            agreementDetail.setAgree(true);
            agreementDetail.setShowSignTime(true);
            agreementDetail.setSigningTime(initAgreementUpdateTime);
            initAgreementUpdateTime = formatSigningTime(context2, initAgreementUpdateTime, str);
        } else {
            agreementDetail.setAgree(false);
            agreementDetail.setShowSignTime(false);
            initAgreementUpdateTime = "";
        }
        // "12" uses approve info, and the advert "10" uses its own sign-info rules. All other ids
        // use plain sign info.
        if ("12".equals(str)) {
            fillApproveInfo(context2, agreementDetail, initAgreementUpdateTime);
        } else if ("10".equals(str)) {
            setAdvertSignInfo(agreementDetail, safeBundle, initAgreementUpdateTime);
        } else {
            fillSignInfo(agreementDetail, initAgreementUpdateTime);
        }
    }

    public void addAgreementDetail(String str, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        AgreementDetail agreementDetail = new AgreementDetail();
        // Ids other than "12", "13", "11" and "10" return without adding a detail. As a result,
        // getDetailCount can be smaller than the number of ids passed to rebuildDetails.
        if ("12".equals(str)) {
            agreementDetail.setAgreementId("12");
            fillAgreement12Content(this.context, agreementDetail, str, safeBundle);
        } else if ("13".equals(str)) {
            agreementDetail.setAgreementId("13");
            agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_agreement_parent_outline_zj, this.context.getString(R.string.CS_hnid_parent_agree)));
        } else if ("11".equals(str)) {
            agreementDetail.setAgreementId("11");
            agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_europe_agreement_page2_2));
        } else if ("10".equals(str)) {
            agreementDetail.setAgreementId("10");
        } else {
            return;
        }
        fillAgreementDetail(this.context, agreementDetail, str, safeBundle);
        addDetail(agreementDetail);
    }

    public String formatSigningTime(Context context2, String str, String str2) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // Parses in the default locale and time zone, and parse ignores any text after the
        // seconds. Flag 20 is FORMAT_SHOW_DATE | FORMAT_SHOW_YEAR, so only the date with year is
        // shown. Returns null for null, empty or unparsable input.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            String formatDateTime = DateUtils.formatDateTime(context2, simpleDateFormat.parse(str).getTime(), 20);
            // Id "12" wraps the date in a longer sentence. Its wording depends on the layout for
            // the current country code.
            if ("12".equals(str2)) {
                String countryCode = getCountryCode();
                if (SiteCountryDataManager.isLayoutID1(countryCode, SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode))) {
                    return context2.getString(R.string.hnid_china_agreement_sign_time, formatDateTime, context2.getString(R.string.hnid_user_agreement_zj));
                }
                return context2.getString(R.string.hnid_agreement_sign_time, formatDateTime, context2.getString(R.string.hnid_user_agreement_zj), BaseUtil.getBrandString(context2, R.string.CS_agreement_honor_id_privacy2_zj));
            }
            return context2.getString(R.string.CS_agreement_signing_time_new, formatDateTime);
        } catch (ParseException unused) {
            return null;
        }
    }

    // Builds "<prefix>-<lowercase country code>", falling back to the account's country or "all"
    public final String resolveCountryCode(String str) {
        HnAccount hnAccount;
        // Example: prefix "p" with mCountryCode "DE" gives "p-de". With no country code and no
        // account it gives "p-all", and an account with an empty ISO code also falls back to
        // "all". The cached account is preferred over getHnAccount.
        String str2 = this.mCountryCode;
        if (TextUtils.isEmpty(str2)) {
            HnAccount cachedHnAccount = HnIDMemCache.getInstance(this.context).getCachedHnAccount();
            if (cachedHnAccount != null) {
                hnAccount = cachedHnAccount;
            } else {
                hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
            }
            if (hnAccount == null) {
                str2 = "all";
            } else {
                str2 = hnAccount.getIsoCountryCode();
            }
        }
        return str + "-" + (!TextUtils.isEmpty(str2) ? str2 : "all").toLowerCase(Locale.ROOT);
    }

    public final void fillAgreement12Content(Context context2, AgreementDetail agreementDetail, String str, SafeBundle safeBundle) {
        if ("12".equals(str)) {
            String countryCode = safeBundle.getString("countryIsoCode", "");
            int siteID = safeBundle.getInt("siteId");
            // Country and site come from the bundle here, while formatSigningTime and
            // fillApproveInfo derive the site from mCountryCode. Layout 1 numbers items 1, 3 and 4
            // and fills the public and browser texts. Other layouts leave those two empty and do
            // not number the transfer text.
            if (SiteCountryDataManager.isLayoutID1(countryCode, siteID)) {
                agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_string_number_content, 1, this.context.getString(R.string.hnid_agreement_base_outline_permission_china)));
                agreementDetail.setPersonalInfo(context2.getString(R.string.hnid_string_agreement_base_personal_info_china));
                agreementDetail.setDeviceInfo(context2.getString(R.string.hnid_string_agreement_base_device_info_china));
                agreementDetail.setTransferInfo(this.context.getString(R.string.hnid_string_number_content, 3, this.context.getString(R.string.hnid_agreement_base_transfer_info_china)));
                agreementDetail.setPublicInfo(this.context.getString(R.string.hnid_string_number_content, 4, this.context.getString(R.string.hnid_agreement_base_public_info_zj)));
                agreementDetail.setBrowserInfo(this.context.getString(R.string.hnid_agreement_base_browser_info));
            } else {
                agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_string_number_content, 1, this.context.getString(R.string.hnid_agreement_base_outline_permission)));
                agreementDetail.setPersonalInfo(context2.getString(R.string.hnid_string_agreement_base_personal_info_other));
                agreementDetail.setDeviceInfo(context2.getString(R.string.hnid_string_agreement_base_device_info_other));
                agreementDetail.setTransferInfo(BaseUtil.getBrandString(context2, R.string.hnid_agreement_base_transfer_info_zj));
                agreementDetail.setPublicInfo("");
                agreementDetail.setBrowserInfo("");
            }
            // The collection text is item 2 in both layouts.
            agreementDetail.setCollectionInfo(this.context.getString(R.string.hnid_string_number_content, 2, BaseUtil.getBrandString(context2, R.string.hnid_agreement_base_outline_first_new_zj)));
        }
    }

    public final void fillApproveInfo(Context context2, AgreementDetail agreementDetail, String str) {
        // In mode "3" the approve text is the formatted signing time, or "" when there is none.
        // Other modes show a fixed summary chosen by layout.
        if ("3".equals(this.mAgreementMode)) {
            if (!TextUtils.isEmpty(str)) {
                agreementDetail.setApproveInfo(str);
            } else {
                agreementDetail.setApproveInfo("");
            }
        } else {
            String countryCode2 = getCountryCode();
            if (SiteCountryDataManager.isLayoutID1(countryCode2, SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode2))) {
                agreementDetail.setApproveInfo(context2.getString(R.string.hnid_china_agreement_summary_3, context2.getString(R.string.hnid_user_agreement_zj)));
            } else {
                agreementDetail.setApproveInfo(context2.getString(R.string.hnid_agreement_base_approve_info, context2.getString(R.string.hnid_user_agreement_zj), BaseUtil.getBrandString(context2, R.string.CS_agreement_honor_id_privacy2_zj)));
            }
        }
    }

    public final void fillSignInfo(AgreementDetail agreementDetail, String str) {
        // Sign text is kept only in mode "3" and only when a signing time exists.
        if (!"3".equals(this.mAgreementMode) || TextUtils.isEmpty(str)) {
            agreementDetail.setSignInfo("");
        } else {
            agreementDetail.setSignInfo(str);
        }
    }

    /**
     * One displayed agreement entry. Instances are created only inside AgreementMemCache and are
     * written to saved state by saveState.
     */
    public static class AgreementDetail implements Serializable {
        private static final long serialVersionUID = 3003298848811122118L;
        private String mAgreementApproveInfo;
        private String mAgreementBrowserInfo;
        private String mAgreementCollectionInfo;
        private String mAgreementDeviceInfo;
        private String mAgreementFirst;
        private String mAgreementPersonalInfo;
        private String mAgreementPublicInfo;
        private String mAgreementSignInfo;
        private String mAgreementSigningTime;
        private String mAgreementTransferInfo;
        private String mAgreemnetId;
        private boolean mIsAgree = false;
        private boolean mIsShowSignTime;

        private AgreementDetail() {
        }

        public String getAgreemnetId() {
            return this.mAgreemnetId;
        }

        public final void setAgreementId(String str) {
            this.mAgreemnetId = str;
        }

        public final boolean isAgree() {
            return this.mIsAgree;
        }

        public final void setAgree(boolean z) {
            this.mIsAgree = z;
        }

        public final boolean isShowSignTime() {
            return this.mIsShowSignTime;
        }

        public final void setShowSignTime(boolean z) {
            this.mIsShowSignTime = z;
        }

        public final String getFirstInfo() {
            return this.mAgreementFirst;
        }

        public final void setFirstInfo(String str) {
            this.mAgreementFirst = str;
        }

        public final String getPersonalInfo() {
            return this.mAgreementPersonalInfo;
        }

        public final void setPersonalInfo(String str) {
            this.mAgreementPersonalInfo = str;
        }

        public final String getDeviceInfo() {
            return this.mAgreementDeviceInfo;
        }

        public final void setDeviceInfo(String str) {
            this.mAgreementDeviceInfo = str;
        }

        public final String getTransferInfo() {
            return this.mAgreementTransferInfo;
        }

        public final void setTransferInfo(String str) {
            this.mAgreementTransferInfo = str;
        }

        public final String getPublicInfo() {
            return this.mAgreementPublicInfo;
        }

        public final void setPublicInfo(String str) {
            this.mAgreementPublicInfo = str;
        }

        public final void setBrowserInfo(String str) {
            this.mAgreementBrowserInfo = str;
        }

        public final String getCollectionInfo() {
            return this.mAgreementCollectionInfo;
        }

        public final void setCollectionInfo(String str) {
            this.mAgreementCollectionInfo = str;
        }

        public final String getBrowserInfo() {
            return this.mAgreementBrowserInfo;
        }

        public final String getApproveInfo() {
            return this.mAgreementApproveInfo;
        }

        public final void setApproveInfo(String str) {
            this.mAgreementApproveInfo = str;
        }

        public final String getSignInfo() {
            return this.mAgreementSignInfo;
        }

        public final void setSignInfo(String str) {
            this.mAgreementSignInfo = str;
        }

        public String getAgreementSigningTime() {
            return this.mAgreementSigningTime;
        }

        public final void setSigningTime(String str) {
            this.mAgreementSigningTime = str;
        }
    }
}
