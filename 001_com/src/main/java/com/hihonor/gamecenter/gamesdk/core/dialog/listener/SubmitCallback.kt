package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * The real-name dialog hands the entered name and id number on, or says how it was cancelled.
 */
interface SubmitCallback {
    fun onResult(realName: String?, idNumber: String?, dialogCallback: DialogCallback)

    fun onCancel(which: Int)
}
