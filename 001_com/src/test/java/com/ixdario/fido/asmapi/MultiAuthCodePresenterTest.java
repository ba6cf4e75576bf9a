/*
 * Runs MultiAuthCodePresenter.init against a proxy view that records every method called and
 * collects the accounts passed to showAccountList. Four accounts go in through the steps data. The
 * test expects two of them back in a set order, a showLoading call, and no showNoAccountTip call.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The code screen of a login (scene 12) offers the accounts the steps data carries: only the activated phone
 * numbers, the security phone first, and no request for the server's send list.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiAuthCodePresenterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void loginSceneShowsActivatedPhonesSecurityFirst() {
        List<String> calls = new ArrayList<>();
        List<Object> shown = new ArrayList<>();
        // A dynamic proxy implements the view interface, so every method is answered without a
        // hand-written class and each call's name is logged.
        AccountListView view = (AccountListView) Proxy.newProxyInstance(AccountListView.class.getClassLoader(),
                new Class<?>[] {AccountListView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if ("showAccountList".equals(method.getName())) {
                        shown.addAll((List<Object>) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    // Methods returning boolean get false and those returning int get 0, because
                    // null would throw when unboxed to a primitive; all others get null.
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        // Of these four, the test expects the "6"/"1" entry shown first and the "2"/"1" entry
        // second; the "2"/"0" entry and the "1"/"1" entry are left out.
        accounts.add(new UserAccountInfo("a@b.c", "1", "1"));
        accounts.add(new UserAccountInfo("13800000000", "2", "1"));
        accounts.add(new UserAccountInfo("13900000000", "2", "0"));
        accounts.add(new UserAccountInfo("13700000000", "6", "1"));
        AccountStepsData data = new AccountStepsData.Builder(0, 12, accounts).build();

        // Only the steps data and the view are given; the other arguments are null or 0, and init
        // gets an empty intent.
        new MultiAuthCodePresenter(null, data, null, null, 0, null, null, null, view, "uid").init(new Intent());

        assertEquals(2, shown.size());
        assertEquals("13700000000", ((UserAccountInfo) shown.get(0)).getUserAccount());
        assertEquals("13800000000", ((UserAccountInfo) shown.get(1)).getUserAccount());
        assertTrue(calls.contains("showLoading"));
        assertTrue(!calls.contains("showNoAccountTip"));
    }
}
