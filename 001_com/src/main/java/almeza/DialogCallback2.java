/*
 * Declares onShow and onDismiss callbacks, each given an AlertDialog.
 */
package almeza;

import android.app.AlertDialog;

public interface DialogCallback2 {
    void onDismiss(AlertDialog alertDialog);

    void onShow(AlertDialog alertDialog);
}
