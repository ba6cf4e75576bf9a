/*
 * Runs the emergency-contact screen: it lists the signed-in account's contacts, lets the user add
 * contacts up to a limit of five and removes them through a multi-select delete mode. onCreate
 * requires a logged-in account with a cached HwAccount and derives the ISO country code and
 * telephone code. initData then reads the intent extras, builds the presenter and starts it once
 * READ_CONTACTS is granted, either at once or later from onRequestPermissionsResult. The presenter
 * drives the screen back through the view interface: updateListView builds the layout lazily on
 * its first call and refreshes the shared contacts list that the adapter wraps. switchMode flips
 * between list mode and delete-select mode by rebuilding the adapter. The click and dialog
 * listeners are all constructed with a reference to this activity when the instance is created.
 */
package com.huawei.hwid20.emergencycontact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.huawei.hwid20.Base20Activity;

import app.core.common.base.utils.AccountDialogs;
import app.core.common.base.utils.AvatarBitmapUtil;
import app.core.common.widget.dialog.DialogHelper;
import app.core.feature.emergency.AddContactClickListener;
import app.core.feature.emergency.BackClickListener;
import app.core.feature.emergency.CancelDialogClickListener;
import app.core.feature.emergency.CancelSelectClickListener;
import app.core.feature.emergency.ContactItemClickListener;
import app.core.feature.emergency.ContactListAdapter;
import app.core.feature.emergency.DeleteClickListener;
import app.core.feature.emergency.DeleteConfirmClickListener;
import app.core.feature.emergency.EmergencyContactPresenter;
import app.core.feature.emergency.EmergencyContactView;
import app.core.feature.emergency.HelpClickListener;
import app.core.feature.emergency.PermissionDialogDismissListener;
import app.core.feature.emergency.SettingsClickListener;
import app.core.feature.emergency.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactActivity extends Base20Activity implements EmergencyContactView {
    public final View.OnClickListener addClickListener = new AddContactClickListener(this);
    public LinearLayout addLayout;
    public TextView aboutText;
    public final View.OnClickListener backClickListener = new BackClickListener(this);
    public LinearLayout bodyHead;
    public Button cancelButton;
    public View.OnClickListener cancelSelectListener = new CancelSelectClickListener(this);
    public final DialogInterface.OnClickListener cancelDialogListener = new CancelDialogClickListener(this);
    /**
     * Backing list shared with every ContactListAdapter built here. updateListView clears and
     * refills it in place rather than replacing it, so the adapters keep seeing current data. The
     * initial capacity of 5 matches the five-contact cap.
     */
    public ArrayList<ContactInfo> contacts = new ArrayList(5);
    public ListView contactListView;
    public String contactSource;
    /**
     * Replaced in initData by the intent's userAccountInfo extra, which is null when that extra is
     * missing.
     */
    public ArrayList<UserAccountInfo> userAccountList = new ArrayList(0);
    public View.OnClickListener deleteConfirmListener = new DeleteConfirmClickListener(this);
    public final View.OnClickListener deleteListener = new DeleteClickListener(this);
    public LinearLayout delLayout;
    public final AdapterView.OnItemClickListener deleteSelectListener = new ContactItemClickListener(this);
    public TextView describeText;
    public LinearLayout footLayout;
    public boolean fromAccountCenter;
    public LinearLayout guideLayout;
    public ImageView headPicture;
    public View headTopBlank;
    public LinearLayout headLayout;
    public final View.OnClickListener helpClickListener = new HelpClickListener(this);
    public String isoCountryCode;
    public ContactListAdapter listAdapter = null;
    public View mainBottomBlank;
    public LinearLayout mainView;
    public View mainTopBlank;
    /**
     * Stays -1 until initData reads the per-country minimum from site-country data for the
     * account's ISO code.
     */
    public int minEmergencyCount = -1;
    // 0: normal list, 1: selecting contacts to delete
    public int mode = 0;
    public Button okButton;
    public AlertDialog permissionShowDialog = null;
    /**
     * Only stored and returned through setPendingContacts and getPendingContacts; this class never
     * reads it itself.
     */
    public ArrayList<ContactInfo> pendingContacts;
    public EmergencyContactPresenter presenter = null;
    /**
     * Holds the contacts ticked in delete-select mode. switchMode empties it on entering either
     * mode, and its size drives the title in updateTitleText.
     */
    public ArrayList<ContactInfo> selectedContacts = new ArrayList(5);
    public ScrollView scrollView;
    public TextView skipGuideButton;
    public final DialogInterface.OnClickListener settingsDialogListener = new SettingsClickListener(this);
    /**
     * Set in onCreate before initData runs, because initData passes it to the presenter
     * constructor.
     */
    public String telCode;
    public TextView titleText;

    /**
     * The static helpers from here through setPermissionDialog are plain static forms of instance
     * calls and field reads on the given activity; they add no logic of their own.
     */
    public static boolean checkPermission(EmergencyContactActivity emergencyContactActivity) {
        return emergencyContactActivity.checkContactsPermission();
    }

    public static void startSelect(EmergencyContactActivity emergencyContactActivity) {
        emergencyContactActivity.startSelectContact();
    }

    public static ArrayList getContacts(EmergencyContactActivity emergencyContactActivity) {
        return emergencyContactActivity.contacts;
    }

    public static ArrayList getSelectedContacts(EmergencyContactActivity emergencyContactActivity) {
        return emergencyContactActivity.selectedContacts;
    }

    public static int getMinEmergencyCount(EmergencyContactActivity emergencyContactActivity) {
        return emergencyContactActivity.minEmergencyCount;
    }

    public static EmergencyContactPresenter getPresenter(EmergencyContactActivity emergencyContactActivity) {
        return emergencyContactActivity.presenter;
    }

    public static void refreshTitle(EmergencyContactActivity emergencyContactActivity) {
        emergencyContactActivity.updateTitleText();
    }

    public static void setDelOkEnabled(EmergencyContactActivity emergencyContactActivity, boolean z) {
        emergencyContactActivity.switchDelOkBtn(z);
    }

    /**
     * Stores the dialog and returns the same reference so the assignment can be chained.
     */
    public static AlertDialog setPermissionDialog(EmergencyContactActivity emergencyContactActivity, AlertDialog alertDialog) {
        emergencyContactActivity.permissionShowDialog = alertDialog;
        return alertDialog;
    }

    public final void updateTopBar(int i) {
        setTopBarMode(i);
    }

    /**
     * Mode 1 shows the confirm button in its disabled look and turns the left button into a close
     * that runs cancelSelectListener. Mode 0 hides the confirm button with INVISIBLE (4), which
     * keeps its space in the bar, and restores the back behaviour. Any other value leaves the bar
     * unchanged.
     */
    public final void setTopBarMode(int i) {
        if (i != 0) {
            if (i == 1) {
                this.okButton.setVisibility(0);
                this.okButton.setBackground(getResources().getDrawable(R.drawable.hwid_ic_label_determine_notclickable));
                this.cancelButton.setBackground(getTintedDrawable(R.drawable.hwid_toolbar_details_close));
                this.cancelButton.setOnClickListener(this.cancelSelectListener);
                this.titleText.setText(getString(R.string.hwid_emergency_contacts_title_unselect));
            }
        } else {
            this.okButton.setVisibility(4);
            this.cancelButton.setBackground(getResources().getDrawable(R.drawable.feedback_public_back));
            this.cancelButton.setOnClickListener(this.backClickListener);
            this.titleText.setText(getString(R.string.hwid_emergency_contact));
        }
    }

    /**
     * The disabled branch removes the click listener as well as swapping the image, so the button
     * actually stops confirming; swapping the image alone would only change its look.
     */
    public final void switchDelOkBtn(boolean z) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("switchDelOkBtn, enable=");
        stringBuilder.append(z);
        stringBuilder.append(", seleted=mSelectedList");
        LogX.i("EmergencyContactActivity", stringBuilder.toString(), true);
        if (z) {
            Drawable tintedDrawable = getTintedDrawable(R.drawable.hwid_ic_label_determine);
            this.okButton.setBackground(tintedDrawable);
            this.okButton.setOnClickListener(this.deleteConfirmListener);
        } else {
            this.okButton.setBackground(getResources().getDrawable(R.drawable.hwid_ic_label_determine_notclickable));
            this.okButton.setOnClickListener(null);
        }
    }

    /**
     * Returns true when the permission is already held, or when the platform is below API 23,
     * where permissions are granted at install time. Otherwise it fires an asynchronous request
     * with code 100018 and returns false. The answer arrives in onRequestPermissionsResult, which
     * matches on that same code.
     */
    public final boolean checkContactsPermission() {
        LogX.i("EmergencyContactActivity", "Start for checking permission READ_CONTACTS.", true);
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission("android.permission.READ_CONTACTS") == 0) {
            return true;
        }
        LogX.i("EmergencyContactActivity", "checkSelfPermission for READ_CONTACTS", true);
        requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 100018);
        return false;
    }

    /**
     * Used both by initView and as the fallback in initActionBar when the system bar is not used.
     * It makes the custom header visible, hides the confirm button and puts back behaviour on the
     * left button.
     */
    public final void initTopLayout() {
        LogX.i("EmergencyContactActivity", "Use custom top layout.", true);
        this.headLayout = (LinearLayout) findViewById(R.id.emergency_head_layout);
        this.cancelButton = (Button) findViewById(R.id.emergency_cancel_btn);
        this.titleText = (TextView) findViewById(R.id.emergency_title_text);
        this.okButton = (Button) findViewById(R.id.emergency_ok_btn);
        this.headLayout.setVisibility(0);
        this.okButton.setVisibility(4);
        this.cancelButton.setOnClickListener(this.backClickListener);
        this.titleText.setText(getString(R.string.hwid_emergency_contact));
    }

    /**
     * Enforces the cap of five: at 5 or more contacts the add row is dimmed to 0.3 alpha and loses
     * its listener. The delete row is removed from the layout (GONE, 8) when the list is empty and
     * is active otherwise. For example, 3 contacts leave both rows enabled, 5 enable only delete,
     * and 0 enable only add.
     */
    public final void updateBottomButtons() {
        int size = this.contacts.size();
        if (5 <= size) {
            this.addLayout.setEnabled(false);
            this.addLayout.setAlpha(0.3f);
            this.addLayout.setClickable(false);
            this.addLayout.setOnClickListener(null);
        } else {
            this.addLayout.setEnabled(true);
            this.addLayout.setAlpha(1.0f);
            this.addLayout.setClickable(true);
            this.addLayout.setOnClickListener(this.addClickListener);
        }
        if (size > 0) {
            this.delLayout.setVisibility(0);
            this.delLayout.setEnabled(true);
            this.delLayout.setAlpha(1.0f);
            this.delLayout.setClickable(true);
            this.delLayout.setOnClickListener(this.deleteListener);
        } else {
            this.delLayout.setVisibility(8);
            this.delLayout.setEnabled(false);
            this.delLayout.setAlpha(0.3f);
            this.delLayout.setClickable(false);
            this.delLayout.setOnClickListener(null);
        }
    }

    public final void initData() {
        LogX.i("EmergencyContactActivity", "doInit start.", true);
        boolean z = false;
        // Any nonzero from_account_center extra counts as true, for example 1 or -1; a missing
        // extra gives 0 and therefore false.
        if (getIntent().getIntExtra("from_account_center", 0) != 0) {
            z = true;
        }
        this.fromAccountCenter = z;
        this.contactSource = getIntent().getStringExtra("EMERGENCY_CONTACT_SOURCE");
        String stringExtra = getIntent().getStringExtra("transID");
        // A missing transID or calling package falls back to a fresh transaction id or the default
        // app id, so later reports have values for both.
        if (!TextUtils.isEmpty(stringExtra)) {
            setTransID(stringExtra);
        } else {
            setTransID(BaseUtil.createNewTransID(getApplicationContext()));
        }
        stringExtra = getIntent().getStringExtra("callingpackage");
        if (!TextUtils.isEmpty(stringExtra)) {
            setCallingPackageName(stringExtra);
        } else {
            setCallingPackageName(HwAccountConstants.HWID_APPID);
        }
        this.mHiAnalyticsMap.put("src", this.contactSource);
        reportEvent("HWID_ENTRY_EMERGENCY_ACTIVITY", "enter EmergencyContactActivity, src: " + this.contactSource);
        this.userAccountList = getIntent().getParcelableArrayListExtra("userAccountInfo");
        this.mode = 0;
        // The minimum count depends on the account's country, so it is read through the account
        // held by mHwIDContext.
        this.minEmergencyCount = SiteCountryDataManager.getInstance().getMinEmergencyCount(this.mHwIDContext.getHwAccount().getIsoCountryCode());
        String str = "EmergencyContactActivity";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mMinEmergencyCount = ");
        stringBuilder.append(this.minEmergencyCount);
        LogX.i(str, stringBuilder.toString(), true);
        // The presenter is built before the permission check because both
        // onRequestPermissionsResult and onActivityResult call into it. init runs here only when
        // the permission is already granted; otherwise onRequestPermissionsResult calls it after
        // the user answers.
        this.presenter = new EmergencyContactPresenter(this.mHwIDContext.getHwAccount(), getApplicationContext(), this, this.userAccountList, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.fromAccountCenter, this.telCode, this.contactSource, getTransID(), getCallingPackageName());
        if (checkContactsPermission()) {
            this.presenter.init(getIntent());
        }
    }

    public final void initNavigationBarColor() {
        // setNavigationBarColor exists only from API 21, so older devices keep the default
        // navigation bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.emui_color_gray_1));
        }
    }

    /**
     * Runs lazily from the first updateListView call, not from onCreate. It inflates the layout,
     * binds every view field and sets the normal, non-delete adapter over contacts. The add and
     * delete icons are tinted only when the helper reports that tinting is needed.
     */
    public final void initView() {
        LogX.i("EmergencyContactActivity", "initView Start.", true);
        setBackEnabled(false);
        setContentView(R.layout.hwid_layout_emergency_contact);
        this.addLayout = (LinearLayout) findViewById(R.id.emergency_add_layout);
        this.delLayout = (LinearLayout) findViewById(R.id.emergency_del_layout);
        if (AccountDialogs.needTint()) {
            AccountDialogs.tintImage(this, (ImageView) findViewById(R.id.add_contact_btn), R.drawable.ic_add, R.color.emui_color_primary);
            AccountDialogs.tintImage(this, (ImageView) findViewById(R.id.del_contact_btn), R.drawable.ic_delete, R.color.emui_color_primary);
        }
        this.mainView = (LinearLayout) findViewById(R.id.contact_main_view);
        this.bodyHead = (LinearLayout) findViewById(R.id.emergency_body_head);
        this.headPicture = (ImageView) findViewById(R.id.contact_head_picture);
        this.describeText = (TextView) findViewById(R.id.contact_describe);
        this.aboutText = (TextView) findViewById(R.id.contact_emergency_about);
        this.contactListView = (ListView) findViewById(R.id.emergency_list_view);
        // An empty ColorDrawable draws nothing, so rows show no selector highlight.
        this.contactListView.setSelector(new ColorDrawable());
        this.guideLayout = (LinearLayout) findViewById(R.id.emergency_layout_for_guide);
        this.skipGuideButton = (TextView) findViewById(R.id.skip_for_guide_btn);
        this.mainTopBlank = findViewById(R.id.main_top_blank_view);
        this.mainBottomBlank = findViewById(R.id.main_bottom_blank_view);
        this.headTopBlank = findViewById(R.id.head_top_blank_view);
        this.footLayout = (LinearLayout) findViewById(R.id.emergency_layout_foot);
        this.scrollView = (ScrollView) findViewById(R.id.contact_main_scroll_view);
        initTopLayout();
        setMainViewLayout();
        updateBottomButtons();
        this.headPicture.setImageBitmap(AvatarBitmapUtil.getDefaultAvatar(this));
        this.describeText.setText(getResources().getString(R.string.hwid_emergency_contacts_description_pwd));
        this.aboutText.setText(getString(R.string.hwid_emergency_contacts_how_to_retrieve));
        this.aboutText.setOnClickListener(this.helpClickListener);
        this.listAdapter = new ContactListAdapter(this, this.contacts, false);
        this.contactListView.setAdapter(this.listAdapter);
    }

    /**
     * Entry from the account center shows the list and picks spacer views by emptiness: an empty
     * list gets the top and bottom blanks, while a filled list gets only the head blank. Any other
     * entry hides the list and shows the guide panel, whose skip button behaves like back.
     */
    public final void setMainViewLayout() {
        LogX.i("EmergencyContactActivity", "setMainViewLayout start", false);
        if (this.fromAccountCenter) {
            this.guideLayout.setVisibility(8);
            this.contactListView.setVisibility(0);
            if (CollectionUtil.isEmpty(this.contacts)) {
                this.mainBottomBlank.setVisibility(0);
                this.mainTopBlank.setVisibility(0);
                this.headTopBlank.setVisibility(8);
            } else {
                this.mainBottomBlank.setVisibility(8);
                this.mainTopBlank.setVisibility(8);
                this.headTopBlank.setVisibility(0);
            }
        } else {
            this.guideLayout.setVisibility(0);
            this.contactListView.setVisibility(8);
            this.skipGuideButton.setVisibility(0);
            this.skipGuideButton.setOnClickListener(this.backClickListener);
            this.mainBottomBlank.setVisibility(0);
            this.mainTopBlank.setVisibility(0);
            this.headTopBlank.setVisibility(8);
        }
    }

    public final void startSelectContact() {
        LogX.i("EmergencyContactActivity", "startSelectContactActivity start.", true);
        // At five or more contacts it refuses with a toast that names the limit; below that, the
        // presenter receives the current list.
        if (5 <= this.contacts.size()) {
            ToastUtil.showMessage(this, getString(R.string.hwid_emergency_contacts_over_max, new Object[]{Integer.valueOf(5)}));
        } else {
            this.presenter.selectContacts(this.contacts);
        }
    }

    /**
     * With selections, the plural resource picks its form for the count and inserts the number, so
     * 2 selected gives the form for 2 with 2 filled in. With no selections it falls back to the
     * unselect title.
     */
    public final void updateTitleText() {
        String string;
        if (this.selectedContacts.size() > 0) {
            string = getResources().getQuantityString(R.plurals.hwid_emergency_contacts_title_select, this.selectedContacts.size(), new Object[]{Integer.valueOf(this.selectedContacts.size())});
        } else {
            string = getResources().getString(R.string.hwid_emergency_contacts_title_unselect);
        }
        this.titleText.setText(string);
    }

    @Override
    public View getScrollLayout() {
        return this.contactListView;
    }

    @Override
    public void initActionBar() {
        try {
            // The system action bar is used only when the version check passes, DialogHelper
            // reports support and the ActionBarEx class is present at runtime.
            if (EmuiUtil.isAboveEMUI40() && DialogHelper.supportActionBarEx && BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
                LogX.i("EmergencyContactActivity", "Use system Action bar.", true);
                this.mActionBar = getActionBar();
                ActionBarEx.setEndIcon(this.mActionBar, false, null, null);
                ActionBarEx.setStartIcon(this.mActionBar, true, getResources().getDrawable(R.drawable.feedback_public_back), this.backClickListener);
                setTitle(getString(R.string.hwid_emergency_contact));
                ActionBarEx.setStartContentDescription(this.mActionBar, getResources().getString(R.string.hwid_barrier_free_up_tip));
                return;
            }
            // Without the system bar, the window title is dropped (feature 1 is FEATURE_NO_TITLE)
            // and the custom header is used instead.
            requestWindowFeature(1);
            initTopLayout();
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("error = ");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.e("EmergencyContactActivity", stringBuilder.toString(), true);
            this.mActionBar = null;
        }
    }

    /**
     * Tints only when the helper says tinting is needed; otherwise the drawable is returned as
     * loaded.
     */
    public final Drawable getTintedDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        if (AccountDialogs.needTint()) {
            AccountDialogs.tintDrawable(this, drawable, R.color.emui_color_primary);
        }
        return drawable;
    }

    /**
     * The top bar is updated first, then the list. Mode 1 hides the footer and body header, builds
     * a new adapter in delete mode, attaches the item-selection listener, empties the selection
     * and scrolls to the top. Mode 0 restores the footer and header, builds a normal adapter and
     * removes the item listener, so taps no longer select. mode is written last, so any other
     * value changes only the field.
     */
    @Override
    public void switchMode(int i) {
        updateTopBar(i);
        if (i != 0) {
            if (i == 1) {
                reportEvent("HWID_ENTRY_EMERGENCY_DEL_SELECT_ACTIVITY", "enter delete select page.");
                this.contactListView.setFocusable(false);
                this.footLayout.setVisibility(8);
                this.bodyHead.setVisibility(8);
                this.listAdapter = new ContactListAdapter(this, this.contacts, true);
                this.listAdapter.setDeleteMode(true);
                this.contactListView.setAdapter(this.listAdapter);
                this.contactListView.setOnItemClickListener(this.deleteSelectListener);
                this.selectedContacts.clear();
                this.scrollView.smoothScrollTo(0, 0);
            }
        } else {
            this.footLayout.setVisibility(0);
            this.bodyHead.setVisibility(0);
            this.listAdapter = new ContactListAdapter(this, this.contacts, false);
            this.listAdapter.setDeleteMode(false);
            this.contactListView.setAdapter(this.listAdapter);
            this.contactListView.setOnItemClickListener(null);
            this.selectedContacts.clear();
        }
        this.mode = i;
    }

    @Override
    public ArrayList<ContactInfo> getPendingContacts() {
        return this.pendingContacts;
    }

    @Override
    public void startPwdVerify(Intent intent) {
        reportEvent("HWID_ENTRY_EMERGENCY_PWD_VERIFY_ACTIVITY", "start to go to pwd verify dialog.");
        // Results of this launch come back through onActivityResult, which forwards them to the
        // presenter.
        startActivityInView(5000, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, which is created in initData on the logged-in path
        // of onCreate.
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("on BackPressed, mode=");
        stringBuilder.append(this.mode);
        LogX.i("EmergencyContactActivity", stringBuilder.toString(), true);
        // In delete-select mode, back leaves the selection and returns to the list instead of
        // closing. In mode 0, and in any other mode, it reports a cancel event and closes the
        // screen with result -1.
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                reportEvent("HWID_CLICK_EMERGENCY_CANCEL", "onBackPressed in default");
                exit(-1, null);
            } else {
                reportEvent("HWID_CLICK_EMERGENCY_DEL_SELECT_CANCEL", "onBackPressed from delete.");
                switchMode(0);
            }
        } else {
            reportEvent("HWID_CLICK_EMERGENCY_CANCEL", "onBackPressed");
            exit(-1, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("EmergencyContactActivity", "onCreate Start.", true);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before a content view is set; that holds here because
        // setContentView happens later, in initView.
        requestWindowFeature(1);
        // Each failed precondition (no logged-in account, no cached account or no intent) finishes
        // the activity and returns before initData, so the presenter is never built in those
        // cases.
        if (AccountTools.isLoginAccount(this)) {
            HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
            if (hwAccount == null) {
                finish();
                return;
            }
            this.isoCountryCode = hwAccount.getIsoCountryCode();
            // telCode must be ready before initData, since the presenter constructor receives it.
            this.telCode = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.isoCountryCode).getmTelCode();
            if (getIntent() == null) {
                finish();
                return;
            } else {
                initData();
            }
        } else {
            finish();
            return;
        }
        // Reached only on the successful path; the early returns skip these bar colours.
        initNavigationBarColor();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reportEvent("HWID_CLICK_EMERGENCY_DESTROY", "EmergencyContactActivity onDestroy.");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onRequestPermissionsResult, requestCode=");
        stringBuilder.append(requestCode);
        LogX.i("EmergencyContactActivity", stringBuilder.toString(), true);
        if (requestCode == 100018) {
            // A null or empty result array, as from an interrupted request, counts as denial and
            // shows the settings tip dialog. Only index 0 is checked because this request asked
            // for exactly one permission.
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
                showPermissionTipDialog();
            } else {
                LogX.i("EmergencyContactActivity", "onRequestPermissionsResult", true);
                this.presenter.init(getIntent());
            }
        }
    }

    @Override
    public void onResume() {
        LogX.i("EmergencyContactActivity", "Skip onResume.", true);
        super.onResume();
    }

    @Override
    public void reportEvent(String action, String msg) {
        // The msg text only goes to the log. The analytics event carries the action, the
        // transaction id, a scene description built from the OOBE flag and the calling package,
        // and mHiAnalyticsMap, which initData fills with the src entry.
        HiAnalyticsUtil.getInstance().onEventReport(action, getTransID(), AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), getCallingPackageName()), true, this.mHiAnalyticsMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", msg, true);
    }

    @Override
    public void setPendingContacts(ArrayList<ContactInfo> pendingContacts) {
        this.pendingContacts = pendingContacts;
    }

    @Override
    public void showToast(String content) {
        // Null or empty content is ignored, so no blank toast is shown.
        if (!TextUtils.isEmpty(content)) {
            DialogHelper.showToast(this, content, 1);
        }
    }

    @Override
    public void startPermissionCheck() {
        LogX.i("EmergencyContactActivity", "Start check permission.", true);
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.READ_CONTACTS") == 0) {
                this.presenter.init(getIntent());
            } else {
                exit(-1, null);
            }
        } else {
            this.presenter.init(getIntent());
        }
    }

    @Override
    public void updateListView(List<ContactInfo> list) {
        LogX.i("EmergencyContactActivity", "updateListView start.", true);
        // The first call builds the views through initView, detected by scrollView still being
        // null.
        if (this.scrollView == null) {
            initView();
        }
        // contacts is cleared and refilled in place because every adapter here wraps this same
        // list. A new adapter is created only when none exists or the current one reports no rows;
        // otherwise notifyDataSetChanged redraws the existing one. A null or empty list leaves
        // contacts empty but still refreshes the layout and bottom buttons.
        this.contacts.clear();
        if (CollectionUtil.isNotEmpty(list)) {
            this.contacts.addAll(list);
            if (this.listAdapter == null || this.listAdapter.getCount() <= 0) {
                LogX.i("EmergencyContactActivity", "new EmergencyAdapter.", true);
                this.listAdapter = new ContactListAdapter(this, this.contacts, false);
                this.contactListView.setAdapter(this.listAdapter);
            }
        }
        LogX.i("EmergencyContactActivity", "notifyDataSetChanged.", true);
        this.listAdapter.notifyDataSetChanged();
        setMainViewLayout();
        updateBottomButtons();
    }

    /**
     * The dialog cannot be dismissed by back or by outside taps, so the user must pick cancel or
     * go to settings. It is registered as a managed dialog and given a dismiss listener, and show
     * is skipped while the activity is finishing.
     */
    public final void showPermissionTipDialog() {
        LogX.i("EmergencyContactActivity", "showPermissionTipDialog start.", true);
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, getString(R.string.hwid_permission_read_contacts), getResources().getString(R.string.hwid_string_permission_show_520_zj, new Object[]{getString(R.string.hwid_permission_read_contacts)}), null);
        builder.setNegativeButton(android.R.string.cancel, this.cancelDialogListener).setPositiveButton(R.string.CS_go_settings, this.settingsDialogListener);
        this.permissionShowDialog = builder.create();
        this.permissionShowDialog.setCancelable(false);
        this.permissionShowDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(this.permissionShowDialog);
        this.permissionShowDialog.setOnDismissListener(new PermissionDialogDismissListener(this));
        if (!isFinishing()) {
            DialogHelper.prepareDialog(this.permissionShowDialog);
            this.permissionShowDialog.show();
        }
    }
}
