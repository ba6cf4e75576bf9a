package com.hihonor.servicecore.utils

import android.os.Build
import android.util.Log
import com.ixdario.fido.asmapi.ContextUtils
import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.appVersion
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.regex.Pattern

@Deprecated(message = "please use new Logger replace old LogUtils")
class LogUtils {

    companion object Facade {

        private val EMPTY_TREES = arrayOf<Tree>()

        private val treeList: MutableList<Tree> = ArrayList()

        /** Set of loggers backing these static methods.  */
        @Volatile
        var trees = EMPTY_TREES

        /**
         * Fans every call out to each planted tree. It formats nothing itself, so its println must
         * never be reached.
         */
        private val broadcaster: Tree = object : Tree() {
            override fun println(
                priority: Int,
                tag: String?,
                message: String,
                t: Throwable?
            ) {
                throw AssertionError("Missing override for log method.")
            }

            override fun verbose(message: String?, vararg args: Any) {
                for (tree in trees) {
                    tree?.verbose(message, *args)
                }
            }

            override fun debug(message: String?, vararg args: Any) {
                for (tree in trees) {
                    tree?.debug(message, *args)
                }
            }

            override fun info(message: String?, vararg args: Any) {
                for (tree in trees) {
                    tree?.info(message, *args)
                }
            }

            override fun warn(message: String?, vararg args: Any) {
                for (tree in trees) {
                    tree?.warn(message, *args)
                }
            }

            override fun error(message: String?, vararg args: Any) {
                for (tree in trees) {
                    tree?.error(message, *args)
                }
            }

            override fun warn(t: Throwable?) {
                for (tree in trees) {
                    tree?.warn(t)
                }
            }

            override fun error(t: Throwable?) {
                for (tree in trees) {
                    tree?.error(t)
                }
            }

        }

        /** Max length of tags before API 24.  */
        private const val MAX_TAG_LENGTH = 23

        /**
         * Exactly one tree is planted when the companion initialises: DebugTree unless log
         * anonymisation is on, else ReleaseTree.
         */
        init {
            if (!BuildConfigEx.shouldAnonymizeLog()) {
                plantTree(DebugTree())
            } else {
                plantTree(ReleaseTree())
            }
        }

        /**
         * Log a verbose message with optional format args.
         */
        @Deprecated(message = "please use new Logger")
        fun verbose(message: String?, vararg args: Any) {
            broadcaster.verbose(message, *args)
        }

        /**
         * Log a debug message with optional format args.
         */
        @Deprecated(message = "please use new Logger")
        fun debug(message: String?, vararg args: Any) {
            broadcaster.debug(message, *args)
        }

        /**
         * Log an info message with optional format args.
         */
        @Deprecated(message = "please use new Logger")
        fun info(message: String?, vararg args: Any) {
            broadcaster.info(message, *args)
        }

        /**
         * Log a warning message with optional format args.
         */
        @Deprecated(message = "please use new Logger")
        fun warn(message: String?, vararg args: Any) {
            broadcaster.warn(message, *args)
        }

        /**
         * Log an error message with optional format args.
         */
        @Deprecated(message = "please use new Logger")
        fun error(message: String?, vararg args: Any) {
            broadcaster.error(message, *args)
        }

        /**
         * Log a warning exception.
         */
        @Deprecated(message = "please use new Logger")
        fun warn(e: Throwable?) {
            broadcaster.warn(e)
        }

        /**
         * Log an error exception.
         */
        @Deprecated(message = "please use new Logger")
        fun error(e: Throwable?) {
            broadcaster.error(e)
        }

        /**
         * Set a one-time tag for use on the next logging call.
         */
        fun tag(tag: String?): Tree {
            // The tag becomes appName_appVersion_tag, e.g. "App_2.1_Net". It is stored in every
            // tree for this thread only and consumed by the next logging call. Returning
            // broadcaster allows chaining, as in tag("Net").info(...).
            val finalTag = broadcaster.appName + "_" + appVersion + "_" + tag
            for (tree in trees) {
                if (tree != null) {
                    tree.explicitTag?.set(finalTag)
                }
            }
            return broadcaster
        }
        private fun plantTree(tree: Tree) {
            // Planting the broadcaster would make every call recurse into itself.
            require(!(tree === broadcaster)) { "Cannot plant LogUtils into itself." }
            synchronized(treeList) {
                treeList.add(tree)
                // A fresh array is published under the lock. Readers iterate the volatile snapshot
                // without locking, and a later plant never alters an array already being iterated.
                trees = treeList.toTypedArray()
            }
        }
    }

    /**
     * Base logger that formats messages and writes them through [println].
     */
    abstract class Tree {
        /**
         * ThreadLocal keeps a tag set on one thread from labelling another thread's messages.
         */
        val explicitTag: ThreadLocal<String?> = ThreadLocal<String?>()

        val appName = BuildConfigEx.getAppLogTag()
        /**
         * Computed once, on the first message actually written, not when the tree is created.
         */
        private val applicationTag: String by lazy {
            this.appName + "_" + appVersion + ContextUtils.applicationId(serviceCoreGlobalContext)

        }
        /**
         * Returns and clears the one-time tag set for the current thread.
         */
        open fun popTag(): String? {
            // Removing the value makes the tag apply to one message only.
            val tag: String? = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            return tag
        }

        /**
         * Log a debug message with optional format args.
         */
        open fun debug(message: String?, vararg args: Any) {
            log(Log.DEBUG, null, message, *args)
        }

        /**
         * Log an info message with optional format args.
         */
        open fun info(message: String?, vararg args: Any) {
            log(Log.INFO, null, message, *args)
        }

        /**
         * Log a verbose message with optional format args.
         */
        open fun verbose(message: String?, vararg args: Any) {
            log(Log.VERBOSE, null, message, *args)
        }

        /**
         * Log a warning message with optional format args.
         */
        open fun warn(message: String?, vararg args: Any) {
            log(Log.WARN, null, message, *args)
        }

        /**
         * Log an error message with optional format args.
         */
        open fun error(message: String?, vararg args: Any) {
            log(Log.ERROR, null, message, *args)
        }

        /**
         * Log a warning exception.
         */
        open fun warn(e: Throwable?) {
            log(Log.WARN, e, null)
        }

        /**
         * Log an error exception.
         */
        open fun error(e: Throwable?) {
            log(Log.ERROR, e, null)
        }

        /**
         * Return whether a message at [priority] should be logged.
         */
        protected open fun isLoggable(priority: Int): Boolean {
            return BuildConfigEx.isLoggable(priority)
        }

        @Suppress("LongMethod")
        private fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any) {
            // Checked before popTag, so a filtered call leaves the one-time tag set for the next
            // loggable call on this thread.
            if (!isLoggable(priority)) {
                return
            }

            val tag = popTag()

            var finalMessage = message
            // An empty message is treated as null. With no throwable nothing is logged.
            if (finalMessage != null && finalMessage.isEmpty()) {
                finalMessage = null
            }
            if (finalMessage == null) {
                if (t == null) {
                    return // Swallow message if it's null and there's no throwable.
                }
                finalMessage = throwableToString(t)
            } else {
                // Formatting runs only when args are given, so a message containing a literal '%'
                // and no args is logged as is.
                if (args.isNotEmpty()) {
                    finalMessage = format2(finalMessage, *args)
                }


                if (t != null) {
                    // The throwable text follows the message after a line break.
                    finalMessage += """
                        
                        ${throwableToString(t)}
                        """.trimIndent()
                }
            }

            // The per-call tag goes into the message body and applicationTag is the logcat tag. A
            // null tag is written as the text "null".
            finalMessage = tag.toString() + " " + finalMessage
            println(priority, applicationTag, finalMessage, t)
        }

        protected open fun throwableToString(t: Throwable): String {
            // Anonymised builds log only the throwable's message, or an empty string if it has
            // none, and never a stack trace.
            return if (BuildConfigEx.shouldAnonymizeLog()) {
                t.message ?: ""
            } else {
                val result = StringWriter(256)
                val printWriter = PrintWriter(result, false)
                t.printStackTrace(printWriter)
                printWriter.flush()
                result.toString()
            }
        }

        protected open fun format2(message: String, vararg args: Any): String {
            return String.format(message, *args)
        }

        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         * @param priority Log level. See [Log] for constants.
         * @param tag Application tag. May be `null`.
         * @param message Formatted log message.
         * @param t Accompanying exceptional case, or `null`.
         */
        protected abstract fun println(priority: Int, tag: String?, message: String, t: Throwable?)

        companion object {
            // Matches trailing anonymous-class suffixes such as "$1$2", so "a.b.Foo$1" yields the
            // tag "Foo".
            private val anonymousClassSuffix = Pattern.compile("(\\$\\d+)+$")
        }

        open fun createTag(element: StackTraceElement): String {
            // Tags longer than MAX_TAG_LENGTH are truncated below API 24.
            var tag = element.className

            // Automatic anonymous classes use '$Digit' as suffixes.
            val m = anonymousClassSuffix.matcher(tag)
            if (m.find()) {
                tag = m.replaceAll("")
            }
            var result = tag.substring(tag.lastIndexOf('.') + 1)

            // Truncation to 23 characters applies only below API 24, where longer tags are not
            // accepted.
            if (result.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return result
            }

            result = result.substring(0, MAX_TAG_LENGTH)
            return result
        }
    }

    /**
     * A [Tree] for debug builds. Automatically infers the tag from the calling class.
     */
    class DebugTree : Tree() {
        /**
         * Returns the one-time tag if set, otherwise a tag inferred from the calling class.
         */

        override fun popTag(): String {
            val tag = super.popTag()
            if (tag != null) {
                return tag
            }

            // CALL_STACK_INDEX counts frames from here: popTag, log, the Tree level method, the
            // broadcaster method, the Facade method, then the caller at index 5. Adding or
            // removing a layer in that chain changes which class names the tag.
            val elements = Throwable().stackTrace
            if (elements.size <= CALL_STACK_INDEX) {
                throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
            }

            return createTag(elements[CALL_STACK_INDEX])
        }

        override fun println(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Messages of 4000 characters or more are split at newlines, and each line into
            // 4000-character chunks. For example, one 9000-character line is written as 4000, 4000
            // and 1000.
            if (message.length < MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = newline.coerceAtMost(i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                // Steps over the newline itself, so it is never written.
                i++
            }
        }

        companion object {
            /** Maximum length of a single log entry.  */
            internal const val MAX_LOG_LENGTH =
                4000

            /**
             * Index of the calling class's [StackTraceElement] in [Throwable.getStackTrace].
             */
            internal const val CALL_STACK_INDEX = 5
        }
    }

    /**
     * A [Tree] for release builds. Masks all format arguments and logs only the message of a
     * Throwable instead of its stack trace.
     */
    class ReleaseTree : Tree() {

        /**
         * Same one-time-tag fallback and stack depth as DebugTree.popTag.
         */
        override fun popTag(): String {
            val tag = super.popTag()
            if (tag != null) {
                return tag
            }

            val elements = Throwable().stackTrace
            if (elements.size <= DebugTree.CALL_STACK_INDEX) {
                throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
            }

            return createTag(elements[DebugTree.CALL_STACK_INDEX])
        }

        override fun println(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ) {
            if (message.length < DebugTree.MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = newline.coerceAtMost(i + DebugTree.MAX_LOG_LENGTH)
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

        override fun format2(message: String, vararg args: Any): String {
            val mask = StringBuilder(message)
            val formatArgs = arrayOf<Any>(*args)
            // "%%" and "%n" are kept, and a trailing '%' is written as a literal '%'.
            var i = 0
            while (i < mask.length) {
                if (mask[i] == '%') {
                    if (i + 1 >= mask.length) {
                        mask.append('%')
                    } else if (mask[i + 1] != '%' && mask[i + 1] != 'n') {
                        mask.setCharAt(i + 1, 's')
                    }
                    i++
                }
                i++
            }
            // Every argument is replaced by a mask before formatting.
            val arraySize = formatArgs.size
            for (i in 0 until arraySize) formatArgs[i] = "******"
            val result = String.format(mask.toString(), *formatArgs.clone())
            return result
        }

        override fun throwableToString(t: Throwable): String {
            // Hides throwable since it might contain PII.
            return t.message ?: "******"
        }
    }

}
