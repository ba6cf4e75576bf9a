package com.ixdario.fido.asmapi

/**
 * Log tags of the wallet code: the simple name of the caller's class (of the class itself when
 * the caller hands in a class).
 */
object LogTagUtils {
    @JvmStatic
    fun getTag(owner: Any): String {
        val type = if (owner is Class<*>) owner else owner.javaClass
        return type.simpleName.ifEmpty { type.name.substringAfterLast('.') }
    }
}

/** The receiver's log tag, as [LogTagUtils.getTag] makes it. */
val Any.TAG: String
    get() = LogTagUtils.getTag(this)
