/*
 * A dialog fragment that asks for a fingerprint and reports the outcome to its host activity
 * through FingerDialogCallback. onAttach takes the host as the listener before onCreateDialog
 * runs. onCreateDialog reads the user name and the in-display flag from the arguments and builds
 * the dialog. Cancelling the dialog or pausing the fragment calls listener.onCancel. The "use
 * password" button first turns off that pause-time cancel and then asks the host to show its
 * fragment dialog.
 */
package com.hihonor.hnid.fingerprint.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FingerDialogCallback;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.fingerprint.tools.ShockImageView;
import com.hihonor.hnid.ui.common.BaseDialogFragment;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FingerDialogFragment extends BaseDialogFragment {
    /**
     * Null when the host does not implement FingerDialogCallback, so every use is guarded.
     */
    public FingerDialogCallback listener;

    public HwImageView backImageView;

    public ShockImageView shockImageView;

    public HwTextView tipTextView;

    /**
     * Replaced by the "username" argument when arguments exist, and that lookup returns null if
     * the key is absent.
     */
    public String username = "";

    // in-display(屏下指纹)
    public boolean hasFpInScreen = false;

    /**
     * While true, onPause reports a cancel. It is cleared before handing over to the password
     * path, so a pause after that hand-off does not also call onCancel.
     */
    public boolean cancelOnPause = true;

    public void disableCancelOnPause() {
        this.cancelOnPause = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("FingerDialogFragment", "onCreate", true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null if the layout cannot be inflated, after telling the listener the flow was
     * cancelled, so the host is not left waiting.
     */
    public final Dialog buildFingerDialog(final Context context) {
        View view = View.inflate(context, R.layout.finger_scan_finger_dialog_5, null);
        if (view == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return null;
        }
        HwTextView textView = (HwTextView) view.findViewById(R.id.textview_user_name);
        textView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        tipTextView = (HwTextView) view.findViewById(R.id.finger_tip);
        shockImageView = (ShockImageView) view.findViewById(R.id.imageview_finger);
        backImageView = (HwImageView) view.findViewById(R.id.imageview_back);
        // With an in-display sensor the static image and its tip are shown. Otherwise the shaking
        // image and the verify tip are shown.
        if (hasFpInScreen) {
            shockImageView.setVisibility(View.GONE);
            backImageView.setVisibility(View.VISIBLE);
            tipTextView.setText(R.string.hnid_string_fingerprint_tip);
        } else {
            shockImageView.setVisibility(View.VISIBLE);
            backImageView.setVisibility(View.GONE);
            tipTextView.setText(R.string.finger_verify_finger);
        }
        // getmActivity must be non-null here, which holds while the fragment is attached during
        // onCreateDialog.
        textView.setText(StringUtil.formatAccountDisplayName(
                BaseUtil.getDisplayAccountName(getmActivity().getApplicationContext(), username), true));

        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context));
        // Not cancelable, and with the outside-touch cancel turned off below, only the two buttons
        // close the dialog.
        builder.setView(view).setCancelable(false);

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes through the fragment. This handler makes no listener call itself.
                dismiss();
            }
        }).setPositiveButton(R.string.finger_use_pwd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // The flag is cleared before showFragmentDialog so a pause during that call is
                    // not reported as a cancel.
                    disableCancelOnPause();
                    listener.showFragmentDialog();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogX.i("FingerDialogFragment", "onCreateDialog", true);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: an empty name and a fingerprint sensor that is not
        // in the display.
        if (bundle != null) {
            username = bundle.getString("username");
            hasFpInScreen = bundle.getBoolean("hasFpInScreen");
        }

        return buildFingerDialog(getmActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.i("FingerDialogFragment", "onAttach", true);
        try {
            // A host that does not implement the callback throws ClassCastException here. It is
            // logged and the listener stays null.
            listener = (FingerDialogCallback) activity;
        } catch (Exception e) {
            LogX.e("FingerDialogFragment", e.getClass().getSimpleName(), true);
        }
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        LogX.i("FingerDialogFragment", "onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        LogX.i("FingerDialogFragment", "onStart", true);
        // Exceptions from super.onStart are logged and swallowed so fragmentStartEnd still pairs
        // with fragmentStartBegin.
        try {
            super.onStart();
        } catch (IllegalStateException e) {
            LogX.e("FingerDialogFragment", "IllegalStateException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("FingerDialogFragment", "Exception" + e.getClass().getSimpleName(), true);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        LogX.i("FingerDialogFragment", "onStop", true);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        LogX.i("FingerDialogFragment", "onCreateView", true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.i("FingerDialogFragment", "onActivityCreated", true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        LogX.i("FingerDialogFragment", "onDestroyView", true);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        LogX.i("FingerDialogFragment", "onResume", true);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        LogX.i("FingerDialogFragment", "onPause", true);
        // Leaving the screen counts as a cancel unless the password hand-off has turned this off.
        if (listener != null && cancelOnPause) {
            listener.onCancel();
        }
        super.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogX.i("FingerDialogFragment", "onCancel", true);
        if (listener != null) {
            listener.onCancel();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogX.i("FingerDialogFragment", "onDismiss", true);
        super.onDismiss(dialog);
    }

    @Override
    public void onDetach() {
        LogX.i("FingerDialogFragment", "onDetach", true);
        super.onDetach();
    }

}
