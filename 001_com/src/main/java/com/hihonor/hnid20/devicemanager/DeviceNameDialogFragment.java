/*
 * Shows an editable device-name dialog prefilled from the fragment arguments. newInstance stores
 * the starting name, and onCreateDialog builds the edit field and the buttons. onShow then looks
 * up the OK button and ties its enabled state to whether the trimmed text is empty. OK hides the
 * keyboard, closes the dialog and passes non-empty trimmed text to the host's updateDeviceName, so
 * the host must be an AccountDeviceDetailActivity. Cancel and the back key only close it.
 */
package com.hihonor.hnid20.devicemanager;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class DeviceNameDialogFragment extends DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnKeyListener {

    public HwEditText editText = null;

    public CustomAlertDialog dialog = null;

    public Button okButton;

    /**
     * The name travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static DeviceNameDialogFragment newInstance(String name) {
        DeviceNameDialogFragment dialog = new DeviceNameDialogFragment();

        Bundle args = new Bundle();
        args.putString("deviceName", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(
                R.layout.cloudsetting_protect_edit_devicename, null);
        // The two-argument getString returns "" when the key is missing or holds null, so the
        // length below is never taken of null.
        String deviceName = getArguments().getString("deviceName", "");
        editText = (HwEditText) v.findViewById(R.id.account_protect_edit_devicename);
        editText.setText(deviceName);
        // Places the cursor after the last character.
        editText.setSelection(deviceName.length());
        dialog = new CustomAlertDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(v);
        dialog.setTitle(getString(R.string.CS_edit_devicename_text));
        // Asks for the soft keyboard to show as soon as the dialog window takes focus.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getText(android.R.string.cancel), this);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getText(android.R.string.ok), this);
        // The OK button is looked up in onShow, once the dialog has been shown.
        dialog.setOnShowListener(this);
        dialog.setOnKeyListener(this);
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key code is checked, and the dialog passed in (not the field) is dismissed.
        // Returning false lets the dialog's own key handling still run.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            LogX.i("DeviceNameDialogFragment", "mDeviceRenameDialog press the back key, return setting"
                    + " ui", true);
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
                // The keyboard is hidden with the field's window token before dismissing. The text
                // is still read from editText after the dialog closes.
                DialogHelper2.hideSoftInput(getActivity(), editText.getWindowToken());
                dismiss();
                String unit = editText.getText().toString();
                // Only trimmed, non-empty text is passed on. "  Pad 1 " is sent as "Pad 1", while
                // "   " sends nothing.
                if (!TextUtils.isEmpty(unit.trim())) {
                    ((AccountDeviceDetailActivity) getActivity())
                            .updateDeviceName(unit.trim());
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Cancel hides the keyboard the same way before closing.
                DialogHelper2.hideSoftInput(getActivity(), editText.getWindowToken());
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        okButton = ((CustomAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // The anonymous adapter is built around editText. Its beforeTextChanged only defers to the
        // base class.
        new TextEditStyleAdapter(editText) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // OK is enabled only while the trimmed text is non-empty, so spaces alone disable
                // it. This check runs before the base class's own onTextChanged.
                if (editText == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
                super.onTextChanged(s, start, before, count);
            }
        };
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
