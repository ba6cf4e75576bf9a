package com.ixdario.fido.asmapi;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The purchase screens' waiting dialog: a spinner with a message, in the dialog theme the caller passes.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
