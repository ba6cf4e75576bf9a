package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * The confirm and cancel buttons of a two-button dialog.
 */
interface OnDialogClickListener {
    fun confirm() {}

    fun cancel() {}
}
