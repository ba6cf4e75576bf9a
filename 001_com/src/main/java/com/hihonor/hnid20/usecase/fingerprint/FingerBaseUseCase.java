/*
 * Drives the fingerprint (FIDO) flow shared by the auth and login use cases. executeUseCase
 * creates a TokenFetcher and fetches a token. TokenCallback stores it and calls requestChallenge,
 * whose ChallengeCallback hands the challenge to the subclass's onChallengeReceived. The subclass
 * sends its start request and, from that callback, calls startFidoProcess, which runs the SDK
 * prompt in a TaskSchedule task and passes a successful response to onAuthResponse. The pending
 * task is kept in a static field shared by all instances, and a static initializer sets the SDK UI
 * parameters once per class load, choosing by fingerprint hardware type.
 */
package com.hihonor.hnid20.usecase.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.appsdk.FidoAppSDK;
import com.ixdario.appsdk.FidoIn;
import com.ixdario.appsdk.FidoReInfo;
import com.ixdario.appsdk.commlib.api.FidoParam;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.asm.fp.port.UserInterfaceParams;
import com.ixdario.fido.asmapi.TokenFetcher;
import com.ixdario.fido.asmapi.WelmeViaRequester;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid20.util.TaskSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * common process fido
 *
 */
public abstract class FingerBaseUseCase<T extends UseCase.RequestValues> extends UseCase<T> {
    /**
     * Tag used by every LogX call in this class.
     */
    public static final String logTag = "a";

    /**
     * Static, so starting the fingerprint step on any instance cancels a task still pending from
     * another; it is cleared on each early return in startFidoProcess and when a result is
     * handled.
     */
    public static TaskSchedule.CallableTask<FidoReInfo> pendingTask;
    /**
     * Fixed by the subclass constructor and sent as the request type with the challenge request.
     */
    public final int requestType;
    /**
     * Set only by TokenCallback, and read by the subclasses when they build start and finish
     * requests, so it is null until the token fetch succeeds.
     */
    public String token;
    /**
     * Created in executeUseCase; requestChallenge reads its site ID and app type, so the challenge
     * cannot be requested before executeUseCase has run.
     */
    public TokenFetcher fidoHelper;
    /**
     * Copied only from FingerAuthUseCase.RequestValues, so it stays 0 for the login use case;
     * processFido passes it on to the title setup.
     */
    public int sceneId;
    /**
     * Written only for scene 15 with a site ID above 0.
     */
    public int siteId;

    static {
        // Runs once when the class is loaded and uses the application context, not the activity
        // that later shows the prompt.
        prepareUi();
    }

    /**
     * construct
     *
     */
    public FingerBaseUseCase(Context context, int requestType) {
        this.mContext = context;
        this.requestType = requestType;
    }

    /**
     * TokenCallback calls this after it stores the token, so the challenge request always follows
     * a successful token fetch.
     */
    public static void startChallengeFrom(FingerBaseUseCase thiz) {
        thiz.requestChallenge();
    }

    /**
     * Hardware type 0 or below gets the SDK's own dialog, with layout, icons, text colours and
     * hint strings set here. Other types get the biometric-API fingerprint UI, turned on through
     * FidoParam when the SDK is initialised. The title and hint setters below use the same test.
     */
    private static void prepareUi() {
        Context context = ApplicationContext.getInstance().getContext();
        if (FidoFingerprintUtil.getFingerprintHardwareType() <= 0) {
            UserInterfaceParams.setResIdLayoutMatcherUi(R.layout.side_fingerprint);
            UserInterfaceParams.setAlertDialogTheme(UIUtil.getDialogThemeId(context));
            UserInterfaceParams.setResIdIconFingerNormal(R.drawable.side_fingerprint);
            UserInterfaceParams.setResIdIconFingerFailed(R.drawable.side_fingerprint);
            UserInterfaceParams.setResIdIconFingerCorrect(R.drawable.public_todo_regular);

            UserInterfaceParams.setColorIdTextNormal(R.color.magic_color_text_secondary);
            UserInterfaceParams.setColorIdTextFailed(R.color.magic_functional_red);
            UserInterfaceParams.setColorIdTextCorrect(R.color.magic_color_text_secondary);
            UserInterfaceParams.setStringIdHintNormal(R.string.finger_verify_finger);
            UserInterfaceParams.setStringIdHintAuthCorrect(R.string.hnid_hint_side_fingerprint_correct);

        } else {
            FidoParam fidoParam = new FidoParam();
            fidoParam.enableUseBioApiFingerprintUI(true);
            FidoAppSDK.getInstance().initFido(context, fidoParam);
        }
    }

    /**
     * 将fido返回的response发送到业务端
     *
     * @param uafResponse fido返回的 uaf/ fingerprint response
     * @param session     挑战请求返回的session
     */
    public void onAuthResponse(String uafResponse, String session) {
    }

    /**
     * onChallengeReceived
     *
     * @param challenge challenge
     */
    public abstract void onChallengeReceived(String challenge);

    /**
     * Undoes the portrait lock applied in prepareFidoUi once the SDK returns; for contexts of
     * other types it only logs a warning.
     */
    public final void unlockOrientation(Context context) {
        if (context instanceof Base20Activity) {
            Base20Activity activity = (Base20Activity) context;
            activity.setPortraitOrientation(false);
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.setPortraitOrientation(false);
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            LogX.w(logTag,
                    "setActivityScreenOrientationPortrait -- mContext not instanceof " +
                            "Base20Activity or BaseActivity. context:" + context, true);
        }
    }

    /**
     * getLoginData
     */
    public UserLoginData getLoginData() {
        // Returning null means requestChallenge sends no login data and executeUseCase takes no
        // site ID from it; FingerLoginUseCase overrides this.
        return null;
    }

    /**
     * Scene 15 picks the find-password title and every other scene the side-fingerprint auth
     * title. The hardware type decides whether the title goes to the custom dialog or to the
     * system biometric prompt.
     */
    public void setTitleForScene(int scene) {
        if (FidoFingerprintUtil.getFingerprintHardwareType() <= 0) {
            UserInterfaceParams.setAlertDialogStringIdTitle((scene == 15
                    ? R.string.hnid_fingerprint_auth_find_pwd :
                    R.string.hnid_title_side_fingerprint_auth));
        } else {
            UserInterfaceParams.setSysBiometricTitle((scene == 15
                    ? R.string.hnid_fingerprint_auth_find_pwd :
                    R.string.hnid_title_side_fingerprint_auth));
        }
    }

    /**
     * setLockoutHint
     */
    public final void setLockoutHint(Context context) {
        // Does nothing for the system biometric UI; the hint is used only by the custom dialog.
        if (FidoFingerprintUtil.getFingerprintHardwareType() <= 0) {
            int remainTime = FidoFingerprintUtil.getRemainingFingerprintTime(context);
            // A remaining time of 0 becomes 30, so the plural hint reads 30. For example, 12 gives
            // the plural form with 12, and a negative value falls back to the generic try-later
            // string.
            if (remainTime == 0) {
                remainTime = 30;
            }
            String hint;
            if (remainTime >= 0) {
                hint = context.getResources()
                        .getQuantityString(R.plurals.finger_check_identify_lock, remainTime,
                                remainTime);
            } else {
                hint = context.getString(R.string.hnid_hint_side_fingerprint_failed_later);
            }
            UserInterfaceParams.setStringHintTooManyAttempts(hint);
        }
    }

    /**
     * setTooManyHints
     */
    public final void setTooManyHints(Context context) {
        // Does nothing for the system biometric UI; the array fills the custom dialog's
        // too-many-attempts hints.
        if (FidoFingerprintUtil.getFingerprintHardwareType() <= 0) {
            int remainCount = FidoFingerprintUtil.getRemainingFingerprintCount(context);
            List<String> hintList = new ArrayList<>();
            // 数组长度可大于提示语数量，多出的元素为 null
            int hintSize = 4;
            // The count is lowered by one and used as the array size. A count of 5 gives 4, all
            // four hints and an array of 4. A count of 3 gives 2, the two-attempt and one-attempt
            // hints and an array of 2. A count of 10 gives 9, the four hints followed by five null
            // slots.
            if (remainCount > 1) {
                remainCount = remainCount - 1;
                hintSize = remainCount;
                if (remainCount >= 4) {
                    hintList.add(
                            context.getString(
                                    R.string.hnid_hint_side_fingerprint_failed,
                                    4));
                }
                if (remainCount >= 3) {
                    hintList.add(
                            context.getResources()
                                    .getQuantityString(R.plurals.finger_check_identify_forbidden,
                                            3, 3));
                }
                if (remainCount >= 2) {
                    hintList.add(
                            context.getResources()
                                    .getQuantityString(
                                            R.plurals.finger_check_identify_forbidden,
                                            2,
                                            2));
                }
                hintList.add(
                        context.getResources()
                                .getQuantityString(R.plurals.finger_check_identify_forbidden, 1, 1));
            } else if (remainCount < 0) {
                hintList.add(context.getString(R.string.hnid_hint_side_fingerprint_failed_short));
                hintList.add(context.getString(R.string.hnid_hint_side_fingerprint_failed_retry));
                hintList.add(context.getString(R.string.hnid_hint_side_fingerprint_failed_retry));
                hintList.add(context.getString(R.string.hnid_hint_side_fingerprint_failed_retry));
            } else {
                hintSize = 0;
            }
            // In the branch above, hintSize is never smaller than the list, so toArray fills the
            // given array and leaves any extra slots null instead of allocating a new one.
            UserInterfaceParams.setAlertDialogTooManyHints(hintList.toArray(new String[hintSize]));
        }
    }

    /**
     * Cancels any pending task first. If mContext is null, or is a Base20Activity or BaseActivity
     * that is not visible, it returns without reporting to the use-case callback; in the activity
     * cases it dismisses that activity's progress dialog. Otherwise processFido runs as a
     * scheduled task and handleFidoResult receives its result.
     */
    public void startFidoProcess(final String fidoMsg, final String session) {
        final Bundle fidoResult = new Bundle();
        if (pendingTask != null) {
            LogX.i(logTag, "fidoProcess -- removeTask", true);
            TaskSchedule.getInstance().cancelTask(pendingTask);
        }

        // 调起fido需要用户交互，做一次页面状态判断
        if (mContext == null) {
            pendingTask = null;
            return;
        }

        if (mContext instanceof Base20Activity && !((Base20Activity) mContext).isVisible()) {
            LogX.i(logTag, "Base20Activity is Invisible", true);
            ((Base20Activity) mContext).dismissProgressDialog();
            pendingTask = null;
            return;
        }

        if (mContext instanceof BaseActivity && !((BaseActivity) mContext).isVisible()) {
            LogX.i(logTag, "BaseActivity is Invisible", true);
            ((BaseActivity) mContext).dismissRequestProgressDialog();
            pendingTask = null;
            return;
        }

        // Both lambdas share one fidoResult bundle, so the status 1 that processFido writes is
        // still there when handleFidoResult writes status 2 or the error status.
        pendingTask = TaskSchedule.getInstance()
                .submitTask(
                        () -> processFido(fidoMsg, fidoResult),
                        result -> handleFidoResult(fidoResult, session, result),
                        true);
    }

    /**
     * isActivityUnavailable
     */
    public boolean isActivityUnavailable(Context context) {
        // Contexts that are not an Activity, including null, count as available; only a finishing
        // or destroyed Activity returns true.
        boolean isActivityNotAvailable = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                isActivityNotAvailable = true;
                LogX.i(logTag, "isActivityNotAvailable = true", true);
            }
        }
        return isActivityNotAvailable;
    }

    /**
     * Clears pendingTask first, so a later startFidoProcess has nothing to cancel, and drops the
     * result silently if the activity is gone. SUCCESS with a response reports status 2 through
     * onProcess and then calls onAuthResponse. SUCCESS with an empty response calls onError(null).
     * Any other status calls onError with the status under key_fido_status.
     */
    private void handleFidoResult(Bundle fidoResult, String session, FidoReInfo fidoReInfo) {
        pendingTask = null;

        if (isActivityUnavailable(mContext)) {
            return;
        }

        if (fidoReInfo.getStatus() == FidoStatus.SUCCESS) {
            // 成功，需要去校验服务的response
            String uafResponse = fidoReInfo.getMfacResponse();
            if (!TextUtils.isEmpty(uafResponse)) {
                LogX.i(logTag, "fidoProcess -- uafResponse not empty", true);
                fidoResult.putInt("key_fido_process_status", 2);
                getUseCaseCallback().onProcess(fidoResult);
                onAuthResponse(uafResponse, session);
            } else {
                LogX.i(logTag, "fidoProcess -- uafResponse is empty", true);
                getUseCaseCallback().onError(null);
            }
        } else {
            LogX.i(logTag, "fidoProcess -- status not success", true);
            fidoResult.putSerializable("key_fido_status", fidoReInfo.getStatus());
            getUseCaseCallback().onError(fidoResult);
        }
    }

    /**
     * Runs inside the scheduled task. It sets the SDK UI parameters and reports status 1 through
     * onProcess before the blocking process call, then frees the orientation after the SDK
     * returns. Exceptions pass out to TaskSchedule.
     */
    private FidoReInfo processFido(final String fidoMessage, Bundle fidoResult) throws Exception {
        // 设置fido title
        prepareFidoUi(mContext, sceneId);

        // 构造FidoIn 调起指纹传参对象
        FidoIn fidoIn = FidoIn.Builder().setFidoIn(fidoMessage);
        fidoResult.putInt("key_fido_process_status", 1);
        getUseCaseCallback().onProcess(fidoResult);
        // 调起指纹
        FidoReInfo fidoReInfo = FidoAppSDK.getInstance().process(mContext, fidoIn);
        LogX.i(logTag,
                "fidoProcess -- fidoReInfo.getStatus = " + fidoReInfo.getStatus(), true);
        // 将页面屏幕方向设置为正常状态
        unlockOrientation(mContext);
        return fidoReInfo;
    }

    /**
     * The UI parameters are static SDK settings, so they must all be set before process is called;
     * the portrait lock set here is released by unlockOrientation.
     */
    public void prepareFidoUi(Context context, int scene) {
        setTitleForScene(scene);
        setTooManyHints(context);
        setLockoutHint(context);
        FidoFingerprintUtil.setActivityScreenOrientationPortrait(context);
    }

    /**
     * Applies the login data's site ID first. For FingerAuthUseCase values with scene 15, the app
     * type is set to the scene, and a positive site ID in the values replaces the earlier site ID.
     * The token fetch then starts the chain.
     */
    @Override
    public void executeUseCase(T requestValues) {
        // 获取fidoToken
        fidoHelper = new TokenFetcher(mContext);
        if (getLoginData() != null) {
            fidoHelper.setSiteId(getLoginData().getSiteID());
        }
        // 设置登录场景
        if (requestValues instanceof FingerAuthUseCase.RequestValues) {
            FingerAuthUseCase.RequestValues values =
                    (FingerAuthUseCase.RequestValues) requestValues;
            sceneId = values.getSceneId();
            // 现在用的时找回密码场景
            if (sceneId == 15) {
                // requestChallenge reads this back through getAppType and sends it with the
                // challenge request.
                fidoHelper.setAppType(values.getSceneId());
                if (values.getSiteId() > 0) {
                    siteId = values.getSiteId();
                    fidoHelper.setSiteId(siteId);
                }
            }
        }

        TokenCallback callback = new TokenCallback(mContext);
        fidoHelper.fetchToken(callback);
    }

    public final void requestChallenge() {
        ChallengeCallback callback = new ChallengeCallback(mContext);
        WelmeViaRequester.send(mContext, requestType, getLoginData(),
                callback, fidoHelper.getSiteId(), fidoHelper.getAppType());
    }

    /**
     * On success it stores the token and then requests the challenge. On failure it reports
     * onError and requests no challenge.
     */
    public class TokenCallback extends RequestCallback {
        public TokenCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errInfo) {
            getUseCaseCallback().onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle resultInfo) {
            token = resultInfo.getString("token");
            startChallengeFrom(FingerBaseUseCase.this);
        }
    }

    /**
     * The challenge string, which is null if the key is absent, goes unchanged to the subclass; a
     * failure ends the flow through onError.
     */
    public class ChallengeCallback extends RequestCallback {
        public ChallengeCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errInfo) {
            getUseCaseCallback().onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle resultInfo) {
            String challenge = resultInfo.getString("challenge");
            onChallengeReceived(challenge);
        }
    }
}
