/*
 * Asks the user to authorize the calling package, named in the launch extras, and reports the
 * outcome as the activity result. onCreate reads "extraCallingPackage" through SafeBundle, then
 * shows the authorize dialog with Continue and Not allow buttons. submitAuthorization checks the
 * network, closes the dialog and queues an AppAgreeRequest on RequestAgent. The request carries
 * the site code, package, app label and "T4". AuthorizeRequestCallback sets result -1 and finishes
 * on success. On failure it shows the data-error dialog, or hands the failure on with a finish
 * flag. Messages go through sendMessage to AuthorizeHandler, and onDestroy dismisses both dialogs.
 */
package com.huawei.hwid.cloudsettings.ui.servicecountry;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.AppAgree;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;

import app.core.account.cloud.ui.country.AuthorizeHandler;
import app.core.account.cloud.ui.country.ContinueClickListener;
import app.core.account.cloud.ui.country.NotAllowClickListener;
import app.core.account.cloud.ui.country.AuthorizeKeyListener;
import app.core.account.cloud.ui.country.DataErrorClickListener;
import app.core.account.base.model.http.request.AppAgreeRequest;
import app.core.account.base.ui.DialogHelper;
import app.core.account.base.ui.EmuiThemeHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.Locale;

public class RemoteAccessAuthorizeActivity extends BaseActivity {
    /**
     * Created by showDataErrorDialog and dismissed in onDestroy.
     */
    public AlertDialog errorDialog;
    public CustomAlertDialog authorizeDialog;
    /**
     * Stays null when the activity has no intent or no extras.
     */
    public Bundle intentExtras = null;
    /**
     * Stays empty when no package extra is present, and it is then sent as-is in the request.
     */
    public String callingPackage = "";
    /**
     * AuthorizeHandler holds this activity; sendMessage posts message codes to it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new AuthorizeHandler(this);

    public static void accessSubmitAuthorization(RemoteAccessAuthorizeActivity activity) {
        activity.submitAuthorization();
    }

    public static CustomAlertDialog getAuthorizeDialog(RemoteAccessAuthorizeActivity activity) {
        return activity.authorizeDialog;
    }

    public static void accessShowDataErrorDialog(RemoteAccessAuthorizeActivity activity) {
        activity.showDataErrorDialog();
    }

    /**
     * Reports result code 0 (Activity.RESULT_CANCELED).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("RemoteAccessAuthorizeActivity", "onCreate  RemoteAccessAuthorizeActivity", true);
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Any exception while reading the extras ends with result 0 and finish, before any
            // dialog appears.
            try {
                this.intentExtras = intent.getExtras();
                if (this.intentExtras != null) {
                    this.callingPackage = new SafeBundle(this.intentExtras).getString("extraCallingPackage", "");
                }
            } catch (RuntimeException e) {
                LogX.i("RemoteAccessAuthorizeActivity", "intent error", true);
                setResult(0);
                finish();
                return;
            } catch (Exception e2) {
                LogX.i("RemoteAccessAuthorizeActivity", "intent error", true);
                setResult(0);
                finish();
                return;
            }
        }
        // A missing intent still reaches the dialog, with callingPackage left empty.
        setEMUI10StatusBarColor();
        showAuthorizeDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog(this.authorizeDialog);
        dismissDialog(this.errorDialog);
    }

    /**
     * Defaults to site 1 and country "all" without a signed-in account or country. For example,
     * site 5 with country "DE" gives "5-de", and no account gives "1-all". Locale.ROOT keeps the
     * lowercasing independent of the device locale.
     */
    public final String getSiteCode() {
        String isoCountryCode = "";
        int siteID = 1;
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            isoCountryCode = hwAccount.getIsoCountryCode();
            siteID = hwAccount.getSiteIdByAccount();
        }
        if (TextUtils.isEmpty(isoCountryCode)) {
            isoCountryCode = "all";
        }
        return siteID + "-" + isoCountryCode.toLowerCase(Locale.ROOT);
    }

    public final void showAuthorizeDialog() {
        LogX.i("RemoteAccessAuthorizeActivity", "showAuthorizeDialog", true);
        this.authorizeDialog = new CustomAlertDialog(this);
        // Touching outside does not close the dialog, so only the two buttons or
        // AuthorizeKeyListener end it.
        this.authorizeDialog.setCanceledOnTouchOutside(false);
        this.authorizeDialog.cleanupDialog(false);
        this.authorizeDialog.setMessage(getString(R.string.hwid_string_srvcountry_auth_new_msg));
        this.authorizeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.hwid_string_srvcountry_button_continue), new ContinueClickListener(this));
        this.authorizeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.hwid_not_allow), new NotAllowClickListener(this));
        this.authorizeDialog.setOnKeyListener(new AuthorizeKeyListener(this));
        // Skipped when the activity is finishing, or when this dialog is already showing.
        if (!(isFinishing() || this.authorizeDialog.isShowing())) {
            DialogHelper.setDialogStyle(this.authorizeDialog);
            this.authorizeDialog.show();
        }
        LogX.i("RemoteAccessAuthorizeActivity", "showAuthorizeDialog OUT", true);
    }

    public final void showDataErrorDialog() {
        // The single button runs DataErrorClickListener.
        this.errorDialog = DialogHelper.createAlertDialogBuilder(this, getString(R.string.CS_ERR_for_unable_get_data), "", getString(17039370), new DataErrorClickListener(this)).create();
        if (!(isFinishing() || this.errorDialog.isShowing())) {
            DialogHelper.setDialogStyle(this.errorDialog);
            this.errorDialog.show();
        }
    }

    public final void submitAuthorization() {
        // When offline, only a toast is shown, and the authorize dialog stays open so the user can
        // retry.
        if (!BaseUtil.networkIsAvaiable(this)) {
            DialogHelper.showToast(this, R.string.CS_network_connect_error);
            return;
        }
        this.authorizeDialog.cleanupDialog(true);
        this.authorizeDialog.dismiss();
        showRequestProgressDialog(null);
        // getAppName may return null, and that null then goes into the AppAgree.
        AppAgree appAgree = new AppAgree(getSiteCode(), this.callingPackage, getAppName(this, this.callingPackage), "T4");
        HwAccount hwAccount = HwIDMemCache.getInstance(getApplicationContext()).getHwAccount();
        // Stays empty when no account is cached, and the request is still sent.
        String str = "";
        if (hwAccount != null) {
            str = hwAccount.getUserIdByAccount();
        }
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, new AppAgreeRequest(this, str, null, null, appAgree, 0), new AuthorizeRequestCallback(this)).build());
    }

    public static void accessSendMessage(RemoteAccessAuthorizeActivity activity, int what) {
        activity.sendMessage(what);
    }

    /**
     * Null-tolerant, so onDestroy can call it for dialogs that were never created.
     */
    public final void dismissDialog(AlertDialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public final void sendMessage(int what) {
        this.handler.sendMessage(this.handler.obtainMessage(what));
    }

    /**
     * Returns null when there is no PackageManager or the lookup throws. Each failure is only
     * logged.
     */
    public final String getAppName(Context context, String packageName) {
        LogX.i("RemoteAccessAuthorizeActivity", "getAppName", true);
        String appName = null;
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 128);
            appName = pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e("RemoteAccessAuthorizeActivity", "pm.getApplicationInfo err", true);
        } catch (RuntimeException e2) {
            LogX.e("RemoteAccessAuthorizeActivity", "pm.getApplicationInfo err", true);
        } catch (Exception e3) {
            LogX.e("RemoteAccessAuthorizeActivity", "pm.getApplicationInfo err", true);
        }
        LogX.i("RemoteAccessAuthorizeActivity", "OUT", true);
        return appName;
    }

    /**
     * Adds the screen-specific outcome on top of ForegroundRequestCallback's handling.
     */
    class AuthorizeRequestCallback extends ForegroundRequestCallback {
        public AuthorizeRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle data) {
            // A null bundle gives the base class nothing to handle, so the data-error dialog is
            // shown here instead. Otherwise the "finishActivity" flag is set before the base
            // handling.
            if (data == null) {
                RemoteAccessAuthorizeActivity.this.showDataErrorDialog();
            } else {
                data.putBoolean("finishActivity", true);
                super.onFail(data);
            }
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("RemoteAccessAuthorizeActivity", "onSuccess", true);
            // Base handling runs first, then result -1 (Activity.RESULT_OK) is set and the
            // activity finishes.
            super.onSuccess(data);
            RemoteAccessAuthorizeActivity.this.setResult(-1);
            RemoteAccessAuthorizeActivity.this.finish();
        }
    }
}
