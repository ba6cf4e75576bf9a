package com.hihonor.hnid20.AccountCenter;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.AvatarBackgroundDrawable;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.FamilySharePushManager;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.GuardianPwdChecker;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginByNoSTPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.auth.google.GoogleLogin;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.ObserveScrollView;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.GuardianPwdCheckHelper;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.hnid20.viewmodel.CenterViewModel;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener, CenterActionListener {
    public Drawable defaultCardBackground;
    public AccountCenterAdapter centerAdapter;
    public LinearLayout contentLayout;
    public boolean fingerprintEnabled;
    public boolean hasPendingAction;
    public CenterPresenter centerPresenter;
    public LoginByNoSTPresenter authManager;
    public LinearLayout contentContainer;
    public ObserveScrollView scrollView;
    public int actionBarHeight;
    public RelativeLayout headerLayout;
    public HwButton actionButton;
    public HwButton actionButton2;
    public HwImageView avatarImageView;
    public HnListCardLayout cardLayout;
    public View avatarView;
    public CenterViewModel centerViewModel;
    public AlertDialog alertDialog;
    public MagicAvatarUtil.CenterPageStatus pageStatus;
    public HnIdToolbar toolbar;
    public int uriMask;
    public Bundle extras;
    public CustomCenterHeadView headView = null;
    public OpenCountReceiver openCountReceiver = null;
    public int taskStatus = -1;
    public boolean isCheckVersionUpdate = false;
    public List<String> displayedItems = new ArrayList<>();
    public String currentListIndex = "";
    public boolean isEmailInactive = false;
    public boolean autoRefresh = true;
    public String idToken = "";
    public String accessToken = "";
    public boolean isLoadingHead = false;
    public boolean isDataLoading = false;
    public boolean findDeviceRegistered;
    public String accountIdentifier;
    public int firstUriMask;
    public int secondUriMask;
    public final FamilySharePushManager.PushListener accountEventListener;

    public final class CheckServiceTokenDialogListener implements DialogInterface.OnClickListener {
        public CheckServiceTokenDialogListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // When the service token has expired, the click only dismisses the dialog and sets the
            // expired flag. The dialog-showing flag is left as it is and the presenter is not
            // called.
            if (CenterActivity.isServiceTokenExpired(CenterActivity.this)) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.setServiceTokenExpired(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                return;
            }
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Any other button
            // only clears the dialog-showing flag.
            if (i == -1) {
                CenterActivity.getPresenter(CenterActivity.this).onEmergencyContactClick();
            } else if (i == -2) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                CenterActivity.getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    public class CustomDialogCancelListener implements DialogInterface.OnCancelListener {
        public boolean isExpired;

        public CustomDialogCancelListener(boolean isExpired) {
            this.isExpired = isExpired;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // The flags are cleared and the dialog cleaned up before dismissing. The presenter is
            // then told whether the dialog was for an expired state.
            CenterActivity.setDialogShowing(CenterActivity.this, false);
            CenterActivity.getCustomAlertDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomAlertDialog(CenterActivity.this).dismiss();
            CenterActivity.setCustomDialogShowing(CenterActivity.this, false);
            CenterActivity.getPresenter(CenterActivity.this).onCustomDialogCancel(isExpired);
        }
    }

    public final class PhoneStatePermissionRejectListener implements DialogInterface.OnClickListener {
        public PhoneStatePermissionRejectListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Rejecting the phone-state permission exits the page first, then uploads a local log.
            CenterActivity.this.onExit();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301, CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    public class OpenCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overseas versions ignore the broadcast and queue no work.
            if (Features.isOverSeaVersion()) {
                return;
            }
            // The refresh runs on the thread pool rather than in onReceive. The action is only
            // checked inside the task.
            CenterActivity.getThreadPool(CenterActivity.this).submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The pre and suf instrumentation calls bracket the task body and must stay
                    // paired.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction())) {
                        CenterActivity.callRefreshAccountList(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    public final void initViews() {
        scrollView = findViewById(R.id.center_scroll_view);
        avatarImageView = findViewById(R.id.magic_avatar);
        actionButton2 = findViewById(R.id.edit_magic_avatar);
        headerLayout = findViewById(R.id.magic_avatar_text_ll);
        cardLayout = findViewById(R.id.person_info_card);
        contentLayout = findViewById(R.id.person_info_item);
        // The card's original background is kept so that showPageStatus can restore it after
        // PAGE_NO_MAGIC_AVATAR replaces it with a transparent one. It must be read before any
        // status change.
        defaultCardBackground = cardLayout.getBackground();
        actionButton = findViewById(R.id.start_magic_avatar);
        avatarView = findViewById(R.id.hnid_osv_rl);
        setupButtons();
    }

    /**
     * Every handled case records pageStatus before changing views. An unhandled status leaves
     * pageStatus and the views as they were but still notifies onPageStatusChanged.
     */
    public void showPageStatus(MagicAvatarUtil.CenterPageStatus status) {
        switch (status) {
            case PAGE_BEGIN_WITH_MAGIC_AVATAR: {
                pageStatus = MagicAvatarUtil.CenterPageStatus.PAGE_BEGIN_WITH_MAGIC_AVATAR;
                actionButton2.setVisibility(View.GONE);
                View view = contentLayout;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // The 225 dp top margin matches the header height used in
                    // updateScrollListener; at density 3.0 it is about 675 px. The two values must
                    // change together.
                    layoutParams.topMargin = BaseUtil.dip2px(this, 225.0f);
                    contentLayout.setLayoutParams(layoutParams);
                }
                cardLayout.setBackground(defaultCardBackground);
                // In right-to-left layouts the default avatar drawable is mirrored horizontally.
                if (BaseUtil.isRTLModel()) {
                    avatarImageView.setScaleX(-1.0f);
                }
                // The previous bitmap is cleared before the drawable resource is set.
                avatarImageView.setImageBitmap(null);
                avatarImageView.setImageResource(R.drawable.hnid_magic_avatar);
                avatarImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                headerLayout.setVisibility(View.VISIBLE);
                break;
            }
            case PAGE_CHOOSE_MAGIC_MAGIC_AVATAR: {
                MagicAvatarUtil.CenterPageStatus chosenStatus = MagicAvatarUtil.CenterPageStatus.PAGE_CHOOSE_MAGIC_MAGIC_AVATAR;
                pageStatus = chosenStatus;
                View view = contentLayout;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = BaseUtil.dip2px(this, 225.0f);
                    contentLayout.setLayoutParams(layoutParams);
                }
                headerLayout.setVisibility(View.INVISIBLE);
                cardLayout.setBackground(defaultCardBackground);
                avatarImageView.setImageBitmap(null);
                // The bitmap is read from the enum constant itself, so whatever was last stored on
                // it is shown.
                avatarImageView.setImageBitmap(chosenStatus.getBitmap());
                avatarImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                actionButton2.setVisibility(View.VISIBLE);
                break;
            }
            case PAGE_NO_MAGIC_AVATAR:
                pageStatus = MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR;
                applyNoMagicAvatarLayout();
                // A ColorDrawable of 0 is fully transparent.
                cardLayout.setBackground(new ColorDrawable(0));
                headerLayout.setVisibility(View.GONE);
                actionButton2.setVisibility(View.GONE);
                avatarImageView.setImageResource(R.color.magic_color_bg_cardview);
                avatarImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case PAGE_DEFAULT: {
                pageStatus = MagicAvatarUtil.CenterPageStatus.PAGE_DEFAULT;
                View view = contentLayout;
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = BaseUtil.dip2px(this, 225.0f);
                    contentLayout.setLayoutParams(layoutParams);
                }
                headerLayout.setVisibility(View.INVISIBLE);
                actionButton2.setVisibility(View.GONE);
                cardLayout.setBackground(defaultCardBackground);
                avatarImageView.setImageResource(R.color.magic_color_bg_cardview);
                avatarImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            }
            default:
                break;
        }
        onPageStatusChanged(status);
    }

    public final void checkLocalVerifyEmailStatus() {
        LogX.i("CenterActivity", "checkLocalVerifyEmailStatus", true);
        checkNoActiveTokenBundle();
        String accountState = HnIDMemCache.getInstance(getApplicationContext()).getAccountState();
        LogX.i("CenterActivity", "checkLocalVerifyEmailStatus,state=" + accountState, true);
        // Matching ignores case. A valid inactive-email state keeps the bundle and turns auto
        // refresh off. An invalid one drops the bundle from the field and the cache and turns
        // refresh back on. Other states leave both flags as they are.
        if ("inactive_email_state_valid".equalsIgnoreCase(accountState)) {
            isEmailInactive = true;
            autoRefresh = false;
        } else if ("inactive_email_state_invalid".equalsIgnoreCase(accountState)) {
            isEmailInactive = true;
            autoRefresh = true;
            extras = null;
            HnIDMemCache.getInstance(getApplicationContext()).safeRemoveInactiveEmailBundle();
        }
    }

    // Builds a bit mask from the masks of the uris that are present.
    public final void updateUriMask(Uri uri, Uri secondUri) {
        uriMask = 0;
        if (secondUri != null) {
            // OR with 0 leaves secondUriMask unchanged. With firstUriMask 1 and secondUriMask 2:
            // both uris give 3, only uri gives 1, neither gives 0.
            uriMask = secondUriMask | 0;
        }
        if (uri != null) {
            uriMask |= firstUriMask;
        }
    }

    /**
     * The scroll range is the 225 dp header minus the action bar height. At density 3.0 with a 168
     * px bar, that is 675 - 168 = 507 px. The range and drawable are captured in the listener, so
     * this must be called again whenever either changes.
     */
    public final void updateScrollListener(MagicAvatarUtil.CenterPageStatus centerPageStatus, AvatarBackgroundDrawable drawable) {
        updateAvatarTitles();
        // If the scroll view, avatar view or toolbar is missing, only the titles are updated and
        // any existing listener stays in place.
        if (scrollView != null && avatarView != null && toolbar != null) {
            if (centerPageStatus == MagicAvatarUtil.CenterPageStatus.PAGE_NO_MAGIC_AVATAR) {
                LinearLayout linearLayout = contentContainer;
                if (linearLayout != null) {
                    linearLayout.setBackgroundResource(R.color.magic_color_bg_cardview);
                }
                scrollView.setScrollViewListener(null);
                return;
            }
            int dip2px = BaseUtil.dip2px(this, 225.0f);
            updateActionBarHeight();
            int i = dip2px - actionBarHeight;
            // A bar as tall as or taller than the header leaves nothing to scroll through, so no
            // listener is set.
            if (i <= 0) {
                scrollView.setScrollViewListener(null);
                return;
            }
            int scrollY = scrollView.getScrollY();
            // The current offset is applied right away, so a page restored mid-scroll looks right
            // before the first scroll event.
            updateBackgroundByScroll(i, scrollY);
            updateBackground(drawable, scrollY);
            CenterActivity centerActivity = this;
            scrollView.setScrollViewListener((dx, dy) -> centerActivity.updateAvatarState(i, drawable, dx, dy));
        }
    }

    @Override
    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    @Override
    public void setPhoto(Bitmap bitmap) {
        headView.setHeadPicture(bitmap);
    }

    public final boolean isHighLoginLevel() {
        return !LoginLevelUtils.isHonorAccountLowLogged(this);
    }

    /**
     * True only for these five codes.
     */
    public final boolean isVerifyErrorCode(int i) {
        return (333 == i || 314 == i || 315 == i || 316 == i || 8002 == i);
    }

    public final void checkVerifyGuardianPwd() {
        LogX.i("CenterActivity", "Handler showVerifyGuardianPwd =" + isDataLoading, true);
        // The guardian password check is skipped while data is still loading.
        if (isDataLoading) {
            return;
        }
        centerPresenter.showVerifyGuardianPwd();
    }

    @Override
    public void setCover(Bitmap bitmap) {
        // Here setCover only dismisses progress and shows the upload-failure toast; the bitmap is
        // not used.
        checkAndDismissProgress();
        ToastManager.showShortToast(this, getString(R.string.hnid_id_failed_upload_magic_avatar));
    }

    /**
     * Returns true when the caller must stop because a logout or a password re-login (request
     * 1128) was started. It returns false without checking anything when there is no network.
     */
    public final boolean checkServiceTokenExpired() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            return false;
        }
        if (AccountTools.isTokenValidLocal(this)) {
            LogX.i("CenterActivity", "check local service token is still valid", true);
            // The token is still valid locally; a further check is started and the caller goes on.
            checkServiceToken(false);
            return false;
        } else if (AccountTools.isRevokeAccount(this)) {
            LogX.i("CenterActivity", "The account is revoke.", true);
            logoutAccount();
            return true;
        } else {
            LogX.i("CenterActivity", "check local service token is expired", true);
            jumpLoginByPasswordActivity(HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1128);
            return true;
        }
    }

    /**
     * Nothing is started if no account is cached. The result comes back under request code i2.
     */
    public final void jumpLoginByPasswordActivity(int i, int i2) {
        LogX.i("CenterActivity", "jumpLoginByPasswordActivity", true);
        HnAccount lastHnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (lastHnAccount == null) {
            LogX.e("CenterActivity", "hwAccount is null.", true);
            return;
        }
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGIN_BY_PWD");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("account_name", lastHnAccount.getAccountName());
        intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
        intent.putExtra("account_type", lastHnAccount.getAccountType());
        intent.putExtra("site_id", lastHnAccount.getSiteIdByAccount());
        intent.putExtra("startActivityWay", i);
        startActivityForResult(intent, i2);
    }

    public final void jumpToGuardianPwdCheck(String guardianAccount, String guardianAcctAnonymous, String guardianUserId,
            String userId, String userName, boolean firstLoginByPhone, boolean guardianInfoFromSns) {
        Intent intent = new Intent();
        String appId = HnAccountConstants.HNID_APPID;
        intent.setClassName(appId, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("tokenType", appId);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("guardianUserid", guardianUserId);
        intent.putExtra("guardianInfoFromSns", guardianInfoFromSns);
        intent.putExtra("key_first_login_by_phone", firstLoginByPhone);
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("requestTokenType", mRequestTokenType);
        GuardianPwdCheckHelper.getInstance().startCheck(this, intent, new GuardianPwdChecker.CheckCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                CenterActivity activity = CenterActivity.this;
                // The check is marked done and the helper released before the presenter is told.
                // resultCode -1 is RESULT_OK.
                CenterActivity.setGuardianPwdChecked(activity, true);
                GuardianPwdCheckHelper.getInstance().release();
                // The presenter is only told when it exists. Missing result data passes null
                // extras.
                if (CenterActivity.getPresenter(CenterActivity.this) != null) {
                    CenterActivity.getPresenter(CenterActivity.this)
                            .onGuardianPwdChecked(resultCode == -1, data != null ? data.getExtras() : null);
                }
            }

            @Override
            public void showErrorDialog(int errorCode, int field) {
                CenterActivity.this.showErrorDialog(errorCode, field);
            }

            @Override
            public void showRequestFailedDialog(Bundle bundle) {
                CenterActivity.this.showRequestFailedDialog(bundle);
            }
        });
    }

    @Override
    public void showConfirm(boolean z, String str) {
        // false removes the member item and unregisters the receiver. The field is nulled so that
        // a later true registers it again. true registers only once, then adds or updates the
        // item.
        if (!z) {
            centerAdapter.postRemoveItem("LIST_RIGHT_INTERESTS");
            if (this.openCountReceiver != null) {
                LogX.i("CenterActivity", "unRegisterMemberCenterBrdReceiver", true);
                unregisterReceiver(this.openCountReceiver);
                this.openCountReceiver = null;
            }
        } else {
            if (this.openCountReceiver == null) {
                LogX.i("CenterActivity", "registerMemberCenterBrdReceiver", true);
                this.openCountReceiver = new OpenCountReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.hihonor.phoneservice.openCountChange");
                BroadcastUtils.registerReceiver(this, this.openCountReceiver, intentFilter);
            }
            LogX.i("CenterActivity", "updateMemberCenter openCount:" + str, true);
            AccountCenterModelId createMemberCenterItem = AccountCenterAdapter.createMemberCenterItem(this);
            // The red point shows only when openCount is "0" and bit 0 of the biz flags is set.
            // Flags 5 (binary 101) show it, while 4 (100) does not.
            createMemberCenterItem.setRedPointVisible("0".equals(str) && (BaseUtil.getBizItemRedPoint() & 1) == 1);
            centerAdapter.postAddOrUpdateItem(createMemberCenterItem);
        }
    }

    @Override
    public void refreshAccountInfo() {
        centerPresenter.refreshAccountInfo();
    }

    @TargetApi(23)
    public final void initDeviceInfoAndService() {
        // API 30 and above checks READ_PHONE_STATE, and older versions check READ_PHONE_NUMBERS. A
        // result of 0 is PERMISSION_GRANTED. Device info is initialised before the presenter.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                TerminalInfo.initDeviceInfo(getApplicationContext());
                centerPresenter.init(getIntent());
                return;
            }
            // Setup waits for the permission result under request code 10003.
            requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 10003);
            return;
        }
        if (!BaseUtil.isRequestReadPhoneStatePermission() || checkSelfPermission("android.permission.READ_PHONE_NUMBERS") == 0) {
            TerminalInfo.initDeviceInfo(getApplicationContext());
            centerPresenter.init(getIntent());
            return;
        }
        requestPermissions(new String[]{"android.permission.READ_PHONE_NUMBERS"}, 10003);
    }

    public final void stopIapService() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.iap.core.service.CheckEnvService");
        intent.setPackage(getPackageName());
        // stopService can throw a RuntimeException. It is logged, so the caller is not
        // interrupted.
        try {
            stopService(intent);
        } catch (RuntimeException e) {
            LogX.e("CenterActivity", "stopIAPService RuntimeException: " + e, true);
        }
    }

    @Override
    public void onExit() {
        FindDeviceUtil.closeFindDeviceService(ApplicationContext.getInstance().getContext());
        GoogleLogin.tryToDeauthorize(this);
        // The activity finishes unless it is foldable, fingerprint is enabled and it is in split
        // second mode. Only then does it return to the foldable entrance.
        if (!DeviceUtils3.isFoldAble(this) || !fingerprintEnabled || !IntentSplitUtil.isSplitSecondMode(getIntent())) {
            finish();
        } else {
            toEntranceForFoldableView();
        }
    }

    @Override
    public void setDeviceList(ArrayList<MyDeviceInfo> arrayList) {
    }

    @Override
    public void showDialog(boolean z, String str, boolean z2, boolean z3) {
        Intent accountCenterSettingIntent = AccountIntentFactory.getAccountCenterSettingIntent(z, str);
        accountCenterSettingIntent.putExtra("IsSupportOverSeaSns", isLoadingHead);
        accountCenterSettingIntent.putExtra("KEY_IS_SET_BIRTHDAY", z2);
        accountCenterSettingIntent.putExtra("support_subscription_info", z3);
        startActivityInView(111, accountCenterSettingIntent);
    }

    public final void checkServerVerifyEmailStatus(String str) {
        LogX.i("CenterActivity", "checkServerVerifyEmailStatus\uff0c callType =" + str, true);
        initInactiveEmailEnvironment();
        checkNoActiveTokenBundle();
        // Both the login presenter and the inactive-email bundle are needed; without either, the
        // user is sent to the login page.
        if (authManager == null || extras == null) {
            LogX.e("CenterActivity", "mLoginByNoSTPresenter or noActiveTokenBundle is null, param error", true);
            gotoLoginPage();
            return;
        }
        UserLoginData xzUserLoginData = authManager.generateUserLoginDataFromSP(extras);
        // The auth data is built with three empty strings.
        AuthData authData = new AuthData("", "", "");
        // The fields are filled from the bundle before the call, and the same values are passed to
        // the login.
        idToken = extras.getString("tgc");
        String string = extras.getString("userId");
        this.accessToken = string;
        authManager.userLoginByNoActiveST(xzUserLoginData, authData, idToken, string, str);
    }

    public final void toAccountAndSafe() {
        LogX.i("CenterActivity", "toAccountAndSafe", true);
        // Stop here if the token check has already started a logout or re-login.
        if (checkServiceTokenExpired()) {
            LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
            return;
        }
        LogX.i("CenterActivity", "mTaskStatus == " + taskStatus, true);
        LogX.i("CenterActivity", "mIsCheckVersionUpdate == " + isCheckVersionUpdate, true);
        // While a task is running or a version check is under way, the row is marked instead of
        // opened. The index is recorded at most once.
        if (taskStatus != -1 || isCheckVersionUpdate) {
            showFieldError("LIST_INDEX_ACCOUNT_ANDSAFE", 0);
            currentListIndex = "LIST_INDEX_ACCOUNT_ANDSAFE";
            if (!displayedItems.contains("LIST_INDEX_ACCOUNT_ANDSAFE")) {
                displayedItems.add("LIST_INDEX_ACCOUNT_ANDSAFE");
            }
        } else {
            centerPresenter.onUserInfoClick();
            startReport("HNID_CLICK_ACCOUNT_CENTER_ACCOUNT_SECUTITY");
        }
    }
}
