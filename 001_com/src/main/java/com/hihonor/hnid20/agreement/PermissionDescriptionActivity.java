/*
 * Shows a permission explanation as a single dialog and finishes the activity once that dialog
 * closes. onCreate builds the dialog through createDialog, adds a neutral "know" button, and wires
 * dismissal to finish() through configureDialog, so each way out of the dialog also ends the
 * activity. TextFitListener steps the dialog title down from 20sp toward 15sp until it fits its
 * measured width, and onConfigurationChanged runs that again after rotation or resizing. The
 * remaining overrides only bracket the superclass lifecycle and input calls with instrumentation
 * hooks.
 */
package com.hihonor.hnid20.agreement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.NumberFormat;
import java.util.Locale;

@NBSInstrumented
public class PermissionDescriptionActivity extends Base20Activity{
    private static final String TAG = "PermissionDescriptionActivity";

    /**
     * Created once in onCreate. It is read by the button callback and by onDestroy, which
     * dismisses it if it is still set.
     */
    private AlertDialog dialog = null;

    /**
     * Captured in createDialog so that onConfigurationChanged can attach a new fit listener to the
     * same title after a configuration change.
     */
    private HwTextView titleView;

    /**
     * One-shot layout listener. It waits for the first layout pass that gives the view a real
     * width, then shrinks the text size until the measured string is narrower than the view or the
     * size floor is reached.
     */
    public static class TextFitListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private HwTextView textView;

        public TextFitListener(HwTextView textView) {
            this.textView = textView;
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP. Each new listener first resets the title to
            // 20sp, so a re-fit after a configuration change starts from full size rather than
            // from an earlier shrunken size.
            this.textView.setTextSize(2, 20);
        }

        @Override
        public void onGlobalLayout() {
            double widgtWidth = this.textView.getWidth();
            double textWidth = this.textView.getPaint().measureText(this.textView.getText().toString());
            LogX.i(TAG, "widgtWidth:" + widgtWidth + ",textWidth:" + textWidth, true);
            // A width of 0 means the view has not been laid out yet. The listener then stays
            // registered and tries again on the next layout pass.
            if (widgtWidth > 0) {
                // Removed before resizing, because setTextSize triggers another layout, and the
                // listener would otherwise run again on every pass.
                this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int curTextSize = 19;
                // For example, with a width of 300 and a text width of 340 at 20sp, the loop sets
                // 19sp and remeasures, then sets 18sp and so on. It stops once the text is
                // narrower than 300, or after 15sp has been applied, which is the smallest size it
                // sets.
                while (textWidth >= widgtWidth && curTextSize >= 15) {
                    LogX.i(TAG, "need reduce size, widgtWidth:" + widgtWidth
                            + ",textWidth:" + textWidth + ",curTextSize:" + curTextSize, true);
                    this.textView.setTextSize(2, curTextSize);
                    widgtWidth = this.textView.getWidth();
                    textWidth = this.textView.getPaint().measureText(this.textView.getText().toString());
                    curTextSize--;
                }
            }
        }
    }

    /**
     * Inflates the dialog layout, hooks the title into text fitting, and fills the subtitle
     * template. Buttons and listeners are added afterwards by the caller.
     */
    private AlertDialog createDialog() {
        View mView = View.inflate(this, R.layout.cloudsetting_permission_description_dialog, null);
        titleView = mView.findViewById(R.id.permission_description_title);
        addTextFitListener(titleView);
        HwTextView subTitleView = mView.findViewById(R.id.permission_description_sub_title);
        // NumberFormat.getInstance() uses the default locale, so the number is written with the
        // device's digits and separators before it goes into the template.
        String min = NumberFormat.getInstance().format(Double.parseDouble("6"));
        // Locale.ROOT fixes only how the template itself is formatted. The number was already
        // localized on the line above.
        subTitleView.setText(String.format(Locale.ROOT, getString(R.string.hnid_permission_description_sub_title), min));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setView(mView);
        return builder.create();
    }

    // 标题文本超出控件宽度时逐步缩小字号
    private void addTextFitListener(HwTextView textView) {
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new TextFitListener(textView));
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Touches outside the dialog are ignored, and any dismissal finishes the host activity, so the
     * translucent activity is never left open without its dialog.
     */
    private void configureDialog(AlertDialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PermissionDescriptionActivity.this.finish();
            }
        });

    }

    /**
     * Width can change on rotation, so a fresh listener resets the title size and fits it again
     * against the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        addTextFitListener(titleView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override pairs a begin hook with an end hook around the superclass call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        setAcctionBarHide();
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }

        // The dialog has to exist before its button, listeners and cutout mode are set, and
        // showDiaglogWithoutNaviBar comes last so that it shows the fully configured dialog.
        dialog = createDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                getText(R.string.hnid_permission_description_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface ddi, int which) {
                        // Reads the activity's dialog field, not the callback's ddi argument. It
                        // resets the helper's showing flag to false before finishing.
                        if (null != dialog) {
                            DialogHelper2.resetDialogShowing(dialog, false);
                            PermissionDescriptionActivity.this.finish();
                        }
                    }
                });
        configureDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Re-enables outside touches, resets the showing flag with true, and dismisses the dialog
        // so it does not outlive the destroyed activity's window.
        super.onDestroy();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            DialogHelper2.resetDialogShowing(dialog, true);
            dialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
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
