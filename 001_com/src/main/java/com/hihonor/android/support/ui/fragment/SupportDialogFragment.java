/*
 * Dialog fragment that builds one of five alert dialogs picked by an integer type from its
 * arguments. onCreateDialog reads the type, message, button labels and a serializable click
 * listener from the bundle, chooses the builder, and puts the window in sticky immersive
 * full-screen mode. The default, upload-interrupt and network-type dialogs report button presses
 * to the supplied listener; the permission guide opens the app's system settings page itself, and
 * the hotline dialog only offers a dismiss button.
 */
package com.hihonor.android.support.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.support.R;

import java.io.Serializable;

public class SupportDialogFragment extends DialogFragment {
    /**
     * Type values read from the "type" argument; an absent or unknown value falls back to
     * DIALOG_DEFAULT.
     */
    public static final int DIALOG_DEFAULT = 0;

    public static final int DIALOG_INTERRUPT_UPLOAD = 1;

    public static final int DIALOG_PERMISSION_GRANTED_GUIDE = 2;

    public static final int DIALOG_NETWORK_TYPE_TIPS = 3;

    public static final int DIALOG_HOTLINE_TIPS = 4;

    private int mType;

    private String mMessage;

    private String mYes;

    private String mNo;

    /**
     * Stays null unless the arguments carry an object that implements
     * DialogInterface.OnClickListener.
     */
    private DialogInterface.OnClickListener mListener;

    private AlertDialog createDefaultDialog() {
        // The only dialog that uses the caller's message and button labels; both buttons go to the
        // same listener, which tells them apart by the which argument.
        return new AlertDialog.Builder(getActivity())
            .setMessage(mMessage)
            .setPositiveButton(mYes, mListener)
            .setNegativeButton(mNo, mListener)
            .create();
    }

    private AlertDialog createHotlineDialog() {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mMessage)
                .setNeutralButton(R.string.support_got_it, null)
                .create();
    }

    private AlertDialog createNetworkTypeDialog() {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.support_wifi_tips)
                .setPositiveButton(R.string.support_dialog_positive_ensure, mListener)
                .setNegativeButton(R.string.support_search_cancel, mListener)
                .create();
    }

    private AlertDialog createUploadInterruptDialog() {
        return new AlertDialog.Builder(getActivity())
            .setMessage(R.string.support_log_upload_interrupt_message)
            .setPositiveButton(R.string.support_exit, mListener)
            .setNegativeButton(R.string.support_search_cancel, mListener)
            .create();
    }

    private AlertDialog createPermissionGrantedGuideDialog() {
        String message = getString(R.string.support_permission_granted_guide);
        String sdkExtLevel2Message;
        // On API 33 and above the title comes from a separate string resource; below that the
        // general guide text is used.
        if (Build.VERSION.SDK_INT >= 33) {
            sdkExtLevel2Message = getString(R.string.support_permission_granted_guide_t);
        } else {
            sdkExtLevel2Message = message;
        }
        return new AlertDialog.Builder(getActivity())
            .setTitle(sdkExtLevel2Message)
            .setMessage(R.string.support_permission_granted_guide_message)
            .setPositiveButton(R.string.support_dialog_positive_go_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens this app's details page in the system Settings app, where the user can
                    // grant permissions; the package: URI selects the app.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent();
                        intent.setPackage("com.android.settings");
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                }
            })
            .setNegativeButton(R.string.support_search_cancel, null)
            .create();
    }

    private Dialog createDialogWithType(int type) {
        switch (type) {
            case DIALOG_INTERRUPT_UPLOAD:
                return createUploadInterruptDialog();
            case DIALOG_PERMISSION_GRANTED_GUIDE:
                return createPermissionGrantedGuideDialog();
            case DIALOG_NETWORK_TYPE_TIPS:
                return createNetworkTypeDialog();
            case DIALOG_HOTLINE_TIPS:
                return createHotlineDialog();
            default:
                return createDefaultDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments every field keeps its default, so type 0 gives the default dialog with
        // no message, labels or listener.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mType = bundle.getInt("type");
            this.mMessage = bundle.getString("message");
            this.mYes = bundle.getString("yes");
            this.mNo = bundle.getString("no");
            Serializable listenerObj = bundle.getSerializable("listener");
            // Only a listener that is also Serializable can be stored in the bundle; any other
            // object is ignored.
            if (listenerObj instanceof DialogInterface.OnClickListener) {
                this.mListener = (DialogInterface.OnClickListener) listenerObj;
            }
        }
        Dialog dialog = createDialogWithType(this.mType);
        // Hides the status and navigation bars and lays the dialog out behind them; the sticky
        // immersive flag brings the bars back only briefly on a swipe.
        dialog.getWindow()
            .getDecorView()
            .setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return dialog;
    }
}
