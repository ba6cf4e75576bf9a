package com.hihonor.gamecenter.gamesdk.core.dialog.listener

import android.content.DialogInterface

/**
 * A button of a dialog: which is -1 for confirm, -2 for cancel and 2 for a dismiss.
 */
fun interface DialogClickListener {
    fun onClick(dialog: DialogInterface, which: Int)
}
