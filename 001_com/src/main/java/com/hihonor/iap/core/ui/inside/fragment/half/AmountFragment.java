/*
 * Shows the half-screen payment summary: app icon, app name, product subject, amount text and, for
 * subscriptions only, a renewal fee description. onCreateView inflates and binds the layout and
 * records the amount text's default size and maximum width. onViewCreated then gets the
 * activity-scoped CashierPayViewModel and observes its amount data. Each emitted AmountUIDataBean
 * goes through bindUiData, which loads the icon, resolves the name and resizes the amount text.
 * The resizing is recomputed from the current window width on every emission.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.hihonor.iap.core.bean.amount.AmountUIDataBean;

import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.ui.inside.ImageTextBindingBase;
import com.hihonor.iap.core.utils.SubscriptionUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hnbubble.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 半屏金额页面
 */
@NBSInstrumented
public class AmountFragment extends BaseIapFragment {

    private static final String TAG = "AmountFragment";

    /**
     * Assigned in onCreateView; every bind method assumes the view has been created first.
     */
    public ImageTextBindingBase binding;

    public CashierPayViewModel viewModel;

    /**
     * Captured from the inflated layout so adjustAmountTextSize can restore the original size
     * after a long amount has shrunk it.
     */
    private float defaultAmountTextSize;

    private int defaultAmountMaxWidth;

    public final void observeUiData() {
        // Using the view lifecycle owner stops delivery once the view is destroyed, and each new
        // value fully rebinds the views.
        viewModel.amountUiData.observe(getViewLifecycleOwner(), this::bindUiData);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image; the
     * radius comes from a dimension resource.
     */
    public final RequestOptions createIconRequestOptions() {
        Context context = getActivity();
        int cornerSize = context.getResources().getDimensionPixelSize(R.dimen.magic_corner_radius_small);
        RoundedCorners roundedCorners = new RoundedCorners(cornerSize);
        RequestOptions transform = new RequestOptions()
                .transform(new CenterCrop(), roundedCorners);
        return transform;
    }

    /**
     * The icon of the installed package named by the view model is preferred; only when that
     * package is not found does it fall back to the bean's remote URL via Glide, with a
     * placeholder while loading. An empty URL leaves the image view unchanged.
     */
    public final void loadAppIcon(Context context, AmountUIDataBean bean) {
        if (context == null) {
            return;
        }
        ApplicationInfo applicationInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            applicationInfo = packageManager.getApplicationInfo(viewModel.getPackageName(), 0);
            Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
            binding.iconImage.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            IapLogUtils.printlnError(TAG, "appIcon not fount exception：" + e);
            if (!TextUtils.isEmpty(bean.getAppIconUrl())) {
                RequestBuilder<Drawable> stringGlideRequestOptions = Glide.with(context)
                        .load(bean.getAppIconUrl())
                        .apply(createIconRequestOptions())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                stringGlideRequestOptions.placeholder(com.hihonor.iap.core.res.R.drawable.icon_app_default).into(binding.iconImage);
            }
        }
    }

    public final void bindUiData(AmountUIDataBean bean) {
        loadAppIcon(getActivity(), bean);
        binding.subtitleText.setText(bean.getSubject());
        binding.detailText.setText(bean.getPageAmountAndCurrencyShow());
        // Sizing is measured on the same string just set, so a long localized amount is shrunk
        // before layout.
        adjustAmountTextSize(bean.getPageAmountAndCurrencyShow());
        String appName;
        Context context = getActivity();
        // The installed app label wins; the server-supplied name is used when there is no activity
        // or the package is not installed.
        if (context == null) {
            appName = bean.getAppName();
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(viewModel.getPackageName(), 0);
                appName = packageManager.getApplicationLabel(applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                IapLogUtils.printlnError(TAG, "name not fount exception");
                appName = bean.getAppName();
            }
        }
        binding.titleText.setText(appName);

        // Only product type 2 is treated as a subscription; every other type hides the footer
        // block and returns early.
        boolean isSubScribe = bean.getProductType() == 2;
        if (!isSubScribe) {
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }
        // An immediate-pay flag of 0 is passed as true, and the trade amount and promotion period
        // count feed the generated fee text.
        String desc = SubscriptionUtil.generateCashierHalfFeeDes(
                bean.getCurrency(),
                bean.getRenewalAmount(),
                bean.getPeriodType(),
                bean.getPeriod(),
                bean.getImmediatePayFlag() == 0,
                bean.getTradeAmount(),
                bean.getPromotionPeriodNum());

        binding.footerText.setText(desc);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_half_amount, container, false);
        binding = DataBindingUtil.bind(root);
        // Read right after inflation, before any adjustment, so they hold the layout's own values.
        defaultAmountTextSize = binding.detailText.getTextSize();
        defaultAmountMaxWidth = binding.detailText.getMaxWidth();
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
    public final void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Scoping to the activity makes this the same ViewModel instance that other fragments of
        // the activity get.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        observeUiData();
    }

    /**
     * 金额文字的大小适配，未超最大宽度时不进行调整
     *
     * @param detail 金额的文案
     */
    public final void adjustAmountTextSize(String detail) {
        // Without an activity there is no window to measure, so the text keeps its current size.
        if (getActivity() == null) {
            return;
        }
        //获取窗口大小
        int screenWidth = getActivity().getWindow().getAttributes().width;
        // A width of -1 is MATCH_PARENT, not a pixel count, so the real screen width is used
        // instead.
        if (screenWidth == -1) {
            screenWidth = UiUtil.getScreenWidthHeight(getActivity())[0];
        }
        //该模式下按半个窗口宽度计算最大宽度
        int maxWidthLimit;
        // In split mode half the window plus a small margin is split into thirds. For example,
        // with a 1080 px window and dimensions resolving to 18 and 72 px: split gives (540 + 18) /
        // 3 − 72 = 114 px; otherwise 1080 / 3 − 72 = 288 px.
        if (ColumnSystemUtils.isSplitScreenNeeded(getContext())) {
            maxWidthLimit = (screenWidth / 2 + getActivity().getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_6_dp)) / 3 -
                    getActivity().getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_24_dp);
        } else {
            maxWidthLimit = screenWidth / 3 -
                    getActivity().getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_24_dp);
        }
        // Width is measured at 16 dp converted to px. If it exceeds the limit, the text drops to
        // 14 sp and is capped at the limit. Otherwise the defaults are restored, so a shorter
        // amount undoes an earlier shrink.
        if (ToastUtils.getTextWidth(detail, UiUtil.dip2px(getContext(), 16)) > maxWidthLimit) {
            binding.detailText.setTextSize(14);
            binding.detailText.setMaxWidth(maxWidthLimit);
        } else {
            binding.detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultAmountTextSize);
            binding.detailText.setMaxWidth(defaultAmountMaxWidth);
        }
        // The subtitle auto-sizes between 14 and 16 in steps of 2, unit 1 being dip; the compat
        // call covers releases before API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.subtitleText.setAutoSizeTextTypeUniformWithConfiguration(14, 16, 2, 1);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.subtitleText, 14, 16, 2, 1);
        }
    }
}
