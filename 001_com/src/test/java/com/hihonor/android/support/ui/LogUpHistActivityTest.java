package com.hihonor.android.support.ui;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.support.R;
import com.hihonor.android.support.adapter.SwipeRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
