/*
 * Builds the identity-choice screen from an intent made by createIdentitySelectIntent and checks
 * its card of rows at two points of the lifecycle: after create() alone and after a full setup().
 * The rows live in the first container of cardManager, both as items that carry their click
 * listeners and as child views of the container's view. A third test runs the screen through
 * destroy and then uses the app-wide StorageThreadPool singleton, so it checks state that outlives
 * the screen.
 */
package com.hihonor.hnid20.accountsteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.threadpool.storage.StorageThreadPool;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The identity choice offers the account's other identities as one card of rows, the security phone first, and
 * leaves out the type that is being verified.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountIdentitySelectActivityTest {

    @Test
    public void offersOtherIdentitiesSecurityPhoneFirst() {
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        accounts.add(new UserAccountInfo("a@b.c", "1", "1"));
        accounts.add(new UserAccountInfo("13800000000", "2", "1"));
        accounts.add(new UserAccountInfo("13700000000", "6", "1"));
        Intent intent = AccountIdentitySelectActivity.createIdentitySelectIntent(accounts, "2", 0);

        AccountIdentitySelectActivity activity =
                Robolectric.buildActivity(AccountIdentitySelectActivity.class, intent).create().get();

        // Only create() has run, so the rows are read from the container's items and their
        // listeners.
        assertEquals(1, activity.cardManager.getContainers().size());
        List<ArrowTextItemView> rows = activity.cardManager.getContainers().get(0).items;
        assertEquals(2, rows.size());
        assertSame(activity.securityPhoneClickListener, rows.get(0).clickListener);
        assertSame(activity.emailClickListener, rows.get(1).clickListener);
    }

    @Test
    public void shownScreenKeepsTheIdentityRows() {
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        accounts.add(new UserAccountInfo("a@b.c", "1", "1"));
        accounts.add(new UserAccountInfo("13800000000", "2", "1"));
        // With type "6" verified, neither entry is dropped, so both should become rows.
        Intent intent = AccountIdentitySelectActivity.createIdentitySelectIntent(accounts, "6", 0);

        AccountIdentitySelectActivity activity =
                Robolectric.buildActivity(AccountIdentitySelectActivity.class, intent).setup().get();

        // After setup() the container's view must still hold both rows as children.
        assertEquals(2, ((ViewGroup) activity.cardManager.getContainers().get(0).getView()).getChildCount());
    }

    /**
     * Leaving the screen stops its inbox reads (VerifyCodeUtil.shutdownExecutor) but not the app's shared storage
     * pool, which runs the reads and every other component's storage work.
     */
    @Test
    public void leavingTheScreenKeepsTheSharedStoragePoolRunning() throws Exception {
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        accounts.add(new UserAccountInfo("13800000000", "2", "1"));
        Intent intent = AccountIdentitySelectActivity.createIdentitySelectIntent(accounts, "2", 0);

        // The full lifecycle down to destroy, where the screen's own cleanup runs.
        Robolectric.buildActivity(AccountIdentitySelectActivity.class, intent).setup().pause().stop().destroy();

        // Passes only if the shared pool still accepts and runs a task within five seconds after
        // the screen is gone.
        assertTrue(StorageThreadPool.getInstance().submit(() -> true).get(5, TimeUnit.SECONDS));
    }
}
