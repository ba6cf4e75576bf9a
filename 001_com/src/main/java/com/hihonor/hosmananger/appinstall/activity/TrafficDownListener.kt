/*
 * Handles the two callbacks of a dialog raised by WebActivity: each sets the shared flag and
 * reports an action code, but only onDismiss starts the download.
 */
package com.hihonor.hosmananger.appinstall.activity

import android.app.AlertDialog

import almeza.DialogCallback2
import almeza.HosLogger
import almeza.TrackReporter

import kotlin.jvm.internal.Ref

/**
 * Because flag is a Ref.BooleanRef, setting element here changes the value seen by whoever holds
 * the same reference.
 */
class TrafficDownListener(private val flag: Ref.BooleanRef, private val activity: WebActivity) :
    DialogCallback2 {

    override fun onDismiss(Dialog: AlertDialog) {
        flag.element = true
        TrackReporter.INSTANCE.reportDialogAction(
            activity.dataModel, "1"
        )
        activity.startDownload()
        HosLogger.instance.logWarning("Hm_down_recall WebActivity-> traffic down execute")
    }

    override fun onShow(dialog: AlertDialog) {
        // Both callbacks set the flag to true, so it shows that one of them ran but not which.
        flag.element = true
        TrackReporter.INSTANCE.reportDialogAction(
            activity.dataModel, "0"
        )
        HosLogger.instance.logWarning("Hm_down_recall WebActivity-> traffic down cancel")
    }
}
