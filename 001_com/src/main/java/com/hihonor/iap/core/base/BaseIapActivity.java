/*
 * Base activity whose onCreate drops the title bar, themes and colours the window, tries through
 * reflection to set a display side mode, builds a loading dialog and then hands the launch intent
 * to handleIntent, as onNewIntent does for later intents. Subclasses override handleIntent and
 * share two dialogs: loadingDialog, replaced on each show and dismissed in onDestroy, and
 * errorDialog, built once and reused. setupAppBar shows the title bar and makes the back icon
 * finish the activity.
 */
package com.hihonor.iap.core.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.iap.core.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.ColorCompat;
import unnamed.WindowUtil;

/**
 * BaseIapActivity
 *
 */
public class BaseIapActivity extends FragmentActivity {
    private static final String TAG = "BaseIapActivity";

    /**
     * Built in onCreate; until then showLoadingDialog does nothing, and each later show replaces
     * it with a new instance.
     */
    public AlertDialog loadingDialog = null;

    public AlertDialog errorDialog;

    public AlertDialog pendingDialog;

    public HwTextView titleView;

    public HwImageView navigationIcon;

    /**
     * Run after the error dialog's button dismisses it, with a null View argument; it is read at
     * click time, so it may be set after the dialog exists.
     */
    public View.OnClickListener errorClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so subclasses
        // must call setContentView only after this super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            applyTheme();
            int bgColor = R.color.magic_color_bg_cardview;
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(bgColor));
            UIUtil.setActionBarBackground(getActionBar(),
                    getResources().getDrawable(bgColor));
        } catch (Throwable throwable) {
            IapLogger.error(TAG, "setAppBarBackground error: "
                    + throwable.getMessage());
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The extended layout-params class may be absent from the platform; each failure,
        // including its absence, is only logged and the activity carries on.
        try {
            Class<?> lpExClass = Class
                    .forName("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
            Object lpExObj = lpExClass
                    .getDeclaredConstructor(WindowManager.LayoutParams.class).newInstance(lp);
            Method method = lpExClass.getMethod("setDisplaySideMode", int.class);
            method.invoke(lpExObj, 1);
        } catch (ClassNotFoundException e) {
            IapLogger.error(WindowUtil.TAG, "ClassNotFoundException setDisplaySideMode");
        } catch (NoSuchMethodException e) {
            IapLogger.error(WindowUtil.TAG, "NoSuchMethodException setDisplaySideMode");
        } catch (IllegalAccessException e) {
            IapLogger.error(WindowUtil.TAG, "IllegalAccessException setDisplaySideMode");
        } catch (InstantiationException e) {
            IapLogger.error(WindowUtil.TAG, "InstantiationException setDisplaySideMode");
        } catch (InvocationTargetException e) {
            IapLogger.error(WindowUtil.TAG, "InvocationTargetException setDisplaySideMode");
        } catch (Throwable throwable) {
            IapLogger.error(WindowUtil.TAG, "setDisplaySideMode--" + throwable.getClass().getSimpleName());
        }
        // The first loading dialog uses the generic loading text and ignores both back presses and
        // outside touches.
        if (loadingDialog == null) {
            loadingDialog = HeaderFetcher.createLoadingDialog(BaseIapActivity.this,
                    getString(R.string.loading));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        // Called last, so a subclass handling the intent already has the themed window and the
        // loading dialog.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the first intent here, so subclasses should read the parameter
        // passed to handleIntent.
        handleIntent(intent);
    }

    /**
     * 子类处理传入的Intent
     *
     * @param intent 传入的Intent
     */
    public void handleIntent(Intent intent) {
    }

    public void applyTheme() {
        final int activityThemeId = UIUtil.getThemeID(this);
        if (activityThemeId != 0) {
            this.setTheme(activityThemeId);
        }
    }

    /**
     * Can be called off the UI thread because the dialog work is posted with runOnUiThread;
     * skipped once the activity is finishing.
     */
    public final void showLoadingOnUiThread(boolean isCancelable, int resId) {
        if (this.isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            showLoadingDialog(resId, isCancelable);
        });
    }

    private void showLoadingDialog(int resId, boolean isCancelable) {
        // Skipped while a dialog is already showing, so repeated calls neither stack dialogs nor
        // change the visible text.
        if (loadingDialog == null || loadingDialog.isShowing()) {
            return;
        }

        // A new dialog is built to carry the text of resId, and its cancelability now follows
        // isCancelable.
        loadingDialog = HeaderFetcher.createLoadingDialog(BaseIapActivity.this,
                getString(resId));
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.show();
    }

    public void hideLoadingOnUiThread() {
        if (this.isFinishing()) {
            return;
        }
        runOnUiThread(this::dismissLoadingDialog);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so a showing dialog is not left attached to the destroyed
        // activity's window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showErrorDialog(String title, String errorMessage) {
        // A null message falls back to a string resource; the title is used exactly as given.
        if (errorMessage == null) {
            errorMessage = getString(R.string.hnid_are_create_account_sure);
        }
        IapLogger.info(TAG, "showErrorDialog. ", true);
        // Once built, the dialog is reused with the latest title and message.
        if (errorDialog != null) {
            errorDialog.setTitle(title);
            errorDialog.setMessage(errorMessage);
            if (!isFinishing()) {
                errorDialog.show();
            }
        } else {
            String errTitle = title;
            String errMsg = errorMessage;
            errorDialog = UIUtil.createAlertDialog(this, errTitle, "",
                    errMsg,
                    (DialogInterface.OnClickListener) (dialog, which) -> {
                        errorDialog.dismiss();
                        if (errorClickListener != null) {
                            errorClickListener.onClick(null);
                        }
                    }).create();
            // Not cancelable, so the back key cannot close it; only the button does.
            errorDialog.setCancelable(false);
            UIUtil.setDialogCutoutMode(errorDialog);
            if (!isFinishing()) {
                errorDialog.show();
            }
        }
    }

    /**
     * Looks views up by id, so call it after setContentView with a layout that has the app-bar
     * views; each view that is missing is skipped.
     */
    public void setupAppBar(String titleName) {
        View titleBar = findViewById(R.id.view_activity_title);
        View backLayout = findViewById(R.id.hwappbarpattern_layout_item);
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        if (backLayout != null) {
            backLayout.setVisibility(View.VISIBLE);
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.hwappbarpattern_navigation_icon_container);
        if (viewStub != null) {
            // Inflating removes the stub from the hierarchy, so a second call finds no stub and
            // keeps the earlier navigationIcon.
            View view = viewStub.inflate();
            navigationIcon = (HwImageView) view.findViewById(R.id.hwappbarpattern_navigation_icon);
            if (navigationIcon != null) {
                Drawable drawable = ColorCompat.getDrawable(this, R.drawable.hwappbarpattern_back);
                navigationIcon.setImageDrawable(drawable);
                navigationIcon.setClickable(true);
                navigationIcon.setVisibility(View.VISIBLE);
                navigationIcon.setOnClickListener(view_ -> onBackClicked(view_));
            }
        }
        titleView = (HwTextView) this.findViewById(R.id.hwappbarpattern_title);
        if (titleView != null) {
            if (!TextUtils.isEmpty(titleName)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleName);
            }
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
