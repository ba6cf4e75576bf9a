/*
 * Hosts a captcha dialog and returns the code it produces to the caller as this activity's result.
 * onCreate reads the user name, site id, site domain and choose-account flag from the intent. It
 * builds the presenter from them and a thread-pool use-case handler, registers for configuration
 * changes, and shows the dialog. Results reach setAuthCodeResult through onCaptchaResult or
 * returnEmptyAuthCode, and that call finishes the activity. captchaDialog is the only UI state
 * kept: it is replaced on each show and dismissed on destroy.
 */
package com.huawei.hwid20.figureverifycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.lib.common.ui.widget.EmuiThemeHelper;
import app.lib.feature.dialog.base.BaseDialogFragment;
import app.lib.feature.figureverify.CaptchaDialogFragment;
import app.lib.feature.figureverify.CaptchaDialogCallback;
import app.lib.feature.figureverify.FigureVerifyCodePresenter;
import app.lib.feature.figureverify.FigureVerifyCodeView;
import app.lib.feature.figureverify.FigureVerifyCodePresenterImpl;
import app.lib.feature.ConfigurationChangeCallback;

public class FigureVerifyCodeActivity extends Base20Activity implements FigureVerifyCodeView, ConfigurationChangeCallback {
    public CaptchaDialogFragment captchaDialog = null;
    public boolean fromChooseAccount = false;
    public FigureVerifyCodePresenter presenter;
    public String siteDomain = "";
    public int siteId;
    public String userName;

    /**
     * Takes the same path as a real result with an empty code, so the caller still gets RESULT_OK
     * together with an "authcode" extra.
     */
    public static void returnEmptyAuthCode(FigureVerifyCodeActivity activity) {
        activity.setAuthCodeResult("");
    }

    /**
     * Left empty: this activity draws no progress indicator of its own.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        setAcctionBarHide();
        super.onCreate(bundle);
        // If reading the extras throws, the error is only logged and the fields that were not
        // reached keep their initial values. siteDomain stays "", the flag stays false, userName
        // stays null and siteId stays 0.
        try {
            Intent intent = getIntent();
            this.userName = intent.getStringExtra("userName");
            // Without a "siteId" extra the site id defaults to 1.
            this.siteId = intent.getIntExtra("siteId", 1);
            this.siteDomain = intent.getStringExtra("siteDomain");
            this.fromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        } catch (Throwable th) {
            LogX.i("FigureVerifyCodePresenter", "onCreate error " + th.getClass().getSimpleName(), true);
        }
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyEmuiTheme(this);
        }
        this.presenter = new FigureVerifyCodePresenterImpl(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.userName, this.siteId, this.siteDomain, this.fromChooseAccount);
        // The same presenter instance is also stored in the base class field.
        this.basePresenter = this.presenter;
        // Registered before the first show, so every later configuration change runs
        // doConfigurationChange, which rebuilds the dialog.
        setOnConfigurationChangeCallback(this);
        showCaptchaDialog();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the field is cleared, so nothing is left holding a dialog
        // from a destroyed activity.
        BaseDialogFragment dialog = this.captchaDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.captchaDialog = null;
        }
    }

    @Override
    public void onCaptchaResult(String str) {
        setAuthCodeResult(str);
    }

    /**
     * The result is always RESULT_OK (-1) with the given code as the "authcode" extra, and the
     * activity finishes right after.
     */
    public final void setAuthCodeResult(String authCode) {
        Intent intent = new Intent();
        intent.putExtra("authcode", authCode);
        setResult(-1, intent);
        finish();
    }

    /**
     * Each call dismisses the stored dialog, then builds and shows a new one in its place. It runs
     * on create and again after every configuration change.
     */
    public final void showCaptchaDialog() {
        LogX.i("FigureVerifyCodePresenter", "showCaptchaDialog start.", true);
        // The old dialog is dismissed first so that a rebuild after rotation does not leave two
        // dialogs stacked.
        if (this.captchaDialog != null) {
            this.captchaDialog.dismiss();
        }
        this.captchaDialog = CaptchaDialogFragment.newInstance(this.userName, this.siteId, this.siteDomain, this.fromChooseAccount);
        this.captchaDialog.show(getFragmentManager(), "CaptchaDialogFragment");
        this.captchaDialog.setCancelable(true);
        // A fresh callback bound to this activity is attached to every new dialog instance.
        this.captchaDialog.setCaptchaCallback(new CaptchaDialogCallback(this));
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i("FigureVerifyCodePresenter", "doConfigurationChange", true);
        showCaptchaDialog();
    }
}
