/*
 * Closes an AlertDialog when the back key is released and consumes that event; back key-down and
 * every other key return false so the dialog handles them itself.
 */
package almeza

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent

class DismissOnBackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if ((dialog as AlertDialog).isShowing) {
                dialog.dismiss()
            }
            return true
        }
        return false
    }
}
