/*
 * Accepts a sport-card IPC command and only writes its params to the debug log, so the caller
 * never receives a result.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import almeza.HosLogger

/**
 * Sport card commander.
 *
 * Currently only logs the received params.
 */
class SportCardCommander : BaseCommander() {
    /**
     * The package name, signature and uid are not checked or used.
     */
    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        uid: Int,
        requestCommand: RequestCommand
    ) {
        // A null params value is logged as the text "null".
        HosLogger.instance.logDebug("SportCardCommander-> params:${requestCommand.params}")
    }
}
