/*
 * Shows a pull-to-refresh subscription list and switches the container between the list, an empty
 * view and a network-error view. onViewCreated builds the view model, wires up the list and
 * observers, then shows subscriptions passed as JSON in the arguments or queries them.
 * loadSubscriptions runs the query on an io thread and delivers results on the main thread to
 * observers built with the view model. Results come back through the view model's LiveData to
 * onDataLoaded or onErrorData. instanceof checks send the closed-list subclass down its own
 * branches for the query, item type and empty text. updateContractCount reports the count to the
 * hosting activity as its result.
 */
package com.hihonor.iap.core.ui.inside.activity.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.BlurUtil;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.SubscriptionInfoObserver;
import com.ixdario.fido.asmapi.SubscriptionContractsObserver;
import com.ixdario.fido.asmapi.SubscriptionListTypeToken;
import com.ixdario.fido.asmapi.StateViewHelper;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.SubscriptionAdapter;
import com.hihonor.iap.core.ui.inside.RecyclerLayoutBinding;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;
import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SubscriptionListFragment extends BaseIapFragment {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is shared by every observer
     * registered here. It must exist before setupObservers or loadSubscriptions runs.
     */
    public SubscriptionViewModel viewModel;
    public RecyclerLayoutBinding binding;
    public SubscriptionAdapter adapter;
    /**
     * Set to true by the first RESULT_OK from a started screen and never reset. From then on,
     * updateContractCount sets the activity result on every call, even when the count has not
     * changed.
     */
    public boolean resultUpdated = false;
    /**
     * Holds the last count that was reported or seeded. It starts at 0, so a first empty load
     * reports nothing unless resultUpdated is true.
     */
    public int contractCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The view is inflated without a parent, so its root layout attributes are not resolved
        // against the container. The returned view is what the fragment manager attaches.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_subscription_list_layout, null);
        binding = DataBindingUtil.bind(view);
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

        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        setupList();
        setupObservers();

        List<SubscriptionInfoBean> subscriptions = null;
        Bundle bundle = getArguments();
        if(bundle!= null){
            String data = bundle.getString("message_body_data");
            // The "message_body_data" argument is parsed as a JSON list of SubscriptionInfoBean
            // using the type token.
            subscriptions = JsonUtil.parse(data, new SubscriptionListTypeToken().getType());
        }

        // Example: with 3 parsed entries, contractCount is seeded to 3. showSubscriptions then
        // calls updateContractCount(3), which returns early, so no activity result is set for data
        // the caller already provided.
        if (subscriptions != null && !subscriptions.isEmpty()) {
            contractCount = subscriptions.size();
            showSubscriptions(subscriptions);
        } else {
            loadSubscriptions(true);
        }
    }

    public final void setupList() {
        adapter = new SubscriptionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFooterLayout(com.hihonor.iap.core.ui.inside.R.layout.list_footer);
        // A pull to refresh calls reloadSubscriptions, which queries again without the loading
        // indicator.
        binding.recyclerView.setRefreshListener(
            BlurUtil.isBlurAbilityOn(getContext()),
            this::reloadSubscriptions
        );
        binding.recyclerView.setOnItemClickListener(this::onItemClick);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            BaseIapActivity baseBuoyActivity = (BaseIapActivity) activity;
            baseBuoyActivity.getBlurAbility().setScrollView(binding.recyclerView);
        }
    }

    public final void setupObservers() {
        Observer<List<SubscriptionInfoBean>> dataLoadObserver = this::onDataLoaded;
        Observer<ErrorDataBean> errorObserver = this::onErrorData;

        // Both list sources share one observer and both error sources share another, so the screen
        // reacts the same way whichever field posts.
        viewModel.subscriptionListData.observe(this, dataLoadObserver);
        viewModel.cancelErrorData.observe(this, errorObserver);
        viewModel.subscriptionListLive.observe(this, dataLoadObserver);
        viewModel.subscriptionListError.observe(this, errorObserver);
        viewModel.initSdk(getContext());

        viewModel.resultLiveData.observe(this, this::onRefreshRequested);

        IapEventBus.get().with("PayResulActToOk", Boolean.class)
            .observe(false, this, this::onPayResultChanged);
    }

    private void onRefreshRequested(Boolean shouldRefresh) {
        if (shouldRefresh) {
            loadSubscriptions(true);
        }
    }

    private void onDataLoaded(List<SubscriptionInfoBean> subscriptions) {
        dismissLoading();

        // An empty result shows the empty state and reports 0. For example, after 2 items were
        // shown, an empty reload sets the activity result to 0.
        if (subscriptions.isEmpty()) {
            showEmptyState();
            updateContractCount(0);
        } else {
            showSubscriptions(subscriptions);
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            BaseIapActivity baseBuoyActivity = (BaseIapActivity) activity;
            baseBuoyActivity.getBlurAbility().setErrorPageShown(false);
        }
    }

    private void onErrorData(ErrorDataBean errorData) {
        dismissLoading();
        showNetworkError();

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            BaseIapActivity baseBuoyActivity = (BaseIapActivity) activity;
            baseBuoyActivity.getBlurAbility().setErrorPageShown(true);
        }
    }

    public final void showSubscriptions(List<SubscriptionInfoBean> subscriptions) {
        updateContractCount(subscriptions.size());

        binding.containerLayout.removeAllViews();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.GONE);

        // Type 2 marks closed subscriptions and 1 marks the rest. The type is stored on each
        // DataItemBean passed to the adapter.
        int type = (this instanceof SubscriptionCloseListFragment) ? 2 : 1;
        ArrayList items = new ArrayList<>(subscriptions.size());
        for (SubscriptionInfoBean subscription : subscriptions) {
            DataItemBean item = new DataItemBean<>();
            item.setType(type);
            item.setData(subscription);
            items.add(item);
        }
        // The adapter's list is replaced as a whole, and notifyDataSetChanged then rebinds every
        // row.
        adapter.items = items;
        CoreRecyclerView recyclerView = adapter.recyclerView;
        // The refresh indicator is stopped only if the adapter holds a reference to its recycler
        // view.
        if (recyclerView != null) {
            recyclerView.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
    }

    public final void showNetworkError() {
        // The container is cleared first so it holds only the new state view and never stacks an
        // error view on top of an earlier one.
        binding.containerLayout.removeAllViews();
        StateViewHelper.ErrorView builder =
            StateViewHelper.createErrorView(getContext(), binding.containerLayout);

        binding.recyclerView.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);
        // Making the container clickable lets it consume touches in its area while the error view
        // is shown.
        binding.containerLayout.setClickable(true);

        // A retry reloads with the loading indicator, but only when isLoop is true.
        builder.setOnRetryListener(this::onRetryRefresh);
    }

    public final void showEmptyState() {
        binding.containerLayout.removeAllViews();
        StateViewHelper.EmptyView builder =
            StateViewHelper.createEmptyView(getContext(), binding.containerLayout);

        if (this instanceof SubscriptionCloseListFragment) {
            builder.setText(getString(com.hihonor.iap.core.res.R.string.not_subscription_close));
        } else {
            builder.setText(getString(com.hihonor.iap.core.res.R.string.not_subscription));
        }

        binding.recyclerView.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);
        binding.containerLayout.setClickable(true);

        // Tapping the empty view runs a full reload with the loading indicator.
        builder.setOnClickListener(this::onNetworkSettingClick);
    }

    public final void loadSubscriptions(boolean showLoading) {
        if (showLoading) {
            showLoadingDelay(true);
        }

        // The closed list queries status 0 with SubscriptionInfoObserver. Every other instance
        // queries statuses 1 and 2 with SubscriptionContractsObserver.
        if (this instanceof SubscriptionCloseListFragment) {
            viewModel.disposables.querySubscriptionStatus(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionInfoObserver(viewModel));
        } else {
            viewModel.disposables.querySubscriptionStatus(1, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionContractsObserver(viewModel));
        }
    }

    private void reloadSubscriptions() {
        loadSubscriptions(false);
    }

    private void onItemClick(View view, int position) {
        DataItemBean<?> item = (DataItemBean<?>) adapter.getItem(position);
        Object data = item.getData();
        if (data instanceof SubscriptionInfoBean) {
            Intent intent = new Intent(getContext(), SubscriptionDetailsActivity.class);
            intent.putExtra("subscriptionOrderInfo", (SubscriptionInfoBean) data);
            // The details result returns to this fragment's onActivityResult under request code
            // 256.
            startActivityForResult(intent, 256);
        }
    }

    private void onPayResultChanged(Boolean isPaymentSuccess) {
        IapLogUtils.printlnDebug("SubscribeListFragment", "pay act result change " + isPaymentSuccess);
        // The list is reloaded silently, and only while the network is connected.
        if (WebUtil.isNetworkConnected()) {
            loadSubscriptions(false);
        }
    }

    private void onRetryRefresh(View view, boolean isLoop) {
        if (isLoop) {
            loadSubscriptions(true);
        }
    }

    private void onNetworkSettingClick(View view) {
        loadSubscriptions(true);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: RESULT_OK from the details screen or from the forwarded
        // closed-list screen both take this path.
        if (resultCode == Activity.RESULT_OK) {
            resultUpdated = true;
            // The count of rows shown before the reload is reported right away, because
            // resultUpdated now forces a report. The reload reports again once new data arrives.
            updateContractCount(adapter.items.size());
            loadSubscriptions(true);
        }
    }

    public final void updateContractCount(int count) {
        // Example: if contractCount is 3, the new count is 3 and resultUpdated is false, the
        // method returns. A count of 2, or any call after resultUpdated is set, goes on to set the
        // result.
        if (!resultUpdated && contractCount == count) {
            return;
        }
        contractCount = count;
        // When the fragment is detached, no result is set, but contractCount has already taken the
        // new value.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("subTotalContracts", count);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }
}
