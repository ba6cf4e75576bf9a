/*
 * A content provider at a fixed authority that serves only as an entry point for call(). Every
 * call passes its extras to the heartbeat module's kill-game invalidation, then returns whatever
 * the base ContentProvider.call gives. Query, insert, update, delete and getType always return
 * null or 0, so the provider exposes no data.
 */
package com.hihonor.gamecenter.gamesdk.core.monitor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.hihonor.gamecenter.gamesdk.core.heartbeat.HeartbeatModule
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class GameCoreProvider : ContentProvider() {

    companion object {
        const val TAG = "GameCoreProvider"
        const val PROVIDER_AUTHORITY =
            "com.hihonor.gamecenter.gcjointsdk.core.GameCoreProvider"
        const val SCHEME = "content"
        const val METHOD_GAME_EXIT = "gameExit"

        /**
         * 获取 Provider 对应 Uri
         */
        val uri: Uri
            get() = Uri.Builder().scheme(SCHEME)
                .authority(PROVIDER_AUTHORITY).build()
    }

    override fun onCreate(): Boolean {
        // No setup is needed, so the provider reports successful creation immediately.
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // This runs for every method name, not only METHOD_GAME_EXIT, because the method argument
        // is never checked; extras may be null.
        HeartbeatModule.Invalid().invalidByKillGame(extras)
        // The framework's default call() returns null, so callers get no result Bundle here.
        return super.call(method, arg, extras)
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null

    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
