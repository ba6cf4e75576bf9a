/*
 * Builds two dialogs: a titled progress dialog and a non-cancelable network error prompt.
 * createProgressDialog only creates its dialog and leaves showing it to the caller.
 * showNetworkErrorDialog shows its dialog at once and keeps it in the static dialog field. Each of
 * its buttons closes the dialog and then calls the matching optional listener with a null view.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hihonor.iap.core.res.R.string;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DialogHelper3 {

	/**
	 * Holds the dialog from the latest showNetworkErrorDialog call; each call replaces it, and
	 * the reference is cleared once that dialog's window is removed or it is never shown.
	 */
	public static AlertDialog dialog;

	public static AlertDialog createProgressDialog(Context context, String title) {
        // The title is set only if the inflated layout has that text view. The view gets the card
        // background color before it is wrapped in a themed dialog.
        View view = View.inflate(context, com.hihonor.iap.core.ui.R.layout.iap_title_progress, null);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.magic_card_bg));
        HwTextView msg = view.findViewById(com.hihonor.uikit.hwdialogpattern.R.id.hwdialogpattern_title);
        if (msg != null) {
            msg.setText(title);
        }
		return new AlertDialog.Builder(context, UiUtil.getDialogThemeId(context))
						.setView(view)
						.create();
	}

	public static void showNetworkErrorDialog(final Activity activity, final View.OnClickListener setListener,
			final View.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity));
		// The lambda parameters named dialog shadow the static field, so each handler dismisses
		// the clicked dialog itself. The positive button opens the network settings before
		// dismissing.
		builder.setMessage(string.network_error)
				.setPositiveButton(string.set_network, (dialog, which) -> {
                    BaseUtil.goToSettingNetwork(activity);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (setListener != null) {
                        setListener.onClick(null);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }).setNegativeButton(string.iap_cancel, (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (cancelListener != null) {
                        cancelListener.onClick(null);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                });
		dialog = builder.create();
		// Not cancelable, so the back key and outside taps do not close it; the user has to pick a
		// button.
		dialog.setCancelable(false);
		UiUtil.setDialogCutoutMode(dialog);
		if (!activity.isFinishing() && !dialog.isShowing()) {
			dialog.show();
			// Capturing the instance lets the detach listener tell whether the field still points
			// at this dialog or at one from a later call.
			final AlertDialog shown = dialog;
			shown.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (dialog == shown) {
						dialog = null;
					}
				}
			});
		} else {
			// Nothing is shown for a finishing activity, so no reference is kept.
			dialog = null;
		}
	}
}
