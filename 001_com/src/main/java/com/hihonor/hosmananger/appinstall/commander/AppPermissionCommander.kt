/*
 * Opens the permission screen for the package names in params, which are split on "**_**". A null
 * params gives an empty list.
 */
package com.hihonor.hosmananger.appinstall.commander

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import almeza.AppPermissionUtils
import almeza.HosLogger

class AppPermissionCommander : BaseCommander() {

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        commandSource: Int,
        requestCommand: RequestCommand
    ) {
        HosLogger.instance.logDebug("AppPermissionCommander: params:${requestCommand.params}")
        var requestPkgNames = requestCommand.params?.split("**_**")?: arrayListOf()
        var result: Int = AppPermissionUtils.launchAppPermissionActivity(hosGlobalContext, requestPkgNames)
        var callResult = CallResult()
        // Only a launch result of 200 is passed on as 200. Any other result becomes -6.
        callResult.code = if(200== result) 200 else -6
        requestCommand.onRemoteResult("", callResult, requestPkgName)
    }
}
