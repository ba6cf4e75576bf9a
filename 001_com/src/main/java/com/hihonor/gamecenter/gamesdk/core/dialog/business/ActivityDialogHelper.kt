/*
 * Decides which server-configured union activities to show as pop-up dialogs for a session, and
 * shows them. getActivitiesConfig requests the config and passes it to showActivity. showActivity
 * filters the activities through queryIsNeedShow, starts native or H5 dialog tasks in list order,
 * and tells the OnFloatDialogListener whether anything will show. Display state for each activity
 * lives in a database row keyed by activity id, game package, openId and country code.
 * queryIsNeedShow inserts or updates that row, so passing it records a showing, while
 * isShowActivities asks the same question through the read-only peek methods without changing any
 * counts.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import com.hihonor.gamecenter.gamesdk.core.bean.ActivitiesConfig
import com.hihonor.gamecenter.gamesdk.core.bean.GetActivitiesConfigResp
import com.hihonor.gamecenter.gamesdk.core.bean.UnionActivities
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.database.UnionActivityInfoDao
import com.hihonor.gamecenter.gamesdk.core.database.UnionActivityInfoEntity
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.TimeUtils
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.CookieCenter

/**
 * Float dialog helper.
 */
class ActivityDialogHelper(val mOnFloatDialogListener: OnFloatDialogListener) {
    /**
     * Holds the data of the last response passed to showActivity. queryIsTimesOut may rewrite the
     * limits of these activities in place.
     */
    private var mActivitiesConfig: ActivitiesConfig? = null

    /**
     * 判断是否需要弹窗
     * @return boolean
     */
    fun isShowActivities(session: Session): Boolean {
        // This value is read as soon as requestActivitiesConfig returns, so it carries the
        // listener's verdict only if onSuccess or onFail has already run. It stays false when
        // dialogs are not allowed, when an exception is thrown, or when neither callback has run
        // yet.
        var result = false
        try {
            //true:弹出  false:不弹框
            val isAllowDialog = session.gameCenterConnection.isAllowActivityDialogShow()
            CoreLog.d(TAG, "isShowActivities isAllowDialog ->$isAllowDialog")
            if (isAllowDialog) {
                session.configProvider.requestActivitiesConfig(object :
                    ConfigListener<GetActivitiesConfigResp> {
                    override fun onSuccess(config: GetActivitiesConfigResp) {
                        val needShowConfig = ArrayList<UnionActivities>()
                        if (config.data?.unionActivities != null && config.data?.unionActivities?.isNotEmpty() == true) {
                            for (activity in config.data!!.unionActivities!!) {
                                // peekIsNeedShow only reads this activity's database row, so this
                                // check does not count as a showing. It runs before the content
                                // type filter.
                                if (peekIsNeedShow(activity, session)) {
                                    // Only content types 1 (native) and 2 (H5) can be shown; any
                                    // other type counts as nothing to show.
                                    if (activity.contentType == 1 || activity.contentType == 2)
                                        needShowConfig.add(activity)
                                }
                            }
                        }
                        CoreLog.d(TAG, "isShowActivities onSuccess mConfig.size" + needShowConfig.size)
                        result =
                            needShowConfig.size > 0
                    }

                    override fun onFail(i: Int, message: String) {
                        CoreLog.e(TAG, "isShowActivities onFail -> code:$i,message:$message")
                        result = false

                    }

                })

            }
        }catch (e:Throwable){
            CoreLog.e(TAG, "isShowActivities fail ${e.message}")
        }

        return result
    }

    /**
     * get config and show activities
     * 获取配置
     * @param session
     */
    fun showActivitiesDialog(session: Session) {
        getActivitiesConfig(session)
    }

    /**
     * show Activity
     * 显示活动信息
     * @param resp GetActivitiesConfigResp
     * @param session Session
     */
    fun showActivity(resp: GetActivitiesConfigResp?, session: Session) {
        // The config is stored before the permission check, so it is kept even when no dialog is
        // allowed.
        this.mActivitiesConfig = resp?.data
        val needShowConfig = ArrayList<UnionActivities>()
        // When dialogs are not allowed, the method returns without calling the listener at all.
        if (!session.gameCenterConnection.isAllowActivityDialogShow()) {  //true:弹出  false:不弹框
            return
        }
        // With a null or empty activity list nothing can be queued, so the listener is told false.
        if ((mActivitiesConfig == null || mActivitiesConfig?.unionActivities == null || mActivitiesConfig?.unionActivities?.isNotEmpty() == false)) {
            if (needShowConfig.size <= 0) {
                mOnFloatDialogListener.onNeedShowDialog(false)
            } else {
                session.isActivityDialogShowed = true
                mOnFloatDialogListener.onNeedShowDialog(true)
            }
            return
        }

        var isHasH5 = false
        // queryIsNeedShow runs for every activity, including types dropped just below, and may
        // insert or update that activity's row. Passing this filter therefore records a showing.
        for (activity in mActivitiesConfig!!.unionActivities!!) {
            val shieldLogic = activity.shieldLogic
            if (queryIsNeedShow(shieldLogic, activity, session)) {
                if (activity.contentType == 1 || activity.contentType == 2)
                    needShowConfig.add(activity)
                if (activity.contentType == 2) {
                    isHasH5 = true
                }
            }
        }

        //删除cookie
        if (!isHasH5) {
            // Cookies are kept only when at least one contentType 2 activity passed the filter.
            CookieCenter.INSTANCE.cleanCookie()
        }
        CoreLog.d(TAG, "mConfig.size" + needShowConfig.size)
        showDialogs(needShowConfig, session)

        // Cleanup is queued only after every activity's row has been checked and updated in this
        // pass.
        MultipleExecutor.executeTask(Runnable { deleteOutOfDate() })

        if (needShowConfig.size <= 0) {
            mOnFloatDialogListener.onNeedShowDialog(false)
        } else {
            session.isActivityDialogShowed = true
            mOnFloatDialogListener.onNeedShowDialog(true)
        }
    }

    /**
     * Activities without an id are always allowed and leave no row. On first sight, a row is
     * inserted with both counters at 1 and lastShowDay set to now in milliseconds, and the method
     * returns true. Otherwise both the cooldown check and the count check must pass. Any
     * exception, including a null lastCheckDay, makes the activity showable.
     */
    internal fun queryIsNeedShow(
        shieldLogic: Int,
        union: UnionActivities,
        session: Session
    ): Boolean {
        if (union.id == null || union.id?.isEmpty() == true) {
            return true
        }
        return try {
            val dao: UnionActivityInfoDao =
                UnionSDKDatabase.get().unionActivityInfoDao()
            // 从数据库中查询对应id的信息
            val info = dao.findOldActivity(
                union.id.toString(),
                session.packageName,
                session.openId, Utils.grsCountryCode
            )
            if (info == null) {
                // 如果没有数据，则插入数据
                val insertInfo = UnionActivityInfoEntity()
                insertInfo.id = union.id.toString()
                insertInfo.countryCode = Utils.grsCountryCode
                insertInfo.gamePackageName = session.packageName
                insertInfo.openId = session.openId
                insertInfo.shieldLogic = shieldLogic
                insertInfo.endTime = union.endTime ?: 0
                // A value of "0" means no cooldown has started, and queryIsBlockDayOver lets such
                // rows through.
                insertInfo.lastCheckDay = "0"
                insertInfo.totalLimit = union.totalLimit
                insertInfo.dailyLimit = union.dailyLimit
                insertInfo.totalTimes = 1
                insertInfo.dailyTimes = 1
                insertInfo.lastShowDay = System.currentTimeMillis().toString()

                dao.insert(insertInfo)

            } else {
                //做一次冷静期检测
                val isDayOut =
                    queryIsBlockDayOver(info, info.lastCheckDay!!.toLong(), union.shieldLogic)
                //做一次次数检查
                val isTimeOut = queryIsTimesOut(dao, info, union)
                CoreLog.d(TAG, "dayOut=$isDayOut timesOut=$isTimeOut")

                // Both checks run before they are combined, so queryIsTimesOut can raise the
                // counters even when the cooldown alone blocks the activity.
                return isDayOut && !isTimeOut
            }
            return true
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Uses the same lookup and cooldown check as queryIsNeedShow but never inserts a row or
     * touches the counters. A missing id, a missing row or any exception means the activity is
     * showable.
     */
    private fun peekIsNeedShow(union: UnionActivities, session: Session): Boolean {
        if (union.id == null || union.id?.isEmpty() == true) {
            return true
        }
        return try {
            val info = UnionSDKDatabase.get().unionActivityInfoDao().findOldActivity(
                union.id.toString(),
                session.packageName,
                session.openId, Utils.grsCountryCode
            ) ?: return true
            queryIsBlockDayOver(info, info.lastCheckDay!!.toLong(), union.shieldLogic) &&
                !peekIsTimesOut(info, union)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * A limit of 0 on either side, or -1 on both, means no cap. A -1 on one side with a positive
     * value on the other becomes Int.MAX_VALUE locally, and any other non-positive limit blocks.
     * Example: total 5, daily 2, and a row with dailyTimes 2 today and totalTimes 3 gives true,
     * because 2 >= 2. The same row on a later day gives false, because 3 < 5.
     */
    private fun peekIsTimesOut(info: UnionActivityInfoEntity, union: UnionActivities): Boolean {
        if (union.totalLimit == 0 || union.dailyLimit == 0) {
            return false
        }
        if (union.totalLimit == -1 && union.dailyLimit == -1) {
            return false
        }
        val total = if (union.totalLimit == -1 && union.dailyLimit > 0) Int.MAX_VALUE else union.totalLimit
        val daily = if (union.dailyLimit == -1 && union.totalLimit > 0) Int.MAX_VALUE else union.dailyLimit
        if (total <= 0 || daily <= 0) {
            return true
        }
        return try {
            // A difference of 0 means lastShowDay is today, so the daily counter still applies. On
            // a later day only the total counts.
            if (TimeUtils.INSTANCE.differentDays(info.lastShowDay!!.toLong()) == 0) {
                info.dailyTimes >= daily || info.totalTimes >= total
            } else {
                info.totalTimes >= total
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns true when lastCheckDay is empty or 0, when blockDay is below 1, or when at least
     * blockDay days have passed since lastCheckDayTime. Example: with blockDay 3, a check 2 days
     * ago gives false and one 3 days ago gives true. A non-numeric lastCheckDay throws, and
     * callers treat that as showable.
     */
    private fun queryIsBlockDayOver(
        info: UnionActivityInfoEntity,
        lastCheckDayTime: Long,
        blockDay: Int
    ): Boolean {
        // 数据库中lastCheckDay没值则弹出
        var isDayOut = true
        if (info.lastCheckDay.isNullOrEmpty() || info.lastCheckDay!!.toLong() == 0L) {
            return true
        } else if (blockDay < 1) {
            // blockDay为0，则每次都弹出
            return true
        } else {
            val differentDays = TimeUtils.INSTANCE.differentDays(lastCheckDayTime)
            // 如果上次有效点击时间比较长，那么允许弹出, 反之维持不弹出
            if (differentDays >= blockDay) {
                isDayOut = true
            } else {
                isDayOut = false
            }
        }
        return isDayOut
    }

    /**
     * Returns true only when a limit blocks, and an activity without an id counts as blocked.
     * Whenever it returns false after the cap checks, it first raises the counters, stamps
     * lastShowDay with the current milliseconds and writes the row. Exceptions are logged and
     * count as not blocked.
     */
    private fun queryIsTimesOut(
        dao: UnionActivityInfoDao,
        info: UnionActivityInfoEntity,
        union: UnionActivities
    ): Boolean {
        if (union.id == null || union.id?.isEmpty() == true) {
            return true
        }
        if (union.totalLimit == 0 || union.dailyLimit == 0) {
            return false
        }
        if (union.totalLimit == -1 && union.dailyLimit == -1) {// -1弹出
            return false
        }
        // These assignments change the shared UnionActivities object, so a -1 limit stays
        // Int.MAX_VALUE for later checks of the same config.
        if (union.totalLimit == -1 && union.dailyLimit > 0) {
            union.totalLimit = Int.MAX_VALUE
        }
        if (union.dailyLimit == -1 && union.totalLimit > 0) {
            union.dailyLimit = Int.MAX_VALUE
        }
        try {
            if (union.totalLimit > 0 && union.dailyLimit > 0) {
                //当天是否有天数变化
                val differentDays = TimeUtils.INSTANCE.differentDays(info.lastShowDay!!.toLong())
                if (differentDays == 0) {
                    // Example: with dailyLimit 2 and totalLimit 5, a row at 1 today and 3 overall
                    // becomes 2 and 4, and the activity shows. A third try on the same day returns
                    // true.
                    if (info.dailyTimes < union.dailyLimit && info.totalTimes < union.totalLimit) {
                        info.totalTimes++
                        info.dailyTimes++
                        info.lastShowDay = System.currentTimeMillis().toString()
                        dao.update(info)
                        return false
                    } else {
                        return true
                    }
                } else {
                    //总次数达到上限,退出
                    if (info.totalTimes >= union.totalLimit) {
                        return true
                    } else {
                        // On a new day the daily count restarts at 1 for this showing, while the
                        // total keeps growing.
                        info.totalTimes++
                        info.dailyTimes = 1
                        info.lastShowDay = System.currentTimeMillis().toString()
                        dao.update(info)
                        return false
                    }
                }
            } else {
                // Reached when a limit is negative but not the handled -1 case; the activity is
                // blocked.
                return true
            }
        } catch (e: Exception) {
            CoreLog.i(TAG, "queryIsTimesOut:$e")
        }
        return false
    }

    /**
     * show dialogs
     * @param list
     * @param session
     */
    private fun showDialogs(list: ArrayList<UnionActivities>, session: Session) {
        // Only the final entry gets isLastActivity true. Types other than 1 and 2 are skipped.
        for (i in 0 until list.size) {
            val isLastActivity = i == list.size - 1
            if (list[i].contentType == 1) {
                showNativeActivity(session, list[i], isLastActivity)
            } else if (list[i].contentType == 2) {
                showWebActivity(session, list[i], isLastActivity)
            }
        }
    }

    /**
     * show activity
     * 显示原生活动
     * @param session
     * @param activities
     * @param isLastActivity
     */
    private fun showNativeActivity(
        session: Session,
        activities: UnionActivities,
        isLastActivity: Boolean
    ) {
        // 是否显示客服按钮
        if (activities.customButton == 0) {
            // 不显示
            ActivityNormalDialog.Task(
                session,
                isLastActivity,
                activities,
                mOnFloatDialogListener
            ).show(session)
        } else if (activities.customButton == 1) {
            // 显示
            ActivityNormalCustomDialog.Task(
                session,
                isLastActivity,
                activities,
                mOnFloatDialogListener
            ).show(session)
        }
    }

    /**
     * show h5 activity
     * 显示H5活动
     * @param session
     * @param activities
     * @param isLastActivity
     */
    private fun showWebActivity(
        session: Session,
        activities: UnionActivities,
        isLastActivity: Boolean
    ) {
        // H5 activities always use the web view dialog task, whatever their customButton value.
        ActivityWebviewDialog.Task(
            session,
            isLastActivity,
            activities,
            mOnFloatDialogListener
        ).show(session)
    }


    /**
     * 从服务器获取活动信息，并回调
     */
    private fun getActivitiesConfig(session: Session) {
        // Without a login nothing is requested and the listener gets no callback.
        if (!session.isLogin) {
            CoreLog.e(TAG, "getActivitiesConfig fail  Account hasnot login")
            return
        }
        session.configProvider.requestActivitiesConfig(object :
            ConfigListener<GetActivitiesConfigResp> {
            override fun onSuccess(resp: GetActivitiesConfigResp) {
                showActivity(resp, session)
            }


            // Failures are reported as API errors under "activity" and passed to the listener's
            // onFail instead of onNeedShowDialog.
            override fun onFail(i: Int, message: String) {
                CoreLog.e(TAG, "floatingConfig onFail -> code:$i,message:$message")
                session.reportManage.reportApiError(
                    i.toString(), "activity", message
                )
                mOnFloatDialogListener.onFail(i, message)
            }

        })
    }

    /**
     * Delete out of date.
     * 清除失效的活动信息
     */
    private fun deleteOutOfDate() {
        runCatching {
            val dao: UnionActivityInfoDao =
                UnionSDKDatabase.get().unionActivityInfoDao()
            // Passes the current time in seconds, not milliseconds. Failures are only logged.
            dao.deleteByEndTime(System.currentTimeMillis() / 1000)
            CoreLog.d(TAG, "deleteOutOfDate")
        }.onFailure {
            CoreLog.d(TAG, "deleteOutOfDate fail, $it")
        }
    }

    companion object {
        const val TAG = "ADialogHelper"
    }
}
