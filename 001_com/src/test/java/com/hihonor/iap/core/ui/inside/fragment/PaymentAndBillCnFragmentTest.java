package com.hihonor.iap.core.ui.inside.fragment;

import static org.junit.Assert.assertEquals;

import com.hihonor.iap.core.CoreServicesRule;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.subscription.OrderStatistics;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.LoginService;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * The China payments page's bill list (PaymentAndBillCnFragment.fetchBillList, which PaymentsAndBillsActivity's page
 * runs on a China site): the first page is asked without a paging token, the next one with the token and the month
 * the server named, and the list keeps every page the purchase server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndBillCnFragmentTest {
    @Rule
    public final CoreServicesRule services = new CoreServicesRule();

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void billListKeepsThePagesTheServerAnswers() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Deque<BaseResponse<BillRep>> answers = new ArrayDeque<>(Arrays.asList(
                page("ct1", "2023-11", bill("P1", 1700000100000L)), page("", "2023-10", bill("P2", 1697000000000L))));
        List<Map<String, Object>> asked = new ArrayList<>();
        services.put(IAP.class, (IAP) Proxy.newProxyInstance(IAP.class.getClassLoader(), new Class<?>[] {IAP.class},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return "hashCode".equals(method.getName()) ? System.identityHashCode(proxy)
                        : "equals".equals(method.getName()) ? proxy == args[0] : "IAP";
                }
                if (!"obtainTransactionBill".equals(method.getName())) {
                    throw new UnsupportedOperationException(method.getName());
                }
                asked.add((Map<String, Object>) args[1]);
                return Observable.just(answers.pop());
            }));
        services.none(IAPContext.class, IAPEnv.class, LoginService.class);
        AppContextHolder2.getInstance().setContext(RuntimeEnvironment.getApplication());
        PaymentAndBillCnFragment page = new PaymentAndBillCnFragment();
        page.viewModel = new PaymentAndBillViewModel();

        page.fetchBillList(true, "onCreate");
        // the page keeps the answer's paging token (refreshBillList) before it asks for more
        page.viewModel.lastPayDate = "ct1";
        page.fetchBillList(false, "click loadMore");

        assertEquals(2, asked.size());
        assertEquals("", asked.get(0).get("continuationToken"));
        assertEquals("", asked.get(0).get("currentMonth"));
        assertEquals("ct1", asked.get(1).get("continuationToken"));
        assertEquals("2023-11", asked.get(1).get("currentMonth"));
        List<String> kept = new ArrayList<>();
        for (CheckData bill : ((BillRep) page.viewModel.verifyResult.getValue()).getCheckList()) {
            kept.add(bill.getPayOrderNo());
        }
        assertEquals(Arrays.asList("P1", "P2"), kept);
    }

    private static BaseResponse<BillRep> page(String token, String month, CheckData bill) {
        BillRep rep = new BillRep();
        rep.setCheckList(new ArrayList<>(Arrays.asList(bill)));
        rep.setContinuationToken(token);
        OrderStatistics statistics = new OrderStatistics();
        statistics.setCurrentMonth(month);
        statistics.setTradeAmountList(new ArrayList<>());
        rep.setOrderStatistics(statistics);
        BaseResponse<BillRep> answer = new BaseResponse<>();
        answer.setData(rep);
        return answer;
    }

    private static CheckData bill(String payOrderNo, long tradeTime) {
        CheckData bill = new CheckData();
        bill.setPayOrderNo(payOrderNo);
        bill.setTradeTime(tradeTime);
        return bill;
    }
}
