/*
 * Wraps one private SharedPreferences file with a getter and a setter per key. Each getter falls
 * back to 0, 0L or false when its key was never written. Each save uses apply, so the change is
 * visible at once and written to disk in the background.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The core's own preferences: the face verification counters of the day and the time of the last
 * verification, and whether the installed apps were reported.
 */
object GcCoreSPUtil {
    private const val SP_NAME = "game_sdk_core_sp"
    private const val KEY_SINGLE_DAY_VERIFY_TIMES = "single_day_verify_times"
    private const val KEY_SINGLE_DAY_LOGIN_VERIFY_TIMES = "single_day_login_verify_times"
    private const val KEY_VERIFY_TIME = "verify_time"
    private const val KEY_REPORT_INSTALLED_APPLICATIONS = "report_installed_applications"

    /**
     * The preferences are looked up on every call rather than kept in a field; the same name
     * always gives the same file.
     */
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getSingleDayVerifyTimes(context: Context): Int = sp(context).getInt(KEY_SINGLE_DAY_VERIFY_TIMES, 0)

    fun saveSingleDayVerifyTimes(context: Context, times: Int) {
        sp(context).edit().putInt(KEY_SINGLE_DAY_VERIFY_TIMES, times).apply()
    }

    fun getSingleDayLoginVerifyTimes(context: Context): Int =
        sp(context).getInt(KEY_SINGLE_DAY_LOGIN_VERIFY_TIMES, 0)

    fun saveSingleDayLoginVerifyTimes(context: Context, times: Int) {
        sp(context).edit().putInt(KEY_SINGLE_DAY_LOGIN_VERIFY_TIMES, times).apply()
    }

    fun getVerifyTime(context: Context): Long = sp(context).getLong(KEY_VERIFY_TIME, 0L)

    fun saveVerifyTime(context: Context, time: Long) {
        sp(context).edit().putLong(KEY_VERIFY_TIME, time).apply()
    }

    fun getReportInstalledApplicationsFlag(context: Context): Boolean =
        sp(context).getBoolean(KEY_REPORT_INSTALLED_APPLICATIONS, false)

    /**
     * This only ever stores true, and no method here clears the flag.
     */
    fun saveReportInstalledApplicationsFlag(context: Context) {
        sp(context).edit().putBoolean(KEY_REPORT_INSTALLED_APPLICATIONS, true).apply()
    }
}
