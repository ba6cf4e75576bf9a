/*
 * A bound service whose binder forwards requests through a single ProxyClient only when this
 * device is sampled in and the global site is 1. onCreate computes the device's sampling bucket,
 * in 1..1000, from an identifier it gets by reflection, or from a random UUID if that fails.
 * execute checks that bucket against the per-thousand rate on each call. It then reads the site,
 * points the proxy at that site's domain and forwards the request.
 */
package com.dorbebex.id.urc.ipc.server

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.ixdario.fido.asmapi.IUrcService
import com.hihonor.hnid.common.memcache.SiteCountryDataManager
import com.hihonor.hnid.common.util.BaseUtil
import com.hihonor.hnid.common.util.IpCountryUtil
import com.dorbebex.id.urc.ipc.api.UrcRequest
import com.dorbebex.id.urc.ipc.api.UrcResponse
import java.util.UUID

/**
 * A non-exported service. It's used to send requests back to the
 * server through [ProxyClient].
 */
class UrcServiceNonExported : Service() {

    var siteId = 0
    /**
     * Starts at Int.MAX_VALUE so that every call is refused as disabled until onCreate sets the
     * bucket.
     */
    var samplingBucket = Int.MAX_VALUE

    inner class IpcBinder : IUrcService.Stub() {
        override fun execute(urcRequest: UrcRequest): UrcResponse {
            // The bucket, in 1..1000, is checked against a rate per thousand. With a rate of 50,
            // buckets 1 to 50 forward and buckets 51 and up are refused.
            if (samplingBucket > IpCountryUtil.getUrcSamplingPerThousand()) {
                return UrcResponse.SERVER_DISABLED_DEVICE
            }

            siteId = BaseUtil.getGlobalSiteId(this@UrcServiceNonExported)
            // Requests are only forwarded for site 1
            return if (siteId != 1) {
                UrcResponse.SERVER_DISABLED_DEVICE
            } else {
                updateSiteHost()
                proxyClient.forward(urcRequest)
            }
        }
    }

    fun updateSiteHost() {
        siteId = BaseUtil.getGlobalSiteId(this)
        val serverUrlSet =
            SiteCountryDataManager.getInstance().getUrcDomainBySiteID(siteId)
        proxyClient.host = serverUrlSet!!
    }

    private val binder = IpcBinder()

    override fun onBind(intent: Intent?): IBinder {
        Log.i(TAG, "onBind")
        return binder
    }

    private val proxyClient = ProxyClient()

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        val deviceId = try {
            val classBuild = Class.forName("com.hihonor.android.os.Build")
            val method = classBuild.getMethod("getUDID")
            method.invoke(emptyArray<Any>()) as String
        } catch (e: Exception) {
            Log.w(TAG, "Unable to reflect getUDID: $e. Use UUID instead. ")
            // A random UUID gives the device a new bucket each time the service is created.
            UUID.randomUUID().toString()
        }
        samplingBucket = SamplingBucket.indexFor(deviceId, 1000)
    }

    companion object {
        private const val TAG = "UrcService"
    }
}
