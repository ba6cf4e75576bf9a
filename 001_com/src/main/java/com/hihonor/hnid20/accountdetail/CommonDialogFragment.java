/*
 * Shows a one-button alert dialog whose title and message come from the public fields, set through
 * setTitle and setMessage2 before the dialog is built. onCreateDialog reads those fields, or the
 * copies onSaveInstanceState wrote under "TITLE" and "MSG", so the text survives fragment
 * recreation. Setters called after the dialog exists don't change what it shows.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;

/**
 * Common dialog fragment class.
 */
public class CommonDialogFragment extends BaseShowDialogFragment {
    /**
     * Message body shown in the dialog. It starts as the empty string, so a dialog built without
     * setMessage2 has no message text.
     */
    public String message = "";

    public String title = "";

    /**
     * New instance common dialog fragment.
     *
     * @return the common dialog fragment
     */
    public static CommonDialogFragment newInstance() {
        return new CommonDialogFragment();
    }

    /**
     * Set message.
     *
     * @param msg the msg
     */
    public void setMessage2(String msg) {
        message = msg;
    }

    /**
     * Set title.
     *
     * @param msg the title
     */
    public void setTitle(String msg) {
        title = msg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        // Saved values take precedence over the fields. The current field value is the fallback
        // when a key is missing.
        if (bundle != null) {
            title = bundle.getString("TITLE", title);
            message = bundle.getString("MSG", message);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                DialogHelper2.getDialogThemeId(getActivity().getApplicationContext()));
        String dialogTitle = title;
        // A null or empty title falls back to the generic tips string, so the dialog is never
        // built without a title.
        if (TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = getString(R.string.CS_title_tips);
        }
        AlertDialog dialog = builder.setTitle(dialogTitle).setMessage(message).setNegativeButton(
                R.string.hnid_string_iknow,
                (dialogInterface, whichButton) -> dismiss()).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same keys are read back in onCreateDialog, so they must stay in step.
        outState.putString("TITLE", title);
        outState.putString("MSG", message);
    }
}
