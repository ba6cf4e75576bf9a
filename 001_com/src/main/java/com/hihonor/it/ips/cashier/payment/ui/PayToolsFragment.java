/*
 * Builds a vertical list of pay tools from the view model's payment tool business and reports the
 * user's choice to the cashier container observer. onCreate obtains the fragment-scoped view model
 * and creates the business once. onViewCreated then registers three LiveData observers and fills
 * the layout. Tools are sorted by their sort value and grouped into one-time and installment
 * sections, with titles that depend on region flags. Each item view shares payToolListener, which
 * keeps at most one view checked and mirrors it in checkedPayToolView and the view model's current
 * tool. The pay request, success and failure handlers each post null back to their LiveData once
 * handled.
 */
package com.hihonor.it.ips.cashier.payment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.it.ips.cashier.common.api.IpsPayToolChannel;
import com.hihonor.it.ips.cashier.common.api.PaymentObserver;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.PayResultInfo;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.PostPaymentDetail;
import com.hihonor.it.ips.cashier.common.ui.IPSBaseFragment;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.common.view.AbstractPayToolView;
import com.hihonor.it.ips.cashier.payment.R;
import com.hihonor.it.ips.cashier.payment.business.PaymentToolBusinessImpl;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayRequestWrapper;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayResult;
import com.hihonor.it.ips.cashier.payment.model.entity.PayChannelItem;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;
import com.hihonor.it.ips.cashier.payment.ui.view.TitleView;
import com.hihonor.it.ips.cashier.payment.viewmodel.PayToolViewModel;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * PayToolsFragment class.
 */
@NBSInstrumented
public class PayToolsFragment extends IPSBaseFragment implements PaymentChannelView {
    /**
     * logTag.
     */
    public final String logTag = getClass().getSimpleName();

    /**
     * Assigned in onCreate; every other member reads through it, so none of them may run before
     * onCreate.
     */
    public PayToolViewModel viewModel;

    /**
     * The item view currently checked, or null; payToolListener sets and clears it, and
     * handlePaySuccess reads its pay tool.
     */
    public AbstractPayToolView checkedPayToolView;

    public LinearLayout payToolsLayout;

    /**
     * Handed to viewModel.initData in onCreate; it stays null when the no-argument constructor was
     * used.
     */
    public PaymentObserver paymentObserver;

    /**
     * PayToolsFragment.
     */
    public PayToolsFragment() {
        // Required empty constructor
    }

    /**
     * PayToolsFragment.
     *
     * @param paymentObserver PaymentObserver.
     */
    public PayToolsFragment(PaymentObserver paymentObserver) {
        this.paymentObserver = paymentObserver;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model and its business survive a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(PayToolViewModel.class);
        // initData runs before the argument check, so the failure branch below can report through
        // the view model's container observer.
        viewModel.initData(getArguments(), paymentObserver);
        if (getArguments() == null) {
            LogUtil.info(logTag, "Init Presenter fail.Bundle is null.");
            viewModel.getCashierContainerObserver().onEvent(PaymentEventInfo.builder()
                    .eventType(PaymentEventInfo.EventType.CHANNEL_LIST_DISPLAY_FAILURE).build());
        } else {
            // A business already held by the surviving view model is reused rather than replaced.
            if (ValidationUtils.isEmpty(viewModel.getPaymentToolBusiness())) {
                // The fragment is attached by onCreate, so getContext() is non-null here; the
                // business is given the application context rather than the activity.
                viewModel.setPaymentToolBusiness(new PaymentToolBusinessImpl(this,
                        viewModel.getCashierContainerObserver(), viewModel.getPayInitInfo(),
                        getContext().getApplicationContext()));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.ips_layout_pay_tools, container, false);
        payToolsLayout = root.findViewById(R.id.pay_tools_layout);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers use the view lifecycle owner, so they are dropped with the view and registered
        // again here when it is rebuilt.
        observeNativePayRequest();
        observeNativePaySuccess();
        observeOrderFailure();
        populatePayTools(view.getContext());
    }


    public final void observeNativePayRequest() {
        viewModel.getNativePayRequestWrapper().observe(getViewLifecycleOwner(),
                nativePayRequestWrapper -> handlePayRequest(nativePayRequestWrapper));
    }

    public final void observeNativePaySuccess() {
        viewModel.getNativePaySuccess().observe(getViewLifecycleOwner(),
                nativePayResponse -> handlePaySuccess(nativePayResponse));
    }

    public final void observeOrderFailure() {
        viewModel.getOrderFailureResult().observe(getViewLifecycleOwner(),
                result -> handlePayFailure(result));
    }

    public final void populatePayTools(Context context) {
        // The business is missing when onCreate found no arguments; the list then stays empty.
        if (ValidationUtils.isEmpty(viewModel.getPaymentToolBusiness())) {
            LogUtil.info(logTag, "payment tool business is null.");
            return;
        }
        ArrayList<PayChannelItem> payToolItems = new ArrayList<>();

        List<CashierPaymentData.PayTool> oncePayTools = viewModel.getPaymentToolBusiness().getOncePayTools();
        List<CashierPaymentData.PayTool> instPayTools = viewModel.getPaymentToolBusiness().getInstPayTools();
        // Ascending by sort value; for example sorts 3, 1, 2 become 1, 2, 3. Both lists from the
        // business are sorted in place.
        Comparator comparator = (Comparator<CashierPaymentData.PayTool>)
                (payTool, payTool1) -> payTool.getSort() - payTool1.getSort();
        Collections.sort(oncePayTools, comparator);
        Collections.sort(instPayTools, comparator);

        boolean instaPayFirst = viewModel.isInstaPayFirst();

        // For Mexico one online-payment heading replaces the per-group titles, which the two add
        // methods skip in that case.
        if (viewModel.isMexico()) {
            PayChannelItem onlinePayTitle = new PayChannelItem();
            onlinePayTitle.setTitle(context.getString(
                    com.hihonor.it.ips.cashier.common.R.string.ips_global_tip_online_payment));
            payToolItems.add(onlinePayTitle);
        }

        // Example, neither SA nor Mexico, installments first, one installment and two one-time
        // tools: installment title, inst1, one-time title, once1, once2.
        if (instaPayFirst) {
            addInstallmentPayItems(context, payToolItems, instPayTools);
            addOncePayItems(context, payToolItems, oncePayTools);
        } else {
            addOncePayItems(context, payToolItems, oncePayTools);
            addInstallmentPayItems(context, payToolItems, instPayTools);
        }

        // Item views are built with the layout's own context, not the context passed in.
        Context contextPayTools = payToolsLayout.getContext();

        for (PayChannelItem item : payToolItems) {
            // item type 0 is a section title
            if (item.getItemType() == 0) {
                // Title items carry only text and no pay channel.
                TitleView titleView = new TitleView(contextPayTools);
                titleView.initTitle(item.getTitle());
                payToolsLayout.addView(titleView);
            } else {
                // The channel is looked up by the profile string of channel code, bank code, bank
                // type and 0, with a further "0" appended to it.
                IpsPayToolChannel ipsPayToolChannel = viewModel.getPaymentToolBusiness().getPaymentChannel(
                        new ChannelProfile(item.payChannel.getChannelCode(), item.payChannel.getBankCode(),
                                item.payChannel.getBankType(), 0).getConcatenatedString() + 0);
                // Every item view gets the shared payToolListener, so checking any item calls back
                // into updateCheckedViewStatus.
                payToolsLayout.addView(ipsPayToolChannel.getPayToolItemView(contextPayTools, payToolListener, item.payChannel));
            }
        }
    }

    /**
     * An empty or missing list adds nothing, not even its title; otherwise a title (unless SA or
     * Mexico) then one item per tool in the given order.
     */
    public final void addOncePayItems(Context context, List<PayChannelItem> items,
                                 List<CashierPaymentData.PayTool> oncePayTools) {
        if (!ValidationUtils.isEmpty(oncePayTools)) {
            if(!viewModel.isSA() && !viewModel.isMexico()){
                PayChannelItem onceTitle = new PayChannelItem();
                onceTitle.setTitle(context.getString(
                        com.hihonor.it.ips.cashier.common.R.string.ips_global_tip_one_time_payment));
                items.add(onceTitle);
            }
            for (CashierPaymentData.PayTool payTool : oncePayTools) {
                PayChannelItem content = new PayChannelItem();
                content.payChannel = payTool;
                items.add(content);
            }
        }
    }

    /**
     * Same rules as addOncePayItems, using the installment title.
     */
    public final void addInstallmentPayItems(Context context,
                                        List<PayChannelItem> items,
                                        List<CashierPaymentData.PayTool> instPayTools) {
        if (!ValidationUtils.isEmpty(instPayTools)) {
            if(!viewModel.isSA() && !viewModel.isMexico()){
                PayChannelItem instTitle = new PayChannelItem();
                instTitle.setTitle(context.getString(
                        com.hihonor.it.ips.cashier.common.R.string.ips_global_tip_installment_payment));
                items.add(instTitle);
            }
            for (CashierPaymentData.PayTool payTool : instPayTools) {
                PayChannelItem instContent = new PayChannelItem();
                instContent.payChannel = payTool;
                items.add(instContent);
            }
        }
    }

    /**
     * Invoked by an item view when it is checked or unchecked; isInstallmentShowed picks which
     * event is sent.
     */
    public AbstractPayToolView.IPayToolListener payToolListener = new AbstractPayToolView.IPayToolListener() {
        @Override
        public void updateCheckedViewStatus(AbstractPayToolView activePayToolView,
                                            boolean isActivated, boolean isInstallmentShowed) {
            CashierPaymentData.PayTool payTool = activePayToolView.getPayTool();
            ChannelProfile channelProfile = new ChannelProfile(payTool.getChannelCode(),
                    payTool.getBankCode(), payTool.getBankType(), 0);
            // Unchecking clears both the view model's tool and the tracked view, so nativePay then
            // returns null.
            if (!isActivated) {
                viewModel.setCurrentPayTool(null);
                checkedPayToolView = null;
                notifyEvent(PayToolsFragment.this, PaymentEventInfo.EventType.PAY_CHANNEL_NONE_CHOSEN, channelProfile, "");
            } else {
                // Unchecks the previously checked view so that only one stays checked.
                if (checkedPayToolView != null && checkedPayToolView != activePayToolView) {
                    checkedPayToolView.clearCheckedStatus();
                }
                viewModel.setCurrentPayTool(payTool);
                checkedPayToolView = activePayToolView;
                // Only with installments shown is ONE_CHOSEN sent, carrying the tool's max
                // trade-status query count as text; otherwise NONE_CHOSEN is sent although the
                // tool stays selected.
                if (isInstallmentShowed) {
                    notifyEvent(PayToolsFragment.this, PaymentEventInfo.EventType.PAY_CHANNEL_ONE_CHOSEN, channelProfile, String.valueOf(payTool.getQueryTradeStatusMaxCount()));
                } else {
                    notifyEvent(PayToolsFragment.this, PaymentEventInfo.EventType.PAY_CHANNEL_NONE_CHOSEN, channelProfile, "");
                }
            }
        }
    };

    /**
     * notifyEvent.
     *
     * @param fragment       fragment.
     * @param eventType      eventType.
     * @param channelProfile channelProfile.
     * @param eventContent   eventContent.
     */
    public static void notifyEvent(PayToolsFragment fragment, PaymentEventInfo.EventType eventType,
                             ChannelProfile channelProfile, String eventContent) {
        // Events are dropped when the view model has no container observer.
        if (!ValidationUtils.isEmpty(fragment.viewModel.getCashierContainerObserver())) {
            PaymentEventInfo eventInfo = new PaymentEventInfo();
            eventInfo.setEventType(eventType);
            eventInfo.setChannelProfile(channelProfile);
            eventInfo.setEventContent(eventContent);
            fragment.viewModel.getCashierContainerObserver().onEvent(eventInfo);
        }
    }

    @Override
    public void channelPay(Bundle payBundle) {
    }

    @Override
    public void updateAvailablePaymentTools(PaymentToolsUpdate paymentToolsUpdate) {
    }

    @Override
    public NativePayResult nativePay(NativePayInfo nativePayInfo) {
        // Returns null when no tool is checked; otherwise builds and sends the request from the
        // view model's cashier data, access token and fingerprint.
        CashierPaymentData.PayTool payTool = viewModel.getCurrentPayTool();
        if (payTool == null) {
            return null;
        }
        return viewModel.assembleAndSendPaymentRequest(
                viewModel.getCashierPaymentData(),
                payTool,
                viewModel.getAccessToken(),
                viewModel.getIdFingerPrint());
    }

    @Override
    public void oneClickPay(NativePayInfo nativePayInfo, ChannelProfile channelProfile) {
    }

    @Override
    public void doPostPaymentActions(PostPaymentDetail postPaymentDetail) {
        LogUtil.info(logTag, "doPostPaymentActions");
        viewModel.doPostPaymentActions(postPaymentDetail);
    }

    private void handlePayRequest(NativePayRequestWrapper nativePayRequestWrapper) {
        // A null value is the reset posted below, not a request.
        if (nativePayRequestWrapper == null) {
            return;
        }
        // Unified requests go straight to the view model; the others launch the plugin keyed by
        // the current channel profile string, passing the request in the bundle.
        if (nativePayRequestWrapper.isNeedUnifiedNativePay()) {
            viewModel.sendPayRequest(nativePayRequestWrapper.getNativePayRequest());
        } else {
            String nextPluginUUID = viewModel.getCurrentChannelProfile().getConcatenatedString();
            Bundle payBundle = new Bundle();
            payBundle.putSerializable("key_intent_native_pay_request", nativePayRequestWrapper.getNativePayRequest());
            viewModel.launchPluginForPayment(nextPluginUUID, payBundle);
        }
        // Must set NULL to it, otherwise the observing callback will be called if UI component rebuilt.
        viewModel.getNativePayRequestWrapper().postValue(null);
    }

    /**
     * Success is reported before the checked tool is checked, so the event is sent even when no
     * web page is launched.
     */
    private void handlePaySuccess(NativePayResponse nativePayResponse) {
        if (nativePayResponse == null) {
            return;
        }
        if (!ValidationUtils.isEmpty(viewModel.getCashierContainerObserver())) {
            PaymentEventInfo eventInfo = new PaymentEventInfo();
            eventInfo.setEventType(PaymentEventInfo.EventType.PROCESS_ORDER_SUCCESS);
            viewModel.getCashierContainerObserver().onEvent(eventInfo);
        }

        LogUtil.info(logTag, "payBill success");
        // Without a checked tool there is no bank alias to show, so the value is cleared and
        // nothing is launched.
        if (checkedPayToolView == null || ValidationUtils.isEmpty(checkedPayToolView.getPayTool())) {
            LogUtil.info(logTag, "current pay tool is null.");
            viewModel.getNativePaySuccess().postValue(null);
            return;
        }

        String currentPayChannelUUID = viewModel.getCurrentChannelProfile().getConcatenatedString();
        String bankName = checkedPayToolView.getPayTool().getBankNameAlias();

        viewModel.launchWeb(currentPayChannelUUID, nativePayResponse, bankName);
        // Must set NULL to it, otherwise the observing callback will be called if UI component rebuilt.
        viewModel.getNativePaySuccess().postValue(null);
    }

    private void handlePayFailure(PayResultInfo orderFailureResult) {
        if (orderFailureResult == null) {
            return;
        }
        if (!ValidationUtils.isEmpty(viewModel.getCashierContainerObserver())) {
            PaymentEventInfo eventInfo = new PaymentEventInfo();
            eventInfo.setEventType(PaymentEventInfo.EventType.PROCESS_ORDER_FAIL);
            // The failure result is sent as its JSON text.
            eventInfo.setEventContent(GsonUtils.beanToStr(orderFailureResult));
            viewModel.getCashierContainerObserver().onEvent(eventInfo);
        }
        // Must set NULL to it, otherwise the observing callback will be called if UI component rebuilt.
        viewModel.getOrderFailureResult().postValue(null);
    }
}
