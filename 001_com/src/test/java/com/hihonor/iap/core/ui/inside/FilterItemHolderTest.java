/*
 * Inflates item_bill_filter, wraps the view in FilterItemHolder and checks that the holder found
 * its filter toggle.
 */
package com.hihonor.iap.core.ui.inside;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bill filter's item layout, inflated from the app's resources as BillFilterAdapter does, holds the toggle. */
@RunWith(RobolectricTestRunner.class)
public class FilterItemHolderTest {

    @Test
    public void findsTheFilterToggleInItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // Giving a FrameLayout parent with attach false resolves the root's layout params but
        // leaves the view detached, as an adapter inflates rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_filter, new FrameLayout(context), false);
        FilterItemHolder holder = new FilterItemHolder(view);
        assertNotNull(holder.filterItem);
    }
}
