package com.hihonor.hnid20.AccountCenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.UserAccountHandler;
import com.ixdario.fido.asmapi.AvatarState;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.devicemanager.AccountDeviceManagerActivity;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.uitask.TaskMachine;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.hnid20.viewmodel.CenterViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements AccountView2, LoginByNoSTContract.View, ConfigChangeListener, CenterActionListener
{
    public int retryCount;

    public TextView titleTextView;

    public AccountCenterAdapter centerAdapter;

    public LinearLayout contentLayout;

    public int scrollHeight;

    public boolean fingerprintEnabled;

    public String accountLoginLevel;

    public boolean isShowSubscriptionInfo;

    public boolean subInfoInitialized;

    public boolean needRefresh;

    public CenterPresenter centerPresenter;

    public LinearLayout headerLayout;

    public HwButton actionButton;

    public HwButton actionButton2;

    public CenterViewModel centerViewModel;

    public HnIdToolbar toolbar;

    public Bundle extras;

    public CustomCenterHeadView headView = null;

    public CustomVerifyEmailView verifyEmailView = null;

    public AlertDialog dialog = null;

    public int taskStatus = -1;

    public List<String> displayedItems = new ArrayList<>();

    public String currentListIndex = "";

    public boolean isDialogShowing = false;

    public boolean isUnverified = false;

    public boolean autoRefresh = true;

    public AccountStepsData accountStepsData = null;

    public boolean isLoadFinished = false;

    public boolean centerLoaded = false;

    public boolean fromSecurityPhone = false;

    public boolean fromSecurityEmail = false;

    public View headPictureView = null;

    public String currentTag = "";

    public final int maxScrollOffset;

    public boolean isNeedShowMessage;

    public String sourceTag;

    public String headPictureUrl;

    public Handler messageHandler;

    public Handler uiHandler;

    public boolean hasResumed;

    public View.OnClickListener emailClickListener;

    public final View.OnClickListener headClickListener;

    public final class RejectPermissionListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Rejecting the permission reloads the data, then uploads a local log entry.
            CenterActivity.this.reloadData();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301,
                    CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    public class OpenCountChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, final Intent intent)
        {
            // Overseas builds ignore the open-count broadcast entirely.
            if (Features.isOverSeaVersion())
            {
                return;
            }
            // The action check and onOpenCountChanged run on the thread pool, not on the main
            // thread.
            getThreadPool(CenterActivity.this).submit(new Runnable()
            {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run()
                {
                    // The pre and suf calls bracket the body for instrumentation. Keep any new
                    // work between them.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction()))
                    {
                        onOpenCountChanged(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /*
     * 显示切换登录等级入口，登录成功后移除该入口
     */
    public void registerLoginReceiver()
    {
        // The change-login-level item is shown before the receiver exists. The receiver removes
        // that item on the first qualifying login broadcast.
        centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createChangeLoginLevelItem());
        sendVisibilityMessage(false);

        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent == null)
                {
                    return;
                }

                // An innerLoginSuccess broadcast counts only when its extra under this key equals
                // the key itself. Any other such broadcast leaves the item in place.
                if (!"login.broadcast.real.login".equals(intent.getStringExtra("login.broadcast.real.login")))
                {
                    return;
                }

                LogX.i("CenterActivity", "Remove change login level item. ", true);
                getCenterAdapter(CenterActivity.this).postRemoveItem("LIST_INDEX_CHANGE_LOGIN_LEVEL");
                // The receiver unregisters itself, so at most one removal happens per
                // registration.
                localBroadcastManager.unregisterReceiver(this);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.id.innerLoginSuccess");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    public final void initHonorAppCard()
    {
        LogX.i("CenterActivity", "initHonorAppCard", true);
        Features.isOverSeaVersion();
    }

    public final void initCustomVerifyEmailView()
    {
        LogX.i("CenterActivity", "initCustomVerifyEmailView start.", true);
        if (null != extras)
        {
            String accountName = extras.getString("userName");
            verifyEmailView.bindAccount(CenterActivity.this, accountName);
        }
        verifyEmailView.setOnClickListener(emailClickListener);
    }

    public final void setupButtons()
    {
        // Both buttons must exist. If either is null, neither is sized or configured.
        if (null == actionButton2 || null == actionButton)
        {
            return;
        }

        DialogHelper2.setButtonMaxWidth(this, actionButton);
        DialogHelper2.setButtonMaxWidth(this, actionButton2);

        // At the low login level the buttons are dimmed to 0.38 and made unclickable. No click
        // listeners are attached on this branch.
        if (LoginLevelUtils.isHonorAccountLowLogged(this))
        {
            actionButton.setAlpha(0.38F);
            actionButton2.setAlpha(0.38F);
            actionButton.setClickable(false);
            actionButton2.setClickable(false);
        }
        else
        {
            int primaryContentAlpha = R.dimen.magic_primary_content_alpha;

            actionButton.setAlpha(primaryContentAlpha);
            actionButton2.setAlpha(primaryContentAlpha);
            actionButton.setClickable(true);
            actionButton2.setClickable(true);

            actionButton.setOnClickListener( view -> onStartAvatarClick(view));
            actionButton2.setOnClickListener( view -> onEditAvatarClick(view));
        }
    }

    @Override
    public void showAccountInfo(String unVerifyfouseEmail, String verifyEmail, String title)
    {
        LogX.i("CenterActivity", "showBindAccountDialog.", true);

        // A finishing activity gets no dialog and its flags stay untouched.
        if (isFinishing())
        {
            return;
        }
        String oftenUseEmail = unVerifyfouseEmail;
        String unusedEmail = verifyEmail;
        Dialog bindDialog = HeadPicUtil.createBindDialog(this, title, oftenUseEmail, unusedEmail,
                106, false, new HeadPicUtil.Callback2()
                {
                    @Override
                    public void callback()
                    {
                        setDialogShowing(CenterActivity.this, false);
                        getPresenter(CenterActivity.this).finishActivity();
                    }
                });
        DialogHelper2.enableDialogCutoutMode(bindDialog);
        bindDialog.show();
        // isDialogShowing is set only after show(). The dialog callback clears it again and then
        // finishes the activity.
        isDialogShowing = true;
        currentListIndex = "";
        setSwitchVisible(false);
    }

    /*
     * 根据滚动距离计算标题栏背景的透明度
     */
    public final void updateHeaderBackground(int maxOffset, float offset)
    {
        // Dividing by a float keeps the fraction: maxOffset 200 and offset 50 give 50 / 200 * 255
        // = 63.75, which the cast turns into alpha 63. Only updateHeaderBackgroundByScroll calls
        // this, with 1 < offset < maxOffset, so maxOffset is never zero here and alpha stays below
        // 255.
        float alpha = offset / maxOffset * 255.0F;
        // Night mode fades in a black base. Otherwise the base is light grey (242, 243, 246). Only
        // alpha changes with scrolling.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
            }
        }
        else
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundColor(Color.argb((int) alpha, 242, 243, 246));
            }
        }
    }

    @Override
    public void setButtonEnabled(boolean isEnabled)
    {
        LogX.i("CenterActivity", "updateSubscriptionInfo, status: " + isEnabled, true);
        subInfoInitialized = isEnabled;
        isShowSubscriptionInfo = AccountInfoPreferences.getInstance(CenterActivity.this).getSubscriptionInfoBoolean("isShowSubscription", true);

        LogX.i("CenterActivity", "onResume mIsShowSubscriptionInfo:" + isShowSubscriptionInfo, true);
        // The subscription item needs both the enabled status and the stored preference, which
        // defaults to true. Otherwise any existing item is removed.
        if (isEnabled && isShowSubscriptionInfo)
        {
            centerAdapter.postAddOrUpdateItem(AccountCenterAdapter.createSubscriptionItem(CenterActivity.this));
        }
        else
        {
            centerAdapter.postRemoveItem("LIST_SUBSCRIPTION_INFO");
        }
    }

    @Override
    public void closePage()
    {
        onClickLogout();
    }

    @Override
    public void showDeviceList(String accountName, ArrayList<MyDeviceInfo> deviceList)
    {
        // The device manager is started with request code 117.
        startActivityInView(117,
                AccountDeviceManagerActivity.buildIntentWithDevices(accountName,
                        BaseUtil.getBusinessPackageName(this), deviceList));
    }

    public final void initCommonView()
    {
        LogX.i("CenterActivity", "initCommonView", true);
        setContentView(R.layout.cloudsetting_account_center_layout);
        // 获取启动本页面的意图
        Intent intent = getIntent();

        // Returning early leaves centerPresenter and basePresenter unset.
        if (null == intent)
        {
            LogX.e("CenterActivity", "intent is null.", true);
            return;
        }

        accountLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        boolean isFromRegister = intent.getBooleanExtra("isFromRegister", false);
        boolean fromSysSet = intent.getBooleanExtra("fromSystemSetting", false);
        UserAccountHandler userAccountHandler = createRedPointManager(this);

        centerPresenter = new CenterPresenter(mHnIDContext.getHnAccount(), CenterActivity.this, mHnIDContext.getUserInfo(), mHnIDContext.getFamilyGroupInfo(), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), new TaskMachine(), isFromRegister, fromSysSet, mCallingPackageName, userAccountHandler);

        initView();

        // Both flags may be set. Then two user info requests go out, "6" first and "5" second.
        if (fromSecurityPhone)
        {
            centerPresenter.onGetUserInfoRequest("6");
        }
        if (fromSecurityEmail)
        {
            centerPresenter.onGetUserInfoRequest("5");
        }

        // basePresenter is assigned only after initView and the requests above have run.
        basePresenter = centerPresenter;

        //延迟注册广播
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
        {
            @Override
            public boolean queueIdle()
            {
                //注册重登录广播
                setReloginReceiver(CenterActivity.this, new ReloginBrdReceiver(getPresenter(CenterActivity.this)));
                registerLocalReceiver(CenterActivity.this, getReloginReceiver(CenterActivity.this), "com.hihonor.id.relogin");
                callRefreshAccountView(CenterActivity.this);
                return false;
            }
        });

    }

    /**
     * There are three bands. Offset 0 or less gives a transparent header, 2 to maxOffset - 1
     * fades, and maxOffset or more gives the opaque card colour. An offset of exactly 1 matches no
     * branch, so the background stays as it was.
     */
    public final void updateHeaderBackgroundByScroll(int maxOffset, int offset)
    {
        if (offset <= 0)
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundResource(R.color.transparent);
            }
        }
        else if (offset > 1 && offset < maxOffset)
        {
            updateHeaderBackground(maxOffset, offset);
        }
        else if (offset >= maxOffset)
        {
            if (headerLayout != null)
            {
                headerLayout.setBackgroundResource(R.color.magic_color_bg_cardview);
            }
        }
    }

    @Override
    public void refreshView()
    {
        if (mHnIDContext.getHnAccount() == null)
        {
            LogX.i("CenterActivity", "showOpenFingerDialog hnAccount is null", true);
            return;
        }
        boolean hasFingerprint = false;

        // The state is updated with the tag from the previous round. The tag is then cleared so it
        // is passed only once.
        FidoFingerprintUtil.updateFingerprintState(CenterActivity.this, currentTag);
        currentTag = "";
        hasFingerprint = FidoFingerprintUtil.isCurrentAccountOpenFingerprint(CenterActivity.this, mHnIDContext.getHnAccount().getUserIdByAccount());

        // Once the center has loaded, every call takes the cancel path and no fingerprint prompt
        // is offered.
        if (centerLoaded)
        {
            centerPresenter.onCancelAddFingerprint();
            return;
        }

        // The prompt appears only when this user has no fingerprint yet, the feature is enabled
        // and the account's site supports it. Every other case falls through to the cancel path.
        if (!hasFingerprint && fingerprintEnabled && IpCountryUtil.supportFingerprintSite(mHnIDContext.getHnAccount().getSiteIdByAccount()))
        {
            FidoFingerprintUtil.showOpenFingerprintDialog(this, new FidoFingerprintUtil.BooleanCallback()
            {
                @Override
                public void onResult(final boolean isOpen)
                {
                    if (isOpen)
                    {
                        LogX.i("CenterActivity", "click mBtnFingerprintLogin", true);
                        // The dialog is created once and reused. Cancelling it with back goes down
                        // the same cancel path as the negative button.
                        if (null == getFingerprintDialog(CenterActivity.this))
                        {
                            setFingerprintDialog(CenterActivity.this, FidoFingerprintUtil.createOpenFingerprintDialog(CenterActivity.this, new FidoFingerprintUtil.OpenFingerprintDialogListener()
                            {
                                @Override
                                public void onPositiveChoice(DialogInterface dialog, final boolean noTips)
                                {
                                    FidoFingerprintUtil.setNeverPromptFingerprint(CenterActivity.this, noTips);
                                    getPresenter(CenterActivity.this).passUserInfoBundle();
                                }

                                @Override
                                public void onNegativeChoice(final DialogInterface dialog, final boolean noTips)
                                {
                                    FidoFingerprintUtil.setNeverPromptFingerprint(CenterActivity.this, noTips);
                                    getPresenter(CenterActivity.this).onCancelAddFingerprint();
                                }
                            }));
                            getFingerprintDialog(CenterActivity.this).setOnCancelListener(
                                    dialogInterface -> getPresenter(CenterActivity.this).onCancelAddFingerprint());
                        }
                        addManagedDialog(getFingerprintDialog(CenterActivity.this));
                        DialogHelper2.enableDialogCutoutMode(getFingerprintDialog(CenterActivity.this));
                        getFingerprintDialog(CenterActivity.this).setCanceledOnTouchOutside(false);
                        // The activity is checked again because this result can arrive after the
                        // activity has finished. The dialog is shown only if it is not already
                        // visible.
                        if (!isFinishing() && !isDestroyed() && null != getFingerprintDialog(CenterActivity.this)
                                && !getFingerprintDialog(CenterActivity.this).isShowing())
                        {
                            BaseUtil.showDiaglogWithoutNaviBar(getFingerprintDialog(CenterActivity.this));
                        }
                    }
                    else
                    {
                        getPresenter(CenterActivity.this).onCancelAddFingerprint();
                    }
                }
            });
        }
        else
        {
            centerPresenter.onCancelAddFingerprint();
        }
    }

    @Override
    public void setAvatar(Bitmap bmp)
    {
        // The bitmap is drawn with corner radius 2.0. Then user info is refreshed with false and
        // the progress indicator is dismissed.
        headView.getImageHeadView().setImageBitmap(AccountAvatarUtil.toRoundCorner(bmp, 2.0F));
        centerPresenter.refreshUserInfo(false);
        dismissProgress();
    }

    public final void initCustomHeadView()
    {
        LogX.i("CenterActivity", "initCustomHeadView start.", true);
        headView = new CustomCenterHeadView(this);
        String nickName = "";
        String accountName = "";

        Intent intent = getIntent();

        if (null == intent)
        {
            LogX.e("CenterActivity", "intent is null.", true);
            return;
        }
        try
        {
            nickName = intent.getStringExtra("nickName");
            accountName = intent.getStringExtra("accountName");
        }
        catch (Exception e)
        {
            LogX.w("CenterActivity", "initCustomHeadView : " + e.getClass().getSimpleName(), true);
        }

        UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();

        if (null != userInfo)
        {
            String memCacheNickName = userInfo.getNickName();
            // Values from the intent win. The memory cache only fills a nickname that is empty.
            nickName = TextUtils.isEmpty(nickName) ? memCacheNickName : nickName;
            setFieldState(userInfo.getHeadPictureURL(), true);
        }

        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();

        if (null != account)
        {
            // The cached account name is used only when the intent gave none.
            accountName = TextUtils.isEmpty(accountName) ? account.getAccountName() : accountName;
        }

        headView.checkNickName(nickName);
        if (!TextUtils.isEmpty(accountName))
        {
            headView.setAccountTip(accountName, false);
        }
        if (!TextUtils.isEmpty(nickName))
        {
            headView.setNickName(nickName);
        }
        // When the context holds no account, the tip uses the intent or cache name first and falls
        // back to the userName extra.
        if (null != mHnIDContext && null == mHnIDContext.getHnAccount())
        {
            if (!TextUtils.isEmpty(accountName))
            {
                setAccountTip(accountName);
            }
            else if (null != extras)
            {
                setAccountTip(extras.getString("userName"));
            }
        }

        // At the low login level, when a mid login is required, the head view gets no click
        // listener.
        if (LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils.shouldMidLogin(accountLoginLevel))
        {
            return;
        }
        headView.setOnClickListener(headClickListener);
    }

    /**
     * This posts message 7 with the boolean boxed in obj. messageHandler must already be set.
     */
    public void sendVisibilityMessage(boolean css)
    {
        Message message = messageHandler.obtainMessage(7);
        message.obj = css;
        messageHandler.sendMessage(message);
    }

    public void setHasNewMessage(boolean hasMessage)
    {
        this.isNeedShowMessage = hasMessage;
    }

    @Override
    public void showNetworkError()
    {
    }

    public final void updateModelItem(String optionName, boolean isOpen)
    {
        // A fresh find-device item is built on every call. postAddOrUpdateItem then adds it or
        // updates the one already listed.
        AccountCenterModelId fourthModelItem = AccountCenterAdapter.createFindDeviceItem(CenterActivity.this);
        fourthModelItem.setSummary(optionName);
        fourthModelItem.setEnabled(isOpen);
        centerAdapter.postAddOrUpdateItem(fourthModelItem);
    }

    public final void setMessageVisibility(final boolean enable)
    {
        if (null == toolbar)
        {
            return;
        }

        // runOnUiThread runs the toolbar update directly on the UI thread and posts it from any
        // other thread.
        this.runOnUiThread(new Runnable()
        {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run()
            {
                NBSRunnableInstrumentation.preRunMethod(this);
                // A null end icon removes the avatar icon from the toolbar.
                Drawable endIcon = enable ? getAvatarDrawable(CenterActivity.this) : null;
                getToolbar(CenterActivity.this).setEndIconWithDescription(endIcon, R.string.CS_tv_login_title, getHeadClickListener(CenterActivity.this));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void showBitmapWithBundle(Bitmap bitmap, Bundle bundle)
    {
        dismissProgress();
        // bundle must not be null. The specific upgrade and overload toasts are checked only when
        // isRequestSuccess is true. Every other outcome shows the generic upload failure toast.
        if (bundle.getBoolean("isRequestSuccess", false))
        {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (null != errorStatus && 70005007 == errorStatus.getErrorCode())
            {
                ToastManager.showLongToast(this, getString(R.string.hnid_string_system_upgrade_tips));
                return;
            }

            if (null != errorStatus && 70005006 == errorStatus.getErrorCode())
            {
                ToastManager.showLongToast(this, getString(R.string.CS_overload_message));
                return;
            }
        }
        ToastManager.showShortToast(this, getString(R.string.CloudSetting_upload_head_picture_fail));
    }

    public final void updateNickName(String nickName, String accountName)
    {
        headView.checkNickName(nickName);
        setAccountTip(accountName);
        headView.setNickName(nickName);
    }

    public final void refreshMessageVisibility()
    {
        LogX.i("CenterActivity", "setMessageVisible unverifiedFlag:" + isUnverified, true);
        // The message icon is shown only while the account is not marked unverified.
        boolean status = !isUnverified;
        setMessageVisibility(status);
    }

    @Override
    public void startActivityForIntent(Intent intent)
    {
        // Generic intents are started with request code 1124.
        startActivityInView(1124, intent);
    }

    @Override
    public void showSteps(AccountStepsData stepsData)
    {
      this.accountStepsData = stepsData;
    }

    @Override
    public void setStepIndex(int index)
    {
      retryCount = index;
    }

    @Override
    public void setBackground(Bitmap bitmap)
    {
        checkAndDismissProgress();
        // The magic avatar flag is set before the new state reaches the view model.
        MagicAvatarUtil.setShowMagicAvatar(this, true);

        AvatarState stateData = new AvatarState(false, false, true, false, bitmap, -1, true);
        centerViewModel.setAvatarState(stateData);
    }

    public final void updateHeaderMargin()
    {
        if (contentLayout != null)
        {
            // Pads and portrait phones get a 90 dp top margin, landscape phones 60 dp. The cast
            // requires contentLayout to sit inside a RelativeLayout.
            if (BaseUtil.isPad(this) || BaseUtil.isScreenOriatationPortrait(this))
            {
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams());
                layoutParams.topMargin = BaseUtil.dip2px(this, 90.0F);
                contentLayout.setLayoutParams(layoutParams);
            }
            else
            {
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams());
                layoutParams.topMargin = BaseUtil.dip2px(this, 60.0F);
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
