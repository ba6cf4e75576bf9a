/*
 * Builds the rows for the country picker. A sorted list of SiteCountryInfo comes from the
 * constructor or from SiteCountryDataManager; it is filtered, each entry is wrapped in
 * CountryInfoWithPinyin, and a letter header row is inserted whenever the first letter changes.
 * The result is kept in mSiteCountryInfoList and passed to the view with refreshListView, or the
 * view gets exit(0, null) when there is nothing to show. onSelectText and onSearchText both scan
 * that same list, so one of the init methods has to run first.
 */
package com.huawei.hwid20.login.countrylist;

import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChooseCountryPresenter implements ChooseCountryConstact.Presenter {
    private static final String TAG = "ChooseCountryPresenter";
    private List<CountryInfoWithPinyin> mSiteCountryInfoList = new ArrayList();
    /**
     * When this is null, init takes the list from SiteCountryDataManager.
     */
    private CopyOnWriteArrayList<SiteCountryInfo> siteCountryInfos;
    private ChooseCountryConstact.View mView;

    public ChooseCountryPresenter(ChooseCountryConstact.View view, CopyOnWriteArrayList<SiteCountryInfo> siteCountryInfoList) {
        this(view);
        if (siteCountryInfoList == null) {
            LogX.i(TAG, "use the country list from parameter as the replacement of rest interface", true);
        }
        this.siteCountryInfos = siteCountryInfoList;
    }

    public ChooseCountryPresenter(ChooseCountryConstact.View view) {
        this.mView = view;
    }

    /**
     * Rejects null. When isRegiterUniSite is false, an entry passes only if getSupportPhoneReg()
     * is 1. When it is true, "cn" is dropped if needFilterChina is set, and the entry must also
     * support registration and not be blocklisted. Note that the caller passes isFromReg as the
     * second argument and its own isRegiterUniSite as the third.
     */
    private boolean canAdd(SiteCountryInfo siteInfo, boolean isRegiterUniSite, boolean needFilterChina) {
        if (siteInfo == null || !(isRegiterUniSite || siteInfo.getSupportPhoneReg() == 1)) {
            return false;
        }
        if (isRegiterUniSite && needFilterChina && "cn".equalsIgnoreCase(siteInfo.getISOCode())) {
            return false;
        }
        boolean isInBlackList = SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(siteInfo.getISOCode());
        if (!isRegiterUniSite || (siteInfo.isSupportRegister() && !isInBlackList)) {
            return true;
        }
        return false;
    }

    /**
     * An empty source list makes the view exit before any row is built.
     */
    public void init(boolean isRegiterUniSite, String currentSiteCountryCode, String curCountryCode) {
        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList;
        if (this.siteCountryInfos == null) {
            SiteCountryDataManager.getInstance().getSupportHwIDCountryList();
            supportCountryList = SiteCountryDataManager.getInstance().sortSupportHwIDCountryList();
            LogX.i(TAG, "use the country list from backend service", true);
        } else {
            supportCountryList = sortSupportHwIDCountryList(this.siteCountryInfos);
            LogX.i(TAG, "use the country list from content", true);
        }
        if (supportCountryList.isEmpty()) {
            this.mView.exit(0, null);
            return;
        }
        initDisplaySiteCountryInfoList(isRegiterUniSite, currentSiteCountryCode, curCountryCode, supportCountryList);
        this.mView.refreshListView(this.mSiteCountryInfoList);
    }

    /**
     * Sorts in place: it copies, sorts the copy, clears and refills the same list object, so the
     * caller's list now has the new order.
     */
    private CopyOnWriteArrayList<SiteCountryInfo> sortSupportHwIDCountryList(CopyOnWriteArrayList<SiteCountryInfo> siteCountryInfoList) {
        if (siteCountryInfoList.isEmpty()) {
            LogX.i(TAG, "country list is empty.", true);
        } else {
            List<SiteCountryInfo> newSortedList = new ArrayList(siteCountryInfoList);
            Collections.sort(newSortedList, SiteCountryDataManager.PRESENT_COMPARATOR);
            siteCountryInfoList.clear();
            siteCountryInfoList.addAll(newSortedList);
        }
        return siteCountryInfoList;
    }

    /**
     * An empty or null code list makes the view exit. Otherwise the codes are mapped to the
     * manager's entries and sorted the same way as in the other init.
     */
    public void init(List<String> countryList, String currentSiteCountryCode) {
        if (CollectionUtil.isEmpty(countryList)) {
            this.mView.exit(0, null);
            return;
        }
        List<SiteCountryInfo> supportCountryList = getCountryInfoList(countryList);
        Collections.sort(supportCountryList, SiteCountryDataManager.PRESENT_COMPARATOR);
        initDisplaySiteCountryInfoList(supportCountryList, currentSiteCountryCode);
        this.mView.refreshListView(this.mSiteCountryInfoList);
    }

    /**
     * Codes are compared case-insensitively. A code with no match is dropped, and a code that
     * matches several entries adds each of them. The result follows the order of the codes and is
     * sorted later by the caller.
     */
    private List<SiteCountryInfo> getCountryInfoList(List<String> countryListString) {
        List<SiteCountryInfo> showCountryList = new ArrayList();
        CopyOnWriteArrayList<SiteCountryInfo> countryList = SiteCountryDataManager.getInstance().getSupportHwIDCountryList();
        for (String countryCode : countryListString) {
            for (SiteCountryInfo info : countryList) {
                if (info.getISOCode().equalsIgnoreCase(countryCode)) {
                    showCountryList.add(info);
                }
            }
        }
        return showCountryList;
    }

    private void initDisplaySiteCountryInfoList(boolean isRegiterUniSite, String currentSiteCountryCode, String curCountryCode, List<SiteCountryInfo> supportCountryList) {
        LogX.i(TAG, "initDisplaySiteCountryInfoList ==", true);
        this.mSiteCountryInfoList.clear();
        // currentSiteCountryCode works here only as a mode flag: the string "REGISTER" turns on
        // registration filtering and the duplicate check below.
        boolean isFromReg = "REGISTER".equals(currentSiteCountryCode);
        for (int i = 0; i < supportCountryList.size(); i++) {
            SiteCountryInfo siteInfo = (SiteCountryInfo) supportCountryList.get(i);
            if (canAdd(siteInfo, isFromReg, isRegiterUniSite)) {
                CountryInfoWithPinyin temp = new CountryInfoWithPinyin(siteInfo);
                temp.isFromReg = isFromReg;
                SiteCountryInfo localCountryInfo = temp.getSiteCountryInfo();
                // The country whose ISO code equals curCountryCode, ignoring case, is marked as
                // selected.
                if (!TextUtils.isEmpty(curCountryCode) && localCountryInfo != null && curCountryCode.equalsIgnoreCase(localCountryInfo.getISOCode())) {
                    temp.setSelected(true);
                }
                // The first accepted entry always gets a header flagged as first, so the adapter
                // hides that header's divider.
                if (this.mSiteCountryInfoList.size() <= 0) {
                    addFirstLetterItem(temp);
                    if (!(isFromReg && this.mSiteCountryInfoList.contains(temp))) {
                        this.mSiteCountryInfoList.add(temp);
                    }
                } else {
                    addOtherLetterItem(temp);
                    if (!(isFromReg && this.mSiteCountryInfoList.contains(temp))) {
                        this.mSiteCountryInfoList.add(temp);
                    }
                }
            }
        }
    }

    /**
     * curCountryCode receives the init's currentSiteCountryCode and is used only to mark the
     * selected country. No filtering is done, and the duplicate check always applies.
     */
    private void initDisplaySiteCountryInfoList(List<SiteCountryInfo> supportCountryList, String curCountryCode) {
        LogX.i(TAG, "initDisplaySiteCountryInfoList ==", true);
        this.mSiteCountryInfoList.clear();
        for (int i = 0; i < supportCountryList.size(); i++) {
            SiteCountryInfo siteInfo = (SiteCountryInfo) supportCountryList.get(i);
            CountryInfoWithPinyin temp = new CountryInfoWithPinyin(siteInfo);
            temp.isFromReg = true;
            SiteCountryInfo localCountryInfo = temp.getSiteCountryInfo();
            if (!TextUtils.isEmpty(curCountryCode) && localCountryInfo != null && curCountryCode.equalsIgnoreCase(localCountryInfo.getISOCode())) {
                temp.setSelected(true);
            }
            if (this.mSiteCountryInfoList.size() <= 0) {
                addFirstLetterItem(temp);
                if (!this.mSiteCountryInfoList.contains(temp)) {
                    this.mSiteCountryInfoList.add(temp);
                }
            } else {
                addOtherLetterItem(temp);
                if (!this.mSiteCountryInfoList.contains(temp)) {
                    this.mSiteCountryInfoList.add(temp);
                }
            }
        }
    }

    /**
     * Compares against the last row, which may be a country or a header. For example, if the last
     * row has "A" and the next country has "A", no header is added; if the next has "B", a "B"
     * header row is added first. If the last row's letter is empty, no header is added.
     */
    private void addOtherLetterItem(CountryInfoWithPinyin temp) {
        String position = ((CountryInfoWithPinyin) this.mSiteCountryInfoList.get(this.mSiteCountryInfoList.size() - 1)).getNameFistLetter();
        if (!TextUtils.isEmpty(position)) {
            String firstLetter = temp.getNameFistLetter();
            if (!TextUtils.isEmpty(firstLetter) && !firstLetter.startsWith(position)) {
                CountryInfoWithPinyin pinyinInfo = new CountryInfoWithPinyin(temp.getNameFistLetter());
                this.mSiteCountryInfoList.add(pinyinInfo);
            }
        }
    }

    private void addFirstLetterItem(CountryInfoWithPinyin temp) {
        if (!TextUtils.isEmpty(temp.getNameFistLetter())) {
            CountryInfoWithPinyin pinyinInfo = new CountryInfoWithPinyin(temp.getNameFistLetter());
            pinyinInfo.setFirstPosition(true);
            this.mSiteCountryInfoList.add(pinyinInfo);
        }
    }

    /**
     * Scans from the top and scrolls to the first row whose first letter equals tagretString,
     * ignoring case. If nothing matches, it does nothing.
     */
    public void onSelectText(String tagretString) {
        int i = 0;
        while (this.mSiteCountryInfoList != null && i < this.mSiteCountryInfoList.size()) {
            CountryInfoWithPinyin siteCountry = (CountryInfoWithPinyin) this.mSiteCountryInfoList.get(i);
            if (siteCountry == null || TextUtils.isEmpty(siteCountry.getNameFistLetter()) || !siteCountry.getNameFistLetter().equalsIgnoreCase(tagretString)) {
                i++;
            } else {
                this.mView.setSelectionPosition(i);
                return;
            }
        }
    }

    /**
     * Empty text or an empty list restores the full list and passes 0 to setStatusBarVisibility.
     * Otherwise every row whose show text contains the text, both lowered with the default locale,
     * is kept; header rows are kept too when their text matches. In that case it passes 8.
     */
    public void onSearchText(String searchText) {
        List<CountryInfoWithPinyin> showSearchResultList = new ArrayList();
        if (this.mSiteCountryInfoList == null || this.mSiteCountryInfoList.isEmpty() || TextUtils.isEmpty(searchText)) {
            this.mView.setStatusBarVisibility(0);
            if (this.mSiteCountryInfoList != null) {
                this.mView.refreshListView(this.mSiteCountryInfoList);
            }
        } else {
            for (CountryInfoWithPinyin siteCountryInfo : this.mSiteCountryInfoList) {
                if (!(siteCountryInfo == null || TextUtils.isEmpty(siteCountryInfo.getShowTxt()) || !siteCountryInfo.getShowTxt().toLowerCase(Locale.getDefault()).contains(searchText.toLowerCase(Locale.getDefault())))) {
                    showSearchResultList.add(siteCountryInfo);
                }
            }
            this.mView.setStatusBarVisibility(8);
            this.mView.refreshListView(showSearchResultList);
        }
    }
}
