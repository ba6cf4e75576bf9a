/*
 * Shows the other channels for getting a verification code (send again, phone, phone account,
 * email, email account) and lets the user pick one. onCreate builds the views, reads the intent
 * extras into fields, and then hands the trimmed sent-info list and login data to a presenter. The
 * presenter calls back through the view setters to show, hide and title the rows. Each row is
 * dimmed and made unclickable while the user's LoginSession reports its channel locked, and lock
 * times are recorded by handleVerifyError and checkLockStatus. Pressing back returns the
 * presenter's list to the caller.
 */
package com.huawei.hwid20.welmevia.seccode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.SentInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.welmevia.Login;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.usecase.welmevia.UserQrLoginData;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginData;

import app.account.common.utils.theme.AccountDialogs;
import app.account.common.ui.dialog.DialogHelper;
import app.account.common.ui.dialog.AccountDeleter;
import app.account.common.ui.dialog.ButtonStyler;
import app.account.ui.loginsec.seccode.SendAgainClickListener;
import app.account.ui.loginsec.seccode.PhoneClickListener;
import app.account.ui.loginsec.seccode.PhoneAccountClickListener;
import app.account.ui.loginsec.seccode.EmailClickListener;
import app.account.ui.loginsec.seccode.EmailAccountClickListener;
import app.account.ui.loginsec.seccode.HowToHandleClickListener;
import app.account.ui.loginsec.seccode.AccountAppealClickListener;
import app.account.ui.loginsec.seccode.AlertConfirmListener;
import app.account.ui.loginsec.seccode.WelmeViaBasePresenter;
import app.account.ui.loginsec.seccode.WelmeViaView;
import app.account.ui.loginsec.seccode.WelmeViaPresenter;
import app.account.ui.loginsec.seccode.LoginSession;
import app.account.ui.loginsec.seccode.LoginSessionManager;
import app.account.ui.sentinfo.SentInfoParser;
import app.account.ui.ConfigurationChangeCallback;

import java.util.ArrayList;

public class WelmeViaActivity extends Base20Activity implements WelmeViaView {
    /**
     * Looked up by userId at the end of onCreate, after init has set userId. refreshLockState
     * reads it at once, so it must be assigned before that call.
     */
    public LoginSession loginSession;
    public String userId;
    public String accountType;
    /**
     * Read from "startactivitywayvalue" (default 0) and passed unchanged to presenter.initData.
     */
    public int startWayValue = 0;
    /**
     * Stays empty unless a "userlogindata" extra is present. It is passed into GetAuthCode, so it
     * must be set before the presenter is built.
     */
    public String loginUrl = "";
    public String userName;
    public int siteId;
    public boolean fromChooseAccount = false;
    public boolean needRemoveResendDevice; // whether to remove the resend-to-device entry
    /**
     * Parsed from the "allsentlist" string extra. init may remove entries from it before the
     * presenter receives it.
     */
    public ArrayList<SentInfo> sentInfoList;
    /**
     * The first entry with auth account type "-2", set by removeResendToDevice. It stays null when
     * there is no such entry.
     */
    public SentInfo resendSentInfo;
    public LinearLayout phoneLayout;
    public LinearLayout phoneAccountLayout;
    public LinearLayout emailLayout;
    public LinearLayout emailAccountLayout;
    public LinearLayout sendAgainLayout;
    public TextView howToHandleView;
    public TextView noReceiveView;
    public TextView appealView;
    public TextView cannotReceiveView;
    /**
     * Used by init to find and drop the matching entry from sentInfoList when no old or
     * trust-circle device is present.
     */
    public SentInfo currentSentInfo;
    /**
     * Created in onCreate after init and also stored in basePresenter. finishWithSentInfo reads
     * its list when leaving.
     */
    public WelmeViaBasePresenter presenter = null;
    public UserLoginData userLoginData;
    public UserThirdLoginData userThirdLoginData;
    public UserQrLoginData userQrLoginData;
    /**
     * When this extra is missing, onCreate finishes right after creating the presenter. On error
     * 4099, handleRequestResult calls startLogin on it.
     */
    public Login login;
    /**
     * Holds only the most recently created dialog. onDestroy dismisses that one.
     */
    public AlertDialog alertDialog;
    /**
     * Each of these is the inner row with id item_layout inside its matching LinearLayout.
     * Listeners and clickability apply to the row, while alpha applies to the outer layout.
     */
    public RelativeLayout phoneItem;
    public RelativeLayout phoneAccountItem;
    public RelativeLayout emailItem;
    public RelativeLayout emailAccountItem;
    public RelativeLayout sendAgainItem;

    /**
     * These listeners are built with this activity during construction, before onCreate runs.
     * initItemViews attaches them to the rows.
     */
    public View.OnClickListener sendAgainListener = new SendAgainClickListener(this);

    public View.OnClickListener phoneListener = new PhoneClickListener(this);

    public View.OnClickListener phoneAccountListener = new PhoneAccountClickListener(this);

    public View.OnClickListener emailListener = new EmailClickListener(this);

    public View.OnClickListener emailAccountListener = new EmailAccountClickListener(this);

    /**
     * Static forwarders that return a field of, or call a method on, the given activity. They add
     * no logic of their own.
     */
    public static LoginSession getLoginSession(WelmeViaActivity activity) {
        return activity.loginSession;
    }

    public static void adjustPaddingFor(WelmeViaActivity activity) {
        activity.adjustPadding();
    }

    public static WelmeViaBasePresenter getPresenter(WelmeViaActivity activity) {
        return activity.presenter;
    }

    public static String getLoginUrl(WelmeViaActivity activity) {
        return activity.loginUrl;
    }

    public static int getSiteId(WelmeViaActivity activity) {
        return activity.siteId;
    }

    public static boolean isFromChooseAccount(WelmeViaActivity activity) {
        return activity.fromChooseAccount;
    }

    public static String getUserName(WelmeViaActivity activity) {
        return activity.userName;
    }

    public static String getAccountType(WelmeViaActivity activity) {
        return activity.accountType;
    }

    /**
     * Forwards to checkLockStatus, which also records a request time as a side effect, so calling
     * it twice counts twice.
     */
    public static boolean checkLockStatusFor(WelmeViaActivity activity, LoginSession loginSession,
        int sentInfoType) {
        return activity.checkLockStatus(loginSession, sentInfoType);
    }

    public static void showAlertFor(WelmeViaActivity activity, String title, String message) {
        activity.showAlert(title, message);
    }

    /**
     * Config change listener
     */
    private class ConfigChangeListener implements ConfigurationChangeCallback {
        public ConfigChangeListener() {
        }

        /**
         * Ignores its argument and reapplies the padding of the enclosing activity after each
         * configuration change.
         */
        @Override
        public void doConfigurationChange(Activity activity) {
            adjustPadding();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // Without an intent there are no extras to read, so the screen closes before any layout is
        // set.
        if (intent == null) {
            LogX.i("WelmeViaActivity", "intent == null", true);
            finish();
            return;
        }
        // The content view must exist before the callback runs, because adjustPadding looks up
        // android.R.id.content.
        setContentView(R.layout.cloudsetting_layout_loginsec_activity);
        ConfigurationChangeCallback callback = new ConfigChangeListener();
        setOnConfigurationChangeCallback(callback);
        // Called once immediately so the padding matches the starting orientation, not only later
        // changes.
        callback.doConfigurationChange(this);
        // initView must run before init, because init hides howToHandleView and noReceiveView when
        // no old or trust-circle device is present.
        initView();
        init();
        // Built after init so that GetAuthCode receives the userName, siteId and loginUrl read
        // from the extras.
        presenter = new WelmeViaPresenter(this, new GetAuthCode(userName, siteId, "6", userName, loginUrl),
            fromChooseAccount, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.initData(accountType, sentInfoList, userLoginData, userThirdLoginData, userQrLoginData, startWayValue);
        basePresenter = presenter;
        // This check comes after the presenter is created, so a missing login type still creates
        // and stores a presenter before finishing.
        if (login == null) {
            finish();
            return;
        }
        login.setListener(presenter);
        // The session is looked up by userId, so lock state is shared by every screen that asks
        // the manager for the same user.
        loginSession = LoginSessionManager.getInstance().getSession(userId);
        refreshLockState();
        setEMUI10StatusBarColor();
    }

    /**
     * Removes only the first entry of type "-2". Requires sentInfoList to be non-null. A value in
     * resendSentInfo from an earlier call is kept when no entry matches.
     */
    public final void removeResendToDevice() {
        LogX.i("WelmeViaActivity", "removeResendToDevice", true);
        for (SentInfo info : sentInfoList) {
            if (info != null && "-2".equals(info.getAuthAccountType())) {
                resendSentInfo = info;
                break;
            }
        }
        if (resendSentInfo != null) {
            sentInfoList.remove(resendSentInfo);
        }
    }

    /**
     * Requires initView to have assigned the five layouts. Each layout must contain its own
     * item_layout row.
     */
    public final void initItemViews() {
        sendAgainItem = (RelativeLayout) sendAgainLayout.findViewById(R.id.item_layout);
        phoneItem = (RelativeLayout) phoneLayout.findViewById(R.id.item_layout);
        phoneAccountItem = (RelativeLayout) phoneAccountLayout.findViewById(R.id.item_layout);
        emailItem = (RelativeLayout) emailLayout.findViewById(R.id.item_layout);
        emailAccountItem = (RelativeLayout) emailAccountLayout.findViewById(R.id.item_layout);
        sendAgainItem.setOnClickListener(sendAgainListener);
        phoneItem.setOnClickListener(phoneListener);
        phoneAccountItem.setOnClickListener(phoneAccountListener);
        emailItem.setOnClickListener(emailListener);
        emailAccountItem.setOnClickListener(emailAccountListener);
    }

    /**
     * Adds side padding only when ButtonStyler.needsSideMargin returns true, and otherwise leaves
     * the padding untouched. The margin is one twelfth of the screen width, so a width of 1080
     * gives 90 on each side in landscape. Portrait resets the padding to zero.
     */
    public final void adjustPadding() {
        if (!ButtonStyler.needsSideMargin(this)) {
            return;
        }
        View layoutSetting = findViewById(android.R.id.content);
        if (layoutSetting != null) {
            int width = BaseUtil.getScreenWidth(this);
            int marginWidth = width / 12;
            LogX.i("WelmeViaActivity", "marginWidth = " + marginWidth, true);
            if (!BaseUtil.isScreenOriatationPortrait(this)) {
                layoutSetting.setPadding(marginWidth, 0, marginWidth, 0);
            } else {
                layoutSetting.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * A non-empty list saves its first entry to the memory cache as the chosen channel and returns
     * the whole list under "succsentlist" with result -1 (Activity.RESULT_OK). A null or empty
     * list returns RESULT_CANCELED with no data.
     */
    @Override
    public void finishWithSentInfo() {
        Intent reIntent = new Intent();
        if (presenter.getSentInfoList() != null && !presenter.getSentInfoList().isEmpty()) {
            HwIDMemCache.getInstance(getApplicationContext()).saveChooseSentInfo(presenter.getSentInfoList().get(0));
            reIntent.putParcelableArrayListExtra("succsentlist", presenter.getSentInfoList());
            exit(-1, reIntent);
        } else {
            exit(RESULT_CANCELED, null);
        }
    }

    /**
     * Any exception is logged by class name and then ignored. Fields assigned after the failing
     * step keep their previous values, which are null or defaults on first launch.
     */
    public final void init() {
        LogX.i("WelmeViaActivity", "init start.", true);
        Intent intent = getIntent();
        try {
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
            siteId = intent.getIntExtra("siteId", 0);
            accountType = intent.getStringExtra("accountType");
            userLoginData = (UserLoginData) intent.getParcelableExtra("userlogindata");
            if (userLoginData != null) {
                loginUrl = userLoginData.getLoginUrl();
            }
            userThirdLoginData = (UserThirdLoginData) intent.getParcelableExtra("userthirdlogindata");
            userQrLoginData = (UserQrLoginData) intent.getParcelableExtra("userqrlogindata");
            login = (Login) intent.getParcelableExtra("login_type_flag");
            sentInfoList = SentInfoParser
                .parseSentInfoList(intent.getStringExtra("allsentlist"));
            startWayValue = intent.getIntExtra("startactivitywayvalue", 0);
            fromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            needRemoveResendDevice = intent.getBooleanExtra("needRemoveResendDevice", false);
            currentSentInfo = intent.getParcelableExtra("current_sentinfo");
            // The resend entry is removed before the device checks, so those checks see the
            // trimmed list.
            if (needRemoveResendDevice) {
                removeResendToDevice();
            }
            boolean hasOldDevice = SentInfo.hasOldDevice(sentInfoList);
            boolean hasCircleDevice = SentInfo.hasTrustCircleDevice(sentInfoList);
            // When neither an old device nor a trust-circle device is in the list, the title
            // changes, two help texts are hidden, and the entry matching currentSentInfo is
            // removed. This path requires currentSentInfo to be non-null.
            if (!hasOldDevice && !hasCircleDevice) {
                LogX.i("WelmeViaActivity", "remove Resend authType = " + currentSentInfo.getAuthAccountType(), true);
                getActionBar().setTitle(R.string.hwid_identity_choose_others);
                howToHandleView.setVisibility(View.GONE);
                noReceiveView.setVisibility(View.GONE);
                // Finds the first entry with both the same name and the same type. For the list
                // [A, B, C] with current matching B, index ends at 1 and B is removed. With no
                // match, index equals the size and nothing is removed.
                int index = 0;
                for (SentInfo info : sentInfoList) {
                    if (info.getAuthAccountName().equals(currentSentInfo.getAuthAccountName())
                        && info.getAuthAccountType().equals(currentSentInfo.getAuthAccountType())) {
                        break;
                    }
                    index++;
                }
                if (index < sentInfoList.size()) {
                    sentInfoList.remove(index);
                }
            }
        } catch (RuntimeException e) {
            LogX.e("WelmeViaActivity", "init " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("WelmeViaActivity", "init " + e.getClass().getSimpleName(), true);
        }
    }

    public final void initView() {
        LogX.i("WelmeViaActivity", "init view.", true);
        howToHandleView = (TextView) findViewById(R.id.how_to_handle);
        noReceiveView = (TextView) findViewById(R.id.no_receive_authcode);
        appealView = (TextView) findViewById(R.id.appeal_change);
        cannotReceiveView = (TextView) findViewById(R.id.cannot_receive_code);
        sendAgainLayout = (LinearLayout) findViewById(R.id.send_again_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.send_auth_to_phone_layout);
        phoneAccountLayout = (LinearLayout) findViewById(R.id.send_auth_to_phone_account_layout);
        emailLayout = (LinearLayout) findViewById(R.id.send_auth_to_email_layout);
        emailAccountLayout = (LinearLayout) findViewById(R.id.send_auth_to_email_account_layout);
        // The five row arrows are tinted only when AccountDialogs.isEmuiDevice returns true.
        // Otherwise they keep their layout drawable.
        if (AccountDialogs.isEmuiDevice()) {
            ImageView sendAgainArrow = (ImageView) sendAgainLayout.findViewById(R.id.loginsec_item__arrow);
            ImageView phoneArrow = (ImageView) phoneLayout.findViewById(R.id.loginsec_item__arrow);
            ImageView phoneAccountArrow = (ImageView) phoneAccountLayout.findViewById(R.id.loginsec_item__arrow);
            ImageView emailArrow = (ImageView) emailLayout.findViewById(R.id.loginsec_item__arrow);
            ImageView emailAccountArrow = (ImageView) emailAccountLayout.findViewById(R.id.loginsec_item__arrow);
            AccountDialogs.tintArrow(this, sendAgainArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            AccountDialogs.tintArrow(this, phoneArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            AccountDialogs.tintArrow(this, phoneAccountArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            AccountDialogs.tintArrow(this, emailArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            AccountDialogs.tintArrow(this, emailAccountArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
        }
        String howTo = getString(R.string.hwid_how_to_do);
        // The short "how to" phrase is inserted into the longer sentence, and setLinkText below
        // turns that same phrase into the clickable part.
        String howToText = getString(R.string.hwid_how_to_get_auth_code, howTo);
        howToHandleView.setText(howToText);
        appealView.setOnClickListener(new AppealClickListener());
        // The listener is attached but the view is hidden here. Nothing in this class makes it
        // visible again.
        appealView.setVisibility(View.GONE);
        DialogHelper.setLinkText(howToHandleView, howTo, new HowToHandleClickListener(this, this), false);
        initItemViews();
    }

    /**
     * Shows a single-button dialog and replaces the alertDialog reference with the new one.
     */
    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = DialogHelper
            .createDialogBuilder(this, message, title, getString(R.string.CS_know), new AlertConfirmListener(this));
        alertDialog = builder.create();
        DialogHelper.styleDialog(alertDialog);
        alertDialog.show();
    }

    @Override
    public void setPhoneAccountTitle(String maskPhoneAccount) {
        // All four title setters fill the same hwid_send_auth_to template with the masked value
        // given by the presenter.
        TextView titleView = (TextView) phoneAccountLayout.findViewById(R.id.loginsec_item_title);
        titleView.setText(getString(R.string.hwid_send_auth_to, maskPhoneAccount));
    }

    @Override
    public void setPhoneTitle(String maskPhone) {
        TextView titleView = (TextView) phoneLayout.findViewById(R.id.loginsec_item_title);
        titleView
            .setText(getString(R.string.hwid_send_auth_to, maskPhone));
    }

    @Override
    public void setPhoneLayoutVisible(boolean visible) {
        phoneLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not use the default finish. It returns the presenter's current sent-info list, or
     * cancels when that list is empty.
     */
    @Override
    public void onBackPressed() {
        finishWithSentInfo();
    }

    @Override
    public void handleRequestResult(Bundle bundle, int checkType) {
        // A null bundle or a checkType of 0 is handled as a generic failure. handleVerifyError
        // with -1 falls through to the untitled "unable to get data" dialog.
        if (bundle == null || checkType == 0) {
            dismissProgressDialog();
            handleVerifyError(-1, checkType);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        // The flag is added to the bundle, which is later passed to showRequestFailedDialog.
        bundle.putBoolean("isFromChooseAccount", fromChooseAccount);
        // Without an error status, only the progress dialog is dismissed and no message is shown.
        if (errorStatus == null) {
            dismissProgressDialog();
            return;
        }
        int errorCode = errorStatus.getErrorCode();
        // Even a successful request goes through handleVerifyError with the returned code, which
        // shows either the lock alert or the generic dialog.
        if (isRequestSuccess) {
            LogX.i("WelmeViaActivity", "isRequestSuccess:" + isRequestSuccess, true);
            handleVerifyError(errorCode, checkType);
            dismissProgressDialog();
        } else {
            LogX.i("WelmeViaActivity", "error code = " + errorCode, true);
            // Error 4099 restarts login and leaves the progress dialog showing. Every other
            // failure closes it and shows the request-failed dialog.
            if (4099 == errorCode) {
                login.startLogin();
            } else {
                dismissProgressDialog();
                showRequestFailedDialog(bundle);
            }
        }
    }

    @Override
    public void setEmailTitle(String maskEmail) {
        TextView titleView = (TextView) emailLayout.findViewById(R.id.loginsec_item_title);
        titleView.setText(getString(R.string.hwid_send_auth_to, maskEmail));
    }

    @Override
    public void setEmailAccountTitle(String acountName) {
        TextView titleView = (TextView) emailAccountLayout.findViewById(R.id.loginsec_item_title);
        titleView.setText(getString(R.string.hwid_send_auth_to, acountName));
    }

    @Override
    public void setPhoneAccountVisible(boolean visible) {
        phoneAccountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmailAccountVisible(boolean visible) {
        emailAccountLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmailVisible(boolean visible) {
        emailLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendAgainVisible(boolean visible) {
        sendAgainLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAppealMessage(boolean hasPhone, boolean hasEmai) {
        setAppealText(cannotReceiveView, hasPhone, hasEmai);
    }

    /**
     * Dismissing open dialogs here keeps them from outliving the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogX.i("WelmeViaActivity", "onresume", true);
    }

    /**
     * Codes 70001104, 70001105 and 70001102 lock the channel given by checkType from now on,
     * refresh the row states and show a titled alert. Any other code sets titleId to 0 and shows a
     * message-only dialog. The session is fetched again from the manager by userId instead of
     * using the field.
     */
    public final void handleVerifyError(int errorCode, int checkType) {
        int messageId;
        int titleId = R.string.hwid_string_verifycode_error_too_much_title;
        if (70001104 == errorCode
            || 70001105 == errorCode
            || 70001102 == errorCode) {
            messageId = R.string.hwid_string_verifycode_error_too_much;
            LoginSessionManager.getInstance().getSession(userId)
                .setLockTime(checkType, System.currentTimeMillis());
            refreshLockState();
        } else {
            messageId = R.string.CS_ERR_for_unable_get_data;
            titleId = 0;
        }
        if (titleId > 0) {
            showAlert(getString(titleId), getString(messageId));
        } else {
            alertDialog = DialogHelper.createMessageDialogBuilder(this, messageId, titleId).create();
            DialogHelper.styleDialog(alertDialog);
            alertDialog.show();
        }
    }

    /**
     * Returns true at once when the channel is already locked. Otherwise it records this request
     * time, and if that pushes the session over its request limit, it locks the channel from the
     * current time and returns true. Every call that is not already locked counts as one request.
     */
    public final boolean checkLockStatus(LoginSession loginSession, int sentInfoType) {
        long currentTime = System.currentTimeMillis();
        if (loginSession.isLocked(sentInfoType, currentTime)) {
            return true;
        }
        loginSession.addRequestTime(sentInfoType, currentTime);
        boolean passwordErrorLockStatus = loginSession.isRequestLimited(sentInfoType);
        if (passwordErrorLockStatus) {
            loginSession.setLockTime(sentInfoType, currentTime);
        }
        return passwordErrorLockStatus;
    }

    /**
     * Channel codes map to rows as follows: 1001 is send again, 1003 is email, 1002 is phone, 1004
     * is phone account and 1005 is email account. Requires loginSession and all five item rows to
     * be set.
     */
    public final void refreshLockState() {
        long currentTime = System.currentTimeMillis();

        setSendAgainEnabled(!loginSession.isLocked(1001, currentTime));

        setEmailEnabled(!loginSession.isLocked(1003, currentTime));

        setPhoneEnabled(!loginSession.isLocked(1002, currentTime));

        setPhoneAccountEnabled(!loginSession.isLocked(1004, currentTime));

        setEmailAccountEnabled(!loginSession.isLocked(1005, currentTime));
    }

    /**
     * Each enable setter dims the outer layout to alpha 0.2 when disabled and toggles clickability
     * on the inner row that holds the listener.
     */
    public void setEmailAccountEnabled(boolean enabled) {
        emailAccountLayout.setAlpha(enabled ? 1.0f : 0.2f);
        emailAccountItem.setClickable(enabled);
    }

    public void setPhoneAccountEnabled(boolean enabled) {
        phoneAccountLayout.setAlpha(enabled ? 1.0f : 0.2f);
        phoneAccountItem.setClickable(enabled);
    }

    public void setSendAgainEnabled(boolean enabled) {
        sendAgainLayout.setAlpha(enabled ? 1.0f : 0.2f);
        sendAgainItem.setClickable(enabled);
    }

    public void setPhoneEnabled(boolean enabled) {
        phoneLayout.setAlpha(enabled ? 1.0f : 0.2f);
        phoneItem.setClickable(enabled);
    }

    public void setEmailEnabled(boolean enabled) {
        emailLayout.setAlpha(enabled ? 1.0f : 0.2f);
        emailItem.setClickable(enabled);
    }

    /**
     * The phone link text takes priority over email. When neither is available, the phone text is
     * used as well. A null view is ignored. The appeal phrase is then made clickable by
     * setupAppeal.
     */
    public final void setAppealText(TextView tv, boolean hasPhone, boolean hasEmail) {
        if (tv == null) {
            return;
        }
        if (hasPhone) {
            tv.setText(getString(R.string.hwid_identity_appeal_msg, new String[] {
                getString(R.string.hwid_identity_phone_unavailable_link),
                getString(R.string.hwid_identity_account_appeal)
            }));
        } else if (hasEmail) {
            tv.setText(getString(R.string.hwid_identity_appeal_msg, new String[] {
                getString(R.string.hwid_identity_email_unavailable_link),
                getString(R.string.hwid_identity_account_appeal)
            }));
        } else {
            tv.setText(getString(R.string.hwid_identity_appeal_msg, new String[] {
                getString(R.string.hwid_identity_phone_unavailable_link),
                getString(R.string.hwid_identity_account_appeal)
            }));
        }
        setupAppeal(tv);
    }

    public final void setupAppeal(TextView appealTextView) {
        DialogHelper.setLinkText(appealTextView, getString(R.string.hwid_identity_account_appeal),
            new AccountAppealClickListener(this, this), false);
    }

    /**
     * Sends the user name, account type and site id to the account change flow with request code
     * 2002. When DataAnalyseUtil.isFromOOBE returns true, the channel is fixed to "8000000".
     * Otherwise it is read from the app channel for the auth token type.
     */
    private class AppealClickListener implements View.OnClickListener {
        public AppealClickListener() {}

        @Override
        public void onClick(View view) {
            Bundle extras = new Bundle();
            extras.putString("userName", userName);
            extras.putString("accountType", accountType);
            extras.putInt("siteId", siteId);
            String channelNo;
            if (DataAnalyseUtil.isFromOOBE()) {
                channelNo = "8000000";
            } else {
                channelNo = AppInfoUtil
                    .getAppChannel(WelmeViaActivity.this, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            }

            AccountDeleter.startForResult(WelmeViaActivity.this,
                ApplyChangeAccountCodeData.newInstance(WelmeViaActivity.this, channelNo,
                    siteId, ""),
                fromChooseAccount,
                2002, extras);
        }
    }
}
