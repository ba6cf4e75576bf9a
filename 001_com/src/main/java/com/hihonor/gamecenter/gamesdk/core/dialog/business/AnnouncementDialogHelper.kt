/*
 * Fetches the announcement config for a session, keeps the announcements whose content type is 3
 * or 4 and that a day-based suppression rule in the local database allows, queues one dialog task
 * per kept item, and tells the listener whether anything will show. Control runs from
 * showAnnouncementsDialog through the config request to showAnnouncement, which calls
 * queryIsNeedShow for each item, then showDialogs, then hands deleteOutOfDate to MultipleExecutor.
 * A failed request reports an API error and calls onFail instead of onNeedShowDialog.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import com.hihonor.gamecenter.gamesdk.core.bean.AnnouncementsConfig
import com.hihonor.gamecenter.gamesdk.core.bean.GetAnnouncementConfigResp
import com.hihonor.gamecenter.gamesdk.core.bean.UnionAnnouncements
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
import com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoEntity
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.TimeUtils
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

class AnnouncementDialogHelper(val mOnFloatDialogListener: OnFloatDialogListener) {
    /**
     * Overwritten on every showAnnouncement call, and set to null when the response or its data is
     * null.
     */
    private var mAnnouncementConfig: AnnouncementsConfig? = null

    private fun deleteOutOfDate() {
        kotlin.runCatching {
            // The cutoff is the current time in epoch seconds, so stored endTime values are
            // compared in seconds.
            UnionSDKDatabase.get().unionAnnouncementInfoDao().deleteByEndTime(System.currentTimeMillis() / 1000)
            CoreLog.d(TAG, "deleteOutOfDate")
        }.onFailure {
            // Failures are only logged, so the background cleanup never throws to the caller.
            CoreLog.d(TAG, "deleteOutOfDate fail, $it")
        }
    }

    private fun getAnnouncementsConfig(session: Session) {
        session.configProvider.requestAnnouncementsConfig(object : ConfigListener<GetAnnouncementConfigResp> {
            override fun onSuccess(resp: GetAnnouncementConfigResp) {
                showAnnouncement(resp, session)
            }

            override fun onFail(failCode: Int, msg: String) {
                session.reportManage.reportApiError(failCode.toString(), "announcement", msg)
                mOnFloatDialogListener.onFail(failCode, msg)
            }
        })
    }

    private fun insertAnnouncementToDb(
        dao: UnionAnnouncementInfoDao,
        shieldLogic: Int,
        announcements: UnionAnnouncements,
        session: Session
    ) {
        val unionAnnouncementInfoEntity = UnionAnnouncementInfoEntity()
        unionAnnouncementInfoEntity.id = "${announcements.id}"
        unionAnnouncementInfoEntity.countryCode = Utils.grsCountryCode
        unionAnnouncementInfoEntity.gamePackageName = session.packageName
        unionAnnouncementInfoEntity.shieldLogic = shieldLogic
        unionAnnouncementInfoEntity.endTime = announcements.endTime
        // "0" is read by queryIsNeedShow as never checked, so a freshly inserted row still lets
        // the announcement show.
        unionAnnouncementInfoEntity.lastCheckDay = "0"
        dao.insert(unionAnnouncementInfoEntity)
    }

    // Blocking ends once at least shieldLogic days have passed since the last check day.
    private fun queryIsBlocking(lastCheckDay: Long, shieldLogic: Int) =
        TimeUtils.INSTANCE.differentDays(lastCheckDay) >= shieldLogic

    private fun queryIsNeedShow(shieldLogic: Int, announcements: UnionAnnouncements, session: Session): Boolean {
        // Suppression is skipped, and no row is written, when shieldLogic is 0 or negative or the
        // id is null or 0.
        if (shieldLogic < 1 || announcements.id == null || announcements.id == 0L) {
            return true
        }
        return try {
            val dao = UnionSDKDatabase.get().unionAnnouncementInfoDao()
            // Rows are keyed by id, package name and country code, so the same announcement is
            // tracked separately per game and region.
            val findOldAnnouncement = dao.findOldAnnouncement(
                "${announcements.id}",
                session.packageName,
                Utils.grsCountryCode
            ) ?: run {
                insertAnnouncementToDb(dao, shieldLogic, announcements, session)
                return true
            }
            val lastCheckDay = findOldAnnouncement.lastCheckDay
            if (lastCheckDay.isNullOrEmpty() || lastCheckDay.toLong() == 0L) {
                return true
            }
            // A true result means show. For example, with shieldLogic 3 the announcement shows
            // only once differentDays returns 3 or more.
            queryIsBlocking(lastCheckDay.toLong(), shieldLogic)
        } catch (e: Exception) {
            CoreLog.i(TAG, "queryIsNeedShow------e:$e")
            // Any database or parse failure, such as a non-numeric lastCheckDay, falls back to
            // showing the announcement.
            true
        }
    }

    private fun showDialogs(list: ArrayList<UnionAnnouncements>, session: Session) {
        val dialogTasks = ArrayList<DialogTask<*>>()
        for (i in list.indices) {
            // Items of other content types were already dropped by showAnnouncement, so the last
            // list item is also the last queued task.
            val isLast = i == list.size - 1
            CoreLog.i(TAG, "index:$i,is last:$isLast,content type:${list[i].contentType}")
            val contentType = list[i].contentType
            // Type 3 becomes a normal dialog and type 4 a full-screen dialog; any other type gets
            // no task.
            if (contentType != null && contentType == 3) {
                dialogTasks.add(AnnouncementNormalDialog.Task(session, isLast, list[i], mOnFloatDialogListener))
            } else {
                val contentType2 = list[i].contentType
                if (contentType2 != null && contentType2 == 4) {
                    dialogTasks.add(AnnouncementFullScreenDialog.Task(session, isLast, list[i], mOnFloatDialogListener))
                }
            }
        }
        // All tasks are built before any is shown, so every isLast flag is fixed before display
        // starts.
        for (dialogTask in dialogTasks) {
            dialogTask.show(session)
        }
    }

    companion object {
        const val TAG = "AnnouncementDialogHelper"
    }

    fun showAnnouncement(resp: GetAnnouncementConfigResp?, session: Session) {
        mAnnouncementConfig = resp?.data
        val keptAnnouncements = ArrayList<UnionAnnouncements>()
        // A null or empty list skips both the dialogs and the database cleanup.
        if (mAnnouncementConfig?.announcements?.isNotEmpty() == true) {
            for (announcements in mAnnouncementConfig?.announcements ?: listOf()) {
                val shieldLogic = announcements.shieldLogic
                if (queryIsNeedShow(shieldLogic, announcements, session)) {
                    val contentType = announcements.contentType
                    // Both branches keep only types 3 and 4, the same ones showDialogs can turn
                    // into tasks.
                    if (contentType == null || contentType != 3) {
                        val contentType2 = announcements.contentType
                        if (contentType2 != null && contentType2 == 4) {
                            keptAnnouncements.add(announcements)
                        }
                    } else {
                        keptAnnouncements.add(announcements)
                    }
                }
            }
            showDialogs(keptAnnouncements, session)
            MultipleExecutor.executeTask { deleteOutOfDate() }
        }
        // Example: with three announcements, one of type 5 and one suppressed, one is kept, so the
        // session flag is set and onNeedShowDialog(true) is called.
        if (keptAnnouncements.size <= 0) {
            mOnFloatDialogListener.onNeedShowDialog(false)
        } else {
            session.isAnnouncementDialogShowed = true
            mOnFloatDialogListener.onNeedShowDialog(true)
        }
    }

    fun showAnnouncementsDialog(session: Session) {
        getAnnouncementsConfig(session)
    }
}
