/*
 * Routes every log call through a Tree that checks loggability, builds one message string and
 * writes it to Android's log. The companion object picks the single shared tree once, at class
 * initialisation: DebugTree unless BuildConfigEx.shouldAnonymizeLog() is true, in which case
 * ReleaseTree masks format arguments and stack traces. Calls flow from the static Logger functions
 * to the tree's public overloads, then to one of the log* helpers, then to writeLog. Messages of
 * 4000 chars or more are cut into pieces before they reach the platform log.
 */
package com.hihonor.servicecore.utils

import android.util.Log
import com.ixdario.fido.asmapi.ContextUtils
import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.appVersion
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import java.io.PrintWriter
import java.io.StringWriter

internal class Logger private constructor() {

    /**
     * Subclasses must supply writeLog and may override format and describeThrowable to change what
     * reaches the log.
     */
    abstract class Tree {

        /**
         * Read when the tree is built; applicationTag below is built on the first written line and
         * then reused as the Android tag for every entry, while the caller's tag is put into the
         * message text instead.
         */
        private val tagPrefix = BuildConfigEx.getAppLogTag()
        //日志标签增加applicationId及版本号信息
        private val applicationTag by lazy {
            "${tagPrefix}_$appVersion${ContextUtils.applicationId(serviceCoreGlobalContext)}"
        }

        fun debug(tag: String?, message: String?) {
            logTagged(Log.DEBUG, tag, message)
        }

        fun debug(tag: String?, message: String?, arg: Any?) {
            logFormatted(Log.DEBUG, tag, message, arg)
        }

        fun debug(tag: String?, message: String?, arg1: Any?, arg2: Any?, arg3: Any?) {
            logFormatted(Log.DEBUG, tag, message, arg1, arg2, arg3)
        }

        /**
         * This overload goes through logAll, so a null or empty message with no throwable writes
         * nothing at all.
         */
        fun debug(tag: String?, message: String?, vararg args: Any?) {
            logAll(Log.DEBUG, null, tag, message, *args)
        }

        open fun error(message: String?) {
            logMessage(Log.ERROR, message)
        }

        open fun error(tag: String?, message: String?) {
            logTagged(Log.ERROR, tag, message)
        }

        open fun error(tag: String?, t: Throwable?) {
            logThrowable(Log.ERROR, t, tag)
        }

        open fun error(tag: String?, t: Throwable?, message: String?, vararg args: Any?) {
            logAll(Log.ERROR, t, tag, message, *args)
        }

        /**
         * Uses String.format with the default locale; a specifier with no matching argument makes
         * String.format throw.
         */
        open fun format(message: String, vararg args: Any?): String {
            return String.format(message, *args)
        }

        /**
         * When anonymising, only the throwable's message is kept (empty if null); otherwise the
         * full stack trace is printed into a StringWriter and returned.
         */
        open fun describeThrowable(t: Throwable): String {
            if (BuildConfigEx.shouldAnonymizeLog()) {
                return t.message ?: ""
            }
            val errors = StringWriter(256)
            val writer = PrintWriter(errors, false)
            t.printStackTrace(writer)
            writer.flush()
            return errors.toString()
        }

        open fun info(tag: String?, message: String?) {
            logTagged(Log.INFO, tag, message)
        }

        open fun info(tag: String?, message: String?, arg1: Any?, arg2: Any?) {
            logFormatted(Log.INFO, tag, message, arg1, arg2)
        }

        open fun isLoggable(priority: Int): Boolean {
            return BuildConfigEx.isLoggable(priority)
        }

        /**
         * A null message is written as the text "null".
         */
        fun logMessage(priority: Int, message: String?) {
            if (!isLoggable(priority)) return
            writeLog(priority, applicationTag, message.toString(), null)
        }

        /**
         * Both parts go through a string template, so tag "Auth" with a null message is written as
         * "Auth null".
         */
        fun logTagged(priority: Int, tag: String?, message: String?) {
            if (!isLoggable(priority)) return
            writeLog(priority, applicationTag, "$tag $message", null)
        }

        fun logFormatted(priority: Int, tag: String?, message: String?, arg: Any?) {
            if (!isLoggable(priority)) return
            // A null message skips formatting, and the null result is written as "null" after the
            // tag.
            val log = message?.let { format(it, arg) }
            writeLog(priority, applicationTag, "$tag $log", null)
        }

        fun logFormatted(priority: Int, tag: String?, message: String?, arg1: Any?, arg2: Any?) {
            if (!isLoggable(priority)) return
            val log = message?.let { format(it, arg1, arg2) }
            writeLog(priority, applicationTag, "$tag $log", null)
        }

        fun logFormatted(priority: Int, tag: String?, message: String?, arg1: Any?, arg2: Any?, arg3: Any?) {
            if (!isLoggable(priority)) return
            val log = message?.let { format(it, arg1, arg2, arg3) }
            writeLog(priority, applicationTag, "$tag $log", null)
        }

        fun logThrowable(priority: Int, t: Throwable?, tag: String?) {
            if (!isLoggable(priority)) return
            // With a null throwable nothing is described, and the line becomes "<tag> null".
            val log = t?.let { describeThrowable(t) }
            writeLog(priority, applicationTag, "$tag $log", t)
        }

        /**
         * Empty and null messages are treated alike; with no message the throwable's description
         * becomes the whole text, otherwise it is added after the formatted message on a following
         * line.
         */
        fun logAll(priority: Int, t: Throwable?, tag: String?, message: String?, vararg args: Any?) {
            if (!isLoggable(priority)) return
            var log: String? = message
            if (log?.isEmpty() == true) {
                log = null
            }
            if (log == null) {
                if (t == null) {
                    // Swallow message if it's null and there's no throwable.
                    return
                }
                log = describeThrowable(t)
            } else {
                // With no args the message is not passed to format, so a literal '%' in it is
                // written as is.
                if (args.isNotEmpty()) {
                    log = format(log, *args)
                }

                if (t != null) {
                    log += """
                        
                        ${describeThrowable(t)}
                        """.trimIndent()
                }
            }
            writeLog(priority, applicationTag, "$tag $log", t)
        }

        open fun warn(tag: String?, message: String?) {
            logTagged(Log.WARN, tag, message)
        }

        abstract fun writeLog(priority: Int, tag: String?, message: String, t: Throwable?)

        companion object
    }

    class DebugTree : Tree() {
        /**
         * Writes through Log.println, or Log.wtf for ASSERT, with the applicationTag passed in by
         * the helpers.
         */
        override fun writeLog(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Messages shorter than 4000 chars are written in a single call.
            if (message.length < 4000) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split by line, then ensure each chunk is at most 4000 chars long.
            var i = 0
            val length = message.length
            // Each pass handles one line; a 9000-char line with no '\n' is written as pieces
            // [0,4000), [4000,8000) and [8000,9000).
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = newline.coerceAtMost(i + 4000)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                // Steps past the '\n' itself; a blank line (two '\n' in a row) is still written
                // once as an empty piece.
                i++
            }
        }
    }

    /**
     * Log tree that masks format arguments and omits stack traces.
     */
    class ReleaseTree : Tree() {

        /**
         * The character after each other '%' becomes 's', so every specifier takes a string. All args
         * are replaced by "******". "%d of %d" with (3, 5) gives "****** of ******". "%%" and "%n"
         * are kept, and a trailing '%' is written as a literal '%'.
         */
        override fun format(message: String, vararg args: Any?): String {
            // The builder is edited in place; the extra i++ below skips the char after '%', so in
            // "%%" the second '%' is not read as the start of another specifier.
            val builder = StringBuilder(message)
            var i = 0
            while (i < builder.length) {
                if (builder[i] == '%') {
                    if (i + 1 >= builder.length) {
                        builder.append('%')
                    } else if (builder[i + 1] != '%' && builder[i + 1] != 'n') {
                        builder.setCharAt(i + 1, 's')
                    }
                    i++
                }
                i++
            }
            // Keeps the number of args, so each rewritten %s still has a matching "******".
            val list = args.toMutableList()
            for (i in list.indices) {
                list[i] = "******"
            }
            return String.format(builder.toString(), *list.toTypedArray())
        }

        /**
         * Never writes a stack trace; a throwable with no message is shown as "******".
         */
        override fun describeThrowable(t: Throwable) = "${t.message ?: "******"}"

        /**
         * Same splitting as DebugTree: lines of 4000 chars or more are cut into pieces of at most
         * 4000, and each '\n' starts a new entry.
         */
        override fun writeLog(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Messages shorter than 4000 chars are written in a single call.
            if (message.length < 4000) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split by line, then ensure each chunk is at most 4000 chars long.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = newline.coerceAtMost(i + 4000)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                i++
            }
        }
    }

    companion object {

        /**
         * Chosen once, when the companion is first used; changing the anonymise flag afterwards
         * does not swap the tree.
         */
        var tree: Tree = if (!BuildConfigEx.shouldAnonymizeLog()) {
            DebugTree()
        } else {
            ReleaseTree()
        }
            /**
             * The setter is private, so only Logger itself can replace the tree.
             */
            private set

        /**
         * All static entry points below just forward to the current tree, which does the
         * loggability check.
         */
        fun debug(tag: String?, message: String?) {
            tree.debug(tag, message)
        }

        fun debug(tag: String?, message: String?, arg: Any?) {
            tree.debug(tag, message, arg)
        }

        fun debug(tag: String?, message: String?, arg1: Any?, arg2: Any?, arg3: Any?) {
            tree.debug(tag, message, arg1, arg2, arg3)
        }

        fun debug(tag: String?, message: String?, vararg args: Any?) {
            tree.debug(tag, message, *args)
        }

        fun error(message: String?) {
            tree.error(message)
        }

        fun error(tag: String?, message: String?) {
            tree.error(tag, message)
        }

        fun error(tag: String?, t: Throwable?) {
            tree.error(tag, t)
        }

        fun error(tag: String?, t: Throwable?, message: String?, vararg args: Any?) {
            tree.error(tag, t, message, *args)
        }

        fun info(tag: String?, message: String?) {
            tree.info(tag, message)
        }

        fun info(tag: String?, message: String?, arg1: Any?, arg2: Any?) {
            tree.info(tag, message, arg1, arg2)
        }

        fun warn(tag: String?, message: String?) {
            tree.warn(tag, message)
        }

    }

}
