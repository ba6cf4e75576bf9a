package com.hihonor.hnid20.accountdetail;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseScheduler;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.ixdario.fido.asmapi.AccountDetailPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The "more" detail screen of an overseas account: a gender chosen in its dialog goes through the
 * presenter into the server's user-info update for this account, and on the server's answer the
 * rows show the new gender and the account's full name.
 * The screen is not started (no account is signed in behind it here): the rows are built as initView builds
 * them, short of the view.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailMoreActivityTest {

    @Test
    public void chosenGenderIsSentAndShownOnTheAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("user@example.com");
        account.setUserIdInHnAccount("10086");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setServiceCountryCode("DE");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);

        DetailMoreActivity activity = Robolectric.buildActivity(DetailMoreActivity.class).get();
        Field hnIdContext = Base20Activity.class.getDeclaredField("mHnIDContext");
        hnIdContext.setAccessible(true);
        hnIdContext.set(activity, HnIDContext.getInstance(context));
        activity.buildItems(false);
        activity.adapter = new AccountDetailAdapter(false, activity.items, false, activity);
        List<UseCase<?>> sent = new ArrayList<>();
        UserInfo userInfo = new UserInfo();
        userInfo.setFirstName("Ann");
        userInfo.setLastName("Lee");
        activity.presenter = new AccountDetailPresenter(account, userInfo, null,
                new UseCaseHandler(new RecordingScheduler(sent)), activity, null);

        UserInfo chosen = new UserInfo();
        chosen.setGender("1");
        activity.updateUserInfo(chosen, 1003);

        UpdateUserInfo update = (UpdateUserInfo) sent.get(0);
        assertEquals("10086", update.accountName);
        assertEquals("1", update.getRequestValues().getUserInfo().getGender());

        update.getUseCaseCallback().onSuccess(new Bundle());
        assertEquals(activity.getString(R.string.CloudSetting_gerder_woman),
                activity.items.get(activity.genderIndex).title);
        assertEquals("Ann Lee", activity.items.get(activity.overseasNameIndex).title);
    }

    /**
     * Keeps the use cases that the presenter hands over instead of running them, and hands their
     * answers straight back.
     */
    private static final class RecordingScheduler implements UseCaseScheduler {
        private final List<UseCase<?>> sent;

        RecordingScheduler(List<UseCase<?>> sent) {
            this.sent = sent;
        }

        @Override
        public void execute(Runnable runnable) {
            try {
                Field field = runnable.getClass().getDeclaredField("mUseCase");
                field.setAccessible(true);
                sent.add((UseCase<?>) field.get(runnable));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void notifyResponse(Bundle values, UseCase.UseCaseCallback callback) {
            callback.onSuccess(values);
        }

        @Override
        public void onError(Bundle values, UseCase.UseCaseCallback callback) {
            callback.onError(values);
        }

        @Override
        public void onProcess(Bundle values, UseCase.UseCaseCallback callback) {
        }
    }
}
