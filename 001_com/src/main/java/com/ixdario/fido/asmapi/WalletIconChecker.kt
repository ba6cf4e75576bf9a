/*
 * Decides whether the wallet launcher icon is hidden by scanning every config file returned for
 * the hide-icons XML path. isWalletIconHidden walks the files in order and stops at the first one
 * where hasWalletFavorite finds a favorite element whose first attribute equals the wallet package
 * string. The outcome is logged either way.
 */
package com.ixdario.fido.asmapi

import android.util.Log
import com.hihonor.android.cust.HwCfgFilePolicy
import com.hihonor.cloud.common.log.LogX
import java.io.File
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object WalletIconChecker {
    fun isWalletIconHidden(): Boolean {
        // Each returned file is checked in list order; an empty list gives false.
        val fileList: List<File> = HwCfgFilePolicy.getCfgFileList("xml/hn_launcher_hide_icons_config.xml", 0)
        for (file: File in fileList) {
            if (hasWalletFavorite(file)) {
                LogX.logInfo(LogTagUtils.getTag(this), "isWalletIconHidden=" + true)
                return true
            }
        }
        LogX.logInfo(LogTagUtils.getTag(this), "isWalletIconHidden=" + false)
        return false
    }

    fun hasWalletFavorite(file: File): Boolean {
        var resultBoolean: Boolean = false
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
            val parser: XmlPullParser = factory.newPullParser()
            // Parsed as UTF-8; each START_TAG is inspected, END_TAG only logs, and every other
            // event is skipped.
            parser.setInput(inputStream, "utf-8")
            var eventType: Int = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType){
                    XmlPullParser.START_TAG ->
                        if (parser.name == "favorite") {
                            // Only the first attribute is compared, whatever its name, so a
                            // matching value held in a later attribute is not found.
                            if ("com.hihonor.wallet" == parser.getAttributeValue(0)) {
                                resultBoolean = true;
                                // This break leaves the enclosing while loop, ending the parse at
                                // the first match.
                                break;
                            }
                        }
                    XmlPullParser.END_TAG ->
                        Log.i(LogTagUtils.getTag(this), "END_TAG: end");
                }
                eventType = parser.next()
            }
        }catch (e: Exception){
            // Any open, read or parse failure is logged and the method returns false, since a
            // match always stops parsing before another read.
            LogX.logInfo(LogTagUtils.getTag(this), "exception is " + e.message)
        }finally {
            // The stream is closed whether or not parsing succeeded; a failure to close is logged,
            // not thrown.
            try {
                inputStream?.close()
            } catch (e: Exception){
                LogX.logInfo(LogTagUtils.getTag(this), "close exception is " + e.message)
            }
        }
        return resultBoolean
    }
}
