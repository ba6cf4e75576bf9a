/*
 * Builds one row of RealNameLinkAccountsAdapter directly, without a RecyclerView, from a one-item
 * list, then binds position 0. The row must show the account text, carry the item's nick name in
 * its nick-name text, and pass an unlink tap to the listener with that position.
 */
package com.hihonor.hnid20.accountdetail.realname.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.common.account.RealNameLinkAccountItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The linked-accounts row inflates its layout of UI kit text views, shows an account and routes the unlink tap. */
@RunWith(RobolectricTestRunner.class)
public class RealNameLinkAccountsAdapterTest {

    @Test
    public void rowShowsTheAccountInKitViewsAndReportsUnlink() {
        Context context = RuntimeEnvironment.getApplication();
        RealNameLinkAccountsAdapter adapter = new RealNameLinkAccountsAdapter(context,
                Arrays.asList(new RealNameLinkAccountItem("1", "Kim", "", "kim@example.org")));
        // A one-slot array lets the lambda record the position it is given; -1 means the listener
        // was never called.
        int[] unlinked = {-1};
        adapter.setListener((holder, position) -> unlinked[0] = position);

        // The FrameLayout only serves as the parent that the row's layout is inflated against; the
        // view type is 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        RealNameLinkAccountsAdapter.AccountViewHolder row = (RealNameLinkAccountsAdapter.AccountViewHolder) holder;

        assertEquals(View.VISIBLE, row.accountText.getVisibility());
        assertTrue(row.nickNameText.getText().toString().contains("Kim"));
        // performClick returns true only when a click listener is set on the button, which proves
        // the unlink tap is wired.
        assertTrue(row.unlinkButton.performClick());
        assertEquals(0, unlinked[0]);
    }
}
