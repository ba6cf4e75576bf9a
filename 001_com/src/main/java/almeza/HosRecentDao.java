package almeza;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;

import java.util.List;

/**
 * Suspend-style DAO in which each method receives a continuation and returns the result as Object.
 * deleteByAppType takes appType as an int, while the other methods take it as a String.
 */
public interface HosRecentDao {
    Object insert(HosRecentEntity entity, Continuation<? super Long> continuation);

    Object getAll(Continuation<? super List<HosRecentEntity>> continuation);

    Object getMaxLastAccessTime(String appType, Continuation<? super Long> continuation);

    Object deleteBefore(long thresholdTime, Continuation<? super Unit> continuation);

    Object rawQuery(SupportSQLiteQuery query, Continuation<? super List<HosRecentEntity>> continuation);

    Object getCount(Continuation<? super Integer> continuation);

    Object deleteBeforeByAppType(long thresholdTime, String appType, Continuation<? super Unit> continuation);

    Object updateLastAccessTime(long time, String serviceUid, Continuation<? super Unit> continuation);

    Object getCountByAppType(String appType, Continuation<? super Integer> continuation);

    Object getMinLastAccessTime(String appType, Continuation<? super Long> continuation);

    Object deleteByAppType(int appType, Continuation<? super Unit> continuation);

    Object insertOrReplace(String serviceUid, String appType, Continuation<? super Long> continuation);
}
