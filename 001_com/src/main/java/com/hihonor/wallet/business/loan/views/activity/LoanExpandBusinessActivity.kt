/*
 * Builds a settings screen with three rows (user experience plan, personalized recommendations,
 * notifications), each holding a title, a wrapping summary and a switch. Each switch starts from a
 * CommonModule flag, and toggling it writes the new value back into that flag and into PrefsStore
 * under a fixed key. The lazily resolved views depend on onCreate calling setContentView before
 * any of them is first read.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.PrefsStore
import com.hihonor.uikit.hwswitch.widget.HwSwitch
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.LazyThreadSafetyMode

/**
 * Settings screen for the loan business: user experience plan,
 * personalized recommendations and notifications.
 */
@NBSInstrumented
class LoanExpandBusinessActivity : LoanBaseActivity() {

    /**
     * Resolved on first access, which onCreate reaches only after setContentView; a read before
     * that would search an empty content view. LazyThreadSafetyMode.NONE skips locking, so these
     * properties are meant to be read only from the main thread.
     */
    val titleBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<HnTitleBar>(R.id.title_bar) }

    /**
     * Each row container scopes the lookups of its own title, summary and switch.
     */
    val layoutUserExperiencePlan by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.layout_user_experience_plan) }
    val layoutPersonalizedRecommendations by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.layout_personalized_recommendations) }
    val layoutNotification by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.layout_notification) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.honor_loan_expand_business_activity)
        initToolbar()

        layoutUserExperiencePlan.findViewById<HwTextView>(R.id.user_experience_plan_title).apply {
            text = getString(R.string.honor_wallet_loan_user_experience_improvement_plan)
        }
        layoutUserExperiencePlan.findViewById<HwTextView>(R.id.user_experience_plan_summary).apply {
            text = getString(R.string.honor_wallet_loan_user_experience_improvement_plan_tips)
            // Lets the longer tips text wrap over several lines instead of staying on one line.
            isSingleLine = false
        }
        layoutUserExperiencePlan.findViewById<HwSwitch>(R.id.user_experience_plan_switch).apply {
            // The stored state is applied before the listener is attached, so this initial
            // assignment does not call onUserExperienceChanged or write to PrefsStore.
            isChecked = CommonModule.experienceAgreed
            setOnCheckedChangeListener { button, isChecked ->
                onUserExperienceChanged(button, isChecked)
            }
        }

        layoutPersonalizedRecommendations.findViewById<HwTextView>(R.id.personalized_recommendations_title).apply {
            text = getString(R.string.honor_wallet_loan_personalized_recommendations)
        }
        layoutPersonalizedRecommendations.findViewById<HwTextView>(R.id.personalized_recommendations_summary).apply {
            text = getString(R.string.honor_wallet_loan_personalized_recommendations_tips)
            isSingleLine = false
        }
        layoutPersonalizedRecommendations.findViewById<HwSwitch>(R.id.personalized_recommendations_switch).apply {
            // The flag is assigned before the listener for the same reason as the experience
            // switch, avoiding a write-back on screen open.
            isChecked = CommonModule.suggestAgreed
            setOnCheckedChangeListener { button, isChecked ->
                onPersonalSuggestChanged(button, isChecked)
            }
        }

        layoutNotification.findViewById<HwTextView>(R.id.notification_title).apply {
            text = getString(R.string.honor_wallet_loan_notification)
        }
        layoutNotification.findViewById<HwTextView>(R.id.notification_summary).apply {
            text = getString(R.string.honor_wallet_loan_notification_tips)
            isSingleLine = false
        }
        layoutNotification.findViewById<HwSwitch>(R.id.notification_switch).apply {
            // As with the other switches, the initial push state is set before listening, so only
            // user toggles reach onPushNotifyChanged.
            isChecked = CommonModule.pushAgreed
            setOnCheckedChangeListener { button, isChecked ->
                onPushNotifyChanged(button, isChecked)
            }
        }
    }

    private fun initToolbar() {
        // The title bar's left icon acts as back and closes this screen.
        titleBar.setLeftIconOnClickListener {
            finish()
        }
    }

    private fun onUserExperienceChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The new value goes to CommonModule first, then to PrefsStore under its key, and both always receive the
        // same value.
        CommonModule.experienceAgreed = isChecked
        PrefsStore.putBoolean("key_user_experience_", isChecked)
    }

    private fun onPersonalSuggestChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Same order as the experience handler: the in-memory flag first, then the preference
        // under this row's key.
        CommonModule.suggestAgreed = isChecked
        PrefsStore.putBoolean("key_personal_suggest_", isChecked)
    }

    private fun onPushNotifyChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Keeps CommonModule.pushAgreed and the "key_push_notify_" preference equal after every
        // toggle.
        CommonModule.pushAgreed = isChecked
        PrefsStore.putBoolean("key_push_notify_", isChecked)
    }
}
