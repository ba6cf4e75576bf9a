/*
 * Room database whose only member exposes HosRecentDao; the volatile INSTANCE holds one shared
 * instance that every thread sees.
 */
package com.hihonor.hosmananger.recentservice.data

import androidx.room.RoomDatabase
import almeza.HosRecentDao

abstract class HosRecentDatabase : RoomDatabase() {

    abstract fun recentDao(): HosRecentDao

    companion object {
        @Volatile
        var INSTANCE: HosRecentDatabase? = null
    }

}
