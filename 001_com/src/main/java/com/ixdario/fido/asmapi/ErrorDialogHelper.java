package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The end of a failed request of the account protection screens.
 */
public class ErrorDialogHelper {
    /**
     * Closes the progress dialog and shows the request's failure dialog.
     */
    public static void show(BaseView view, Bundle bundle) {
        view.dismissProgressDialog();
        view.showRequestFailedDialog(bundle);
    }
}
