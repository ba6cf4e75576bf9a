package com.hihonor.hos.confusion

import android.util.Log

/**
 * The hos SDK client's logger: a message goes to every planted [LogTree] through [logger] (a
 * LogRootTree); the tree planted from the start writes to android.util.Log under the tag "hos_sdk".
 */
object HosLogger {

    /** One log output; d / i / warn / e format the message with its arguments and hand it to [log]. */
    abstract class LogTree {
        abstract fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)

        open fun d(message: String?, vararg args: Any?) = prepare(Log.DEBUG, null, message, args)

        open fun i(message: String?, vararg args: Any?) = prepare(Log.INFO, null, message, args)

        open fun warn(message: String?, vararg args: Any?) = prepare(Log.WARN, null, message, args)

        open fun e(throwable: Throwable?, message: String?, vararg args: Any?) =
            prepare(Log.ERROR, throwable, message, args)

        private fun prepare(priority: Int, throwable: Throwable?, message: String?, args: Array<out Any?>) {
            val text = if (message != null && args.isNotEmpty()) message.format(*args) else message ?: ""
            log(priority, TAG, text, throwable)
        }
    }

    private const val TAG = "hos_sdk"

    @JvmField
    var trees: Array<LogTree?> = arrayOf(object : LogTree() {
        override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
            Log.println(priority, tag ?: TAG, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    })

    @JvmField
    val logger: LogTree = LogRootTree()

    fun verbose(message: String?, vararg args: Any?) = logger.d(message, *args)

    fun info(message: String?, vararg args: Any?) = logger.i(message, *args)

    fun debug(message: String?, vararg args: Any?) = logger.d(message, *args)

    fun error(message: String?, throwable: Throwable?) = logger.e(throwable, message)

    /** A state that should not happen: logged as an error. */
    fun wtf(message: String?, vararg args: Any?) = logger.e(null, message, *args)
}
