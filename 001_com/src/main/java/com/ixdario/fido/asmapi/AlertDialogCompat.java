package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An AlertDialog that DialogFactory2 can build directly (AlertDialog's own constructor is protected).
 */
public class AlertDialogCompat extends AlertDialog {
    public AlertDialogCompat(Context context) {
        super(context);
    }
}
