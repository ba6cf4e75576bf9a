/*
 * Shows a modal dialog in which the user types the characters from a downloaded picture, and hands
 * both the download and the check to a presenter built from the fragment's arguments.
 * onCreateDialog reads the arguments, creates the presenter, inflates the layout and asks for a
 * first picture. The presenter then calls back setVerifyCodeImage when a picture arrives, and
 * setEditError or showRequestFailedDialog when a check fails. The button handlers are attached in
 * onShow, once the AlertDialog buttons exist. A successful check reaches finishActivity, which
 * dismisses the dialog and passes the typed code to the registered listener; Cancel notifies that
 * listener through cancelCaptcha instead.
 */
package com.huawei.hwid20.figureverifycode;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;

import java.io.File;

public class CaptchaDialogFragment extends BaseShowDialogFragment implements FigureVerifyCodeContract.View {
    private static final String TAG = "FigureVerifyCodePresenter";

    private FigureVerifyCodeContract.Presenter mPresenter;

    private String mAccountName;

    private int mSiteId;

    private EditText mCaptchaEdit;

    private FrameLayout mCancleFramelayout = null;

    private FrameLayout mCaptchaChangeLayout = null;

    private ImageView mCaptchaImage = null;

    private TextView mTextError;

    private String mSiteDomain = "";

    private boolean mFromChooseAccount = false;

    private ICaptchaDialogListener mIdialogListener = null;

    /**
     * The values go into the fragment's argument Bundle under the keys that onCreateDialog reads
     * back. The verifyCodeType parameter is stored under the key "siteId".
     */
    public static CaptchaDialogFragment newInstance(String accountName, int verifyCodeType, String siteDomain,
                                                    boolean fromChooseAccount) {
        CaptchaDialogFragment fragment = new CaptchaDialogFragment();
        Bundle args = new Bundle();
        args.putString("userName", accountName);
        args.putInt("siteId", verifyCodeType);
        args.putString("siteDomain", siteDomain);
        args.putBoolean("isFromChooseAccount", fromChooseAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing keys fall back to an empty account name, site id 1 and false for the
        // account-choice flag. siteDomain has no fallback, so it is null when absent.
        mAccountName = getArguments().getString("userName", "");
        mSiteId = getArguments().getInt("siteId", 1);
        mSiteDomain = getArguments().getString("siteDomain");
        mFromChooseAccount = getArguments().getBoolean("isFromChooseAccount", false);
        // The presenter holds this fragment as its view, so its asynchronous callbacks update the
        // widgets found below.
        mPresenter = new FigureVerifyCodePresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
            mAccountName, mSiteId, mSiteDomain, mFromChooseAccount);


        View dialog = View.inflate(getActivity(), R.layout.cloudsetting_figure_verify_code_dialog, null);
        mCaptchaEdit = (EditText) dialog.findViewById(R.id.edit_captcha);

        mCancleFramelayout = (FrameLayout) dialog.findViewById(R.id.cancle_captcha_layout);

        mTextError = (TextView) dialog.findViewById(R.id.tv_error_red);
        mCaptchaImage = (ImageView) dialog.findViewById(R.id.iv_captcha);
        mCaptchaChangeLayout = (FrameLayout) dialog.findViewById(R.id.captcha_switch_layout);
        initDialogView();
        // The first picture is requested before the dialog is built; the image only appears when
        // the presenter's success callback calls setVerifyCodeImage.
        mPresenter.downLoadVerifyCodePic();
        final CustomAlertDialog captchaDialog = new CustomAlertDialog(getActivity());
        captchaDialog.setCanceledOnTouchOutside(false);
        captchaDialog.setView(dialog);
        captchaDialog.setTitle(getString(R.string.hwid_enter_verification_code_dialog));

        captchaDialog.setIcon(0);
        // DoNothing only makes each button appear. The real View listeners set in onShow replace
        // the default click handling, which would dismiss the dialog on any click, so a wrong code
        // leaves the dialog open.
        captchaDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), new DoNothing());
        captchaDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.yes), new DoNothing());
        captchaDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                Button okbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // OK starts disabled while the field is empty and is then driven by the text
                // watcher.
                setTextEditStyleAdapter(okbutton);
                if (DataAnalyseUtil.isFromOOBE()) {
                    BaseUtil.hideSystemUI(dialog);
                }
                okbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is sent exactly as typed, with no trimming; an empty string is
                        // rejected by the presenter without a request.
                        String verityCode = mCaptchaEdit.getText().toString();
                        mPresenter.verifyCaptcha(verityCode);
                    }
                });

                Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel clears the field and closes the dialog, then notifies the
                        // listener only if one has been set.
                        clearEdit();
                        captchaDialog.dismiss();
                        if (mIdialogListener != null) {
                            mIdialogListener.cancelCaptcha();
                        }
                    }
                });
            }
        });
        UIUtil.setDialogCutoutMode(captchaDialog);
        return captchaDialog;
    }

    /**
     * These view callbacks do nothing here; the outcome leaves this dialog through the listener
     * calls in finishActivity and the Cancel handler.
     */
    @Override
    public void setResultToCaller() {

    }

    @Override
    public void showErrorDialog(int resultCode, String tag) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void startActivityInView(int request, Intent intent) {

    }

    @Override
    public void exit(int result, Intent intent) {
    }

    /**
     * A button listener with no action, used only so that setButton creates the two buttons.
     */
    static class DoNothing implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * The clear control empties the field. The switch control asks for a fresh picture, which the
     * presenter skips while a download is still marked as running.
     */
    private void initDialogView() {
        mCancleFramelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEdit();
            }
        });
        mCaptchaChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.downLoadVerifyCodePic();
            }
        });
    }

    /**
     * The clear control is hidden directly, so it is correct even before onShow has set up the
     * text watcher.
     */
    private void clearEdit() {
        if (mCaptchaEdit != null) {
            mCaptchaEdit.getText().clear();
        }
        mCancleFramelayout.setVisibility(View.INVISIBLE);
    }


    /**
     * The button is final because the anonymous watcher captures it. For example, typing "a" shows
     * the clear control and enables OK, and deleting back to "" hides the control and disables OK
     * again.
     */
    private void setTextEditStyleAdapter(final Button okbutton) {
        if (mCaptchaEdit != null && TextUtils.isEmpty(mCaptchaEdit.getText().toString())) {
            okbutton.setEnabled(false);
        }
        new TextEditStyleAdapter(mCaptchaEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (mCaptchaEdit != null && !TextUtils.isEmpty(mCaptchaEdit.getText().toString())) {
                    mCancleFramelayout.setVisibility(View.VISIBLE);
                    if (okbutton != null) {
                        okbutton.setEnabled(true);
                    }
                } else {
                    mCancleFramelayout.setVisibility(View.INVISIBLE);
                    if (okbutton != null) {
                        okbutton.setEnabled(false);
                    }
                }

            }
        };
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        // For failures other than the wrong-code case, the field is emptied and the error text is
        // shown; the bundle's contents are not read.
        clearEdit();
        setEditError();
    }

    @Override
    public void setVerifyCodeImage() {
        try {
            // The picture is read from a fixed file name in the activity's cache directory, so it
            // shows whatever the last completed download left there. If the file is absent, the
            // previous image stays.
            File imageFile = new File(getActivity().getCacheDir(), "captcha_pic.png");
            if (imageFile.exists()) {
                Bitmap bitmap = BitmapDecodeUtil.decodeFile(imageFile.getPath(), null, 0);
                mCaptchaImage.setImageBitmap(bitmap);
            }
        } catch (Throwable throwable) {
            LogX.i("FigureVerifyCodePresenter", "setVerifyCodeImage error " + throwable.getClass().getSimpleName(),
                true);
        }
    }

    @Override
    public void setEditError() {
        // isAdded guards getResources, which needs an attached fragment, because presenter
        // callbacks can arrive after the dialog has gone.
        if (mTextError != null && isAdded()) {
            mTextError.setText(getResources().getString(R.string.hwid_input_right_verifycode_error_dialog));
        }
    }

    @Override
    public void finishActivity(String strVerifyCode) {
        // The dialog closes first; then the accepted code is handed to the listener set through
        // setIdialogListener.
        dismiss();
        mIdialogListener.finishCaptcha(strVerifyCode);
    }

    /**
     * The listener lives only in this field and not in the arguments, so it is not restored with
     * the fragment.
     */
    public void setIdialogListener(ICaptchaDialogListener idialogListener) {
        this.mIdialogListener = idialogListener;
    }
}
