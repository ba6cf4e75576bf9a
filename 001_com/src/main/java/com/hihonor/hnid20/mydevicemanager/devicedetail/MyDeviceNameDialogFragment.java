/*
 * Shows a dialog for renaming a device. The name passed to newInstance is kept in the fragment
 * arguments and loaded into an edit field in onCreateDialog. When OK is pressed, the trimmed text
 * goes back to the hosting MyDeviceManagerDetailActivity. onCreateDialog must run before onShow,
 * onClick and onKey: it creates editText and registers this fragment as the dialog's button, show
 * and key listener. onShow sets up a text callback that enables OK only while the trimmed text is
 * non-empty. The remaining overrides call the framework method first and then report the same
 * event to FragmentTrackHelper.
 */
package com.hihonor.hnid20.mydevicemanager.devicedetail;

import android.app.AlertDialog;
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
import com.hihonor.hnid20.mydevicemanager.MyDeviceManagerDetailActivity;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class MyDeviceNameDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnKeyListener {

    /**
     * Created in onCreateDialog and read by onClick and the onShow text callback, so it is null
     * until the dialog has been built.
     */
    public HwEditText editText = null;
    public CustomAlertDialog dialog = null;
    /**
     * The dialog's positive button, captured in onShow so the text callback can enable or disable
     * it.
     */
    public Button confirmButton;

    public MyDeviceNameDialogFragment() {
    }

    /**
     * Stores the current name under "deviceName", the key onCreateDialog reads back. A null name
     * becomes an empty field, because that read supplies "" as its default.
     */
    public static MyDeviceNameDialogFragment newInstance(String parame) {
        MyDeviceNameDialogFragment fragment = new MyDeviceNameDialogFragment();
        Bundle args = new Bundle();
        args.putString("deviceName", parame);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is AlertDialog.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE, the two buttons
        // onCreateDialog registers with this listener.
        switch (which) {
            case -1:
                // The keyboard is hidden using the field's window token, which is read before
                // dismiss while the field is still attached to the dialog window.
                DialogHelper2.hideSoftInput(getActivity(),editText.getWindowToken());
                dismiss();
                String name = editText.getText().toString();
                // Only non-blank input is applied, and it is applied without surrounding spaces: "
                // Phone " becomes "Phone", while "   " closes the dialog without a rename.
                if (!TextUtils.isEmpty(name.trim())){
                    // The cast requires the host to be MyDeviceManagerDetailActivity; any other
                    // host throws ClassCastException here.
                    MyDeviceManagerDetailActivity myDeviceManagerDetailActivity = (MyDeviceManagerDetailActivity) getActivity();
                    myDeviceManagerDetailActivity.updateDeviceName(name.trim());
                }
                break;
            case -2:
                DialogHelper2.hideSoftInput(getActivity(),editText.getWindowToken());
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.cloudsetting_protect_edit_devicename, null);
        String deviceName = getArguments().getString("deviceName","");
        editText = layout.findViewById(R.id.account_protect_edit_devicename);
        editText.setText(deviceName);
        //将光标设置在eidtText字符的末尾
        editText.setSelection(deviceName.length());
        //给editText焦点并弹出键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        dialog = new CustomAlertDialog(getActivity());
        //不支持空白区域点击消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(layout);
        dialog.setTitle(getString(R.string.CS_edit_devicename_text));
        // Together with requestFocus above, this asks the window to show the keyboard as soon as
        // the dialog gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,getText(android.R.string.cancel), this);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,getText(android.R.string.ok), this);
        // Both listeners are this fragment: onShow sets up the OK-button toggling and onKey
        // handles the Back key.
        dialog.setOnShowListener(this);
        dialog.setOnKeyListener(this);
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Framework handling runs first and then the change is reported to FragmentTrackHelper.
        // onPause, onViewCreated and setUserVisibleHint follow the same order.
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
    public void onShow(DialogInterface dialogInterface) {
        //用于控制是否置灰
        final Button okButton = ((CustomAlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
        confirmButton = okButton;
        TextEditStyleAdapter adapter = new TextEditStyleAdapter(editText) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on each text change: any non-whitespace character enables OK, while
                // clearing the field or leaving only spaces disables it. This matches the blank
                // check in onClick.
                if (editText != null && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                super.onTextChanged(s, start, before, count);
            }
        };
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key code is checked. Returning false leaves the event to the dialog's default
        // Back handling as well.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            LogX.i("MyDeviceNameDialogFragment","mDeviceRenameDialog press the back key, return setting ui", true);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return false;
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
