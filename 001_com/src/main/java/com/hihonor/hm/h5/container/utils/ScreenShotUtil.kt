/*
 * Watches the external image store and tells registered consumers when a new screenshot appears.
 * The first addConsumer registers a CaptureObserver on the external images collection. On every
 * third change, it launches an IO coroutine that reads the newest png or jpeg row from MediaStore.
 * If that row's path holds a screenshot keyword and was added within the last two seconds, each
 * live consumer receives it on the main thread. Consumers are held weakly, and removeConsumer
 * unregisters the observer once the list is empty.
 */
package com.hihonor.hm.h5.container.utils

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.util.Consumer

import com.ixdario.fido.asmapi.JsLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.ref.WeakReference

class ScreenShotUtil (var appContext: Context){

    /**
     * Holds an image path and its MediaStore DATE_ADDED value in seconds; the parcel constructor
     * reads the fields in the same order that writeToParcel writes them.
     */
    class ScreenShotInfo(var path: String? = null, var addTime: Long = 0) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readLong())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeLong(addTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ScreenShotInfo> {
            override fun createFromParcel(parcel: Parcel): ScreenShotInfo {
                return ScreenShotInfo(parcel)
            }

            override fun newArray(size: Int): Array<ScreenShotInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This list is null until the first addConsumer. Weak references let consumers be collected,
     * and cleared references stay in the list and are skipped on dispatch.
     */
    private var consumers: MutableList<WeakReference<Consumer<ScreenShotInfo>>>? = null
    private var contentObserver: ContentObserver? = null

    /**
     * This matches by the referent's equals, so a reference whose consumer was collected never
     * matches.
     */
    private fun findReference(consumer: Consumer<ScreenShotInfo>): WeakReference<Consumer<ScreenShotInfo>>? {
        return consumers?.firstOrNull { it.get() == consumer }
    }

    /**
     * Returns the newest image only when its lowercased path contains a keyword and it was added
     * less than 2 seconds ago. For example, added at 1000 with the clock at 1001500 ms gives 1001
     * - 1000 = 1, so it matches. Any exception yields null.
     */
    private fun getLatestScreenShot2(): ScreenShotInfo? {
        var result: ScreenShotInfo? = null
        try {
            val info = queryLatestImage()
            if (info != null && !TextUtils.isEmpty(info.path)) {
                val path = info.path!!.lowercase()
                val keywords = arrayOf(
                    "screenshot", "screen_shot", "screen-sh", "screen shot",
                    "screencapture", "screen_capture ", "screen-capture", "screen capture",
                    "screencap", "screen_cap", "screen-cap", "screen cap",
                    "截屏",
                )
                for (keyword in keywords) {
                    val beforeTime = System.currentTimeMillis() / 1000 - info.addTime
                    if (path.contains(keyword) && beforeTime < 2) {
                        result = info
                        break
                    }
                }
            }
        } catch (e: Exception) {
            JsLogger.error("ScreenShotManager", "getLatestImage", e)
        }
        return result
    }

    /**
     * Takes the first row ordered by _id descending, which is the most recently inserted matching
     * row. Returns null when there is no cursor or no rows.
     */
    private fun queryLatestImage(): ScreenShotInfo? {
        val uri = MediaStore.Files.getContentUri("external")
        val types = arrayOf(
            "image/png",
            "image/jpeg",
        )
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED
        )
        val order = "_id DESC"
        var cursor: Cursor? = null
        var info: ScreenShotInfo? = null
        try {
            cursor = appContext.contentResolver.query(
                uri,
                projection,
                "media_type=1 AND mime_type=? or mime_type=?",
                types,
                order
            )
            if (cursor == null) return null
            if (!cursor.moveToFirst()) return null
            val path: String = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
            val addTime = cursor.getLong(cursor.getColumnIndexOrThrow(projection[1]))
            info = ScreenShotInfo()
            info.path = path
            info.addTime = addTime
        } catch (e: Exception) {
            JsLogger.error("ScreenShotManager", "queryImages", e)
        } finally {
            // The finally block runs for the early returns as well as for exceptions, so the
            // cursor is closed on every path.
            cursor?.close()
        }
        return info
    }

    /**
     * Passing true also reports changes to descendant URIs. The handler makes onChange run on the
     * main looper, and the observer is kept so it can be unregistered later.
     */
    private fun registerContentObserver2(callback: () -> Unit) {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val handler = Handler(Looper.getMainLooper())
        val observer = CaptureObserver(callback, handler)
        appContext.contentResolver.registerContentObserver(uri, true, observer)
        contentObserver = observer
    }

    /**
     * The observer is registered only while contentObserver is null. A consumer already held by a
     * live reference is not added twice.
     */
    fun addConsumer(consumer: Consumer<ScreenShotInfo>) {
        if (consumers == null) {
            consumers = ArrayList()
        }
        if (contentObserver == null) {
            registerContentObserver2 {
                // sub thread
                CoroutineScope(Dispatchers.IO).launch {
                    val info = getLatestScreenShot2()
                    if (info != null) {
                        withContext(
                            Dispatchers.Main
                        ) {
                            consumers?.forEach {
                                val consumer = it.get()
                                consumer?.accept(info)
                            }
                        }
                    }
                }
            }
        }
        val ref = findReference(consumer)
        // A missing reference and one whose consumer was collected both lead to adding a fresh
        // weak reference.
        if (ref?.get() == null) {
            consumers?.add(WeakReference(consumer))
        }
    }

    /**
     * When the list becomes empty, the observer is unregistered and the list reset to null, so the
     * next addConsumer registers a new observer.
     */
    fun removeConsumer(consumer: Consumer<ScreenShotInfo>) {
        val ref = findReference(consumer)
        if (consumers != null && ref != null) {
            consumers?.remove(ref)
        }
        if (consumers?.isEmpty() == true) {
            unregisterContentObserver2()
            consumers = null
        }
    }

    /**
     * After the first call clears contentObserver, further calls do nothing.
     */
    private fun unregisterContentObserver2() {
        contentObserver?.let {
            appContext.contentResolver.unregisterContentObserver(it)
            contentObserver = null
        }
    }

    companion object

}
