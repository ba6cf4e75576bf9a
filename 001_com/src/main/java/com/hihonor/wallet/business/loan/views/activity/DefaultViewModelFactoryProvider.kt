/*
 * Supplies an activity's default ViewModelProvider.Factory as a function, reading it from the
 * activity on each call rather than caching it.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
