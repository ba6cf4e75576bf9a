/*
 * At startup, logs a message and then flushes HaTrackManagerImpl's secondary tracker, followed by
 * its primary tracker.
 */
package com.hihonor.hosmananger.track.domain

import android.content.Context
import com.hihonor.hosmananger.aidl.base.BaseInitializer
import almeza.HaTrackManagerImpl
import almeza.HosLogger

class TrackInitializer : BaseInitializer {
    override fun onCreate(context: Context) {
        val manager = HaTrackManagerImpl
        HosLogger.instance.logInfo("track: HaTrackManagerImpl initHaSDK")
        manager.secondaryTracker.flush()
        manager.primaryTracker.flush()
    }
}
