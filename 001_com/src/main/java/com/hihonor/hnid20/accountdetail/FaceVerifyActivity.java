/*
 * Runs a face liveness check for real-name verification and returns a result code to the calling
 * app, choosing a different path by the caller's "appid" extra. onCreate validates the intent,
 * account and network. It then either starts capture at once (wallet) or first loads the account's
 * real-name info through GetRealNameInfoCase. startFaceCapture launches the capture screen for
 * REQUEST_CODE_LIVE_DETECT, and onActivityResult routes its image through
 * RealNameHelper2.handleFaceResult to return it directly or to the presenter's handleResult, whose
 * outcome comes back via onSuccess or setError. For the wallet business caller, "type" 2 adds an
 * ID-card capture step with request code 3009. Every exit goes through setFinishResult or
 * setFinishWalletBusinessResult, which set the result and finish.
 */
package com.hihonor.hnid20.accountdetail;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.IdInfoPresenterBase;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FillIdInfoPresenter;
import com.ixdario.fido.asmapi.FillIdInfoView;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountdetail.realname.RealNameBaseActivity;
import com.hihonor.hnid20.usecase.GetRealNameInfoCase;
import com.hihonor.wallet.business.loan.WalletLoanSDK;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * face verify
 */
@NBSInstrumented
public class FaceVerifyActivity extends RealNameBaseActivity implements FillIdInfoView {
    private static final String TAG = "FaceVerifyActivity";

    public static final int REQUEST_CODE_LIVE_DETECT = 0;

    public HnAccount hnAccount;

    public IdInfoPresenterBase presenter;

    /**
     * Read from the "type" extra in initData, and -1 when absent. handleVerifyResult treats 1 and
     * 2 specially; any other value ends with -5.
     */
    public int type = -1;

    /**
     * Never null after initData, because a missing or empty extra becomes an empty string. That
     * lets the equals calls on it skip null checks.
     */
    public String appId;
    //人脸检测返回的图片数据
    public String picString;
    //是否拉起过人脸检测
    public boolean isJumpToHnGarraDor = false;
    /**
     * Set when the user is sent to the app settings screen; onResume and
     * onPermissionDialogDismissed use it to tell a settings round-trip from a plain dismissal.
     */
    public boolean isWaitingPermission = false;

    //是否已获取实名信息
    public boolean isRealName;

    public Intent intent;

    /**
     * The two dialog listeners are handed to the base class in onCreate through
     * setDialogListeners.
     */
    public DialogInterface.OnClickListener negativeListener2 = (dialog, which) -> { onCancelClick(dialog, which); };

    public DialogInterface.OnClickListener positiveListener2 = (dialog, which) -> { onSettingsClick(dialog, which); };

    private void onCancelClick(DialogInterface dialog, int which) {
        // -3 is the result for the user declining the camera permission dialog.
        setFinishResult(-3, null);
        finish();
    }

    private void onSettingsClick(DialogInterface dialog, int which) {
        // The flag is set before leaving for settings so that onResume re-checks the camera
        // permission when the user returns. It also keeps onPermissionDialogDismissed from
        // finishing the activity.
        isWaitingPermission = true;
        DialogHelper2.gotoAppDetail(FaceVerifyActivity.this);
    }

    /**
     * No supertype of this screen names this hook; it is kept as an empty method.
     */
    public void onDialogDestroyed() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public final void initData() {
        // Requires intent to be set; onCreate assigns it from getIntent and returns early when it
        // is null, before calling this.
        type = intent.getIntExtra("type", -1);
        String appIdString = intent.getStringExtra("appid");
        appId = TextUtils.isEmpty(appIdString) ? "" : appIdString;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode, true);
        // Result of the face capture started by startFaceCapture. RESULT_OK with data is
        // processed, the capture screen's -7 is passed on as -7, and anything else becomes -1.
        if (requestCode == REQUEST_CODE_LIVE_DETECT){
            if (resultCode == Activity.RESULT_OK && data != null) {
                handleGarraDorResult(data);
            } else if (resultCode == -7) {
                //检测到用户点了回退按键
                LogX.i(TAG, "onActivityResult CLICK_BACK", true);
                setFinishResult(-7, null);
            } else {
                setFinishResult(-1, null);
            }
        }else if (requestCode == 3009){
            //IDCard
            if (data != null && Activity.RESULT_OK == resultCode) {
                LogX.i(TAG, "onActivityResult IDCARD RESULT_OK", true);
                String idcardResult = data.getStringExtra("idcard_result");

                // Only an "idcard_result" of "success" maps to code 1; the returned extras are
                // copied into the result intent with a message added.
                if ("success".equals(idcardResult)) {
                    Intent dataIntent = new Intent(data);
                    dataIntent.putExtra("resultMsg", "id card detect success");
                    setFinishWalletBusinessResult(1, dataIntent);
                } else {
                    // On failure the capture screen's own resultCode is forwarded, here RESULT_OK,
                    // while the message marks it as failed.
                    setFinishWalletBusinessResult(resultCode, createResultMsgIntent("id card detect fail"));
                }

            } else {
                setFinishWalletBusinessResult(resultCode, createResultMsgIntent("id card detect fail"));
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        // These theme and window-feature calls come before super.onCreate, where the base class
        // and framework apply the theme and window setup.
        this.isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the "face capture already started" flag saved in onSaveInstanceState.
            isJumpToHnGarraDor = savedInstanceState.getBoolean("configchange");
        }
        DialogHelper2.markWindowPrivate(this);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "onCreate from iap intent is null", true);
            setFinishResult(-4, null);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initData();
        setDialogListeners(negativeListener2, positiveListener2);
        initReport();
        RealNameHelper2.reportVerifyStart();
        // If the activity is recreated after the capture screen was launched, it finishes with
        // RESULT_OK at once instead of starting the flow again.
        if (isJumpToHnGarraDor) {
            LogX.i(TAG, "onCreate mIsJumpToHnGarraDorActivity is true", true);
            setFinishResult(Activity.RESULT_OK, null);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The wallet caller skips the account, network and real-name checks and goes straight to
        // the presenter and camera permission.
        if (isWallet()) {
            LogX.i(TAG, "onCreate isWallet", true);
            //钱包身份认证特殊流程
            initPresenterAndStart();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        hnAccount = mHnIDContext.getHnAccount();
        if (hnAccount == null) {
            LogX.i(TAG, "onCreate hnAccount is null", true);
            // The wallet business caller also gets a message intent carrying type and resultCode;
            // other callers get -2 with no data.
            if (isWalletBusiness()) {
                setFinishWalletBusinessResult(-2, createResultMsgIntent("hnAccount is null"));
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            setFinishResult(-2, null);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        LogX.i(TAG, "onCreate mCallingPackageName:" + mCallingPackageName, true);

        if (!BaseUtil.networkIsAvaiable(FaceVerifyActivity.this)) {
            DialogHelper2.showToastByResource(FaceVerifyActivity.this, R.string.CS_network_connect_error);
            // -9 is returned for no network, after a toast.
            setFinishResult(-9, null);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Created before loadRealNameInfo, which runs its use case on this handler's thread-pool
        // scheduler.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

        loadRealNameInfo();
        NBSAppInstrumentation.activityCreateEndIns();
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
        super.onResume();
        // Runs once after returning from the settings screen: the flag is cleared first, so later
        // resumes do not re-check. Capture starts if the permission is now granted, otherwise the
        // permission check is shown again.
        if (isWaitingPermission) {
            isWaitingPermission = false;
            if (PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.CAMERA)) {
                LogX.i(TAG, "onResume has cameraPermission:", true);
                startFaceCapture();
            } else {
                PermissionUtils2.checkCameraPermission(this);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity know capture was already launched; read back in onCreate.
        outState.putBoolean("configchange", isJumpToHnGarraDor);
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

    @Override
    public void onSuccess(Bundle bundle) {
        String verifyResult = bundle.getString("verifyResult");
        // Fewer than three characters is treated as a failed verification.
        if (verifyResult == null || verifyResult.length() < 3) {
            if (isWalletBusiness()) {
                setFinishWalletBusinessResult(-1, createResultMsgIntent("verifyResult is error"));
            } else {
                setFinishResult(-1, null);
            }
            return;
        }
        // Takes the second character only. For example "010" gives "1" and counts as success,
        // while "001" gives "0" and fails.
        String subVerify = verifyResult.substring(1, 2);

        if (subVerify.contains("1")) {
            HnAccount accountReal = mHnIDContext.getHnAccount();
            if (accountReal != null) {
                // The new verify result is stored on the in-memory account and saved to the memory
                // cache before the result is returned.
                accountReal.setVerifyResult(verifyResult);
                HnIDMemCache.getInstance(getApplicationContext()).saveVerifyResult(verifyResult);
                HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(accountReal, false);
            }
            String idToken = bundle.getString("idToken");
            String userId = bundle.getString("userId");

            // The wallet business caller gets the live image from giveSuccessDataToLoad; other
            // callers get userId and idToken with code 1.
            if (isWalletBusiness()) {
                giveSuccessDataToLoad();
            } else {
                Intent data = new Intent();
                data.putExtra("userId", userId);
                data.putExtra("idToken", idToken);
                setFinishResult(1, data);
            }
        } else {
            if (isWalletBusiness()) {
                setFinishWalletBusinessResult(-1, createResultMsgIntent("subVerify is noContains 1"));
            } else {
                setFinishResult(-1, null);
            }
        }
    }

    /**
     * 权限获取后拉起人脸检测
     */
    @Override
    public void onPermissionGranted() {
        //权限获取后拉起人脸检测
        startFaceCapture();
    }

    @Override
    public void onPermissionDialogDismissed() {
        super.onPermissionDialogDismissed();
        //如果不是等待权限授权结果则直接返回
        if (!isWaitingPermission) {
            // A dismissal without a pending settings visit is treated as the user cancelling,
            // result -3.
            setFinishResult(-3, null);
            finish();
        }
    }


    @Override
    public void setError(String res) {
        int result;
        try {
            result = Integer.parseInt(res);
        } catch (NumberFormatException e) {
            LogX.i(TAG, "setError numberFormatException", true);
            result = -1;
        }
        LogX.i(TAG, "setError resultCode:" + result, true);
        if (isWalletBusiness()) {
            setFinishWalletBusinessResult(result, createResultMsgIntent("update garrador fail"));
        } else {
            setFinishResult(result, null);
        }
    }

    /**
     * Sets isJumpToHnGarraDor after launching, so a recreation from then on finishes with
     * RESULT_OK in onCreate.
     */
    public final void startFaceCapture() {
        Intent intentFace = AccountIntentFactory.getGarraDorIntent(this);
        intentFace.putExtra("is_from_faceverify", true);
        startActivityForResult(intentFace, REQUEST_CODE_LIVE_DETECT);
        isJumpToHnGarraDor = true;
    }

    public final void initPresenterAndStart() {
        // Builds the presenter that handleGarraDorResult later calls with the captured image, so
        // this must run before any capture result is processed.
        ArrayList<UserAccountInfo> userAccountList = HnIDMemCache.getInstance(this).getUserAccountInfo();
        presenter = new FillIdInfoPresenter(mHnIDContext.getHnAccount(), mHnIDContext.getUserInfo(), userAccountList,
                mUseCaseHandler, this, false, mCallingPackageName);

        // Capture starts here only if the camera permission is already held. Otherwise the flow
        // continues through onPermissionGranted, or the settings dialog and onResume.
        if (PermissionUtils2.checkCameraPermission(this)) {
            startFaceCapture();
        }
    }

    public final Intent createResultMsgIntent(String resultMsg) {
        return new Intent().putExtra("resultMsg", resultMsg);
    }

    public void setFinishResult(int resultCode, Intent data) {
        LogX.i(TAG, "setFinishResult resultCode:" + resultCode, true);
        if (data == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, data);
        }
        finish();
    }

    /**
     * In addition to the result code, adds "type" and "resultCode" extras to any data intent so
     * the wallet business caller can read them. For example handleVerifyResult sends 70009019 with
     * type 1.
     */
    public final void setFinishWalletBusinessResult(int resultCode, Intent data) {
        LogX.i(TAG, "setFinishWalletBusinessResult resultCode:" + resultCode, true);
        if (data == null) {
            setResult(resultCode);
        } else {
            LogX.i(TAG, "setFinishWalletBusinessResult result_msg:" + data.getStringExtra("resultMsg"), true);
            data.putExtra("type", type);
            data.putExtra("resultCode", resultCode);
            setResult(resultCode, data);
        }
        finish();
    }

    public final boolean isWallet() {
        return TextUtils.equals(appId, "com.hihonor.wallet");
    }

    public final boolean isWalletBusiness() {
        return TextUtils.equals(appId, "com.hihonor.wallet.business");
    }

    /**
     * Uses hnAccount and mUseCaseHandler, which onCreate sets before calling this; a null account
     * never reaches here.
     */
    public final void loadRealNameInfo() {
        GetRealNameInfoCase.RequestValues requestValues = new GetRealNameInfoCase.RequestValues(
                hnAccount.getUserIdByAccount(), mCallingPackageName);
        // The progress dialog is skipped for the "com.hihonor.iap_core" caller.
        if (!appId.equals("com.hihonor.iap_core")) {
            showProgressDialog();
        }
        mUseCaseHandler.execute(new GetRealNameInfoCase(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle data) {
                        CallbackDefaults.dispatchResult(this, data);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "onCreate onSuccess", true);
                        // Copies the returned real-name, ID number, verify result and expiry date
                        // into the account and caches it. isRealName then lets
                        // handleGarraDorResult send the stored name and ID.
                        getHnAccount(FaceVerifyActivity.this).setRealName(bundle.getString("realName"));
                        getHnAccount(FaceVerifyActivity.this).setIdCardCode(bundle.getString("idCardCode"));
                        getHnAccount(FaceVerifyActivity.this).setVerifyResult(bundle.getString("verifyResult"));
                        getHnAccount(FaceVerifyActivity.this).setIdCardExpiryDate(bundle.getString("idCardExpiryDate"));
                        HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveHnAccount(getHnAccount(FaceVerifyActivity.this), false);
                        setIsRealName(FaceVerifyActivity.this, true);
                        // Callers other than wallet business go straight to capture; wallet
                        // business continues in handleVerifyResult with real name present.
                        if (!callIsWalletBusiness(FaceVerifyActivity.this)) {
                            callInitPresenterAndStart(FaceVerifyActivity.this);
                        } else {
                            callHandleVerifyResult(FaceVerifyActivity.this, true);
                        }
                    }

                    @Override
                    public void onError(Bundle errMsg) {
                        // getInt returns 0 when "resultCode" is absent, so a missing code finishes
                        // with 0.
                        int errCode = errMsg.getInt("resultCode");
                        LogX.i(TAG, "onCreate onError," + "hnAccount is not realName, resultCode:" + errCode, true);
                        if (!callIsWalletBusiness(FaceVerifyActivity.this)) {
                            setFinishResult(errCode, null);
                        } else {
                            callHandleVerifyResult(FaceVerifyActivity.this, false);
                        }
                    }
                });
    }

    /**
     * These static wrappers only read, write or call members of the given activity, and the
     * anonymous callbacks in this class go through them. The four getHnIDContext variants all
     * return the same mHnIDContext.
     */
    public static boolean setIsRealName(FaceVerifyActivity faceVerifyActivity, boolean isRealName) {
        faceVerifyActivity.isRealName = isRealName;
        return isRealName;
    }
    public static String getPicString(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.picString;
    }
    public static String setPicString(FaceVerifyActivity faceVerifyActivity, String picString) {
        faceVerifyActivity.picString = picString;
        return picString;
    }

    public static String getAppId(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.appId;
    }

    public static IdInfoPresenterBase getPresenter(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.presenter;
    }

    public static HnAccount getHnAccount(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.hnAccount;
    }
    public static HnIDContext getHnIDContextForCheck(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.mHnIDContext;
    }
    public static HnIDContext getHnIDContextForStatus(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.mHnIDContext;
    }
    public static HnIDContext getHnIDContextForRealName(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.mHnIDContext;
    }
    public static HnIDContext getHnIDContextForIdCard(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.mHnIDContext;
    }
    public static boolean callIsWalletBusiness(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.isWalletBusiness();
    }
    public static void callFinishWithBusinessResult(FaceVerifyActivity faceVerifyActivity, int code, Intent dataIntent) {
        faceVerifyActivity.setFinishWalletBusinessResult(code, dataIntent);
    }
    public static Intent buildResultMsgIntent(FaceVerifyActivity faceVerifyActivity, String resultMsg) {
        return faceVerifyActivity.createResultMsgIntent(resultMsg);
    }
    public static boolean isRealNameVerified(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.isRealName;
    }
    public static void callInitPresenterAndStart(FaceVerifyActivity faceVerifyActivity) {
        faceVerifyActivity.initPresenterAndStart();
    }
    public static void callHandleVerifyResult(FaceVerifyActivity faceVerifyActivity, boolean hasUserRealName) {
        faceVerifyActivity.handleVerifyResult(hasUserRealName);
    }
    public static boolean callIsWallet(FaceVerifyActivity faceVerifyActivity) {
        return faceVerifyActivity.isWallet();
    }
    public static void callGiveSuccessData(FaceVerifyActivity faceVerifyActivity) {
        faceVerifyActivity.giveSuccessDataToLoad();
    }

    public final void giveSuccessDataToLoad() {
        Intent intent = new Intent();
        intent.putExtra("liveImage", picString);
        // The image string is logged only when BaseUtil.isDebug reports a debug context.
        LogX.i(TAG, "giveSuccessDataToLoad mPicString:" + picString, BaseUtil.isDebug(FaceVerifyActivity.this));
        intent.putExtra("resultMsg", "live_detect_success");
        setFinishWalletBusinessResult(1, intent);
    }

    public final void handleVerifyResult(boolean hasUserRealName) {
        // Type 1 requires existing real-name info before face capture, otherwise it ends with
        // 70009019 and "not realname".
        if (type == 1) {
            if (!hasUserRealName) {
                setFinishWalletBusinessResult(70009019, createResultMsgIntent("not realname"));
            } else {
                initPresenterAndStart();
            }
        } else if (type == 2) {
            // go to ID card capture
            Intent idIntent = new Intent(this, IDCameraActivity.class);
            // Without real-name info the ID screen gets isFromBusiness true and operationType "0";
            // with it, false and "2".
            idIntent.putExtra("isFromBusiness", !hasUserRealName);
            idIntent.putExtra("isFromLoad", true);
            idIntent.putExtra("operationType", !hasUserRealName ? "0" : "2");
            idIntent.putExtra("callingpackage", appId);
            idIntent.putExtra("opType", 0);
            startActivityForResult(idIntent, 3009);
        } else {
            LogX.i(TAG, "type ：" + type, true);
            setFinishResult(-5, createResultMsgIntent("type is other type\uff1a" + type));
        }
    }

    public final void handleGarraDorResult(Intent data) {
        // The flag passed on is true only for the "com.hihonor.iap_core" and
        // "com.hihonor.wallet.business" callers.
        RealNameHelper2.handleFaceResult(this, data,
            appId.equals("com.hihonor.iap_core")
                || appId.equals("com.hihonor.wallet.business"),
                new RealNameHelper2.ResultCallback2() {
                    @Override
                    public void onResult(String imageString) {
                        LogX.i(TAG, "onActivityResult onResult mSourceApp:" + getAppId(FaceVerifyActivity.this), true);
                        //保存钱包身份认证人脸检测全局图片
                        setPicString(FaceVerifyActivity.this,imageString);
                    // The wallet caller gets the image back directly with code 1 and no further
                    // check.
                    if (callIsWallet(FaceVerifyActivity.this)) {
                        //钱包身份认证特殊流程，直接返回人脸图片
                        Intent intent = new Intent();
                        intent.putExtra("liveImage", getPicString(FaceVerifyActivity.this));
                        setFinishResult(1, intent);
                    } else if (callIsWalletBusiness(FaceVerifyActivity.this) && !WalletLoanSDK.INSTANCE.isRealNameEnable(FaceVerifyActivity.this)) {
                        //未开启实名时直接返回人脸图片
                        LogX.i(TAG, "onActivityResult REALNAME_ENABLE == false", true);
                        callGiveSuccessData(FaceVerifyActivity.this);
                    } else {
                        String realNameCheck = "";
                        String idCheck = "";
                        //已获取实名信息时使用账号中的姓名和身份证号，否则传入空值
                        if (isRealNameVerified(FaceVerifyActivity.this) && getHnIDContextForCheck(FaceVerifyActivity.this) != null && getHnIDContextForStatus(FaceVerifyActivity.this).getHnAccount() != null) {
                            LogX.i(TAG, "onActivityResult mIsRealName == true", true);
                            realNameCheck = getHnIDContextForRealName(FaceVerifyActivity.this).getHnAccount().getRealName();
                            idCheck = getHnIDContextForIdCard(FaceVerifyActivity.this).getHnAccount().getIdCardCode();
                        }
                        // The last argument follows the same rule as in handleVerifyResult: "0"
                        // without loaded real-name info, "2" with it. The presenter answers
                        // through onSuccess or setError.
                        getPresenter(FaceVerifyActivity.this).handleResult(realNameCheck, idCheck, imageString, getAppId(FaceVerifyActivity.this), !isRealNameVerified(FaceVerifyActivity.this) ? "0" : "2");
                    }
                }

                @Override
                public void onFail() {
                    LogX.i(TAG, "onActivityResult onFail ", true);
                    // A failed image handling ends with -1; wallet business callers also get a
                    // message intent.
                    if (callIsWalletBusiness(FaceVerifyActivity.this)) {
                        callFinishWithBusinessResult(FaceVerifyActivity.this,-1, buildResultMsgIntent(FaceVerifyActivity.this,"GarraDorResult garrador fail"));
                    } else {
                        setFinishResult(-1, null);
                    }
                }
            });
    }

}
