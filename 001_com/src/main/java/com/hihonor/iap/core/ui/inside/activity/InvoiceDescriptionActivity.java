/*
 * Shows the invoice FAQ list fetched for the device language, and swaps between that list, an
 * empty view and an error view. initView inflates the layout, creates the view model, starts the
 * first fetch on an IO thread with results handled on the main thread by a FaqListObserver, then
 * subscribes to three LiveData fields of the model. Values on loadingState reach showInstructions,
 * values on resultState reach onFaqFetchError, and resultLiveData can start a new fetch while no
 * list is shown. scrollView holds the list and rootFrame holds a state view, and each state method
 * makes exactly one of them visible. Lifecycle, touch and key overrides wrap the base calls with
 * timing probes.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.StateViewHelper;
import com.ixdario.fido.asmapi.FaqListObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.invoice.Instructions;
import com.hihonor.iap.core.bean.invoice.InvoiceInstructionResult;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.PaymentPageBinding;
import com.hihonor.iap.core.ui.inside.view.FAQHeaderTitle;
import com.hihonor.iap.core.ui.inside.SharedViewModel;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hniconpubliccommon.R;
import com.hihonor.uikit.hwcardview.widget.HnCardAnimLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class InvoiceDescriptionActivity extends BaseDefaultDisplayIapActivity {
    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    public SharedViewModel viewModel;
    /**
     * Set in initView. initBlurAbility reads binding.scrollView, so it depends on initView having
     * set this field first.
     */
    public PaymentPageBinding binding;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The gesture probe sees the event before normal dispatch, and the base result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void initView() {
        super.initView();
        // Must run before any other binding access, since every state method reads views through
        // this object.
        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_invoicie_description);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.iap_invoice_faq));
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        // Starts the first fetch. Because observeOn posts results to the main thread, they arrive
        // after initView returns, by which time observeViewModel has registered the observers.
        viewModel.eventDispatcher.loadInvoiceInstruction(LanguageCodeUtils.getLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaqListObserver(viewModel));
        observeViewModel(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().initBlur();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Observers are tied to lifecycleOwner, so LiveData drops them when it is destroyed.
     * resultLiveData is observed without a null check, while resultState and loadingState are
     * created on demand so observe never runs on null.
     */
    public final void observeViewModel(LifecycleOwner lifecycleOwner) {
        viewModel.initSdk(this);
        viewModel.resultLiveData.observe(
                lifecycleOwner,
                this::onNetworkStateChanged);
        if (viewModel.resultState == null) {
            viewModel.resultState = new SingleMutableLiveData<>();
        }
        viewModel.resultState.observe(
                lifecycleOwner,
                (Observer<ErrorDataBean>) this::onFaqFetchError);
        if (viewModel.loadingState == null) {
            viewModel.loadingState = new SingleMutableLiveData<>();
        }
        viewModel.loadingState.observe(
                lifecycleOwner,
                (Observer<InvoiceInstructionResult>) this::showInstructions);
    }

    private void onNetworkStateChanged(Boolean isNetworkAvailable) {
        // Refetches only while tipsLayout is empty. After a successful load it holds the items
        // plus a footer, so regaining network does not reload. After an empty or error state its
        // count is 0, so a reconnect fetches again.
        if (isNetworkAvailable && binding.tipsLayout.getChildCount() == 0) {
            IapLogUtils.printlnDebug("InvoiceDescriptionActivity", "fetch faq list when network is available");
            fetchFaqList();
        }
    }

    public final void fetchFaqList() {
        // The loading indicator is shown before the request starts. Each result path calls
        // dismissLoading.
        showLoading(false);
        SharedViewModel model = viewModel;
        model.eventDispatcher.loadInvoiceInstruction(LanguageCodeUtils.getLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaqListObserver(model));
    }

    /**
     * 拉去faq成功后的响应式刷新回调
     */
    public final void showInstructions(InvoiceInstructionResult invoiceInstructionResult) {
        // A null result, a null list and an empty list all lead to the empty state instead of a
        // blank list.
        if (invoiceInstructionResult == null
                || invoiceInstructionResult.getInstructions() == null
                || invoiceInstructionResult.getInstructions().isEmpty()) {
            IapLogUtils.printlnError("InvoiceDescriptionActivity",
                    "fetch faq list is empty cause there is no data from cache or server");
            showEmptyState();
            return;
        }
        List<Instructions> instructions = invoiceInstructionResult.getInstructions();
        dismissLoading();
        // Clears earlier items so a repeated delivery replaces the list. For example, three items
        // delivered twice still show three items and one footer.
        binding.tipsLayout.removeAllViews();
        // Hides the frame that may still hold an earlier error or empty view.
        binding.rootFrame.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        for (Instructions instructionsItem : instructions) {
            addFaqItem(instructionsItem.getTitle(), instructionsItem.getContent());
        }
        // Passing tipsLayout as root attaches the footer right after the last item.
        LayoutInflater.from(this).inflate(com.hihonor.iap.core.ui.inside.R.layout.list_footer, binding.tipsLayout);
    }

    private void onFaqFetchError(ErrorDataBean errorDataBean) {
        // Code and description are appended with no separator between them.
        IapLogUtils.printlnError("InvoiceDescriptionActivity", new StringBuilder("fetch faq list error ").append(errorDataBean.code)
                .append(errorDataBean.desc)
                .toString());
        showErrorState();
    }

    public final void showErrorState() {
        dismissLoading();
        // Clears any previous state view so the frame never stacks an error view on top of an
        // empty view.
        binding.rootFrame.removeAllViews();
        binding.scrollView.setVisibility(View.GONE);
        binding.rootFrame.setVisibility(View.VISIBLE);
        StateViewHelper.createErrorView(this, binding.rootFrame)
                .setOnRetryListener(this::onRetryFocusChanged);
    }

    /**
     * 错误页回调结果为 true 时重新获取faq数据
     */
    private void onRetryFocusChanged(View view, boolean hasFocus) {
        // Only a true focus value triggers a fetch, so losing focus does nothing.
        if (hasFocus) {
            fetchFaqList();
        }
    }

    /**
     * 空态刷新页面回调
     */
    private void onRetryClick(View view) {
        // Unlike the error view, the empty view refetches on every click. The click probe is
        // closed after the fetch call.
        fetchFaqList();
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void showEmptyState() {
        dismissLoading();
        binding.rootFrame.removeAllViews();
        binding.scrollView.setVisibility(View.GONE);
        binding.rootFrame.setVisibility(View.VISIBLE);
        StateViewHelper.EmptyView builder = StateViewHelper.createEmptyView(this, binding.rootFrame);
        // Image, text and click listener are set on the builder returned for rootFrame.
        builder.setImage(R.drawable.icsvg_public_tips_bold);
        builder.setText(getString(com.hihonor.iap.core.res.R.string.iap_invoice_faq_empty_list));
        builder.setOnClickListener(this::onRetryClick);
    }

    /**
     * Inflating with attachToRoot false gives the item layout params from tipsLayout, and the item
     * is then added explicitly at the end.
     */
    public final void addFaqItem(String title, String content) {
        // 加载单个FAQ布局
        View faqItem = LayoutInflater.from(this).inflate(
                com.hihonor.iap.core.ui.inside.R.layout.header_invoicing_faq, binding.tipsLayout, false);
        // 获取控件并设置数据
        FAQHeaderTitle headerTitle = faqItem.findViewById(com.hihonor.iap.core.ui.inside.R.id.header_title);
        headerTitle.setTitle(title);

        // The content text view is looked up by an id from the list-pattern UI library, not from
        // this module's resources.
        HwTextView subHeaderTitle = faqItem.findViewById(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_text);
        subHeaderTitle.setText(content);

        // The lambda captures this item's own header and card, so a click toggles only that entry.
        HnCardAnimLinearLayout hnCardAnimLinearLayout =
                faqItem.findViewById(com.hihonor.iap.core.ui.inside.R.id.content_desc_layout);
        // 头部点击展开/收起效果
        headerTitle.setOnClickListener(view -> toggleFaqItem(headerTitle, hnCardAnimLinearLayout, view));
        // 将faq项添加到列表容器
        binding.tipsLayout.addView(faqItem);
    }

    /**
     * 折叠、展开点击回调
     */
    public static void toggleFaqItem(FAQHeaderTitle headerTitle, HnCardAnimLinearLayout contentDesc, View view) {
        // Reads the flag before flipping it. For example, when expanded is false, the card expands
        // and the flag then becomes true, so the next click collapses it.
        if (headerTitle.expanded) {
            contentDesc.collapseCardView();
        } else {
            contentDesc.expandCardView();
        }
        headerTitle.setExpanded(!headerTitle.expanded);
        NBSActionInstrumentation.onClickEventExit();
    }
}
