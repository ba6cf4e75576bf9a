/*
 * Answers a linkInfoCheck request by passing the request's params to LinkChecker with the global
 * context and sending the resulting code back to the caller through the command's remote-result
 * callback. Any other command code, or null params, returns without any reply.
 */
package com.hihonor.hosmananger.click.commander

import com.ixdario.fido.asmapi.LinkChecker
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import almeza.HosLogger

internal class LinkInfoCheckCommander : BaseCommander() {

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        userId: Int,
        requestCommand: RequestCommand,
    ) {
        HosLogger.instance.logInfo("click: LinkInfoCheckCommander-> requestPkgName:$requestPkgName  params:${requestCommand.params}")
        if (requestCommand.cmdCode != "linkInfoCheck") {
            return
        }
        val linkList = requestCommand.params ?: return
        requestCommand.onRemoteResult(
            "linkInfoCheck",
            CallResult().apply {
                // hosGlobalContext is lateinit, so initHosContext or initAlmeZa must have run
                // before this line.
                code = LinkChecker.instance.checkLinkInfo(hosGlobalContext, linkList).resultCode()
            },
            requestPkgName
        )
    }
}
