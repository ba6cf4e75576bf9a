/*
 * Supplies a fresh StatusCodeMapper on every invoke, so no two callers share one instance.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.NoArgFunction
import almeza.StatusCodeMapper

/**
 * 打卡用例工厂：每次调用都创建新的 [StatusCodeMapper]。
 */
internal object ClockUseCaseFactory : NoArgFunction<StatusCodeMapper> {

    override fun invoke(): StatusCodeMapper = StatusCodeMapper()
}
