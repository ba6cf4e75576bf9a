/*
 * Shows an emergency contact list with checkboxes and lets the signed-in user pick contacts to
 * delete. onCreate checks the login, account and intent, and initData reads the intent extras and
 * builds the presenter. The configuration-change listener, also run once at creation, builds the
 * views. Item clicks keep mSelectedList and each row's flag in step, and the toolbar end icon
 * becomes the submit button while one or more contacts are picked. The presenter reports back
 * through the ContactPickerCallback methods, for example setContacts after a reload or
 * onIntentResult when verification has to run first.
 */
package com.hihonor.hnid20.emergencycontact;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.ContactPickerCallback;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares selectedContacts and contactPicker with its base class; selectedContacts is the list the
 * adapter renders, and contactPicker is built in initData.
 */
@NBSInstrumented
public class EmergencyContactDeleteActivity extends BaseEmergencyContactActivity implements ContactPickerCallback {
    private static final String TAG = "EmergencyContactDeleteActivity";

    /**
     * Holds only what the presenter passes to showContacts, so that getContacts can return it;
     * nothing here draws it.
     */
    public ArrayList<ContactInfo> contacts;
    /**
     * Stays -1 until initData reads the country minimum, and at -1 the minimum check in
     * okClickListener can never block.
     */
    public int minEmergencyCount = -1;
    public HwRecyclerView contactList;
    public HwScrollView scrollView;
    public HnIDDialogBuilder.Builder mPendingDialog;
    /**
     * Stores the last result code from onActivityResult, which onResume reads to decide on a
     * reload.
     */
    public int mResultCode;
    public String mSource;
    /**
     * Built lazily by showDeleteConfirmDialog and reused while non-null, so it is nulled when it
     * must be rebuilt.
     */
    public HnIDDialogBuilder.Builder deleteDialog;
    /**
     * Can become null, because initData replaces it with an intent extra that may be absent.
     */
    public ArrayList<UserAccountInfo> userAccounts = new ArrayList<UserAccountInfo>(0);
    public LinearLayout mLoadingView;
    /**
     * Holds the contacts ticked in this session; it outlives initView rebuilds, and
     * syncSelectedContacts copies it back onto freshly loaded contacts.
     */
    public ArrayList<ContactInfo> mSelectedList = new ArrayList<ContactInfo>(5);
    public EmergencyRecyAdapter mAdapter = null;
    public HnIdToolbar toolbar;
    public String countryIsoCode;
    /**
     * Holds the telephone code of the account's country, which the presenter receives.
     */
    public String mPhoneCode;

    /**
     * Closes the page with finish, whereas the back key goes through exit(-1, null).
     */
    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            showMessage("HNID_CLICK_EMERGENCY_DEL_SELECT_CANCEL", "onClick cancle of delete emergency contact");
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Acts as the submit handler, attached to the toolbar end icon only while something is
     * selected.
     */
    public final View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Ignores a second click on the same view id within 2000 ms; the instrumentation exit
            // must still run before each early return.
            if (ClickUtils.isDoubleClick(v.getId(), 2000L)) {
                LogX.i(TAG, "Delete isDoubleClick", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            showMessage("HNID_CLICK_EMERGENCY_DEL_SELECT_OK", "onClick submit button of delete emergency contact.");
            final int allListSize = selectedContacts.size();
            final int selListSize = mSelectedList.size();
            LogX.i(TAG, "Delete check, allSize=" + allListSize + ", sSize=" + selListSize, true);
            // The check blocks a partial delete that leaves too few contacts but allows deleting
            // them all. For example, with 3 contacts and a minimum of 2, selecting 2 leaves 1 and
            // shows the tip, while selecting 3 makes the sizes equal and goes ahead.
            if (allListSize != selListSize && allListSize - selListSize < minEmergencyCount) {
                ContactHelper.showTipsDialog(EmergencyContactDeleteActivity.this,
                        getResources().getQuantityString(R.plurals.hnid_emergency_contacts_not_enough,
                                minEmergencyCount, minEmergencyCount));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // On overseas builds the presenter deletes at once, and otherwise the user confirms in
            // a dialog first.
            if (Features.isOverSeaVersion()) {
                contactPicker.deleteEmergencyContacts(mSelectedList);
            } else {
                showDeleteConfirmDialog();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The presenter calls this when a verification screen has to run. Request code 5000 comes back
     * through onActivityResult, which passes it on to the presenter.
     */
    @Override
    public void onIntentResult(Intent intent) {
        showMessage("HNID_ENTRY_EMERGENCY_PWD_VERIFY_ACTIVITY", "start to go to pwd verify dialog.");
        startActivityInView(5000, intent);
    }

    @Override
    public void showContacts(ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void showError(String msg) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            DialogHelper2.showToastWithTheme(this, msg, Toast.LENGTH_LONG);
        }
    }

    @Override
    public ArrayList<ContactInfo> getContacts() {
        return contacts;
    }

    /**
     * Sends an analytics event tagged with the transaction id, the scene (OOBE or calling package)
     * and mHiAnalyticsMap, then logs the text.
     */
    @Override
    public void showMessage(String eventId, String msg) {
        HiAnalyticsUtil.getInstance().onEventReport(eventId, getTransID(),
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), getCallingPackageName()), true, mHiAnalyticsMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", msg, true);
    }

    /**
     * The presenter calls this with a fresh contact list to refresh the page.
     */
    @Override
    public void setContacts(List<ContactInfo> contacts) {
        LogX.i(TAG, "updateListView start.", true);

        hideLoading();
        // Clears and refills the shared list in place, because the adapter keeps a reference to
        // this same list object.
        selectedContacts.clear();

        if (CollectionUtil.isNotEmpty(contacts)) {
            selectedContacts.addAll(contacts);

            // A new adapter is made only when there is none or it is empty; otherwise
            // notifyDataSetChanged below is enough.
            if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                LogX.i(TAG, "new EmergencyAdapter.", true);
                mAdapter = new EmergencyRecyAdapter(EmergencyContactDeleteActivity.this,
                        selectedContacts, false);
                contactList.setAdapter(mAdapter);
            }
        }
        // Runs after the list is replaced so that the new contact objects get their selected flag
        // back from mSelectedList.
        syncSelectedContacts();

        LogX.i(TAG, "notifyDataSetChanged.", true);
        mAdapter.notifyDataSetChanged();

        updateSelectionState();
        setMainViewLayout();
    }

    /**
     * Checks the read contacts permission; without it the page exits.
     */
    @Override
    public void checkPermission() {
        LogX.i(TAG, "Start check permission.", true);
        // contactPicker.init starts only when READ_CONTACTS is granted; without it the page leaves
        // through exit(-1, null).
        final int res = checkSelfPermission(Manifest.permission.READ_CONTACTS);
        if (res == PackageManager.PERMISSION_GRANTED) {
            contactPicker.init(getIntent());
        } else {
            exit(-1, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes the event to the touch instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public View getScrollLayout() {
        // Gives the base class the recycler view as the scrolling content.
        return contactList;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public void refreshView() {
        // Shows the loading view; setContacts hides it again through hideLoading once data
        // arrives.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every configuration change, so it rebuilds all views and toolbar state from the
     * fields, which survive the rebuild.
     */
    public final void initView() {
        LogX.i(TAG, "initView Start.", true);
        setContentView(R.layout.hnid_layout_delete_emergency_contact);
        contactList = (HwRecyclerView) findViewById(R.id.emergency_list_view);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setSelector(new ColorDrawable());
        mLoadingView = (LinearLayout) findViewById(R.id.emergency_list_loading);
        scrollView = (HwScrollView) findViewById(R.id.contact_main_scroll_view);
        initCustomToolbar();
        setMainViewLayout();
        mAdapter = new EmergencyRecyAdapter(EmergencyContactDeleteActivity.this, selectedContacts, false);
        contactList.setAdapter(mAdapter);
        if (toolbar != null) {
            // The navigation icon cancels, and the end icon starts as a disabled-looking confirm
            // with no listener until updateSelectionState swaps it.
            toolbar.setNavigationIcon(HnIdResUtil.getCancelIcon(this));
            toolbar.setNavigationOnClickListener(cancelClickListener);
            toolbar.setTitle(R.string.hnid_emergency_contacts_title_unselect);
            toolbar.setEndIconWithDescription(HnIdResUtil.getTertiaryConfirmIcon(this), R.string.CS_done, null);
            toolbar.setEndIconEnabled(true);
        }
        updateSelectionState();
        showMessage("HNID_ENTRY_EMERGENCY_DEL_SELECT_ACTIVITY", "enter delete select page.");
        contactList.setFocusable(false);
        contactList.enableOverScroll(true);
        contactList.enablePhysicalFling(true);
        contactList.setPadding(0,0,0,0);
        // Marks rows for contacts picked before a rebuild, before the adapter below renders them.
        syncSelectedContacts();
        // The adapter bound last passes true as its third argument, while setContacts builds its
        // own adapter with false when it replaces an empty one.
        mAdapter = new EmergencyRecyAdapter(EmergencyContactDeleteActivity.this,
                selectedContacts, true);
        contactList.setAdapter(mAdapter);
        contactList.setOnItemClickListener(new HwRecyclerView.OnItemClickListener() {
            @Override
            public boolean onItemClick(@NonNull View parent,  int position, long id) {
                LogX.i(TAG, "Contact ListView item click, position=" + position, false);
                // The row position indexes straight into selectedContacts, the list this adapter
                // was built with.
                ContactInfo contactInfo = selectedContacts.get(position);
                // Looks up the checkbox inside the clicked row, and the selection changes only if
                // that view is an HwCheckBox.
                View eview = parent.findViewById(R.id.emergency_select);
                if (eview instanceof HwCheckBox) {
                    HwCheckBox cb = (HwCheckBox) eview;
                    // Flips the checkbox, the contact's flag and its presence in mSelectedList
                    // together so the three stay in step.
                    boolean isNeedChecked = !cb.isChecked();
                    cb.setChecked(isNeedChecked);
                    contactInfo.setSelected(isNeedChecked);
                    if (isNeedChecked && !mSelectedList.contains(contactInfo)) {
                        mSelectedList.add(contactInfo);
                    } else if (mSelectedList.contains(contactInfo)) {
                        mSelectedList.remove(contactInfo);
                    }
                }
                // Runs even when no checkbox was found, so the title and submit button always
                // match mSelectedList.
                updateSelectionState();
                return false;
            }
        });
    }

    /**
     * Builds the warning dialog on first use and reuses it after that.
     */
    public final void showDeleteConfirmDialog() {
        if (deleteDialog == null) {
            String msg = getResources().getString(R.string.hnid_emergency_contacts_remove_selected_contacts);
            deleteDialog = new HnIDDialogBuilder.WarnBuilder(EmergencyContactDeleteActivity.this)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling turns the submit icon back on.
                            if (toolbar != null) {
                                toolbar.setEndIconEnabled(true);
                            }
                        }
                    }).setPositiveButton(R.string.CS_delete_account,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming turns the submit icon off before the presenter
                                    // deletes, so a second tap cannot submit the same deletion
                                    // again.
                                    if (toolbar != null) {
                                        toolbar.setEndIconEnabled(false);
                                    }
                                    contactPicker.deleteEmergencyContacts(mSelectedList);
                                }
                            }).setMessage(msg);
        }
        deleteDialog.show();
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mResultCode is kept for onResume, and the result is also passed to the presenter.
        super.onActivityResult(requestCode, resultCode, data);
        mResultCode = resultCode;
        contactPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        showMessage("HNID_CLICK_EMERGENCY_DEL_SELECT_CANCEL", "onBackPressed from delete.");
        // Unlike the cancel icon, the back key reports and leaves through exit(-1, null).
        exit(-1, null);
    }

    /**
     * Each early finish() must still call activityCreateEndIns so the instrumentation begin/end
     * calls stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate Start.", true);
        super.onCreate(savedInstanceState);
        // A missing login, a missing cached account or a null intent each finish the page before
        // any view is built.
        if (!AccountTools.isLoginAccount(this)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        countryIsoCode = account.getIsoCountryCode();
        // Finds the telephone code through the account's ISO country code; initData later gives it
        // to the presenter.
        mPhoneCode = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(countryIsoCode).getmTelCode();
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // initData has to run before the views are built, because initView reads selectedContacts,
        // which initData sets from the intent.
        initData();
        // Restores theme, bars and views after each configuration change.
        ConfigChangeListener configChangeListener = new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                initView();
                setNavigationBarGray();
                setMagic10StatusBarColor();
                setTheme();
                getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
                setStatusBar();
                // A dialog that is showing is dismissed and shown again from the same builder,
                // because the field is still non-null. A dialog that is not showing is dropped so
                // it is rebuilt with the current resources.
                if (deleteDialog != null) {
                    if (deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                        showDeleteConfirmDialog();
                    } else {
                        deleteDialog = null;
                    }
                }
            }
        };
        setOnConfigurationChangeCallback(configChangeListener);
        // Called once here so the first layout uses the same path as later configuration changes.
        configChangeListener.doConfigurationChange(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showMessage("HNID_CLICK_EMERGENCY_DESTROY", "EmergencyContactActivity onDestroy.");
        // Both dialogs are dismissed and released when the activity is destroyed.
        if (mPendingDialog != null) {
            mPendingDialog.dismiss();
            mPendingDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "Skip onResume.", true);
        super.onResume();
        // mResultCode is 0 (RESULT_CANCELED) until onActivityResult sets it, so only a
        // non-cancelled result makes the presenter reload the user data.
        if (mResultCode != 0) {
            contactPicker.loadUserInfoInBackground();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public final void initData() {
        LogX.i(TAG, "doInit start.", true);
        // The source string tags every later analytics event through mHiAnalyticsMap.
        mSource = getIntent().getStringExtra("EMERGENCY_CONTACT_SOURCE");
        String transID = getIntent().getStringExtra("transID");
        // Keeps the caller's transaction id when one is passed, and otherwise makes a new one.
        if (!TextUtils.isEmpty(transID)) {
            setTransID(transID);
        } else {
            setTransID(BaseUtil.createNewTransID(getApplicationContext()));
        }
        String packageName = getIntent().getStringExtra("callingpackage");
        if (!TextUtils.isEmpty(packageName)) {
            setCallingPackageName(packageName);
        } else {
            // Falls back to the app's own id when no calling package is given.
            setCallingPackageName(HnAccountConstants.HNID_APPID);
        }
        mHiAnalyticsMap.put("src", mSource);
        showMessage("HNID_ENTRY_EMERGENCY_ACTIVITY", "enter EmergencyContactActivity, src: " + mSource);
        userAccounts = getIntent().getParcelableArrayListExtra("userAccountInfo");
        // Reads the minimum contact count for the account's country; okClickListener checks
        // remaining contacts against it.
        minEmergencyCount = SiteCountryDataManager.getInstance().getMinEmergencyCount(
                mHnIDContext.getHnAccount().getIsoCountryCode());
        LogX.i(TAG, "mMinEmergencyCount = " + minEmergencyCount, true);
        // The contacts come from the extra that buildDeleteIntent fills, and the presenter
        // receives the same list.
        selectedContacts = getIntent().getParcelableArrayListExtra("emergencyContacts");
        contactPicker = new EmergencyContactPresenter(mHnIDContext.getHnAccount(),
                this, this, userAccounts, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), false, mPhoneCode,
                mSource, getTransID(), getCallingPackageName());
        contactPicker.setContacts(selectedContacts);
    }

    /**
     * Binds the custom toolbar and sets its title.
     */
    public final void initCustomToolbar() {
        LogX.i(TAG, "Use custom top layout.", true);
        toolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setActionBar(this);
            toolbar.setTitle(getString(R.string.hnid_emergency_contact));
        }
    }

    /**
     * Only an empty selection disables the submit icon, and the title is refreshed each time.
     */
    public final void updateSelectionState() {
        if (mSelectedList.size() > 0) {
            switchDeleteOkButton(true);
        } else {
            switchDeleteOkButton(false);
        }
        updateToolbarTitle();
    }

    public final void updateToolbarTitle() {
        String title;
        // Uses the plural title with the count, so two picked contacts choose the plural form for
        // 2 and pass 2 as its argument.
        if (mSelectedList.size() > 0) {
            title = getResources().getQuantityString(R.plurals.hnid_emergency_contacts_title_select,
                    mSelectedList.size(), mSelectedList.size());
        } else {
            title = getResources().getString(R.string.hnid_emergency_contacts_title_unselect);
        }
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public final void setMainViewLayout() {
        LogX.i(TAG, "setMainViewLayout start", false);
        // Hands the scroll view to the base class each time the views are built or the contacts
        // are reloaded.
        bindScrollView(scrollView);
    }

    public final void setNavigationBarGray() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_gray_1));
    }

    /**
     * Compares contacts by equals on overseas builds and by phone number otherwise. It only sets
     * flags to true and never clears them.
     */
    public final void syncSelectedContacts() {
        if (mSelectedList != null && mSelectedList.size() > 0) {
            for (int i = 0; i < mSelectedList.size(); i++) {
                ContactInfo selectedInfo = mSelectedList.get(i);
                for (int j = 0; j < selectedContacts.size(); j++) {
                    ContactInfo info = selectedContacts.get(j);
                    if (Features.isOverSeaVersion()) {
                        if (info.equals(selectedInfo)) {
                            info.setSelected(true);
                        }
                    } else {
                        if (TextUtils.equals(selectedInfo.getPhoneNum(), info.getPhoneNum())) {
                            info.setSelected(true);
                        }
                    }
                }
            }
        }
    }
    /**
     * When enabled, the end icon gets the confirm icon and okClickListener; when disabled, it gets
     * the tertiary icon and no listener, so taps do nothing.
     */
    public final void switchDeleteOkButton(boolean isEnabled) {
        LogX.i(TAG, "switchDelOkBtn, enable=" + isEnabled
                + ", seleted=mSelectedList", true);
        if (toolbar == null) {
            return;
        }
        if (isEnabled) {
            toolbar.setEndIconWithDescription(HnIdResUtil.getConfirmIcon(this),
                    R.string.CS_done, okClickListener);
        } else {
            toolbar.setEndIconWithDescription(HnIdResUtil.getTertiaryConfirmIcon(this),
                    R.string.CS_done, null);
        }
        toolbar.setEndIconEnabled(isEnabled);
    }

    /**
     * Points the given intent at this activity in the app's own package and puts the contacts
     * under the key initData reads, then returns the same intent.
     */
    public static Intent buildDeleteIntent(@NonNull Intent intent, ArrayList<ContactInfo> contacts) {
        String packageName = HnAccountConstants.HNID_APPID;
        intent.setPackage(packageName);
        intent.setClassName(packageName, EmergencyContactDeleteActivity.class.getName());
        intent.putParcelableArrayListExtra("emergencyContacts", contacts);
        return intent;
    }
}
