/*
 * Confirmation dialog the introduction activity shows when the user chooses to skip signing in.
 * The title, message and both button labels come in as arguments from newInstance. onCreateDialog
 * reads them, builds the alert and, once it is shown, attaches its own button handlers. The
 * negative button reports a skip event when the flow comes from the setup wizard, hands a result
 * to the host activity and asks it to exit. The positive button and the back key only dismiss the
 * dialog.
 */
package com.huawei.hwid.ui.extend.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;

import support.account.common.ui.helper.DialogHelper;
import support.account.module.dialog.base.BaseDialogFragment;

/**
 * Dialog asking the user whether to go on without an Honor ID.
 */
public class NoUseHonorIDDialogFragment extends BaseDialogFragment {
	public static final String TAG = "NoUseHonorIDDialogFragment";

	public static final String KEY_TITLE = "key_title";

	public static final String KEY_DETAIL_CONTENT = "key_detail_content";

	public static final String KEY_CANCEL = "key_cancel";

	public static final String KEY_CONFIRM = "key_confirm";

	public TextView tv_content;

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
	 * Factory that stores the four texts in the arguments bundle, which the fragment keeps when it
	 * is re-created.
	 */
	public static NoUseHonorIDDialogFragment newInstance(String title, String content, String cancel, String confirm){
		NoUseHonorIDDialogFragment dialog = new NoUseHonorIDDialogFragment();
		Bundle data = new Bundle();
		data.putString(KEY_TITLE, title);
		data.putString(KEY_DETAIL_CONTENT, content);
		data.putString(KEY_CANCEL, cancel);
		data.putString(KEY_CONFIRM, confirm);
		dialog.setArguments(data);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LogX.i(TAG, "enter onCreateDialog", true);
		// Missing arguments fall back to empty strings, so the title and buttons show blank
		// instead of failing.
		String title = getArguments().getString(KEY_TITLE, "");
		String content = getArguments().getString(KEY_DETAIL_CONTENT, "");
		String cancel = getArguments().getString(KEY_CANCEL, "");
		String confirm = getArguments().getString(KEY_CONFIRM, "");
		int layoutId = R.layout.dialog_no_use_honor_id;
		View view = View.inflate(getActivity(), layoutId, null);

		tv_content = (TextView) view.findViewById(R.id.tv_tip_no_use_honor_id);
		CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// Only the buttons or the back key close the dialog; touches outside it are ignored.
		dialog.setCanceledOnTouchOutside(false);

		dialog.setView(view);
		dialog.setIcon(0);
		dialog.setTitle(title);
		// These placeholder listeners only make the buttons exist. Their real behaviour is
		// attached in onShow, because the default alert handling dismisses the dialog on every
		// click.
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancel, new DoNothing());
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, confirm, new DoNothing());

        // Replace the default button handlers so that clicks are handled here
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The buttons can only be fetched after the dialog is shown, which is why this
                // work is done in the show listener.
                final AlertDialog overrideDialog = (AlertDialog) dialog;
                Button useHonorId = overrideDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                useHonorId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						useHonorId();
                    }
                });

				Button doCancel = overrideDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				doCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogX.i(TAG, "do doCancel", true);
						noUseHonorId();
						doCancel();
					}
				});
            }
        });
		DialogHelper.applyDialogStyle(dialog);
		BaseUtil.showDiaglogWithoutNaviBar(dialog);
		return dialog;
	}

	/**
	 * No-op click listener used only so that setButton creates the buttons.
	 */
	static class DoNothing implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	private void useHonorId(){
		dismiss();
	}

	private void noUseHonorId() {
		Intent intent = new Intent();
		// The host passes this intent on as its result, with isSuccess set to true.
		intent.putExtra("isSuccess", true);
		if(DataAnalyseUtil.isFromOOBE()) {
			LogX.i(TAG, "isOOBELogin", true);
			HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_SKIP", mTransID, AnaHelper.getScenceDes(true, null));
		}
		LogX.i(TAG, "finish StartUpGuideLoginActivity", true);
		if (getActivity() != null) {
			// The cast requires the host to be StartUpGuideOobeHonorIntroductionActivity; exit(0,
			// null) there either finishes it or, in the code-login case, reopens SMS login.
			StartUpGuideOobeHonorIntroductionActivity activity = ((StartUpGuideOobeHonorIntroductionActivity) getActivity());
			activity.setResult(StartUpGuideOobeHonorIntroductionActivity.RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID, intent);
			activity.exit(0, null);
		}
	}
}
