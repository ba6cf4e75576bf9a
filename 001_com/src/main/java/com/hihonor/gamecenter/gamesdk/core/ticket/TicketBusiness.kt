/*
 * Base for ticket reminder logic tied to one Session, leaving cancel and doTicketInterceptBusiness
 * to subclasses and sharing helpers for the ticket remind table. Each write helper queues its work
 * on MultipleExecutor and returns at once, catching and logging any Throwable, so callers get no
 * result and no error back. Rows are stamped with System.currentTimeMillis(), and findData reads
 * that stamp back from an entity the caller already holds.
 */
package com.hihonor.gamecenter.gamesdk.core.ticket

import com.hihonor.gamecenter.gamesdk.core.bean.UnionTicketRemindInfoEntity
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

abstract class TicketBusiness(private val session: Session) {

    abstract fun cancel()

    /**
     * Callers that omit the callback get a no-op lambda; overrides inherit this default and cannot
     * redeclare it.
     */
    abstract fun doTicketInterceptBusiness(type: String, substituteAndInterceptBackFun: (Boolean) -> Unit = { })

    fun deleteData(data: UnionTicketRemindInfoEntity) {
        MultipleExecutor.executeTask {
            try {
                val unionTicketRemindDao = UnionSDKDatabase.get().unionTicketRemindInfoDao()
                unionTicketRemindDao.delete(data)
                CoreLog.d(TAG, "deleteData")
            } catch (tr: Throwable) {
                CoreLog.d(TAG, "deleteData fail, $tr")
            }
        }
    }

    fun deleteExpiredData() {
        MultipleExecutor.executeTask {
            try {
                val unionTicketRemindDao = UnionSDKDatabase.get().unionTicketRemindInfoDao()
                // The current epoch millis is the cut-off handed to the DAO's end-time delete.
                unionTicketRemindDao.deleteByEndTime(System.currentTimeMillis())
                CoreLog.d(TAG, "deleteExpiredData")
            } catch (tr: Throwable) {
                CoreLog.d(TAG, "deleteData fail, $tr")
            }
        }
    }

    /**
     * Runs synchronously with no database access: returns the entity's lastUpdateDate, or 0L when
     * data is null, so a missing row reads as last updated at epoch zero.
     */
    fun findData(data: UnionTicketRemindInfoEntity?): Long {
        try {
            if (data != null) {
                return data.lastUpdateDate
            }
        } catch (t: Throwable) {
            CoreLog.d(TAG, "findData fail, $t")
        }
        return 0L
    }

    fun insertData(type: String, showRateLimit: Long) {
        MultipleExecutor.executeTask {
            try {
                val unionTicketRemindInfoEntity = UnionTicketRemindInfoEntity()
                unionTicketRemindInfoEntity.type = type
                // The new row is scoped to this session's game package and openId.
                unionTicketRemindInfoEntity.gamePackageName = session.packageName
                unionTicketRemindInfoEntity.openId = session.openId
                unionTicketRemindInfoEntity.lastUpdateDate = System.currentTimeMillis()
                unionTicketRemindInfoEntity.showRateLimit = showRateLimit
                UnionSDKDatabase.get().unionTicketRemindInfoDao().insert(unionTicketRemindInfoEntity)
                CoreLog.d(
                    TAG,
                    "insertData lastCheckDay:" +
                        "$unionTicketRemindInfoEntity,showRateLimit:$showRateLimit"
                )
            } catch (tr: Throwable) {
                CoreLog.d(TAG, "insertData fail,$tr")
            }
        }
    }

    fun updateData(data: UnionTicketRemindInfoEntity?, showRateLimit: Long) {
        MultipleExecutor.executeTask {
            try {
                if (data != null) {
                    // The caller's entity is changed on the executor thread, so its fields change
                    // some time after updateData returns; a null entity is skipped silently.
                    data.lastUpdateDate = System.currentTimeMillis()
                    data.showRateLimit = showRateLimit
                    val unionTicketRemindDao = UnionSDKDatabase.get().unionTicketRemindInfoDao()
                    unionTicketRemindDao.update(data)
                    CoreLog.d(TAG, "updateData lastCheckDay:$data")
                }
            } catch (t: Throwable) {
                CoreLog.d(TAG, "updateData fail, $t")
            }
        }
    }

    fun updateShowRateLimitData(data: UnionTicketRemindInfoEntity?, showRateLimit: Long) {
        MultipleExecutor.executeTask {
            try {
                if (data != null) {
                    // Unlike updateData, lastUpdateDate is left unchanged here, so only the rate
                    // limit moves.
                    data.showRateLimit = showRateLimit
                    UnionSDKDatabase.get().unionTicketRemindInfoDao().update(data)
                    CoreLog.d(TAG, "showRateLimit:$showRateLimit")
                }
            } catch (tr: Throwable) {
                CoreLog.d(TAG, "updateData fail, $tr")
            }
        }
    }

    companion object {
        private const val TAG = "TicketBusiness"
        /**
         * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000, with the L suffix making the
         * product a Long.
         */
        const val LONG_TIME_HOUR_TO_MILLISECONDS = 60 * 60 * 1000L
    }
}
