/*
 * Drives the presenter against a proxy view that records each call as the method name followed by
 * its arguments, and that returns false, 0 or null according to the return type. The first test
 * builds a protected account with a TOTP key and two account entries sharing one number, copies
 * the protect status into the presenter by hand, calls resume, and inspects the recorded calls and
 * the verify status. The second feeds an OK result with null data for request code 1001 and
 * compares the presenter's status with that of a freshly protected UserInfo.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The account protect screen's rows as its presenter fills them on resume: protection on with a TOTP key shows
 * the security code row, a weak password its warning, and a security phone that is the account's phone the
 * phone row's "bound" state (7). A protection guide's OK result that carries no data still turns protection on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountProtectPresenterTest {

    @Test
    public void resumeFillsTheRowsOfAProtectedAccount() {
        // The shared application context is set first, so any code reading it during construction
        // finds the test application.
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        UiCallback view = (UiCallback) Proxy.newProxyInstance(UiCallback.class.getClassLoader(),
                new Class<?>[] {UiCallback.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (int i = 0; args != null && i < args.length; i++) {
                        // Arguments are joined as name:a,b, so a call onStateChanged(s, true)
                        // records "onStateChanged:" + s + ",true", the exact string the first
                        // assertion searches for.
                        call.append(i == 0 ? ":" : ",").append(args[i]);
                    }
                    calls.add(call.toString());
                    Class<?> type = method.getReturnType();
                    // Primitive return types need a boxed value, because returning null for a
                    // boolean or int method throws on unboxing; every other type gets null.
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        HnAccount account = new HnAccount();
        account.setTotpK("totp-key");
        UserInfo userInfo = new UserInfo();
        userInfo.turnOnAccountProtect20();
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        // The two entries share one number and differ only in their type codes, so the phone
        // values the presenter compares are equal.
        accounts.add(new UserAccountInfo("13800000000", "2", "1"));
        accounts.add(new UserAccountInfo("13800000000", "6", "1"));

        AccountProtectPresenter presenter = new AccountProtectPresenter(account, userInfo, new UserLoginInfo(),
                accounts, true, false, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), view, true);
        // The field is set by hand before resume; the state-changed assertion expects this same
        // value back as the call's first argument.
        presenter.protectStatus = userInfo.getAccountProtectStatus();
        presenter.resume();

        // calls.toString() is the failure message, so a miss prints every recorded view call.
        assertTrue(calls.toString(), calls.contains("onStateChanged:" + userInfo.getAccountProtectStatus() + ",true"));
        assertTrue(calls.toString(), calls.contains("onEnabledChanged:false"));
        assertEquals(7, presenter.getVerifyStatus());
    }

    @Test
    public void aGuideResultWithoutDataStillTurnsProtectionOn() {
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        UiCallback view = (UiCallback) Proxy.newProxyInstance(UiCallback.class.getClassLoader(),
                new Class<?>[] {UiCallback.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        AccountProtectPresenter presenter = new AccountProtectPresenter(new HnAccount(), new UserInfo(),
                new UserLoginInfo(), new ArrayList<>(), true, false,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), view, true);

        // Null data is the case under test: protection must change without anything being read
        // from a result intent.
        presenter.onActivityResult(1001, Activity.RESULT_OK, null);

        // The expected value is built from a UserInfo turned on by the same method instead of
        // being written as a literal.
        UserInfo protectedUser = new UserInfo();
        protectedUser.turnOnAccountProtect20();
        assertEquals(protectedUser.getAccountProtectStatus(), presenter.protectStatus);
    }
}
