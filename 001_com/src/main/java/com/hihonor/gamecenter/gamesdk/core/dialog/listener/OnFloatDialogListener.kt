package com.hihonor.gamecenter.gamesdk.core.dialog.listener

/**
 * Reports whether a floating (activity or announcement) dialog is to be shown, and its end.
 */
interface OnFloatDialogListener {
    fun onNeedShowDialog(isNeedShow: Boolean) {}

    fun onFinish() {}

    fun onFail(code: Int, message: String?) {}
}
