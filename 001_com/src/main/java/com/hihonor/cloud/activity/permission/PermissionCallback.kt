/*
 * Holds handlers for a single-permission result, and each one does nothing by default.
 */
package com.hihonor.cloud.activity.permission

class PermissionCallback {

    var granted: (String) -> Unit = {}

    var denied: (String) -> Unit = {}

    var explained: (String) -> Unit = {}
}
