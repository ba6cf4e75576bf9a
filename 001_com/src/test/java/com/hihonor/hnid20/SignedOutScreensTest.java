package com.hihonor.hnid20;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.europe.apk.child.CalreToActivity;
import com.hihonor.hnid20.accountprotect.OpenAccountProtectGuideActivity;
import com.hihonor.hnid20.accountregister.RegisterAddBirthDayActivity;
import com.hihonor.hnid20.agreement.AgreementForAspiegelActvity;
import com.hihonor.hnid20.password.modifypassword.ModifyPasswordActivity;
import com.hihonor.hnid20.setting.AccountCenterSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Account screens started without the signed-in account or the extras they need close at once, and build none of
 * their views: the close comes from the presenter's init (no account), the base class (no extras) or the screen's
 * own check (no child's user id, no register data).
 */
@RunWith(RobolectricTestRunner.class)
// A UI process of its own: no account that another test stored stays in the process's memory cache.
@Config(instrumentedPackages = "com.hihonor.hnid20")
public class SignedOutScreensTest {

    @Test
    public void closeWithoutTheAccountOrTheirExtras() {
        Context context = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> screen : Arrays.asList(AccountCenterSettingActivity.class,
                ModifyPasswordActivity.class, OpenAccountProtectGuideActivity.class, AgreementForAspiegelActvity.class,
                RegisterAddBirthDayActivity.class, CalreToActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
