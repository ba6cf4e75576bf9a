/*
 * Asks the user to let a calling app have remote access and records the answer on the server.
 * onCreate reads the caller's package from the intent extras and shows the authorize dialog.
 * Continue posts message 0 through MessageHandler, which calls back into requestAuthorization.
 * That method builds an AppAgree from the service country code, the caller's package and its
 * label, and queues an UpdateUserAppAgreeRequest. AuthorizeCallback finishes with RESULT_OK on
 * success, or shows an error dialog when a failure carries no bundle. Decline, Back and the error
 * dialog's OK finish with RESULT_CANCELED, and onDestroy dismisses whichever dialogs were created.
 */
package com.hihonor.hnid.cloudsettings.ui.servicecountry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.UpdateUserAppAgreeRequest;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.AppAgree;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class RemoteAccessAuthorizeActivity extends BaseActivity {
    private static final String TAG = "RemoteAccessAuthorizeActivity";
    private static final int FIRST_STEP = 0;
    /**
     * Stays "" when the intent has no extras or lacks the key; it is used both as the AppAgree
     * package and for the label lookup.
     */
    public String callingPackage = "";
    public CustomAlertDialog authDialog;
    public Bundle extras = null;
    public AlertDialog errorDialog;
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new MessageHandler(this, Looper.getMainLooper());

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate  RemoteAccessAuthorizeActivity", true);
        // The window feature and theme flags are set before super.onCreate, because window
        // features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // If reading the extras throws, the activity cancels and finishes without showing the
            // dialog, and the create-end hook still runs before the return.
            try {
                extras = intent.getExtras();
                if (extras != null) {
                    SafeBundle safeBundle = new SafeBundle(extras);
                    callingPackage = safeBundle.getString("extraCallingPackage", "");
                }
            } catch (RuntimeException e) {
                LogX.i(TAG, "intent error", true);
                setResult(RESULT_CANCELED);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            } catch (Exception e) {
                LogX.i(TAG, "intent error", true);
                setResult(RESULT_CANCELED);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }
        setMAGIC10StatusBarColor();
        // Also reached when the intent is null, in which case callingPackage stays "".
        showAuthorizeDialog();
        NBSAppInstrumentation.activityCreateEndIns();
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with Back always reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    public final void dismissDialog(final AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dismissals tolerate null, since errorDialog exists only after a failure with no
        // bundle.
        dismissDialog(authDialog);
        dismissDialog(errorDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the package's label text, or null when there is no PackageManager or the package
     * cannot be looked up; requestAuthorization passes that null straight into AppAgree.
     */
    public final String getAppLabel(Context context, String packageName) {
        LogX.i(TAG, "getAppName", true);
        String appNameValue = null;
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return appNameValue;
        }
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence appName = pm.getApplicationLabel(appInfo);
            appNameValue = appName.toString();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogX.e(TAG, "pm.getApplicationInfo err", true);
        } catch (Exception e) {
            LogX.e(TAG, "pm.getApplicationInfo err", true);
        }
        LogX.i(TAG, "OUT", true);
        return appNameValue;
    }

    /**
     * Builds "siteId-iso" with iso lower-cased. For example, site 5 with "CN" gives "5-cn"; no
     * cached account gives "1-all"; an account with an empty country code gives "<site>-all".
     */
    public final String getServiceCountryCode() {
        String isoCountryCode = "";
        int siteId;
        HnAccount account = HnIDMemCache.getInstance(RemoteAccessAuthorizeActivity.this).getHnAccount();
        if (account != null) {
            isoCountryCode = account.getIsoCountryCode();
            siteId = account.getSiteIdByAccount();
        } else {
            siteId = 1;
        }
        if (TextUtils.isEmpty(isoCountryCode)) {
            isoCountryCode = "all";
        }
        String iso = !TextUtils.isEmpty(isoCountryCode) ? isoCountryCode : "all";

        return siteId + "-" + iso.toLowerCase(Locale.ROOT);
    }

    public final void sendHandlerMessage(int model) {
        // obtainMessage takes a pooled Message with what set to model; the handler acts only on 0.
        Message message = messageHandler.obtainMessage(model);
        messageHandler.sendMessage(message);
    }

    public final void showAuthorizeDialog() {
        LogX.i(TAG, "showAuthorizeDialog", true);
        authDialog = new CustomAlertDialog(this);
        // The dialog cannot be closed by touching outside it. cleanupDialog gets false here and on
        // Continue, and true only in requestAuthorization just before the dismiss.
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.cleanupDialog(false);
        authDialog.setMessage(getString(R.string.hnid_string_srvcountry_auth_new_msg));
        authDialog.setButton(AlertDialog.BUTTON_POSITIVE,
            getString(R.string.hnid_string_srvcountry_button_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "positive", true);
                    authDialog.cleanupDialog(false);
                    // Posts FIRST_STEP, which is 0, and so reaches requestAuthorization through
                    // MessageHandler.
                    sendHandlerMessage(FIRST_STEP);
                }
            });
        authDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.hnid_not_allow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "cancel", true);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        authDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts once per press: only on the first key-down, not on repeats. It dismisses
                // the dialog and then cancels through onBackPressed. Returning false leaves the
                // event to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        LogX.i(TAG, "onKey keycode_back", true);
                        if (authDialog != null) {
                            authDialog.dismiss();
                        }
                        onBackPressed();
                    }
                }
                return false;
            }
        });
        // The dialog is not shown while the activity is finishing or when it is already visible.
        if (!isFinishing() && !authDialog.isShowing()) {
            DialogHelper2.enableDialogCutoutMode(authDialog);
            authDialog.show();
        }
        LogX.i(TAG, "showAuthorizeDialog OUT", true);
    }

    /**
     * ForegroundRequestCallback is an inner class of BaseActivity, so the constructor binds it to
     * the given context through a qualified super call. A context that is not a BaseActivity fails
     * the cast.
     */
    public class AuthorizeCallback extends BaseActivity.ForegroundRequestCallback {
        public AuthorizeCallback(Context context) {
            ((BaseActivity) context).super(context);
        }

        @Override
        public void onFail(Bundle bundleIn) {
            // A failure without a bundle gets this activity's own error dialog. Any other failure
            // is marked with finishActivity=true and handed to the base handling.
            if (bundleIn == null) {
                showErrorDialog4();
            } else {
                bundleIn.putBoolean("finishActivity", true);
                super.onFail(bundleIn);
            }
        }

        @Override
        public void onSuccess(Bundle bundleIn) {
            LogX.i(TAG, "onSuccess", true);
            // The base success handling runs first; then the caller receives RESULT_OK and the
            // activity ends.
            super.onSuccess(bundleIn);
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void showErrorDialog4() {
        AlertDialog.Builder errorDialogBuilder = DialogHelper2.createMessageButtonDialog(this,
            getString(R.string.CS_ERR_for_unable_get_data), "", getString(android.R.string.ok),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        // Kept in a field so that onDestroy can dismiss it.
        errorDialog = errorDialogBuilder.create();
        if (!isFinishing() && !errorDialog.isShowing()) {
            // As with the authorize dialog, it is shown only while the activity is not finishing.
            DialogHelper2.enableDialogCutoutMode(errorDialog);
            errorDialog.show();
        }
    }


    public final void requestAuthorization() {
        // With no network, a toast is shown and the method returns before anything else happens,
        // so authDialog is not dismissed on this path.
        if (!BaseUtil.networkIsAvaiable(this)) {
            DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
            return;
        }
        authDialog.cleanupDialog(true);
        authDialog.dismiss();
        // The progress dialog replaces the authorize dialog while the request is pending.
        showRequestProgressDialog(null);
        AppAgree appAgree = new AppAgree(getServiceCountryCode(), callingPackage,
                getAppLabel(this, callingPackage), "T4");
        HnAccount account = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        // With no cached account, the request is still sent with an empty user id.
        String userIdByAccount = account != null ? account.getUserIdByAccount() : "";
        UpdateUserAppAgreeRequest request = new UpdateUserAppAgreeRequest(this, userIdByAccount, null, null,
                appAgree, 0);
        // The outcome comes back through AuthorizeCallback, which either finishes the activity or
        // shows the error dialog.
        RequestAgent.get(this).addTask(
                new RequestTask.Builder(this, request, new AuthorizeCallback(this)).build());
    }
}
