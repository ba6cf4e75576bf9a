/*
 * Sorts the result of a single permission request into one of three handlers that the caller sets.
 */
package com.hihonor.cloud.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.hihonor.cloud.activity.permission.PermissionCallback

internal class RequestPermissionLauncher(
    private val callback: PermissionCallback.() -> Unit,
    private val permission: String,
    private val activity: ComponentActivity
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        // A fresh PermissionCallback is built for each result, and the caller's block sets its
        // handlers before one of them runs.
        PermissionCallback().apply(callback).apply {
            when {
                result -> {
                    granted(permission)
                }
                // When a refusal still has a rationale to show, it goes to denied; a refusal with
                // no rationale goes to explained.
                activity.shouldShowRequestPermissionRationale(permission) -> {
                    denied(permission)
                }
                else -> {
                    explained(permission)
                }
            }
        }
    }
}
