/*
 * Builds and shows a retention dialog that presents a remote picture with a title and an optional
 * subtitle, all taken from the card info in the dialog info. isCustomSupported inflates the views
 * and calls bindCardInfo. bindCardInfo checks the card, sets dataReady, starts the Glide image
 * load, creates the two-button AlertDialog and sizes the image through adjustLayout.
 * showPictureDialog will not show anything until dataReady is true. setup preloads the same image
 * into Glide's caches, while prepare clears Glide's memory cache. The image height follows the
 * card's "width:height" ratio, and on wide layouts a one-time layout check decides whether the
 * scroll view scrolls within one screen.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.bean.retention.PictureRetentionCardInfo;
import com.hihonor.iap.core.config.retention.RetentionStrategy;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class PictureRetentionDialog extends BaseRetentionDialog {
    private static final String TAG = "PictureRetentionDialog";
    /**
     * Set by bindCardInfo; setImageWidth reads its aspect ratio, so the layout methods work only
     * after a successful bind.
     */
    public PictureRetentionCardInfo cardInfo;
    public View contentView;
    public HwScrollView scrollView;
    public HwTextView mainTitleView;
    public HwTextView subTitleView;
    public HwImageView backgroundImage;
    /**
     * Pixel height limit computed in showLandscape and read later by its layout listener.
     */
    public float maxDialogHeight;
    /**
     * Becomes true once bindCardInfo finds every required card field; showPictureDialog refuses to
     * show while it is false.
     */
    public boolean dataReady;
    /**
     * Built lazily by getRequestOptions and reused, so the preload in setup and the load in
     * bindCardInfo apply the same center-crop and rounded-corner transforms.
     */
    public RequestOptions cachedOptions;

    @Keep
    public PictureRetentionDialog(Context context, PayServiceClient iAPInitCallback,
        DialogInfo dialogInfo, String iapSource) {
        super(context, iAPInitCallback, dialogInfo, iapSource);
        IapLogUtils.printlnInfo(TAG, "PictureRetentionDialog create");
    }

    /**
     * Installed as the dismiss listener in showPictureDialog; it tells the callback to close and
     * is skipped when no callback is set.
     */
    private void closeOnDismiss(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.close();
        }
    }

    /**
     * Used for split-screen or twelve-column layouts. It fixes the image width to the 280dp
     * dimension, then checks the decor view height after the next layout pass.
     */
    public final void showLandscape() {
        IapLogUtils.printlnInfo(TAG, "showLandscape ");
        maxDialogHeight = UiUtil.getScreenWidthHeight(context)[1] - UiUtil.getStatusBarHeight(context);
        // Example: a 1200px tall screen with an 80px status bar gives (1200 - 80) * 0.9 = 1008px.
        maxDialogHeight *= 0.9f;
        setImageWidth(context.getResources().getDimensionPixelSize(R.dimen.cs_280_dp));
        final Window window = dialog.getWindow();
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int dialogHeight = window.getDecorView().getHeight();
                // The listener removes itself on its first callback, so each showLandscape call
                // checks the height once instead of on every relayout.
                window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // One-screen scrolling is turned on only when the laid-out dialog is taller than
                // the limit, for example 1100px against 1008px.
                if (dialogHeight > maxDialogHeight) {
                    scrollView.setSupportOneScreenScroll(true);
                } else {
                    scrollView.setSupportOneScreenScroll(false);
                }
                IapLogUtils.printlnInfo(TAG, "dialog height " + dialogHeight + " maxDialogHeight " + maxDialogHeight);
            }
        });
    }

    /**
     * Square-like screens are tested first, so they take the full-width portrait path even if they
     * also count as split-screen or twelve-column. The landscape path reads the dialog window, so
     * dialog must already exist.
     */
    public final void adjustLayout() {
        if (ColumnSystemUtils.isSquareLikeScreen(context)) {
            scrollView.setSupportOneScreenScroll(false);
            setImageWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            IapLogUtils.printlnInfo(TAG, "showPortrait ");
        } else if (ColumnSystemUtils.isNeedSplitScreen(context) || ColumnSystemUtils.isLandscapeTwelveColumn(
            context)) {
            showLandscape();
        } else {
            scrollView.setSupportOneScreenScroll(false);
            setImageWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            IapLogUtils.printlnInfo(TAG, "showPortrait ");
        }
    }

    public final void showPictureDialog() {
        // Returns early when binding has not succeeded or the dialog is already on screen, so a
        // repeated call does not show it twice.
        if (!dataReady || dialog.isShowing()) {
            IapLogUtils.printlnInfo(TAG, "showPictureRetentionDialog error ");
            return;
        }
        UiUtil.setDialogCutoutMode(dialog);
        // The button colors below are set after showDialog, because AlertDialog.getButton needs
        // the dialog's views to exist.
        showDialog();
        dialog.setOnDismissListener(dialogInterface -> closeOnDismiss(dialogInterface));
        // The dialog type is used as an index into RetentionStrategy. For PICTURE_RETAIN the
        // positive button carries the reject text and is colored red.
        if (RetentionStrategy.values()[dialogInfo.getDialogType()] == RetentionStrategy.PICTURE_RETAIN) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                  .setTextColor(ContextCompat.getColor(context,
                      com.hihonor.uikit.hwresources.R.color.magic_functional_red));
            if (DeviceUtil.isHigherThanMagicUI9()) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                      .setTextColor(ContextCompat.getColor(context,
                          com.hihonor.uikit.hwresources.R.color.magic_dialog_alert_button_text));
            }
        }
    }

    @Override
    public final void prepare() {
        IapLogUtils.printlnDebug(TAG, "PictureRetentionDialog clearCache.");
        // Clears only Glide's in-memory cache; the disk cache that setup fills is left alone.
        Glide.get(this.context).clearMemory();
    }

    @Override
    public final void setup() {
        PictureRetentionCardInfo cardInfo = dialogInfo.getPictureRetentionCardInfo();
        IapLogUtils.printlnDebug(TAG, "PictureRetentionDialog cache.");
        if (cardInfo != null) {
            // Preloads at the same 280dp square size and with the same options as bindCardInfo,
            // using DiskCacheStrategy.ALL, so the later load into backgroundImage can find the
            // image cached.
            Glide.with(this.context).load(cardInfo.getImageUrl()).apply(getRequestOptions())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .preload(this.context.getResources().getDimensionPixelSize(R.dimen.cs_280_dp),
                            this.context.getResources().getDimensionPixelSize(R.dimen.cs_280_dp));
        }
    }


    @Override
    public final void showCustomDialog() {
        showPictureDialog();
        HiAnayticsUtils.setRetentionDialogType(5);
    }

    @Override
    public final boolean isCustomSupported() {
        // initViews must run first, because bindCardInfo writes into the inflated views and builds
        // the dialog around contentView. The boolean returned says whether this picture dialog can
        // be used.
        initViews();
        return bindCardInfo();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Resizes only while the dialog is visible; before binding, dialog can still be null.
        if (dialog != null && dialog.isShowing()) {
            adjustLayout();
        }
    }

    /**
     * A full-width image gets its height from calculateDialogHeight, while a fixed width is
     * multiplied by the ratio. Example: width 840px with "16:9" gives 840 * 0.5625 = 472px.
     */
    public final void setImageWidth(int imageWidth) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backgroundImage.getLayoutParams();
        params.width = imageWidth;
        if (imageWidth == LinearLayout.LayoutParams.MATCH_PARENT) {
            params.height = calculateDialogHeight(cardInfo.getImageAspectRatio());
        } else {
            float aspectRatio = parseAspectRatio(cardInfo.getImageAspectRatio());
            params.height = (int) (imageWidth * aspectRatio);
        }
        backgroundImage.setLayoutParams(params);
    }

    /**
     * Bound to the negative button, which shows the accept text under PICTURE_RETAIN; it reports a
     * cancel.
     */
    public final void onNegativeButtonClick(DialogInterface dialogInterface, int which) {
        reportCancel(source);
    }

    /**
     * Bound to the positive button, which shows the reject text under PICTURE_RETAIN; it reports a
     * confirm.
     */
    public final void onPositiveButtonClick(DialogInterface dialogInterface, int which) {
        reportConfirm(source);
    }

    /**
     * Bound to the negative button, which shows the reject text for other strategies; it reports a
     * confirm.
     */
    public final void onRejectButtonClick(DialogInterface dialogInterface, int which) {
        reportConfirm(source);
    }

    /**
     * The usable width is the column-system layout width minus 24dp on each side. Example: a
     * 1000px layout with 24dp = 72px leaves 856px, and "4:3" then gives 856 * 0.75 = 642px.
     */
    public final int calculateDialogHeight(String ratio) {
        float textViewWidth = ColumnSystemUtils.computeLayoutWidth(context) - context.getResources()
                                                                                      .getDimensionPixelSize(
                                                                                          R.dimen.cs_24_dp) * 2;
        float aspectRatio = parseAspectRatio(ratio);
        return (int) (textViewWidth * aspectRatio);
    }

    /**
     * Bound to the positive button, which shows the accept text for other strategies; it reports a
     * cancel. In both button layouts, accept maps to cancel and reject maps to confirm.
     */
    public final void onAcceptButtonClick(DialogInterface dialogInterface, int which) {
        reportCancel(source);
    }

    /**
     * Returns height divided by width from a "width:height" string, so "16:9" gives 0.5625. Input
     * without exactly two parts after splitting, with a non-numeric part or with a zero part falls
     * back to 0.56. split drops trailing empty parts, so "16:9:" still parses.
     */
    public final float parseAspectRatio(String ratio) {
        String[] parts = ratio.split(":");
        if (parts.length != 2) {
            return 0.56f;
        }
        float widthPart;
        float heightPart;
        try {
            widthPart = Float.parseFloat(parts[0]);
            heightPart = Float.parseFloat(parts[1]);
        } catch (NumberFormatException e) {
            IapLogUtils.printlnError(TAG, " NumberFormatException");
            return 0.56f;
        }
        if (widthPart == 0 || heightPart == 0) {
            return 0.56f;
        }
        return heightPart / widthPart;
    }

    public final RequestOptions getRequestOptions() {
        if (cachedOptions != null) {
            return cachedOptions;
        }
        int radius = context.getResources()
                .getDimensionPixelSize(com.hihonor.uikit.hnbubble.R.dimen.magic_corner_radius_large);
        // Glide applies the transforms in order, so CenterCrop runs first and the corners are then
        // rounded on the cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        cachedOptions = new RequestOptions()
                .transform(new CenterCrop(), roundedCorners);
        return cachedOptions;
    }

    public final boolean bindCardInfo() {
        int errorCode = 0;
        // The subtitle is optional; reject text, accept text, title, image URL and aspect ratio
        // are all required, and missing any of them returns false without building a dialog.
        if (dialogInfo == null || dialogInfo.getPictureRetentionCardInfo() == null) {
            IapLogUtils.printlnInfo(TAG, "pictureRetentionCardInfo is null ");
            return false;
        }
        cardInfo = dialogInfo.getPictureRetentionCardInfo();
        if (TextUtils.isEmpty(cardInfo.getRejectButtonText()) || TextUtils.isEmpty(cardInfo.getAcceptButtonText())
        || TextUtils.isEmpty(cardInfo.getTitle()) || TextUtils.isEmpty(cardInfo.getImageUrl())
        || TextUtils.isEmpty(cardInfo.getImageAspectRatio())) {
            errorCode = 1;
        }
        if (errorCode != 0) {
            IapLogUtils.printlnInfo(TAG, "pictureRetentionCardInfo lack of something");
            return false;
        }
        dataReady = true;
        // Gives a 200 ms cross-fade from the placeholder drawable to the loaded picture.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(200)
                .setCrossFadeEnabled(true)
                .build();

        Glide.with(this.context)
                .load(cardInfo.getImageUrl())
                .apply(getRequestOptions())
                .placeholder(this.context.getResources()
                        .getDrawable(com.hihonor.iap.core.ui.inside.R.drawable.picture_image_placeholder))
                .transition(DrawableTransitionOptions.with(factory))
                .override(this.context.getResources().getDimensionPixelSize(R.dimen.cs_280_dp),
                        this.context.getResources().getDimensionPixelSize(R.dimen.cs_280_dp))
                .into(this.backgroundImage);

        // Title and subtitle are parsed as HTML; an empty subtitle hides its view instead of
        // leaving a blank line.
        mainTitleView.setText(Html.fromHtml(cardInfo.getTitle()));
        if (!TextUtils.isEmpty(cardInfo.getSubTitle())) {
            subTitleView.setText(Html.fromHtml(cardInfo.getSubTitle()));
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        // PICTURE_RETAIN puts the accept text on the negative button and the reject text on the
        // positive button, using the default theme. Every other type swaps the two texts and uses
        // the theme variant requested with true.
        if (RetentionStrategy.values()[dialogInfo.getDialogType()] == RetentionStrategy.PICTURE_RETAIN) {
            dialog =
                new AlertDialog.Builder(this.context, UiUtil.getDialogThemeId(this.context)).setView(contentView)
                    .setNegativeButton(cardInfo.getAcceptButtonText(),
                        (dialogInterface, which) -> onNegativeButtonClick(dialogInterface, which))
                    .setPositiveButton(cardInfo.getRejectButtonText(),
                        (dialogInterface, which) -> onPositiveButtonClick(dialogInterface, which))
                    .create();
        } else {
            dialog = new AlertDialog.Builder(this.context,
                UiUtil.getDialogThemeId(this.context, true)).setView(contentView)
                .setNegativeButton(cardInfo.getRejectButtonText(),
                    (dialogInterface, which) -> onRejectButtonClick(dialogInterface, which))
                .setPositiveButton(cardInfo.getAcceptButtonText(),
                    (dialogInterface, which) -> onAcceptButtonClick(dialogInterface, which))
                .create();
        }
        // Runs only after the dialog exists, because showLandscape reads the dialog's window.
        adjustLayout();
        return true;
    }

    /**
     * Each call inflates a fresh layout and replaces every view field that bindCardInfo and the
     * layout methods use.
     */
    public final void initViews() {
        IapLogUtils.printlnInfo(TAG, "initView");
        contentView =
            View.inflate(context, R.layout.picture_retention_dialog, null);
        scrollView = contentView.findViewById(R.id.scroll_view);
        mainTitleView = contentView.findViewById(R.id.rebate_main_title);
        subTitleView = contentView.findViewById(R.id.rebate_sub_title);
        backgroundImage = contentView.findViewById(R.id.rebate_bg);
    }
}
