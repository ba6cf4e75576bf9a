/*
 * Builds LogUpHistActivity through its full lifecycle with Robolectric and inspects its history
 * RecyclerView. The second test feeds viewUpdate two one-row pages in turn. It registers an
 * adapter observer only after the first page, so the observer records just the second page's
 * insertion.
 */
package com.hihonor.android.support.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.SwipeRecyclerViewAdapter;
import com.hihonor.android.support.logservice.bean.LogUploadLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The log upload history screen starts with its own layout: its list, a RecyclerView whose libraries read their own
 * R while it inflates (androidx.recyclerview's styleable, androidx.core's and the pooling container's tag ids),
 * stands and holds the screen's adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUpHistActivityTest {

    @Test
    public void screenInflatesItsHistoryList() {
        LogUpHistActivity activity = Robolectric.buildActivity(LogUpHistActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_hist_list);
        assertTrue(list.getAdapter() instanceof SwipeRecyclerViewAdapter);
    }

    @Test
    public void nextPageIsInsertedAfterTheShownRows() {
        LogUpHistActivity activity = Robolectric.buildActivity(LogUpHistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_hist_list);
        // The first page shows one row, at position 0.
        activity.viewUpdate(Collections.singletonList(log(1L)), LogUploadLog.class);
        // -1 marks that onItemRangeInserted was never called.
        final int[] inserted = {-1, -1};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        activity.viewUpdate(Collections.singletonList(log(2L)), LogUploadLog.class);

        // Position 1 with count 1 means the second page's row went in after the one row already
        // shown, not in place of it.
        assertArrayEquals(new int[] {1, 1}, inserted);
    }

    /**
     * Each row gets its own serial and the same upload time.
     */
    private static LogUploadLog log(long serial) {
        LogUploadLog log = new LogUploadLog();
        log.setSerial(serial);
        log.setUploadTime("2024-01-01 10:00:00");
        return log;
    }
}
