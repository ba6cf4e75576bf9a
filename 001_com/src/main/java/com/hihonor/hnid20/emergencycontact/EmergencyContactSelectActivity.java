/*
 * Runs the screen where a signed-in user picks emergency contacts from a sorted contact list, with
 * a search box, a letter index bar and a horizontal strip of the chosen contacts. onCreate checks
 * the login state, the account and the intent, builds the views, wires the listeners and then
 * creates a presenter; the presenter sends contact data back through showContactItem and reports
 * add failures through showErrorList. A tap on a row passes a debounce, skip checks and
 * phone-number checks, sometimes a country-code confirm dialog, and then afterItemClick.
 * afterItemClick validates through the presenter and updates mSelectList and mSelectPhotoList,
 * which the list adapter, the photo strip, the title and the confirm button all read. The toolbar
 * confirm button either returns the selection to the caller or asks the presenter to add it.
 */
package com.hihonor.hnid20.emergencycontact;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.ContactSortData;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.EmergencyContactView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.view.SearchBar;
import com.hihonor.hnid20.view.SearchBarNum;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwsearchview.widget.HwSearchView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Screen that picks emergency contacts, implementing the EmergencyContactView callbacks that
 * EmergencyContactPresenter2 drives; selection state lives in public fields read by its listeners
 * and adapters.
 */
@NBSInstrumented
public class EmergencyContactSelectActivity extends Base20Activity
        implements EmergencyContactView {
    private static final String TAG = "EmergencyContactSelectActivity";

    /**
     * Minimum gap in milliseconds between two accepted row clicks; a click that comes sooner is
     * dropped by onItemClick.
     */
    private static final long sTimeDifference = 300;

    /**
     * Static, so it is shared by every instance of this screen; Long.MIN_VALUE marks "no click
     * yet", and the debounce test checks it first so the subtraction is never made against
     * MIN_VALUE, which would overflow.
     */
    public static long sLastClickTime = Long.MIN_VALUE;

    /**
     * Cap on the photo strip (existing plus newly chosen contacts) while several contacts may be
     * selected; it also sizes the strip list's initial capacity.
     */
    private static final int MAX_NUMBER = 5;

    /**
     * Intent extra key under which the new selection goes back to the caller in the
     * finish-with-result branch of the OK handler.
     */
    public static String sSelectedListKey = "newSelestList";

    /**
     * Same value as Activity.RESULT_OK, used when the selection is handed back through setResult.
     */
    public static int sResultOk = -1;

    /**
     * First visible list position seen at the last scroll-state change; the list adapter is
     * redrawn only when this changes.
     */
    public int mFirstVisibleItem = 0;

    /**
     * Full sorted contact data from the presenter; it is replaced only on a refreshList callback,
     * so search results never overwrite it and a cleared search can restore it.
     */
    public ContactSortData mContactData = new ContactSortData();

    public ContactPhotoAdapter mAdapter;

    /**
     * Contacts newly chosen on this screen, kept in step with mSelectPhotoList by
     * refreshSelectedList and afterItemClick.
     */
    public List<ContactInfo> mSelectList = new ArrayList<>(0);

    public List<ContactInfo> mContactList = new ArrayList<>(0);

    public HwSearchView mSearchView;

    public ListView mContactListView;

    public SearchBarNum mSlideSearchBarNum;

    public SearchBar mSlideSearchBar;

    public HwTextView mShowTextView;

    public HwRecyclerView mPhotoList;

    public LinearLayout mEmptyLayout;

    public LinearLayout mSearchBarLayout;

    public RelativeLayout mMainLayout;

    public String mCountryCode;

    public String mTelCode;

    public String mSource;

    public ContactListAdapter mAdapter2;

    /**
     * Contents of the photo strip: the account's existing emergency contacts (reset on each
     * refreshList callback) plus new picks; its size is checked against MAX_NUMBER and
     * mMinEmergencyCount.
     */
    public List<ContactInfo> mSelectPhotoList = new ArrayList<>(MAX_NUMBER);

    public HnIdToolbar mToolbar;

    public View mFooterView;

    public int mNavigationHeight;

    /**
     * Created at the end of onCreate; the search and click listeners call it, so they depend on
     * onCreate having finished.
     */
    public EmergencyContactPresenter2 mPresenter = null;

    /**
     * Numeric index bar: looks up the touched label with a fixed suffix character appended in the
     * position letters, then adds the count of emergency contacts, which fill the rows above the
     * sorted contacts. Example: label found at index 3 with 2 emergency contacts scrolls the list
     * to row 5.
     */
    public final SearchBarNum.OnTouchLetterChangeListener mNumberLetterListener =
            new SearchBarNum.OnTouchLetterChangeListener() {
                @Override
                public void onLetterTouched(String letter) {
                    mShowTextView.setText(letter);
                    int position = mContactData.getPositionLetters().indexOf(letter + "\u5283");
                    LogX.i(TAG, "LetterChangeListener, letter=" + letter + ", position=" + position, false);
                    // Labels with no matching section hide the floating letter instead of
                    // scrolling.
                    if (-1 != position) {
                        mShowTextView.setVisibility(View.VISIBLE);
                        mContactListView
                                .setSelection(position + mContactData.getEmergencyContacts().size());
                    } else {
                        mShowTextView.setVisibility(View.GONE);
                    }
                }
            };

    /**
     * Letter index bar: same offset rule as the numeric bar, but the touched letter is looked up
     * as is, with no suffix.
     */
    public final SearchBar.OnTouchLetterChangeListener mLetterChangeListener =
            new SearchBar.OnTouchLetterChangeListener() {
                @Override
                public void onLetterTouched(String letter) {
                    mShowTextView.setText(letter);
                    int position = mContactData.getPositionLetters().indexOf(letter);
                    LogX.i(TAG, "LetterChangeListener, letter=" + letter + ", position=" + position, false);
                    if (-1 != position) {
                        mShowTextView.setVisibility(View.VISIBLE);
                        mContactListView
                                .setSelection(position + mContactData.getEmergencyContacts().size());
                    } else {
                        mShowTextView.setVisibility(View.GONE);
                    }
                }
            };

    /**
     * Each change of the search text asks the presenter to filter the full stored contacts, not
     * the list currently shown; results come back through showContactItem. Submit returns false so
     * the search view keeps its default handling.
     */
    public final SearchView.OnQueryTextListener mSearchQueryTextListener =
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    LogX.i(TAG, "Search text changed, newText=" + newText, false);
                    mPresenter.searchContacts(newText, mContactData.getContacts());
                    return true;
                }
            };

    public boolean mItemClicked = false;

    /**
     * Builds an explicit intent for this screen inside the app package and carries the existing
     * emergency contacts, the account infos, the password and two risk-related values as extras.
     */
    public static Intent createStartIntent(ArrayList<ContactInfo> contactList,
            ArrayList<UserAccountInfo> userAccountInfos, String password, String extraRiskfreeKey, boolean extraFrequentlyDev) {
        Intent intent = new Intent();
        String packageName = HnAccountConstants.HNID_APPID;
        intent.setPackage(packageName);

        String className = EmergencyContactSelectActivity.class.getName();
        intent.setClassName(packageName, className);
        intent.putParcelableArrayListExtra("emergencyContacts",
                contactList);
        intent.putParcelableArrayListExtra("userAccountInfo",
                userAccountInfos);
        intent.putExtra("password", password);
        intent.putExtra("extraRiskfreeKey", extraRiskfreeKey);
        intent.putExtra("extraFrequentlyDev", extraFrequentlyDev);
        return intent;
    }

    /**
     * Row tap handler: debounce, skip already-listed or disabled rows, enforce the mode and count
     * rules, check the phone number, then hand off to afterItemClick, either directly or after a
     * confirm dialog.
     */
    public final ContactListAdapter.OnItemViewClickListener mOnItemViewClickListener =
            new ContactListAdapter.OnItemViewClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    LogX.i(TAG, "Contact ListView item click, position=" + position, false);
                    mItemClicked = false;
                    long curTimeMill = System.currentTimeMillis();

                    // Ignore a click that follows the previous one too quickly
                    if (sLastClickTime != Long.MIN_VALUE && curTimeMill - sLastClickTime
                            < sTimeDifference) {
                        sLastClickTime = curTimeMill;
                        return;
                    }
                    sLastClickTime = curTimeMill;
                    ContactInfo curContactInfo = (ContactInfo) mAdapter2.getItem(position);
                    // Rows the adapter reports as selected are left alone.
                    if (mAdapter2.isSelected(curContactInfo)) {
                        LogX.i(TAG, "In emergency list already, skip.", false);
                        return;
                    }
                    // Rows whose enable flag is 0 cannot be toggled here.
                    if (curContactInfo.getEnableView() == 0) {
                        LogX.i(TAG, "Selected contact, skip for other number check.",
                                false);
                        return;
                    }
                    ContactListAdapter.ContactViewHolder holder =
                            (ContactListAdapter.ContactViewHolder) view.getTag();
                    // The state the user is asking for is the opposite of the row's current
                    // checkbox.
                    boolean checkType = !holder.checkBox.isChecked();
                    // In the non-overseas build, once something is picked, a further tap replaces
                    // the pick (single choice); this path skips the count cap and the number
                    // format checks below, and afterItemClick still validates the number.
                    if (!Features.isOverSeaVersion()
                            && mSelectList.size() > 0) {
                        afterItemClick(holder, position, checkType);
                        return;
                    }
                    // Maximum number of contacts reached
                    if (MAX_NUMBER == mSelectPhotoList.size() && checkType) {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        String maxNum = numberFormat.format(MAX_NUMBER);
                        ContactHelper.showTipsDialog(
                                EmergencyContactSelectActivity.this,
                                getString(R.string.hnid_emergency_contacts_list_over_max,
                                        MAX_NUMBER));
                        return;
                    }

                    String normalizedNumber = curContactInfo.getNormalizedNumber();
                    // A contact that already has a normalized number goes straight to validation.
                    if (!TextUtils.isEmpty(normalizedNumber)) {

                        LogX.i(TAG, "Check Normalized Number: "
                                + Proguard.getProguard(normalizedNumber), true);
                        afterItemClick(holder, position, checkType);
                    } else {
                        LogX.i(TAG, "Check Phone Number: "
                                + Proguard.getProguard(curContactInfo.getPhoneNum()), true);
                        // Without a normalized number, the raw number with spaces removed decides
                        // the path: an international number must be supported once its prefix is
                        // stripped; a number whose tel code is not supported gets the country-code
                        // confirm dialog; any other number goes on to afterItemClick.
                        String formatNumber = ContactHelper.removeSpaces(curContactInfo.getPhoneNum());
                        //check international number
                        if (ContactHelper.isInternationalNumber(formatNumber)) {
                            if (!ContactHelper
                                    .isSupportedPhoneNumber(ContactHelper
                                            .stripInternationalPrefix(formatNumber))) {
                                ContactHelper.showTipsDialog(EmergencyContactSelectActivity.this,
                                        getString(R.string.hnid_emergency_contacts_invalid_number_message));
                                return;
                            }
                            afterItemClick(holder, position, checkType);
                        } else if (!ContactHelper.isSupportedTelCode(formatNumber)) {
                            showNumberConfirmDialog(curContactInfo, holder, position, checkType);
                        } else {
                            afterItemClick(holder, position, checkType);
                        }
                    }
                }
            };

    /**
     * Keeps the current letter of whichever index bar is visible in step with the section label of
     * the first visible row; rows without a label leave the letter unchanged.
     */
    public AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mSlideSearchBar.getVisibility() == View.VISIBLE) {
                if (mAdapter2 != null && view != null
                        && mAdapter2.getSectionLabel(view.getFirstVisiblePosition()) != null) {
                    mSlideSearchBar.setCurrentLetter(mAdapter2
                            .getSectionLabel(view.getFirstVisiblePosition()));
                }
            } else if (mSlideSearchBarNum.getVisibility() == View.VISIBLE) {
                if (mAdapter2 != null && view != null
                        && mAdapter2.getSectionLabel(view.getFirstVisiblePosition()) != null) {
                    mSlideSearchBarNum.setCurrentLetter(mAdapter2
                            .getSectionLabel(view.getFirstVisiblePosition()));
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The adapter is redrawn only when the first visible row has changed since the last
            // scroll-state change.
            if  (view != null && mFirstVisibleItem != view.getFirstVisiblePosition()) {
                mFirstVisibleItem = view.getFirstVisiblePosition();
                mAdapter2.notifyDataSetChanged();
            }
        }
    };

    /**
     * Adds or removes the contact in both selection lists together; the contains checks keep
     * duplicates out and make a second removal do nothing. It then pushes the selection to the
     * adapter, updates the title and enables the confirm button (view 4) or disables it (view 5)
     * when nothing is chosen.
     */
    public final void refreshSelectedList(int position, boolean checkType) {
        LogX.i(TAG, "refresSelectedList start.", true);
        ContactInfo contactInfo = (ContactInfo) mAdapter2.getItem(position);
        if (!checkType) {
            if (mSelectList.contains(contactInfo)) {
                mSelectList.remove(contactInfo);
                mSelectPhotoList.remove(contactInfo);
            }
        } else {
            if (!mSelectList.contains(contactInfo)) {
                mSelectList.add(contactInfo);
                mSelectPhotoList.add(contactInfo);
            }
        }
        mAdapter2.setNewSelected(mSelectList);
        updateTitle();
        if (mSelectList.size() > 0) {
            switchView(4);
        } else {
            switchView(5);
        }
    }

    /**
     * Uses the plural title with the count when something is chosen, for example 2 picks give the
     * quantity string for 2, and the plain unselected title otherwise; the toolbar may be missing,
     * hence the null check.
     */
    public final void updateTitle() {
        String title;
        if (mSelectList.size() > 0) {
            title = getResources().getQuantityString(
                    R.plurals.hnid_emergency_contacts_title_select, mSelectList.size(),
                    mSelectList.size());
        } else {
            title = getResources().getString(
                    R.string.hnid_emergency_contacts_title_unselect);
        }
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    /**
     * Strips the trunk prefix for the account's tel code from the contact's raw number and asks
     * the user to confirm that code. On confirm it stores the rebuilt international number as the
     * contact's normalized number, so a later tap on this contact takes the normalized-number
     * branch, and then continues with afterItemClick; on cancel nothing is selected.
     */
    public final void showNumberConfirmDialog(final ContactInfo fContactInfo,
                                         ContactListAdapter.ContactViewHolder holder, int position,
                                         boolean checkType) {
        final String normalizeNumber = fContactInfo.getPhoneNum();

        String curPhoneNum =
            ContactHelper.removeTrunkPrefix(normalizeNumber, mTelCode);

        DialogHelper2.DialogCallback2 buttonClickListener =
                new DialogHelper2.DialogCallback2() {
                    @Override
                    public void performCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void performClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        fContactInfo.setNormalizedNumber(ContactHelper.buildInternationalNumber(mTelCode,curPhoneNum));
                        afterItemClick(holder, position, checkType);
                    }
                };

        ContactHelper.showTelCodeConfirmDialog(EmergencyContactSelectActivity.this, curPhoneNum, mCountryCode,
                mTelCode,fContactInfo,buttonClickListener);
    }

    /**
     * Checks run only when selecting, in this order: valid number, not already an emergency
     * contact or a current pick, not the user's own number; the first failing check shows its tip
     * and stops. Unchecking skips all three.
     */
    public final void afterItemClick(ContactListAdapter.ContactViewHolder holder, int position, boolean checkType) {
        LogX.i(TAG, "afterItemClick start.", true);

        if (checkType) {
            if (!mPresenter.isValidNumber((ContactInfo) mAdapter2.getItem(position))) {

                ContactHelper.showTipsDialog(EmergencyContactSelectActivity.this,
                        getString(R.string.hnid_emergency_contacts_invalid_number_message));
                return;
            }
        }

        if (checkType && mPresenter.checkSelectedPhone(mContactData.getEmergencyMap(), mSelectList,
                (ContactInfo) mAdapter2.getItem(position))) {
            ContactHelper.showTipsDialog(EmergencyContactSelectActivity.this,
                    getString(R.string.hnid_emergency_contacts_duplicate_message));
            return;
        }
        if (checkType && mPresenter.checkIsSelfNumber((ContactInfo) mAdapter2.getItem(position))) {
            ContactHelper.showTipsDialog(EmergencyContactSelectActivity.this,
                    getString(R.string.hnid_emergency_contacts_self_number_select_message));
            return;
        }
        // Single-choice path: tapping the current pick again does nothing. Otherwise the adapter
        // clears its old marks and the previous pick is swapped for this one.
        if (!Features.isOverSeaVersion() && mSelectList.size() > 0) {
            ContactInfo contactInfo = (ContactInfo) mAdapter2.getItem(position);
            if (mSelectList.contains(contactInfo)) {
                return;
            }
            mAdapter2.refreshSelected();

            // removeAll runs before clear so the strip drops only the previous new pick and keeps
            // the existing emergency contacts.
            mSelectPhotoList.removeAll(mSelectList);
            mSelectList.clear();
            mSelectList.add(contactInfo);
            mSelectPhotoList.add(contactInfo);
            mAdapter2.setNewSelected(mSelectList);
        } else {
            // Multi-choice path: sets the row checkbox first, then refreshSelectedList updates the
            // lists, the title and the confirm button.
            holder.checkBox.setChecked(checkType);
            refreshSelectedList(position, checkType);
        }
        mAdapter2.toggleSameName(position, checkType);
        LogX.i(TAG, "refresh list by name check.", true);

        // A full redraw is used because more than the tapped row may have changed; the photo strip
        // is then refreshed from mSelectPhotoList.
        mAdapter2.notifyDataSetChanged();
        updatePhotoListView();
    }

    /**
     * Compares only the locale's country code, ignoring case.
     */
    public final boolean isJapanOrTaiwan(Configuration configuration) {
        return "JP".equalsIgnoreCase(configuration.locale.getCountry()) || "TW"
                .equalsIgnoreCase(configuration.locale.getCountry());
    }

    /**
     * Chooses which index bar is visible from the locale. An English language, or country CN with
     * any language other than Japanese, shows the letter bar; countries JP and TW show no bar;
     * otherwise a three-letter language ZHO (except the zh-Hans-MO and zh-Hans-HK codes) or a
     * two-letter ZH shows the letter bar, and anything else shows none. Example: locale ja_JP
     * fails the first test and matches JP, so both bars are hidden.
     */
    public final void initStatusBar() {
        LogX.i(TAG, "init statusBar.", true);
        mSlideSearchBarNum = findViewById(R.id.contact_slide_search_bar_num);
        mSlideSearchBar = findViewById(R.id.contact_slide_search_bar);
        mSlideSearchBarNum.setTvDialog(mShowTextView);
        mSlideSearchBar.setTvDialog(mShowTextView);

        Configuration config = getResources().getConfiguration();
        if (config != null) {
            if ("EN".equalsIgnoreCase(config.locale.getLanguage())
                    || (!"JA".equalsIgnoreCase(config.locale.getLanguage())
                    && "CN".equals(config.locale.getCountry()))) {
                mSlideSearchBarNum.setVisibility(View.GONE);
                mSlideSearchBar.setVisibility(View.VISIBLE);
            } else if (isJapanOrTaiwan(config)) {
                mSlideSearchBarNum.setVisibility(View.GONE);
                mSlideSearchBar.setVisibility(View.GONE);
            } else {
                String languageCountry = BaseUtil.getLanguageCode(this);
                String languageCode = "";
                // getISO3Language throws when no three-letter code exists; the code stays empty,
                // so the ZH language check decides.
                try {
                    languageCode = config.locale.getISO3Language();
                } catch (MissingResourceException e) {
                    LogX.e(TAG, "Couldn't find 3-letter language", true);
                }
                if ("ZHO".equalsIgnoreCase(languageCode) && (!"zh-Hans-MO"
                        .equals(languageCountry)) && (!"zh-Hans-HK"
                        .equals(languageCountry))) {
                    mSlideSearchBarNum.setVisibility(View.GONE);
                    mSlideSearchBar.setVisibility(View.VISIBLE);
                } else if ("ZH".equalsIgnoreCase(config.locale.getLanguage())) {
                    mSlideSearchBarNum.setVisibility(View.GONE);
                    mSlideSearchBar.setVisibility(View.VISIBLE);
                } else {
                    mSlideSearchBarNum.setVisibility(View.GONE);
                    mSlideSearchBar.setVisibility(View.GONE);
                }
            }
        } else {
            LogX.e(TAG, "configuration is null.", true);
            mSlideSearchBarNum.setVisibility(View.GONE);
            mSlideSearchBar.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the views that initView and initStatusBar look up, so it must run after them.
     */
    public final void initEvents() {
        LogX.i(TAG, "Start initEvents.", true);
        mSlideSearchBarNum.setOnTouchLetterChangeListener(mNumberLetterListener);
        mSlideSearchBar.setOnTouchLetterChangeListener(mLetterChangeListener);
        mSearchView.setOnQueryTextListener(mSearchQueryTextListener);
        mContactListView.setOnScrollListener(mScrollListener);
    }

    /**
     * Confirm handler: the minimum count is checked against the photo strip (existing plus new),
     * for example a minimum of 2 with 1 contact in the strip shows the not-enough tip. Every exit
     * path calls onClickEventExit to pair with the enter call.
     */
    public final View.OnClickListener mOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "Ok button clicked.", true);
            reportAnalyticsEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_OK",
                    "onClick Ok in " + "EmergencyContactSelectActivity");
            DialogHelper2.hideSoftInputForView(EmergencyContactSelectActivity.this, v);
            // Until onCreate sets it, the minimum is -1, so this check cannot fail.
            if (mMinEmergencyCount > mSelectPhotoList.size()) {
                ContactHelper.showTipsDialog(EmergencyContactSelectActivity.this,
                        getResources().getQuantityString(
                                R.plurals.hnid_emergency_contacts_not_enough,
                                mMinEmergencyCount, mMinEmergencyCount));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            HnAccount account = mHnIDContext.getHnAccount();
            if (account == null) {
                LogX.e(TAG, "hnAccount is null.", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // For site 1 in the non-overseas build the picks go back to the caller as a result;
            // otherwise the presenter adds them and any failures come back through showErrorList.
            if (1 == account.getSiteIdByAccount()
                    && (!Features.isOverSeaVersion())) {
                Intent rePuntInten = new Intent();

                // The cast relies on mSelectList being the ArrayList it is created as.
                rePuntInten.putParcelableArrayListExtra(sSelectedListKey, (ArrayList<ContactInfo>) mSelectList);
                setResult(sResultOk, rePuntInten);
                finish();
            } else {
                //addContactInfo
                mPresenter.addEmergencyContacts(mSelectList);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    //back
    public View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            reportAnalyticsEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_CANCEL",
                    "onClick " + TAG);
            DialogHelper2.hideSoftInputForView(EmergencyContactSelectActivity.this, view);
            EmergencyContactSelectActivity.this.setResult(0);
            EmergencyContactSelectActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Presenter callback. Null data without refresh means the search was cleared, so the stored
     * full data is shown again; null data with refresh becomes an empty set built on the cleared
     * mContactList, which leads to the empty view. A refresh also stores the data and resets the
     * strip to the existing emergency contacts, while search results only change what the adapter
     * shows.
     */
    @Override
    public void showContactItem(ContactSortData contactData, boolean refreshList) {
        LogX.i(TAG, "doContactInfoCallback, refresBak=" + refreshList, true);

        // mContactList is cleared first because it also backs the empty fallback data built below.
        mContactList.clear();
        if (contactData == null && !refreshList) {
            LogX.i(TAG, "Clear query string.", true);
            contactData = mContactData;
        }
        if (contactData == null) {
            contactData = new ContactSortData(mContactList);
        }
        if (CollectionUtil.isNotEmpty(contactData.getContacts())) {
            mContactList.addAll(contactData.getContacts());
        }
        if (refreshList) {
            if (CollectionUtil.isEmpty(mContactList)) {
                LogX.i(TAG, "doContactInfoCallback empty", true);
                switchView(3);
            } else {
                LogX.i(TAG, "doContactInfoCallback list", true);
                switchView(1);
            }
            mContactData = contactData;
            mSelectPhotoList.clear();
            mSelectPhotoList.addAll(contactData.getEmergencyContacts());
        }
        // The adapter is created on the first callback and reused afterwards; the click listener
        // is set again on each call.
        if (null == mAdapter2) {
            LogX.i(TAG, "new adapter on callback.", true);
            mAdapter2 = new ContactListAdapter(this, contactData, refreshList);
            mContactListView.setAdapter(mAdapter2);
        } else {
            LogX.i(TAG, "update adapter on callback. size = " + contactData.getContacts()
                    .size(), true);
            mAdapter2.refreshData(contactData, true);
            mAdapter2.notifyDataSetChanged();
        }
        mAdapter2.setListener(mOnItemViewClickListener);

        updatePhotoListView();
    }

    /**
     * Minimum number of contacts the strip must hold before confirming, read from the site data in
     * onCreate.
     */
    public int mMinEmergencyCount = -1;

    @Override
    public void onBackPressed() {
        reportAnalyticsEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_CANCEL",
                "onBackPressed of " + "add contract.");
        super.onBackPressed();
    }

    /**
     * Holds a contact list for the presenter through this view interface.
     */
    @Override
    public void setContactList(ArrayList<ContactInfo> selectedContact) {
        this.mSelectedContacts = selectedContact;
    }

    @Override
    public ArrayList<ContactInfo> getContactList() {
        return mSelectedContacts;
    }

    /**
     * Returns the contacts that failed to be added under "addFailedContacts" and leaves through
     * exit with code -1.
     */
    @Override
    public void showErrorList(ArrayList<String> failedContacts) {
        Intent i = new Intent();
        i.putStringArrayListExtra("addFailedContacts", failedContacts);
        exit(-1, i);
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getUikitMode() {
        return 2;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getHnBottomPatternId() {
        return R.id.ll_emergency_contact_search_list;
    }

    /**
     * The contact list is the scrolling view handed to the base activity.
     */
    @Override
    public View getScrollLayout() {
        return mContactListView;
    }

    /**
     * Stores the height before calling super so updateFooterHeight can use it straight away.
     */
    @Override
    public void onNavigationHeightReceived(int height) {
        mNavigationHeight = height;
        super.onNavigationHeightReceived(height);
        updateFooterHeight();
    }

    @Override
    public boolean isAdaptGestureNavigationBar() {
        return false;
    }

    /**
     * Only with a gesture prompt bar, the footer is sized to the fixed bottom dimension plus the
     * navigation height, for example 24 px + 48 px = 72 px. It is resized only when its current
     * height minus that dimension differs from the navigation height; before layout the height
     * reads 0, so the first call normally resizes it.
     */
    public final void updateFooterHeight() {
        boolean isNavigation = HnIdResUtil.isGestureWithPromptBar(this);
        if (mFooterView != null && mFooterView.getLayoutParams() != null
                && isNavigation) {
            if (mFooterView.getHeight() - getResources
                    ().getDimensionPixelSize(R.dimen.magic_dimens_default_bottom_fixed) != mNavigationHeight) {
                ViewGroup.LayoutParams layoutParams = mFooterView.getLayoutParams();
                layoutParams.height = getResources()
                        .getDimensionPixelSize(R.dimen.magic_dimens_default_bottom_fixed)
                        + mNavigationHeight;
                mFooterView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * setContentView must come before the view lookups. The footer is added here, before
     * showContactItem first sets an adapter, and it pads the list's end by the fixed bottom size.
     */
    public final void initView() {
        initActionBar();
        setContentView(R.layout.hnid_layout_emergency_contact_search_listview);
        initToolbar();

        mSearchView = findViewById(R.id.contact_search_view);
        mSearchView.setQueryHint(getResources().getString(R.string.hnid_search_contact_hint));
        mContactListView = findViewById(R.id.contact_search_listview);
        mShowTextView = findViewById(R.id.contact_show_text);
        mPhotoList = findViewById(R.id.contact_photo_list);
        mFooterView = new View(this);
        mFooterView.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(
                                R.dimen.magic_dimens_default_bottom_fixed)));
        mContactListView.addFooterView(mFooterView);
        updateFooterHeight();

        mEmptyLayout = findViewById(R.id.contact_empty_layout);
        mSearchBarLayout = findViewById(R.id.contact_search_bar);
        mMainLayout = findViewById(R.id.contact_list_main_layout);
        initStatusBar();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPhotoList.setLayoutManager(linearLayoutManager);
        LogX.i(TAG, "initView done.", true);
    }

    /**
     * Reuses the strip adapter while it has items and otherwise makes a new one over the same
     * mSelectPhotoList, so an empty strip gets a fresh adapter on each call.
     */
    public final void updatePhotoListView() {
        LogX.i(TAG, "updatePhotoListView Start.", true);
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new ContactPhotoAdapter(this, mSelectPhotoList);
            mPhotoList.setAdapter(mAdapter);
        }
    }

    /**
     * Starts with the unselected title and makes the navigation icon act as cancel; a layout
     * without the toolbar leaves mToolbar null, which the other toolbar calls check for.
     */
    public final void initToolbar() {
        LogX.i(TAG, "Use custom top layout.", true);
        mToolbar = findViewById(R.id.hn_id_toolbar);
        if (mToolbar != null) {
            mToolbar.setActionBar(this);
            mToolbar.setTitle(getString(R.string.hnid_emergency_contacts_title_unselect));
            mToolbar.setNavigationIcon(HnIdResUtil.getCancelIcon(this));
            mToolbar.setNavigationOnClickListener(mCancelClickListener);
        }
    }
    /**
     * Flag 1 shows the list and the search bar, 3 shows the empty state, 4 and 5 set the confirm
     * icon as enabled or disabled; other values do nothing.
     */
    @Override
    public void switchView(int viewFlag) {
        LogX.i(TAG, "switchView, viewFlag: " + viewFlag, true);
        switch (viewFlag) {
            case 1:
                mEmptyLayout.setVisibility(View.GONE);
                mSearchBarLayout.setVisibility(View.VISIBLE);
                mMainLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                mEmptyLayout.setVisibility(View.VISIBLE);
                mSearchBarLayout.setVisibility(View.GONE);
                mMainLayout.setVisibility(View.GONE);
                break;
            case 4:
                if (mToolbar != null) {
                    mToolbar.setEndIconWithDescription(HnIdResUtil.getConfirmIcon(this),
                            R.string.CS_done, mOkClickListener);
                    mToolbar.setEndIconEnabled(true);
                }
                break;
            case 5:
                if (mToolbar != null) {
                    mToolbar.setEndIconWithDescription(HnIdResUtil.getTertiaryConfirmIcon(this),
                            R.string.CS_done, mOkClickListener);
                    mToolbar.setEndIconEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finishes early when no account is logged in, when the cached account is missing or when
     * there is no intent; each early return still ends the instrumentation. The presenter is
     * created last, after the views and listeners exist, since its callbacks such as
     * showContactItem use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate Start.", true);
        super.onCreate(savedInstanceState);
        if (!AccountTools.isLoginAccount(this)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        HnIDMemCache memCache = HnIDMemCache.getInstance(this);
        HnAccount hnAccount = memCache.getHnAccount();
        if (hnAccount == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mCountryCode = hnAccount.getIsoCountryCode();
        // The account's tel code, found through its ISO country code, is used later to normalize
        // numbers in the confirm dialog.
        mTelCode = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(mCountryCode).getmTelCode();
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initView();
        initEvents();
        mSource = getIntent().getStringExtra(
                "EMERGENCY_CONTACT_SOURCE");
        String transID = getIntent().getStringExtra("transID");
        if (!TextUtils.isEmpty(transID)) {
            setTransID(transID);
        }
        String callingPackage =
                getIntent().getStringExtra("callingpackage");
        if (!TextUtils.isEmpty(callingPackage)) {
            setCallingPackageName(callingPackage);
        } else {
            setCallingPackageName(HnAccountConstants.HNID_APPID);
        }
        // The source goes into the analytics map before the entry event so that this event and
        // later ones carry it.
        mHiAnalyticsMap.put("src", mSource);
        reportAnalyticsEvent("HNID_ENTRY_EMERGENCY_ADD_SELECT_ACTIVITY",
                "enter EmergencyContactSelectActivity, SRC: " + mSource);
        mMinEmergencyCount = SiteCountryDataManager.getInstance().getMinEmergencyCount(mHnIDContext.getHnAccount().getIsoCountryCode());
        LogX.i(TAG, "mMinEmergencyCount = " + mMinEmergencyCount, true);
        mPresenter = new EmergencyContactPresenter2(mHnIDContext.getHnAccount(),
                getApplicationContext(),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        mPresenter.init(getIntent());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public ArrayList<ContactInfo> mSelectedContacts;

    /**
     * Sends the event with the transaction id, a scene description from the OOBE flag and the
     * calling package, and the shared analytics map, then writes the text to a separate log tag.
     */
    public void reportAnalyticsEvent(String keyID, String logContent) {
        HiAnalyticsUtil.getInstance().onEventReport(keyID, getTransID(),
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), getCallingPackageName()),
                true, mHiAnalyticsMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", logContent, true);
    }

    /**
     * The lifecycle, touch and key overrides below only wrap their super calls with
     * instrumentation begin and end hooks.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
