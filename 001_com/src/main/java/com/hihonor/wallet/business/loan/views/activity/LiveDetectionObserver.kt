/*
 * Collects activity-result events from EventHub. For request codes 103 and 105 it logs every extra
 * in the result intent and hands the result to the activity's web view wrapper. Because
 * collectLatest is used, work on an event that is still running is cancelled when a newer event
 * arrives.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.ActivityResultEvent
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.eventhub.EventHub
import com.ixdario.fido.asmapi.LogTagUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeLiveDetection(activity: LoanMainActivity, isSticky: Boolean) {
    // isSticky is passed unchanged to EventHub.getEventFlow to choose which flow to collect.
    EventHub.getEventFlow(ActivityResultEvent::class.java.name, isSticky).collectLatest {
        try {
            // Other event types on the same flow are skipped without logging.
            if (it is ActivityResultEvent) {
                if (it.requestCode == 103 || it.requestCode == 105) {
                    LogX.logInfo(LogTagUtils.getTag(activity), "LiveDetectionSuccessEvent observe")
                    val data = it.data
                    val bundle = data?.extras
                    // A missing intent or missing extras only skips this logging; the result is
                    // still dispatched below.
                    bundle?.keySet()?.forEach { key ->
                        var value = bundle.get(key)
                        // Image payloads are logged by length only
                        if (key.contains("Image")) {
                            value =
                                value.toString().length
                        }
                        LogX.logInfo(
                            LogTagUtils.getTag(activity),
                            "LiveDetectionSuccessEvent onActivityResult======key=$key value=$value"
                        )
                    }
                    // The original intent is forwarded, not the logged values, so image extras
                    // reach the page intact rather than as lengths.
                    activity.webViewWrapper.dispatchActivityResult(
                        it.requestCode,
                        it.resultCode,
                        it.data
                    )
                }
            }
        } catch (e: Throwable) {
            // failures while forwarding the result are ignored
        }
    }
}
