/*
 * Puts a signed-in account into the in-memory account store, then opens the About screen with the
 * intent AccountIntentFactory builds for that account, while an AccountServer answers the screen's
 * requests. The assertions check the row count of the list and the title of its first row. Because
 * they run inside the try-with-resources block, the server stays open through setup() and is
 * closed only after the checks.
 */
package com.hihonor.hnid.cloudsettings.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.testing.AccountServer;
import com.ixdario.fido.asmapi.AccountIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The About screen of a signed-in account, opened as the account settings open it (no agreements at hand
 * yet): its list shows the presenter's rows, the open-source licences first. The agreements query that the
 * screen sends goes to {@link AccountServer}.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAccountActivityTest {

    @Test
    public void listsTheAboutRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        account.setServiceCountryCode("DE");
        // The account is saved before the activity is built so that it is already in the memory
        // cache when the screen starts.
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);

        try (AccountServer server = new AccountServer(context)) {
            AboutAccountActivity activity = Robolectric.buildActivity(AboutAccountActivity.class,
                    AccountIntentFactory.getAboutAccountIntent(account.getUserIdByAccount(),
                            account.getAccountName(), false, null)).setup().get();

            // A screen that is not finishing has accepted the intent and account instead of
            // closing at once.
            assertFalse(activity.isFinishing());
            RecyclerView list = activity.findViewById(R.id.about_list);
            // The list must hold exactly three rows.
            assertEquals(3, list.getAdapter().getItemCount());
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // this line also depends on setup() having laid the list out.
            TextView title = list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(com.hihonor.id.R.id.hwlistpattern_title);
            assertEquals(activity.getString(R.string.CloudSetting_opensource_licenses), title.getText().toString());
        }
    }
}
