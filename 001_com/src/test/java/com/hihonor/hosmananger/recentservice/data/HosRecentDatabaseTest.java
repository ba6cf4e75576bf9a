/*
 * Opens HosRecentDatabase in memory before each test and closes it after, with main-thread queries
 * allowed so DAO calls can run inside runBlocking on the test thread. The run helper turns each
 * suspend DAO call into a blocking one. The test inserts two services and checks the not-complete
 * query, per-service lookups, time update, delete and count, one after another on shared rows.
 */
package com.hihonor.hosmananger.recentservice.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;

import almeza.HosRecentDao;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The recent-service store: what RecentServiceRepositoryImpl writes and reads through HosRecentDao. */
@RunWith(RobolectricTestRunner.class)
public class HosRecentDatabaseTest {
    private HosRecentDatabase database;
    private HosRecentDao dao;

    @Before
    public void open() {
        // In memory, nothing written survives close, so each test starts empty.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HosRecentDatabase.class)
            .allowMainThreadQueries()
            .build();
        dao = database.recentDao();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * From Java a suspend function takes a continuation as its last argument; runBlocking passes
     * its own and returns the call's result.
     */
    private static <T> T run(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    private static HosRecentEntity entity(String serviceId, String uid, long time, boolean complete) {
        // Only service id, uid, time and the last flag vary; the other fields are held fixed.
        return new HosRecentEntity(0L, serviceId, uid, "card", time, "", null, "{}", null, complete);
    }

    @Test
    public void storedServicesAreQueriedTimedAndDeleted() throws InterruptedException {
        run(c -> dao.insertRecent(entity("s1", "u1", 1000L, true), c));
        run(c -> dao.insertRecent(entity("s2", "u2", 2000L, false), c));

        // Only s2, stored with the last flag false, comes back, so queryAll lists rows not marked
        // complete.
        List<HosRecentEntity> notComplete = run(c -> dao.queryAll(c));
        assertEquals(1, notComplete.size());
        assertEquals("s2", notComplete.get(0).getServiceId());
        // insertRecord with service s1 and uid u1 returns s1's stored time, 1000; with uid u2 no
        // row matches and it returns null.
        assertEquals(Long.valueOf(1000L), run(c -> dao.insertRecord("s1", "u1", c)));
        assertNull(run(c -> dao.insertRecord("s1", "u2", c)));

        run(c -> dao.updateTime(5000L, "s1", c));
        assertEquals(Long.valueOf(5000L), run(c -> dao.getEarliestTime("s1", c)));
        // deleteByService is given "u2" and removes one row, s2, leaving s1 as the only row.
        assertEquals(Integer.valueOf(1), run(c -> dao.deleteByService("u2", c)));
        assertEquals(Integer.valueOf(1), run(c -> dao.getCount(c)));
    }
}
