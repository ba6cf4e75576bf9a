/*
 * Parcelable command sent over IPC with a command code, a parameter string, a binder for the
 * result callback and a compression flag. onRemoteResult turns the binder into a
 * RemoteCallResultCallBack, gzips the result data when it is over the configured threshold, and
 * then either delivers it or reports it as too large; failures are logged and sent as a tracking
 * event.
 */
package com.hihonor.hosmananger.aidl.model

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack
import almeza.GzipStringCodec
import almeza.HaTrackManagerImpl
import almeza.HosLogger
import almeza.HosUtils

/**
 * 接口分发的对象，接口名自定义，参数自定义
 */
open class RequestCommand(
    var cmdCode:String?,  //接口名
    var params:String?,   //参数
    var remoteResultCallback: IBinder?,  //接口响应对象
    var isZip:Boolean = false //是否进行了压缩
):Parcelable{

    /**
     * Reads fields in the same order writeToParcel writes them; any nonzero byte means isZip is
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readStrongBinder(),
        parcel.readByte() != 0.toByte()
    )


    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the Parcel constructor, or fields are read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(cmdCode)
        parcel.writeString(params)
        parcel.writeStrongBinder(remoteResultCallback)
        parcel.writeByte(if (isZip) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RequestCommand> {
        override fun createFromParcel(parcel: Parcel): RequestCommand {
            return RequestCommand(parcel)
        }

        override fun newArray(size: Int): Array<RequestCommand?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null when no binder was sent; otherwise the binder is wrapped by the AIDL asInterface
     * helper.
     */
    private fun getRemoteCallback(): RemoteCallResultCallBack?{
        return if(remoteResultCallback ==null) null else {
            RemoteCallResultCallBack.Stub.asInterface(remoteResultCallback!!)
        }
    }

    //返回
    fun onRemoteResult(str: String, callResult: CallResult, requestPkgName: String){
        // Mutates callResult: when compressed, data is replaced by the gzip output and isZip is
        // set so the receiver knows to decompress.
        val remoteCallback = this.getRemoteCallback()

        if (remoteCallback == null) {
            HosLogger.instance.logDebug("onRemoteResult callback is null")
            return
        }

        val hosUtils = HosUtils
        val data = callResult.data
        val compressionThreshold: Int = hosUtils.getCompressionThreshold()
        // Compresses only when the size in KB is strictly above the threshold; with a threshold of
        // 100, 150 KB is gzipped while exactly 100 KB is sent as is.
        if (hosUtils.getStringSizeKb(data) > compressionThreshold) {
            callResult.data = GzipStringCodec.INSTANCE.compress(callResult.data)
            callResult.isZip = true
        }
        // Measured again after compression so the limit below applies to what would actually be
        // sent.
        val sizeKb: Int = hosUtils.getStringSizeKb(callResult.data)
        try {
            // Data of 1000 KB or more is never delivered; the caller gets error 1004 through
            // notifyCallbackError and the overflow is reported with its size.
            if (sizeKb >= 1000) {
                hosUtils.notifyCallbackError(1004, this, requestPkgName)
                hosUtils.reportDataOverflow(requestPkgName, str, sizeKb)
            } else {
                // A null code is sent as 200.
                remoteCallback.onRemoteCallResult(
                    str,
                    callResult.code ?: 200,
                    callResult.data,
                    callResult.msg,
                    callResult.isZip
                )
            }
        } catch (e: Exception) {
            // Exceptions from delivery or from error reporting stop here, so onRemoteResult does
            // not throw; the exception class name plus size, cmdCode and threshold go into the
            // tracking event.
            HosLogger.instance.logWarning("onRemoteResult Exception  e=$e")
            val exp = e.javaClass.simpleName
            val extra = "dataSize=" + sizeKb +
                ",cmdCode=" + cmdCode +
                ",size=" + hosUtils.getCompressionThreshold() +
                ",message=" + e.message
            HosLogger.instance.logInfo("track: doExceptionEvent name: $exp")
            // LinkedHashMap keeps the keys in insertion order.
            val paramMap = LinkedHashMap<String, String>()
            paramMap["media_app_id"] = requestPkgName
            paramMap["exceptionName"] = exp
            paramMap["extra"] = extra
            HaTrackManagerImpl.trackEvent(1, "882102100", "", paramMap)
        }
    }


}
