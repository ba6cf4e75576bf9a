package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannedString;
import android.widget.TextView;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.PurchaseServer;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.ui.inside.activity.HalfCashierPayActivity;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.CreateOrderHandler;
import com.ixdario.fido.asmapi.IapRequest;
import com.ixdario.fido.asmapi.PayDialogs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A calling app's order in the :pay process with the host's account signed in: the purchase server on 127.0.0.1
 * answers the create-order message with a sandbox order, and the cashier that the answer opens (SandBoxActivity)
 * shows the product and its amount; a native order on the CN site in the new cashier style opens the half cashier,
 * whose pay button carries the amount. An order the server refused once (a 5xx) is asked again, over TLS as before,
 * and its answer opens the cashier. On the half cashier, confirming the no-password tip runs only its confirm handler.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierAmountTest {
    /** A sandbox order (cashier type 1): the product and its price travel as the order info's JSON text. */
    private static final String ORDER = "{\"code\":0,\"data\":{\"tradeNo\":\"T1001\",\"cashierType\":\"1\","
        + "\"productOrderInfo\":\"{\\\"productName\\\":\\\"Gem pack\\\",\\\"price\\\":\\\"6.00\\\"}\"}}";

    /** A native order (cashier type 2) in the new cashier style: the half cashier. */
    private static final String HALF_ORDER = "{\"code\":0,\"data\":{\"tradeNo\":\"T1002\",\"cashierType\":\"2\","
        + "\"enableNewCashierStyle\":true,\"unionNativeCashierData\":{\"productCode\":\"P1\",\"tradeAmount\":\"600\","
        + "\"currency\":\"CNY\",\"currencySymbol\":\"¥\",\"pageAmountShow\":\"6.00\",\"discountedTradePrice\":\"600\","
        + "\"discountedTradeAmount\":\"6.00\",\"pageAmountAndCurrencyShow\":\"¥6.00\",\"tradeDescription\":\"Gem pack\"}}}";

    private final PurchaseServer server = new PurchaseServer();

    @Rule
    public final RuleChain pay = RuleChain.outerRule(new PayProcess()).around(server);

    @Test
    public void theCashierShowsTheAmountOfTheServersOrder() {
        server.answer("/iap/client/createPurchaseIntent", ORDER);

        Intent cashier = createOrder();
        assertEquals(List.of("/iap/client/createPurchaseIntent"), server.paths);
        assertEquals(SandBoxActivity.class.getName(), cashier.getComponent().getClassName());
        SandBoxActivity page = Robolectric.buildActivity(SandBoxActivity.class, cashier).setup().get();

        assertEquals("Gem pack", page.binding.tvProductName.getText().toString());
        assertEquals("6.00", page.binding.tvProductPrice.getText().toString());
    }

    @Test
    public void anOrderTheServerRefusedOnceIsAskedAgainOverTlsAndOpensTheCashier() {
        // 502 is one of the statuses the purchase client retries (once)
        server.refuse("/iap/client/createPurchaseIntent", 502);
        server.answer("/iap/client/createPurchaseIntent", ORDER);

        Intent cashier = createOrder();
        assertEquals(List.of("/iap/client/createPurchaseIntent", "/iap/client/createPurchaseIntent"), server.paths);
        assertEquals(SandBoxActivity.class.getName(), cashier.getComponent().getClassName());
    }

    @Test
    public void theHalfCashierShowsTheAmountOnItsPayButton() {
        System.setProperty("grs.issueCountry", "CN");
        try {
            server.answer("/iap/client/createPurchaseIntent", HALF_ORDER);

            Intent cashier = createOrder();
            assertEquals(HalfCashierPayActivity.class.getName(), cashier.getComponent().getClassName());
            HalfCashierPayActivity page = Robolectric.buildActivity(HalfCashierPayActivity.class, cashier).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            assertEquals("¥6.00", ((TextView) page.findViewById(R.id.tv_product_price)).getText().toString());
            assertEquals("Agree and pay with price 6.00",
                ((TextView) page.findViewById(R.id.btn_cashier_pay_now)).getText().toString());
        } finally {
            System.clearProperty("grs.issueCountry");
        }
    }

    @Test
    public void theHalfCashierNamesAnInstalledCallerWhoseLabelIsStyled() {
        // An app label written as a styled string resource comes back as a SpannedString, not a String.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.example.game";
        game.applicationInfo.nonLocalizedLabel = new SpannedString("Gem Quest");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        System.setProperty("grs.issueCountry", "CN");
        try {
            server.answer("/iap/client/createPurchaseIntent", HALF_ORDER);

            HalfCashierPayActivity page = Robolectric.buildActivity(HalfCashierPayActivity.class, createOrder())
                .setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            assertEquals("Gem Quest", ((TextView) page.findViewById(R.id.tv_app_name)).getText().toString());
        } finally {
            System.clearProperty("grs.issueCountry");
        }
    }

    @Test
    public void confirmingTheNoPasswordTipRunsOnlyItsConfirmHandler() {
        System.setProperty("grs.issueCountry", "CN");
        try {
            server.answer("/iap/client/createPurchaseIntent", HALF_ORDER);
            HalfCashierPayActivity page = Robolectric.buildActivity(HalfCashierPayActivity.class, createOrder())
                .setup().get();
            List<String> handled = new ArrayList<>();

            PayDialogs.showNoPasswordTipDialog(page, "APP", "ALIPAY", v -> handled.add("confirm"),
                v -> handled.add("cancel"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("confirm"), handled);
        } finally {
            System.clearProperty("grs.issueCountry");
        }
    }

    private static Intent createOrder() {
        Bundle header = new Bundle();
        header.putString("x-iap-packageName", "com.example.game");
        header.putString("x-iap-appid", "10001");
        Bundle body = new Bundle();
        HashMap<String, Object> order = new HashMap<>();
        order.put("productType", 0);
        order.put("productId", "gems_6");
        body.putSerializable("message_body_data", order);
        ApiResponse response = new CreateOrderHandler().handle(
            new IapRequest(new IapMessage("msg_create_product_order_intent", header, body), 0));
        assertEquals(0, response.apiException.getErrorCode());
        return response.bundle.getParcelable("message_body_data");
    }
}
