/*
 * Puts one custom entry and one exception entry into the static caches and calls
 * sendSaveCustomData with a 10-character budget. The test expects exactly one entry to remain
 * cached. The After method clears both caches so the entries do not reach other tests.
 */
package com.networkbench.agent.impl.harvest;

import static org.junit.Assert.assertEquals;

import com.networkbench.agent.impl.crash.customexception.CustomExceptionCache;

import org.junit.After;
import org.junit.Test;

public class HarvestDataProcessingTest {

    @After
    public void clearCaches() {
        CustomExceptionCache.clearCustomData();
        CustomExceptionCache.clearExceptionData();
    }

    @Test
    public void entriesLeftOutByTheBudgetStayCached() {
        CustomExceptionCache.getCustomDataMap().put("c1", "{\"name\":\"custom\"}");
        CustomExceptionCache.getExceptionDataMap().put("e1", "{\"name\":\"exception\"}");

        // The budget of 10 characters holds only the first entry taken.
        HarvestDataProcessing.sendSaveCustomData(0, 10);

        // Summing both counts accepts either entry as the one left behind, since the test does not
        // fix which is taken first.
        assertEquals(1, CustomExceptionCache.getCustomCount() + CustomExceptionCache.getExceptionCount());
    }
}
