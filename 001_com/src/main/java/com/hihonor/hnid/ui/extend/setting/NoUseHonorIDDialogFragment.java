/*
 * Builds a confirmation dialog shown when the user chooses not to use an account ID, with title
 * and button texts taken from the arguments that newInstance stores. Buttons are first registered
 * with a no-op listener, then get their real click handlers in onShow, which replaces the dialog's
 * built-in click handling that would dismiss it, so each handler dismisses by itself. The positive
 * path reports an event and dismisses; the negative path may report an event, sets a result on the
 * hosting activity, asks it to exit and then dismisses. Cancelling, for example with back, only
 * dismisses.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NoUseHonorIDDialogFragment extends BaseShowDialogFragment {

    private static final String TAG = "NoUseHonorIDDialogFragment";

    /**
     * Argument keys written by newInstance and read back in onCreateDialog; both sides must use
     * these same constants.
     */
    private static final String KEY_TITLE = "key_title";

    private static final String KEY_DETAIL_CONTENT = "key_detail_content";

    private static final String KEY_CANCEL = "key_cancel";

    private static final String KEY_CONFIRM = "key_confirm";

    /**
     * Positive button path: reports the click, then closes the dialog and leaves the hosting
     * activity running.
     */
    private void useHonorId() {
        startReport("HNID_CLICK_DONOT_USE_ID_DIALOG_CONTINUE_BUTTON");
        dismiss();
    }

    /**
     * Empty listener given to setButton so both buttons are created; the real click handlers are
     * set in onShow.
     */
    public static class DoNothing implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Reached when the dialog is cancelled, such as by back; touching outside does not cancel,
     * because onCreateDialog turns that off.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        LogX.i(TAG, "do doBack", true);
        doCancel();
    }

    private void doCancel() {
        LogX.i(TAG, "enter doCancel", true);
        dismiss();
    }

    /**
     * Texts go into the arguments Bundle, which the fragment keeps when it is recreated, unlike
     * constructor fields.
     */
    public static NoUseHonorIDDialogFragment newInstance(String title, String detailContent,
            String cancelText, String confirmText) {
        NoUseHonorIDDialogFragment fragment = new NoUseHonorIDDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DETAIL_CONTENT, detailContent);
        args.putString(KEY_CANCEL, cancelText);
        args.putString(KEY_CONFIRM, confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogX.i(TAG, "enter onCreateDialog", true);
        // Requires arguments as set by newInstance; a missing key or a null text becomes an empty
        // string.
        String title = getArguments().getString(KEY_TITLE, "");
        String detailContent = getArguments().getString(KEY_DETAIL_CONTENT, "");
        String cancel = getArguments().getString(KEY_CANCEL, "");
        String confirm = getArguments().getString(KEY_CONFIRM, "");
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(0);
        dialog.setTitle(title);

        View root = View.inflate(getActivity(), R.layout.dialog_no_use_honor_id, null);
        HwTextView tipTv = root.findViewById(R.id.tv_tip_no_use_honor_id);
        // Tip text is chosen between two string resources by Features.isOverSeaVersion.
        if (Features.isOverSeaVersion()) {
            tipTv.setText(R.string.hnid_string_oversea_oobe_honor_id_bind_mall_device);
        } else {
            tipTv.setText(R.string.hnid_string_oobe_honor_id_bind_mall_device);
        }
        dialog.setView(root);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new NoUseHonorIDDialogFragment.DoNothing());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, new NoUseHonorIDDialogFragment.DoNothing());
        // Handlers are attached in onShow because AlertDialog's getButton returns the buttons only
        // once the dialog has been created.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog dialogView = (AlertDialog) dialog;
                dialogView.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        useHonorId();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialogView.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        LogX.i(TAG, "do doCancel", true);
                        // noUseHonorId runs first so the result is set on the activity before the
                        // dialog is dismissed.
                        noUseHonorId();
                        doCancel();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        // The entry event is reported each time the dialog is built, including when the fragment
        // is recreated.
        startReport("HNID_ENTRY_DONOT_USE_ID_DIALOG");
        return dialog;
    }

    /**
     * Negative button path; the cast requires the host to be
     * StartUpGuideOobeHonorIntroductionActivity, and any other host throws ClassCastException.
     */
    private void noUseHonorId() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isSuccess", true);
        boolean isOOBELogin = DataAnalyseUtil.isFromOOBE();//是否为OOBE跳转到登录页面
        // The skip click is reported only in the OOBE flow; the result and the exit still happen
        // in either case while the fragment is attached.
        if (isOOBELogin) {
            LogX.i(TAG, "isOOBELogin", true);
            startReport("HNID_CLICK_DONOT_USE_ID_DIALOG_SKIP_SET_ID_BUTTON");
        }
        LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
        if (getActivity() != null) {
            StartUpGuideOobeHonorIntroductionActivity activity =
                    (StartUpGuideOobeHonorIntroductionActivity) getActivity();
            //从OTA进入返回401，否则返回9877
            activity.setResult(
                    DataAnalyseUtil.isFromOTA() ? 401
                            : 9877, resultIntent);
            // The flag to remove the exit animation is set before exit(0, null) is called on the
            // activity.
            DataAnalyseUtil.setRemoveExitAnim(true);
            activity.exit(0, null);
        }
    }
}
