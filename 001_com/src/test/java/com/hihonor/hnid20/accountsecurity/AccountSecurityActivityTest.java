package com.hihonor.hnid20.accountsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.ixdario.fido.asmapi.AccountSecurityPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account security screen's rows follow a turn that the orientation sensor reports: the screen marks itself
 * landscape and sets its rows' titles again. (No account is signed in behind the screen here: the rows are built as
 * initView builds them, on the screen's own adapter.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    @Test
    public void aTurnToLandscapeSetsTheRowTitlesAgain() {
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).get();
        activity.cardAdapter = new AccountSecurityCardAdapter(activity);
        activity.presenter = new AccountSecurityPresenter(new HnAccount(), activity,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), activity, false);
        activity.initBindCard();
        activity.cardAdapter.updateCardItemTitle("LIST_INDEX_PHONE", "stale");

        activity.initOrientationListener();
        activity.orientationListener.onOrientationChanged(270);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isLandscape);
        assertEquals(activity.getString(R.string.CloudSetting_account_phone),
                activity.cardAdapter.getCardItem("LIST_INDEX_PHONE").getTitle());
    }
}
