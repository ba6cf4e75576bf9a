/*
 * Shows a delete-confirmation dialog with cancel and OK buttons. Both buttons dismiss it, and OK
 * also writes a log line. The back key closes it as well, while touches outside do not. Changes to
 * hidden state, pause, view creation and the visibility hint go to FragmentTrackHelper after the
 * framework's own handling.
 */
package com.hihonor.hnid20.devicemanager;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class DeleteDeviceDialogFragment extends DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnKeyListener {
    private static final String TAG = "DeleteDeviceDialogFragment";

    public CustomAlertDialog dialog = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is kept in the field as well as returned. This fragment listens for both
        // buttons and for key events.
        dialog = new CustomAlertDialog(getActivity());
        dialog.setMessage(getString(R.string.CloudSetting_device_del_tip));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getText(android.R.string.cancel), this);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getText(android.R.string.ok), this);
        dialog.setOnKeyListener(this);
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key code is checked, and the dialog passed in (not the field) is dismissed.
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            LogX.i(TAG, "mDeviceRenameDialog press the back key, return setting ui", true);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // DialogFragment.dismiss closes the dialog and removes this fragment with it.
                dismiss();
                LogX.i(TAG, "delTipDialog sendDeleteDeviceRequest", true);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
