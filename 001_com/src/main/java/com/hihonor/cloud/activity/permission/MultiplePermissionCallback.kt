/*
 * Holds handlers for a multi-permission result, and each one does nothing by default.
 */
package com.hihonor.cloud.activity.permission

class MultiplePermissionCallback {

    var allGranted: () -> Unit = {}

    var denied: (List<String>) -> Unit = {}

    var explained: (List<String>) -> Unit = {}
}
