/*
 * Exposes a ComponentActivity's ViewModelStore as a function, fetching it from the activity on
 * each invocation.
 */
package com.hihonor.wallet.business.loan.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
