/*
 * Records in the local database that a union activity was seen for the current game, account and
 * country. A first sighting inserts a new row with its show counters at one. Later sightings only
 * refresh the row's last-check time. Database errors are logged and not rethrown.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import com.hihonor.gamecenter.gamesdk.core.bean.UnionActivities
import com.hihonor.gamecenter.gamesdk.core.database.UnionActivityInfoDao
import com.hihonor.gamecenter.gamesdk.core.database.UnionActivityInfoEntity
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session

class ActivityDialogDBUpdate {
    companion object {
        const val TAG = "ActivityDialogDBUpdate"
    }

    /**
     * Builds the first row for an activity: endTime defaults to 0 when absent, and both timestamps
     * are the current epoch milliseconds stored as strings.
     */
    private fun insertActivityToDb(
        unionActivityInfoDao: UnionActivityInfoDao, unionActivity: UnionActivities, session: Session
    ) {
        val activity = UnionActivityInfoEntity()
        activity.id = "${unionActivity.id}"
        activity.countryCode = Utils.grsCountryCode
        activity.gamePackageName = session.packageName
        activity.openId = session.openId
        activity.shieldLogic = unionActivity.shieldLogic
        activity.endTime = unionActivity.endTime ?: 0
        activity.lastCheckDay = "${System.currentTimeMillis()}"
        activity.totalLimit = unionActivity.totalLimit
        activity.dailyLimit = unionActivity.dailyLimit
        // A new row counts the current display as its first, both in total and for the day.
        activity.totalTimes = 1
        activity.dailyTimes = 1
        activity.lastShowDay = "${System.currentTimeMillis()}"
        unionActivityInfoDao.insert(activity)
    }

    fun blockStatusRefresh(unionActivity: UnionActivities, session: Session) {
        // Activities without an id are ignored, since the id is part of the lookup key.
        if (unionActivity.id.isNullOrEmpty()) {
            return
        }
        try {
            val unionActivityInfoDao =
                UnionSDKDatabase.get().unionActivityInfoDao()
            // The key combines the activity id, the session's package name and openId, and the GRS
            // country code, so one activity is tracked separately per game, account and country.
            val oldActivity = unionActivityInfoDao.findOldActivity(
                "${unionActivity.id}",
                session.packageName,
                session.openId,
                Utils.grsCountryCode
            )
            if (oldActivity == null) {
                insertActivityToDb(unionActivityInfoDao, unionActivity, session)
            } else {
                // Only lastCheckDay changes here; totalTimes, dailyTimes and lastShowDay keep
                // their stored values.
                oldActivity.let {
                    it.lastCheckDay = "${System.currentTimeMillis()}"
                    unionActivityInfoDao.update(it)
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the database calls is logged at info level and swallowed, so the
            // caller continues normally.
            CoreLog.i(TAG, "blockStatusRefresh---Exception:$e")
        }
    }
}
