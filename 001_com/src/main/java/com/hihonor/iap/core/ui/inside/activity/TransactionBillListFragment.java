/*
 * Shows a paged, month-filtered list of bill records in a RecyclerView, with points-balance and
 * subscription header rows in one host case. onViewCreated wires the adapter, list listeners and
 * view-model observers, then loadData starts the first fetchData. Pull-to-refresh, load-more,
 * network reconnect, error retry and a pay-result event also lead into fetchData. Results arriving
 * on the view model's billData become list rows in showBillData, and results on errorData go to
 * error handling. continuationToken and chooseTime are shared state: showBillData stores the
 * next-page token, and fetchData sends it unless refreshing.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.BillAndPointsObserver;
import com.ixdario.fido.asmapi.BillDataObserver;
import com.ixdario.fido.asmapi.HeaderUtil;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StateViewHelper;
import com.ixdario.fido.asmapi.SubscriptionRefreshObserver;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillGroupData;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.activity.BaseIapFragment;
import com.hihonor.iap.core.ui.activity.PointsBalanceH5Activity;

import com.hihonor.iap.core.ui.inside.TransactionBillAdapter;
import com.hihonor.iap.core.ui.inside.TransactionBillListBinding;
import com.hihonor.iap.core.ui.inside.TransactionBillViewModel;
import com.hihonor.iap.core.ui.inside.activity.subscription.SubscriptionListActivity;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class TransactionBillListFragment extends BaseIapFragment {

    public static final Logger logger = ServiceLocator.getDefault().getOrNull(Logger.class);

    /**
     * 账单分页标记
     **/
    public volatile String continuationToken = "";

    /**
     * 目前选中的订单月份
     **/
    public String chooseTime = "";
    /**
     * Set in onCreateView; every view method below assumes it is already bound.
     */
    public TransactionBillListBinding binding;
    public TransactionBillAdapter adapter;

    public TransactionBillViewModel viewModel;

    /**
     * Request start time in milliseconds, read by both view-model observers to report how long a
     * load took.
     */
    public long startTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then bound so the binding exposes recyclerView and stateLayout.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_transaction_bill_list, null);
        binding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        // Initial value only. Each fetchData call resets the start point for reportBillLoad.
        startTime = System.currentTimeMillis();

        // Scoped to this fragment, so the view model and its cached billData live as long as the
        // fragment does.
        viewModel = new ViewModelProvider(this).get(TransactionBillViewModel.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new TransactionBillAdapter();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        ((BaseIapActivity) getActivity()).getBlurAbility().setScrollView(binding.recyclerView);
        setupListeners();
        observeViewModel(this);
        // Runs last, after the adapter, listeners and observers it relies on exist; chooseTime is
        // still empty here, so the first request sends an empty date.
        loadData(chooseTime);
    }

    /**
     * 切换月份,重新加载
     *
     * @param title 选中的月份
     **/
    public final void loadData(String title) {
        // Stored before fetching because fetchData reads chooseTime for the date parameter;
        // refresh=true restarts from the first page.
        this.chooseTime = title;
        showLoadingDelay(false);
        fetchData(true, "loadData chooseTime: " + title);
    }


    /**
     * 设置列表监听
     **/
    public final void setupListeners() {
        TransactionBillListFragment fragment = this;
        // Pull-to-refresh calls dismissLoadingDialog, which refetches the first page.
        binding.recyclerView.setRefreshListener(BlurUtil.isBlurAbilityOn(getContext()), fragment::dismissLoadingDialog);
        // 开启加载更多，延迟500毫秒
        CoreRecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLoadMoreEnabled(true);
        // Load-more requests the next page with refresh=false, so fetchData sends the stored
        // continuationToken.
        recyclerView.loadMoreListener = fragment::onLoadMore;
        recyclerView.loadMoreDelay = 500L;
        binding.recyclerView.setOnItemClickListener(fragment::onItemClick);
    }

    /**
     * 下拉刷新
     **/
    private void dismissLoadingDialog() {
        fetchData(true, "click refresh");
    }

    /**
     * 点击条目
     **/
    public final void onItemClick(View view, int position) {
        // Types 2 and 3 are the header rows; other rows open a detail screen only when their data
        // is a CheckData, so the type-4 group titles built in showBillData do nothing when tapped.
        DataItemBean bean = (DataItemBean) adapter.getItem(position);
        if (bean == null) {
            return;
        }
        if (2 == bean.getType()) { // 积分余额
            Intent intent = new Intent(getActivity(), PointsBalanceH5Activity.class);
            startActivity(intent);
        } else if (3 == bean.getType()) {// 我的订阅
            BaseResponse<SubscriptionInfoListResponse> response = viewModel.subscriptionResponse;
            List<?> dataList = null;
            if (response != null && response.getData() != null) {
                dataList = response.getData().getSubscriptionContracts();
            }
            Intent intent = new Intent(getActivity(), SubscriptionListActivity.class);
            // The subscription contracts are passed as JSON; if no subscription response is
            // loaded, dataList stays null and that null is serialized.
            intent.putExtra("message_body_data", JsonUtil.toJson(dataList));
            // 4097 is the request code that onActivityResult matches to refresh the subscriptions.
            startActivityForResult(intent, 4097);
        } else if (bean.getData() instanceof CheckData) {
            CheckData checkData = (CheckData) bean.getData();
            Intent intent = new Intent(getActivity(), TransactionBillDetailActivity.class);
            intent.putExtra("message_body_data", checkData);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 观察viewModel的数据变更
     **/
    public final void observeViewModel(LifecycleOwner lifecycleOwner) {

        viewModel.billData.observe(lifecycleOwner, new Observer<PointAndBillRep>() {
            @Override
            public void onChanged(PointAndBillRep data) {
                // Success is reported with code 0; autoLoadMore=true lets a first-page result
                // chain the next page request in showBillData.
                HiAnayticsUtils.reportBillLoad("onSuccess", 0, startTime);
                dismissLoading();
                showBillData(data, viewModel.isRefresh, true);
            }
        });

        // 显示错误
        viewModel.errorData.observe(lifecycleOwner, new Observer<ErrorDataBean>() {
            @Override
            public void onChanged(ErrorDataBean bean) {
                logger.e("TransactionBillListFragment", " " + bean.code + bean.desc);
                HiAnayticsUtils.reportBillLoad(bean.desc, bean.code, startTime);

                // isRefresh comes from the last fetchData: a failed first page replaces the list
                // with the error view, while a failed page load keeps the rows and marks load-more
                // as failed.
                if (viewModel.isRefresh) {
                    showErrorView();
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.recyclerView.loadMoreFail();
                }

                dismissLoading();
            }
        });

        // 网络改变
        if (!(getActivity() instanceof PaymentsAndBillsActivity)) {
            // Only hosts other than PaymentsAndBillsActivity register for network changes and
            // react to reconnects.
            viewModel.registerNetworkCallback(getContext());

            viewModel.networkState.observe(this, connected -> onNetworkChanged(connected));
        }


        //监听支付结果页面点击确定
        IapEventBus.get().with("PayResulActToOk", Boolean.class).observe(false, this, result -> onPayResultChanged(result));
    }

    /**
     * 底部加载更多
     **/
    private void onLoadMore() {
        fetchData(false, "click loadMore");
    }

    /**
     * 网络改变
     **/
    public final void onNetworkChanged(Boolean connected) {
        // Only a reconnect does anything; a disconnect is ignored.
        if (connected) {
            logger.d("TransactionBillListFragment", "network change connect");
            PointAndBillRep value = viewModel.billData.getValue();
            // With nothing loaded, the list reloads from scratch; otherwise the cached response is
            // re-rendered with autoLoadMore=false, so no extra page request is made.
            if (viewModel.billItemList.isEmpty() || value == null) {
                // 没有已加载的数据，重新加载
                showLoading(true);
                fetchData(true, "network change ");
            } else {
                showBillData(value, true, false);
            }
        }
    }

    /**
     * 支付结果返回
     *
     * @param result 结果
     **/
    private void onPayResultChanged(Boolean result) {
        logger.d("TransactionBillListFragment", "pay act result change " + result);
        // The refetch is skipped when offline.
        if (WebUtil.isNetworkConnected()) {
            fetchData(true, "receive pay bill change event");
        }
    }

    /**
     * fragment处理获取数据
     *
     * @param refresh 刷新标记
     * @param source  刷新来源
     **/
    public final void fetchData(boolean refresh, String source) {
        logger.d("TransactionBillListFragment", "fetchDataFromUI " + source + ", refresh: " + refresh);
        // True only for the host type; unlike showBillData, the site-type config is not checked
        // here.
        boolean siteTypeInCn = getActivity() instanceof PaymentsAndBillsActivity;
        TransactionBillViewModel model = viewModel;
        String token = continuationToken;
        String time = chooseTime;
        // Set before the request so the observers can tell a first-page load from a next-page
        // load.
        model.isRefresh = refresh;
        startTime = System.currentTimeMillis();
        // 刷新时从第一页开始
        if (refresh) {
            // For example, with a stored token "abc", a refresh sends "" and asks for page one,
            // while a load-more sends "abc".
            token = "";
        }
        Map<String, String> headers = HeaderUtil.toStringMap(ConfigUtil.getCommonHttpHeader());
        HashMap<String, Object> params = new HashMap<>();
        params.put("signType", "RSA");
        params.put("date", time);
        // A null token, as showBillData can store, is sent as an empty string as well.
        if (TextUtils.isEmpty(token)) {
            params.put("continuationToken", "");
        } else {
            params.put("continuationToken", token);
        }
        // The combined bill-and-points endpoint is used only for first-page loads in
        // PaymentsAndBillsActivity; next pages always use fetchDataBill. Both requests run on the
        // io scheduler and deliver on the main thread to observers that receive the view model and
        // refresh flag.
        if (refresh && siteTypeInCn) {
            TransactionBillViewModel.logger.d("TransactionBillViewModel", "SiteTypeInCn request fetchBillAndPoints");
            model.repository.fetchBillAndPoints(headers, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BillAndPointsObserver(model, refresh));
        } else {
            TransactionBillViewModel.logger.d("TransactionBillViewModel", "request fetchDataBill");
            model.repository.fetchDataBill(headers, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BillDataObserver(model, refresh));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the subscription list with RESULT_OK refetches only the subscription
        // list, not the bills.
        if (Activity.RESULT_OK == resultCode && 4097 == requestCode) {//我的订阅刷新数据
            TransactionBillViewModel model = viewModel;
            model.repository.fetchSubscriptionList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionRefreshObserver(model));
        }
    }

    /**
     * 处理返回数据
     **/
    public final void showBillData(PointAndBillRep pointAndBillRep, boolean refresh, boolean autoLoadMore) {
        BillRep billRep = pointAndBillRep.getBillRep();
        List<CheckData> billList;
        // A missing bill response or check list is treated as an empty list rather than failing.
        if (null == billRep || null == billRep.getCheckList()) {
            billList = new ArrayList<>(0);
        } else {
            billList = billRep.getCheckList();
        }
        List<BillGroupData> itemList;
        //中国站点积分和订阅统一在一个接口返回
        if (getActivity() instanceof PaymentsAndBillsActivity && ConfigUtil.isSiteTypeInCn()) {
            adapter.initHeader(getContext());
            adapter.updatePointBalance(getContext(), pointAndBillRep.getPointBalance());
            adapter.updateSubscriptionSize(getContext(), pointAndBillRep.getSubscriptionListSize());
            itemList = viewModel.groupBills(getContext(), billList, true);
        } else {
            itemList = viewModel.groupBills(getContext(), billList, false);
        }

        // 用分组后的账单替换列表中原有的账单条目
        Context context = getContext();
        boolean billSucceed = pointAndBillRep.isBillSucceed();
        // Only the previous bill rows are removed, so header rows kept in allItems survive while
        // the bill rows are rebuilt from scratch.
        adapter.allItems.removeAll(adapter.billItems);
        adapter.billItems.clear();
        List<DataItemBean> groupItems = new ArrayList<>();
        // Each group yields a type-4 title row followed by one type-7 row per CheckData, or a
        // single empty row; groups holding 2 checks and 0 checks give title, 2 rows, title, empty
        // row: 5 items.
        for (int i = 0; i < itemList.size(); i++) {
            BillGroupData groupData = itemList.get(i);
            if (groupData.getCheckData() == null) {
                // A null check list is replaced so the size check below counts it as an empty
                // group.
                groupData.setCheckData(new ArrayList<>(0));
            }
            int size = groupData.getCheckData().size();
            DataItemBean titleBean = new DataItemBean<>();
            titleBean.setGroupId(2);
            titleBean.setType(4);
            titleBean.setIndex(5);
            titleBean.setTitle(groupData.getTitle());
            titleBean.setSubTitle(groupData.getSubTitle());
            groupItems.add(titleBean);
            if (size == 0) {
                groupItems.add(adapter.createEmptyItem(context, billSucceed));
            } else {
                for (int j = 0; j < size; j++) {
                    CheckData checkData = (CheckData) groupData.getCheckData().get(j);
                    DataItemBean checkBean = new DataItemBean<>();
                    checkBean.setGroupId(2);
                    checkBean.setType(7);
                    checkBean.setIndex(5);
                    checkBean.setData(checkData);
                    groupItems.add(checkBean);
                }
            }
        }
        adapter.billItems.addAll(groupItems);
        adapter.allItems.addAll(adapter.billItems);
        adapter.setItems(adapter.allItems);
        CoreRecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView != null) {
            // Stops the pull-to-refresh indicator once the new rows are set.
            recyclerView.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();

        //refresh and continuationToken为空，认为是全部结束
        continuationToken = null != billRep ? billRep.getContinuationToken() : "";
        binding.recyclerView.setStateViewEnabled(false);

        // On a first-page load outside PaymentsAndBillsActivity, a failed bill response or an
        // empty list shows a state page and returns early, so the list is not made visible.
        if (refresh) {
            // 刷新
            if (!(getActivity() instanceof PaymentsAndBillsActivity)) {
                //账单接口失败时显示错误页
                if (null != pointAndBillRep.getBillRepResponse() && !pointAndBillRep.getBillRepResponse().isSuccessful()) {
                    showErrorView();
                    return;
                }
            }
            if (billList.isEmpty() && !(getActivity() instanceof PaymentsAndBillsActivity)) {
                showEmptyView();
                return;
            }

            if (TextUtils.isEmpty(continuationToken)) {
                binding.recyclerView.loadMoreEnd();
            } else {
                // Outside PaymentsAndBillsActivity, a first page that has a token chains the next
                // page at once when called from the billData observer; the reconnect path passes
                // false and ends load-more instead.
                if (!(getActivity() instanceof PaymentsAndBillsActivity) && autoLoadMore) {
                    fetchData(false,
                            "refreshed, auto loadMore");
                } else {
                    binding.recyclerView.loadMoreEnd();
                }
            }
        } else {
            // 加载更多
            if (TextUtils.isEmpty(continuationToken)) {
                binding.recyclerView.loadMoreEnd();
            } else {
                binding.recyclerView.loadMoreComplete();
            }
        }

        // 显示消费记录列表
        binding.stateLayout.removeAllViews();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.stateLayout.setVisibility(View.GONE);
    }

    /**
     * 显示暂无数据
     **/
    public final void showEmptyView() {
        dismissLoading();
        // Uses empty_data when no month is chosen and empty_m_data when a month filter is set.
        String title = TextUtils.isEmpty(chooseTime) ? getString(com.hihonor.iap.core.res.R.string.empty_data) : getString(com.hihonor.iap.core.res.R.string.empty_m_data);
        binding.stateLayout.removeAllViews();

        StateViewHelper.createEmptyView(getContext(), binding.stateLayout).setText(title);
        binding.recyclerView.setVisibility(View.GONE);
        binding.stateLayout.setVisibility(View.VISIBLE);
        binding.stateLayout.setClickable(true);

    }


    /**
     * 显示错误页
     **/
    public final void showErrorView() {
        dismissLoading();
        binding.stateLayout.removeAllViews();
        StateViewHelper.ErrorView stateView = StateViewHelper.createErrorView(getContext(), binding.stateLayout);
        binding.recyclerView.setVisibility(View.GONE);
        binding.stateLayout.setVisibility(View.VISIBLE);
        binding.stateLayout.setClickable(true);

        TransactionBillListFragment fragment = this;
        // The retry listener leads to onErrorViewClick, which reloads the first page.
        stateView.setOnRetryListener(fragment::onErrorViewClick);
    }

    /**
     * 错误页回调
     **/
    private void onErrorViewClick(View view, boolean estate) {
        // 重新显示加载中
        if (estate) {
            // Retry does nothing when estate is false; otherwise it shows loading and refetches
            // the first page.
            showLoading(false);
            fetchData(true, "click errorView");
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the empty view is rebuilt on a configuration change, so its text and layout are
        // recreated under the new configuration; an error view stays as it is.
        if (StateViewHelper.isEmptyShowing(binding.stateLayout)) {
            showEmptyView();
        }
    }
}
