/*
 * Abstract base for commanders: each subclass implements executeCmd with its own handling of a
 * request from a calling package, signature and command source.
 */
package com.hihonor.hosmananger.aidl.base

import com.hihonor.hosmananger.aidl.model.RequestCommand
import java.io.IOException

abstract class BaseCommander: IApiCommander {

    /**
     * 执行自己的业务逻辑
     */
    @Throws(IOException::class, InterruptedException::class)
    abstract override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        commandSource: Int,
        requestCommand: RequestCommand
    )

}
