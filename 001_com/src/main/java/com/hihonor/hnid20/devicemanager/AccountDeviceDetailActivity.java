/*
 * Shows one account device's details (name, icon, model, ID, login or logout time, password-box
 * status) and offers rename and delete actions. onCreate builds a DeviceDetailPresenter from the
 * launch intent, inflates the layout, and registers on HnEventBus. The presenter drives the screen
 * back through the DeviceDetailView methods such as showDeviceInfo and updateProtectStatus.
 * Deleting goes through a confirm dialog that starts the presenter's password verification; a
 * FinishFidoRegisterCallBack event with result code 1 and an ID token then passes the token,
 * password and user ID to presenter.onDeleteConfirmed. View fields are reassigned whenever
 * initView runs, so they are only valid after onCreate.
 */
package com.hihonor.hnid20.devicemanager;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixdario.fido.asmapi.BaseDeviceDetailPresenter;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.CloudSyncSwitchUtils;
import com.ixdario.fido.asmapi.DeviceDetailView;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FinishFidoRegisterCallBack;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.hihonor.eventbus.HnEventBus;
import com.hihonor.eventbus.HnSubscribe;
import com.hihonor.eventbus.HnThreadMode;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Locale;

/**
 * 设备详情页面
 *
 */
@NBSInstrumented
public class AccountDeviceDetailActivity extends Base20Activity
    implements DeviceDetailView, View.OnClickListener {
    /**
     * View fields are filled by initView; they stay null until then and are replaced on each
     * configuration change.
     */
    public HwTextView deviceNameView = null;

    public HwTextView currentDeviceView = null;

    public LinearLayout currentDeviceLayout = null;

    public HwTextView noticeView = null;

    public HwImageView deviceTypeImage = null;

    public HwTextView loginTimeLabel = null;

    public HwTextView modelInfoView = null;

    public HwTextView idInfoView = null;

    public HwTextView loginTimeInfoView = null;

    public NestedScrollView scrollView = null;

    public HwButton renameButton = null;

    public HwButton deleteButton = null;

    public HwTextView protectStatusView = null;

    public HnListCardLayout passwordBoxLayout = null;

    public HwImageView openedArrowView = null;

    public LinearLayout dataProtectionLayout = null;

    public HnIdToolbar toolbar = null;

    /**
     * Optional in the layout: setButtonLayoutVisibility checks it for null before use.
     */
    public View buttonLayout;

    public View loginTimeLayout;

    /**
     * Built lazily on the first delete tap and reused afterwards; onDestroy dismisses it and sets
     * it to null.
     */
    public HnIDDialogBuilder.Builder removeDeviceDialog;

    /**
     * Built lazily on the first "already deleted" notice and reused; cleared in onDestroy like the
     * remove dialog.
     */
    public HnIDDialogBuilder.Builder deleteDeviceDialog;


    private static final String TAG = "AccountDeviceDetailActivity";

    /**
     * Compared with the user ID in isMainUser and with the protect status in updateProtectStatus.
     */
    private static final int VALUE0 = 0;

    private static final int VALUE1 = 1;

    /**
     * Number of trailing characters that maskDeviceId replaces with stars.
     */
    private static final int VALUE5 = 5;

    /**
     * Read once in onCreate from the context's UserInfo; if no user info exists it keeps the
     * default 0.
     */
    public int accountProtectStatus;

    /**
     * Optional view that is only made visible, never hidden, by the code here; each use is
     * null-checked.
     */
    public View actionView;

    /**
     * Created in onCreate before initView, so the click handlers and lifecycle callbacks that use
     * it assume onCreate has run.
     */
    public BaseDeviceDetailPresenter presenter;

    /**
     * Refreshed from the "hnkeychain" cloud sync switch on every onResume; showDeviceInfo turns it
     * into "1" or "0" to choose the password-box text.
     */
    public boolean hasKeychain;

    public LinearLayout deviceToConnectLayout;

    public HwTextView deviceToConnectStatus;

    /**
     * Shared by the connection status text and its arrow, so tapping either one runs the same
     * handler.
     */
    public View.OnClickListener deviceToConnectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Calls onClickEventExit on the early-return path as well, so each onClickEventEnter
            // is matched by an exit.
            if (ClickUtils.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The presenter receives this activity as the argument of releaseHelper before the
            // click is reported.
            getPresenter().releaseHelper(AccountDeviceDetailActivity.this);
            // 上报设备连接入口点击
            startReport("HNID_DEVICE_DETAIL_ACTIVITY_SET_DEVICE_BLUETEETCH_BUTTON");
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Returning true tells the base activity that this screen supplies its own toolbar, the one
     * found in initView.
     */
    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * get the scroll View
     *
     * @return the scroll View
     */
    @Override
    public View getScrollLayout() {
        // Null until initView has set the scroll view.
        return scrollView;
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Treats user ID 0 as the main user; any other ID takes the sub-user branch of showDeviceInfo,
     * which shows no delete button.
     */
    public static boolean isMainUser() {
        return MagicUtil.myUserId() == VALUE0;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    // 长度大于等于5时进行设备id脱敏
    public final String maskDeviceId(String deviceId) {
        // Only IDs of five or more characters are masked; shorter ones are shown unchanged. For
        // example, "ABCDE12345" becomes "ABCDE*****". Only the last five characters are starred.
        if (deviceId.length() >= VALUE5) {
            // The kept prefix is the whole ID minus its last five characters; a five-character ID
            // therefore becomes "*****".
            return deviceId.substring(0, deviceId.length() - VALUE5) + "*****";
        } else {
            return deviceId;
        }
    }

    /**
     * Confirming removal does not delete at once; it only starts the presenter's password
     * verification, and is skipped if no presenter exists.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (presenter != null) {
            presenter.startPasswordVerify();
        }
    }

    /**
     * 判断云服务与钥匙串是否均安装
     *
     * @param context context
     * @param appPkgName 云服务包名
     * @param keychainPkgName 钥匙串包名
     * @return boolean
     */
    public static boolean isBothAppInstalled(Context context, String appPkgName, String keychainPkgName) {
        // Both packages must be installed; if either one is missing the result is false.
        if (BaseUtil.isAppInstall(context, appPkgName) && BaseUtil.isAppInstall(context, keychainPkgName)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Confirming the "already deleted" notice lets the presenter close the screen.
     */
    private void onAlreadyDeletedConfirmed(DialogInterface dialog, int which) {
        presenter.finishAfterDelete();
    }

    @Override
    public void showDeviceDeletedDialog() {
        // The builder is made once and later calls reuse it, so the message and button set here
        // stay fixed.
        if (deleteDeviceDialog == null) {
            deleteDeviceDialog = new HnIDDialogBuilder.DefaultBuilder(this)
                    .setMessage(R.string.hnid_string_device_already_delete)
                .setPositiveButton(R.string.CS_i_known,
                    (dialog, which) -> onAlreadyDeletedConfirmed(dialog, which));
        }
        deleteDeviceDialog.show();
    }

    @Override
    public void updateProtectStatus(int status) {
        // Posted to the UI thread because the status may be reported from a background thread.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Status 0 and status 1 both show the connection row and action view and differ
                // only in the status text; any other value hides the row.
                if (status == VALUE0) {
                    if (deviceToConnectLayout != null) {
                        deviceToConnectLayout.setVisibility(View.VISIBLE);
                    }
                    if (deviceToConnectStatus != null) {
                        deviceToConnectStatus.setText(getString(R.string.CloudSetting_account_protect_has_off));
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.VISIBLE);
                    }
                } else if (VALUE1 == status) {
                    if (deviceToConnectLayout != null) {
                        deviceToConnectLayout.setVisibility(View.VISIBLE);
                    }
                    if (deviceToConnectStatus != null) {
                        deviceToConnectStatus.setText(getString(R.string.CloudSetting_account_protect_on_new));
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The action view and status text are left as they were in this case.
                    if (deviceToConnectLayout != null) {
                        deviceToConnectLayout.setVisibility(View.GONE);
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void sendDeviceDeleteBroadcast(DeviceInfo deviceInfo) {
        // A null device sends no broadcast at all.
        if (deviceInfo == null) {
            LogX.i(TAG, "sendDeviceDeleteBroadCast deviceInfo is null", true);
            return;
        }
        // A null or empty ID is hashed as an empty string; otherwise it is lowercased in the
        // default locale before SHA-256, so IDs differing only in letter case give the same hash.
        String deviceID2 = deviceInfo.getDeviceID2();
        BroadcastUtil.sendDeviceDeleteBroadCast(this, Sha256Utils.sha256(
            (TextUtils.isEmpty(deviceID2) ? "" : deviceID2.toLowerCase(Locale.getDefault()))));
    }

    @Override
    public void showDeviceInfo(DeviceInfo deviceInfo) {
        // With no device info, the layout keeps whatever it showed before.
        if (deviceInfo == null) {
            LogX.i(TAG, "deviceInfo is null", true);
            return;
        }
        LogX.i(TAG, "showDeviceInfo", true);
        // Set on both the activity and the custom toolbar, since the toolbar may be absent from
        // the layout.
        setTitle(R.string.hnid_europe_agreement_page_title1_1_2);
        if (toolbar != null) {
            toolbar.setTitle(R.string.hnid_europe_agreement_page_title1_1_2);
        }
        // 设置设备名称
        deviceNameView.setText(deviceInfo.getDeviceAliasName());
        deleteButton.setText(R.string.CS_delete_account_new);
        // Must not be null: the branches below call equals on it. Values "0" and "-1" hide the
        // data protection section; "1" shows it as on and not clickable.
        String useped = deviceInfo.getPwdSafeBoxStatus();
        // Only the "0" case is tested below, so the string form just mirrors the boolean.
        String hasKeychainStr = hasKeychain ? "1" : "0";

        // 判断是否是当前设备
        boolean isCurrentDevice = deviceInfo.isCurrent(this);
        // 机主
        if (isMainUser()) {
            // 1、当前设备
            if (isCurrentDevice) {
                // 2、先判断是海外版还是国内版，然后判断是否安装云服务与钥匙串
                if (!Features.isOverSeaVersion()
                        && isBothAppInstalled(this, "com.hihonor.hncloud", "com.hihonor.keychain")) {
                    // 2.1已安装客户端：文案“当前设备”，根据同步开关显示保险箱状态
                    if (hasKeychainStr.equals("0")) {
                        // Keychain switch off: the current device shows the turned-off text; the
                        // other branch differs only by showing the turned-on text.
                        currentDeviceView.setVisibility(View.VISIBLE);
                        currentDeviceView.setText(R.string.hnid_mydevice_cur_device);
                        // The current device never gets the rename or delete buttons, whatever the
                        // password-box state.
                        setButtonLayoutVisibility(View.GONE);
                        protectStatusView.setText(R.string.CloudSetting_account_protect_has_off);
                    } else {
                        currentDeviceView.setVisibility(View.VISIBLE);
                        currentDeviceView.setText(R.string.hnid_mydevice_cur_device);
                        setButtonLayoutVisibility(View.GONE);
                        protectStatusView.setText(R.string.CloudSetting_account_protect_on_new);
                    }
                    // The action view is shown in both sub-branches of this case.
                    if (actionView != null) {
                        actionView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 否则2.2未安装客户端，仅显示当前设备
                    currentDeviceView.setVisibility(View.VISIBLE);
                    // Without both apps, or on an overseas build, the data protection section is
                    // hidden entirely.
                    currentDeviceView.setText(R.string.hnid_mydevice_cur_device);
                    setButtonLayoutVisibility(View.GONE);
                    // Hidden here, unlike the installed case above, which keeps the section
                    // visible.
                    dataProtectionLayout.setVisibility(View.GONE);
                }
            } else {
                // 3、非当前设备
                // 3.1、已登录
                if (deviceInfo.isLogin()) {
                    // Signed-in other devices: any value outside "0", "-1" and "1" changes nothing
                    // here, so the layout defaults stay in effect.
                    if (useped.equals("0") || useped.equals("-1")) {
                        currentDeviceView.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        noticeView.setVisibility(View.VISIBLE);
                        renameButton.setVisibility(View.GONE);
                        setButtonLayoutVisibility(View.VISIBLE);
                        dataProtectionLayout.setVisibility(View.GONE);
                    } else if (useped.equals("1")) {
                        // With the password box on, the status text is shown but disabled and its
                        // arrow hidden, so tapping cannot open the keychain check.
                        currentDeviceView.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        renameButton.setVisibility(View.GONE);
                        TextView protectStatusView = this.protectStatusView;
                        protectStatusView.setText(R.string.CloudSetting_account_protect_on_new);
                        noticeView.setVisibility(View.VISIBLE);
                        setButtonLayoutVisibility(View.VISIBLE);
                        protectStatusView = this.protectStatusView;
                        protectStatusView.setText(R.string.CloudSetting_account_protect_on_new);
                        // Disabling the text is what keeps this status from reacting like an
                        // active entry.
                        protectStatusView.setEnabled(false);
                        openedArrowView.setVisibility(View.GONE);
                        if (actionView != null) {
                            actionView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 3.2、未登录
                    if (useped.equals("0") || useped.equals("-1")) {
                        // A signed-out device handles the same three password-box values as the
                        // signed-in branch and sets the same views.
                        currentDeviceView.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        noticeView.setVisibility(View.VISIBLE);
                        renameButton.setVisibility(View.GONE);
                        setButtonLayoutVisibility(View.VISIBLE);
                        dataProtectionLayout.setVisibility(View.GONE);
                    } else if (useped.equals("1")) {
                        currentDeviceView.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        noticeView.setVisibility(View.VISIBLE);
                        renameButton.setVisibility(View.GONE);
                        setButtonLayoutVisibility(View.VISIBLE);
                        protectStatusView.setText(R.string.CloudSetting_account_protect_on_new);
                        protectStatusView.setEnabled(false);
                        openedArrowView.setVisibility(View.GONE);
                        if (actionView != null) {
                            actionView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // 子用户
            if (isCurrentDevice) {
                // Sub-users see the notice and the button area but never the delete or rename
                // button, and no data protection section.
                currentDeviceView.setVisibility(View.VISIBLE);
                currentDeviceView.setText(R.string.hnid_mydevice_cur_device);
                deleteButton.setVisibility(View.GONE);
                noticeView.setVisibility(View.VISIBLE);
                renameButton.setVisibility(View.GONE);
                setButtonLayoutVisibility(View.VISIBLE);
                dataProtectionLayout.setVisibility(View.GONE);
            } else {
                // Another device seen by a sub-user gets no "current device" label.
                currentDeviceView.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                noticeView.setVisibility(View.VISIBLE);
                setButtonLayoutVisibility(View.VISIBLE);
                renameButton.setVisibility(View.GONE);
                dataProtectionLayout.setVisibility(View.GONE);
            }
        }

        // Must not be null, as equals is called on it directly.
        String terminalCategory = deviceInfo.getTerminalCategory();
        // 设置设备类型：手机0;pad1;TV2;Notebook3;Watch4
        if (terminalCategory.equals("0")) {
            deviceTypeImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icsvg_cdm_phone));
        } else if (terminalCategory.equals("2")) {
            deviceTypeImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icsvg_cdm_tv));
        } else if (terminalCategory.equals("1")) {
            deviceTypeImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icsvg_cdm_pad));
        } else if (terminalCategory.equals("4")) {
            deviceTypeImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icsvg_cdm_watch));
        } else if (terminalCategory.equals("3")) {
            deviceTypeImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icsvg_cdm_notebook));
        } else {
            // Any category other than 0 to 4 falls back to the phone icon.
            deviceTypeImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icsvg_cdm_phone));
        }

        // Locale.ENGLISH keeps upper-casing independent of the user's locale (Turkish dotless i,
        // for example). Example: "lon-al00-pd" becomes "LON-AL00-PD" and then "LON-AL00" below.
        String deviceType = deviceInfo.getTerminalType().toUpperCase(Locale.ENGLISH);
        // PD版本的设备型号去掉-PD后缀展示
        if (deviceType.equals("LON-AL00-PD")) {
            // Only these two exact model strings are shortened; any other "-PD" model is shown as
            // is.
            deviceType = "LON-AL00";
        } else if (deviceType.equals("LON-L29-PD")) {
            deviceType = "LON-L29";
        }
        // 设置型号
        modelInfoView.setText(deviceType);
        // An empty or null ID leaves the ID view unchanged and only logs.
        String deviceID = deviceInfo.getDeviceID();
        if (!TextUtils.isEmpty(deviceID)) {
            // 设置设备ID
            idInfoView.setText(deviceID.toUpperCase(Locale.ENGLISH));
            // The full ID is shown only for the current device; the others are masked first and
            // then upper-cased, so "abcde12345" ends as "ABCDE*****".
            if (isCurrentDevice) {
                idInfoView.setText(deviceID.toUpperCase(Locale.ENGLISH));
            } else {
                String maskedId = maskDeviceId(deviceID);
                idInfoView.setText(maskedId.toUpperCase(Locale.ENGLISH));
            }
        } else {
            LogX.i(TAG, "deviceID is null", true);
        }

        // 设置登录时间
        String loginTimeInfo = deviceInfo.getLoginTime(this);
        // Both times are read so updateLoginTimeView can prefer the logout time.
        String logoutTimeInfo = deviceInfo.getLogoutTime(this);
        // Runs after the visibility branches above, so it decides the login-time row on its own,
        // whatever user or device case applied.
        updateLoginTimeView(logoutTimeInfo, loginTimeInfo);

        // Each display ends with the presenter's device check, told whether this is the current
        // device.
        presenter.runDeviceCheck(this, isCurrentDevice);
    }

    public final void updateLoginTimeView(String logoutTimeInfo, String loginTimeInfo) {
        // Logout time wins: if both are set, only the logout time and its label are shown; if
        // neither is set, the row is hidden.
        if (!TextUtils.isEmpty(logoutTimeInfo)) {
            loginTimeLayout.setVisibility(View.VISIBLE);
            loginTimeInfoView.setText(logoutTimeInfo);
            loginTimeLabel.setText(getString(R.string.CloudSetting_logout_time_magic5));
        } else if (!TextUtils.isEmpty(loginTimeInfo)) {
            loginTimeLayout.setVisibility(View.VISIBLE);
            loginTimeInfoView.setText(loginTimeInfo);
            loginTimeLabel.setText(getString(R.string.CloudSetting_login_time_magic5));
        } else {
            loginTimeLayout.setVisibility(View.GONE);
        }
    }

    // 删除设备时弹出
    public final void showDeleteDeviceDialog() {
        // A null name means no dialog; an empty name still shows one.
        CharSequence deviceName = this.deviceNameView.getText();
        if (deviceName == null) {
            return;
        }
        String deleteDeviceDialogTitle = getResources().getString(R.string.hnid_delete_device_dialog_title_new, deviceName.toString());
        // Must not be null, since equals is called on it. An empty value picks the title plus
        // fixed-content layout; otherwise the title text becomes the message and the title is
        // cleared.
        String logoutTime = presenter.getLogoutTimeText();
        // Buttons are attached only once; the message and title are set again on every call
        // because the logout time can change.
        if (removeDeviceDialog == null) {
            removeDeviceDialog = new HnIDDialogBuilder.WarnBuilder(this).setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.hnid_familgrp_remove_invitation_btn,
                            (dialog, which) -> onDeleteConfirmed(dialog, which));
        }
        if (logoutTime.equals("")) {
            removeDeviceDialog.setMessage(R.string.hnid_delete_device_dialog_content_zj_new)
                    .setTitle(deleteDeviceDialogTitle);
        } else {
            removeDeviceDialog.setMessage(deleteDeviceDialogTitle).setTitle("");
        }
        removeDeviceDialog.show();
    }

    public void dismissFragmentByTag(String tag) {
        // Uses the platform FragmentManager, not the support one, and casts to DialogFragment; an
        // unknown tag does nothing.
        DialogFragment fragment = (DialogFragment) getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public final void initView() {
        // Tablets always get the portrait layout; phones get it only in portrait orientation.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            setContentView(R.layout.cloudsetting_device_detial_portrait);
        } else {
            setContentView(R.layout.cloudsetting_device_detial_new);
        }
        // All view lookups repeat on each call, so after a configuration change the fields point
        // at the newly inflated views.
        toolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        // 右侧列
        View layoutRightColumn = (View) findViewById(R.id.rl_right);
        View dataProtectionTitle = (View) findViewById(R.id.hcll_data_protection_title);
        View passwordBox = (View) findViewById(R.id.hcll_password_box);
        View deviceToConnectTitle = (View) findViewById(R.id.hcll_device_to_connect_title);
        View deviceToConnect = (View) findViewById(R.id.hcll_device_to_connect);
        View tip = (View) findViewById(R.id.hcll_tip);
        View devDetailLayout = (View) findViewById(R.id.hcll_dev_detail_layout);
        View rename = (View) findViewById(R.id.hcll_rename);
        View delQuit = (View) findViewById(R.id.hcll_del_quit);
        // The right-column views are passed to ColumnLayoutUtil together so it can position them
        // as one centered group.
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, layoutRightColumn, dataProtectionTitle,
                passwordBox, deviceToConnectTitle, deviceToConnect, tip, devDetailLayout, rename, delQuit);
        if (toolbar != null) {
            toolbar.setActionBar(this);
        }
        actionView = findViewById(R.id.v_action);
        buttonLayout = findViewById(R.id.btn_layout);
        loginTimeLayout = findViewById(R.id.ll_dev_detail_logintime);
        protectStatusView = (HwTextView) findViewById(R.id.unopened);
        passwordBoxLayout = (HnListCardLayout) findViewById(R.id.ll_password_box);
        // The password box and its arrow both lead to openKeychainCheck through onClick.
        passwordBoxLayout.setOnClickListener(this);
        openedArrowView = (HwImageView) findViewById(R.id.opened_arrow);
        openedArrowView.setOnClickListener(this);
        dataProtectionLayout = (LinearLayout) findViewById(R.id.data_protection);
        deviceNameView = (HwTextView) findViewById(R.id.device_name);
        currentDeviceView = (HwTextView) findViewById(R.id.cur_dev);
        currentDeviceLayout = (LinearLayout) findViewById(R.id.cur_dev_view);
        modelInfoView = (HwTextView) findViewById(R.id.dev_detail_model_info);
        idInfoView = (HwTextView) findViewById(R.id.dev_detail_id_info);
        loginTimeLabel = (HwTextView) findViewById(R.id.dev_detail_logintime);
        loginTimeInfoView = (HwTextView) findViewById(R.id.dev_detail_logintime_info);
        scrollView = (NestedScrollView) findViewById(R.id.device_detail_sv);
        // Over-scroll is turned off for the detail scroll view.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noticeView = (HwTextView) findViewById(R.id.dev_notice);
        deviceTypeImage = (HwImageView) findViewById(R.id.device_type_imgs);
        renameButton = (HwButton) findViewById(R.id.rename_but);
        renameButton.setOnClickListener(this);
        deleteButton = (HwButton) findViewById(R.id.del_quit_but);
        deleteButton.setOnClickListener(this);

        deviceToConnectLayout = (LinearLayout) findViewById(R.id.ll_hnid_device_to_connect);
        deviceToConnectStatus = (HwTextView) findViewById(R.id.tv_device_to_connect_status);
        // The connection row is optional in the layouts, so its views are null-checked before a
        // listener is attached.
        if (deviceToConnectStatus != null) {
            deviceToConnectStatus.setOnClickListener(deviceToConnectClickListener);
        }
        HwImageView deviceToConnectArrow = (HwImageView) findViewById(R.id.iv_device_to_connect_arrow);
        if (deviceToConnectArrow != null) {
            deviceToConnectArrow.setOnClickListener(deviceToConnectClickListener);
        }
    }

    /**
     * Null-safe, because not every layout has a button container.
     */
    public final void setButtonLayoutVisibility(int visibility) {
        if (buttonLayout != null) {
            buttonLayout.setVisibility(visibility);
        }
    }

    private BaseDeviceDetailPresenter getPresenter() {
        return presenter;
    }

    /**
     * Opens the keychain check screen by explicit component name; if it cannot be found, the error
     * class name is logged and nothing else happens.
     */
    public void openKeychainCheck() {
        Intent intent = new Intent();
        intent.setClassName("com.hihonor.keychain", "com.hihonor.keychain.ui.HwKeychainCheckActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }
    }

    public void updateDeviceName(String newDeviceName) {
        LogX.i(TAG, "updateDeviceName", true);
        // Renaming is handed to the presenter; nothing here changes the displayed name directly.
        presenter.modifyAlias(newDeviceName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hiding the keyboard may throw; such a failure is logged by class name and the result is
        // still forwarded.
        try {
            DialogHelper2.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }
        // The presenter always receives the result, even if hiding the keyboard failed.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super.onBackPressed finishes the activity.
        presenter.cancelWithoutChange();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        // The double-click check is made per view ID, and exit instrumentation is still recorded
        // on the early return.
        if (ClickUtils.isDoubleClick(id)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (id == R.id.rename_but) {
            // Falls back to an empty name when the view or its text is null, so the dialog always
            // gets a string.
            String deviceName = deviceNameView != null && deviceNameView.getText() != null
                ? deviceNameView.getText().toString() : "";
            DeviceNameDialogFragment deviceNameDialogFragment = DeviceNameDialogFragment.newInstance(deviceName);
            // The "updateDevice" tag is the one onDestroy uses to dismiss this dialog.
            deviceNameDialogFragment.show(getFragmentManager(), "updateDevice");
        } else if (id == R.id.del_quit_but) {
            showDeleteDeviceDialog();
        } else if (id == R.id.opened_arrow || id == R.id.ll_password_box) {
            // The password-box row and its arrow share one action.
            openKeychainCheck();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is inflated again and the presenter resumed, which lets the presenter fill
        // the new views.
        initView();
        this.presenter.resume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // The presenter runs its work through the shared thread-pool scheduler and must read the
        // intent before the views are built.
        presenter = new DeviceDetailPresenter(this,
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.init(getIntent());
        // Also handed to the base activity as its presenter.
        basePresenter = presenter;
        initView();
        // mHnIDContext comes from the base activity; without user info the protect status keeps
        // its default.
        UserInfo userInfo = mHnIDContext.getUserInfo();
        if (userInfo != null) {
            accountProtectStatus = userInfo.getAccountProtectStatus();
        }
        // Display-side and status-bar setup run after initView, once the layout exists.
        setLayoutDisplaySide();
        setMagic10StatusBarColor();
        // Registration makes onMessageEvent receive events; onDestroy unregisters to match.
        HnEventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialog fragments are dismissed by tag so none outlives the activity.
        dismissFragmentByTag("deleteDevice");
        dismissFragmentByTag("updateDevice");
        HnEventBus.getDefault().unregister(this);
        // Dismissed and dropped so the builders hold no reference to a destroyed activity.
        if (removeDeviceDialog != null) {
            removeDeviceDialog.dismiss();
            removeDeviceDialog = null;
        }
        if (deleteDeviceDialog != null) {
            deleteDeviceDialog.dismiss();
            deleteDeviceDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * FinishFidoRegisterCallBack回调事件接收
     *
     * @param finishFidoRegisterCallBack Eventbus
     */
    @HnSubscribe(sticky = false, threadMode = HnThreadMode.MAIN)
    public void onMessageEvent(FinishFidoRegisterCallBack finishFidoRegisterCallBack) {
        // Only result code 1 with a non-empty ID token reaches the presenter; other codes are
        // ignored without logging.
        if (finishFidoRegisterCallBack == null) {
            return;
        }
        if (VALUE1 == finishFidoRegisterCallBack.getResultCode()) {
            // An empty token is logged as an error and no delete is sent.
            if (!TextUtils.isEmpty(finishFidoRegisterCallBack.getIdToken())) {
                presenter.onDeleteConfirmed(finishFidoRegisterCallBack.getIdToken(),
                    finishFidoRegisterCallBack.getPassword(),
                    finishFidoRegisterCallBack.getUserId());
            } else {
                LogX.e(TAG, "FinishFidoRegisterCallBack idToken is null, pls check", true);
            }
        }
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
        super.onResume();
        // Devices that do not support rotation here are locked to portrait.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Read before presenter.resume so anything the presenter shows during resume sees the
        // current switch state.
        hasKeychain = CloudSyncSwitchUtils.isSwitchOn("hnkeychain", this);
        // Resuming the presenter each time the screen returns lets it refresh the shown details.
        presenter.resume();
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
}
