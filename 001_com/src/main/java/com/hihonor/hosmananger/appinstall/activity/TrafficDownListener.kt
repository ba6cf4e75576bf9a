package com.hihonor.hosmananger.appinstall.activity

import android.app.AlertDialog

import com.ixdario.fido.asmapi.DialogListener
import com.ixdario.fido.asmapi.DialogTracker
import com.ixdario.fido.asmapi.AlmeZaLogger

import kotlin.jvm.internal.Ref

class TrafficDownListener(private val flag: Ref.BooleanRef, private val activity: WebActivity) :
    DialogListener {

    /**
     * The flag is set on both confirm and cancel, so it records that the dialog was answered.
     * Confirm reports "1" and is the only path that starts the download.
     */
    override fun onConfirm(Dialog: AlertDialog) {
        flag.element = true
        DialogTracker.reportDialogInstallEvent(
            activity.dataModel, "1"
        )
        activity.startDownload()
        AlmeZaLogger.logWarn("Hm_down_recall WebActivity-> traffic down execute")
    }

    override fun onCancel(dialog: AlertDialog) {
        flag.element = true
        DialogTracker.reportDialogInstallEvent(
            activity.dataModel, "0"
        )
        AlmeZaLogger.logWarn("Hm_down_recall WebActivity-> traffic down cancel")
    }
}
