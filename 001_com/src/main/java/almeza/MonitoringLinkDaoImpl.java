/*
 * Room data-access object for the hos_monitor_link table that exposes each query as a suspend
 * function through CoroutinesRoom.execute. Reads acquire a RoomSQLiteQuery and a cancellation
 * signal and pass false for the transaction flag. Writes pass true and open their own explicit
 * transaction around a shared statement or entity adapter built once in the constructor. Every
 * callable releases its cursor, query or statement in a finally block, so pooled objects come back
 * even when the SQL fails, and instrumentation hooks bracket each call.
 */
package almeza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MonitoringLinkDaoImpl implements MonitoringLinkDao {
	/**
	 * Shared by every operation; the adapters and statements below are all bound to this same
	 * database.
	 */
	public final RoomDatabase database;
	public final MonitoringLinkInsertionAdapter insertionAdapter;
	public final MonitoringLinkDeletionAdapter deletionAdapter;
	public final DeleteByTimeStampStatement deleteByTimeStampStatement;
	/**
	 * A SharedSQLiteStatement hands out one compiled statement at a time, so each acquire below
	 * must be paired with a release after use.
	 */
	public final UpdateRetryStatement updateRetryStatement;

	public MonitoringLinkDaoImpl(RoomDatabase roomDatabase) {
		this.database = roomDatabase;
		this.insertionAdapter = new MonitoringLinkInsertionAdapter(roomDatabase);
		this.deletionAdapter = new MonitoringLinkDeletionAdapter(roomDatabase);
		this.deleteByTimeStampStatement = new DeleteByTimeStampStatement(roomDatabase);
		new DeleteAllStatement(roomDatabase);
		this.updateRetryStatement = new UpdateRetryStatement(roomDatabase);
	}

	/**
	 * Resolves to the row count, or to null if the cursor has no first row or its first column is
	 * null.
	 */
	@Override
	public final Object countLinks(Continuation<? super Integer> continuation) {
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM hos_monitor_link", 0);
		CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
		// The cancellation signal lets Room abort the query if the calling coroutine is cancelled;
		// false means no transaction is opened for this read.
		return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public final Integer call() {
				NBSRunnableInstrumentation.preRunMethod(this);
				RoomDatabase database = MonitoringLinkDaoImpl.this.database;
				RoomSQLiteQuery roomSQLiteQuery = acquire;
				Integer num = null;
				Cursor query = DBUtil.query(database, roomSQLiteQuery, false, null);
				try {
					if (query.moveToFirst() && !query.isNull(0)) {
						num = Integer.valueOf(query.getInt(0));
					}
					return num;
				} finally {
					query.close();
					// Releasing the acquired query returns it to Room's pool; this runs after the
					// cursor is closed and is not skipped on error.
					roomSQLiteQuery.release();
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}
		}, (Continuation) continuation);
	}

	/**
	 * The bound statement matches on equality: only rows whose timeStamp equals the argument are
	 * removed, so 1000 deletes the row stamped 1000 but not the one stamped 999.
	 */
	@Override
	public final Object deleteLinksBefore(final long timeStamp, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public final Unit call() {
				NBSRunnableInstrumentation.preRunMethod(this);
				SupportSQLiteStatement acquire = MonitoringLinkDaoImpl.this.deleteByTimeStampStatement.acquire();
				acquire.bindLong(1, timeStamp);
				MonitoringLinkDaoImpl.this.database.beginTransaction();
				try {
					// Without setTransactionSuccessful, the endTransaction in the finally block
					// rolls the delete back, so a throw here leaves the table unchanged.
					acquire.executeUpdateDelete();
					MonitoringLinkDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					MonitoringLinkDaoImpl.this.database.endTransaction();
					// The statement is handed back only after the transaction ends, on success or
					// failure, so later calls can acquire it again.
					MonitoringLinkDaoImpl.this.deleteByTimeStampStatement.release(acquire);
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}
		}, (Continuation) continuation);
	}

	/**
	 * Loads every row with the newest timeStamp first; an empty table yields an empty list, not
	 * null.
	 */
	@Override
	public final Object getAllLinks(Continuation<? super List<MonitoringLinkEntity>> continuation) {
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hos_monitor_link ORDER BY timeStamp DESC", 0);
		CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<MonitoringLinkEntity>>() {
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public final List<MonitoringLinkEntity> call() {
				NBSRunnableInstrumentation.preRunMethod(this);
				Cursor query = DBUtil.query(MonitoringLinkDaoImpl.this.database, acquire, false, null);
				try {
					// Column positions are looked up by name once per query, and a missing column
					// throws instead of reading the wrong field.
					int timeStampIndex = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
					int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
					int retryTimesIndex = CursorUtil.getColumnIndexOrThrow(query, "retry_times");
					int netParamIndex = CursorUtil.getColumnIndexOrThrow(query, "net_param");
					int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "last_time");
					// Presized to the cursor's row count so the list does not grow while rows are
					// copied.
					ArrayList arrayList = new ArrayList(query.getCount());
					while (query.moveToNext()) {
						long timeStamp = query.getLong(timeStampIndex);
						String netParam = null;
						// linkUrl and net_param come back as null when the column is SQL NULL; the
						// other three columns are read directly as primitives.
						String linkUrl = query.isNull(linkUrlIndex) ? null : query.getString(linkUrlIndex);
						int retryTimes = query.getInt(retryTimesIndex);
						if (!query.isNull(netParamIndex)) {
							netParam = query.getString(netParamIndex);
						}
						arrayList.add(new MonitoringLinkEntity(timeStamp, linkUrl, retryTimes, netParam, query.getLong(lastTimeIndex)));
					}
					return arrayList;
				} finally {
					query.close();
					acquire.release();
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}
		}, (Continuation) continuation);
	}

	/**
	 * Writes through the insertion adapter, whose INSERT OR REPLACE overwrites a row that clashes
	 * on a unique key instead of failing.
	 */
	@Override
	public final Object insertLink(final MonitoringLinkEntity monitoringLinkEntity, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public final Unit call() {
				NBSRunnableInstrumentation.preRunMethod(this);
				MonitoringLinkDaoImpl.this.database.beginTransaction();
				try {
					MonitoringLinkDaoImpl.this.insertionAdapter.insert(monitoringLinkEntity);
					MonitoringLinkDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					MonitoringLinkDaoImpl.this.database.endTransaction();
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}
		}, (Continuation) continuation);
	}

	/**
	 * Runs the whole list through the deletion adapter inside one transaction, so a failure on any
	 * entity also rolls back the changes already made for the earlier ones.
	 */
	@Override
	public final Object insertLinks(final List<MonitoringLinkEntity> list, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public final Unit call() {
				NBSRunnableInstrumentation.preRunMethod(this);
				MonitoringLinkDaoImpl.this.database.beginTransaction();
				try {
					MonitoringLinkDaoImpl.this.deletionAdapter.handleMultiple(list);
					MonitoringLinkDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					MonitoringLinkDaoImpl.this.database.endTransaction();
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}
		}, (Continuation) continuation);
	}

	/**
	 * Runs the retry update: the row whose timeStamp equals timeStamp has retry_times raised by
	 * one and last_time set to lastTime.
	 */
	@Override
	public final Object deleteLinksInRange(final long timeStamp, final long lastTime, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public final Unit call() {
				NBSRunnableInstrumentation.preRunMethod(this);
				SupportSQLiteStatement acquire = MonitoringLinkDaoImpl.this.updateRetryStatement.acquire();
				// Bind indexes follow the SQL text, where last_time = ? comes before WHERE
				// timeStamp = ?. For timeStamp 1000 and lastTime 2000, row 1000 gets last_time
				// 2000 and one more retry; swapping the binds would target a different row.
				acquire.bindLong(1, lastTime);
				acquire.bindLong(2, timeStamp);
				MonitoringLinkDaoImpl.this.database.beginTransaction();
				try {
					acquire.executeUpdateDelete();
					MonitoringLinkDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					MonitoringLinkDaoImpl.this.database.endTransaction();
					MonitoringLinkDaoImpl.this.updateRetryStatement.release(acquire);
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}
		}, (Continuation) continuation);
	}
}
