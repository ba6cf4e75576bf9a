/*
 * Shows the subtotal amount as the title text of a half-screen cashier panel. Two LiveData fields
 * of the activity-scoped cashier view model feed the same text view. One emits an amount bean and
 * the other emits ready text, so whichever value arrives last is shown. Both observers are
 * registered in onViewCreated against the view lifecycle, so they stop when the view is destroyed.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.iap.core.bean.amount.AmountUIDataBean;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.ui.inside.TitleTextBinding;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 合计金额
 */
@NBSInstrumented
public class SubtotalFragment extends BaseIapFragment {
    public TitleTextBinding binding;
    public CashierPayViewModel cashierViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View inflate = inflater.inflate(R.layout.fragment_half_subtotal, container, false);
        // Binds the already inflated view, so the binding's titleView is the view returned below.
        binding = DataBindingUtil.bind(inflate);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return inflate;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the activity as owner, so this fragment sees the same view model, and the same
        // amount data, as the other cashier fragments.
        cashierViewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        observeSubtotalAmount();
        dismissLoadingDialog();
    }

    /**
     * Despite its name, it only registers the observer for the plain subtotal text.
     */
    public final void dismissLoadingDialog() {
        cashierViewModel.subtotalAmountDataAlias.observe(getViewLifecycleOwner(),
            this::showSubtotalText);
    }

    public final void observeSubtotalAmount() {
        cashierViewModel.amountUiDataAlias.observe(getViewLifecycleOwner(),
            this::showSubtotalAmount);
    }

    /**
     * Uses only the subtotal amount field of the bean. It overwrites any text set earlier by
     * showSubtotalText.
     */
    private void showSubtotalAmount(AmountUIDataBean amountUIDataBean) {
        binding.titleView.setText(amountUIDataBean.getSubtotalAmount());
    }

    private void showSubtotalText(String subtotalTxt) {
        binding.titleView.setText(subtotalTxt);
    }
}
