/*
 * Handles the result of a multiple-permission request and sends the refused permissions to
 * handlers that the caller configures. Granted permissions are reported only through allGranted.
 */
package com.hihonor.cloud.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.hihonor.cloud.activity.permission.MultiplePermissionCallback

internal class RequestPermissionsLauncher(
    private val callback: MultiplePermissionCallback.() -> Unit,
    private val activity: ComponentActivity
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        MultiplePermissionCallback().apply(callback).apply {
            // Holds the permission names whose grant flag is false.
            val deniedList = result.filterValues { !it }.keys.toList()
            when {
                deniedList.isNotEmpty() -> {
                    // For example, refusing CAMERA (rationale shown) and LOCATION (no rationale)
                    // calls denied([CAMERA]) and then explained([LOCATION]).
                    val map = deniedList.groupBy { permission ->
                        if (activity.shouldShowRequestPermissionRationale(permission)) {
                            "DENIED"
                        } else {
                            "EXPLAINED"
                        }
                    }
                    map["DENIED"]?.let { denied(it) }
                    map["EXPLAINED"]?.let { explained(it) }
                }
                else -> {
                    // This also runs when the result map is empty.
                    allGranted()
                }
            }
        }
    }
}
