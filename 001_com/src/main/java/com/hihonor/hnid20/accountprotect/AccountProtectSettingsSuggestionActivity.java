/*
 * Routes an account-protection suggestion: it reads the cached account and sends the user to
 * login, the account center or the account security screen. A missing account starts the login
 * guide and finishes at once, and a third-party account goes straight to the account center. Any
 * other account triggers loadAccountInfo, whose asynchronous callback picks the account center or
 * the security flow from the returned user info. Failed or empty loads are retried once with type
 * 3 before giving up. Whatever child screen is started, onActivityResult forwards its result code
 * and then finishes this activity.
 */
package com.hihonor.hnid20.accountprotect;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class AccountProtectSettingsSuggestionActivity extends Base20Activity {
    private static final String TAG = "AccountProtectSettingsSuggestionActivity";

    /**
     * Request codes for the three child screens; onActivityResult treats them all alike, so they
     * only tag the log line there.
     */
    private static final int ACCOUNT_PROTECT_ACTIVITY_REQUEST_CODE = 11001;

    private static final int REQUEST_CODE_CENTER_ACTIVITY = 11003;

    private static final int REQUEST_CODE_VERIFY_ENTRY = 11004;

    /**
     * Cached signed-in account set in onCreate; loadAccountInfo and its callbacks dereference it,
     * which is only reached after onCreate has returned early on null.
     */
    public HnAccount account;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        // The window feature and theme choices are made before super.onCreate, since a window
        // feature must be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        DialogHelper2.enableActivityCutoutMode(this);
        account = HnIDMemCache.getInstance(this).getHnAccount();
        // With no cached account, the login guide is started and this activity finishes
        // immediately; the instrumentation end call is repeated here because the early return
        // skips the one at the end of the method.
        if (account == null) {
            LogX.i(TAG, "mHwAccount is null.has not login account", true);
            openLoginGuide();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Third-party accounts skip the user-info query; this activity stays open until the
        // account center returns, and onActivityResult then finishes it.
        if (account.isThirdAccount()) {
            openAccountCenter();
        } else {
            loadAccountInfo(1);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 加载用户信息
     *
     * @param type 查询类型，失败后以 3 重试
     */
    public final void loadAccountInfo(final int type) {
        LogX.i(TAG, "type = " + type, true);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
            account.getUserIdByAccount(), 1011000000, type);
        // Each call builds a new handler on the shared thread-pool scheduler, which runs
        // GetUserInfo and reports back through the callback below.
        UseCaseHandler useCaseHandler =
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(new GetUserInfo(), requestValues,
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    ArrayList<UserAccountInfo> userAccountInfos =
                        response.getParcelableArrayList("accountsInfo");
                    // A response without an accountsInfo list counts as a failed load: the first
                    // attempt (type 1) retries with type 3, and a second miss finishes without
                    // opening anything.
                    if (userAccountInfos != null) {
                        // 邮箱账号且邮箱未验证
                        boolean firstEmailUpdate = false;
                        // Only account type "1" is checked for email verification; for any other
                        // type firstEmailUpdate stays false and the security flow starts.
                        if ("1".equals(account.getAccountType())) {
                            firstEmailUpdate = !UserAccountInfo.isEmailVerified(userAccountInfos);
                        }
                        if (firstEmailUpdate) {
                            openAccountCenter();
                        } else {
                            // 账户安全入口
                            startVerifyFlow(response);
                        }
                    } else {
                        if (type == 1) {
                            loadAccountInfo(3);
                        } else {
                            LogX.i(TAG, "source_network error again", true);
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Bundle response) {
                    // Errors follow the same retry rule, but a second failure opens the account
                    // center and finishes at once rather than waiting for its result. Example: the
                    // type 1 call errors, type 3 is tried, and if that also errors the center is
                    // opened.
                    if (type == 3) {
                        LogX.i(TAG, "source_network error", true);
                        openAccountCenter();
                        finish();
                    } else {
                        loadAccountInfo(3);
                    }
                }

                @Override
                public void onProcess(Bundle response) {
                    // Intermediate progress is handed, with this callback, to the shared default
                    // dispatcher.
                    CallbackDefaults.dispatchResult(this, response);
                }
            });
    }

    public final void openAccountCenter() {
        Intent intent = new Intent(this, CenterActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        startActivityForResult(intent, REQUEST_CODE_CENTER_ACTIVITY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void startVerifyFlow(final Bundle userInfoResponse) {
        // The full user-info response is given to the intent factory, which builds the security
        // screen intent from it.
        Intent intent = AccountIntentFactory.getAccountSecurityIntent(userInfoResponse);
        startActivityForResult(intent, ACCOUNT_PROTECT_ACTIVITY_REQUEST_CODE);
    }

    public final void openLoginGuide() {
        // The business package name is sent under two extra keys, alongside two boolean flags, so
        // the login guide receives it either way.
        final String businessPackageName = BaseUtil.getBusinessPackageName(this);
        LogX.i(TAG, "getBusinessPackageName():" + businessPackageName, false);
        Intent loginIntent = new Intent(AccountProtectSettingsSuggestionActivity.this,
            StartUpGuideLoginActivity.class);
        loginIntent.setPackage(HnAccountConstants.HNID_APPID);
        loginIntent.putExtra("push_login_type", true);
        loginIntent.putExtra("KEY_PACKAGE_NAME", businessPackageName);
        loginIntent.putExtra("isFromSettingAdvice", true);
        loginIntent.putExtra("businessPackageName", businessPackageName);
        startActivityForResult(loginIntent, REQUEST_CODE_VERIFY_ENTRY);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode,
            true);
        super.onActivityResult(requestCode, resultCode, data);
        // Every child result, whatever its request code, is copied back as this activity's result
        // code with no data, and the activity closes, so it never stays visible after a child
        // screen returns.
        setResult(resultCode, null);
        finish();
    }
}
