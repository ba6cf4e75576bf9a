/*
 * Acts as a shell activity: it unpacks an intent cached inside the launching intent and hands that
 * intent's extras to HandlerUtils. Depending on conditions, it first registers an IAP hook handler
 * or starts a fingerprint-support check. onCreate runs dealIntent2 only on a fresh start, while
 * onNewIntent runs it for every new intent. Fingerprint state moves from FingerViewModel LiveData
 * into MmkvStore keys. A result with request code 20000 re-checks finger-pay availability, and if
 * support is gone while finger pay is enabled, the guide count is reset and finger pay is
 * disabled.
 */
package com.hihonor.iap.core.ui.inside.activity;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.AuthSystemSetCache;
import com.ixdario.fido.asmapi.EmptyLogger;
import com.ixdario.fido.asmapi.FingerSupportObserver;
import com.ixdario.fido.asmapi.IapManager;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.ixdario.appsdk.commlib.api.FidoType;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.it.ips.cashier.api.Hook;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PayShellActivity extends FragmentActivity {
    /**
     * Static and null until the first onCreate without saved state; once set it is shared by all
     * later instances.
     */
    public static Logger logger = null;

    public static final IAPContext iapContext = ServiceLocator.getDefault().get(IAPContext.class);
    public IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    /**
     * Assigned only in the fingerprint branch of dealIntent2; onActivityResult fetches its own
     * from ViewModelProvider, which returns the same instance for this activity.
     */
    public FingerViewModel viewModel;

    /**
     * While logger is null, for example after a restore that skipped onCreate's setup, each call
     * returns a new EmptyLogger.
     */
    public final Logger getLogger() {
        return logger == null ? new EmptyLogger() : logger;
    }

    /**
     * The latest support value is always stored first; finger pay is disabled only when support is
     * false and finger pay is enabled. Example: false with enabled true resets the guide count to
     * 0 and disables it, while true only stores the value.
     */
    private void onFingerPayStateChanged(FingerViewModel viewModel, Boolean aBoolean) {
        MmkvStore.putBoolean("check_support_temp", aBoolean);
        boolean isBoundIapFidoStatus = iapEnv.isEnableFingerPay();
        getLogger().d("PayShellInsideActivity", "onChanged aBoolean:" + aBoolean
            + " isEnableFingerPay:" + isBoundIapFidoStatus);
        if (!aBoolean && isBoundIapFidoStatus) {
            AuthSystemSetCache.setGuideCount(0);
            viewModel.disableFingerPay(this, false);
        }
    }

    /**
     * Has three failure paths, each reported with its own code: a null intent (20001, result
     * canceled, finish), a missing bundle (20002, activity stays open) and any thrown exception
     * (20003, finish).
     */
    public final void dealIntent2(Intent intent) {
        getLogger().i("PayShellInsideActivity", "dealIntent");
        if (intent == null) {
            getLogger().e("PayShellInsideActivity", "dealIntent intent = null");
            this.setResult(RESULT_CANCELED);
            HiAnayticsUtils.reportOpenContainerError(20001);
            finish();
            return;
        }

        try {
            Bundle bundleExtra = intent.getBundleExtra("message_body_data");
            if (bundleExtra != null) {
                // The nested "cache_intent" carries the extras that are later handed to
                // HandlerUtils.
                Intent parcelable = bundleExtra.getParcelable("cache_intent");
                // cashierType为"2"时，注册IAP的Hook处理器
                String cashierType = parcelable.getStringExtra("cashierType");
                if (TextUtils.equals(cashierType, "2")) {
                    // Gives the shared IapManager a weak reference to this activity, so the
                    // manager does not keep it alive, and the application context.
                    IapManager iapManager = IapManager.instance;
                    iapManager.activityRef = new WeakReference<>(this);
                    iapManager.appContext = this.getApplicationContext();
                    Hook.setIapHandler(new Hook.HookHandler(iapManager.messageCallback));
                }
                // The fingerprint check runs only in core-inside mode and when isChina returns
                // false for the server country.
                if (iapContext.isCoreInside() && !iapEnv.isChina(iapEnv.getSerCountry())) {
                    viewModel = new ViewModelProvider(this).get(FingerViewModel.class);
                    // The support check runs on the computation scheduler and its result is
                    // delivered on the main thread.
                    viewModel.fingerRepository.checkFingerSupport(this, FidoType.FINGER)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FingerSupportObserver(viewModel, FidoType.FINGER));
                    // Bound to this activity's lifecycle. The stored value is true only when the
                    // finger is ready and "iap_fido_enabled" is true; ready=true with the user
                    // flag false stores false.
                    viewModel.getFingerEnabledData().observe(this, isFingerReady -> {
                        boolean isUserOpen = MmkvStore
                            .getBoolean("iap_fido_enabled", false);
                        boolean isFidoStatus = isFingerReady && isUserOpen;
                        getLogger().d("PayShellInsideActivity", "isFidoEnabled:" + isUserOpen
                            + " isHaveFingerAndSupport:" + isFidoStatus);
                        // 保存指纹是否已开启并且设备支持指纹
                        MmkvStore.putBoolean("iap_fido_is_have_and_enabled", isFidoStatus);
                    });
                }
                // Runs after the cashier-type and fingerprint steps, whatever their outcome.
                HandlerUtils.getInstance().dealCacheIntent(parcelable.getExtras(), this);
            } else {
                getLogger().e("PayShellInsideActivity", "dealIntent() bundleExtra is null");
                HiAnayticsUtils.reportOpenContainerError(20002);
            }
        } catch (Exception e) {
            getLogger().e("PayShellInsideActivity", "dealIntent() throw Exception, Exception:" + e.getMessage());
            HiAnayticsUtils.reportOpenContainerError(20003);
            finish();
        }
    }

       /**
 * Work as {@link android.app.Activity#onCreate(Bundle)}
 */
@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A recreated activity skips dealIntent2, so the original intent is not processed a second
        // time; logger is also left unset on that path.
        if (savedInstanceState == null) {
            logger = ServiceLocator.getDefault().get(Logger.class);
            dealIntent2(getIntent());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Processes the new intent without setIntent, so getIntent still returns the launching
        // one.
        dealIntent2(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getLogger().i("PayShellInsideActivity", "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        try {
            // Exceptions from the superclass or HandlerUtils are logged and swallowed, so the
            // activity stays open.
            super.onActivityResult(requestCode, resultCode, data);
            HandlerUtils.getInstance().dealActivityResult(this, requestCode, resultCode, data);
            // Only request code 20000 triggers the finger-pay re-check.
            if (requestCode == 20000) {
                FingerViewModel viewModel = new ViewModelProvider(this).get(
                    FingerViewModel.class);
                viewModel.checkFingerPayAvailable(this);
                // Each result with request code 20000 replaces the earlier observer.
                viewModel.getFingerVerifyData().removeObservers(this);
                viewModel.getFingerVerifyData()
                         .observe(this,
                             aBoolean -> onFingerPayStateChanged(viewModel, aBoolean));
            }
        } catch (Exception e) {
            getLogger().e("PayShellInsideActivity", "onActivityResult Exception : " + e.getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

 @Override
       public boolean onKeyDown(int keyCode, KeyEvent KeyEvent){
           return super.onKeyDown(keyCode, KeyEvent);
    }


    /**
 * Work as {@link android.app.Activity#onRestart()}
 */
@Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }



    /**
 * Work as {@link android.app.Activity#onResume()}
 */
@Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
 * Work as {@link android.app.Activity#onStart()}
 */
@Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
 * Work as {@link android.app.Activity#onStop()}
 */
@Override
    public void onStop() {
        // Unlike onStart, this only reports the stop to the tracing monitor, with no end-of-stop
        // call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
