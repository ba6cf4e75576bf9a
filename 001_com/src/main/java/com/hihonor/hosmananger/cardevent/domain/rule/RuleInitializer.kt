/*
 * On creation, logs and then refreshes rule info on a background IO coroutine, so the caller does
 * not wait for the update.
 */
package com.hihonor.hosmananger.cardevent.domain.rule

import android.content.Context
import almeza.HosLogger
import com.hihonor.hosmananger.aidl.base.BaseInitializer
import almeza.RuleGetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RuleInitializer : BaseInitializer {
    /**
     * Built on first use, which happens inside the coroutine.
     */
    private val mRuleGetter : RuleGetter by lazy {
        RuleGetter()
    }

    override fun onCreate(context: Context) {
        HosLogger.instance.logInfo("RuleInitializer updateRuleInfo")

        // onCreate returns right after launching, before updateRuleInfo finishes.
        CoroutineScope(Dispatchers.IO).launch {
            mRuleGetter.updateRuleInfo()
        }
    }
}
