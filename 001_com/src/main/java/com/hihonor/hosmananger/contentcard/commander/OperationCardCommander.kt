/*
 * Handles an operation card command by only logging its params at debug level. The requesting
 * package name, app signature and uid are accepted but not used.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import almeza.HosLogger
import almeza.StringBuilderFactory

class OperationCardCommander : BaseCommander() {
    override fun executeCmd(requestPkgName: String, appSign: String, uid: Int, requestCommand: RequestCommand) {
        HosLogger.instance.logDebug(StringBuilderFactory.create("OperationCardCommander-> params:").append(requestCommand.params).toString())
    }
}
