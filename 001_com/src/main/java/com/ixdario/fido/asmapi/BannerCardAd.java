/*
 * Builds a payment-result banner card for a RecyclerView. createViewHolder inflates the card
 * layout and stores the lifecycle owner, then createBannerView fills the title image, HTML title,
 * subtitle and button from the inherited bannerInfo. A click checks the network off the main
 * thread and either shows a network error dialog or opens the banner's redirect link. Failed
 * redirects end in a toast chosen by error type.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.iap.core.api.OnFastClickListener;

import com.hihonor.iap.core.ui.adapter.BannerCardAdapter;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.IapDeepLinkUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hnbubble.R;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class BannerCardAd extends BannerViewFactory2 {
    private static final String TAG = "IapBannerCardAd";
    /**
     * Set by createViewHolder; the click handler binds its subscription to this owner, so
     * createViewHolder must run before the button can be clicked.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Inflates without attaching (attachToRoot false), leaving the RecyclerView to add the view
     * itself.
     */
    public View inflateView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.ad_banner_card_layout,
                root, false);
    }

    @Override
    public View createBannerView(View root, Context context) {
        HwImageView ivTitle = root.findViewById(com.hihonor.iap.core.ui.R.id.banner_card);
        IapLogUtils.printlnInfo(TAG, "--- bannerInfo.getCardTitleImage()--" + bannerInfo.getCardTitleImage());

        Resources resources = root.getContext().getResources();
        // The corner radius comes from a resource dimension in pixels, so the image rounding
        // follows the device density.
        int corners = resources.getDimensionPixelSize(R.dimen.magic_corner_radius_mediums);
        RoundedCorners roundedCorners = new RoundedCorners(corners);
        RequestBuilder<Drawable> cacheTmp = Glide.with(root.getContext())
                .load(bannerInfo.getCardTitleImage())
                .placeholder(com.hihonor.iap.core.res.R.drawable.banner_image_placeholder);
        cacheTmp.apply(new RequestOptions().transform(roundedCorners)).into(ivTitle);

        HwTextView cardTitleView = root.findViewById(com.hihonor.iap.core.ui.R.id.tv_card_title);
        // An empty HTML title leaves the text view as the layout set it.
        if (!TextUtils.isEmpty(bannerInfo.getAndroidHtml())) {
            cardTitleView.setText(Html.fromHtml(bannerInfo.getAndroidHtml()));
        }

        HwTextView cardSubTitleView = root.findViewById(com.hihonor.iap.core.ui.R.id.tv_card_sub_title);
        cardSubTitleView.setText(bannerInfo.getCardSubTitle());
        HwButton button = root.findViewById(com.hihonor.iap.core.ui.R.id.btn_free);
        button.setText(bannerInfo.getButtonDesc());
        // The show event is reported each time the view is bound, not once per banner.
        HiAnayticsUtils.reportPayResultBannerEvent("show_pay_result_banner", bannerInfo.getEventId());
        button.setOnClickListener(new OnFastClickListener(){
            
            @SuppressLint("CheckResult")
            @Override
            public void onClicked(View view) {
                HiAnayticsUtils.reportPayResultBannerEvent("click_pay_result_banner", bannerInfo.getEventId());
                // AutoDispose disposes the subscription when the lifecycle ends, so the result is
                // not delivered to a destroyed screen.
                NetworkUtil.isNetAvailable(root.getContext().getApplicationContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                        .subscribe(isNet -> {
                            // Without a network only the dialog shows. The cast needs the
                            // button's context to be an Activity.
                            if (!isNet) {
                                IapLogUtils.printlnInfo(TAG, "banner clicked, no network");
                                DialogHelper3.showNetworkErrorDialog((Activity) view.getContext(),
                                        null, null);
                                return;
                            }
                            IapLogUtils.printlnInfo(TAG, "banner clicked, start to jump to route activity");
                            openRedirectUrl(view.getContext());
                        });
            }
        });
        return root;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup view, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return new BannerCardAdapter.BannerCardViewHolder(inflateView(context, view));
    }

    /**
     * An empty redirect URL is logged and ignored with no toast. When the deep link fails to open,
     * the error parsed from the URL picks the market, game center or theme message, and any other
     * error gets the generic app message.
     */
    public final void openRedirectUrl(Context context) {
        String jumpLinkUrl = bannerInfo.getEventRedirectUrl();
        if (TextUtils.isEmpty(jumpLinkUrl)) {
            IapLogUtils.printlnError(TAG, "eventRedirectUrl is empty.");
            return;
        }
        // 跳转失败时根据错误类型提示
        if(!IapDeepLinkUtils.deeplinkOpen(context, jumpLinkUrl)){
            IapDeepLinkUtils.Error error = IapDeepLinkUtils.parseErrorMessage(jumpLinkUrl);
            String message;
            switch (error) {
                case APP_MARKET_FAILED:
                    message = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_market_failed);
                    break;
                case GAME_CENTER_FAILED:
                    message = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_game_center_failed);
                    break;
                case HONOR_THEME_FAILED:
                    message = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_theme_failed);
                    break;
                default:
                    message = context.getString(com.hihonor.iap.core.res.R.string.deeplink_to_app_failed);
            }
            ToastUtils.showShort(context, message);

        }
    }
}
