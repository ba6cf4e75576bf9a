/*
 * A fragment that shows the transaction bill list, optionally for a chosen time, one page at a
 * time. fetchBillData builds a request with the date and continuation token and sends it through
 * the view model's bill cache on an IO thread. It hands the response on the main thread to
 * CheckListObserver with the fromStart flag. onBillLoaded and onBillLoadFailed observe
 * billLiveData and errorLiveData. updateBillList regroups the rows, saves the next token and picks
 * the empty view, automatic load-more, load-more end or load-more complete. Pull-to-refresh,
 * load-more, the error retry, pay-result events and network reconnection all lead back into
 * fetchBillData.
 */
package com.hihonor.iap.core.ui.inside.fragment;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.BillDataSource;
import com.ixdario.fido.asmapi.CheckListObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PaymentBillDataConversion;
import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.StateViewHelper;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.bean.BillGroupData;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.bill.ObtainBillListRequest;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.BillViewModel;
import com.hihonor.iap.core.ui.inside.RecyclerBinding;
import com.hihonor.iap.core.ui.inside.TransactionBillAdapter;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailCnActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailOverseaActivity;
import com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailOverseaBaseActivity;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.Transform;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class TransactionBillListFragment extends BaseIapFragment {

    private static final String TAG = "TransactionBillListFragment";

    public TransactionBillAdapter adapter;

    /**
     * Scoped to this fragment through ViewModelProvider(this). Its loading flag records whether
     * the latest request started from the first page.
     */
    public BillViewModel viewModel;

    public RecyclerBinding binding;

    /**
     * Written by updateBillList and read by fetchBillData. "" means no next page, and loadMoreEnd
     * follows.
     */
    public volatile String continuationToken = "";

    /**
     * Sent as the request date. When empty, the empty view shows the empty_data hint rather than
     * empty_m_data.
     */
    public String chooseTime = "";

    /**
     * Reset at the start of each fetch, so reportBillLoad measures the latest request only.
     */
    public long startTime;

    private void refresh() {
        fetchBillData(true, "click refresh");
    }

    private void loadMore() {
        fetchBillData(false, "click loadMore");
    }

    /**
     * Only an actual click on the error view retries, and it starts again from the first page.
     */
    private void onErrorViewClick(View v, boolean isClick) {
        if (isClick) {
            showLoading(false);
            fetchBillData(true, "click errorView");
        }
    }

    /**
     * Changing the time always restarts from the first page, because fetchBillData with true
     * ignores the saved token.
     */
    public final void loadDataByTime(String time) {
        this.chooseTime = time;

        // 显示loading，延迟显示
        showLoadingDelay(false);

        // 拉首页账单
        fetchBillData(true, "loadData chooseTime: " + time);
    }

    /**
     * Stores fromStart as viewModel.loading. onBillLoaded and onBillLoadFailed read it to
     * pick refresh handling or load-more handling.
     */
    public final void fetchBillData(boolean fromStart, String from) {
        IapLogUtils.printlnInfo(TAG, "fetchDataFromUI " + from + ", refresh: " + fromStart);
        BillViewModel model = this.viewModel;
        String token = this.continuationToken;
        String time = this.chooseTime;
        model.loading = fromStart;
        startTime = System.currentTimeMillis();
        // A fresh request starts from the first page
        String requestToken = TextUtils.isEmpty(token) || fromStart ? "" : token;
        // The common headers are copied before they are handed to the repository.
        Map<String, String> headers = IapUtils.copyHeaders(ConfigUtil.getCommonHttpHeader());
        ObtainBillListRequest request = new ObtainBillListRequest();
        request.setDate(time);
        // Example: with continuationToken "t2", a load-more sends "t2" while a refresh sends "",
        // so a refresh always restarts at page one.
        request.setContinuationToken(requestToken);
        IapLogUtils.printlnInfo("TransactionBillViewModel", "request fetchDataBill");
        BillDataSource repository = model.billCache;
        // The request is subscribed on the io scheduler and observed on the Android main thread.
        // CheckListObserver gets the view model and fromStart.
        repository.requestBillList(headers, Transform.beanToMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckListObserver(model, fromStart));
    }

    /**
     * Reports code 0 with the elapsed time since startTime. It passes viewModel.loading as
     * isRefresh and always passes true for autoLoadMoreFlag, then turns blur off.
     */
    private void onBillLoaded(BillRep data) {
        HiAnayticsUtils.reportBillLoad("onSuccess", 0, startTime);
        dismissLoading();
        updateBillList(data, viewModel.loading, true);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).getBlurAbility().setBlurEnabled(false);
        }
    }

    private void onBillLoadFailed(ErrorDataBean errorData) {
        IapLogUtils.printlnError(TAG,
                (errorData.code + " " + errorData.desc));
        HiAnayticsUtils.reportBillLoad(errorData.desc, errorData.code, startTime);

        // A failed first-page request replaces the list with the error view. A failed load-more
        // keeps the list visible and marks the footer as failed.
        if (viewModel.loading) {
            showErrorView();
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.loadMoreFail();
        }
        dismissLoading();

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).getBlurAbility().setBlurEnabled(true);
        }
    }

    /**
     * Replaces anything already in the status frame, chooses the hint from chooseTime and hides
     * the list in favour of the frame.
     */
    public final void showEmptyView() {
        dismissLoading();
        binding.statusFrame.removeAllViews();
        String hint;
        if (TextUtils.isEmpty(chooseTime)) {
            // 如果chooseTime的值为空，则显示暂无消费
            hint = getString(com.hihonor.iap.core.res.R.string.empty_data);
        } else {
            hint = getString(com.hihonor.iap.core.res.R.string.empty_m_data);
        }
        StateViewHelper.createEmptyView(getContext(), binding.statusFrame).setText(hint);
        binding.recyclerView.setVisibility(View.GONE);
        binding.statusFrame.setVisibility(View.VISIBLE);
        binding.statusFrame.setClickable(true);
    }

    public final void showErrorView() {
        dismissLoading();
        binding.statusFrame.removeAllViews();
        // The status frame is emptied first, so only one state view is shown at a time.
        StateViewHelper.ErrorView errorView = StateViewHelper.createErrorView(getContext(), binding.statusFrame);
        binding.recyclerView.setVisibility(View.GONE);
        binding.statusFrame.setVisibility(View.VISIBLE);
        binding.statusFrame.setClickable(true);
        errorView.setOnRetryListener(this::onErrorViewClick);
    }

    /**
     * Despite its name, this registers the pull-to-refresh, load-more and item click listeners.
     * Pull-to-refresh and load-more both go to fetchBillData.
     */
    public final void dismissLoadingDialog() {
        binding.recyclerView.setRefreshListener(BlurUtil.isBlurAbilityOn(getContext()), () -> refresh());
        CoreRecyclerView recyclerView = binding.recyclerView;
        CoreRecyclerView.OnLoadMoreListener loadMoreListener = () -> loadMore();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.loadMoreListener = loadMoreListener;
        // Load-more is requested with a 500 ms delay.
        recyclerView.loadMoreDelay = 500L;
        binding.recyclerView.setOnItemClickListener(this::onItemClick);
    }

    public final void onItemClick(View view, int position) {
        DataItemBean itemBean = (DataItemBean) adapter.getItem(position);
        // Only rows that wrap a CheckData open a detail screen; other rows, such as headers, are
        // ignored.
        if (itemBean != null && itemBean.getData() instanceof CheckData) {
            CheckData billBean = (CheckData) itemBean.getData();
            FragmentActivity activity = getActivity();
            IHiAnalyticsApi analyticsApi = TransactionBillDetailOverseaBaseActivity.analyticsApi;
            // The CN detail activity is used when the site type is CN, otherwise the oversea one.
            // The bill travels in the "message_body_data" extra.
            Class<?> detailClass = ConfigUtil.isSiteTypeInCn() ? TransactionBillDetailCnActivity.class
                    : TransactionBillDetailOverseaActivity.class;
            Intent intent = new Intent(activity, detailClass);
            intent.putExtra("message_body_data", billBean);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The empty view is rebuilt after a configuration change so its hint text is reloaded from
        // the resources.
        if (StateViewHelper.isEmptyShowing(binding.statusFrame)) {
            showEmptyView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_transaction_bill_list, null);
        binding = DataBindingUtil.bind(root);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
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
        FragmentActivity activity = getActivity();
        startTime = System.currentTimeMillis();
        // Provider is scoped to this fragment, so the view model lasts as long as the fragment.
        viewModel = new ViewModelProvider(this).get(BillViewModel.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new TransactionBillAdapter();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFooterLayout(com.hihonor.iap.core.ui.inside.R.layout.list_footer);
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).getBlurAbility().setScrollView(binding.recyclerView);
        }
        // Listeners and observers are set before the first load so its result is handled. The
        // first load uses chooseTime, which is "" unless it was set earlier.
        dismissLoadingDialog();
        observeViewModel(getViewLifecycleOwner());
        loadDataByTime(chooseTime);
    }

    public final void observeViewModel(LifecycleOwner lifecycleOwner) {
        viewModel.billLiveData.observe(lifecycleOwner, this::onBillLoaded);
        viewModel.errorLiveData.observe(lifecycleOwner, this::onBillLoadFailed);

        // The SDK is initialised before resultLiveData is observed, and network changes arrive
        // through it.
        viewModel.initSdk(getContext());
        viewModel.resultLiveData.observe(lifecycleOwner, this::onNetworkChanged);

        // 支付订单任务状态回调监听
        IapEventBus.get()
                .with("PayResulActToOk", Boolean.class)
                .observe(false, lifecycleOwner, this::onPayResultChanged);
    }

    private void onPayResultChanged(Boolean aBoolean) {
        IapLogUtils.printlnInfo(TAG, "pay act result change " + aBoolean);
        // Events that arrive while offline are dropped; otherwise the list reloads from the first
        // page.
        if (WebUtil.isNetworkConnected()) { // 有网
            fetchBillData(true, "receive pay bill change event");
        }
    }

    /**
     * 账单数据刷新
     *
     * @param billsData        账单数据
     * @param isRefresh        是否下拉刷新数据
     * @param autoLoadMoreFlag 是否需要自动加载更多
     */
    public final void updateBillList(BillRep billsData, boolean isRefresh, boolean autoLoadMoreFlag) {
        List<CheckData> billList;
        // A null response or a null list is treated as an empty list, so a refresh with no data
        // ends in the empty view.
        if (billsData != null && billsData.getCheckList() != null) {
            billList = billsData.getCheckList();
        } else {
            billList = new ArrayList<>(0);
        }

        // Checks are grouped by month and then converted to adapter rows. items2 is cleared and
        // refilled from this response's list.
        List<BillGroupData> billGroupList = PaymentBillDataConversion.groupChecksByMonth(getContext(), billList, null);
        Context context = getContext();
        adapter.items2.clear();
        adapter.items2.addAll(PaymentBillDataConversion.convertBillGroups(context, billGroupList));
        adapter.setItems(adapter.items2);
        CoreRecyclerView adapterRecyclerView = adapter.recyclerView;
        if (adapterRecyclerView != null) {
            adapterRecyclerView.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
        // A null response stores "", which ends paging.
        continuationToken = billsData == null ? "" : billsData.getContinuationToken();
        binding.recyclerView.setStateViewEnabled(false);
        // Example: a refresh returns 10 checks and token "t3". onBillLoaded passes true for
        // autoLoadMoreFlag, so fetchBillData(false) asks for the next page at once. A later
        // load-more that returns "" calls loadMoreEnd.
        if (isRefresh) {
            // 如果下拉刷新基金没有数据，则显示空页面
            if (billList.isEmpty()) {
                showEmptyView();
                // Returning here skips the final block, so the empty view stays in place and the
                // list stays hidden.
                return;
            }
            if (TextUtils.isEmpty(continuationToken)) {
                binding.recyclerView.loadMoreEnd();
            } else {
                if (!autoLoadMoreFlag) {
                    binding.recyclerView.loadMoreEnd();
                } else {
                    fetchBillData(false, "refreshed, auto loadMore");
                }
            }
        } else {
            if (TextUtils.isEmpty(continuationToken)) {
                binding.recyclerView.loadMoreEnd();
            } else {
                binding.recyclerView.loadMoreComplete();
            }
        }

        // On every non-empty path the status frame is cleared and the list shown.
        binding.statusFrame.removeAllViews();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.statusFrame.setVisibility(View.GONE);
    }

    /**
     * Only a reconnect acts. Without cached data it shows loading and fetches the first page. With
     * cached data it refetches when chooseTime is non-null, and otherwise redraws the cached
     * response without automatic load-more.
     */
    public final void onNetworkChanged(Boolean connected) {
        if (connected) {
            IapLogUtils.printlnInfo(TAG, "network change connect");
            BillRep data = (BillRep) viewModel.billData.getValue();
            if (viewModel.billList.isEmpty() || data == null) {
                showLoading(true);
                fetchBillData(true, "network change ");
            } else {
                // chooseTime starts as "" and is only replaced through loadDataByTime, so this
                // branch runs unless that method was given null.
                if (null != chooseTime) {
                    IapLogUtils.printlnInfo(TAG, "network change , mChooseTime: " + chooseTime);
                    fetchBillData(true, "loadData chooseTime: " + chooseTime);
                } else {
                    updateBillList(data, true, false);
                }
            }
        }
    }
}
