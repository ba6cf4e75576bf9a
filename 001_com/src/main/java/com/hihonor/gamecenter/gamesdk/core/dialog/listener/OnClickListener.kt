package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * A dialog whose confirm button hands on which choice was made.
 */
interface OnClickListener {
    fun confirm(type: Int) {}

    fun cancel() {}
}
