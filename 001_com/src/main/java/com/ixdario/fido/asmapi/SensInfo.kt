package com.ixdario.fido.asmapi

/**
 * The label under which the service core logs its reads of sensitive information (the same domain, tag,
 * module, key word and process that its network setting dialog logs with).
 */
class SensInfo private constructor() {
    fun tag() = "servicecenter"

    fun moduleName() = "快服务"

    fun keyWord() = "servicecenter"

    fun procName() = "com.hihonor.servicecenter"

    fun hexLabel() = "0x" + Integer.toHexString(DOMAIN_ID)

    companion object {
        private const val DOMAIN_ID = 218110220

        private val INSTANCE = SensInfo()

        fun getInstance() = INSTANCE
    }
}
