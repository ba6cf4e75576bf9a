// Stand-in for the scanner UI library under com.google.zxing.client.android (MNScanConfig, ScanSurfaceView, ...; a
// JitPack-only library that no registry serves; it is not ZXing's own artifact).
// A plain indeterminate progress dialog, one at a time.
package com.google.zxing.client.android.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public final class ProgressDialog {
    private static Dialog dialog;

    private ProgressDialog() {
    }

    public static void show(Context context) {
        dismissDialog();
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
