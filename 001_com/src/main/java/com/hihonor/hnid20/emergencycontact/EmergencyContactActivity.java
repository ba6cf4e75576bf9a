/*
 * Shows and edits the signed-in account's emergency contacts, and hands loading, adding, deleting
 * and permission work to an EmergencyContactPresenter that calls back into this activity. onCreate
 * stops unless an account is signed in and cached, reads launch options from the intent, builds
 * the presenter, and then runs the configuration-change callback once to inflate the view. The
 * presenter returns results through the ContactPickerCallback methods: setContacts refills the
 * shared selectedContacts list, and the header, limit hint and menu are all redrawn from that
 * list. Five contacts is the cap: at five, adding is disabled and a limit hint appears. Each user
 * action is reported through showMessage as an analytics event and a log line.
 */
package com.hihonor.hnid20.emergencycontact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.ContactPickerCallback;
import com.ixdario.fido.asmapi.DialogHelper2;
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
import com.hihonor.hnid.core.datatype.selfservice.FaqForEmergencyForgotPwdData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.ui.UikitModeCompat;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Emergency contact main activity.
 *
 */
@NBSInstrumented
public class EmergencyContactActivity extends BaseEmergencyContactActivity
        implements ContactPickerCallback {
    private static final String TAG = "EmergencyContactActivity";

    public Menu menu = null;

    /**
     * Stays -1 until initFromIntent reads the per-country minimum for the account's ISO country
     * code.
     */
    public int minEmergencyCount = -1;

    public EmergencyRecyAdapter adapter = null;

    /**
     * Replaced in initFromIntent by the intent's "userAccountInfo" list, which is null if that
     * extra is absent; the presenter gets whatever value is there.
     */
    public ArrayList<UserAccountInfo> userAccountInfos = new ArrayList<>(0);

    public String countryCode;

    public String telCode;

    /**
     * Last result code from onActivityResult. The int default of 0 equals RESULT_CANCELED, so
     * onResume does no background load until some launched activity returns a result other than
     * cancel.
     */
    public int resultCode;

    public LinearLayout loadingLayout;

    public LinearLayout emptyHeadLayout;

    public LinearLayout existDataHeadLayout;

    public HwImageView headPicture;

    public HwTextView describeText;

    public HwTextView aboutText;

    public HwTextView titleExistData;

    public HwTextView describeExistData;

    public HwTextView aboutExistData;

    public HwTextView maxContactCountText;

    public HwRecyclerView contactList;

    public LinearLayout guideLayout;

    public HwTextView skipGuideButton;

    public View mainTopBlankView;

    public View mainBottomBlankView;

    public View headTopBlankView;

    public HwScrollView scrollView;

    public boolean fromAccountCenter;

    public String source;

    public HnIDDialogBuilder.Builder dialogBuilder;

    /**
     * Only a cache: showContacts sets it and getContacts returns it.
     */
    public ArrayList<ContactInfo> contacts;

    /**
     * Used both by the toolbar navigation button and the guide's skip button. Each leaves the page
     * through exit(-1, null) with no result data.
     */
    public final View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "Skip, back to last page.", true);
            showMessage("HNID_CLICK_EMERGENCY_SKIP", "click emergency skip");
            exit(-1, null);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Opens the FAQ/complaint flow with a fixed data object and request code, and puts the calling
     * package name in the bundle under "requestTokenType". A double click returns early, but still
     * closes the instrumentation bracket.
     */
    public final View.OnClickListener faqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Bundle faqBundle = new Bundle();
            String packageName = mCallingPackageName;
            faqBundle.putString("requestTokenType", packageName);
            showMessage("HNID_CLICK_EMERGENCY_FAQ", "click emergency_faq");
            VerifyCodeUtil.startComplain(
                    EmergencyContactActivity.this,
                    new FaqForEmergencyForgotPwdData(
                            EmergencyContactActivity.this, String.valueOf(7000000)),
                            false,
                            70001,
                            faqBundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate Start.", true);
        super.onCreate(savedInstanceState);
        // Each early return ends the instrumentation bracket first, so every create-begin call has
        // a matching end call.
        if (!AccountTools.isLoginAccount(this)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // get hnIDMemCache
        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(this);
        HnAccount hnAccount = hnIDMemCache.getHnAccount();
        if (hnAccount == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        countryCode = hnAccount.getIsoCountryCode();
        // The dialling code is resolved from the account's ISO country before the presenter
        // exists, because initFromIntent passes telCode to it.
        telCode = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode(countryCode)
                .getmTelCode();
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Must run before the view is built: updateMainViewLayout reads fromAccountCenter, and the
        // callback below uses contactPicker, and initFromIntent sets both.
        initFromIntent();

        ConfigChangeListener changeListener = new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                // initView calls setContentView again, so after a configuration change every view
                // field points at the new layout. The presenter is then re-initialised with the
                // intent.
                reinitView(EmergencyContactActivity.this);

                if (contactPicker != null) {
                    contactPicker.init(getIntent());
                }
            }
        };
        setOnConfigurationChangeCallback(changeListener);
        // Called once directly, so first creation builds the UI by the same path as a
        // configuration change.
        changeListener.doConfigurationChange(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.contact_menu, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // A repeat tap on the same item within 1000 ms skips the delete/add handling and only
        // passes the item to super.
        if (ClickUtils.isDoubleClick(item.getItemId(), 1000L)) {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
        int id = item.getItemId();
        if (id == R.id.menu_delete) {
            showMessage("HNID_CLICK_EMERGENCY_DEL", "onClick del icon to enter delete view.");
            contactPicker.startDeleteActivity(getIntent(), selectedContacts);
        }
        if (id == R.id.menu_add) {
            showMessage("HNID_CLICK_EMERGENCY_ADD", "onClick add icon to enter add emergency contact");
            int userAccSiteID = mHnIDContext.getHnAccount().getSiteIdByAccount();
            // Only on a non-overseas build, for an account whose site ID is 1, does adding go
            // straight to startAddContact, which enforces the five-contact cap. Otherwise the
            // contact picker opens only when checkContactsPermission returns true.
            if (!Features.isOverSeaVersion() && 1 == userAccSiteID) {
                startAddContact();
            } else if (checkContactsPermission()) {
                startSelectContact();
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem itemDelete = menu.findItem(R.id.menu_delete);
        MenuItem itemAdd = menu.findItem(R.id.menu_add);
        // Despite its name, this holds the number of selected contacts. It drives both menu items.
        int writePermissionCheck = selectedContacts.size();
        if (itemAdd != null) {
            boolean itemAddState = true;
            // This sets itemAddState to false once there are five or more contacts. For example, 4
            // contacts gives 4 < 5, so the item stays true and enabled; 5 contacts gives false.
            if (itemAddState != (writePermissionCheck < 5)) {
                itemAddState = false;
            }
            itemAdd.setEnabled(itemAddState);
            // When blur is available, a disabled add icon uses the secondary text colour.
            // Otherwise the icon uses the toolbar colour whatever its state.
            itemAdd.setIcon(UikitModeCompat.isBlurAvailable()
                    ? HnIdResUtil.getAddIcon(this, itemAddState
                    ? R.color.magic_toolbar_icon : R.color.magic_color_text_secondary)
                    : HnIdResUtil.getAddIcon(
                            this, R.color.magic_toolbar_icon));
            itemAdd.setTitle(R.string.hnid_emergency_contacts_add_more_contacts);
        }

        if (itemDelete != null) {
            // Delete is shown only when at least one contact exists, so an empty list offers add
            // only.
            itemDelete.setVisible(writePermissionCheck > 0);
            itemDelete.setIcon(HnIdResUtil.getDeleteIcon(this, R.color.magic_toolbar_icon));
            itemDelete.setTitle(R.string.hnid_share_family_delete_btn);
        }
        this.menu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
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
        // The reload is skipped after a cancelled result and on the first resume after creation
        // (see resultCode). Fresh data then comes back through setContacts.
        if (resultCode != RESULT_CANCELED) {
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
    public int getUikitMode() {
        return 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored before forwarding so the onResume that follows can decide whether to reload.
        this.resultCode = resultCode;
        contactPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Does not call super: leaving always goes through exit(-1, null), the same path as the
        // skip button.
        showMessage("HNID_CLICK_EMERGENCY_CANCEL", "onBackPressed");
        exit(-1, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showMessage("HNID_CLICK_EMERGENCY_DESTROY", "EmergencyContactActivity onDestroy.");
        // Dismisses any dialog still showing and drops the reference when the activity is
        // destroyed.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
            dialogBuilder = null;
        }
    }

    @Override
    public void refreshView() {
        // Only shows the loading indicator. setContacts hides it again when data arrives.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContacts(ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    @Override
    public void showError(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Null or empty messages are ignored, so the presenter may pass an empty string when
            // it has nothing to show.
            DialogHelper2.showToastWithTheme(this, text, 1);
        }
    }

    @Override
    public void onIntentResult(Intent intent) {
        showMessage("HNID_ENTRY_EMERGENCY_PWD_VERIFY_ACTIVITY", "start to go to pwd verify dialog.");
        // Starts the intent supplied by the presenter under request code 5000. Its result returns
        // through onActivityResult to the presenter.
        startActivityInView(
                5000, intent);
    }

    @Override
    public ArrayList<ContactInfo> getContacts() {
        return contacts;
    }

    @Override
    public void setContacts(List<ContactInfo> contacts) {
        LogX.i(TAG, "updateListView start.", true);
        hideLoading();
        // The list is cleared first, so a null or empty argument leaves no contacts and the empty
        // header is shown.
        selectedContacts.clear();
        if (CollectionUtil.isNotEmpty(contacts)) {
            selectedContacts.addAll(contacts);
            // The adapter is rebuilt only when none exists or it reports no items. Otherwise the
            // existing adapter is refreshed by notifyDataSetChanged below.
            if (null == adapter || adapter.getItemCount() <= 0) {
                LogX.i(TAG, "new EmergencyAdapter.", true);
                adapter = new EmergencyRecyAdapter(this, selectedContacts, false);
                contactList.setAdapter(adapter);
            }
        }

        if (selectedContacts.size() > 0) {
            existDataHeadLayout.setVisibility(View.VISIBLE);
            emptyHeadLayout.setVisibility(View.GONE);
        } else {
            existDataHeadLayout.setVisibility(View.GONE);
            emptyHeadLayout.setVisibility(View.VISIBLE);
        }
        LogX.i(TAG, "notifyDataSetChanged.", true);
        // Depends on initView having already created an adapter. onCreate runs initView before any
        // presenter callback can arrive.
        adapter.notifyDataSetChanged();

        if (menu != null) {
            // Reapplies the add/delete enabled state and visibility for the new contact count,
            // when a menu has been inflated.
            onPrepareOptionsMenu(menu);
        }
        updateMainViewLayout();
        updateLimitHint();
    }

    @Override
    public void showMessage(String message, String msg) {
        // Each event carries the transaction ID, a scene description built from the OOBE flag and
        // the calling package, and mHiAnalyticsMap, which includes the "src" entry set in
        // initFromIntent. The second argument is only logged.
        HiAnalyticsUtil.getInstance()
                .onEventReport(
                        message,
                        getTransID(),
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), getCallingPackageName()),
                        true,
                        mHiAnalyticsMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", msg, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getHnBottomPatternId() {
        return R.id.emergency_contact_bottom;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public View getScrollLayout() {
        return contactList;
    }

    @Override
    public void checkPermission() {
        LogX.i(TAG, "Start check permission.", true);
        // With READ_CONTACTS granted the presenter is re-initialised. Otherwise the activity exits
        // with -1 and no data.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contactPicker.init(getIntent());
        } else {
            exit(-1, null);
        }
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public final void initFromIntent() {
        LogX.i(TAG, "doInit start.", true);
        Intent intent = getIntent();
        // Any non-zero "from_account_center" value selects account-center mode. A missing extra
        // gives 0, which selects guide mode in updateMainViewLayout.
        fromAccountCenter = intent.getIntExtra("from_account_center", 0) != 0;
        source = intent.getStringExtra("EMERGENCY_CONTACT_SOURCE");
        String transId = intent.getStringExtra("transID");
        // Reuses the caller's transaction ID when present, so analytics events continue the
        // caller's flow. Otherwise a new one is generated.
        if (!TextUtils.isEmpty(transId)) {
            setTransID(transId);
        } else {
            setTransID(BaseUtil.createNewTransID(getApplicationContext()));
        }

        String callPackage = intent.getStringExtra("callingpackage");
        if (!TextUtils.isEmpty(callPackage)) {
            setCallingPackageName(callPackage);
        } else {
            setCallingPackageName(HnAccountConstants.HNID_APPID);
        }
        // Put into the map before the entry event below, so that event and all later events report
        // the source.
        mHiAnalyticsMap.put("src", source);

        showMessage("HNID_ENTRY_EMERGENCY_ACTIVITY", "enter EmergencyContactActivity, src: " + source);
        userAccountInfos = intent.getParcelableArrayListExtra("userAccountInfo");

        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        minEmergencyCount = siteCountryDataManager.getMinEmergencyCount(mHnIDContext.getHnAccount().getIsoCountryCode());
        LogX.i(TAG, "mMinEmergencyCount = " + minEmergencyCount, true);

        // Built after the transaction ID and calling package are settled, because the presenter
        // captures both values here along with telCode, the source and the account-center flag.
        contactPicker = new EmergencyContactPresenter(
                mHnIDContext.getHnAccount(),
                this,
                this,
                userAccountInfos,
                new UseCaseHandler(
                        UseCaseThreadPoolScheduler.getInstance()),
                fromAccountCenter,
                telCode,
                source,
                getTransID(),
                getCallingPackageName());
    }

    public final void initView() {
        LogX.i(TAG, "initView Start.", true);
        // Inflates a fresh layout on each call, since initView also runs after every configuration
        // change. The view fields below must be looked up again each time.
        setContentView(R.layout.hnid_layout_emergency_contact);

        maxContactCountText = findViewById(R.id.max_contact_count_text);

        emptyHeadLayout = findViewById(R.id.emergency_body_head);
        headPicture = findViewById(R.id.contact_head_picture);
        describeText = findViewById(R.id.contact_describe);
        aboutText = findViewById(R.id.contact_emergency_about);
        loadingLayout = findViewById(R.id.emergency_list_loading);

        existDataHeadLayout = findViewById(R.id.emergency_body_head_exist_data);
        titleExistData = findViewById(R.id.contact_title_exist_data);
        describeExistData = findViewById(R.id.contact_describe_exist_data);
        aboutExistData = findViewById(R.id.contact_emergency_about_exist_data);

        contactList = findViewById(R.id.emergency_list_view);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setSelector(new ColorDrawable());

        guideLayout = findViewById(R.id.emergency_layout_for_guide);
        skipGuideButton = findViewById(R.id.skip_for_guide_btn);

        mainTopBlankView = findViewById(R.id.main_top_blank_view);
        mainBottomBlankView = findViewById(R.id.main_bottom_blank_view);
        headTopBlankView = findViewById(R.id.head_top_blank_view);

        scrollView = findViewById(R.id.contact_main_scroll_view);

        setCustomTopLayout();
        // Runs against whatever selectedContacts already holds, so a rebuilt view keeps the
        // current layout mode and limit hint without waiting for a reload.
        updateMainViewLayout();
        updateLimitHint();
        headPicture.setImageBitmap(AccountAvatarUtil.loadDefaultAvatar(this));
        describeText.setText(getResources().getString(R.string.hnid_emergency_contacts_description_pwd));
        aboutText.setText(getString(R.string.hnid_emergency_contacts_how_to_retrieve));
        aboutText.setOnClickListener(faqClickListener);
        titleExistData.setText(getString(R.string.hnid_emergency_contact));
        describeExistData.setText(
                getResources().getString(R.string.hnid_emergency_contacts_description_pwd));
        aboutExistData.setText(getString(R.string.hnid_emergency_contacts_how_to_retrieve));
        aboutExistData.setOnClickListener(faqClickListener);

        // A new adapter is created over the same selectedContacts list, so the rebuilt list shows
        // contacts already loaded.
        adapter = new EmergencyRecyAdapter(this, selectedContacts, false);
        contactList.setAdapter(adapter);
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, emptyHeadLayout);
    }

    /**
     * Live reinit view when configuration changed.
     *
     */
    public static void reinitView(EmergencyContactActivity instance) {
        // Static so the configuration-change callback can rebuild a given instance. It only
        // delegates to initView.
        instance.initView();
    }

    /**
     * Prepare custom top layout.
     *
     */
    public final void setCustomTopLayout() {
        LogX.i(TAG, "Use custom top layout.", true);
        setNavigationOnClickListener(skipClickListener);
    }

    public final void updateLimitHint() {
        // The hint appears at five or more contacts. With 5 it shows the limit-reached text; with
        // 4 it is hidden.
        if (5 <= selectedContacts.size()) {
            maxContactCountText.setVisibility(View.VISIBLE);
            maxContactCountText.setText(getString(R.string.hnid_emergency_contacts_limit_reached));
        } else {
            maxContactCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Firstly update whole view layout.
     *
     * <p>when enter by guide, no list view, some top blank view show. when enter by account center,
     * keep normal, whether empty contacts.
     *
     */
    public final void updateMainViewLayout() {
        LogX.i(TAG, "setMainViewLayout start", false);
        // Account-center mode always shows the list. When the list is empty, the top and bottom
        // blank views are shown in place of the head spacer. When contacts exist, the exist-data
        // header is also made visible here.
        if (fromAccountCenter) {
            guideLayout.setVisibility(View.GONE);
            contactList.setVisibility(View.VISIBLE);
            if (CollectionUtil.isEmpty(selectedContacts)) {
                mainBottomBlankView.setVisibility(View.VISIBLE);
                mainTopBlankView.setVisibility(View.VISIBLE);
                headTopBlankView.setVisibility(View.GONE);
            } else {
                mainBottomBlankView.setVisibility(View.GONE);
                mainTopBlankView.setVisibility(View.GONE);
                headTopBlankView.setVisibility(View.VISIBLE);
                existDataHeadLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Guide mode hides the list and shows the guide with its skip button, whatever the
            // contact count.
            guideLayout.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
            skipGuideButton.setVisibility(View.VISIBLE);
            skipGuideButton.setOnClickListener(skipClickListener);
            mainBottomBlankView.setVisibility(View.VISIBLE);
            mainTopBlankView.setVisibility(View.VISIBLE);
            headTopBlankView.setVisibility(View.GONE);
        }

        // Called in both modes so the current scroll view is bound after each layout rebuild.
        bindScrollView(scrollView);
    }

    public final void startAddContact() {
        LogX.i(TAG, "startAddContactActivity start.", true);
        // Repeats the menu's five-contact cap. At five or more, a tips dialog is shown with the
        // number 5 filled into the message, and the presenter is not called.
        if (5 <= selectedContacts.size()) {
            ContactHelper.showTipsDialog(this,
                    getString(R.string.hnid_emergency_contacts_over_max, Integer.valueOf(5)));
        } else {
            // Passes the current list to the presenter, which starts the add flow.
            contactPicker.startAuthForAdd(selectedContacts);
        }
    }
}
