package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * Tells the real-name dialog whether a verification is finished.
 */
interface DialogCallback {
    fun onState(isFinished: Boolean)
}
