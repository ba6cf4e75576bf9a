/*
 * Shows the payment-and-bill screen: a fixed list of payment entries (payment methods,
 * auto-renewal, password-free pay) above a paged bill list grouped by month, with month and type
 * filters. onViewCreated shows a loading view, wires adapters and LiveData observers, then starts
 * a payment request and a bill request; each response goes to an observer built on the
 * activity-scoped PaymentAndBillViewModel, and the fragment reacts to that model's LiveData on the
 * main thread. Paging and filter state lives in view-model fields: lastOrderId is the selected
 * month, lastPayDate the continuation token, isReady whether the running bill request is a
 * refresh, and the filter strings map onto request fields. Reconnects, payment events,
 * pull-to-refresh, load-more, retries and picker or filter results all end in fetchPaymentData or
 * fetchBillList.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.BillRepObserver;
import com.ixdario.fido.asmapi.FreePayObserver2;
import com.ixdario.fido.asmapi.HeaderUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PaymentAndBillObserver;
import com.ixdario.fido.asmapi.PaymentBillDataConversion;
import com.ixdario.fido.asmapi.StateViewHelper;
import com.ixdario.fido.asmapi.SubscriptionListObserver;
import com.hihonor.iap.core.bean.BillGroupData;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.bean.bill.ObtainBillListRequest;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.iap.core.bean.subscription.OrderStatistics;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.core.ui.inside.activity.BillFilterActivity;
import com.hihonor.iap.core.ui.inside.activity.freePay.FreePayListActivity;
import com.hihonor.iap.core.ui.inside.activity.subscription.SubscriptionListActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailCnActivity;
import com.hihonor.iap.core.ui.inside.TransactionBillAdapter2;
import com.hihonor.iap.core.ui.inside.RecyclerPageBaseBinding;
import com.hihonor.iap.core.ui.inside.BillListAdapter;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwsubheader.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@NBSInstrumented
public class PaymentAndBillCnFragment extends BaseIapFragment {

    /**
     * Reset in onCreateView and at every fetchBillList, so the time handed to reportBillLoad
     * belongs to the latest bill request.
     */
    public long loadStartTime; // 账单加载起始时间

    private static final String TAG = "PaymentAndBillCnFragment";

    /**
     * Request codes for the child screens; onActivityResult switches on them and reloads data only
     * for RESULT_OK, except that the filter code always re-enables the filter icon.
     */
    private static final int REQ_CODE_FREE_PWD = 102;

    private static final int REQ_CODE_SUBSCRIPTION = 101;

    private static final int REQ_CODE_BILL_FILTER = 103;

    // UI
    public ImageView filterIcon;

    /**
     * Rows of the month-grouped bill list; refreshBillList replaces them all, and clicks and the
     * header title read them by position.
     */
    public BillListAdapter billAdapter;
    /**
     * Entries of the payment list, filled by onPaymentDataLoaded.
     */
    public TransactionBillAdapter2 paymentAdapter;
    /**
     * Set in onCreateView; every method that touches views goes through it, so they all need the
     * view to exist.
     */
    public RecyclerPageBaseBinding binding;

    // ViewModel
    public PaymentAndBillViewModel viewModel;

    /**
     * One instance for the fragment's life, so its dialogShowing flag holds across clicks from
     * both the header date item and the bill adapter.
     */
    public final DateFilterClickListener dateClickListener = new DateFilterClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The instrumentation session calls bracket the inflation and binding.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_payment_and_bill_cn_layout, container, false);
        binding = DataBindingUtil.bind(view);
        // The first bill load is timed from view creation; fetchBillList resets the time for every
        // later request.
        loadStartTime = System.currentTimeMillis();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        // The begin and end calls wrap only the superclass step for the instrumentation agent.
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
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity there is no view-model scope, so setup stops and no request is made.
        if (getActivity() == null) {
            IapLogUtils.printlnError(TAG, "onViewCreated activity = null");
            return;
        }
        // Scoped to the activity, so filter, month and token values outlive this view and are
        // shared with anything else using the same provider.
        viewModel = new ViewModelProvider(getActivity()).get(PaymentAndBillViewModel.class);
        // Adapters and the header are set up before observeViewModel, because a LiveData that
        // already holds a value delivers it to a new observer once the view starts, and those
        // callbacks use the adapters and filterIcon.
        initPaymentList();
        initTitleBar();
        dismissLoadingDialog();
        initBillList();
        observeViewModel();

        // 加载首页
        StateViewHelper.showLoadingView(getContext(), binding.bottomFrame);
        binding.bottomFrame.setVisibility(View.VISIBLE);
        binding.appBar.setVisibility(View.GONE);
        binding.recyclerFrame.setVisibility(View.GONE);

        // Both requests run independently; the bill fetch is a refresh, so no continuation token
        // is sent.
        fetchPaymentData("onCreate");
        fetchBillList(true, "onCreate");
    }

    /**
     * 初始化账单标题栏和筛选按钮。
     */
    public final void initTitleBar() {
        if (getContext() == null) {
            IapLogUtils.printlnError(TAG, "initBillTitle context = null");
            return;
        }
        binding.divider.setBackground(null);
        ((TextView) binding.divider.findViewById(R.id.hwsubheader_title_left))
                .setText(com.hihonor.iap.core.res.R.string.transaction_bill);
        filterIcon = (ImageView) binding.divider.findViewById(R.id.hwsubheader_right_icon3);
        // Active when either filter is not "ALL", e.g. type "ALL" with status "GAME" lights the
        // icon; onActivityResult recomputes it the same way.
        filterIcon.setActivated(!"ALL".equals(viewModel.filterType)
                || !"ALL".equals(viewModel.filterStatus));
        filterIcon.setImageResource(com.hihonor.uikit.hniconpublicsystem.R.drawable.icsvg_public_restriction);
        filterIcon.setImageTintList(AppCompatResources.getColorStateList(getContext(),
                com.hihonor.iap.core.ui.inside.R.color.icon_filter_color));
        // Tapping the icon calls onNetworkSettingClick, which opens BillFilterActivity.
        filterIcon.setOnClickListener(this::onNetworkSettingClick);
    }

    /**
     * 显示年月时间选择对话框
     */
    private void onDateFilterClick(View v, String cacheTag) {
        // Date clicks from bill adapter rows use the same listener as the header item, so its
        // dialogShowing guard covers them too.
        dateClickListener.onClick(v);
    }

    /**
     * 打开账单筛选页面。
     */
    public final void onNetworkSettingClick(View view) {
        // Stays unclickable until onActivityResult handles REQ_CODE_BILL_FILTER, so a second tap
        // cannot start a second filter screen.
        filterIcon.setClickable(false);
        Intent startIntent = new Intent(getContext(), BillFilterActivity.class);
        // 设置默认值
        startIntent.putExtra("transaction_type", viewModel.filterType);
        startIntent.putExtra("business_type", viewModel.filterStatus);
        startActivityForResult(startIntent, REQ_CODE_BILL_FILTER);
        if (getActivity() != null) {
            // Passing 0 for both animations turns off the transition into the filter screen.
            getActivity().overridePendingTransition(0, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void initPaymentList() {
        //首页展示的快捷入口
        paymentAdapter = new TransactionBillAdapter2();
        binding.secondRecyclerView.setAdapter(paymentAdapter);
        binding.secondRecyclerView.setLayoutManager(new NoScrollLayoutManager(getContext()));
        binding.secondRecyclerView.setOnItemClickListener(this::onPaymentItemClick);
    }

    public final void initBillList() {
        // 账单
        billAdapter = new BillListAdapter();
        // Date clicks raised inside the adapter reach the shared date listener through
        // onDateFilterClick.
        billAdapter.listener = this::onDateFilterClick;
        binding.recyclerView.setAdapter(billAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh calls refreshBills; the first argument is the device's blur ability
        // flag.
        binding.recyclerView.setRefreshListener(BlurUtil.isBlurAbilityOn(getContext()), this::refreshBills);
        //绑定上拉加载
        CoreRecyclerView recyclerView = binding.recyclerView;
        CoreRecyclerView.OnLoadMoreListener loadMoreListener = this::loadMoreBills;
        // Load-more calls loadMoreBills, with loadMoreDelay set to 500 ms; refreshBillList later
        // switches it on or off through setBillListLoading, depending on whether a continuation
        // token remains.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.loadMoreListener = loadMoreListener;
        recyclerView.loadMoreDelay = 500L;
        //设置item点击事件
        binding.recyclerView.setOnItemClickListener(this::onBillItemClick);
        // Keeps the month header's title and amount in step with the row at the top of the list
        // while scrolling.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                CoreRecyclerView coreRecyclerView = binding.recyclerView;
                RecyclerView.LayoutManager layoutManager = coreRecyclerView.getLayoutManager();
                // Custom top views are subtracted to get an adapter index, e.g. first visible
                // position 3 with one top view reads item 2; a non-linear manager yields -1.
                int firstCompletelyVisibleItemPosition = layoutManager instanceof LinearLayoutManager
                        ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()
                        - coreRecyclerView.getCustomTopItemViewCount() : -1;
                DataItemBean bean = (DataItemBean) billAdapter.getItem(firstCompletelyVisibleItemPosition);
                // When no bean comes back for that index, the header keeps its current text.
                if (bean != null) {
                    showTitle(bean.getTitle(), bean.getMoney());
                }
            }
        });
    }

    // ============================= ViewModel 数据观察 =============================
    public final void observeViewModel() {
        // Observers are bound to the view lifecycle and detach when the view is destroyed, while
        // the view model keeps its data.
        observePaymentData();
        observeBillData();
        viewModel.initSdk(getContext());
        //网络状态变化回调
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), this::onNetworkChanged);
        //订阅支付结果回调
        IapEventBus.get()
                .with("PayResulActToOk", Boolean.class)
                .observe(false, getViewLifecycleOwner(), this::onPayResultChanged);
    }

    public final void observePaymentData() {
        //支付数据回调
        viewModel.pointAndBillResultLive
                .observe(getViewLifecycleOwner(), (Observer<PointAndBillRep>) pointRep -> {
                    onPaymentDataLoaded(pointRep);
                });
        viewModel.refundResultLive
                .observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) error -> {
                    onPaymentLoadFailed(error);
                });
    }

    public final void observeBillData() {
        //账单数据回调
        viewModel.verifyResultLive.observe(getViewLifecycleOwner(), (Observer<BillRep>) this::onBillLoaded);
        //账单错误回调
        viewModel.errorResultLive.observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) this::onBillLoadFailed);
    }

    public final void onPaymentDataLoaded(PointAndBillRep pointAndBillRep) {
        dismissLoading();
        //添加 支付方式管理入口
        paymentAdapter.addOrUpdateItem(
                PaymentBillDataConversion.createPaymentManagerItem(getContext()));

        // 添加 自动续费入口
        paymentAdapter.addOrUpdateItem(PaymentBillDataConversion.createAutoPayItem(getContext(),
                pointAndBillRep.getSubscriptionListSize()));

        // 添加 免密支付入口
        paymentAdapter.addOrUpdateItem(PaymentBillDataConversion.createFreePayItem(getContext(),
                pointAndBillRep.isOpenFreePay()));

        TransactionBillAdapter2 adapter = paymentAdapter;
        // Entries are put in the order of their own compareTo before the adapter is reset with
        // them.
        Collections.sort(adapter.dataItems);
        adapter.setItems(adapter.dataItems);
        adapter.notifyDataSetChanged();
        // Clears the loading or error view and reveals the title bar and both lists, which ends
        // the start-up loading screen.
        binding.bottomFrame.removeAllViews();
        binding.bottomFrame.setVisibility(View.GONE);
        binding.appBar.setVisibility(View.VISIBLE);
        binding.recyclerFrame.setVisibility(View.VISIBLE);
    }

    private void onPaymentLoadFailed(ErrorDataBean data) {
        // A payment failure covers the whole screen, hiding the bill list as well.
        IapLogUtils.printlnError(TAG, "paymentBillError -> " + data);
        dismissLoading();
        showPaymentError();
    }

    private void onBillLoaded(BillRep billRep) {
        // Reports success with code 0 and the time since the latest fetchBillList.
        HiAnayticsUtils.reportBillLoad("onSuccess", 0, loadStartTime);
        dismissLoading();
        // isReady says whether this response answers a refresh. recursiveLoad true lets a
        // refreshed list fetch one more page at once: refresh, then an automatic load-more with
        // isReady false, whose result triggers nothing further.
        refreshBillList(billRep, viewModel.isReady, true);
    }

    private void onBillLoadFailed(ErrorDataBean errorResult) {
        IapLogUtils.printlnError(TAG, "obtainBillError " + errorResult.code + ", " +
                errorResult.desc);
        HiAnayticsUtils.reportBillLoad(errorResult.desc, errorResult.code, loadStartTime);
        dismissLoading();
        // A failed refresh replaces the bill area with an error view and leaves load-more enabled;
        // a failed load-more keeps the loaded rows and only calls loadMoreFail on the list.
        if (viewModel.isReady) {
            showBillError();
            binding.recyclerView.setRefreshing(false);
            setBillListLoading(true);
        } else {
            binding.recyclerView.loadMoreFail();
        }
    }

    public final void onNetworkChanged(Boolean connect) {
        // Only a reconnect acts; losing the network changes nothing on screen.
        if (!connect) {
            return;
        }
        IapLogUtils.printlnDebug(TAG, "network change connect");
        // Payment data is reloaded on every reconnect.
        fetchPaymentData("network change connect");
        BillRep billRep = (BillRep) viewModel.verifyResultLive.getValue();
        // With no bills yet, the list shows loading and starts over; with a selected month, that
        // month is fetched again; otherwise the cached response is redrawn with recursiveLoad
        // false, which sends no request.
        if (viewModel.billList.isEmpty() || billRep == null) {
            showLoading(true);
            fetchBillList(true, "network change");
        } else {
            if (viewModel.lastOrderId != null) {
                fetchBillList(true, "network change");
            } else {
                refreshBillList(billRep, true, false);
            }
        }
    }

    public final void fetchPaymentData(String reason) {
        IapLogUtils.printlnInfo(TAG, "fetchPaymentManager by " + reason);
        HeaderUtils.bundleToMap(ConfigUtil.getCommonHttpHeader());
        // Subscription and password-free data are requested together, and the result goes to
        // PaymentAndBillObserver, which is built on the view model.
        String[] dataTypes = {"data_subscribe", "data_freePay"};
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "site = zh-cn, request paymentAndBill all data");
        new ObtainBillListRequest();
        // The request runs on the io scheduler and its result is delivered on the main thread.
        viewModel.subscribeCache.requestPaymentAndBillData(dataTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentAndBillObserver(viewModel));
    }

    private void onPayResultChanged(Boolean newValue) {
        IapLogUtils.printlnDebug(TAG, "pay act result change " + newValue);
        // Events that arrive while offline are dropped; a later reconnect reaches
        // onNetworkChanged, which reloads both parts.
        if (WebUtil.isNetworkConnected()) {
            fetchPaymentData("receive pay bill change event");
            fetchBillList(true, "receive pay bill change event");
        }
    }

    public final void fetchBillList(boolean isRefresh, String source) {
        IapLogUtils.printlnInfo(TAG, "fetchBillList " + source + ", refresh: " + isRefresh);
        String continuationToken = viewModel.lastPayDate;
        String chooseTime = viewModel.lastOrderId;
        // Recorded before the request so onBillLoaded and onBillLoadFailed know whether it was a
        // refresh.
        viewModel.isReady = isRefresh;
        loadStartTime = System.currentTimeMillis();
        // The token is sent only for load-more and only when one exists: with token "abc",
        // load-more sends "abc" and a refresh sends "".
        String requestToken = !TextUtils.isEmpty(continuationToken) && !isRefresh ? continuationToken : "";
        IapLogUtils.printlnDebug("PaymentAndBillViewModel",
                "request fetchDataBill isRefresh \uff1a" + isRefresh + " , ct : " + continuationToken
                        + " , chooseTime : " + chooseTime);
        Map<String, String> headers = HeaderUtils.bundleToMap(ConfigUtil.getCommonHttpHeader());
        ObtainBillListRequest request = new ObtainBillListRequest();
        // The picked month, if any, goes out as the request date, and the filter fields set in
        // onActivityResult fill the type fields.
        request.setDate(chooseTime);
        request.setContinuationToken(requestToken);
        request.setBizType(viewModel.payType);
        request.setExcludedBizType(viewModel.refundReason);
        request.setTradeType(viewModel.refundStatus);
        // refundId goes out as the current month only on load-more requests.
        if (!isRefresh) {
            request.setCurrentMonth(viewModel.refundId);
        }
        IapLogUtils.printlnDebug("PaymentAndBillViewModel", "request fetchDataBill");
        // Headers come from the common config; BillRepObserver gets the refresh flag and receives
        // the response on the main thread.
        viewModel.subscribeCache.requestBillDataOnly(headers, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillRepObserver(viewModel, isRefresh));
    }

    private void onBillItemClick(View view, int position) {
        DataItemBean itemData = ((DataItemBean) billAdapter.getItem(position));
        if (itemData == null) {
            IapLogUtils.printlnError(TAG, "click bill listView, itemData = null");
            return;
        }
        Object dataObj = itemData.getData();
        // Only rows carrying a CheckData open the detail screen, which gets the check as an extra;
        // rows with other data are only logged.
        if (dataObj instanceof CheckData) {
            final CheckData checkData = (CheckData) dataObj;
            Intent intent = new Intent(getContext(), TransactionBillDetailCnActivity.class);
            intent.putExtra("message_body_data", checkData);
            startActivity(intent);
        } else {
            IapLogUtils.printlnDebug(TAG, "click bill listView, cannot handle: " + dataObj);
        }
    }

    /**
     * 支付相关入口点击(订阅列表/我的免密支付)
     */
    public final void onPaymentItemClick(View view, int position) {
        DataItemBean itemData = ((DataItemBean) paymentAdapter.getItem(position));
        if (itemData == null) {
            IapLogUtils.printlnError(TAG, "click payment listView, itemData = null");
            return;
        }
        int itemType = itemData.getType();
        if (3 == itemType) { // 自动续费
            // Missing payment data sends an empty JSON list instead of blocking the subscription
            // screen.
            PointAndBillRep pointAndBillRep = viewModel.pointAndBillResult.getValue();
            List<?> subsList = pointAndBillRep != null
                    ? pointAndBillRep.getSubscriptionList() : new ArrayList<>(0);
            Intent intent = new Intent(getContext(), SubscriptionListActivity.class);
            intent.putExtra("message_body_data", JsonUtil.toJson(subsList));
            startActivityForResult(intent, REQ_CODE_SUBSCRIPTION);
        } else if (9 == itemType) { // 我的免密支付
            // A missing result and a null list both become an empty list through Optional.map, so
            // the list screen opens only when there is at least one entry.
            List<FreePayConfig> freePayList = Optional.ofNullable(viewModel.pointAndBillResult.getValue())
                    .map(PointAndBillRep::getFreePayList)
                    .orElse(new ArrayList<>(0));
            if (freePayList != null && !freePayList.isEmpty()) {
                // The limit may be null and is passed as is.
                final String freePwdLimitAmount = Optional.ofNullable(viewModel.pointAndBillResult.getValue())
                        .map(PointAndBillRep::getFreePwdLimitAmount).orElse(null);
                IapLogUtils.printlnDebug(TAG, "freePwdLimitAmount = " + freePwdLimitAmount);
                Intent startIntent = new Intent(getContext(), FreePayListActivity.class);
                startIntent.putExtra("message_free_list_data", JsonUtil.toJson(freePayList));
                startIntent.putExtra("message_free_limit_amount", freePwdLimitAmount);
                startActivityForResult(startIntent, REQ_CODE_FREE_PWD);
            } else {
                IapLogUtils.printlnDebug(TAG, "freePay list null or empty");
            }

        } else {
            IapLogUtils.printlnDebug(TAG, "click payment listView, not find itemData handle, itemType: "
                    + itemData.getType());
        }
    }

    /**
     * 滚动，刷新
     */
    private void refreshBills() {
        // A refresh sends no continuation token and replaces the list.
        checkNetworkThenFetch(true, "click refresh");
    }

    /**
     * 滚动，加载
     */
    private void loadMoreBills() {
        // Load-more continues from the token stored in viewModel.lastPayDate.
        checkNetworkThenFetch(false, "click loadMore");
    }

    public final void checkNetworkThenFetch(boolean isRefresh, String source) {
        // Checks connectivity on io and continues on the main thread: online fetches bills,
        // offline shows the full-screen payment error. doFinally stops the refresh spinner on
        // success, error or disposal, and AutoDispose disposes the chain when the fragment's
        // lifecycle ends, so the callback does not reach a finished fragment.
        NetworkUtil.isNetAvailable(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::stopRefreshing)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(net -> {
                    if (net) {
                        fetchBillList(isRefresh, source);
                    } else {
                        showPaymentError();
                    }
                });
    }

    private void stopRefreshing() throws Throwable {
        binding.recyclerView.setRefreshing(false);
    }

    public final void refreshBillList(BillRep billRep, boolean isRefresh, boolean recursiveLoad) {
        // A null response or list counts as empty, so it ends in the empty state.
        List<CheckData> checkList = billRep != null && billRep.getCheckList() != null
                ? billRep.getCheckList() : new ArrayList<>();
        final OrderStatistics statistics = billRep != null && billRep.getOrderStatisticsList() != null
                ? billRep.getOrderStatisticsList() : new OrderStatistics();
        // Checks are grouped by month together with the statistics, then turned into adapter rows
        // that replace all current rows.
        List<BillGroupData> billList = PaymentBillDataConversion.groupChecksByMonth(getContext(), checkList, statistics);
        BillListAdapter adapter = billAdapter;
        String filterType = viewModel.filterType;
        adapter.pendingItems.clear();
        adapter.pendingItems.addAll(PaymentBillDataConversion.convertBillGroups(getContext(), billList));
        adapter.setItems(adapter.pendingItems);
        // The filter type is stored on the adapter before notifyDataSetChanged, so rebound rows
        // can use it.
        adapter.rightTitleType = filterType;
        CoreRecyclerView adapterRecyclerView = billAdapter.recyclerView;
        if (adapterRecyclerView != null) {
            adapterRecyclerView.setRefreshing(false);
        }
        billAdapter.notifyDataSetChanged();
        binding.recyclerView.setStateViewEnabled(false);
        // Keeps the next continuation token; a null response stores "", which turns load-more off
        // below.
        viewModel.lastPayDate = billRep != null ? billRep.getContinuationToken() : "";
        IapLogUtils.printlnInfo(TAG, "refreshBillList isRefresh: " + isRefresh
                + ", size: " + checkList.size()
                + ", ContinuationToken Empty? " + TextUtils.isEmpty(viewModel.lastPayDate)
                + ", canAutoLoadMore: " + recursiveLoad);
        if (checkList.isEmpty()) {
            // With a month selected, showRightTitle(null) shows "¥ 0.00" unless filterType is "1",
            // in which case the amount is hidden.
            if (!TextUtils.isEmpty(viewModel.lastOrderId)) {
                showRightTitle(null);
            }
            showBillEmpty();
        } else {
            if (isRefresh) {
                // After a refresh the header shows the first row's title and amount.
                DataItemBean dataItemBean = (DataItemBean) billAdapter.getItem(0);
                if (dataItemBean != null) {
                    showTitle(dataItemBean.getTitle(), dataItemBean.getMoney());
                }
                // When a token remains, one page is loaded automatically after a refresh, with
                // load-more switched off meanwhile so no user-triggered load overlaps it.
                if (!TextUtils.isEmpty(viewModel.lastPayDate) && recursiveLoad) {
                    setBillListLoading(false);
                    fetchBillList(false, "refreshed, auto loadMore");
                } else {
                    // Load-more stays on only while a token remains.
                    setBillListLoading(!TextUtils.isEmpty(viewModel.lastPayDate));
                }
            } else {
                setBillListLoading(!TextUtils.isEmpty(viewModel.lastPayDate));
            }
            binding.shadowView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Any empty or error view in scrollView is removed once rows exist.
            binding.scrollView.removeAllViews();
            binding.scrollView.setVisibility(View.GONE);
        }
    }

    public final void setBillListLoading(boolean loading) {
        // Switches the list's load-more on or off; it does not show a loading view.
        if (loading) {
            binding.recyclerView.setLoadMoreEnabled(true);
        } else {
            binding.recyclerView.setLoadMoreEnabled(false);
        }
    }

    public final void showRightTitle(String moneyWithCurrency) {
        final String filterType = viewModel.filterType;
        final TextView rightTitleText = binding.shadowView.findViewById(com.hihonor.iap.core.ui.inside.R.id.view_right_title);
        // An empty amount becomes "¥ 0.00" except when filterType is "1", where it stays empty and
        // the view is hidden; e.g. null with type "ALL" shows the zero amount.
        if (TextUtils.isEmpty(moneyWithCurrency) && !"1".equals(filterType)) {
            moneyWithCurrency = "¥ 0.00";
        }
        if (TextUtils.isEmpty(moneyWithCurrency)) {
            rightTitleText.setVisibility(View.GONE);
        } else {
            // unicodeWrap keeps the amount's text direction intact inside the localized
            // expenditure string.
            rightTitleText.setText(getString(com.hihonor.iap.core.res.R.string.expenditure, LayoutDirectionUtils.unicodeWrap(moneyWithCurrency)));
            rightTitleText.setVisibility(View.VISIBLE);
        }
    }

    private void showTitle(String title, String moneyWithCurrency) {
        final TextView titleText = binding.shadowView.findViewById(com.hihonor.iap.core.ui.inside.R.id.view_title);
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        showRightTitle(moneyWithCurrency);
    }

    /**
     * 显示支付列表请求失败页面
     */
    public final void showPaymentError() {
        // A payment failure hides the title bar and both lists, and its retry reloads only payment
        // data.
        binding.appBar.setVisibility(View.GONE);
        binding.recyclerFrame.setVisibility(View.GONE);
        binding.bottomFrame.removeAllViews();
        StateViewHelper.ErrorView errorStateBuilder =
                StateViewHelper.createErrorView(getContext(), binding.bottomFrame);
        binding.bottomFrame.setVisibility(View.VISIBLE);
        binding.bottomFrame.setClickable(true);
        errorStateBuilder.setOnRetryListener(this::onPaymentErrorRetry);
    }

    /**
     * 显示账单请求失败页面
     */
    public final void showBillError() {
        // A bill failure stays inside the bill area, while the payment list above keeps showing.
        binding.shadowView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.scrollView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_normal);
        binding.scrollView.removeAllViews();
        StateViewHelper.ErrorView errorStateBuilder = StateViewHelper.createErrorView(getContext(), binding.scrollView);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.scrollView.setClickable(true);
        errorStateBuilder.setOnRetryListener(this::onBillErrorRetry);
    }

    /**
     * 显示账单列表为空界面
     */
    public final void showBillEmpty() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.scrollView.removeAllViews();
        StateViewHelper.EmptyView emptyStateBuilder = StateViewHelper.createEmptyView(getContext(), binding.scrollView);
        binding.scrollView.setVisibility(View.VISIBLE);
        // With no month picked, the month header is hidden and scrollView takes the full-card
        // background; with one picked, the header stays so the month can be changed, and
        // scrollView uses the bottom-card background under it.
        if (TextUtils.isEmpty(viewModel.lastOrderId)) {
            binding.shadowView.setVisibility(View.GONE);
            binding.scrollView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_normal);
        } else {
            binding.shadowView.setVisibility(View.VISIBLE);
            binding.scrollView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_bottom);
        }
        // No filters and no month gives bill_empty, no filters with a month gives empty_m_data,
        // and any active filter gives bill_empty_under_filter.
        if ("ALL".equals(viewModel.filterType) && "ALL".equals(viewModel.filterStatus)) {
            emptyStateBuilder.setText(TextUtils.isEmpty(viewModel.lastOrderId)
                    ? getString(com.hihonor.iap.core.res.R.string.bill_empty) : getString(com.hihonor.iap.core.res.R.string.empty_m_data));
        } else {
            emptyStateBuilder.setText(getString(com.hihonor.iap.core.res.R.string.bill_empty_under_filter));
        }
    }

    private void onBillErrorRetry(View view, boolean duringClick) {
        // Acts only when duringClick is true, and the retry is a full bill refresh; the payment
        // retry below follows the same rule.
        if (duringClick) {
            showLoading(false);
            fetchBillList(true, "clickErrorView");
        }
    }

    private void onPaymentErrorRetry(View view, boolean duringClick) {
        if (duringClick) {
            showLoading(false);
            fetchPaymentData("clickErrorView");
        }
    }

    public final void dismissLoadingDialog() {
        // Prepares the month header: top-card background, the shared date listener on the date
        // item, and a title and divider hidden until a month or the first row fills the title.
        binding.shadowView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.item_bill_top);
        binding.shadowView.findViewById(com.hihonor.iap.core.ui.inside.R.id.item_date_pick).setOnClickListener(dateClickListener);
        binding.shadowView.findViewById(com.hihonor.iap.core.ui.inside.R.id.view_title).setVisibility(View.GONE);
        binding.shadowView.findViewById(com.hihonor.iap.core.ui.inside.R.id.subheader_divider).setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IapLogUtils.printlnDebug(TAG, "onActivityResult, requestCode:"
                + requestCode + ", resultCode:" + resultCode);
        // Re-enabled before the result check, so a cancelled filter screen also frees the icon.
        if (requestCode == REQ_CODE_BILL_FILTER) {
            filterIcon.setClickable(true);
        }
        // A result other than RESULT_OK changes no data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_SUBSCRIPTION:
                IapLogUtils.printlnInfo(TAG, "request Subscription list");
                IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestDataSubscription");
                // Returning from the subscription list reloads only subscription data.
                viewModel.subscribeCache.requestSubscriptionInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriptionListObserver(viewModel));
                break;
            case REQ_CODE_FREE_PWD:
                IapLogUtils.printlnInfo(TAG, "request FreePay list");
                IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestFreePayList");
                // Returning from the password-free list reloads only that list.
                viewModel.subscribeCache.requestFreePayInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FreePayObserver2(viewModel));
                break;
            case REQ_CODE_BILL_FILTER:
                if (data == null) {
                    break;
                }
                viewModel.filterType = data.getStringExtra("transaction_type");
                // filterType must be empty, "ALL" or a decimal integer string, since
                // Integer.valueOf throws NumberFormatException otherwise; e.g. "1" gives tradeType
                // 1 and "ALL" gives null.
                if (!TextUtils.isEmpty(viewModel.filterType) && !viewModel.filterType.equals("ALL")) {
                    viewModel.refundStatus = Integer.valueOf(viewModel.filterType);
                } else {
                    viewModel.refundStatus = null;
                }

                viewModel.filterStatus = data.getStringExtra("business_type");

                // "OTHERS" excludes the listed categories and sets no single type, "ALL" sets
                // neither field, and any other value, e.g. "GAME", is sent as the only business
                // type.
                if ("OTHERS".equals(viewModel.filterStatus)) {
                    viewModel.payType = null;
                    viewModel.refundReason = "THEME,GAME,READ,MUSIC,CLOUD,REDTEAMOBILE,APPSTORE,STUDYSPACE,VIDEO";
                } else {
                    viewModel.refundReason = null;
                    if ("ALL".equals(viewModel.filterStatus)) {
                        viewModel.payType = null;
                    } else {
                        viewModel.payType = viewModel.filterStatus;
                    }
                }


                // Uses the same rule as initTitleBar.
                filterIcon.setActivated(!"ALL".equals(viewModel.filterType)
                        || !"ALL".equals(viewModel.filterStatus));

                // setRefreshing(true) puts the list into its refreshing state; the values set
                // above take effect in the next fetchBillList.
                binding.recyclerView.setRefreshing(true);
                break;
            default:
                break;
        }
    }
}
