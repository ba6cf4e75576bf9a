/*
 * Shows the available pay tools in a recycler view through PayToolListAdapter, backed by a
 * fragment-scoped PaymentChannelViewModel, with an expand button for the hidden rest. onAttach
 * keeps the context and records the host activity name. onCreate then sets up the view model, the
 * channel business, the selected position and the adapter, and onCreateView wires the list. Native
 * and one-click payments are delegated to the business. channelPay marks a payment as triggered,
 * and onResume runs the post-payment actions once DataCache reports the payment finished.
 */
package com.hihonor.it.ips.cashier.payment.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.common.model.storage.DataCache;
import com.hihonor.it.ips.cashier.common.model.storage.SharedHelper;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.R;
import com.hihonor.it.ips.cashier.payment.NoVerticalScrollLinearLayoutManager;
import com.hihonor.it.ips.cashier.payment.business.PaymentChannelBusinessImpl;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;
import com.hihonor.it.ips.cashier.payment.ui.adapter.PayToolListAdapter;
import com.hihonor.it.ips.cashier.payment.viewmodel.PaymentChannelViewModel;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * PaymentChannelFragment class.
 */

@NBSInstrumented
public class PaymentChannelFragment extends Fragment implements PaymentChannelView {
    /**
     * logTag.
     */
    protected static final String LOG_TAG = "PaymentChannelFragment";

    /**
     * Fragment-scoped; holds the business, selected position, expand state and the channel-pay
     * flag across recreation.
     */
    public PaymentChannelViewModel viewModel;

    public PayToolListAdapter payToolListAdapter;

    public LinearLayout expandButton;

    /**
     * Set in onAttach and returned by the getContext override, so it does not become null after
     * detach.
     */
    public Context context;

    public PaymentObserver paymentObserver;

    /**
     * PaymentChannelFragment.
     */
    public PaymentChannelFragment() {
        // Required empty constructor
    }

    /**
     * PaymentChannelFragment.
     *
     * @param paymentObserver PaymentObserver.
     */
    public PaymentChannelFragment(PaymentObserver paymentObserver) {
        this.paymentObserver = paymentObserver;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        String cashierPayActivityName = context.getClass().getName();
        // The host activity's class name is shared through DataCache.
        DataCache.getInstance().setCashierPayActivityName(cashierPayActivityName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PaymentChannelViewModel.class);
        // After recreation through the no-argument constructor nothing is passed, and the view
        // model keeps the observer it already had.
        if (!ValidationUtils.isEmpty(paymentObserver)) {
            viewModel.setExternalPaymentObserver(paymentObserver);
        }
        Bundle bundleArgs = getArguments();
        if (bundleArgs == null) {
            LogUtil.info(LOG_TAG, "Init Presenter fail.Bundle is null.");
            viewModel.getExternalPaymentObserver().onEvent(PaymentEventInfo.builder()
                    .eventType(PaymentEventInfo.EventType.CHANNEL_LIST_DISPLAY_FAILURE).build());
        } else {
            PayInitInfo payInitInfo;
            // API 33 and later use the typed getParcelable; older versions use the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                payInitInfo = bundleArgs.getParcelable("payInitInfo", PayInitInfo.class);
            } else {
                payInitInfo = bundleArgs.getParcelable("payInitInfo");
            }
            // A bundle without payInitInfo fails here with a NullPointerException carrying this
            // message.
            Objects.requireNonNull(payInitInfo, "payInitInfo must not be null!");
            if (ValidationUtils.isEmpty(viewModel.getPaymentChannelBusiness())) {
                // Only one business is created per view model; a kept one has its weak view
                // reference pointed at this fragment instead.
                viewModel.setPaymentChannelBusiness(new PaymentChannelBusinessImpl(this,
                        viewModel.getExternalPaymentObserver(),
                        payInitInfo, getContext().getApplicationContext()));
            } else {
                // A business kept by the view model answers to this recreated fragment from now on.
                ((PaymentChannelBusinessImpl) viewModel.getPaymentChannelBusiness()).viewRef =
                        new WeakReference<>(this);
            }
            // -1 means nothing selected yet, so the default position is applied only once and a
            // kept selection survives recreation.
            if (viewModel.getSelectedPayToolPosition() == -1) {
                viewModel.setSelectedPayToolPosition(payInitInfo.getDefaultPayToolPosition());
            }
            viewModel.setHalfScreenMode(payInitInfo.isHalfScreenMode());
        }
        // The adapter is built even when arguments were missing, and reads its state from the view
        // model.
        payToolListAdapter = new PayToolListAdapter(context, viewModel);
        SharedHelper.getInstance().initConfig(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.info(LOG_TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        HwRecyclerView recyclerView = view.findViewById(R.id.rv_pay_list);
        expandButton = view.findViewById(R.id.expand_pay_tools_button);
        // Relies on viewModel and payToolListAdapter from onCreate, which runs before
        // onCreateView.
        updateExpandButton();
        LogUtil.info(LOG_TAG, "initSetRecyclerViewLayoutManager");
        LinearLayoutManager layoutManager = new NoVerticalScrollLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Zero durations and no change animations make list updates appear at once, without
        // animation.
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }
        recyclerView.setAdapter(payToolListAdapter);
        return view;
    }

    /**
     * View created event.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void updateExpandButton() {
        // While the list is collapsed the button shows; a click asks the adapter for the remaining
        // tools and hides the button.
        if (!viewModel.getIsPayToolListExpended()) {
            expandButton.setVisibility(View.VISIBLE);
            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payToolListAdapter.showMorePayTools();
                    expandButton.setVisibility(View.GONE);
                }
            });
        } else {
            expandButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void channelPay(Bundle payBundle) {
        // The flag is read and reset in onResume.
        viewModel.setChannelPayTriggered(true);
    }

    @Override
    public void updateAvailablePaymentTools(PaymentToolsUpdate paymentToolsUpdate) {
        if (payToolListAdapter != null) {
            payToolListAdapter.updateAvailablePaymentTools(paymentToolsUpdate);
            // The update can change whether the list is expanded, so the button is re-evaluated.
            updateExpandButton();
        } else {
            // The adapter is null until onCreate has run.
            LogUtil.info(LOG_TAG, "not allowed to update available payment tools now!");
        }
    }

    @Override
    public NativePayResult nativePay(NativePayInfo nativePayInfo) {
        // Stored first so onResume can see that a native payment was made.
        viewModel.setNativePayInfo(nativePayInfo);
        return viewModel.getPaymentChannelBusiness().nativePay(nativePayInfo);
    }

    @Override
    public void oneClickPay(NativePayInfo nativePayInfo, ChannelProfile channelProfile) {
        // Selects the matching tool in the adapter before paying; the business result is
        // discarded.
        payToolListAdapter.updateSelectedPayToolByChannelProfile(channelProfile);
        viewModel.setNativePayInfo(nativePayInfo);
        viewModel.getPaymentChannelBusiness().nativePay(nativePayInfo);
    }

    @Override
    public void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
    }

    @Nullable
    @Override
    public Context getContext() {
        return context;
    }

    /**
     * onResume event.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs once, only when a channel payment was triggered, DataCache reports it finished and
        // pay info is stored; both flags are then reset so later resumes do not repeat it.
        if (viewModel.isChannelPayTriggered()
                && DataCache.getInstance().isHasFinishedPayment()
                && viewModel.getNativePayInfo() != null) {
            viewModel.getPaymentChannelBusiness().executePostPaymentActions();
            viewModel.resetChannelPayTriggered();
            DataCache.getInstance().setHasFinishedPayment(false);
        }
    }
}
