/*
 * Writes log lines to logcat under a prefixed tag and, for selected calls, queues formatted copies
 * into an unlimited channel. A single IO coroutine drains that channel into one file per day under
 * the app's external files Log directory. logInfo and logError mask message content unless
 * FoldScreenUtil reports a beta build, then pass the text to log, which stamps it with time, level
 * and tag. The writer reads the date back from that stamp to decide when to switch to a new day's
 * file. Files older than six days are removed at start and on each day switch, and after three
 * write failures the writer closes the channel, so later file entries are dropped while logcat
 * output continues.
 */
package com.hihonor.cloud.common.log

import android.util.Log
import com.ixdario.fido.asmapi.FoldScreenUtil
import com.ixdario.fido.asmapi.WalletContext
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.internal.immutableListOf
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Logcat wrapper that also queues selected entries into daily diagnostic log files.
 */
object LogX {
    /**
     * Beta builds log at DEBUG and others at INFO, so only logDebug is ever skipped by this level;
     * both values are at or below INFO and below ERROR.
     */
    private val logLevel by lazy { if (FoldScreenUtil.isBeta()) Log.DEBUG else Log.INFO }
    /**
     * Built lazily, and a failure reading the SDK info only drops the version part, leaving
     * "HonorWalletSDK_" instead of "HonorWalletSDK_<versionName>_".
     */
    private val TAG_PREFIX by lazy {
        var prefix = "HonorWalletSDK_"
        runCatching {
            prefix += "${FoldScreenUtil.getSdkInfo().versionName}_"
        }
        return@lazy prefix
    }
    /**
     * With unlimited capacity, trySend fails only once the channel is closed, never because the
     * writer has fallen behind.
     */
    private val logChannel = Channel<String>(capacity = Channel.UNLIMITED)
    private val logDirectory =
        WalletContext.context.getExternalFilesDir(null)?.let { it.canonicalPath + "/Log/" }.orEmpty()
    /**
     * Holds the yyyyMMdd date of the file the writer has open; only createLogFile sets it, and
     * each queued entry's date is compared against it.
     */
    private var currentDate = ""
    /**
     * Entries with these unprefixed tags go to the file even when the caller passes printFile =
     * false.
     */
    private val allowedTags = immutableListOf(
        "http",
        "BtCom",
        "transcardActive",
        "transCardMoveActive",
        "transcardDetail",
        "transcardRecharge",
        "transcardRefund",
        "UploadUtil",
        "WalletService",
        "WalletExtService",
        "cardEntry",
        "transCardList",
        "addCard",
        "refundConfig",
        "refund",
        "refundEntry",
        "CardEntryViewModel",
        "WalletModuleService",
        "WalletHome",
        "WalletEntry"
    )
    /**
     * Counts writer exceptions for the life of the process and is never reset, so three failures
     * in total end file logging.
     */
    private var failTimes = 0
    init {
        // Started once, when the object is first accessed, and runs on GlobalScope for as long as
        // the process lives.
        GlobalScope.launch(Dispatchers.IO) {
            cleanExpiredLogs()
            val targetFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dataFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            while (true) {
                if (failTimes >= 3) {
                    Log.i(this@LogX.TAG, "failTimes >= 3, return from while loop!")
                    logChannel.close()
                    return@launch
                }
                var stream: RandomAccessFile? = null
                try {
                    val logFile = createLogFile()
                    stream = RandomAccessFile(logFile, "rw")
                    // Seeking to the current length makes writes append to an existing file
                    // instead of overwriting it.
                    stream.seek(logFile.length())
                    // This suspends until entries arrive. logChannel is closed only after the
                    // writer stops, so the loop only ends by an exception.
                    for (data in logChannel) {
                        // The first ten characters are the yyyy-MM-dd part of the stamp that log
                        // prepends to every entry.
                        val target = data.substring(0, 10)
                        val targetDate = targetFormat.parse(target)
                        var isSameDay = false
                        if (targetDate != null) {
                            val targetDateCal = Calendar.getInstance()
                            targetDateCal.time = targetDate
                            val dataDateCal = Calendar.getInstance()
                            val dataDate = dataFormat.parse(currentDate) as Date
                            dataDateCal.time = dataDate
                            isSameDay =
                                targetDateCal[Calendar.YEAR] == dataDateCal[Calendar.YEAR] &&
                                    targetDateCal[Calendar.DAY_OF_YEAR] == dataDateCal[Calendar.DAY_OF_YEAR]
                        }
                        // A null parse result also counts as a new day; createLogFile runs before
                        // the comparison of the next entry, so currentDate already names the new
                        // file's day.
                        if (!isSameDay) {
                            val newLogFile = createLogFile()
                            runCatching { stream?.close() }
                            stream = RandomAccessFile(newLogFile, "rw")
                            stream.seek(newLogFile.length())
                            // Cleaning up on each day switch keeps the retention window current in
                            // a process that stays alive across days.
                            cleanExpiredLogs()
                        }
                        stream?.write(data.toByteArray(Charsets.UTF_8))
                    }
                } catch (e: Exception) {
                    // The outer loop then reopens today's file and resumes reading the channel;
                    // the entry that was being handled has already been taken off the channel and
                    // is not retried.
                    failTimes++
                    e.message?.let { Log.e(this@LogX.TAG, it) }
                } finally {
                    // stream may have been reassigned on a day switch, so this closes whichever
                    // file was open last.
                    runCatching { stream?.close() }
                        .onFailure { logError(this@LogX.TAG, "close error!") }
                }
            }
        }
    }

    /**
     * Creates the directory and an empty file when they are missing and otherwise reuses the
     * existing file, so a restart on the same day keeps appending to it.
     */
    private fun createLogFile(): File {
        val currentTime = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        currentDate = currentTime
        val logFilePath = logDirectory + "honor_wallet_diagnostic_log_" + currentDate + ".log"
        val logFile = File(logFilePath)
        if (!logFile.exists()) {
            val parentDir = logFile.parentFile
            if (parentDir?.exists() == false) {
                parentDir.mkdirs()
            }
            logFile.createNewFile()
        }
        return logFile
    }

    private fun isLogFile(file: File) = file.name.matches("honor_wallet_diagnostic_log_\\d{8}\\.log".toRegex())
    private fun cleanExpiredLogs() {
        val logFiles = File(logDirectory).listFiles { file -> isLogFile(file) } ?: return
        for (file in logFiles) {
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            var logDate: Date? = null
            try {
                logDate = dateFormat.parse(file.name.substringAfterLast("_").substringBefore("."))
            } catch (e: Exception) {
                // files whose name does not carry a parsable date are kept
            }
            // Files whose names carry no parsable date are skipped, never deleted.
            if (logDate == null) continue
            val diff = Date().time - (logDate?.time ?: 0)
            // The log date parses to midnight, so a file from six days ago gives 6 and is kept,
            // while one from seven days ago gives at least 7 and is deleted, leaving today plus
            // the six days before it.
            val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            if (diffDays > 6) {
                file.delete()
            }
        }
    }

    /**
     * Turns a caller tag such as "http" into the prefixed logcat tag; allowedTags is matched
     * against the unprefixed form.
     */
    private val String.tag get() = "$TAG_PREFIX$this"
    fun logDebug(tag: String, msg: String = "", tr: Throwable? = null) {
        if (logLevel > Log.DEBUG) return
        tag.tag.also { if (tr != null) Log.d(it, msg, tr) else Log.d(it, msg) }
    }

    fun logInfo(tag: String, msg: String = "", tr: Throwable? = null, printFile: Boolean = true) {
        if (logLevel > Log.INFO) return
        // Any exception from masking or logging is swallowed here, and the call returns without
        // output.
        runCatching {
            val hideMsg = if (FoldScreenUtil.isBeta()) msg else LogMasker.maskSensitiveJson(msg)
            val tagVal: String = tag.tag
            if (tr != null) {
                Log.i(tagVal, hideMsg, tr)
                // With a throwable, this writes one entry carrying the throwable's message, and
                // the block below writes a second entry with the message alone.
                if (printFile || allowedTags.contains(tag)) {
                    log("$hideMsg ${tr.message}", tagVal, "I")
                }
            } else {
                Log.i(tagVal, hideMsg)
            }
            if (printFile || allowedTags.contains(tag)) {
                log(hideMsg, tagVal, "I")
            }
        }
    }

    /**
     * Unlike logInfo, this is not wrapped in runCatching, so an exception thrown while masking
     * reaches the caller.
     */
    fun logError(tag: String, msg: String = "", tr: Throwable? = null, printFile: Boolean = true) {
        if (logLevel > Log.ERROR)return
        val hideMsg = if (FoldScreenUtil.isBeta()) msg else LogMasker.maskSensitiveJson(msg)
        val isPrintFile = allowedTags.contains(tag)
        val tagVal: String = tag.tag
        if (tr != null) {
            Log.e(tagVal, hideMsg, tr)
            if (printFile || isPrintFile) {
                log("$hideMsg ${tr.message}", tagVal, "E")
            }
        } else {
            Log.e(tagVal, hideMsg)
        }
        if (printFile || isPrintFile) {
            log("$hideMsg", tagVal, "E")
        }
    }

    /**
     * The line format is "yyyy-MM-dd HH:mm:ss.SSS L/tag: text" plus a newline, in local time; the
     * writer relies on the first ten characters being the date.
     */
    private fun log(log: String, tag: String, level: String) {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        // The isSuccess result is discarded, so entries sent after the channel closes are lost
        // without notice.
        logChannel.trySend("$time $level/$tag: $log\n").isSuccess
    }
}
