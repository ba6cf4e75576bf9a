/*
 * Lets a signed-in user pick phone contacts as emergency contacts from a searchable list, with a
 * letter index bar and a horizontal strip of photos for the chosen entries. onCreate finishes
 * early when there is no account or intent, then builds the views, attaches the listener objects
 * and hands the intent to ContactSelectPresenter. The presenter answers through the
 * ContactSelectView callbacks: doContactInfoCallback fills or filters the list, switchView toggles
 * layouts and the OK control, and onAddFailed ends the screen. Selection state lives in
 * selectedContacts and selectedResults, which refreshSelectedList keeps in step, and a set of
 * static accessors exposes fields to other classes.
 */
package com.huawei.hwid20.emergencycontact;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.app.ActionBarEx;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.view.SearchBar;
import com.huawei.hwid20.view.SearchBarNum;

import app.modules.account.emergency.CancelClickListener;
import app.modules.account.emergency.CheckContactCallback;
import app.modules.account.emergency.ContactItemClickListener;
import app.modules.account.emergency.ContactListAdapter;
import app.modules.account.emergency.ContactQueryResult;
import app.modules.account.emergency.ContactScrollListener;
import app.modules.account.emergency.ContactSelectPresenter;
import app.modules.account.emergency.ContactSelectView;
import app.modules.account.emergency.NumTouchLetterListener;
import app.modules.account.emergency.OkClickListener;
import app.modules.account.emergency.QueryTextListener;
import app.modules.account.emergency.SelectedPhotoAdapter;
import app.modules.account.emergency.ToastUtil;
import app.modules.account.emergency.TouchLetterListener;
import app.modules.common.base.theme.AccountDialogs;
import app.modules.common.dialog.helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactSelectActivity extends Base20Activity implements ContactSelectView {
    private static final String TAG = "EmergencyContactSelectActivity";
    /**
     * Static, so one value is shared by every instance of this activity in the process; it starts
     * at Long.MIN_VALUE until setLastActionTime stores a time.
     */
    public static long lastActionTime = Long.MIN_VALUE;
    public ListView contactListView;
    public ContactListAdapter contactAdapter;
    /**
     * Starts as an empty result so doContactInfoCallback has a non-null fallback when a query is
     * cleared before the first full load; it is replaced on each refresh callback.
     */
    public ContactQueryResult contactInfoResult = new ContactQueryResult();
    public ContactSelectPresenter contactPresenter = null;
    public String isoCountryCode;
    public boolean isChecking = false;
    public Button cancelButton = null;
    public TextView titleText = null;
    public ArrayList<ContactInfo> emergencyContacts;
    public TextView dialogText;
    /**
     * Reused buffer: doContactInfoCallback clears it and refills it from whatever result is being
     * shown.
     */
    public List<ContactInfo> filteredContacts = new ArrayList<>(0);
    public SearchBarNum searchBarNum;
    public SearchBar searchBar;
    public LinearLayout headLayout;
    public Button okButton;
    public SearchView searchView;

    /**
     * Chooses which letter index bar is shown, depending on the current locale.
     */
    public final void initSearchBars() {
        LogX.i(TAG, "init statusBar.", true);
        this.searchBarNum = (SearchBarNum) findViewById(R.id.contact_slide_search_bar_num);
        this.searchBar = (SearchBar) findViewById(R.id.contact_slide_search_bar);
        this.searchBarNum.setTvDialog(this.dialogText);
        this.searchBar.setTvDialog(this.dialogText);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so each branch shows at most one of the
        // two index bars.
        Configuration configuration = getResources().getConfiguration();
        if (configuration != null) {
            // The else branch below runs for English, or for a non-Japanese language with country
            // CN; for example en_US and zh_CN both show only the letter bar.
            if (!"EN".equalsIgnoreCase(configuration.locale.getLanguage()) && ("JA".equalsIgnoreCase(configuration.locale.getLanguage()) || !"CN".equals(configuration.locale.getCountry()))) {
                // Any locale whose country is JP or TW, such as ja_JP, hides both bars.
                if (!isJpOrTwRegion(configuration)) {
                    String languageCode = BaseUtil.getLanguageCode(this);
                    // A zh locale reports ISO3 language zho, so zh_HK shows the numeric bar unless
                    // the app language code is zh-Hans-MO or zh-Hans-HK; only those two codes
                    // reach the ZH branch that shows the letter bar. Other languages such as fr_FR
                    // hide both bars.
                    if ("ZHO".equalsIgnoreCase(configuration.locale.getISO3Language()) && !"zh-Hans-MO".equals(languageCode) && !"zh-Hans-HK".equals(languageCode)) {
                        this.searchBarNum.setVisibility(0);
                        this.searchBar.setVisibility(8);
                    } else if ("ZH".equalsIgnoreCase(configuration.locale.getLanguage())) {
                        this.searchBarNum.setVisibility(8);
                        this.searchBar.setVisibility(0);
                    } else {
                        this.searchBarNum.setVisibility(8);
                        this.searchBar.setVisibility(8);
                    }
                } else {
                    this.searchBarNum.setVisibility(8);
                    this.searchBar.setVisibility(8);
                }
            } else {
                this.searchBarNum.setVisibility(8);
                this.searchBar.setVisibility(0);
            }
        } else {
            LogX.e(TAG, "configuration is null.", true);
            this.searchBarNum.setVisibility(8);
            this.searchBar.setVisibility(8);
        }
    }

    /**
     * Compares only the locale country, ignoring case, so ja_JP and zh_TW both match while the
     * language plays no part.
     */
    public final boolean isJpOrTwRegion(Configuration configuration) {
        return "JP".equalsIgnoreCase(configuration.locale.getCountry()) || "TW".equalsIgnoreCase(configuration.locale.getCountry());
    }

    /**
     * Fallback header used when there is no system action bar; the header row is shown only in
     * that case, while the OK button and close button are always set up here.
     */
    public final void initCustomTopLayout() {
        LogX.i(TAG, "Use custom top layout.", true);
        this.headLayout = (LinearLayout) findViewById(R.id.contact_list_head_layout);
        this.cancelButton = (Button) findViewById(R.id.emergency_cancel_btn);
        this.titleText = (TextView) findViewById(R.id.emergency_title_text);
        this.okButton = (Button) findViewById(R.id.emergency_ok_btn);
        if (this.mActionBar == null) {
            this.headLayout.setVisibility(0);
        }
        this.okButton.setVisibility(0);
        this.cancelButton.setBackground(getTintedDrawable(R.drawable.hwid_toolbar_details_close));
        this.cancelButton.setOnClickListener(this.onCancelClickListener);
        this.titleText.setText(getString(R.string.hwid_emergency_contacts_title_unselect));
    }

    /**
     * Loads the drawable and tints it with the primary color only when AccountDialogs reports
     * tinting is needed; otherwise it is returned untouched.
     */
    public final Drawable getTintedDrawable(int i) {
        Drawable drawable = getResources().getDrawable(i);
        if (AccountDialogs.isTintNeeded()) {
            AccountDialogs.tintDrawable(this, drawable, R.color.emui_color_primary);
        }
        return drawable;
    }

    /**
     * With two contacts selected the plural string is formatted with the count 2; with none the
     * unselected title is used. The title goes to the system action bar when there is one, else to
     * the custom header text.
     */
    public final void updateTitle() {
        String str;
        if (this.selectedContacts.size() > 0) {
            str = getResources().getQuantityString(R.plurals.hwid_emergency_contacts_title_select, this.selectedContacts.size(), new Object[]{Integer.valueOf(this.selectedContacts.size())});
        } else {
            str = getResources().getString(R.string.hwid_emergency_contacts_title_unselect);
        }
        ActionBar actionBar = this.mActionBar;
        if (actionBar != null) {
            actionBar.setTitle(str);
        } else {
            this.titleText.setText(str);
        }
    }

    /**
     * A new adapter over selectedResults is created when none exists or the current one has no
     * items; otherwise the existing adapter is just told its data changed.
     */
    public final void refreshPhotoList() {
        LogX.i(TAG, "updatePhotoListView Start.", true);
        SelectedPhotoAdapter adapter = this.photoAdapter;
        if (adapter == null || adapter.getItemCount() <= 0) {
            this.photoAdapter = new SelectedPhotoAdapter(this, this.selectedResults);
            this.photoList.setAdapter(this.photoAdapter);
            return;
        }
        this.photoAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after initView, since every view used here is looked up there and would otherwise
     * still be null.
     */
    public final void bindListeners() {
        LogX.i(TAG, "Start initEvents.", true);
        this.searchBarNum.setOnTouchLetterChangeListener(this.numTouchListener);
        this.searchBar.setOnTouchLetterChangeListener(this.touchListener);
        this.searchView.setOnQueryTextListener(this.queryListener);
        this.contactListView.setOnItemClickListener(this.itemClickListener);
        this.contactListView.setOnScrollListener(this.scrollListener);
    }

    @Override
    public void initActionBar() {
        try {
            // The system action bar is used only above EMUI 4.0 when ActionBarEx is both supported
            // and present as a class; its end icon starts greyed out with no listener, so OK
            // cannot be pressed until switchView enables it.
            if (EmuiUtil.isAboveEMUI40() && DialogHelper.isActionBarExSupported && BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
                LogX.i(TAG, "Use system Action bar.", true);
                this.mActionBar = getActionBar();
                Drawable closeDrawable = getTintedDrawable(R.drawable.hwid_toolbar_details_close);
                ActionBarEx.setEndIcon(this.mActionBar, true, getResources().getDrawable(R.drawable.hwid_ic_label_determine_notclickable), null);
                ActionBarEx.setStartIcon(this.mActionBar, true, closeDrawable, this.onCancelClickListener);
                setTitle(getString(R.string.hwid_emergency_contacts_choose_contacts));
            } else {
                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                // setContentView; initView keeps that order by calling initActionBar first.
                requestWindowFeature(1);
                initCustomTopLayout();
            }
        } catch (Exception e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
            this.mActionBar = null;
        }
    }

    public final void initView() {
        setBackEnabled(false);
        // Runs before setContentView because window features can only be requested before content
        // is set.
        initActionBar();
        setContentView(R.layout.hwid_layout_emergency_contact_search_listview);
        // Checked again after the content is set, so the custom header is built whenever no system
        // action bar was obtained, including after an exception in initActionBar.
        if (this.mActionBar == null) {
            initCustomTopLayout();
        }
        this.searchView = (SearchView) findViewById(R.id.contact_search_view);
        this.searchView.setQueryHint(getResources().getString(R.string.hwid_search_contact_hint));
        this.contactListView = (ListView) findViewById(R.id.contact_search_listview);
        this.dialogText = (TextView) findViewById(R.id.contact_show_text);
        this.photoList = (RecyclerView) findViewById(R.id.contact_photo_list);
        this.emptyLayout = (LinearLayout) findViewById(R.id.contact_empty_layout);
        this.searchBarLayout = (LinearLayout) findViewById(R.id.contact_search_bar);
        this.mainLayout = (RelativeLayout) findViewById(R.id.contact_list_main_layout);
        initSearchBars();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 0 is horizontal, so selected photos scroll sideways.
        linearLayoutManager.setOrientation(0);
        this.photoList.setLayoutManager(linearLayoutManager);
        LogX.i(TAG, "initView done.", true);
    }

    @Override
    public void onBackPressed() {
        // Logs the cancel event before the default back handling closes the screen.
        reportEvent("HWID_CLICK_EMERGENCY_ADD_SELECT_CANCEL", "onBackPressed of add contract.");
        super.onBackPressed();
    }

    /**
     * The first argument is the analytics event id and the second only a log line; the report also
     * carries the transaction id, the scene from the OOBE flag and calling package, and
     * mHiAnalyticsMap.
     */
    public void reportEvent(String str, String str2) {
        HiAnalyticsUtil.getInstance().onEventReport(str, getTransID(), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), getCallingPackageName()), true, this.mHiAnalyticsMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", str2, true);
    }

    /**
     * Builds an explicit intent for this activity inside the account app package, carrying the
     * existing emergency contacts, account info list, password, risk-free key and
     * frequently-used-device flag under fixed extra keys.
     */
    public static Intent buildStartIntent(ArrayList<ContactInfo> arrayList, ArrayList<UserAccountInfo> arrayList2, String str, String str2, boolean z) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, EmergencyContactSelectActivity.class.getName());
        intent.putParcelableArrayListExtra("emergencyContacts", arrayList);
        intent.putParcelableArrayListExtra("userAccountInfo", arrayList2);
        intent.putExtra("password", str);
        intent.putExtra("extraRiskfreeKey", str2);
        intent.putExtra("extraFrequentlyDev", z);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "onCreate Start.", true);
        super.onCreate(bundle);
        // Each guard finishes the activity before any view is built: not logged in, no cached
        // account, or no launch intent.
        if (!AccountTools.isLoginAccount(this)) {
            finish();
            return;
        }
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            finish();
            return;
        }
        this.isoCountryCode = hwAccount.getIsoCountryCode();
        // The dialing code comes from the site country data for the account's ISO country code; it
        // is later used to format and check picked numbers.
        this.telCode = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.isoCountryCode).getmTelCode();
        if (getIntent() == null) {
            finish();
            return;
        }
        initView();
        bindListeners();
        this.source = getIntent().getStringExtra("EMERGENCY_CONTACT_SOURCE");
        String stringExtra = getIntent().getStringExtra("transID");
        if (!TextUtils.isEmpty(stringExtra)) {
            setTransID(stringExtra);
        }
        String stringExtra2 = getIntent().getStringExtra("callingpackage");
        // Falls back to the account app's own package id when the caller gives none, so analytics
        // always has a scene.
        if (!TextUtils.isEmpty(stringExtra2)) {
            setCallingPackageName(stringExtra2);
        } else {
            setCallingPackageName(HwAccountConstants.HWID_APPID);
        }
        // Put into the analytics map before the entry event is reported, so that report already
        // carries the source.
        this.mHiAnalyticsMap.put("src", this.source);
        StringBuilder sb = new StringBuilder();
        sb.append("enter EmergencyContactSelectActivity, SRC: ");
        sb.append(this.source);
        reportEvent("HWID_ENTRY_EMERGENCY_ADD_SELECT_ACTIVITY", sb.toString());
        // Replaces the initial -1 with the per-country minimum for the account's ISO country code.
        this.minEmergencyCount = SiteCountryDataManager.getInstance().getMinEmergencyCount(this.mHwIDContext.getHwAccount().getIsoCountryCode());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("mMinEmergencyCount = ");
        sb2.append(this.minEmergencyCount);
        LogX.i(TAG, sb2.toString(), true);
        // The presenter gets the account, the application context, a handler on the shared
        // thread-pool scheduler and this activity as its view; init is then given the launch
        // intent.
        this.contactPresenter = new ContactSelectPresenter(this.mHwIDContext.getHwAccount(), getApplicationContext(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.contactPresenter.init(getIntent());
        setEMUI10StatusBarColor();
    }

    @Override
    public ArrayList<ContactInfo> getEmergencyContacts() {
        return this.emergencyContacts;
    }

    @Override
    public void setEmergencyContacts(ArrayList<ContactInfo> arrayList) {
        this.emergencyContacts = arrayList;
    }

    @Override
    public void switchView(int i) {
        LogX.i(TAG, "switchView, viewFlag: " + i, true);
        // Flags: 1 shows the list and index bars, 3 shows the empty layout, 4 enables OK with a
        // tinted icon and okClickListener, 5 greys OK out and removes its listener; any other
        // value changes nothing.
        if (i != 1) {
            if (i != 3) {
                if (i != 4) {
                    if (i == 5) {
                        ActionBar actionBar = this.mActionBar;
                        if (actionBar != null) {
                            ActionBarEx.setEndIcon(actionBar, true, getResources().getDrawable(R.drawable.hwid_ic_label_determine_notclickable), null);
                        } else {
                            this.okButton.setBackground(getResources().getDrawable(R.drawable.hwid_ic_label_determine_notclickable));
                            this.okButton.setOnClickListener(null);
                        }
                    }
                } else {
                    Drawable tintedDrawable = getTintedDrawable(R.drawable.hwid_ic_label_determine);
                    ActionBar actionBar2 = this.mActionBar;
                    if (actionBar2 != null) {
                        ActionBarEx.setEndIcon(actionBar2, true, tintedDrawable, this.okClickListener);
                    } else {
                        this.okButton.setBackground(tintedDrawable);
                        this.okButton.setOnClickListener(this.okClickListener);
                    }
                }
            } else {
                this.emptyLayout.setVisibility(0);
                this.searchBarLayout.setVisibility(8);
                this.mainLayout.setVisibility(8);
            }
        } else {
            this.emptyLayout.setVisibility(8);
            this.searchBarLayout.setVisibility(0);
            this.mainLayout.setVisibility(0);
        }
    }

    @Override
    public void onAddFailed(ArrayList<String> arrayList) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("addFailedContacts", arrayList);
        // Result code -1 equals Activity.RESULT_OK; the intent lists the contacts that could not
        // be added.
        exit(-1, intent);
    }

    public final SearchBarNum.OnTouchLetterChangeListener numTouchListener = new NumTouchLetterListener(this);

    public final SearchBar.OnTouchLetterChangeListener touchListener = new TouchLetterListener(this);

    public RelativeLayout mainLayout;
    /**
     * -1 until onCreate loads the per-country minimum.
     */
    public int minEmergencyCount = -1;
    public RecyclerView photoList;
    public SelectedPhotoAdapter photoAdapter;
    public LinearLayout emptyLayout;
    public LinearLayout searchBarLayout;
    /**
     * Capacity 5 is only the initial size; nothing here caps how many entries it holds.
     */
    public List<ContactInfo> selectedResults = new ArrayList<>(5);
    /**
     * Holds the same picks as selectedResults; refreshSelectedList adds and removes from both
     * together, while only selectedResults also gets the preselected entries from a full refresh.
     */
    public List<ContactInfo> selectedContacts = new ArrayList<>(0);
    public int selectedCount = 0;
    public String source;
    public String telCode;

    @Override
    public View getScrollLayout() {
        return this.contactListView;
    }

    public final SearchView.OnQueryTextListener queryListener = new QueryTextListener(this);

    @Override
    public void doContactInfoCallback(ContactQueryResult result, boolean z) {
        // z marks a refresh of the full contact set; false means a search result or a cleared
        // query.
        LogX.i(TAG, "doContactInfoCallback, refresBak=" + z, true);
        this.filteredContacts.clear();
        // A null result with z false means the query was cleared, so the cached full result is
        // shown again.
        if (result == null && !z) {
            LogX.i(TAG, "Clear query string.", true);
            result = this.contactInfoResult;
        }
        // Still null means a refresh with no data; an empty result is built over the just-cleared
        // buffer so later calls never see null.
        if (result == null) {
            result = new ContactQueryResult(this.filteredContacts);
        }
        // Contacts are copied only when the result has sections, so a result with contacts but no
        // sections shows as empty.
        if (CollectionUtil.isNotEmpty(result.getSectionList())) {
            this.filteredContacts.addAll(result.getContactList());
        }
        // Only a refresh picks between empty and list layouts, replaces the cached full result and
        // adds its preselected contacts to selectedResults; search results leave all three alone.
        if (z) {
            if (CollectionUtil.isEmpty(this.filteredContacts)) {
                LogX.i(TAG, "doContactInfoCallback empty", true);
                switchView(3);
            } else {
                LogX.i(TAG, "doContactInfoCallback list", true);
                switchView(1);
            }
            this.contactInfoResult = result;
            this.selectedResults.addAll(this.contactInfoResult.getSelectedList());
        }
        // The first callback creates and attaches the adapter; later ones pass the new data and
        // flag to it and redraw.
        if (this.contactAdapter == null) {
            LogX.i(TAG, "new adapter on callback.", true);
            this.contactAdapter = new ContactListAdapter(this, result, z);
            this.contactListView.setAdapter(this.contactAdapter);
        } else {
            LogX.i(TAG, "update adapter on callback.", true);
            this.contactAdapter.updateData(result, z);
            this.contactAdapter.notifyDataSetChanged();
        }
        refreshPhotoList();
    }

    public CustomAlertDialog alertDialog = null;
    public final AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(this);
    public AbsListView.OnScrollListener scrollListener = new ContactScrollListener(this);

    /**
     * i is the adapter position and z the new checked state. The contains checks keep each contact
     * in the lists at most once, and unchecking a contact not in the list leaves both lists
     * unchanged. Afterwards the title follows the count and OK is enabled only when at least one
     * contact is selected.
     */
    public final void refreshSelectedList(int i, boolean z) {
        LogX.i(TAG, "refresSelectedList start.", true);
        ContactInfo contactInfo = (ContactInfo) this.contactAdapter.getItem(i);
        if (!z) {
            if (this.selectedContacts.contains(contactInfo)) {
                this.selectedContacts.remove(contactInfo);
                this.selectedResults.remove(contactInfo);
            }
        } else if (!this.selectedContacts.contains(contactInfo)) {
            this.selectedContacts.add(contactInfo);
            this.selectedResults.add(contactInfo);
        }
        this.contactAdapter.setSelectedContacts(this.selectedContacts);
        updateTitle();
        if (this.selectedContacts.size() > 0) {
            switchView(4);
        } else {
            switchView(5);
        }
    }

    /**
     * Checks apply only when checking (z true), in order: invalid number, duplicate of another
     * contact or selection, own number. The first that fails shows a toast and leaves the checkbox
     * and lists unchanged. Unchecking always goes through.
     */
    public final void afterItemClick(ContactListAdapter.ViewHolder holder, int i, boolean z) {
        LogX.i(TAG, "afterItemClick start.", true);
        if (z && !this.contactPresenter.isValidNumber((ContactInfo) this.contactAdapter.getItem(i))) {
            ToastUtil.showToast(this, getString(R.string.hwid_emergency_contacts_invalid_number_message));
        } else if (z && this.contactPresenter.isDuplicate(this.contactInfoResult.getAllContacts(), this.selectedContacts, (ContactInfo) this.contactAdapter.getItem(i))) {
            ToastUtil.showToast(this, getString(R.string.hwid_emergency_contacts_duplicate_message));
        } else if (z && this.contactPresenter.isSelfNumber((ContactInfo) this.contactAdapter.getItem(i))) {
            ToastUtil.showToast(this, getString(R.string.hwid_emergency_contacts_self_number_select_message));
        } else {
            holder.checkBox.setChecked(z);
            refreshSelectedList(i, z);
            // When checkSameName reports that other rows with the same name are affected, the
            // whole list is redrawn rather than only this row.
            if (this.contactAdapter.checkSameName(i, z)) {
                LogX.i(TAG, "refresh list by name check.", true);
                this.contactAdapter.notifyDataSetChanged();
            }
            refreshPhotoList();
        }
    }

    /**
     * Static bridge so other classes holding the activity can run the item-click handling.
     */
    public static void afterItemClickStatic(EmergencyContactSelectActivity emergencyContactSelectActivity, ContactListAdapter.ViewHolder holder, int i, boolean z) {
        emergencyContactSelectActivity.afterItemClick(holder, i, z);
    }

    public final View.OnClickListener okClickListener = new OkClickListener(this);

    public View.OnClickListener onCancelClickListener = new CancelClickListener(this);

    /**
     * Static accessors give other classes access to this activity's fields; each setter returns
     * the value it stored.
     */
    public static int setSelectedCount(EmergencyContactSelectActivity emergencyContactSelectActivity, int i) {
        emergencyContactSelectActivity.selectedCount = i;
        return i;
    }

    public static int getSelectedCount(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.selectedCount;
    }

    public static boolean setChecking(EmergencyContactSelectActivity emergencyContactSelectActivity, boolean z) {
        emergencyContactSelectActivity.isChecking = z;
        return z;
    }

    public static ListView getContactListView(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.contactListView;
    }

    public static void checkContactStatic(EmergencyContactSelectActivity emergencyContactSelectActivity, ContactInfo contactInfo, ContactListAdapter.ViewHolder holder, int i, boolean z) {
        emergencyContactSelectActivity.verifyContactNumber(contactInfo, holder, i, z);
    }

    /**
     * The contact's number is first formatted with the account's dialing code; that formatted
     * number, the contact, row holder, position and checked flag go into a CheckContactCallback,
     * and ToastUtil.checkContact gets the number with the ISO country code and dialing code.
     */
    public final void verifyContactNumber(ContactInfo contactInfo, ContactListAdapter.ViewHolder holder, int i, boolean z) {
        String phoneNumber = ToastUtil.formatPhoneNumber(contactInfo.getPhoneNum(), this.telCode);
        CheckContactCallback callback = new CheckContactCallback(this, contactInfo, phoneNumber, holder, i, z);
        ToastUtil.checkContact(this, phoneNumber, this.isoCountryCode, this.telCode, contactInfo, callback);
    }

    public static List getSelectedContacts(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.selectedContacts;
    }

    public static SearchBar getSearchBar(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.searchBar;
    }

    public static TextView getDialogText(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.dialogText;
    }

    public static ContactListAdapter getContactAdapter(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.contactAdapter;
    }

    public static List getSelectedResults(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.selectedResults;
    }

    public static long getLastActionTime() {
        return lastActionTime;
    }

    public static SearchBarNum getSearchBarNum(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.searchBarNum;
    }

    public static String getTelCode(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.telCode;
    }

    public static int getMinEmergencyCount(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.minEmergencyCount;
    }

    public static ContactQueryResult getContactInfoResult(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.contactInfoResult;
    }

    public static ContactSelectPresenter getContactPresenter(EmergencyContactSelectActivity emergencyContactSelectActivity) {
        return emergencyContactSelectActivity.contactPresenter;
    }

    /**
     * Writes the shared static time and returns it, so the call can be used inside an expression.
     */
    public static long setLastActionTime(long j) {
        lastActionTime = j;
        return j;
    }
}
