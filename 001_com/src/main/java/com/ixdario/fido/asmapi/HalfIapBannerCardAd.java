/*
 * Builds a payment-result banner card. createViewHolder stores the LifecycleOwner and inflates the
 * card layout, then createView fills in the image, title, subtitle and button from the inherited
 * bannerInfo and reports a show event. A button click reports a click event, checks the network on
 * an IO thread and, back on the main thread, either shows a network error dialog or opens the
 * banner's redirect deep link. openEventRedirect turns a failed deep link into a toast chosen by
 * the parsed error type. The click handler reads lifecycleOwner, which createViewHolder sets.
 */
package com.ixdario.fido.asmapi;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.api.OnFastClickListener;

import com.hihonor.iap.core.ui.adapter.HalfBannerCardAdapter;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.IapDeepLinkUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hnbubble.R;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class HalfIapBannerCardAd extends BannerViewFactory {
    private static final String TAG = "HalfIapBannerCardAd";
    /**
     * Set in createViewHolder; the click's network subscription is bound to this owner's lifecycle
     * through AutoDispose, so it is disposed when that lifecycle ends.
     */
    public LifecycleOwner lifecycleOwner;

    @Override
    public View createView(final View rootView, Context context) {
        // A null root is logged and returned unchanged, so the caller gets null back.
        if (rootView == null) {
            IapLogUtils.printlnDebug(TAG, "rootView is null");
            return rootView;
        }
        HwImageView cardImageIv = rootView.findViewById(com.hihonor.iap.core.ui.R.id.banner_card);
        IapLogUtils.printlnInfo(TAG, "--- bannerInfo.getCardTitleImage()--" + bannerInfo.getCardTitleImage());
        // The corner radius is a theme dimension in pixels, applied by Glide as a rounded-corners
        // transform; the placeholder drawable shows until the image loads.
        int radius = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.magic_corner_radius_mediums);
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        com.bumptech.glide.Glide.with(rootView.getContext())
                .load(bannerInfo.getCardTitleImage())
                .placeholder(com.hihonor.iap.core.res.R.drawable.banner_image_placeholder)
                .apply(new RequestOptions().transform(roundedCorners))
                .into(cardImageIv);

        HwTextView cardTitleTv = rootView.findViewById(com.hihonor.iap.core.ui.R.id.tv_card_title);
        // The title is set only when HTML text exists, otherwise the layout's own text stays;
        // Html.fromHtml renders the markup as styled text.
        if (!TextUtils.isEmpty(bannerInfo.getAndroidHtml())) {
            Spanned spanned = Html.fromHtml(bannerInfo.getAndroidHtml());
            cardTitleTv.setText(spanned);
        }

        HwTextView cardSubTitleTv = rootView.findViewById(com.hihonor.iap.core.ui.R.id.tv_card_sub_title);
        cardSubTitleTv.setText(bannerInfo.getCardSubTitle());

        HwButton freeButton = rootView.findViewById(com.hihonor.iap.core.ui.R.id.btn_free);
        freeButton.setText(bannerInfo.getButtonDesc());
        // Reported on every createView call, which counts as one banner show.
        HiAnayticsUtils.reportPayResultBannerEvent("show_pay_result_banner", bannerInfo.getEventId());
        freeButton.setOnClickListener(new OnFastClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClicked(View view) {
                HiAnayticsUtils.reportPayResultBannerEvent("click_pay_result_banner", bannerInfo.getEventId());
                // The network check runs on the IO scheduler and its result is handled on the main
                // thread, because it may show a dialog or start navigation.
                NetworkUtil.isNetAvailable(rootView.getContext().getApplicationContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                        .subscribe(isAvailable -> {
                            if (!isAvailable) {
                                IapLogUtils.printlnInfo(TAG, "banner clicked, no network");
                                // The button's context must be an Activity for this cast to
                                // succeed.
                                DialogHelper3.showNetworkErrorDialog((Activity) view.getContext(), null, null);
                                return;
                            }

                            IapLogUtils.printlnInfo(TAG, "banner clicked, start to jump to route activity");
                            openEventRedirect(view.getContext());
                        });
            }
        });
        return rootView;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // inflate with attachToRoot false takes the parent's layout params but leaves adding the
        // view to the RecyclerView.
        return new HalfBannerCardAdapter.BannerCardViewHolder(createBannerView(context, parent));
    }

    public final void openEventRedirect(Context context) {
        String route = bannerInfo.getEventRedirectUrl();
        // A null or empty redirect URL is only logged: nothing opens and no toast is shown.
        if (TextUtils.isEmpty(route)) {
            IapLogUtils.printlnError(TAG, "eventRedirectUrl is empty.");
            return;
        }

        // When the deep link cannot be opened, the route is parsed for the kind of failure. For
        // example, an app market failure shows deeplink_to_market_failed, and any kind not listed
        // falls back to deeplink_to_app_failed.
        if (!IapDeepLinkUtils.deeplinkOpen(context, route)) {
            IapDeepLinkUtils.Error error = IapDeepLinkUtils.parseErrorMessage(route);
            String errorMessage;
            switch (error) {
                case APP_MARKET_FAILED:
                    errorMessage = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_market_failed);
                    break;
                case GAME_CENTER_FAILED:
                    errorMessage = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_game_center_failed);
                    break;
                case HONOR_THEME_FAILED:
                    errorMessage = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_theme_failed);
                    break;
                default:
                    errorMessage = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_app_failed);
                    break;
            }
            ToastUtils.showShort(context, errorMessage);
        }
    }

    public View createBannerView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.ad_banner_card_layout, parent, false);
    }
}
