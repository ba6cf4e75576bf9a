/*
 * Builds a grouped country/region list for a view and reports to it through a StateListener.
 * loadCountries takes the country data from the list given to the constructor, which it sorts in
 * place, or from SiteCountryDataManager. It keeps the entries that pass isCountryAvailable and
 * rebuilds displayList. loadCountriesByCodes does the same for an explicit ISO code list, without
 * the availability filter. Both builders insert a header item whenever an item's index letter does
 * not start with the letter of the last entry. filterCountries and selectByIsoCode work only on
 * the displayList left by the latest load.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 国家/地区选择列表的 Presenter
 */
public class CountryChoosePresenter implements CountryContract {

    private static final String TAG = "ChooseCountryPresenter";

    public StateListener view;

    /**
     * Flat list shown in the view, mixing header items built from an index letter with country
     * items; each builder clears and refills it.
     */
    public List<AccountItem> displayList;

    /**
     * When non-null, loadCountries uses and reorders this list instead of the data manager's list.
     */
    public CopyOnWriteArrayList<SiteCountryInfo> countryList;

    public CountryChoosePresenter(StateListener view) {
        displayList = new ArrayList<>();
        this.view = view;
    }

    public CountryChoosePresenter(StateListener view, CopyOnWriteArrayList<SiteCountryInfo> countryList) {
        this(view);
        if (countryList == null) {
            LogX.i(TAG, "use the country list from parameter as the replacement of rest interface", true);
        }
        this.countryList = countryList;
    }

    /**
     * {@link CountryContract#selectByIsoCode(String)}
     *
     */
    @Override
    public void selectByIsoCode(String isoCode) {
        AccountItem item;
        // The first item whose index letter equals isoCode, ignoring case, has its position sent
        // to onStateChanged. A header is built from the same letter as its group's items, so a
        // header before its group is found first. No match leaves the view unchanged.
        for (int i = 0; displayList != null && i < displayList.size(); i++) {
            item = displayList.get(i);
            if (item != null && !TextUtils.isEmpty(item.getIndexLetter()) && item.getIndexLetter().equalsIgnoreCase(isoCode)) {
                view.onStateChanged(i);
                return;
            }
        }
    }

    /**
     * {@link CountryContract#filterCountries(String)}
     *
     */
    @Override
    public void filterCountries(String keyword) {
        List<AccountItem> list = new ArrayList<>();
        // An empty keyword, or nothing loaded yet, sends the whole unfiltered displayList back to
        // the view instead of an empty result.
        if (displayList == null || displayList.isEmpty() || TextUtils.isEmpty(keyword)) {
            view.onProgress(View.VISIBLE);
            if (displayList != null) {
                view.onListLoaded(displayList);
            }
            return;
        }

        // Match is a substring test with both sides lowercased in the default locale; for example
        // keyword "AN" keeps "France".
        for (AccountItem item : displayList) {
            if (item == null
                || TextUtils.isEmpty(item.getDisplayName())
                || !item.getDisplayName().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))) {
                continue;
            }
            list.add(item);
        }
        view.onProgress(View.GONE);
        view.onListLoaded(list);
    }

    /**
     * {@link CountryContract#loadCountries(boolean, String, String, boolean)}
     *
     */
    @Override
    public void loadCountries(boolean restrict, String action, String iso, boolean serverIso) {
        CopyOnWriteArrayList<SiteCountryInfo> infoList;
        if (countryList == null) {
            SiteCountryDataManager.getInstance().getSupportHnIDCountryList();
            infoList = SiteCountryDataManager.getInstance().sortSupportHnIDCountryList();
            LogX.i(TAG, "use the country list from backend service", true);
        } else {
            infoList = sortCountryList(countryList);
            LogX.i(TAG, "use the country list from content", true);
        }
        // With no country data, the screen is closed through exit(0, null) instead of showing an
        // empty list.
        if (infoList.isEmpty()) {
            view.exit(0, null);
            return;
        }
        buildFilteredDisplayList(restrict, action, serverIso, iso, infoList);

        view.onListLoaded(displayList);
    }

    @Override
    public void loadCountriesByCodes(List<String> countrycodes, String currentIso) {
        List<SiteCountryInfo> infoList;
        if (CollectionUtil.isEmpty(countrycodes)) {
            view.exit(0, null);
            return;
        }

        // Codes match case-insensitively, and the result is then sorted with the same comparator
        // as the full list, so the order given in countrycodes is not kept.
        infoList = findCountriesByIso(countrycodes);
        Collections.sort(infoList, SiteCountryDataManager.PRESENT_COMPARATOR);
        buildDisplayList(infoList, currentIso);
        view.onListLoaded(displayList);
    }

    /**
     * An item with no index letter gets no header; otherwise the header is marked as the first
     * group.
     */
    public final void addHeader(AccountItem item) {
        if (TextUtils.isEmpty(item.getIndexLetter())) {
            return;
        }

        AccountItem initial = new AccountItem(item.getIndexLetter());
        initial.setFirstGroup(true);
        displayList.add(initial);
    }

    public final void addGroupedItem(AccountItem item) {
        // Precondition: displayList is non-empty. The builders call this only after the first item
        // has been added, and that always happens because contains() on an empty list is false.
        String lastGroup = displayList.get(displayList.size() - 1).getIndexLetter();
        // miss group name, just skip
        if (TextUtils.isEmpty(lastGroup)) {
            return;
        }
        // not a new group, just skip
        if (TextUtils.isEmpty(item.getIndexLetter()) || item.getIndexLetter().startsWith(lastGroup)) {
            return;
        }

        // This is reached only when the item's letter does not start with the last entry's letter.
        // For example, a last entry "B" and an item "C" add a "C" header, while an item "B" adds
        // nothing. Only the last entry is compared, so the input must be sorted by letter for each
        // group to get one header.
        AccountItem initial = new AccountItem(item.getIndexLetter());
        displayList.add(initial);
    }

    /**
     * Null is rejected. Outside registration, a country needs supportPhoneReg equal to 1 and is
     * then accepted. With register and restrict set and serverIso false, "cn" is rejected before
     * the blocklist is read. Otherwise registration needs isSupportRegister and no blocklist
     * entry.
     */
    public final boolean isCountryAvailable(SiteCountryInfo info, boolean register, boolean restrict, boolean serverIso) {

        if (info == null || (!register && info.getSupportPhoneReg() != 1)) {
            return false;
        }

        if (register && restrict && !serverIso && "cn".equalsIgnoreCase(info.getISOCode())) {
            return false;
        }

        boolean inBlacklist =
            SiteCountryDataManager
                .getInstance()
                .isInBlocklistByCountryISOCode(info.getISOCode());
        return !register
            || (info.isSupportRegister() && !inBlacklist);
    }

    public final List<SiteCountryInfo> findCountriesByIso(List<String> countrycodes) {
        CopyOnWriteArrayList<SiteCountryInfo> allCountries =
            SiteCountryDataManager.getInstance().getSupportHnIDCountryList();

        List<SiteCountryInfo> infoList = new ArrayList<>();

        // A code listed twice yields its country twice, and a code with no match adds nothing.
        for (String code : countrycodes) {
            for (SiteCountryInfo info : allCountries) {
                if (info.getISOCode().equalsIgnoreCase(code)) {
                    infoList.add(info);
                }
            }
        }

        return infoList;
    }

    public final void buildDisplayList(List<SiteCountryInfo> infoList, String currentIso) {
        SiteCountryInfo info;
        LogX.i(TAG, "initDisplaySiteCountryInfoList ==", true);
        displayList.clear();
        for (int i = 0; i < infoList.size(); i++) {
            info = infoList.get(i);

            AccountItem item = new AccountItem(info);
            item.isRegister = true;

            // mark selected current country
            SiteCountryInfo checkInfo = item.getSiteCountryInfo();
            if (!TextUtils.isEmpty(currentIso) && checkInfo != null && currentIso.equalsIgnoreCase(checkInfo.getISOCode())) {
                item.setSelected(true);
            }

            if (displayList.size() <= 0) {
                addHeader(item);
                if (!displayList.contains(item)) {
                    displayList.add(item);
                }
            } else {
                addGroupedItem(item);
                if (!displayList.contains(item)) {
                    displayList.add(item);
                }
            }
        }
    }

    public final void buildFilteredDisplayList(boolean restrict, String action, boolean serverIso, String currentIso,
                                          List<SiteCountryInfo> infoList) {
        boolean register = "REGISTER".equals(action);
        SiteCountryInfo info;
        LogX.i(TAG, "initDisplaySiteCountryInfoList ==", true);
        displayList.clear();
        for (int i = 0; i < infoList.size(); i++) {
            info = infoList.get(i);

            if (!isCountryAvailable(info, register, restrict, serverIso)) {
                continue;
            }

            AccountItem item = new AccountItem(info);
            item.isRegister = register;

            // mark selected current country
            SiteCountryInfo checkInfo = item.getSiteCountryInfo();
            if (!TextUtils.isEmpty(currentIso) &&
                checkInfo != null &&
                currentIso.equalsIgnoreCase(checkInfo.getISOCode())) {
                item.setSelected(true);
            }

            if (displayList.size() <= 0) {
                addHeader(item);
                // Outside registration, items are appended without the contains() check, so
                // repeated input stays repeated. Registration lists skip items already present, as
                // judged by AccountItem equality.
                if (!register || !displayList.contains(item)) {
                    displayList.add(item);
                }
            } else {
                addGroupedItem(item);
                if (!register || !displayList.contains(item)) {
                    displayList.add(item);
                }
            }
        }
    }

    /**
     * Returns the same instance reordered, so the countryList field itself changes order; an empty
     * list comes back untouched.
     */
    public final CopyOnWriteArrayList<SiteCountryInfo> sortCountryList(CopyOnWriteArrayList<SiteCountryInfo> rawList) {
        if (rawList.isEmpty()) {
            LogX.i(TAG, "country list is empty.", true);
            return rawList;
        }

        // sort a copy, then write it back
        ArrayList<SiteCountryInfo> temp = new ArrayList<>(rawList);
        Collections.sort(temp, SiteCountryDataManager.PRESENT_COMPARATOR);

        rawList.clear();
        rawList.addAll(temp);
        return rawList;
    }
}
