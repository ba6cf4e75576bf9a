package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid20.accountsteps.AuthAppInfo;
import com.hihonor.testing.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that manages the numbers offered to an app at authorization: the user deletes the second and then the
 * third number, the second before the server's answer to the first delete is handled; on the two answers both rows
 * go, and the list handed back holds the first number only. The account is stored as a sign-in stores it; the
 * account server is {@link AccountServer}.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerPhoneActivityTest {
    private static final String DELETE_PATH = "/IUserInfoMng/updateUserExtInfo";

    @Test
    public void twoQuickDeletesRemoveTheDeletedRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (AccountServer server = new AccountServer(context)) {
            server.answers.put("stAuth", "resultCode=0&userID=10086");
            HnAccount account = new HnAccount();
            account.setAccountName("user@example.com");
            account.setUserIdInHnAccount("10086");
            account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            account.setServiceCountryCode("CN");
            HnIDMemCache.getInstance(context).saveHnAccount(account, false);
            ArrayList<AuthAppInfo> phones = new ArrayList<>();
            for (String number : new String[] {"13800000001", "13800000002", "13800000003"}) {
                AuthAppInfo phone = new AuthAppInfo();
                phone.setId("id" + number);
                phone.setTitle(number);
                phones.add(phone);
            }
            Intent intent = new Intent(context, AuthManagerPhoneActivity.class)
                    .putExtra(AuthManagerPhoneActivity.PHONE_LIST, phones)
                    .putExtra(AuthManagerPhoneActivity.USER_ID, "10086");
            AuthManagerPhoneActivity activity = Robolectric.buildActivity(AuthManagerPhoneActivity.class, intent)
                    .setup().get();
            RecyclerView rows = activity.findViewById(R.id.rv_phone);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 2000);
            shadowOf(Looper.getMainLooper()).idle();
            LeftSlideView third = (LeftSlideView) rows.findViewHolderForAdapterPosition(2).itemView;

            ((LeftSlideView) rows.findViewHolderForAdapterPosition(1).itemView).getDeleteView().performClick();
            // the first answer is back and waits for the main thread when the user deletes the next row
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end
                    && (server.body(DELETE_PATH) == null || shadowOf(Looper.getMainLooper()).isIdle())) {
                Thread.sleep(20);
            }
            third.getDeleteView().performClick();

            assertTrue(AccountServer.idleUntil(() -> server.requests.stream()
                    .filter(request -> request.substring(0, request.indexOf('\n')).endsWith(DELETE_PATH)).count() == 2
                    && shadowOf(activity).getResultIntent() != null
                    && phonesHandedBack(activity).size() == 1));
            assertEquals("13800000001", phonesHandedBack(activity).get(0).getTitle());
        }
    }

    @SuppressWarnings("unchecked")
    private static List<AuthAppInfo> phonesHandedBack(AuthManagerPhoneActivity activity) {
        return (List<AuthAppInfo>) shadowOf(activity).getResultIntent()
                .getSerializableExtra(AuthManagerPhoneActivity.RESULT_LIST);
    }
}
