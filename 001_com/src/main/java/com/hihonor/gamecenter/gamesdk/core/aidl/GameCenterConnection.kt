/*
 * Gets a Binder from the game center's content provider and wraps it as IGCJointInterface, then
 * asks that interface whether an activity dialog may be shown. getGCJointInterface reuses the
 * cached mBinder while pingBinder succeeds and otherwise calls createConnection. createConnection
 * sets mBinder to null on a missing bundle, a missing binder or any Throwable.
 * isAllowActivityDialogShow is the only non-private method and starts that path.
 */
package com.hihonor.gamecenter.gamesdk.core.aidl

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.BundleCompat
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gcjointoperationsdk.IGCJointInterface

class GameCenterConnection {
    companion object {
        private const val TAG: String = "GConnection"
        private const val URI = "content://com.hihonor.gamecenter.service.aidl.GCJointProvider"
        private const val KEY_GC_BINDER = "GCJointService_binder"
        private const val METHOD_GET_GC_SERVICE = "get_GCJointService_binder"
    }

    /**
     * Cached proxy shared by the private methods; null means no usable connection, so the next
     * lookup calls the provider again.
     */
    private var mBinder: IGCJointInterface? = null

    private fun createConnection() {
        CoreLog.d(TAG, "create connection")
        try {
            val bundle = AppContextProvider.sAppContext.contentResolver
                .call(Uri.parse(URI), METHOD_GET_GC_SERVICE, null, Bundle())
            if (bundle == null) {
                CoreLog.i(TAG, "bundle is null")
                mBinder = null
                return
            }
            // The reply Bundle must hold the binder under KEY_GC_BINDER.
            val binder = BundleCompat.getBinder(bundle, KEY_GC_BINDER)
            if (binder == null) {
                CoreLog.i(TAG, "binder is null")
                mBinder = null
                return
            }
            mBinder = IGCJointInterface.Stub.asInterface(binder)
            CoreLog.d(TAG, "success")
        } catch (e: Throwable) {
            CoreLog.i(TAG, "exception:$e")
            mBinder = null
        }
    }

    private fun getGCJointInterface(): IGCJointInterface? {
        mBinder?.let {
            // A dead binder falls through to a new connection instead of returning the stale
            // proxy.
            if (it.asBinder().pingBinder()) {
                return it
            } else {
                CoreLog.i(TAG, "binder is dead")
            }
        }
        createConnection()
        return mBinder
    }

    // Shown unless the game center explicitly answers something other than "1"
    fun isAllowActivityDialogShow(): Boolean {
        val call = "show"
        try {
            val r = getGCJointInterface()?.isAllowJointObjectShow("1")
            val show: Boolean = r?.let {
                TextUtils.equals(it, "1")
            } ?: true
            CoreLog.d(TAG, "$call: $show")
            return show
        } catch (e: Throwable) {
            CoreLog.i(TAG, "$call, $e")
        }
        return false
    }
}
