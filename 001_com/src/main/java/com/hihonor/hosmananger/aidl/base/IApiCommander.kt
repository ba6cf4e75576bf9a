/*
 * Contract for running a RequestCommand on behalf of a calling package; implementations may throw
 * IOException or InterruptedException.
 */
package com.hihonor.hosmananger.aidl.base

import com.hihonor.hosmananger.aidl.model.RequestCommand
import java.io.IOException

interface IApiCommander {

    @Throws(IOException::class, InterruptedException::class)
    fun executeCmd(requestPkgName: String, appSign: String, commandSource: Int, requestCommand: RequestCommand)
}
