/*
 * Keeps one process-wide, mutable cache of the agreement screen: an ordered list of
 * AgreementDetail rows, plus the consent flag for agreement "10", the agreement mode and the
 * country code. One of three init methods turns server or bundle data into a list of ids and sets
 * the "10" consent when that id is seen. It then passes the ids to rebuildDetails, which recreates
 * every row through addAgreementDetail, fillAgreementDetail and the fill helpers that pick
 * resource text and sign times. The mode and country code must be set before an init call, because
 * row text is computed from them while rows are built. Callers then read and change rows by index,
 * and saveState and restoreState carry the per-row flags across a recreated screen.
 */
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
    /**
     * Shared instance, created lazily by getInstance; it is public and not final, so any
     * assignment here replaces the cache that every caller sees.
     */
    public static AgreementMemCache instance;
    // Orders agreement ids when the advert agreement ("10") has been removed from the list
    public static Comparator<String> legacyOrderComparator = new Comparator<String>() {
        // For distinct ids among "11", "12" and "13" this yields the order 13, 12, 11. For
        // example, compare("12", "11") returns -1 and compare("11", "12") returns 1.
        @Override
        public int compare(String firstId, String secondId) {
            if ("13".equals(secondId)) {
                return 1;
            }
            return ("13".equals(firstId) || !"12".equals(secondId)) ? -1 : 1;
        }
    };
    // Orders notice agreement ids collected from the user's signed agreements
    public static Comparator<String> idOrderComparator = new Comparator<String>() {
        // For distinct ids among "10" to "13" the result is 12, 13, 11, 10. For example,
        // compare("10", "12") returns 1 at the first test, compare("11", "13") returns 1 at the
        // last return, and compare("11", "10") returns -1 from the inner test.
        @Override
        public int compare(String firstId, String secondId) {
            if ("12".equals(secondId)) {
                return 1;
            }
            if (!"11".equals(firstId) || !"13".equals(secondId)) {
                return (!"10".equals(firstId) || "10".equals(secondId)) ? -1 : 1;
            }
            return 1;
        }
    };
    /**
     * Mode "3" is the only value the fill helpers test. With it, sign and approve info show the
     * formatted sign time; otherwise sign info is blank and row "12" gets a summary text. Set it
     * before an init call, because rows read it while they are built.
     */
    public String mAgreementMode = "3";
    public int mPosition = 0;
    /**
     * Consent for agreement "10". The init methods set it unless the bundle marks a configuration
     * change, and setAdvertSignInfo reads it while rows are built.
     */
    public boolean isAgreed = false;
    public boolean isChecked = false;
    /**
     * When empty, resolveCountryCode falls back to the account's country. formatSigningTime and
     * fillApproveInfo use it as it is to choose the layout.
     */
    public String mCountryCode = "";
    /**
     * Sign info of the "10" row, saved by rebuildDetails before the rows are cleared, so that
     * setAdvertSignInfo can reuse it on a configuration change.
     */
    public String mAgreementSignInfo = "";
    public boolean hasNewAgreement = false;
    /**
     * Within this class, set only by initUpdateAgreements, from the bundle key "useragrs".
     */
    public ArrayList<Agreement> mUserAgreementVersions = null;
    /**
     * Taken from the bundle key "new_agrs"; it stays null until initUpdateAgreements runs with
     * non-null argFlags.
     */
    public List<AgreementVersion> mNewAgreementVersions = null;
    /**
     * Rows in display order. Every index-based accessor below reads this list, so an index must
     * lie in [0, getDetailCount()).
     */
    public List<AgreementDetail> details = new ArrayList();
    /**
     * Changed only through addNoticeId and clearNoticeIds and returned by getNoticeIds; nothing
     * else in the class uses it.
     */
    public List<String> noticeIds = new ArrayList();
    /**
     * Holds the result of AgreementPrefs.isAgeAgreementMissing for the "useragrs" list, as set in
     * initUpdateAgreements.
     */
    public boolean isUserAgreementValid = false;
    /**
     * Returned by isShowing.
     */
    public boolean isUpdating = false;
    public Context context;

    /**
     * Keeps the application context rather than the caller's, since this instance lives as long as
     * the static field.
     */
    public AgreementMemCache(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept; later calls return the same object, whatever
     * context they pass.
     */
    public static AgreementMemCache getInstance(Context context) {
        AgreementMemCache agreementMemCache;
        synchronized (AgreementMemCache.class) {
            if (instance == null) {
                instance = new AgreementMemCache(context);
            }
            agreementMemCache = instance;
        }
        return agreementMemCache;
    }

    public String getAgreementMode() {
        return this.mAgreementMode;
    }

    public void setAgreementMode(String mode) {
        this.mAgreementMode = mode;
    }

    public void addDetail(AgreementDetail agreementDetail) {
        this.details.add(agreementDetail);
    }

    public List<String> getNoticeIds() {
        return this.noticeIds;
    }

    public void addNoticeId(String noticeId) {
        this.noticeIds.add(noticeId);
    }

    public void clearNoticeIds() {
        this.noticeIds.clear();
    }

    public void clearDetails() {
        this.details.clear();
    }

    /**
     * Returns null for null input. Otherwise it returns an array of the versions that
     * filterValidCommonAgrs keeps, each given the same site string, set in place on the returned
     * objects. For example, siteId "1" with country code "DE" gives every element the site "1-de".
     */
    public AgreementVersion[] buildVersionArray(List<AgreementVersion> versions, String siteId) {
        AgreementVersion[] agreementVersionArr;
        if (versions != null) {
            List<AgreementVersion> validVersions = AgreementVersion.filterValidCommonAgrs(versions);
            String site = resolveCountryCode(siteId);
            agreementVersionArr = new AgreementVersion[validVersions.size()];
            int i = 0;
            for (AgreementVersion agreementVersion : validVersions) {
                agreementVersion.setSite(site);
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

    /**
     * Does nothing for a null list, so the current rows stay. Notice ids are gathered without
     * empties or duplicates and then ordered by idOrderComparator, so notice ids "10", "11", "12"
     * become rows 12, 11, 10.
     */
    public void initAgreement(List<Agreement> agreements, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        if (agreements != null) {
            ArrayList ids = new ArrayList();
            for (Agreement agreement : agreements) {
                String id = agreement.getId();
                if (!TextUtils.isEmpty(id) && SiteCountryDataManager.getInstance().isNoticeId(id) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
            Collections.sort(ids, idOrderComparator);
            // Consent is set before rebuildDetails because setAdvertSignInfo reads it while
            // filling the "10" row. Any status other than "ignore" (in any case) counts as agreed,
            // and a configuration change keeps the current flag.
            for (Agreement agreement : agreements) {
                if ("10".equals(agreement.getId()) && !safeBundle.getBoolean("keyIsFromCfgChange", false)) {
                    if ("ignore".equalsIgnoreCase(agreement.getAgreeStatus())) {
                        setAgreed(false);
                    } else {
                        setAgreed(true);
                    }
                }
            }
            rebuildDetails(ids, siteCountryInfo, safeBundle);
        }
    }

    /**
     * A null list returns before anything changes. Ids of type "notice" are kept in first-seen
     * order without duplicates, and the checked flag "1" on id "10" sets consent.
     */
    public void initAgreementList(List<AgreementListInfo> agreementList, boolean isChildRegister, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        ArrayList ids = new ArrayList();
        if (agreementList == null) {
            return;
        }
        for (AgreementListInfo agreementListInfo : agreementList) {
            if ("notice".equalsIgnoreCase(agreementListInfo.getType())) {
                String id = agreementListInfo.getID();
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            if ("10".equalsIgnoreCase(agreementListInfo.getID()) && !safeBundle.getBoolean("keyIsFromCfgChange", false)) {
                if ("1".equals(agreementListInfo.getChecked())) {
                    setAgreed(true);
                } else {
                    setAgreed(false);
                }
            }
        }
        // "13" is dropped unless isChildRegister is true. This happens before the sort, so it never takes part
        // in ordering.
        if (!isChildRegister && ids.contains("13")) {
            ids.remove("13");
        }
        // Sorting runs only when "10" is present, and "10" itself is dropped, so it never gets a
        // row here. For example, [12, 10, 11] becomes [12, 11], while [11, 12] without "10" keeps
        // its order.
        if (ids.contains("10")) {
            ids.remove("10");
            Collections.sort(ids, legacyOrderComparator);
        }
        rebuildDetails(ids, siteCountryInfo, safeBundle);
    }

    // Maps agreement version ids to the displayed agreement ids ("2", "0", "16" -> "12"; "7" -> "13")
    public final void collectAgreementId(ArrayList<String> ids, AgreementListInfo agreementListInfo, String versionId) {
        // Adds nothing unless the list entry's id equals versionId. Only versions present in both lists
        // become ids, and each displayed id is added once.
        if (agreementListInfo.getID().equals(versionId)) {
            if ("2".equals(versionId) || "0".equals(versionId) || "16".equals(versionId)) {
                if (!ids.contains("12")) {
                    ids.add("12");
                    return;
                }
                return;
            } else if ("7".equals(versionId)) {
                if (!ids.contains("13")) {
                    ids.add("13");
                    return;
                }
                return;
            } else if (!ids.contains(versionId)) {
                ids.add(versionId);
            }
        }
    }

    /**
     * Reads the "10" row's sign info before clearDetails, because after clearing,
     * getAdvertSignInfo would return "". Rows are then appended in ids order. Ids that
     * addAgreementDetail has no builder for are skipped, so the row count can be smaller than
     * ids.size().
     */
    public final void rebuildDetails(ArrayList<String> ids, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        this.mAgreementSignInfo = getAdvertSignInfo();
        clearDetails();
        Iterator<String> it = ids.iterator();
        while (it.hasNext()) {
            addAgreementDetail(it.next(), siteCountryInfo, safeBundle);
        }
    }

    public void initUpdateAgreements(List<AgreementListInfo> agreementList, String argFlags, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        LogX.i(TAG, "initUpdateAgreement", true);
        // Only null is rejected here; argFlags is not otherwise read. agreementList must be non-null once new
        // versions exist, because it is iterated.
        if (argFlags != null) {
            // Stored even when empty. After the early return, hasNonAdvertAgreement therefore
            // reflects the new null or empty list, while the rows stay as they were.
            this.mNewAgreementVersions = safeBundle.getParcelableArrayList("new_agrs");
            if (this.mNewAgreementVersions == null || this.mNewAgreementVersions.isEmpty()) {
                LogX.i(TAG, "UpdateAgreement is empty", true);
                return;
            }
            ArrayList<String> ids = new ArrayList<>();
            // Every list entry is compared with every new version, so ids follow the order of
            // agreementList, and collectAgreementId removes repeats.
            for (AgreementListInfo agreementListInfo : agreementList) {
                for (AgreementVersion agreementVersion : this.mNewAgreementVersions) {
                    collectAgreementId(ids, agreementListInfo, agreementVersion.getId());
                }
            }
            if (ids.contains("10") && !safeBundle.getBoolean("keyIsFromCfgChange", false)) {
                // Consent changes only when the bundle holds a non-empty status: "ignore" in any
                // case clears it, and any other value sets it.
                String advertAgreeStatus = safeBundle.getString("keyAdvertAgreeStatus");
                if (!TextUtils.isEmpty(advertAgreeStatus)) {
                    if ("ignore".equalsIgnoreCase(advertAgreeStatus)) {
                        setAgreed(false);
                    } else {
                        setAgreed(true);
                    }
                }
            }
            // Read before rebuildDetails; the rows themselves take sign times from the same bundle
            // key in fillAgreementDetail.
            this.mUserAgreementVersions = safeBundle.getParcelableArrayList("useragrs");
            this.isUserAgreementValid = AgreementPrefs.isAgeAgreementMissing(this.mUserAgreementVersions);
            rebuildDetails(ids, siteCountryInfo, safeBundle);
        }
    }

    public boolean isAgreed() {
        return this.isAgreed;
    }

    public boolean isAgreedState() {
        return this.isAgreed;
    }

    public boolean isAgreeAt(int index) {
        return this.details.get(index).isAgree();
    }

    /**
     * Returns the sign info of the first row with id "10", or "" when there is no such row.
     */
    public String getAdvertSignInfo() {
        for (AgreementDetail agreementDetail : this.details) {
            if ("10".equals(agreementDetail.getAgreemnetId())) {
                return agreementDetail.getSignInfo();
            }
        }
        return "";
    }

    /**
     * Blank unless the mode is "3" and consent is set. On a fresh build the row takes signTime; on
     * a configuration change it reuses mAgreementSignInfo, the value rebuildDetails saved from the
     * row it replaced.
     */
    public final void setAdvertSignInfo(AgreementDetail agreementDetail, SafeBundle safeBundle, String signTime) {
        if (!"3".equals(this.mAgreementMode) || !isAgreedState()) {
            agreementDetail.setSignInfo("");
        } else if (!safeBundle.getBoolean("keyIsFromCfgChange", false)) {
            agreementDetail.setSignInfo(signTime);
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

    public String getAgreementId(int index) {
        return this.details.get(index).getAgreemnetId();
    }

    public AgreementDetail getDetail(int index) {
        return this.details.get(index);
    }

    public String getApproveInfo(int index) {
        return this.details.get(index).getApproveInfo();
    }

    public String getBrowserInfo(int index) {
        return this.details.get(index).getBrowserInfo();
    }

    public String getCollectionInfo(int index) {
        return this.details.get(index).getCollectionInfo();
    }

    public String getDeviceInfo(int index) {
        return this.details.get(index).getDeviceInfo();
    }

    public String getFirstInfo(int index) {
        return this.details.get(index).getFirstInfo();
    }

    public String getPersonalInfo(int index) {
        return this.details.get(index).getPersonalInfo();
    }

    public String getPublicInfo(int index) {
        return this.details.get(index).getPublicInfo();
    }

    public String getSignInfo(int index) {
        return this.details.get(index).getSignInfo();
    }

    public String getTransferInfo(int index) {
        return this.details.get(index).getTransferInfo();
    }

    public void setAgreeAt(int index, boolean value) {
        this.details.get(index).setAgree(value);
    }

    public void setShowSignTimeAt(int index, boolean value) {
        this.details.get(index).setShowSignTime(value);
    }

    public void setSigningTimeAt(int index, String value) {
        this.details.get(index).setSigningTime(value);
    }

    public void setSignInfoAt(int index, String value) {
        this.details.get(index).setSignInfo(value);
    }

    public void setHasNewAgreement(boolean value) {
        this.hasNewAgreement = value;
    }

    public void setAgreed(boolean value) {
        this.isAgreed = value;
    }

    public void setChecked(boolean value) {
        this.isChecked = value;
    }

    public void setCountryCode(String value) {
        this.mCountryCode = value;
    }

    public void setPosition(int position) {
        this.mPosition = position;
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

    /**
     * A null bundle or a missing "savedata" key does nothing. Only the agree flag, show-sign-time
     * flag and raw signing time are copied, per index, and the text fields stay as built. The rows
     * must first be rebuilt from the same ids, because the copy runs only when the saved and
     * current counts match; otherwise it logs and leaves the rows unchanged.
     */
    public void restoreState(Bundle bundle) {
        LogX.i(TAG, "savedInstanceState have value", true);
        if (bundle != null) {
            List savedDetails = (List) bundle.getSerializable("savedata");
            if (savedDetails != null) {
                int savedSize = savedDetails.size();
                List<AgreementDetail> currentDetails = getDetails();
                if (currentDetails != null) {
                    int detailCount = currentDetails.size();
                    if (detailCount == savedSize) {
                        for (int i = 0; i < detailCount; i++) {
                            setAgreeAt(i, ((AgreementDetail) savedDetails.get(i)).isAgree());
                            setShowSignTimeAt(i, ((AgreementDetail) savedDetails.get(i)).isShowSignTime());
                            setSigningTimeAt(i, ((AgreementDetail) savedDetails.get(i)).getAgreementSigningTime());
                        }
                        return;
                    }
                    LogX.i(TAG, "mAgreeSize not equal  instanceSize", true);
                }
            }
        }
    }

    /**
     * Stores the live row list under "savedata". The details field starts as an ArrayList, which
     * is Serializable, so the cast holds. The bundle must not be null.
     */
    public void saveState(Bundle bundle) {
        List<AgreementDetail> currentDetails = getDetails();
        if (currentDetails != null) {
            bundle.putSerializable("savedata", (Serializable) currentDetails);
        }
    }

    // False only when there are no new versions or the single new version is the advert agreement
    public boolean hasNonAdvertAgreement() {
        List<AgreementVersion> list = this.mNewAgreementVersions;
        if (list == null) {
            return false;
        }
        // Examples: null gives false, ["10"] gives false, ["10", "12"] gives true, and an empty
        // list gives true because its size is not 1.
        return 1 != list.size() || !"10".equals(this.mNewAgreementVersions.get(0).getId());
    }

    public boolean hasNewAgreement() {
        return this.hasNewAgreement;
    }

    /**
     * The sign time comes from the bundle's "useragrs" list for this id. A non-empty raw time
     * marks the row agreed, shows the time and keeps the raw string as the signing time. The
     * formatted text, which is null if parsing fails, then feeds the approve info for "12", the
     * advert sign info for "10" or the sign info for any other id.
     */
    public void fillAgreementDetail(Context context, AgreementDetail agreementDetail, String agreementId, SafeBundle safeBundle) {
        String signTime = Agreement.initAgreementUpdateTime(safeBundle.getParcelableArrayList("useragrs"), agreementId);
        if (!TextUtils.isEmpty(signTime)) {
            agreementDetail.setAgree(true);
            agreementDetail.setShowSignTime(true);
            agreementDetail.setSigningTime(signTime);
            signTime = formatSigningTime(context, signTime, agreementId);
        } else {
            agreementDetail.setAgree(false);
            agreementDetail.setShowSignTime(false);
            signTime = "";
        }
        if ("12".equals(agreementId)) {
            fillApproveInfo(context, agreementDetail, signTime);
        } else if ("10".equals(agreementId)) {
            setAdvertSignInfo(agreementDetail, safeBundle, signTime);
        } else {
            fillSignInfo(agreementDetail, signTime);
        }
    }

    /**
     * Only ids "10" to "13" get a row; any other id returns before anything is added. The row is
     * appended after filling, so rows keep the order of the ids passed to rebuildDetails.
     */
    public void addAgreementDetail(String agreementId, SiteCountryInfo siteCountryInfo, SafeBundle safeBundle) {
        AgreementDetail agreementDetail = new AgreementDetail();
        if ("12".equals(agreementId)) {
            agreementDetail.setAgreementId("12");
            fillAgreement12Content(this.context, agreementDetail, agreementId, safeBundle);
        } else if ("13".equals(agreementId)) {
            agreementDetail.setAgreementId("13");
            agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_agreement_parent_outline_zj, this.context.getString(R.string.CS_hnid_parent_agree)));
        } else if ("11".equals(agreementId)) {
            agreementDetail.setAgreementId("11");
            agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_europe_agreement_page2_2));
        } else if ("10".equals(agreementId)) {
            agreementDetail.setAgreementId("10");
        } else {
            return;
        }
        fillAgreementDetail(this.context, agreementDetail, agreementId, safeBundle);
        addDetail(agreementDetail);
    }

    public String formatSigningTime(Context context, String signTime, String agreementId) {
        if (signTime == null || signTime.isEmpty()) {
            return null;
        }
        // Parses in the default locale and time zone, and parse ignores any text after the
        // seconds. Only the date with year is shown. Returns null for null, empty or unparsable
        // input.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            String formattedDate = DateUtils.formatDateTime(context, simpleDateFormat.parse(signTime).getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            // Row "12" gets a longer text that names the agreement. The layout is chosen from
            // mCountryCode and the site id looked up for it, not from the bundle as in
            // fillAgreement12Content.
            if ("12".equals(agreementId)) {
                String countryCode = getCountryCode();
                if (SiteCountryDataManager.isLayoutID1(countryCode, SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode))) {
                    return context.getString(R.string.hnid_china_agreement_sign_time, formattedDate, context.getString(R.string.hnid_user_agreement_zj));
                }
                return context.getString(R.string.hnid_agreement_sign_time, formattedDate, context.getString(R.string.hnid_user_agreement_zj), BaseUtil.getBrandString(context, R.string.CS_agreement_honor_id_privacy2_zj));
            }
            return context.getString(R.string.CS_agreement_signing_time_new, formattedDate);
        } catch (ParseException unused) {
            return null;
        }
    }

    // Builds "<prefix>-<lowercase country code>", falling back to the account's country or "all"
    public final String resolveCountryCode(String siteId) {
        HnAccount hnAccount;
        // Example: with mCountryCode empty, no cached account, a loaded account with ISO code "FR"
        // and siteId "5", the result is "5-fr". With no account, or an account with an empty code,
        // it is "5-all". A cached account is preferred over the loaded one.
        String countryCode = this.mCountryCode;
        if (TextUtils.isEmpty(countryCode)) {
            HnAccount cachedHnAccount = HnIDMemCache.getInstance(this.context).getCachedHnAccount();
            if (cachedHnAccount != null) {
                hnAccount = cachedHnAccount;
            } else {
                hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
            }
            if (hnAccount == null) {
                countryCode = "all";
            } else {
                countryCode = hnAccount.getIsoCountryCode();
            }
        }
        return siteId + "-" + (!TextUtils.isEmpty(countryCode) ? countryCode : "all").toLowerCase(Locale.ROOT);
    }

    /**
     * Fills the text of row "12" from the bundle's "countryIsoCode" and "siteId", so its layout
     * can differ from the one fillApproveInfo picks from mCountryCode. The layout-1 branch numbers
     * items 1, 3 and 4 and adds browser text. The other branch numbers only item 1, leaves public
     * and browser info empty and uses brand text for transfer. Collection info is item 2 in both.
     */
    public final void fillAgreement12Content(Context context, AgreementDetail agreementDetail, String agreementId, SafeBundle safeBundle) {
        if ("12".equals(agreementId)) {
            String countryCode = safeBundle.getString("countryIsoCode", "");
            int siteID = safeBundle.getInt("siteId");
            if (SiteCountryDataManager.isLayoutID1(countryCode, siteID)) {
                agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_string_number_content, 1, this.context.getString(R.string.hnid_agreement_base_outline_permission_china)));
                agreementDetail.setPersonalInfo(context.getString(R.string.hnid_string_agreement_base_personal_info_china));
                agreementDetail.setDeviceInfo(context.getString(R.string.hnid_string_agreement_base_device_info_china));
                agreementDetail.setTransferInfo(this.context.getString(R.string.hnid_string_number_content, 3, this.context.getString(R.string.hnid_agreement_base_transfer_info_china)));
                agreementDetail.setPublicInfo(this.context.getString(R.string.hnid_string_number_content, 4, this.context.getString(R.string.hnid_agreement_base_public_info_zj)));
                agreementDetail.setBrowserInfo(this.context.getString(R.string.hnid_agreement_base_browser_info));
            } else {
                agreementDetail.setFirstInfo(this.context.getString(R.string.hnid_string_number_content, 1, this.context.getString(R.string.hnid_agreement_base_outline_permission)));
                agreementDetail.setPersonalInfo(context.getString(R.string.hnid_string_agreement_base_personal_info_other));
                agreementDetail.setDeviceInfo(context.getString(R.string.hnid_string_agreement_base_device_info_other));
                agreementDetail.setTransferInfo(BaseUtil.getBrandString(context, R.string.hnid_agreement_base_transfer_info_zj));
                agreementDetail.setPublicInfo("");
                agreementDetail.setBrowserInfo("");
            }
            agreementDetail.setCollectionInfo(this.context.getString(R.string.hnid_string_number_content, 2, BaseUtil.getBrandString(context, R.string.hnid_agreement_base_outline_first_new_zj)));
        }
    }

    /**
     * With mode "3", the approve info is the formatted sign time, or "" when it is missing or
     * unparsable. Any other mode ignores signTime and shows a summary chosen by the layout for
     * mCountryCode.
     */
    public final void fillApproveInfo(Context context, AgreementDetail agreementDetail, String signTime) {
        if ("3".equals(this.mAgreementMode)) {
            if (!TextUtils.isEmpty(signTime)) {
                agreementDetail.setApproveInfo(signTime);
            } else {
                agreementDetail.setApproveInfo("");
            }
        } else {
            String countryCode = getCountryCode();
            if (SiteCountryDataManager.isLayoutID1(countryCode, SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode))) {
                agreementDetail.setApproveInfo(context.getString(R.string.hnid_china_agreement_summary_3, context.getString(R.string.hnid_user_agreement_zj)));
            } else {
                agreementDetail.setApproveInfo(context.getString(R.string.hnid_agreement_base_approve_info, context.getString(R.string.hnid_user_agreement_zj), BaseUtil.getBrandString(context, R.string.CS_agreement_honor_id_privacy2_zj)));
            }
        }
    }

    /**
     * Mode "3" with a non-empty time shows that time. Every other case, including a null time from
     * a failed parse, gives "".
     */
    public final void fillSignInfo(AgreementDetail agreementDetail, String signTime) {
        if (!"3".equals(this.mAgreementMode) || TextUtils.isEmpty(signTime)) {
            agreementDetail.setSignInfo("");
        } else {
            agreementDetail.setSignInfo(signTime);
        }
    }

    /**
     * Serializable so that saveState can put the whole row list into a Bundle; the fixed
     * serialVersionUID lets saved rows be read back as long as the fields stay compatible.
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
        /**
         * Raw time string from the "useragrs" list, unlike the formatted text kept in sign or
         * approve info; this is the value restoreState copies back.
         */
        private String mAgreementSigningTime;
        private String mAgreementTransferInfo;
        private String mAgreemnetId;
        /**
         * Starts false. fillAgreementDetail sets it from whether a sign time was found, and
         * setAgreeAt or restoreState can change it later.
         */
        private boolean mIsAgree = false;
        private boolean mIsShowSignTime;

        /**
         * Private, so only AgreementMemCache can create rows.
         */
        private AgreementDetail() {
        }

        public String getAgreemnetId() {
            return this.mAgreemnetId;
        }

        public final void setAgreementId(String value) {
            this.mAgreemnetId = value;
        }

        public final boolean isAgree() {
            return this.mIsAgree;
        }

        public final void setAgree(boolean value) {
            this.mIsAgree = value;
        }

        public final boolean isShowSignTime() {
            return this.mIsShowSignTime;
        }

        public final void setShowSignTime(boolean value) {
            this.mIsShowSignTime = value;
        }

        public final String getFirstInfo() {
            return this.mAgreementFirst;
        }

        public final void setFirstInfo(String value) {
            this.mAgreementFirst = value;
        }

        public final String getPersonalInfo() {
            return this.mAgreementPersonalInfo;
        }

        public final void setPersonalInfo(String value) {
            this.mAgreementPersonalInfo = value;
        }

        public final String getDeviceInfo() {
            return this.mAgreementDeviceInfo;
        }

        public final void setDeviceInfo(String value) {
            this.mAgreementDeviceInfo = value;
        }

        public final String getTransferInfo() {
            return this.mAgreementTransferInfo;
        }

        public final void setTransferInfo(String value) {
            this.mAgreementTransferInfo = value;
        }

        public final String getPublicInfo() {
            return this.mAgreementPublicInfo;
        }

        public final void setPublicInfo(String value) {
            this.mAgreementPublicInfo = value;
        }

        public final void setBrowserInfo(String value) {
            this.mAgreementBrowserInfo = value;
        }

        public final String getCollectionInfo() {
            return this.mAgreementCollectionInfo;
        }

        public final void setCollectionInfo(String value) {
            this.mAgreementCollectionInfo = value;
        }

        public final String getBrowserInfo() {
            return this.mAgreementBrowserInfo;
        }

        public final String getApproveInfo() {
            return this.mAgreementApproveInfo;
        }

        public final void setApproveInfo(String value) {
            this.mAgreementApproveInfo = value;
        }

        public final String getSignInfo() {
            return this.mAgreementSignInfo;
        }

        public final void setSignInfo(String value) {
            this.mAgreementSignInfo = value;
        }

        public String getAgreementSigningTime() {
            return this.mAgreementSigningTime;
        }

        public final void setSigningTime(String value) {
            this.mAgreementSigningTime = value;
        }
    }
}
