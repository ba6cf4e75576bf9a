/*
 * Shows an image captcha dialog: onCreateDialog reads user and site arguments, builds a
 * FigureVerifyCodePresenter, inflates the input view and asks the presenter for a captcha. The
 * presenter talks back through the ResultCallbackView methods: onRetry shows the image cached as
 * captcha_pic.png, showRequestFailedDialog clears the input and shows an error line, and onMessage
 * closes the dialog and hands the value to the Callback2 listener. The buttons are rewired in
 * onShow so that only cancel closes the dialog, reporting onFailure. onMessage calls the listener
 * directly, so setCaptchaListener must be called before a check can succeed.
 */
package com.hihonor.hnid20.figureverifycode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.AnalyticsReporter2;
import com.ixdario.fido.asmapi.BaseView;
import com.ixdario.fido.asmapi.FigureVerifyCodeBasePresenter;
import com.ixdario.fido.asmapi.Callback2;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FigureVerifyCodePresenter;
import com.ixdario.fido.asmapi.ResultCallbackView;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;

public class CaptchaDialogFragment extends BaseShowDialogFragment implements ResultCallbackView {

    /**
     * These view fields are filled in onCreateDialog; clearInput and the click handlers need them
     * set first.
     */
    public HwEditText captchaEdit;

    public FrameLayout cancelLayout = null;

    public FrameLayout switchLayout = null;

    public HwImageView captchaImage = null;

    public HwTextView errorText;

    public FigureVerifyCodeBasePresenter presenter;

    public String userName;

    public int siteId;

    public String siteDomain = "";

    public boolean isFromChooseAccount = false;
    /**
     * Receives onSuccess from onMessage, and onFailure when the user cancels.
     */
    public Callback2 captchaListener = null;

    /**
     * The values travel in the arguments Bundle, so they are read again if the fragment is
     * recreated.
     */
    public static CaptchaDialogFragment newInstance(String userName, int siteId, String siteDomain, boolean isFromChooseAccount) {
        CaptchaDialogFragment captchaDialogFragment = new CaptchaDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putInt("siteId", siteId);
        bundle.putString("siteDomain", siteDomain);
        bundle.putBoolean("isFromChooseAccount", isFromChooseAccount);
        captchaDialogFragment.setArguments(bundle);
        return captchaDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        userName = getArguments().getString("userName", "");
        // siteId falls back to 1; siteDomain has no default and may be null.
        siteId = getArguments().getInt("siteId", 1);
        siteDomain = getArguments().getString("siteDomain");
        isFromChooseAccount = getArguments().getBoolean("isFromChooseAccount", false);
        presenter = new FigureVerifyCodePresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                userName, siteId, siteDomain, isFromChooseAccount);
        View contentView = View.inflate(getActivity(), R.layout.cloudsetting_figure_verify_code_dialog, null);
        captchaEdit = contentView.findViewById(R.id.edit_captcha);
        cancelLayout = contentView.findViewById(R.id.cancle_captcha_layout);
        errorText = contentView.findViewById(R.id.tv_error_red);
        captchaImage = contentView.findViewById(R.id.iv_captcha);
        switchLayout = contentView.findViewById(R.id.captcha_switch_layout);
        // Click handlers are bound before the first captcha is requested.
        setClickListeners();
        presenter.loadCaptcha();
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        // Touching outside does not close the dialog, so the result comes only from a button.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(contentView);
        alertDialog.setTitle(getString(R.string.hnid_enter_verification_code_dialog));
        alertDialog.setIcon(0);

        // Placeholder listeners make the dialog create both buttons; the real handlers are set in
        // onShow through getButton, which replaces the dialog's own click handling that would
        // close it.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new EmptyClickListener());
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(android.R.string.yes),
                new EmptyClickListener());
        // Dialog buttons can be fetched only once the dialog is shown, hence this listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog dialog = (AlertDialog) dialogInterface;
                final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Confirm is disabled while the field is empty.
                watchInputText(button);
                if (DataAnalyseUtil.isFromOOBE()) {
                    BaseUtil.hideSystemUI(contentView);
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        // Verifying leaves the dialog open; it closes in onMessage on success, and
                        // stays open with an error text on failure.
                        presenter.verifyCaptcha(captchaEdit.getText().toString());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        // Cancel clears the field, closes the dialog, then tells the listener if
                        // one is set.
                        clearInput();
                        alertDialog.dismiss();
                        if (captchaListener != null) {
                            captchaListener.onFailure();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        return alertDialog;
    }

    /**
     * 清空已输入验证码
     * Clean the input captcha code
     *
     */
    public final void clearInput() {
        if (null != captchaEdit) {
            captchaEdit.getText().clear();
        }
        // Hides the clear icon; cancelLayout is used without a null check, so this needs
        // onCreateDialog to have run.
        cancelLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        // A failed request empties the field and shows the "enter the right code" error via
        // onPrimaryAction.
        clearInput();
        onPrimaryAction();
    }

    @Override
    public void onMessage(String countryCode) {
        // Closes the dialog first, then passes the presenter's value on.
        dismiss();
        captchaListener.onSuccess(countryCode);
    }

    @Override
    public void onPrimaryAction() {
        // isAdded guards getResources, which throws when the fragment is not attached to a
        // context.
        if (errorText != null && isAdded()) {
            errorText.setText(getResources().getString(R.string.hnid_input_right_verifycode_error_dialog));
        }
    }

    @Override
    public void onRetry() {
        try {
            // The captcha image is read from a fixed file in the cache directory; when the file is
            // missing the old image stays.
            File captchaFile = new File(getActivity().getCacheDir(), "captcha_pic.png");
            if (captchaFile.exists()) {
                Bitmap bitmap = BitmapDecodeUtil.decodeFile(captchaFile.getPath(), null, 0);
                captchaImage.setImageBitmap(bitmap);
            }
        } catch (Throwable t) {
            LogX.i("FigureVerifyCodePresenter", "setVerifyCodeImage error " + t.getClass().getSimpleName(), true);
        }
    }

    // Leaving, starting a screen and reports go to the host screen, as BindPhoneDialogFragment hands them on.
    @Override
    public void exit(int result, Intent intent) {
        // When the host screen is not a BaseView, exit, startActivityInView and startReport do
        // nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).exit(result, intent);
        }
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).startActivityInView(requestCode, intent);
        }
    }

    @Override
    public void startReport(String typeStr) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).startReport(typeStr);
        }
    }

    @Override
    public void onReqResEventReport(String eventName, String startTime, String endTime, String errorCode, String errorDesc) {
        AnalyticsReporter2.reportEvent(this, eventName, startTime, endTime, errorCode, errorDesc);
    }

    /**
     * Binds the clear-input and reload-captcha actions.
     */
    public final void setClickListeners() {
        // The switch area asks the presenter for a new captcha.
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                presenter.loadCaptcha();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The cancel area inside the input only clears the typed text; it does not close the
        // dialog.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                clearInput();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public final void watchInputText(Button button) {
        // The button starts disabled only when the field is empty; from then on each text change
        // sets both the clear icon and the button.
        if (null != captchaEdit && TextUtils.isEmpty(captchaEdit.getText().toString())) {
            button.setEnabled(false);
        }
        new TextEditStyleAdapter(captchaEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Non-empty text shows the clear icon and enables confirm; empty text hides the
                // icon and disables it.
                if (null != captchaEdit && !TextUtils.isEmpty(captchaEdit.getText().toString())) {
                    cancelLayout.setVisibility(View.VISIBLE);
                    if (null != button) {
                        button.setEnabled(true);
                    }
                } else {
                    cancelLayout.setVisibility(View.INVISIBLE);
                    if (null != button) {
                        button.setEnabled(false);
                    }
                }
            }
        };
    }

    public void setCaptchaListener(Callback2 captchaListener) {
        this.captchaListener = captchaListener;
    }

    /**
     * Does nothing, so tapping a button never runs code through the dialog's own listener.
     */
    public static class EmptyClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // ignore
        }
    }
}
