package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * RealNameIdInfoOperateActivity's router on the ID card's details as read (page 0, no "page" extra):
 * four rows with the expiry date as yyyy/MM/dd; a real name corrected in the screen's dialog
 * replaces its row, and confirm hands the corrected name back to the caller.
 * The screen is driven through its router: its list view (an AndroidX RecyclerView) finds no R
 * class of its own under the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailRouterTest {

    @Test
    public void correctedNameIsListedAndHandedBack() {
        CashierView view = (CashierView) Proxy.newProxyInstance(CashierView.class.getClassLoader(),
                new Class<?>[] {CashierView.class}, (proxy, method, args) -> null);
        Intent intent = new Intent();
        intent.putExtra("realName", "Zhang San");
        intent.putExtra("idCardCode", "110101199001011234");
        intent.putExtra("idCardExpiryDate", "20301231");
        AccountDetailRouter router = new AccountDetailRouter(null, view, null);
        router.init(intent);

        List<AccountRealInfoItem> rows = router.getDetailItems();
        assertEquals(4, rows.size());
        assertEquals("2030/12/31", rows.get(router.getExpiryRowIndex()).title);

        router.setRealName("Zhang Sanfeng");
        router.getDetailItems();
        assertEquals("Zhang Sanfeng", rows.get(router.getRealNameRowIndex()).title);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        router.onPrimaryAction(screen);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Zhang Sanfeng", shadow.getResultIntent().getStringExtra("realName"));
    }
}
