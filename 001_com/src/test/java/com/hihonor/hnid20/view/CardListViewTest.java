/*
 * Opens AccountIdentitySelectActivity with one account and empties its card manager. It asks the
 * activity's CardListView to disable while the list is empty, then rebuilds and refreshes the
 * cards. It asks again and expects the list to be disabled.
 */
package com.hihonor.hnid20.view;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid20.accountsteps.AccountIdentitySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CardListViewTest {

    /**
     * A disable asked for while the card list is empty still takes effect when asked again once cards are loaded.
     */
    @Test
    public void disableAskedBeforeCardsLoadAppliesWhenAskedAgain() {
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        // A single account is enough for buildCards to produce at least one card later.
        accounts.add(new UserAccountInfo("13800000000", "2", "1"));
        Intent intent = AccountIdentitySelectActivity.createIdentitySelectIntent(accounts, "6", 0);
        AccountIdentitySelectActivity activity =
                Robolectric.buildActivity(AccountIdentitySelectActivity.class, intent).setup().get();
        CardListView list = activity.cardListView;
        // Clearing the manager gives the empty card list that the first disable call sees.
        activity.cardManager.clear();

        // First disable, made while no cards exist.
        list.setCardViewStatus(false);
        // Rebuilds the cards from the activity's accounts, then refreshCardViews puts them into
        // the list.
        activity.buildCards();
        list.refreshCardViews();
        // Second disable, made now that cards are loaded.
        list.setCardViewStatus(false);

        assertFalse(list.isEnabled());
    }
}
