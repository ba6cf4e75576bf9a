package com.hihonor.hnid20.AccountCenter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.Callback2;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.StatusNotifier;
import com.ixdario.fido.asmapi.WalletEntryLoader;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.CustomCenterHeadView;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.hnid20.viewmodel.CenterViewModel;
import com.hihonor.id.family.ui.viewmodel.FamilyShareBizViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CenterActivity extends BaseComponentActivity implements Callback2, LoginByNoSTContract.View,
        ConfigChangeListener, CenterActionListener
{
    public View bottomView;

    public CenterPresenter centerPresenter;

    public HwButton hwButton;

    public View containerView;

    public FamilyShareBizViewModel familyShareBizViewModel;

    public CenterViewModel centerViewModel;

    public MagicAvatarUtil.CenterPageStatus centerPageStatus;

    public HnIdToolbar toolbar;

    public long timestamp;

    public int pageState;

    public CustomCenterHeadView customHeadView = null;

    public AlertDialog alertDialog = null;

    public List<String> clickIndexList = new ArrayList<>();

    /**
     * An empty value means there is no pending click to replay.
     */
    public String finalClickIndex = "";

    public boolean inUpdateHeadPic = false;

    public String resultData = "";

    public boolean viewReady;

    public boolean dataReady;

    public boolean pendingRefresh;

    public String sourceTag;

    public int navigationBarHeight;

    public Handler refreshHandler;

    public final StatusNotifier.Callback statusCallback;

    /**
     * Falls back to the Default ordinal when there is no intent, no extra, or reading the extras
     * throws.
     */
    public final int getStartActivityWay() {
        HnAccountConstants.StartActivityWay way = HnAccountConstants.StartActivityWay.Default;
        int ordinal = way.ordinal();
        if (getIntent() == null) {
            return ordinal;
        }
        try {
            ordinal = getIntent().getIntExtra("startActivityWay", way.ordinal());
        } catch (Exception e) {
            LogX.w("CenterActivity", "gotoLoginPage error", true);
        }
        return ordinal;
    }

    /**
     * Unverified-account start: builds the unverified view and checks the email verification
     * status, tagged "onCreate".
     */
    public final void onCreateNew() {
        LogX.i("CenterActivity", "onCreateNew", true);
        initCommonView();
        initUnverifiedView();
        dealWithUnVerifiedView(true);
        checkServerVerifyEmailStatus("onCreate");
    }

    /**
     * password and guardianUserid default to "", while the other strings may be null. siteId is 0
     * when absent. countryIsoCode goes to the intent as read, possibly null, but into the
     * agreement bundle with "" as default.
     */
    public final Intent getUpdateAgreementIntentFromBundle(boolean directSuccessFlag, Bundle bundle) {
        LogX.i("CenterActivity", "getUpdateAgreementIntentFromBundle start.", true);
        String password = bundle.getString("password", "");
        String guardianUserid = bundle.getString("guardianUserid", "");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        String serverAgreeFlags = bundle.getString("agrFlags");
        int siteId = bundle.getInt("siteId");
        String countryIsoCode = bundle.getString("countryIsoCode");
        String subjoinFlags = bundle.getString("keyAdvertAgreeStatus");
        Bundle updateAgreeBundle = IntentFactory.buildUpdateAgreeBundle(serverAgreeFlags, userId, userName, "",
                bundle.getParcelableArrayList("useragrs"),
                bundle.getParcelableArrayList("new_agrs"), null, subjoinFlags,
                directSuccessFlag, password, guardianUserid, 8230);
        updateAgreeBundle.putString("siteDomain", bundle.getString("siteDomain"));
        updateAgreeBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));

        return IntentFactory.getUpdateAgreementIntent(this, siteId,
                countryIsoCode, updateAgreeBundle);
    }

    /**
     * Verified-account start. goBackToOriginPlace repeats these list and card steps after
     * verification.
     */
    public final void onCreateNormal() {
        LogX.i("CenterActivity", "onCreateNormal", true);
        initCommonView();
        initListItems();
        initAppCard();
    }

    // Hands the status over to the refresh handler as message 1
    @Override
    public void notifyStatus(String obj, int arg1) {
        // refreshHandler must be assigned before any status arrives, because it is used without a
        // null check.
        Message message = refreshHandler.obtainMessage(1);
        message.arg1 = arg1;
        message.obj = obj;
        refreshHandler.sendMessage(message);
    }

    /**
     * FromSetting and Default stay here and rebuild the verified page. FromApp and FromFingerprint
     * return RESULT_OK (-1) and finish. Any other way only logs, so the activity stays open with
     * no result set.
     */
    public final void goBackToOriginPlace(Bundle bundle) {
        LogX.i("CenterActivity", "goBackToOriginPlace", true);
        int startWay = getStartWay();
        // getStartWay() must return a valid StartActivityWay ordinal, because values()[startWay]
        // throws for anything out of range.
        HnAccountConstants.StartActivityWay way = HnAccountConstants.StartActivityWay.values()[startWay];
        if (HnAccountConstants.StartActivityWay.FromSetting != way && HnAccountConstants.StartActivityWay.Default != way) {
            if (HnAccountConstants.StartActivityWay.FromApp == way) {
                LogX.i("CenterActivity", "dealAfterGuideView: fromApp", true);
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                String userName = bundle.getString("userName");
                String token = bundle.getString("token");
                Bundle retBundle = new LogInRegRetInfo(true, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, token)
                        .toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                intent.putExtras(retBundle);
                setResult(-1, intent);
                finish();
            } else if (HnAccountConstants.StartActivityWay.FromFingerprint == way) {
                LogX.i("CenterActivity", "dealAfterGuideView: FromFingerprint", true);
                Intent intent = new Intent();
                // Assumes the memory cache holds an account at this point, because the result is
                // dereferenced directly.
                intent.putExtra("authAccount", HnIDMemCache.getInstance(this).getHnAccount().getAccountName());
                intent.putExtra("userId", bundle.getString("userId"));
                intent.putExtra("isSuccess", true);
                setResult(-1, intent);
                finish();
            } else {
                LogX.i("CenterActivity", "current not cover scene start activity way:" + way, true);
            }
        } else {
            LogX.i("CenterActivity", "dealAfterGuideView: fromSetting  or default", true);
            LogX.i("CenterActivity", "initHonorAppCard after unVerifyStatus turn to verifyStatus", true);
            refreshVerifyStatus();
            initListItems();
            initAppCard();
            centerPresenter.resume();
        }
    }

    /**
     * Sets RESULT_OK but does not finish. The local broadcast reaches only receivers registered
     * with LocalBroadcastManager in this process.
     */
    public final void onRemoveAccountComplete() {
        LogX.i("CenterActivity", "enter onRemoveAccountComplete", true);
        FindDeviceUtil.onAccountRemoved(ApplicationContext.getInstance().getContext());
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        instance.sendBroadcast(intent);
        setResult(-1, new Intent());
    }

    @Override
    public void showLocalHeadPic(String headPictureUrl, boolean useLocalHead) {
        LogX.i("CenterActivity", "showLocalHeadPic mInUpdateHeadPic:" + this.inUpdateHeadPic + " ;headPictureURL:" + headPictureUrl,
                BaseUtil.isDebug(this));
        if (this.customHeadView == null) {
            LogX.i("CenterActivity", "showLocalHeadPic mCustomHeadView is null err!", true);
            return;
        }
        if (this.inUpdateHeadPic) {
            LogX.i("CenterActivity", "showLocalHeadPic mInUpdateHeadPic is true", true);
            return;
        }
        Bitmap map;
        if (!useLocalHead) {
            // Without a local head and with an empty URL, the stored URL is cleared and the
            // default head is shown. A non-empty URL, or useLocalHead, shows the local center
            // head.
            if (TextUtils.isEmpty(headPictureUrl)) {
                HeadPicUtil.updateHeadPicUrl(this, null);
                map = HeadPictureManager.getDefaultHead(this);
            } else {
                map = HeadPictureManager.getLocalCenterHead(this);
            }
        } else {
            map = HeadPictureManager.getLocalCenterHead(this);
        }
        this.customHeadView.setHeadPicture(map);
        LogX.i("CenterActivity", "showLocalHeadPic mInUpdateHeadPic finish map\uff1a" + map, BaseUtil.isDebug(this));
    }

    @Override
    public void setResultData(String data) {
        this.resultData = data;
    }

    /**
     * Starts the startup guide in the account package and finishes, so this page is not left
     * behind it.
     */
    public final void gotoLoginPage() {
        LogX.i("CenterActivity", "gotoLoginPage start.", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        // 67108864 is 0x04000000, which is FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(67108864);
        int startActivityWay = getStartActivityWay();
        LogX.i("CenterActivity", "startActivityWay is " + startActivityWay, true);
        // True only when the caller is the settings app or the app market. Any other caller, or a
        // null package name, gives false.
        intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER",
                "com.android.settings".equals(mCallingPackageName)
                || "com.hihonor.appmarket".equals(mCallingPackageName));
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("callingpackage", mCallingPackageName);
        intent.putExtra("startActivityWay", startActivityWay);
        startActivity(intent);
        finish();
    }

    /**
     * Most entries first call checkOrProcessServiceTokenExpired and return without reporting or
     * navigating when it is true. An unknown index does nothing. A null index throws in the String
     * switch.
     */
    public final void performClick(String clickIndex) {
        switch (clickIndex) {
            case "LIST_FAMILY_SHARE":
                LogX.i("CenterActivity", "performClick LIST_FAMILY_SHARE", true);
                openFamilyShare();
                break;
            case "LIST_DATA_SYNC":
                if (checkOrProcessServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                startReport("HNID_CLICK_DATA_SYNCHRONIZATION");
                HnCloudHelper.startDataSync(this, null);
                break;
            case "LIST_INDEX_DEVICE_MANAGER":
                toDeviceManager();
                break;
            case "LIST_INDEX_SETTING":
                openSettings();
                break;
            case "LIST_PRIVACY_CENTER":
                if (checkOrProcessServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                centerPresenter.onPrivacyCenterClick();
                startReport("HNID_CLICK_ACCOUNT_CENTER_PRIVACY_CENTER");
                break;
            case "LIST_CUSTOMER_SERVICE":
                LogX.i("CenterActivity", "performClick LIST_CUSTOMER_SERVICE", true);
                if (checkOrProcessServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                openCustomerService();
                break;
            case "LIST_INDEX_ACCOUNT":
                toAccountInfo();
                break;
            case "LIST_INDEX_HEAD_PICTURE":
                if (checkOrProcessServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                centerPresenter.onHeadPictureClick();
                break;
            case "LIST_INDEX_PAYMENT":
                {
                    // Unlike the other entries, payment is reported before the token check, so the
                    // report is sent even when the click stops on an expired token.
                    startReport("881802010001");
                    if (checkOrProcessServiceTokenExpired()) {
                        LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                        return;
                    }
                    Intent intent = new Intent("com.hihonor.iap.settings.entrance");
                    IntentSplitUtil.prepareIntent(intent);
                    startActivity(intent);
                    break;
                }
            case "LIST_RIGHT_INTERESTS":
                {
                    if (checkOrProcessServiceTokenExpired()) {
                        LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                        return;
                    }
                    LogX.i("CenterActivity", "LIST_RIGHT_INTERESTS", true);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String myHonorWelfareUrl = SiteCountryDataManager.getInstance().getMyHonorWelfareUrl();
                    // With no welfare URL the share page opens without a url parameter. Otherwise
                    // the URL is appended as it is, without encoding.
                    intent.setData(Uri.parse(TextUtils.isEmpty(myHonorWelfareUrl)
                            ? "honorphoneservice://externalapp/share"
                            : "honorphoneservice://externalapp/share?url=" + myHonorWelfareUrl));
                    // 268468224 is 0x10008000, which is FLAG_ACTIVITY_NEW_TASK |
                    // FLAG_ACTIVITY_CLEAR_TASK.
                    intent.setFlags(268468224);
                    startActivity(intent);
                    startReport("HNID_CLICK_ACCOUNT_CENTER_CLOUD");
                    break;
                }
            case "LIST_INDEX_ACCOUNT_ANDSAFE":
                toAccountAndSafe();
                break;
            case "FIND_DEVICE":
                if (checkOrProcessServiceTokenExpired()) {
                    return;
                }
                FindDeviceUtil.startFindDevice(this);
                startReport("HNID_CLICK_FIND_DEVICE");
                break;
            case "LIST_SUBSCRIPTION_INFO":
                if (checkOrProcessServiceTokenExpired()) {
                    LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                    return;
                }
                LogX.i("CenterActivity", "mSubscriptionInfoListener", true);
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME. A parse or launch failure is only
                    // logged, and the click is still reported below.
                    startActivity(Intent.parseUri("hnquickapp://app/com.hihonor.mysubscription.quickapp/pages/articleCenter",
                            1));
                } catch (Exception e) {
                    LogX.i("CenterActivity", "mSubscriptionInfoListener fail", true);
                }
                startReport("MYSUBSCRIPTION_CENTER_CLICK");
                break;
            case "LIST_MAGIC_AVATAR":
                LogX.i("CenterActivity", "performClick LIST_MAGIC_AVATAR", true);
                MagicAvatarUtil.startMagicAvatar("com.hihonor.magicavatar.action.MAIN_MAGIC_AVATAR", this, 1002);
                break;
            case "LIST_INDEX_LOAN":
                {
                    LogX.i("CenterActivity", "performClick LIST_INDEX_LOAN", true);
                    if (checkOrProcessServiceTokenExpired()) {
                        LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired loan", true);
                        return;
                    }
                    startReport("881802010036");
                    HnAccount hnAccount = mHnIDContext.getHnAccount();
                    // Without an account, the loan page gets an empty userId.
                    String userId = hnAccount != null ? hnAccount.getUserIdByAccount() : "";
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    WalletEntryLoader.openLoan(this, bundle);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void handleResult(Bundle bundle) {
        // The bundle is ignored; any result triggers reload(true).
        reload(true);
    }

    /**
     * Acts only in gesture-with-prompt-bar mode. Layout params are reset only when the height
     * differs from navigationBarHeight, so no extra layout pass is requested.
     */
    public final void adjustBottomViewHeight() {
        boolean isGestureWithPromptBar = HnIdResUtil.isGestureWithPromptBar(this);
        View view = this.bottomView;
        if (view != null && view.getLayoutParams() != null && isGestureWithPromptBar) {
            ViewGroup.LayoutParams layoutParams = this.bottomView.getLayoutParams();
            int height = layoutParams.height;
            int barHeight = this.navigationBarHeight;
            if (height != barHeight) {
                layoutParams.height = barHeight;
                this.bottomView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Replays the click recorded in finalClickIndex once. Logout has its own path because it is
     * not a performClick entry. The index and the click list are cleared only after the action
     * returns.
     */
    public void performUserLastClickAction() {
        LogX.i("CenterActivity", "performUserLastClickAction start, mFinalClickIndex: " + finalClickIndex, true);
        if (!TextUtils.isEmpty(finalClickIndex)) {
            if (finalClickIndex.equals("INDEX_LOGOUT_BUTTON")) {
                performLogout();
            } else {
                performClick(finalClickIndex);
            }
            finalClickIndex = "";
            clickIndexList.clear();
        }
    }

    public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
        public AccountDialogClickListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.setDialogShown(CenterActivity.this, false);
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A neutral click
            // (-3) only clears the dialog-shown flag.
            if (which == -1) {
                CenterActivity.getPresenter(CenterActivity.this).sendActivateEmailRequest();
            } else if (which == -2) {
                CenterActivity.getPresenter(CenterActivity.this).finishActivity();
            }
        }
    }

    public final class ServiceTokenExpiredListener implements DialogInterface.OnClickListener {
        public ServiceTokenExpiredListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // If the service token has expired at click time, the dialog closes and the expiry is
            // marked handled. Neither button action runs, and the dialog-shown flag is left as it
            // was.
            if (CenterActivity.checkServiceTokenExpired(CenterActivity.this)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CenterActivity.setTokenExpiredHandled(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                return;
            }
            CenterActivity.setDialogShown(CenterActivity.this, false);
            if (which == -1) {
                CenterActivity.getPresenter(CenterActivity.this).onRealNameClick();
            } else if (which == -2) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CenterActivity.getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    public final class CheckServiceTokenDialogListener implements DialogInterface.OnClickListener {
        public CheckServiceTokenDialogListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Same token check as ServiceTokenExpiredListener. The positive button here opens
            // emergency contacts instead of real-name verification.
            if (CenterActivity.checkServiceTokenExpired(CenterActivity.this)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CenterActivity.setTokenExpiredHandled(CenterActivity.this, true);
                LogX.i("CenterActivity", "checkOrProcessServiceTokenExpired", true);
                return;
            }
            CenterActivity.setDialogShown(CenterActivity.this, false);
            if (which == -1) {
                CenterActivity.getPresenter(CenterActivity.this).onEmergencyContactClick();
            } else if (which == -2) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CenterActivity.getPresenter(CenterActivity.this).onCancelAccountCenterDisplay();
            }
        }
    }

    public class DeviceBindRequestCallback extends RequestCallback {
        public DeviceBindRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("CenterActivity", "set checkDeviceRequest onFail", true);
            ErrorStatus requestError = (ErrorStatus) bundle.getParcelable("requestError");
            if (requestError != null) {
                // Only this error code (logged as USERNAME_NOT_EXIST) removes the account. Other
                // codes, and a bundle without requestError, are just logged.
                if (70002001 == requestError.getErrorCode()) {
                    LogX.i("CenterActivity", "USERNAME_NOT_EXIST:" + requestError.getErrorCode(), true);
                    CenterActivity.this.removeAccount();
                } else {
                    LogX.i("CenterActivity", "else:" + requestError.getErrorCode(), true);
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            String bindFlag = bundle.getString("bindDeviceFlag", String.valueOf(2));
            LogX.i("CenterActivity", "bindFlag = " + bindFlag, true);
            // A missing bindDeviceFlag defaults to "2", which is neither "1" nor "0", so it falls
            // into the remove-account branch below. Only the frozen code is ignored outright.
            if (String.valueOf(70002076).equalsIgnoreCase(bindFlag)) {
                LogX.i("CenterActivity", "accountfrozen ignore this push msg", true);
            } else if (!String.valueOf(1).equalsIgnoreCase(bindFlag) && !String.valueOf(0).equalsIgnoreCase(bindFlag)) {
                CenterActivity.this.removeAccount();
            } else {
                LogX.i("CenterActivity", "showTokenInvalidDialog:" + bindFlag, true);
                // Re-verification is skipped while the activity is paused or just back from the
                // password screen, so no login page is launched for that push.
                if (CenterActivity.isCallOnPause(CenterActivity.this)) {
                    LogX.i("CenterActivity", "isCallOnPause", true);
                    return;
                }
                if (CenterActivity.isBackFromPasswordActivity(CenterActivity.this)) {
                    LogX.i("CenterActivity", "isBackFromPasswordActivity", true);
                    return;
                }
                CenterActivity.gotoLoginPageForResult(CenterActivity.this,
                        HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1126);
            }
        }
    }

    /**
     * Cancelling runs the same cleanup as ButtonDialogListener but passes dismissFlag on. The
     * button path always passes false.
     */
    public class DialogCancelListener implements DialogInterface.OnCancelListener {
        public boolean dismissFlag;

        public DialogCancelListener(boolean dismissFlag) {
            this.dismissFlag = dismissFlag;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The dialog is cleaned up and dismissed, and busy is cleared, before the presenter is
            // told the security phone step is done.
            CenterActivity.setDialogShown(CenterActivity.this, false);
            CenterActivity.getCustomAlertDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomAlertDialog(CenterActivity.this).dismiss();
            CenterActivity.setBusy(CenterActivity.this, false);
            CenterActivity.getPresenter(CenterActivity.this).onSecurityPhoneDone(dismissFlag);
        }
    }

    public class ButtonDialogListener implements DialogInterface.OnClickListener {
        public ButtonDialogListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CenterActivity.setDialogShown(CenterActivity.this, false);
            CenterActivity.getCustomAlertDialog(CenterActivity.this).cleanupDialog(true);
            CenterActivity.getCustomAlertDialog(CenterActivity.this).dismiss();
            CenterActivity.setBusy(CenterActivity.this, false);
            CenterActivity.getPresenter(CenterActivity.this).onSecurityPhoneDone(false);
        }
    }

    public final class GoToSettingsDialogListener implements DialogInterface.OnClickListener {
        public GoToSettingsDialogListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogHelper2.gotoAppDetail(CenterActivity.this);
        }
    }

    public final class RejectPermissionListener implements DialogInterface.OnClickListener {
        public RejectPermissionListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // After the phone state permission is rejected, data is still reloaded, and a local
            // log upload is recorded.
            CenterActivity.this.reloadData();
            LogUpLoadUtil.autoUpLoadLogLocal("CenterActivity", 907114301, CenterActivity.this, "3500",
                    "CenterActivity  reject read phone state permission");
        }
    }

    /**
     * Overseas builds ignore the broadcast. The action check and refreshOpenCount run on the
     * thread pool, not on the main thread.
     */
    public class OpenCountReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (Features.isOverSeaVersion()){
                return;
            }
            CenterActivity.getThreadPool(CenterActivity.this).submit(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (TextUtils.equals("com.hihonor.phoneservice.openCountChange", intent.getAction()))
                    {
                        CenterActivity.refreshOpenCount(CenterActivity.this);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    @NBSInstrumented
    public static class RefreshStatusHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;
        private final WeakReference<CenterActivity> mActivity;

        public RefreshStatusHandler(CenterActivity activity, Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(message);
            CenterActivity activity = mActivity.get();
            if (activity != null) {
                LogX.i("CenterActivity", "mRefreshCheckUpdateStatusHandler msg.what == " + message.what, true);
                int what = message.what;
                // Codes 0 to 3 only clear the checking-update flag. Code 4 also clears a non-empty
                // pending message. Any other code skips both, but every code still clears busy and
                // may trigger the idle refresh.
                if (what != 0 && what != 1 && what != 2 && what != 3) {
                    if (what == 4) {
                        CenterActivity.setCheckingUpdate(activity, false);
                        if (!TextUtils.isEmpty(CenterActivity.getPendingMessage(activity))) {
                            CenterActivity.setPendingMessage(activity, "");
                        }
                    }
                } else {
                    CenterActivity.setCheckingUpdate(activity, false);
                }
                CenterActivity.setBusy(activity, false);
                // -1 is the idle task status
                if (CenterActivity.getTaskStatus(activity) == -1 && !CenterActivity.isRefreshing(activity)) {
                    LogX.i("CenterActivity", "mCheckUpdateHandler\uff1aTaskStatus.STATUS_IDLE", true);
                    // onTaskIdle runs before the view refresh, so the refresh sees the idle state.
                    CenterActivity.onTaskIdle(activity);
                    activity.refreshCenterView(true);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
