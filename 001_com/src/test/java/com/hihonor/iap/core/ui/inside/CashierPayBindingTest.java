/*
 * Inflates fragment_cashier_pay without a parent and binds it through DataBindingUtil. It checks
 * the binding's type and that its layout and pay-button fields are the very views in the inflated
 * tree.
 */
package com.hihonor.iap.core.ui.inside;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cashier page binds its layout as CashierPayFragment does: through the app's mapper chain to its pay button. */
@RunWith(RobolectricTestRunner.class)
public class CashierPayBindingTest {

    @Test
    public void bindsTheCashierPageToItsPayButton() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_cashier_pay, null, false);
        // bind picks the binding class from the view's layout tag; a null or a different type
        // fails the instanceof check.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        assertTrue(binding instanceof CashierPayBinding);
        CashierPayBinding cashier = (CashierPayBinding) binding;
        // assertSame compares identity, so a copied or re-inflated view fails.
        assertSame(view, cashier.cashierLayout);
        assertSame(view.findViewById(R.id.btn_cashier_pay), cashier.payButton);
    }
}
