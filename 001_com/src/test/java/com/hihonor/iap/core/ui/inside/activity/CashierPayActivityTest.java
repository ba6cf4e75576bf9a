package com.hihonor.iap.core.ui.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.RiskInfoGetter;
import com.hihonor.iap.core.cashier.CashierDataHandler;
import com.hihonor.iap.core.impl.HiAnalyticsImpl;
import com.hihonor.iap.core.impl.RiskInfoGetterImpl;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.CoreInsideIapContext;
import com.ixdario.fido.asmapi.CreateOrderHandler;
import com.ixdario.fido.asmapi.IapRequest;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.NetKitConfig;
import com.ixdario.fido.asmapi.ObjectHandlerImpl;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.sun.net.httpserver.HttpServer;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The purchase cashier for an order: the purchase server's create-order answer (a local HTTP server on this machine;
 * MockWebServer is not in the offline repository) gives the intent of the cashier HandlerUtils picks, whose page data
 * hands the payment module the pay tools the server listed; an order whose pay result the server cannot answer
 * stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPayActivityTest {
    private static final String ORDER = "{\"code\":0,\"data\":{\"tradeNo\":\"T1001\",\"cashierType\":\"2\","
            + "\"bizType\":\"APP\",\"unionNativeCashierData\":{\"bizOrderNo\":\"B1001\",\"subject\":\"Gems\","
            + "\"currency\":\"CNY\",\"tradeAmount\":\"6.00\",\"discountedTradePrice\":\"6.00\","
            + "\"pageAmountAndCurrencyShow\":\"¥6.00\",\"wxSubscriptionFlag\":true,\"payToolsMap\":{\"THIP\":["
            + "{\"bankCode\":\"ALIPAY\",\"channelCode\":\"ALIPAY\"},"
            + "{\"bankCode\":\"WXPAY\",\"channelCode\":\"WXPAY\"}]}}}}";

    /** What the purchase core's start registers, set here for the test. */
    private static final Class<?>[] SERVICES = {IAP.class, IAPEnv.class, IAPContext.class, RiskInfoGetter.class,
        IHiAnalyticsApi.class, LoginService.class};

    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String answer = answers.getOrDefault(path, "{\"code\":80109,\"message\":\"not served\"}");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder2.getInstance().setContext(context);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ServiceLocator locator = ServiceLocator.getDefault();
        if (locator.getOrNull(Logger.class) == null) {
            locator.register(Logger.class, ObjectHandlerImpl::new);
        }
        for (Class<?> service : SERVICES) {
            locator.instances.remove(service);
        }
        locator.register(IAPContext.class, CoreInsideIapContext::new);
        locator.register(RiskInfoGetter.class, RiskInfoGetterImpl::new);
        locator.register(IHiAnalyticsApi.class, HiAnalyticsImpl::new);
        // The host's account: nobody signed in.
        locator.register(LoginService.class, () -> (LoginService) Proxy.newProxyInstance(
                LoginService.class.getClassLoader(), new Class<?>[] {LoginService.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        // The purchase environment of a China site; everything else it answers is left unset.
        IAPEnv env = (IAPEnv) Proxy.newProxyInstance(IAPEnv.class.getClassLoader(), new Class<?>[] {IAPEnv.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSerCountry":
                            return "CN";
                        case "isChina":
                            return "CN".equals(args[0]);
                        case "getAmsAgrType":
                            return new int[] {1099, 1100};
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        locator.register(IAPEnv.class, () -> env);
        IAP iap = NetKitConfig.createNetworkClient(context, url, new OkHttpClient.Builder()).getClient()
                .create(IAP.class);
        locator.register(IAP.class, () -> iap);
        IpsConfig.setIpsBaseUrl(url);
        answers.put("/iap/client/createPurchaseIntent", ORDER);
    }

    @After
    public void tearDown() {
        server.stop(0);
        for (Class<?> service : SERVICES) {
            ServiceLocator.getDefault().factories.remove(service);
            ServiceLocator.getDefault().instances.remove(service);
        }
    }

    @Test
    public void cashierShowsTheServersPayToolsAndAFailedOrderQueryStaysUnpaid() throws Exception {
        Intent cashier = createOrder();
        assertEquals(CashierPayActivity.class.getName(), cashier.getComponent().getClassName());

        // What the cashier page does with the intent's order (CashierPayActivity hands it to CashierPayFragment).
        CashierPayViewModel viewModel = new CashierPayViewModel();
        viewModel.initCashierPage(CashierDataHandler.getInstance()
                .parseCashierPageData(cashier.getBundleExtra("cache_bundle")));
        assertEquals("T1001", viewModel.getTradeNo2());
        Fragment payTools = viewModel.createPayFragment(false);
        PayInitInfo shown = payTools.requireArguments().getParcelable("payInitInfo");
        List<String> codes = new ArrayList<>();
        for (CashierPaymentData.PayTool tool : shown.getCashierData().getPayTools().get("THIP")) {
            codes.add(tool.getChannelCode());
        }
        assertEquals(List.of("ALIPAY", "WXPAY"), codes);

        // The order is placed; its pay result is then queried, and the server cannot answer it.
        answers.put("/iap/client/v2/paymentPreProcessing", "{\"code\":0,\"data\":{\"orderType\":2}}");
        answers.put("/iap/client/obtainPayResult", "{\"code\":500,\"message\":\"query failed\"}");
        viewModel.preprocessAndPay(false, false);
        for (int i = 0; i < 200 && viewModel.payResultError.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(paths.contains("/iap/client/obtainPayResult"));
        assertEquals(500, viewModel.payResultError.getValue().code);
        assertNull(viewModel.payResultSuccess.getValue());
    }

    /** The calling app's create-order message, answered by the server and turned into the cashier's intent. */
    private Intent createOrder() {
        Bundle header = new Bundle();
        header.putString("x-iap-packageName", "com.example.game");
        header.putString("x-iap-appid", "10001");
        Bundle body = new Bundle();
        HashMap<String, Object> order = new HashMap<>();
        order.put("productType", 0);
        order.put("productId", "gems_6");
        body.putSerializable("message_body_data", order);
        IapMessage message = new IapMessage("msg_create_product_order_intent", header, body);
        ApiResponse response = new CreateOrderHandler().handle(new IapRequest(message, 0));
        assertEquals(List.of("/iap/client/createPurchaseIntent"), paths);
        assertEquals(0, response.apiException.getErrorCode());
        return response.bundle.getParcelable("message_body_data");
    }
}
