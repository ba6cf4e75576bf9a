/*
 * Routes a payment request, found through the token in the launching intent, either to the sandbox
 * screen or to the native cashier, and passes outcomes back to the caller. handleIntent reads the
 * token, fetches the cached intent and calls startPayment. A cashierType of "1" opens
 * SandboxActivity under request code 10102; any other value goes to startCashier, where
 * launchNativeCashier builds the cashier bundle once the service check answers. Results come back
 * through onActivityResult: code 20000 goes to handlePayResult, which opens PayResultActivity
 * under 10101, and results for 10101 or 10102 are returned to the caller before the shell
 * finishes. In the sandbox path the token cache entry is left in place for SandboxActivity, which
 * reads and removes it itself.
 */
package com.hihonor.iap.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.env.IAPEnv;
import com.hihonor.iap.core.utils.Config;
import com.hihonor.it.ips.cashier.api.Cashier;
import com.hihonor.it.ips.cashier.api.cashierImpl.IpsCashierImpl;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.ActivityStackManager;
import unnamed.AppConfig;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.TokenIntentCache;

@NBSInstrumented
public class PayShellActivity extends BaseIapActivity {

    private static final String LOG_TAG = "PayShellActivity";

    /**
     * Expects the payload under "message_body_data"; without that bundle nothing is started. Any
     * exception, for example from the cache lookup, is only logged and nothing else is done here.
     */
    @Override
    public void handleIntent(Intent intent) {
        try {
            Bundle bundleData = intent.getBundleExtra("message_body_data");

            // Removes this activity from the shared activity stack first, even when no payload is
            // present.
            ActivityStackManager.getInstance().removeActivity(this);

            if (null != bundleData) {
                // A missing token defaults to empty; if the cache yields null for it, startPayment
                // returns without launching anything.
                String token = bundleData.getString("token", "");

                // 根据token取intent, 拉起收银台
                Intent intentByToken = TokenIntentCache.get(token);
                startPayment(intentByToken, token);
            }
        } catch (Exception e) {
            IapLogger.logError(LOG_TAG, "Exception: " + e.getMessage(), true);
        }
    }

    /**
     * Both 10101 (result screen) and 10102 (sandbox screen) return the received data to the caller
     * as RESULT_OK whatever the incoming resultCode was, then close the shell.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10101:
            case 10102:
                IapLogger.logInfo(LOG_TAG, "callback result to CP", true);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            case 20000:
                try {
                    // Exceptions from reading the result are logged and the shell closes.
                    handlePayResult(resultCode, data);
                } catch (Exception e) {
                    IapLogger.logError(LOG_TAG, "Exception: " + e.getMessage(), true);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On RESULT_OK the extras are mapped to a PayResultActivity launch; on RESULT_CANCELED the
     * shell just finishes, and any other code does nothing. With RESULT_OK and null data,
     * getExtras throws, and the caller's catch logs it and finishes.
     */
    public final void handlePayResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(PayShellActivity.this, PayResultActivity.class);
            Bundle bundle = data.getExtras();

            if (bundle == null) {
                IapLogger.logInfo(LOG_TAG, "bundle == null ", true);
                finish();
                return;
            }

            // 收银台支付平台的返回结果
            String resultInfo = bundle.getString("add_card_result_code");
            // 查看是 结果 还是 未绑卡信息
            String resultType = bundle.getString("add_card_result_type");
            // 是否是首次添加新卡
            boolean isFirstAddNewBankCard = bundle.getBoolean("first_add_new_bank_card");
            // 是否使用已绑定卡支付
            boolean isUsingBindedCard = bundle.getBoolean("using_binded_card");
            // 支付密码是否已设置
            boolean isPayPwdIsSet = bundle.getBoolean("pay_pwd_is_set");

            IapLogger.logInfo(LOG_TAG, "resultInfo: " + resultInfo
                    + ", resultType: " + resultType
                    + ", isFirstAddNewBankCard: " + isFirstAddNewBankCard
                    + ", isUsingBindedCard: " + isUsingBindedCard
                    + ", isPayPwdIsSet: " + isPayPwdIsSet
                    + " ; nativePay success, leave payShell and jumpTo PayResultActivity", true);

            // For "add_card_to_bind", result_type is 1 and a numeric resultInfo is stored as an
            // Integer (e.g. "0" becomes 0), otherwise as the raw string. For the two pay types,
            // result_type is 0 and the whole cashier bundle is copied as well. Any other type,
            // null included, adds neither key, so the result screen gets only the three flags.
            if (TextUtils.equals(resultType, "add_card_to_bind")) {
                boolean isNum = StringUtil.isNumeric(resultInfo);
                intent.putExtra("result_type", 1);
                intent.putExtra("result_info", isNum ? Integer.valueOf(resultInfo) : resultInfo);
            } else if (TextUtils.equals(resultType, "add_card_to_pay")
                    || TextUtils.equals(resultType, "third_party_to_pay")) {
                intent.putExtra("result_type", 0);
                intent.putExtra("result_info", resultInfo);
                intent.putExtras(bundle);
            }

            // These are put after putExtras, so these are the values the result screen reads, even
            // where the copied bundle has the same keys.
            intent.putExtra("first_add_new_bank_card", isFirstAddNewBankCard);
            intent.putExtra("using_binded_card", isUsingBindedCard);
            intent.putExtra("pay_pwd_is_set", isPayPwdIsSet);

            // Request code 10101 brings the result screen's outcome back through onActivityResult,
            // which returns it to the caller.
            startActivityForResult(intent, 10101);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            IapLogger.logInfo(LOG_TAG, "pay cancel", true);
            finish();
        }
    }

    /**
     * Defers the launch until the service check answers; the callback gets the support response
     * and launches with the same intent and cashier.
     */
    public void startCashier(Intent intent, Cashier cashier) {
        AppConfig.instance.env.checkService(it -> launchNativeCashier(intent, cashier, it), true);
    }

    public final void launchNativeCashier(Intent intent, Cashier cashier, SupportIapServiceResponse it) {
        // Any status other than 1 blocks payment: the result screen opens with type 3 and the
        // interception hint instead of the cashier.
        if (it.getServiceStatus() != 1) {
            IapLogger.logInfo(LOG_TAG, "iap_service_not_support", true);
            Intent resultIntent = new Intent(this, PayResultActivity.class);
            resultIntent.putExtra("result_type", 3);
            resultIntent.putExtra("result_info", getString(R.string.iap_payment_intercept_hint));
            startActivityForResult(resultIntent, 10101);
            return;
        }
    
        Bundle bundle = intent.getExtras();
        if(bundle == null) {
            bundle = new Bundle();
        }
        // 兼容处理：获取ips的baseUrl为空，刷新一次
        if(TextUtils.isEmpty(Config.getIpsBaseUrl())) {
            // Reloads the environment once. Only if the URL is still empty is a built-in URL
            // chosen, by environment class and, for production, by region. Test is the fallback
            // for any other environment.
            AppConfig.instance.env.reload();
            if (TextUtils.isEmpty(Config.getIpsBaseUrl())) {
                IapLogger.logDebug("EnvHelper", "ips base url reload fail , so set local");
                if(AppConfig.instance.env instanceof AppConfig.DevEnv) {
                    // dev
                    Config.setIpsBaseUrl(IAPEnv.Companion.getIPS_URL_DEV());
                } else if(AppConfig.instance.env instanceof AppConfig.ProdEnv) {
                    if(AppConfig.instance.env.isEurope()) {
                        // 欧洲
                        Config.setIpsBaseUrl(IAPEnv.Companion.getIPS_URL_PRO_EU());
                    } else if(AppConfig.instance.env.isAsia()) {
                        // 亚区
                        Config.setIpsBaseUrl(IAPEnv.Companion.getIPS_URL_PRO_AP());
                    } else {
                        // cn
                        Config.setIpsBaseUrl(IAPEnv.Companion.getIPS_URL_PRO_CN());
                    }
                } else {
                    // test
                    Config.setIpsBaseUrl(IAPEnv.Companion.getIPS_URL_TEST());
                }
            }
        }
    
        // Compares two fixed strings, so isOverSeaPackage is false and need_show_wx_pay is put as
        // true.
        boolean isOverSeaPackage = TextUtils.equals("product", "oversea");
        IapLogger.logInfo(LOG_TAG, "Flavor = product, isOverSeaPackage = " + isOverSeaPackage, true);
        // The cashier reads its inputs from this bundle. The pay params come from the
        // "nativePayParams" extra, and the original intent's other extras travel along.
        bundle.putString("payParams", intent.getStringExtra("nativePayParams"));
        bundle.putBundle("header", intent.getBundleExtra("header"));
        bundle.putBoolean("need_show_wx_pay", !isOverSeaPackage);
        bundle.putString("ips_base_url", Config.getIpsBaseUrl());
    
        IapLogger.logInfo(LOG_TAG, "launch native Cashier", true);
        cashier.launchCashier(this, bundle);
    }

    /**
     * Returns silently when no intent was cached for the token. In sandbox mode the token is
     * written back into the extras so SandboxActivity can fetch the cached intent itself.
     * Otherwise the cache entry is removed right after the asynchronous service check is started,
     * which already holds the intent.
     */
    public void startPayment(Intent intentByToken, String token) {
        if (null == intentByToken) {
            return;
        }

        String cashierType = intentByToken.getStringExtra("cashierType");
        boolean useSandbox = "1".equals(cashierType);
        IapLogger.logInfo(LOG_TAG, "useSandbox: " + useSandbox, true);

        if (useSandbox) {
            Bundle bundle = intentByToken.getExtras();
            if (bundle != null) {
                bundle.putString("token", token);
            }
            Intent callSandbox = new Intent(PayShellActivity.this, SandboxActivity.class);
            callSandbox.putExtras(bundle);
            startActivityForResult(callSandbox, 10102);
        } else {
            startCashier(intentByToken, new IpsCashierImpl());
            TokenIntentCache.remove(token);
        }
    }

    /**
     * Each lifecycle override wraps its super call between tracing begin and end hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
