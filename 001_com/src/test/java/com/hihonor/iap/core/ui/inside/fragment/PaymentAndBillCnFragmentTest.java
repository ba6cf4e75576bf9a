package com.hihonor.iap.core.ui.inside.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.PurchaseServer;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The China payments page's bill list (PaymentAndBillCnFragment.fetchBillList, which PaymentsAndBillsActivity's page
 * runs on a China site), for a signed-in user in :pay: the first page is asked of the purchase server without a paging
 * token, the next one with the token and the month the server named, and the list keeps every page the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndBillCnFragmentTest {
    private static final String BILLS = "/iap/core/obtainPurchasedOrder";

    private final PurchaseServer server = new PurchaseServer();

    @Rule
    public final RuleChain pay = RuleChain.outerRule(new PayProcess()).around(server);

    @Test
    public void billListKeepsThePagesTheServerAnswers() throws InterruptedException {
        server.answer(BILLS, page("ct1", "2023-11", "P1", 1700000100000L), page("", "2023-10", "P2", 1697000000000L));
        PaymentAndBillCnFragment page = new PaymentAndBillCnFragment();
        page.viewModel = new PaymentAndBillViewModel();

        page.fetchBillList(true, "onCreate");
        awaitPages(page, 1);
        // the page keeps the answer's paging token (refreshBillList) before it asks for more
        page.viewModel.lastPayDate = "ct1";
        page.fetchBillList(false, "click loadMore");
        awaitPages(page, 2);

        assertEquals(List.of(BILLS, BILLS), server.paths);
        Map<?, ?> first = new Gson().fromJson(server.bodies.get(0), Map.class);
        Map<?, ?> next = new Gson().fromJson(server.bodies.get(1), Map.class);
        assertEquals("", first.get("continuationToken"));
        assertEquals("", first.get("currentMonth"));
        assertEquals("ct1", next.get("continuationToken"));
        assertEquals("2023-11", next.get("currentMonth"));
        List<String> kept = new ArrayList<>();
        for (CheckData bill : ((BillRep) page.viewModel.verifyResult.getValue()).getCheckList()) {
            kept.add(bill.getPayOrderNo());
        }
        assertEquals(Arrays.asList("P1", "P2"), kept);
    }

    /** The requests go out on the io threads (the account is read off the main thread); answers come back on main. */
    private static void awaitPages(PaymentAndBillCnFragment page, int count) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            BillRep shown = (BillRep) page.viewModel.verifyResult.getValue();
            if (shown != null && shown.getCheckList().size() >= count) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static String page(String token, String month, String payOrderNo, long tradeTime) {
        return "{\"code\":0,\"data\":{\"continuationToken\":\"" + token + "\",\"checkList\":[{\"payOrderNo\":\""
            + payOrderNo + "\",\"tradeTime\":" + tradeTime + "}],\"orderStatistics\":{\"currentMonth\":\"" + month
            + "\",\"tradeAmountList\":[]}}}";
    }
}
