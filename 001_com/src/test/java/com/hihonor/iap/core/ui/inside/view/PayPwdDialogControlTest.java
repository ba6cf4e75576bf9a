package com.hihonor.iap.core.ui.inside.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ObjectHandlerImpl;
import com.ixdario.fido.asmapi.ServiceLocator;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The pay-password dialog's check (PayPwdDialogControl.verifyPassword through PayPwdVerifier and the purchase
 * server's checkPayPwd): a password the server refuses is not reported as verified; the screen gets the refusal
 * with the server's reason, and the dialog leaves its loading state.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdDialogControlTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ServiceLocator.getDefault().factories.remove(IAP.class);
        ServiceLocator.getDefault().instances.remove(IAP.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedPasswordIsNotVerified() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<Map<String, Object>> sent = new ArrayList<>();
        IAP server = (IAP) Proxy.newProxyInstance(IAP.class.getClassLoader(), new Class<?>[] {IAP.class},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return "hashCode".equals(method.getName()) ? System.identityHashCode(proxy)
                        : "equals".equals(method.getName()) ? proxy == args[0] : "IAP";
                }
                if (!"checkPayPwd".equals(method.getName())) {
                    throw new UnsupportedOperationException(method.getName());
                }
                sent.add((Map<String, Object>) args[1]);
                BaseResponse<String> refused = new BaseResponse<>();
                refused.setCode(30001);
                refused.setMessage("password error");
                return Observable.just(refused);
            });
        // What the host hands the purchase core at its start (IapProductModuleEntry): its log.
        if (ServiceLocator.getDefault().getOrNull(Logger.class) == null) {
            ServiceLocator.getDefault().register(Logger.class, ObjectHandlerImpl::new);
        }
        ServiceLocator.getDefault().instances.remove(IAP.class);
        ServiceLocator.getDefault().register(IAP.class, () -> server);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContextHolder2.getInstance().setContext(activity.getApplicationContext());
        PayPwdDialogControl control = new PayPwdDialogControl();
        control.activity = activity;
        control.context = activity.getApplicationContext();
        control.dialog = new PayPwdDialog(0, "cashier");
        List<PayPwdVerifyResult> results = new ArrayList<>();
        control.resultCallback = results::add;

        control.verifyPassword("000000");

        assertEquals(1, sent.size());
        assertNotEquals("000000", sent.get(0).get("pwd"));
        assertEquals(1, results.size());
        assertFalse(results.get(0).isVerifySucceed());
        assertEquals(0, results.get(0).getPayPwdVerifyEventType());
        assertEquals("password error", results.get(0).getDesc());
        assertFalse(control.dialog.isLoading);
    }
}
