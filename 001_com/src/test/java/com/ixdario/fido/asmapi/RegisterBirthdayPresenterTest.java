/*
 * Builds RegisterBirthdayPresenter on a proxy view that logs every call, writing a one-argument
 * call as name:argument. It then passes a bundle holding KEY_CLOUDTIME straight to the presenter's
 * inner CloudTimeCallback. The test expects onCloudTimeBack to receive that string unchanged.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The birthday step (RegisterSetBirthdayActivity's presenter): the server's time reaches the screen, which the
 * age check of the chosen birthday compares with.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterBirthdayPresenterTest {

    @Test
    public void theServerTimeReachesTheScreen() {
        List<String> calls = new ArrayList<>();
        BirthdayView view = (BirthdayView) Proxy.newProxyInstance(BirthdayView.class.getClassLoader(),
                new Class<?>[] {BirthdayView.class}, (proxy, method, args) -> {
                    // Appending a single argument after a colon lets the assert match the method
                    // and its value together.
                    calls.add(method.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                    // Methods returning int get 0 so unboxing does not throw; all others get null.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        RegisterBirthdayPresenter presenter = new RegisterBirthdayPresenter(RuntimeEnvironment.getApplication(), view);
        Bundle answer = new Bundle();
        answer.putString("KEY_CLOUDTIME", "20261215");

        presenter.new CloudTimeCallback().onSuccess(answer);

        // The call list is the failure message, so a failing run shows what the view did receive.
        assertTrue(calls.toString(), calls.contains("onCloudTimeBack:20261215"));
    }
}
