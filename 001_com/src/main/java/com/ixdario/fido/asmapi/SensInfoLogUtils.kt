/*
 * Writes sensitive-info log records through two entry points: printLog takes the label fields
 * directly, while printSensInfo reads them from a SensInfo and parses its hex label into the
 * domain number. Both return early with an info message when DeviceUtils.isLowMagicVersion is set.
 * Otherwise they first write a timestamped debug line through Logger and then try
 * HiLog.authPrintf, logging any failure instead of throwing it.
 */
package com.ixdario.fido.asmapi

import android.annotation.SuppressLint
import com.hihonor.android.app.HiLog
import com.hihonor.android.app.HiLogLabel
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date

object SensInfoLogUtils {
    private const val TAG = "SensInfoLogUtils"

    @SuppressLint("SimpleDateFormat")
    fun printLog(
        domainId: Int,
        tag: String,
        moduleName: String,
        keyWord: String,
        procName: String,
        funName: String,
        format: String,
        arg: String = ""
    ) {
        // Checked before any formatting, so on such devices neither the debug line nor the HiLog
        // record is written.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.info(TAG, "printSensLog low magic version.")
            return
        }
        // Formats month, day and 24-hour time with no year; a new formatter is built on each call.
        val currentTime = SimpleDateFormat("MM月dd日 HH:mm:ss").format(Date())
        Logger.debug(
            TAG,
            "%s <%s>[%s][%s]:[%s] %s...%s",
            currentTime,
            moduleName,
            keyWord,
            procName,
            funName,
            format,
            arg
        )
        try {
            // The label takes 0 as its first argument and domainId as its domain. The text is
            // format followed by a %{public}s placeholder that arg fills, so an empty arg leaves
            // that slot blank.
            HiLog.authPrintf(
                HiLogLabel(
                    0, domainId,
                    tag
                ),
                moduleName,
                keyWord,
                procName,
                funName,
                "$format %{public}s",
                arg
            )
        } catch (ne: NoSuchMethodError) {
            // These three catches cover a HiLog class or method that is missing at runtime; the
            // error is logged and the call returns normally.
            Logger.error(TAG, ne.message)
        } catch (ce: ClassNotFoundException) {
            Logger.error(TAG, ce.message)
        } catch (de: NoClassDefFoundError) {
            Logger.error(TAG, de.message)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun printSensInfo(
        sensInfo: SensInfo,
        funName: String,
        format: String,
        arg: String = ""
    ) {
        if (DeviceUtils.isLowMagicVersion) {
            Logger.info(TAG, "printSensLog low magic version.")
            return
        }
        val currentTime = SimpleDateFormat("MM月dd日 HH:mm:ss").format(Date())
        Logger.debug(
            TAG, "%s <%s>[%s][%s]:[%s] %s...%s",
            currentTime,
            sensInfo.moduleName(),
            sensInfo.keyWord(),
            sensInfo.procName(),
            funName,
            format,
            arg
        )
        try {
            var number: Int
            // Drops the first two characters and reads the rest as hex, so a label of 0x1F gives
            // domain 31. A rest that is not hex raises NumberFormatException, and a label shorter
            // than two characters throws an exception caught by the final catch.
            number = Integer.parseInt(sensInfo.hexLabel().substring(2), 16)
            HiLog.authPrintf(
                HiLogLabel(
                    0, number,
                    sensInfo.tag()
                ),
                sensInfo.moduleName(),
                sensInfo.keyWord(),
                sensInfo.procName(),
                funName,
                "$format %{public}s",
                arg
            )
        } catch (ne: NoSuchMethodError) {
            Logger.error(TAG, ne.message)
        } catch (ce: ClassNotFoundException) {
            Logger.error(TAG, ce.message)
        } catch (de: NoClassDefFoundError) {
            Logger.error(TAG, de.message)
        } catch (nfe: NumberFormatException) {
            Logger.error(TAG, "sensInfo number transform failed " + nfe.message)
        } catch (e: Exception) {
            // Catches any other Exception, including failures from hexLabel or tag inside this
            // block, so these do not reach the caller.
            Logger.error(TAG, "sensInfo HiLog print failed " + e.message)
        }
    }
}
