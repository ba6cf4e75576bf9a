/*
 * Supplies a new ErrorCodeMapper on each invoke, while one shared provider is exposed through
 * instance.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.NoArgFunction
import almeza.ErrorCodeMapper

class MySportsUseCaseProvider : NoArgFunction<ErrorCodeMapper> {
    override fun invoke(): ErrorCodeMapper = ErrorCodeMapper()

    companion object {
        @JvmField
        val instance = MySportsUseCaseProvider()
    }
}
