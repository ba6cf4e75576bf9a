/*
 * Shows the ways a user can receive a sign-in verification code, using account and login data read
 * from the launching intent, and passes each choice to a WelmeViaBasePresenter. A tap on a list
 * row picks one of five click listeners from the row's type string. Each listener must first pass
 * a per-user rate limiter, then asks the presenter to send or refresh codes, sometimes after a
 * behavior check. Results come back through handleResult, which turns server error codes into
 * dialogs, a re-login through Login, or risk handling. Layout, view binding and intent parsing run
 * again on each configuration change through one ConfigChangeListener, and the back key returns
 * the current list to the caller.
 */
package com.hihonor.hnid20.welmevia.seccode;

import android.app.Activity;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.HostCacheManager;
import com.ixdario.fido.asmapi.WelmeViaBasePresenter;
import com.ixdario.fido.asmapi.WelmeViaPresenter;
import com.ixdario.fido.asmapi.RequestRateLimiter;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.VerifyCodeView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.datatype.selfservice.FaqData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.welmevia.Login;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the VerifyCodeView for the presenter: the presenter calls showSentInfo, showVerifyState,
 * showRetry and handleResult on it, and it calls the presenter's send and refresh methods in
 * return.
 */
@NBSInstrumented
public class WelmeViaActivity extends Base20Activity implements VerifyCodeView {
    private static final String TAG = "WelmeViaActivity";

    public int siteId;

    /**
     * Stays empty unless init finds a UserLoginData extra. It is read when the presenter's
     * GetAuthCode is built and when complaint and FAQ screens are started.
     */
    public String siteDomain = "";

    public boolean isFromChooseAccount = false;

    public String userName;

    public String userId;

    /**
     * Read from the intent. When true, init takes the first entry of type "-2" out of sentInfoList
     * before the list is shown.
     */
    public boolean needRemoveResendDevice;

    public SentInfo resendSentInfo;

    /**
     * The per-user cache returned by HostCacheManager for userId. handleErrorCode gets the same
     * object from getOrCreateHostCache(userId) and stamps times on it, so the click checks and the
     * server throttle replies share one state. It is assigned only at the end of onCreate.
     */
    public RequestRateLimiter attemptLimiter;

    public String accountType;

    /**
     * Parsed from a string extra by SentInfoParser. init may shrink it in place before the
     * presenter receives it through setup.
     */
    public ArrayList<SentInfo> sentInfoList;

    public UserLoginData userLoginData;

    public UserThirdLoginData userThirdLoginData;

    public UserQrLoginData userQrLoginData;

    public SentInfo currentSentInfo;

    /**
     * Required: onCreate finishes the activity when this is null after init. handleResult calls
     * dispatch on it when a request fails with error 4099.
     */
    public Login login;

    public HwTextView howToHandleView;

    public HwTextView noReceiveCodeView;

    public HwTextView appealChangeView;

    public HwTextView cannotReceiveCodeView;

    public AlertDialog alertDialog;

    public BehaviorVerifyManager behaviorHelper;

    public HwRecyclerView sendListView;

    /**
     * Rebuilt by every initView call, so after a configuration change it holds the new
     * RecyclerView's adapter.
     */
    public LoginVerifyAdapter adapter;

    public WelmeViaBasePresenter presenter = null;

    /**
     * An int extra that defaults to 0 and is passed unchanged to presenter.setup.
     */
    public int startActivityWay = 0;

    /**
     * Used for rows of type "-1" or "-2". It checks the network before the rate limiter, so an
     * offline tap is not counted as an attempt under operation 1001.
     */
    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (!BaseUtil.networkIsAvaiable(getApplicationContext())) {
                // A null builder means no dialog is shown at all. Otherwise the shown dialog is
                // registered with the base activity through addManagedDialog.
                AlertDialog.Builder headsUp = DialogHelper2.createNoNetworkDialog(
                        WelmeViaActivity.this,
                        getString(R.string.CS_network_connect_error),
                        false);
                if (null != headsUp) {
                    addManagedDialog(DialogHelper2.showDialogSafely(headsUp));
                }
            } else if (isVerifyThrottled(attemptLimiter, 1001)) {
                showDialog(getString(R.string.hnid_string_verifycode_error_too_much_title),
                        getString(R.string.hnid_string_verifycode_error_too_much));
            } else {
                // The progress dialog opens after the request has started. handleResult or
                // handleErrorCode later closes it.
                presenter.refreshSentInfos();
                showProgressDialog();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Used for rows of type "6". It runs the behavior check before any code is sent, and a pass
     * leads to resendCode(true).
     */
    public View.OnClickListener verifyByPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (isVerifyThrottled(attemptLimiter, 1002)) {
                showDialog(getString(R.string.hnid_string_verifycode_error_too_much_title),
                        getString(R.string.hnid_string_verifycode_error_too_much));
            } else {
                openVerifyDialog(true);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Used for rows of type "2". It runs the same behavior check with isPhone false, so a pass
     * calls presenter.sendCodeToPhone.
     */
    public View.OnClickListener verifyByEmailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (isVerifyThrottled(attemptLimiter, 1004)) {
                showDialog(getString(R.string.hnid_string_verifycode_error_too_much_title),
                        getString(R.string.hnid_string_verifycode_error_too_much));
            } else {
                openVerifyDialog(false);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Used for rows of type "5", counted under operation 1003.
     */
    public View.OnClickListener sendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (isVerifyThrottled(attemptLimiter, 1003)) {
                showDialog(getString(R.string.hnid_string_verifycode_error_too_much_title),
                        getString(R.string.hnid_string_verifycode_error_too_much));
            } else {
                presenter.sendCodeToSecEmail();
                showProgressDialog();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Used for rows of type "1", counted under operation 1005. Each listener uses its own
     * operation number, so limits are tracked per kind of request.
     */
    public View.OnClickListener verifyCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (isVerifyThrottled(attemptLimiter, 1005)) {
                showDialog(getString(R.string.hnid_string_verifycode_error_too_much_title),
                        getString(R.string.hnid_string_verifycode_error_too_much));
            } else {
                presenter.sendCodeToEmail();
                showProgressDialog();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Holds the intent extra keys that init reads. CHOOSE_ACCOUNT is also written into result
     * bundles by handleResult.
     */
    private static class ActivityIntentContent {
        private static final String USER_NAME = "userName";

        private static final String ACCOUNT_TPYE = "accountType";

        private static final String SITE_ID = "siteId";

        private static final String USER_ID = "userId";

        private static final String ALL_SENT_LIST = "allsentlist";

        private static final String CURRENT_SEND_INFO = "current_sentinfo";

        private static final String USER_LOGIN_DATA = "userlogindata";

        private static final String USER_THIRDLOGIN_DATA = "userthirdlogindata";

        private static final String USER_QR_LOGIN_DATA = "userqrlogindata";

        private static final String LOGIN_TYPE = "login_type_flag";

        private static final String START_WAY = "startactivitywayvalue";

        private static final String CHOOSE_ACCOUNT = "isFromChooseAccount";
    }

    /**
     * Sets the appeal sentence with two format arguments. Only emailUn without phoneUn selects the
     * email link text. Every other combination, including both false, uses the phone link text.
     * Nothing happens when the view is null.
     */
    public final void setAppealText(HwTextView appealText, boolean phoneUn, boolean emailUn) {
        if (appealText == null) {
            return;
        }
        String appealMsg;
        if (phoneUn) {
            appealMsg = getString(R.string.hnid_identity_appeal_msg,
                    getString(R.string.hnid_identity_phone_unavailable_link),
                    getString(R.string.hnid_identity_account_appeal));
        } else if (emailUn) {
            appealMsg = getString(R.string.hnid_identity_appeal_msg,
                    getString(R.string.hnid_identity_email_unavailable_link),
                    getString(R.string.hnid_identity_account_appeal));
        } else {
            appealMsg = getString(R.string.hnid_identity_appeal_msg,
                    getString(R.string.hnid_identity_phone_unavailable_link),
                    getString(R.string.hnid_identity_account_appeal));
        }
        appealText.setText(appealMsg);
        // The link has to be attached after setText, because the clickable span is placed on the
        // appeal phrase inside the text that was just set.
        setupAppealLink(appealText);
    }

    /**
     * Makes the account-appeal phrase inside the view clickable. A click starts the complaint flow
     * with request code 2002 and a bundle holding the account fields, the site domain and the
     * token type.
     */
    public final void setupAppealLink(HwTextView appealView) {
        DialogHelper2.setClickableSpan(appealView,
                getString(R.string.hnid_identity_account_appeal),
                new ClickSpan(WelmeViaActivity.this) {
                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget);
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", userName);
                        bundle.putInt("siteId", siteId);
                        bundle.putString("accountType", accountType);
                        bundle.putString("siteDomain", siteDomain);
                        bundle.putString("requestTokenType", mRequestTokenType);
                        // The same token type value is stored under both keys, requestTokenType
                        // and callingpackage.
                        bundle.putString("callingpackage", mRequestTokenType);
                        String channelId;
                        // The channel id is a fixed constant when isFromOOBE is true. Otherwise it
                        // is looked up from the app channel for the auth token type.
                        if (DataAnalyseUtil.isFromOOBE()) {
                            channelId = "8000000";
                        } else {
                            channelId = AppInfoUtil.getAppChannel(WelmeViaActivity.this,
                                    HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                        }
                        VerifyCodeUtil.startComplain(WelmeViaActivity.this,
                                ApplyChangeAccountCodeData.create(
                                        WelmeViaActivity.this, channelId, siteId, ""),
                                isFromChooseAccount,
                                2002, bundle);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                },
                false);
    }

    /**
     * Click handler for the appeal-change view. It starts the same complaint flow as
     * setupAppealLink, but its bundle has no site domain and no token type.
     */
    @NBSInstrumented
    public class AccountChangeListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Bundle bundle = new Bundle();
            bundle.putString("userName", userName);
            bundle.putString("accountType", accountType);
            bundle.putInt("siteId", siteId);
            String channelId;
            if (DataAnalyseUtil.isFromOOBE()) {
                channelId = "8000000";
            } else {
                channelId = AppInfoUtil.getAppChannel(WelmeViaActivity.this,
                        HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            }
            VerifyCodeUtil.startComplain(WelmeViaActivity.this,
                    ApplyChangeAccountCodeData.create(
                            WelmeViaActivity.this, channelId, siteId, ""),
                    isFromChooseAccount,
                    2002, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The presenter reports which contact methods are unusable, and this only rewrites the
     * cannot-receive text to match.
     */
    @Override
    public void showVerifyState(boolean phoneUn, boolean emailUn) {
        setAppealText(cannotReceiveCodeView, phoneUn, emailUn);
    }

    @Override
    public void showSentInfo(List<SentInfo> sentInfos) {
        adapter.updateData(sentInfos);
    }

    /**
     * Also runs on back press. An empty or null presenter list cancels the screen. Otherwise the
     * first entry is cached as the chosen one, and the whole list goes back under "succsentlist"
     * with RESULT_OK.
     */
    @Override
    public void showRetry() {
        Intent intent = new Intent();
        if (presenter.getSentInfos() == null || presenter.getSentInfos().isEmpty()) {
            exit(RESULT_CANCELED, null);
        } else {
            HnIDMemCache.getInstance(getApplicationContext())
                    .saveChooseSentInfo(presenter.getSentInfos().get(0));
            intent.putParcelableArrayListExtra("succsentlist", presenter.getSentInfos());
            exit(RESULT_OK, intent);
        }
    }

    /**
     * Runs behavior verification for operation 31 on this site before sending a code. Only
     * onVerifySuccess sends the code. A cancel is just logged, and onClose does nothing.
     */
    public final void openVerifyDialog(final boolean isPhone) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 31);
        bundle.putInt("siteIdNotLoginIn", siteId);
        behaviorHelper.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifySuccess() {
                resendCode(isPhone);
            }

            @Override
            public void onVerifyCancel() {
                LogX.i(TAG, "behavior verify cancelled", true);
            }

            @Override
            public void onVerifyFail(Bundle bundle) {
                showRequestFailedDialog(bundle);
            }

            @Override
            public void onClose(String tradeId) {
            }
        });
    }

    /**
     * Returns true without recording anything while the operation is in cooldown. Otherwise it
     * records this request first and then asks whether the count is over the limit. When it is,
     * the current time is stamped through recordLastTime and true is returned, so the triggering
     * click is itself refused.
     */
    public final boolean isVerifyThrottled(RequestRateLimiter limiter, int operation) {
        long currentTime = System.currentTimeMillis();
        if (limiter.isInCooldown(operation, currentTime)) {
            return true;
        }
        limiter.recordRequest(operation, currentTime);
        if (limiter.isRateLimited(operation)) {
            limiter.recordLastTime(operation, currentTime);
            return true;
        }

        return false;
    }

    /**
     * isPhone true calls sendCodeToSecPhone and false calls sendCodeToPhone. In both cases the
     * progress dialog stays up until a result arrives.
     */
    public final void resendCode(boolean isPhone) {
        if (isPhone) {
            presenter.sendCodeToSecPhone();
        } else {
            presenter.sendCodeToPhone();
        }
        showProgressDialog();
    }

    /**
     * A null result is reported as error -1, which falls through to the generic "unable to get
     * data" tip.
     */
    @Override
    public void handleResult(Bundle result, int requestId) {
        if (result == null) {
            dismissProgressDialog();
            handleErrorCode(-1, requestId);
        } else {
            boolean isRequestSucess = result.getBoolean("isRequestSuccess", false);
            ErrorStatus error = result.getParcelable("requestError");
            // The choose-account flag is added here so that showRequestFailedDialog receives it
            // with the rest of the result.
            result.putBoolean(ActivityIntentContent.CHOOSE_ACCOUNT, isFromChooseAccount);
            // Without an error object the result counts as finished, whether or not the request
            // succeeded. Only the progress dialog is closed.
            if (error == null) {
                dismissProgressDialog();
                return;
            }
            int errorCode = error.getErrorCode();
            if (!isRequestSucess) {
                LogX.i(TAG, "error code = " + errorCode, true);
                // For 4099 the progress dialog is left open while Login dispatches again. Login
                // received this presenter as its auth handler in onCreate.
                if (4099 == errorCode) {
                    login.dispatch();
                } else {
                    dismissProgressDialog();
                    showRequestFailedDialog(result);
                }
            } else {
                LogX.i(TAG, "isRequestSuccess:" + isRequestSucess, true);
                // A request that succeeded but still carries an error object is handled by error
                // code, with requestId as the key for any cooldown.
                handleErrorCode(errorCode, requestId);
                dismissProgressDialog();
            }
        }
    }

    /**
     * Maps server codes to UI. Only the three throttle codes set a title. For example, 70001105
     * stamps the current time under requestId in the user's host cache and opens the titled
     * dialog, which closes the screen. Codes not listed, and -1, show the untitled "unable to get
     * data" tip.
     */
    public final void handleErrorCode(int result, int requestId) {
        int titleResId = 0;
        int resId = R.string.CS_ERR_for_unable_get_data;
        if (70001104 == result || 70001105 == result
                || 70001102 == result) {
            resId = R.string.hnid_string_verifycode_error_too_much;
            titleResId = R.string.hnid_string_verifycode_error_too_much_title;
            HostCacheManager.getInstance().getOrCreateHostCache(userId)
                    .recordLastTime(requestId, System.currentTimeMillis());
        } else if (70008800 == result || 70002083 == result
                || 70008802 == result || 70002080 == result) {
            // These four codes and 70002082 and 70008806 return early, so the shared dialog step
            // below never runs for them.
            showRefuseChangeDlg();
            return;
        } else if (70002082 == result) {
            RiskHelper.handleLimitedChange(this);
            return;
        } else if (70008806 == result) {
            showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
            return;
        }
        // A title means the throttle case, which goes through showDialog and finishes the
        // activity. Otherwise a plain tips dialog is shown with title id 0 and the screen stays
        // open.
        if (titleResId > 0) {
            showDialog(getString(titleResId), getString(resId));
        } else {
            alertDialog = DialogHelper2.createTipsDialog(this, resId, titleResId).create();
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
        }
    }

    /**
     * Keeps the dialog in alertDialog so onDestroy can close it. Its single button dismisses the
     * dialog and then finishes the activity.
     */
    public final void showDialog(String title, String msg) {
        alertDialog = DialogHelper2.createMessageButtonDialog(
                WelmeViaActivity.this, msg, title, getString(R.string.CS_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                }).create();
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The behavior helper is created and bound before super.onCreate, and released in
        // onDestroy.
        behaviorHelper = new BehaviorVerifyManager();
        behaviorHelper.init(this);
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            LogX.i(TAG, "intent == null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Runs once right away and again on every configuration change. The layout is set before
        // initView looks up views, and initView runs before init because init hides views that
        // initView binds. On the first run presenter is still null, so its setup is skipped there.
        ConfigChangeListener configChangeListener = new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                setContentView(R.layout.cloudsetting_layout_loginsec_activity);
                if (ColumnLayoutUtil.canUseColumnLayout(WelmeViaActivity.this,
                        DataAnalyseUtil.isFromOOBE()) || DataAnalyseUtil.isFromOTA()) {
                    LogX.i(TAG, "initContentView ---- OOBE & OTA", true);
                    ColumnLayoutUtil.layoutColumnsDefault(WelmeViaActivity.this,
                            findViewById(R.id.hcll_cannot_receive),
                            findViewById(R.id.hcll_tip),
                            findViewById(R.id.hcll_list));
                } else {
                    ColumnLayoutUtil.layoutColumnsCenteredDefault(WelmeViaActivity.this,
                            findViewById(R.id.hcll_cannot_receive),
                            findViewById(R.id.hcll_tip),
                            findViewById(R.id.hcll_list));
                }
                initView();
                init();
                if (presenter != null) {
                    presenter.setup(accountType, sentInfoList, userLoginData, userThirdLoginData,
                            userQrLoginData, startActivityWay);
                }
            }
        };
        setOnConfigurationChangeCallback(configChangeListener);
        // 执行回调
        configChangeListener.doConfigurationChange(WelmeViaActivity.this);
        // Built after the first callback, because GetAuthCode takes userName, siteId and
        // siteDomain that init has just read from the intent.
        presenter = new WelmeViaPresenter(this, this,
                new GetAuthCode(userName, siteId, "6", userName, siteDomain),
                isFromChooseAccount, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.setup(accountType, sentInfoList, userLoginData, userThirdLoginData,
                userQrLoginData, startActivityWay);
        // Stored as basePresenter for the base activity.
        basePresenter = presenter;
        if (login == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        login.setAuthHandler(presenter);
        // The limiter is fetched last. A click arriving before this point would reach
        // isVerifyThrottled with a null limiter.
        attemptLimiter = HostCacheManager.getInstance().getOrCreateHostCache(userId);
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initView() {
        LogX.i(TAG, "init view.", true);
        howToHandleView = findViewById(R.id.how_to_handle);
        noReceiveCodeView = findViewById(R.id.no_receive_authcode);
        appealChangeView = findViewById(R.id.appeal_change);
        cannotReceiveCodeView = findViewById(R.id.cannot_receive_code);
        sendListView = findViewById(R.id.rc_send_list);
        // A vertical LinearLayoutManager. initView can run more than once, and each run replaces
        // the layout manager and the adapter.
        sendListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        adapter = new LoginVerifyAdapter(this, sentInfoList);
        sendListView.setAdapter(adapter);
        adapter.setItemClickListener(new LoginVerifyAdapter.OnAuthTypeClickListener() {
            @Override
            public void onAuthTypeClick(@NonNull View view, String type) {
                // The row type string selects the listener. The view keeps it, and performClick
                // runs it at once. An unknown type assigns nothing, but performClick still fires
                // whatever listener the view already had.
                if ("-2".equals(type) || "-1".equals(type)) {
                    view.setOnClickListener(retryListener);
                } else if ("6".equals(type)) {
                    view.setOnClickListener(verifyByPhoneListener);
                } else if ("2".equals(type)) {
                    view.setOnClickListener(verifyByEmailListener);
                } else if ("5".equals(type)) {
                    view.setOnClickListener(sendCodeListener);
                } else if ("1".equals(type)) {
                    view.setOnClickListener(verifyCodeListener);
                }
                view.performClick();
            }
        });
        howToHandleView.setText(
                getString(R.string.hnid_how_to_get_auth_code, getString(R.string.hnid_how_to_do)));
        appealChangeView.setOnClickListener(new AccountChangeListener());
        // The appeal view gets its click handler but starts hidden. Nothing here makes it visible.
        appealChangeView.setVisibility(View.GONE);
        DialogHelper2.setClickableSpan(
                howToHandleView,
                getString(R.string.hnid_how_to_do),
                new ClickSpan(WelmeViaActivity.this) {
                    @Override
                    public void onClick(View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget);
                        Bundle bundle = new Bundle();
                        bundle.putString("siteDomain", siteDomain);
                        // Starts the FAQ flow with request code 70001. Its bundle carries only the
                        // site domain.
                        VerifyCodeUtil.startComplain(
                                WelmeViaActivity.this,
                                new FaqData(
                                        WelmeViaActivity.this,
                                        String.valueOf(7000000),
                                        siteId, 3),
                                isFromChooseAccount, 70001, bundle);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                },
                false);
    }

    /**
     * Reads every extra into fields. Any exception is caught and logged by class name only, so
     * fields read before the failure keep their new values and the rest keep their old ones.
     */
    public final void init() {
        LogX.i(TAG, "init start.", true);
        Intent intent = getIntent();
        try {
            userId = intent.getStringExtra(ActivityIntentContent.USER_ID);
            userName = intent.getStringExtra(ActivityIntentContent.USER_NAME);
            siteId = intent.getIntExtra(ActivityIntentContent.SITE_ID, 0);
            accountType = intent.getStringExtra(ActivityIntentContent.ACCOUNT_TPYE);
            userLoginData = intent.getParcelableExtra(ActivityIntentContent.USER_LOGIN_DATA);
            if (userLoginData != null) {
                siteDomain = userLoginData.getSiteDomain();
            }
            userThirdLoginData = intent.getParcelableExtra(ActivityIntentContent.USER_THIRDLOGIN_DATA);
            userQrLoginData = intent.getParcelableExtra(ActivityIntentContent.USER_QR_LOGIN_DATA);
            login = intent.getParcelableExtra(ActivityIntentContent.LOGIN_TYPE);
            // The string extra is parsed into a list here, not read as a parcelable list.
            sentInfoList = SentInfoParser.parseSentInfoList(
                    intent.getStringExtra(ActivityIntentContent.ALL_SENT_LIST));
            startActivityWay = intent.getIntExtra(ActivityIntentContent.START_WAY, 0);
            isFromChooseAccount = intent.getBooleanExtra(ActivityIntentContent.CHOOSE_ACCOUNT, false);
            needRemoveResendDevice = intent.getBooleanExtra(
                    "needRemoveResendDevice", false);
            currentSentInfo = intent.getParcelableExtra(ActivityIntentContent.CURRENT_SEND_INFO);
            mRequestTokenType = intent.getStringExtra(
                    "RequestTokenType");
            // Falls back to the callingpackage extra when RequestTokenType is empty or missing.
            if (TextUtils.isEmpty(mRequestTokenType)) {
                mRequestTokenType = intent.getStringExtra("callingpackage");
            }
            if (needRemoveResendDevice) {
                removeResendDevice();
            }
            // Runs only when the list has neither an old device nor a trust-circle device. It
            // switches to the "choose others" title, hides the help texts, and removes the entry
            // that matches currentSentInfo.
            if (!(SentInfo.hasOldDevice(sentInfoList) || SentInfo.hasTrustCircleDevice(sentInfoList))) {
                LogX.i(TAG, "remove Resend authType = "
                        + currentSentInfo.getAuthAccountType(),
                        true);
                getActionBar().setTitle(R.string.hnid_identity_choose_others);
                howToHandleView.setVisibility(View.GONE);
                noReceiveCodeView.setVisibility(View.GONE);
                int i = 0;
                // Finds the first entry whose account name and type both equal those of
                // currentSentInfo. If the loop ends with i equal to size, no entry matched and the
                // list is left as it was.
                for (; i < sentInfoList.size(); i++) {
                    if (sentInfoList.get(i).getAuthAccountName().equals(
                            currentSentInfo.getAuthAccountName())
                            && sentInfoList.get(i).getAuthAccountType().equals(
                            currentSentInfo.getAuthAccountType())) {
                        break;
                    }
                }
                if (i < sentInfoList.size()) {
                    sentInfoList.remove(i);
                }
            }
        } catch (RuntimeException e) {
            LogX.e(TAG, "init " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "init " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Keeps the first entry of type "-2" in resendSentInfo and removes that one object from the
     * list. Null entries are skipped.
     */
    public final void removeResendDevice() {
        LogX.i(TAG, "removeResendToDevice", true);
        for (SentInfo item : sentInfoList) {
            if (item != null && "-2".equals(item.getAuthAccountType())) {
                resendSentInfo = item;
                break;
            }
        }
        if (null != resendSentInfo) {
            sentInfoList.remove(resendSentInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not simply finish. It goes through showRetry, so the caller always gets a result
     * code and possibly the list.
     */
    @Override
    public void onBackPressed() {
        showRetry();
    }

    /**
     * Closes the progress and alert dialogs so none outlive the window, then releases the behavior
     * helper that onCreate initialized.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        behaviorHelper.destroy();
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
        LogX.i(TAG, "onresume", true);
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
