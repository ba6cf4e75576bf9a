package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * The login union dialog: confirmed by the user or closed by its timer.
 */
interface UnionDialogListener {
    fun confirm() {}

    fun timeout() {}

    fun cancel() {}
}
