/*
 * Shows a month-by-month bill list. It requests pages of bills filtered by month, trade type and
 * business type, groups the result into a paging RecyclerView, and switches between list,
 * whole-list empty, month-empty and error states. Loads start from onViewCreated, pull-to-refresh,
 * load-more, the month picker, a filter-screen result, network recovery and a pay-result event;
 * most pass through checkNetworkAndLoad and then fetchBillData. Paging and filter state live in
 * the activity-scoped PaymentAndBillViewModel, whose billLiveData and errorDomainLiveData feed
 * onBillLoaded and onBillLoadError. fetchBillData stores isRefresh on the view model and those
 * handlers read it back, so only the latest request's mode is remembered.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.BillDataUtils;
import com.ixdario.fido.asmapi.BillListObserver;
import com.ixdario.fido.asmapi.DisposeConverters;
import com.ixdario.fido.asmapi.HeaderMapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.LifecycleScopes;
import com.ixdario.fido.asmapi.MainSchedulers;
import com.ixdario.fido.asmapi.RefreshStyleUtils;
import com.ixdario.fido.asmapi.StateViewHelper;
import com.ixdario.fido.asmapi.YearMonthPickerDialog;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.BillGroupData;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.bill.ObtainBillListRequest;
import com.hihonor.iap.core.bean.subscription.OrderStatistics;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.BillListAdapter;
import com.hihonor.iap.core.ui.inside.BillListScrollListener;
import com.hihonor.iap.core.ui.inside.FragmentBillListCnLayoutBinding;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.core.ui.inside.activity.BillFilterActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailBaseActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailCnActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailOverseaActivity;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class BillListCnFragment extends BaseIapFragment {

    /**
     * Bound in onCreateView; every view access below assumes it is set, so no method here may run
     * before the view exists.
     */
    public FragmentBillListCnLayoutBinding binding;
    /**
     * adapter and viewModel are created in onViewCreated before any listener or load is wired,
     * which lets the other methods use them without null checks.
     */
    public BillListAdapter adapter;
    public PaymentAndBillViewModel viewModel;

    /**
     * Reset by each fetchBillData call and passed to HiAnayticsUtils.reportBillLoad when the load
     * succeeds or fails.
     */
    public long startTime;

    /**
     * Month label shown in the header when the chosen month has no bills; saved in
     * onSaveInstanceState and restored in onViewCreated so it survives recreation.
     */
    public String dateTitle;

    /**
     * 日期选择框处理中时忽略点击
     */
    public boolean loading;

    /**
     * Assigned in initView; its activated state marks that a non-default filter is in force.
     */
    public ImageView filterIcon;
    /**
     * Both filters start as "ALL", are sent to the filter screen and replaced from its result;
     * showEmptyView picks its message text from them and updateExpenditure reads transactionType.
     */
    public String transactionType = "ALL";
    public String businessType = "ALL";

    public BillListCnFragment() {

    }

    // get bill data From UI
    public final void fetchBillData(boolean isRefresh, String loadingReason) {
        // isRefresh true restarts the selected month from its first page; false asks for the next
        // page using the stored continuation token.
        IapLogUtils.printlnDebug("BillListCnFragment",
                "fetchDataFromUI " + loadingReason + ", refresh: " + isRefresh);
        PaymentAndBillViewModel model = this.viewModel;
        String continuationToken = model.continuationToken;
        String chooseTime = this.viewModel.chooseTime;
        // Stored on the shared view model because onBillLoaded and onBillLoadError read it later
        // to choose how to draw the response.
        model.isRefresh = isRefresh;
        startTime = System.currentTimeMillis();
        // 仅加载更多时携带分页标记
        String requestToken = !TextUtils.isEmpty(continuationToken) && !isRefresh ? continuationToken : "";
        IapLogUtils.printlnDebug("PaymentAndBillViewModel",
                "request fetchDataBill isRefresh ：" + isRefresh + " , ct : " + continuationToken
                        + " , chooseTime : " + chooseTime);
        Map<String, String> headers = HeaderMapUtils.toStringMap(ConfigUtil.getCommonHttpHeader());
        ObtainBillListRequest request = new ObtainBillListRequest();
        request.setDate(chooseTime);
        request.setContinuationToken(requestToken);
        request.setBizType(model.bizType);
        request.setExcludedBizType(model.excludedBizType);
        request.setTradeType(model.tradeType);
        // currentMonth is only sent with follow-up pages, never with a first-page request.
        if (!isRefresh) {
            request.setCurrentMonth(model.currentMonth);
        }
        IapLogUtils.printlnDebug("PaymentAndBillViewModel", "request fetchDataBill");
        // The request runs on an IO thread and its result is handled on the main thread, where
        // views and LiveData values can be touched.
        model.billService.obtainBillList(headers, request)
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new BillListObserver(model, isRefresh));
    }

    /**
     * Always a refresh and skips the connectivity check that checkNetworkAndLoad performs; from is
     * used only for the log line.
     */
    public final void loadBillData(String from) {
        IapLogUtils.printlnInfo("BillListCnFragment", "loadBillData by " + from);
        fetchBillData(true, "loadData chooseTime: " + viewModel.chooseTime);
    }

    public final void checkNetworkAndLoad(boolean isRefresh, String loadingReason) {
        // The connectivity check runs off the main thread and reports back on it; the subscription
        // is tied to this fragment through LifecycleScopes.
        NetworkUtil.isNetAvailable(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .to(DisposeConverters.autoDispose(LifecycleScopes.from(this)))
                .subscribe(connected -> onNetworkChecked(isRefresh, loadingReason, connected));
    }

    /**
     * Connected: start the request. Offline: only raise noNetLiveData and leave the current list
     * as it is.
     */
    public final void onNetworkChecked(boolean isRefresh, String loadingReason, Boolean connected)
            throws Throwable {
        if (connected) {
            fetchBillData(isRefresh, loadingReason);
        } else {
            viewModel.noNetLiveData.setValue(Boolean.TRUE);
        }
    }

    /**
     * Opens the year-month picker. The loading flag, set through onShowingChanged, makes clicks do
     * nothing while the picker reports itself busy.
     */
    private class DateClickListener extends OnFastClickListener {

        @Override
        public final void onClicked(View v) {
            if (loading) {
                return;
            }
            String yearMonthStr = "";
            // With no view model yet the picker opens with an empty preselection.
            if (null != viewModel) {
                yearMonthStr = viewModel.chooseTime;
            }
            IapLogUtils.printlnInfo("BillListCnFragment", "showDateDialog: " + yearMonthStr);
            YearMonthPickerDialog.show((BaseIapActivity) getActivity(),
                    yearMonthStr,
                    new YearMonthPickerDialog.OnPickListener() {
                        @Override
                        public final void onYearMonthPicked(String yearMonthStr) {
                            IapLogUtils.printlnInfo("BillListCnFragment",
                                    "yearMonthStr ： " + yearMonthStr);
                            // The picked string is turned into a timestamp only to build the
                            // localized header title that showEmptyView shows if that month has no
                            // bills.
                            long dateTime = DateUtils.parseYearMonthFormat(yearMonthStr);
                            dateTitle =
                                    DateUtils.formatDateStampYM(getActivity(), dateTime);
                            // Setting chooseTime before the load makes fetchBillData request the
                            // picked month; the load is a refresh, so paging restarts.
                            viewModel.chooseTime = yearMonthStr;
                            checkNetworkAndLoad(true, "Select time");
                        }

                        @Override
                        public final void onShowingChanged(boolean isLoading) {
                            loading = isLoading;
                        }
                    });
        }
    }

    /**
     * One shared instance serves the date header click and the adapter's onChooseTimeListener
     * callback.
     */
    public final DateClickListener fastClickListener = new DateClickListener();

    /**
     * true lets the list offer another page; false marks the end of the data.
     */
    public final void setLoadMoreState(boolean canLoadMore) {
        if (canLoadMore) {
            binding.billRecyclerView.markHasMore();
        } else {
            binding.billRecyclerView.markNoMore();
        }
    }

    /**
     * Success path: report timing, hide the spinner, then render with auto load-more allowed
     * (TailFlag true).
     */
    private void onBillLoaded(BillRep rep) {
        HiAnayticsUtils.reportBillLoad("onSuccess", 0, startTime);
        dismissLoading();
        refreshBillData(rep, viewModel.isRefresh, true);
    }

    /**
     * Replaces the adapter's items with this response's bills grouped and converted to rows, then
     * stores the response's continuation token. TailFlag true allows chaining one more page load
     * straight after a refresh; network recovery calls this with false to redraw cached data
     * without starting a request. A null billRep is treated as an empty response with an empty
     * token.
     */
    public final void refreshBillData(BillRep billRep, boolean isRefresh, boolean TailFlag) {
        List<CheckData> checks = new ArrayList<CheckData>(0);
        if (null != billRep && null != billRep.getCheckList()) {
            checks = billRep.getCheckList();
        }

        //计算消费统计
        OrderStatistics statistics = null;
        // A missing statistics object is swapped for a new empty one so grouping always gets a
        // non-null value.
        if (null != billRep && null != billRep.getOrderStatisticsList()) {
            statistics = billRep.getOrderStatisticsList();
        } else {
            //没传就造 一个
            statistics = new OrderStatistics();
        }
        List<BillGroupData> datas = BillDataUtils.groupBills(getContext(), checks, statistics);

        BillListAdapter billAdapter = adapter;
        Context context = getContext();
        String type = this.transactionType;
        // The list is cleared and refilled from this response alone before being handed back
        // through setItems.
        billAdapter.items.clear();
        billAdapter.items.addAll(BillDataUtils.toItems(context, datas));
        billAdapter.setItems(billAdapter.items);
        billAdapter.transactionType = type;
        BillListAdapter refreshAdapter = adapter;
        CoreRecyclerView recyclerView = refreshAdapter.recyclerView;
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        refreshAdapter.notifyDataSetChanged();
        // Stored token drives paging: empty means no more pages, and the next load-more sends
        // whatever is kept here.
        viewModel.continuationToken = billRep != null ? billRep.getContinuationToken() : "";
        // The list's own state view is switched off; this fragment draws empty and error states in
        // its own containers.
        binding.billRecyclerView.setStateViewEnabled(false);
        IapLogUtils.printlnInfo("BillListCnFragment", "refreshBillData isRefresh: " + isRefresh
                + ", size: " + checks.size() + ", ContinuationToken Empty? " +

                TextUtils.isEmpty(viewModel.continuationToken) +

                ", canAutoLoadMore: " + TailFlag);

        // No bills goes to the empty view even on a load-more, which then hides the list.
        if (checks.isEmpty()) {
            showEmptyView();
        } else {
            binding.billRecyclerView.setRefreshing(false);
            if (isRefresh) {
                // After a refresh, row 0 holds the month title and total, which are copied into
                // the fixed header above the list.
                DataItemBean titleItemData = (DataItemBean) adapter.getItem(0);
                String date = "";
                if (titleItemData != null && !TextUtils.isEmpty(titleItemData.getTitle())) {
                    date = titleItemData.getTitle();
                }

                binding.dateText.setText(date);

                // Example: a refresh returns token "t2" with TailFlag true, so load-more is shown
                // as ended and fetchBillData(false) requests page "t2" right away; that follow-up
                // is not a refresh, so it only sets the load-more state from its own token.
                if (!TextUtils.isEmpty(viewModel.continuationToken) && TailFlag) {
                    setLoadMoreState(false);
                    fetchBillData(false, "refreshed, auto loadMore");
                } else {
                    setLoadMoreState(!TextUtils.isEmpty(viewModel.continuationToken));
                }

                // A missing total is passed on as empty; updateExpenditure turns it into a zero
                // amount or hides it.
                String expenditure = "";
                if (titleItemData != null && !TextUtils.isEmpty(titleItemData.getMoney())) {
                    expenditure = titleItemData.getMoney();
                }
                updateExpenditure(expenditure);
            } else {
                setLoadMoreState(!TextUtils.isEmpty(viewModel.continuationToken));
            }
            // Clear both empty containers and show the header and list, undoing any earlier empty
            // or error state.
            binding.emptyContainer.removeAllViews();
            binding.emptyContainer.setVisibility(View.GONE);
            binding.monthEmptyContainer.removeAllViews();
            binding.monthEmptyContainer.setVisibility(View.GONE);
            binding.monthHeader.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.billRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty amount with transactionType other than "1" shows "¥ 0.00"; empty amount with
     * transactionType "1" hides the line; any other amount is shown in the expenditure string.
     */
    public final void updateExpenditure(String expenditureRmb) {
        if (TextUtils.isEmpty(expenditureRmb) && !"1".equals(transactionType)) {
            expenditureRmb = "¥ 0.00"; // if expenditure is empty and transactionType is not "1", show 0
        }
        if (TextUtils.isEmpty(expenditureRmb)) {
            binding.expenditureText.setVisibility(View.GONE);
        } else {
            binding.expenditureText.setText(getResources().getString(R.string.expenditure, expenditureRmb));
            binding.expenditureText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads only when a network is available, so a pay event while offline leaves the list
     * unchanged.
     */
    private void onPayResultChanged(Boolean isSucc) {
        IapLogUtils.printlnDebug("BillListCnFragment", "pay act result change " + isSucc);
        if (WebUtil.isNetworkConnected()) {
            loadBillData("receive pay bill change event");
        }
    }

    /**
     * A failed first page replaces the content with the error view; a failed follow-up page keeps
     * the shown list. In both cases load-more is turned back on so the page can be requested
     * again.
     */
    private void onBillLoadError(ErrorDataBean errorDomain) {
        IapLogUtils.printlnError("BillListCnFragment",
                "obtainBillError " + errorDomain.code + ", " + errorDomain.desc);
        HiAnayticsUtils.reportBillLoad(errorDomain.desc, errorDomain.code, startTime);
        if (viewModel.isRefresh) {
            showErrorView();
        }
        binding.billRecyclerView.setRefreshing(false);
        setLoadMoreState(true);
        dismissLoading();

    }

    /**
     * Both paths go through the connectivity check; refresh restarts the month, load-more
     * continues from the stored token.
     */
    private void loadMore() {
        checkNetworkAndLoad(false, "click loadMore");
    }

    private void refresh() {
        checkNetworkAndLoad(true, "click refresh");
    }

    /**
     * A null yearMonthStr keeps the current month as preselection; the picker then opens through
     * the same listener as the header, including its busy check.
     */
    private void onTimeChosen(View v, String yearMonthStr) {
        if (yearMonthStr != null) {
            viewModel.chooseTime = yearMonthStr;
        }
        fastClickListener.onClick(v);
    }

    /**
     * Two layouts: with no month chosen the whole content becomes an empty state and the month
     * header is hidden; with a month chosen the header stays with dateTitle and a zero total while
     * only the list area shows the month-empty state. Either way the text names active filters
     * when transactionType or businessType is not "ALL".
     */
    public final void showEmptyView() {
        dismissLoading();
        // An empty chooseTime counts as no month chosen here, while onNetworkChanged checks only
        // for null.
        if (TextUtils.isEmpty(viewModel.chooseTime)) {
            binding.emptyContainer.removeAllViews();
            StateViewHelper.EmptyView builder =
                    StateViewHelper.createEmptyView(getContext(), binding.emptyContainer);
            builder.setImage(R.drawable.item_bill_normal);
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.monthHeader.setVisibility(View.GONE);
            if (transactionType.equals("ALL") && businessType.equals("ALL")) {
                builder.setText(getString(R.string.bill_empty));
            } else {
                builder.setText(getString(R.string.bill_empty_under_filter));
            }
        } else {

            //所选日期无数据时 显示所选日期
            binding.dateText.setText(dateTitle);

            binding.emptyContainer.setVisibility(View.GONE);

            //显示消费金额
            updateExpenditure("");

            binding.monthEmptyContainer.removeAllViews();
            StateViewHelper.EmptyView builder =
                    StateViewHelper.createEmptyView(getContext(), binding.monthEmptyContainer);
            builder.setImage(R.drawable.item_bill_bottom);
            binding.monthEmptyContainer.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.billRecyclerView.setVisibility(View.GONE);
            binding.monthHeader.setVisibility(View.VISIBLE);

            if (transactionType.equals("ALL") && businessType.equals("ALL")) {
                builder.setText(getString(R.string.empty_m_data));
            } else {
                builder.setText(getString(R.string.bill_empty_under_filter));
            }
        }
    }

    /**
     * On reconnect: if no load has succeeded yet or there is no cached response, show loading and
     * refetch; otherwise either redraw the cached response without chained paging or, with a month
     * chosen, refetch that month.
     */
    public final void onNetworkChanged(Boolean isConnected) {
        if (isConnected) {
            IapLogUtils.printlnDebug("BillListCnFragment", "network change connect");
            BillRep billRep = (BillRep) viewModel.billLiveData.getValue();
            //断网后恢复,如果第一次的数据未回来或为空，自动重试
            if (viewModel.successOnce.isEmpty() || billRep == null) {
                showLoading(true);
                fetchBillData(true, "network change ");
            } else {
                if (null == viewModel.chooseTime) {
                    refreshBillData(billRep, true, false);
                } else {
                    IapLogUtils.printlnDebug("BillListCnFragment",
                            "network change , mChooseTime: " + viewModel.chooseTime);
                    fetchBillData(true, "loadData chooseTime: " + viewModel.chooseTime);
                }
            }
        }
    }

    /**
     * Error state reuses emptyContainer and hides the list and month header; retry shows loading
     * and reloads only when the retry callback reports needRefresh.
     */
    public final void showErrorView() {
        dismissLoading();
        binding.emptyContainer.removeAllViews();
        StateViewHelper.ErrorView builder =
                StateViewHelper.createErrorView(getContext(), binding.emptyContainer);

        binding.monthEmptyContainer.setVisibility(View.GONE);
        binding.monthHeader.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.billRecyclerView.setVisibility(View.GONE);
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.emptyContainer.setClickable(true);
        builder.setOnRetryListener((v, needRefresh) -> {
            if (needRefresh) {
                showLoading(false);
                loadBillData("clickErrorView");
            }
        });
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dateTitle", dateTitle);
    }

    /**
     * Needs a context for the tint lookup; without one no header setup or filter listener is
     * applied.
     */
    public final void initView() {
        if (getContext() == null) {
            IapLogUtils.printlnError("BillListCnFragment", "initView context = null");
            return;
        }
        binding.subHeader.setBackground(null);

        TextView titleText = binding.subHeader.findViewById(
                com.hihonor.uikit.hwsubheader.R.id.hwsubheader_title_left);
        titleText.setText(R.string.transaction_bill);
        filterIcon = binding.subHeader.findViewById(com.hihonor.uikit.hwsubheader.R.id.hwsubheader_right_icon3);
        filterIcon.setImageResource(com.hihonor.uikit.hniconpublicsystem.R.drawable.icsvg_public_restriction);
        filterIcon.setImageTintList(AppCompatResources.getColorStateList(getContext(),
                com.hihonor.iap.core.ui.inside.R.color.icon_filter_color));
        // The filter screen gets the current filters and answers under request code 101, which
        // onActivityResult checks; the transition animation is turned off.
        filterIcon.setOnClickListener(new OnFastClickListener() {

            @Override
            public final void onClicked(View v) {
                Intent intent = new Intent(getContext(), BillFilterActivity.class);
                intent.putExtra("transaction_type", transactionType);
                intent.putExtra("business_type", businessType);
                startActivityForResult(intent, 101);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            this.transactionType = data.getStringExtra("transaction_type");
            // transactionType is parsed as an integer unless it is empty or "ALL", in which case
            // no trade type is sent.
            if (!TextUtils.isEmpty(transactionType) && !transactionType.equals("ALL")) {
                viewModel.tradeType = Integer.valueOf(transactionType);
            } else {
                viewModel.tradeType = null;
            }

            this.businessType = data.getStringExtra("business_type");
            if ("OTHERS".equals(businessType)) {
                viewModel.bizType = null;
                viewModel.excludedBizType = "THEME,GAME,READ,MUSIC,CLOUD,REDTEAMOBILE,APPSTORE,VIDEO";
            } else {
                viewModel.excludedBizType = null;

                if ("ALL".equals(businessType)) {
                    viewModel.bizType = null;
                } else {
                    viewModel.bizType = businessType;
                }
            }

            filterIcon.setActivated(!"ALL".equals(transactionType) || !"ALL".equals(businessType));

            // This method calls no fetch; it only puts the list into its refreshing state.
            binding.billRecyclerView.setRefreshing(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated without a parent; the container only goes to the session hook.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_bill_list_cn_layout, null);
        binding = (FragmentBillListCnLayoutBinding) DataBindingUtil.bind(view);
        // Initial value only. Each fetchBillData call resets the start point for the load-time
        // figures passed to HiAnayticsUtils.reportBillLoad on success and on error.
        startTime = System.currentTimeMillis();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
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
        if (getActivity() == null) {
            IapLogUtils.printlnError("BillListCnFragment", "onViewCreated activity = null");
            return;
        }

        if (savedInstanceState != null) {
            dateTitle = savedInstanceState.getString("dateTitle");
        }

        FragmentActivity activity = this.getActivity();
        // The view model is scoped to the host activity, so its paging and filter state is shared
        // with anything else in that activity using PaymentAndBillViewModel.
        viewModel = new ViewModelProvider(this.getActivity()).get(PaymentAndBillViewModel.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new BillListAdapter();

        adapter.onChooseTimeListener = this::onTimeChosen;
        binding.billRecyclerView.setLayoutManager(layoutManager);
        binding.billRecyclerView.setAdapter(adapter);

        initView();
        initListener();
        observeViewModel(this);
        // First load is a refresh that skips the connectivity check.
        loadBillData("onCreate");

        // 点击日期 选择月份
        View timeView = binding.dateSelectView;
        if (timeView != null) {
            timeView.setClickable(true);
            timeView.setOnClickListener(fastClickListener);
        }
        binding.billRecyclerView.addOnScrollListener(new BillListScrollListener(this));

    }

    public final void initListener() {
        // Pull-to-refresh and load-more both go through the connectivity check before requesting.
        binding.billRecyclerView.setupRefresh(RefreshStyleUtils.getRefreshStyle(getContext()), () -> refresh());
        CoreRecyclerView recyclerView = binding.billRecyclerView;
        CoreRecyclerView.OnLoadMoreListener loadMoreListener = () -> loadMore();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.loadMoreListener = loadMoreListener;
        // loadMoreInterval is set to 500 along with the load-more listener.
        recyclerView.loadMoreInterval = 500L;
        binding.billRecyclerView.setOnItemClickListener((View v, int p) -> onBillItemClick(v, p));
    }

    /**
     * Only rows carrying a CheckData open a detail screen, chosen by site type; title and other
     * row types are only logged.
     */
    public final void onBillItemClick(View v, int p) {
        DataItemBean itemData = (DataItemBean) adapter.getItem(p);
        if (itemData == null) {
            IapLogUtils.printlnError("BillListCnFragment", "click listView, itemData = null");
            return;
        }

        if (itemData.getData() instanceof CheckData) {
            CheckData checkData = (CheckData) itemData.getData();
            FragmentActivity activity = getActivity();
            IHiAnalyticsApi hiAnalyticsApi = TransactionBillDetailBaseActivity.hiAnalyticsApi;
            Class<?> destinationCls = ConfigUtil.isSiteTypeInCn() ?
                    TransactionBillDetailCnActivity.class : TransactionBillDetailOverseaActivity.class;
            Intent intent = new Intent(activity, destinationCls);
            intent.putExtra("message_body_data", checkData);
            startActivity(intent);
        } else {
            IapLogUtils.printlnDebug("BillListCnFragment",
                    "click listView, not find itemData handle, ItemType: "
                            + itemData.getType());
        }
    }

    /**
     * Results and errors are observed with the given owner, while network changes and the
     * pay-result event are bound to this fragment. Calling this more than once would add further
     * observers.
     */
    public final void observeViewModel(LifecycleOwner owner) {

        viewModel.billLiveData.observe(owner, (Observer<BillRep>) rep -> onBillLoaded(rep));
        viewModel.errorDomainLiveData.observe(owner, (Observer<ErrorDataBean>) errorDomain -> onBillLoadError(errorDomain));

        viewModel.registerNetworkListener(getContext());
        viewModel.networkLiveData.observe(this, connected -> onNetworkChanged(connected));

        //充值之后 订单列表刷新
        IapEventBus.get()
                .with("PayResulActToOk", Boolean.class)
                .observe(false, this, isSucc -> onPayResultChanged(isSucc));

    }

}
