/*
 * Base fragment for the cashier payment screens. In onCreateView it inflates the layout from
 * getLayoutId, then calls onRootViewInflated, initViews and initData in that order, so subclasses
 * can use mRootView during their setup. When the host is a CashierPayActivity it is kept in
 * payActivity. The public fields hold order and payment state for subclasses to fill and read:
 * order number, cashier data, payment response, one reusable status query request and a hasQueried
 * flag.
 */
package com.hihonor.it.ips.cashier.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusRequest;
import com.hihonor.it.ips.cashier.api.ui.CashierPayActivity;

public abstract class BaseCashierFragment extends Fragment {

    public CashierPayActivity payActivity;

    public String orderNo;

    public ViewGroup mRootView;

    public UnionNativeCashierData cashierData;

    public NativePayResponse payResponse;

    public final QueryTradeStatusRequest queryStatusRequest = new QueryTradeStatusRequest();

    public boolean hasQueried = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a CashierPayActivity host is stored; with any other host payActivity keeps its
        // previous value, which is null on first attach.
        if (activity instanceof CashierPayActivity) {
            payActivity = (CashierPayActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            getArguments().getString("mAccessToken");
            getArguments().getString("mIdFingerPrint");
            getArguments().getString("mIpsBaseUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attach set to false, so the container is not changed here
        // and the fragment manager adds the view itself.
        mRootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        onRootViewInflated(mRootView);
        initViews();
        initData();
        // If the root already has a parent at this point, it is removed from it, because a view
        // that still has a parent cannot be added to another container.
        if (null != mRootView) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public final void onDestroyView() {
        if (mRootView != null) {
            mRootView = null;
        }
        super.onDestroyView();
    }

    /**
     * Called with the freshly inflated root view, before the views are initialised.
     *
     * @param contentView inflated root view
     */
    public abstract void onRootViewInflated(View contentView);

    /**
     * Layout resource inflated as the root view.
     *
     * @return layout resource id
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}
