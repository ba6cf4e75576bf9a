/*
 * Tests DetailMoreActivity for an overseas account. In the first test, AccountServer answers the
 * requests the screen sends. The gender row is opened by clicking its view holder after a manual
 * layout, and the second choice in the dialog is picked. The looper then runs until the row shows
 * that choice; the update body and the name row are checked after it. The second test opens the
 * first-name dialog, puts errors on both name tips, and checks that typing a first name clears
 * only the first-name tip.
 */
package com.hihonor.hnid20.accountdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "more" detail screen of an overseas account: a gender chosen in the dialog of the gender row goes to the
 * account server's user-info update for this account, and on the server's answer the rows show the new gender and
 * the account's full name. The account and its user info are stored as a sign-in stores them; the account server is
 * {@link AccountServer}.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailMoreActivityTest {

    @Test
    public void chosenGenderIsSentAndShownOnTheAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (AccountServer server = new AccountServer(context)) {
            // Answers are keyed by request name, so these two requests get a success answer if the
            // screen sends them.
            server.answers.put("getResource", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetResourceRsp>"
                    + "<result resultCode=\"0\"/><resourceContent>2026-12-15</resourceContent></GetResourceRsp>");
            server.answers.put("stAuth", "resultCode=0&userID=10086");
            HnAccount account = new HnAccount();
            account.setAccountName("user@example.com");
            account.setUserIdInHnAccount("10086");
            account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            // Country DE makes the account overseas, the case for which the screen has the
            // overseas name row checked below.
            account.setServiceCountryCode("DE");
            HnIDMemCache.getInstance(context).saveHnAccount(account, false);
            UserInfo userInfo = new UserInfo();
            userInfo.setLoginUserName("user@example.com");
            userInfo.setFirstName("Ann");
            userInfo.setLastName("Lee");
            HnIDMemCache.getInstance(context).saveUserInfo(userInfo);

            DetailMoreActivity activity = Robolectric.buildActivity(DetailMoreActivity.class,
                    new Intent(context, DetailMoreActivity.class)).setup().get();
            RecyclerView list = activity.findViewById(R.id.account_protect_list_view_entries);
            // A row's holder exists only after a layout pass, so the list is scrolled to the
            // gender row and then measured and laid out at 1000 by 2000 px by hand.
            list.scrollToPosition(activity.genderIndex);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            list.findViewHolderForAdapterPosition(activity.genderIndex).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
            // Picks position 1 of the dialog's list, which the assertions below expect to be the
            // woman choice, sent as gender 1.
            shadowOf(genders.getListView()).performItemClick(1);

            String woman = activity.getString(R.string.CloudSetting_gerder_woman);
            // The row title changes only after the server's answer arrives, so the looper is idled
            // until the gender item's title equals the woman string.
            assertTrue(AccountServer.idleUntil(
                    () -> woman.equals(activity.items.get(activity.genderIndex).title)));
            // The request body as the server received it; it must name this account's user ID and
            // gender 1.
            String update = server.body("/IUserInfoMng/updateUserInfo");
            assertTrue(update.contains("<userID>10086</userID>"));
            assertTrue(update.contains("<gender>1</gender>"));
            // The name row shows the stored first and last name joined by one space.
            assertEquals("Ann Lee", activity.items.get(activity.overseasNameIndex).title);
        }
    }

    @Test
    public void typingAFirstNameClearsOnlyTheFirstNameTip() {
        DetailMoreActivity activity = Robolectric.buildActivity(DetailMoreActivity.class).setup().get();
        FirstNameDialogFragment dialog = FirstNameDialogFragment.newInstance("Ann", "Lee", 1);
        dialog.show(activity.getFragmentManager(), "TAG_NAME_DLG");
        shadowOf(Looper.getMainLooper()).idle();
        // Both codes are shown before any typing, so each tip holds an error; after typing, the
        // last-name tip must still hold the limited-text message.
        activity.showNameError(4052);
        activity.showNameError(4053);
        dialog.firstNameEdit.setText("Anna");
        // Typing in the first-name field clears the first-name tip's error to null and leaves the
        // last-name tip unchanged.
        assertNull(dialog.firstNameErrorTip.getError());
        assertEquals(activity.getString(R.string.hnid_err_contain_limited_text), dialog.lastNameErrorTip.getError());
    }
}
