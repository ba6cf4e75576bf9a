/*
 * Helpers that register activity-result launchers whose cleanup is tied to the activity's
 * lifecycle, and a shortcut that asks for several permissions at once. Results from the permission
 * request go to RequestPermissionsLauncher, which passes them to the caller's handlers.
 */
package com.hihonor.cloud.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hihonor.cloud.activity.permission.MultiplePermissionCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by all activities, so every permission request gets a different registry key.
 */
private val requestKeyCounter = AtomicInteger()

fun <I : Any, O : Any> ComponentActivity
        .registerLauncher(
            key: String,
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> {

    // This register overload takes no lifecycle owner, so the launcher must be unregistered by
    // hand.
    val launcher = activityResultRegistry.register(key, contract, callback)
    lifecycle.addObserver(object : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Unregistering on destroy releases the key and the callback that holds the activity.
            if (event == Lifecycle.Event.ON_DESTROY) launcher.unregister()
        }
    })

    return launcher
}

fun ComponentActivity.requestPermissions(
    permissions: Array<String>,
    callbackPermission: MultiplePermissionCallback.() -> Unit
) {
    // The launcher is registered and launched right away; a key that was reused would clash with a
    // launcher that is still registered.
    registerLauncher(
        "requestMultiplePermissions" + requestKeyCounter.getAndIncrement(),
        ActivityResultContracts.RequestMultiplePermissions(),
        RequestPermissionsLauncher(callbackPermission, this)
    ).launch(permissions)
}
