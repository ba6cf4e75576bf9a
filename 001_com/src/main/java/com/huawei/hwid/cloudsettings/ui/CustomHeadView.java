/*
 * Shows the account header card (avatar, nickname, account name, device count) and animates it as
 * a collapsing scroll header. setProgress drives the animation. Values from 0 to 1 shrink the
 * avatar from headSize to smallHeadSize and slide it and the nickname from the card into an
 * action-bar row. Values from -1 up to 0 enlarge the avatar for over-scroll. The geometry behind
 * every translation is a snapshot of view positions taken lazily by ensureState or saveState on a
 * setProgress call. Calls that change margins or text (setNickNameSet, setNickName,
 * setHeadViewStatus) set needRefresh or zero those snapshot fields so the next progress call
 * measures again. handleLayoutChange, also reachable through the static onHeadLayoutChange,
 * refreshes the values that depend on width when the card's width changes.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;

import app.core.cloud.settings.ui.HeadLayoutChangeListener;
import app.core.cloud.settings.ui.NickNameChangeTask;
import app.core.cloud.settings.ui.NickNameWidthTask;
import app.core.account.util.AvatarImageLoader;
import app.core.account.widget.ScrollHeader;
import app.core.account.widget.UpdateCheckCallback;

import java.util.Locale;

public class CustomHeadView extends LinearLayout implements ScrollHeader {
    /**
     * Last value passed to setProgress; the exact value 1.0f marks the fully collapsed state,
     * which several setters check before choosing the nickname's max width.
     */
    public float headProgress;

    public ImageView headPictureView;

    public RelativeLayout goneLayout;

    public TextView nickNameView;

    public LinearLayout accountItemLayout;

    public View.OnClickListener clickListener;

    public TextView accountNameView;

    public TextView deviceNumberView;

    public View deviceCenterLayout;

    public View deviceCenterLay;

    /**
     * The savedHeight, savedNickNameWidth, savedNickNameTop, savedHeadTop and savedHeadLeft fields
     * form the expanded-layout snapshot; 0 means "not captured yet", and ensureState fills only
     * those still at 0.
     */
    public int savedHeight;

    public int savedNickNameWidth;

    public int savedNickNameTop;

    public int savedHeadTop;

    public int savedHeadLeft;

    /**
     * Width used for all horizontal math; 0 until ensureState or handleLayoutChange sets it, and
     * handleLayoutChange compares against it to skip unchanged widths.
     */
    public int screenWidth;

    /**
     * True for the full card mode with the account row shown, false for the compact mode set by
     * setHeadViewStatus(false); getTvMaxWidth reserves one extra horizontalPadding when true.
     */
    public Boolean headViewStatus = true;

    /**
     * Starts from a dimension resource but is overwritten with the measured height by saveState;
     * setProgress uses it for how far goneLayout slides.
     */
    public int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);

    /**
     * Height of the collapsed row; setProgress centres the small avatar and nickname vertically in
     * a band of this height at the bottom of savedHeight.
     */
    public int minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);

    public int headSize = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);

    public int smallHeadSize = getContext().getResources().getDimensionPixelSize(R.dimen.cs_32_dp);

    /**
     * Must be set through setiActionBarAlpha before setProgress is called with a value in 0..1,
     * because that branch calls it without a null check.
     */
    public UpdateCheckCallback actionBarAlphaCallback;

    public Context context = null;

    public int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.cs_16_dp);

    public int unusedSize = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);

    public int unusedSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.cs_24_dp);

    public int maxStart = getContext().getResources().getDimensionPixelSize(R.dimen.emui_dimens_max_start);

    public int maxEnd = getContext().getResources().getDimensionPixelSize(R.dimen.emui_dimens_max_end);

    public boolean isSetNickName = true;

    /**
     * Set by setNickNameSet so the next ensureState recaptures every snapshot field instead of
     * keeping the old ones.
     */
    public boolean needRefresh = false;

    /**
     * Start offset of the collapsed avatar and nickname row, used in getTvMaxWidth and the X
     * targets in setProgress; setBackLeft replaces it.
     */
    public int backLeft = getContext().getResources().getDimensionPixelSize(R.dimen.emui_dimens_max_start);

    public CustomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public static void onHeadLayoutChange(CustomHeadView customHeadView, View layout) {
        customHeadView.handleLayoutChange(layout);
    }

    public static float getHeadProgress(CustomHeadView customHeadView) {
        return customHeadView.headProgress;
    }

    /**
     * On API 24+ outside multi-window mode, returns the display width, adding the status bar
     * height in landscape (orientation 2). In multi-window mode it returns the window width
     * instead. Before API 24 it always returns BaseUtil.getScreenWidth.
     */
    private int getScreenWidth() {
        if (getResources().getConfiguration().orientation == 2) {
            if (Build.VERSION.SDK_INT >= 24) {
                // Requires the view's context to be an Activity on API 24+, since it is cast
                // without a check.
                if (!((Activity) getContext()).isInMultiWindowMode()) {
                    return BaseUtil.getScreenWidth(this.context) + BaseUtil.getStatusBarHeight(getContext());
                }
                return BaseUtil.getWindowSize(this).width();
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            if (!((Activity) getContext()).isInMultiWindowMode()) {
                return BaseUtil.getScreenWidth(this.context);
            }
            return BaseUtil.getWindowSize(this).width();
        }
        return BaseUtil.getScreenWidth(this.context);
    }

    /**
     * Room left for the collapsed nickname after two paddings, backLeft, the small avatar and
     * maxEnd. For example, width 1080, padding 48, backLeft 72, small avatar 96 and maxEnd 72 give
     * 1080 - 264 - 72 = 744. In card mode (headViewStatus true) one more padding is taken, giving
     * 696.
     */
    private int getTvMaxWidth() {
        int maxNickNameWidth = this.screenWidth - (((this.horizontalPadding * 2) + this.backLeft) + this.smallHeadSize) - this.maxEnd;
        if (this.headViewStatus.booleanValue()) {
            return maxNickNameWidth - this.horizontalPadding;
        }
        return maxNickNameWidth;
    }

    public final void updateNickNameGravity(float progress) {
        // Clears the parent's over-scroll shift once progress returns to exactly 0.
        if (progress == 0.0f && (getParent() instanceof View)) {
            ((View) getParent()).setTranslationY(0.0f);
        }
        // Until fully collapsed the nickname is centred (gravity 17) and may span the whole width.
        // At 1 it aligns to the start edge: right (5) for RTL locales, left (3) otherwise.
        if (progress < 1.0f) {
            this.nickNameView.setMaxWidth(this.screenWidth);
            this.nickNameView.setGravity(17);
        } else if (isRtl()) {
            this.nickNameView.setGravity(5);
        } else {
            this.nickNameView.setGravity(3);
        }
    }

    public final boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    /**
     * Inflates the card layout into this view and caches its child views; every other method
     * relies on these being found.
     */
    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.appcommon_personal_info_card, this);
        this.goneLayout = (RelativeLayout) view.findViewById(R.id.rl_gone);
        this.headPictureView = (ImageView) view.findViewById(R.id.account_head_picture);
        this.nickNameView = (TextView) view.findViewById(R.id.account_nickname);
        this.accountItemLayout = (LinearLayout) view.findViewById(R.id.ll_account_item);
        this.accountNameView = (TextView) view.findViewById(R.id.account_name);
        if (Build.VERSION.SDK_INT >= 23 && this.accountNameView != null) {
            this.accountNameView.setTextDirection(6);
        }
        this.deviceCenterLayout = findViewById(R.id.device_center_layout);
        this.deviceCenterLay = findViewById(R.id.device_center_lay);
        this.deviceNumberView = (TextView) findViewById(R.id.account_device_number);
        // Gives the device counter an initial text and makes the device section visible until a
        // caller sets the real number.
        setDeviceTextNum("2");
        ((ViewGroup) view).addOnLayoutChangeListener(new HeadLayoutChangeListener(this, view));
    }

    /**
     * Fills the snapshot lazily. When needRefresh is set, it does a full saveState and returns.
     * Otherwise it reads only fields that are still 0, so the first measured positions stay fixed
     * while the header animates. A position that truly measures 0 is simply read again on each
     * call.
     */
    public final void ensureState() {
        if (this.needRefresh) {
            saveState();
            this.needRefresh = false;
            return;
        }
        if (this.savedHeight == 0) {
            this.savedHeight = getHeight();
        }
        if (this.savedNickNameWidth == 0) {
            this.savedNickNameWidth = this.nickNameView.getWidth();
        }
        if (this.savedNickNameTop == 0) {
            this.savedNickNameTop = this.nickNameView.getTop();
        }
        if (this.savedHeadTop == 0) {
            this.savedHeadTop = this.headPictureView.getTop();
        }
        if (this.savedHeadLeft == 0) {
            this.savedHeadLeft = this.headPictureView.getLeft();
        }
        if (this.screenWidth == 0) {
            this.screenWidth = getScreenWidth();
        }
    }

    /**
     * Unconditionally re-reads all snapshot fields from the current layout and also replaces
     * maxHeight with the measured height.
     */
    public final void saveState() {
        this.savedHeight = getHeight();
        this.savedNickNameWidth = this.nickNameView.getWidth();
        this.savedNickNameTop = this.nickNameView.getTop();
        this.savedHeadTop = this.headPictureView.getTop();
        this.savedHeadLeft = this.headPictureView.getLeft();
        this.screenWidth = getScreenWidth();
        this.maxHeight = getMeasuredHeight();
    }

    /**
     * Does nothing when the width is unchanged. Otherwise it stores the new width and re-centres
     * the saved avatar left edge. For example, width 1080 with headSize 168 gives (1080 - 168) *
     * 0.5 = 456. Then the nickname width is updated only at the end states 0 or 1; intermediate
     * progress keeps the current params until the next setProgress.
     */
    public final void handleLayoutChange(View layout) {
        if (this.screenWidth == layout.getWidth()) {
            return;
        }
        this.screenWidth = layout.getWidth();
        this.savedHeadLeft = (int) (((float) (this.screenWidth - this.headSize)) * 0.5f);
        float f = this.headProgress;
        if (f == 1.0f) {
            updateNickNameWidth();
        } else if (f == 0.0f) {
            // Expanded: the nickname wraps its content (-2) but is capped at the display width
            // minus both maxStart margins.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
            layoutParams.width = -2;
            this.nickNameView.setLayoutParams(layoutParams);
            this.nickNameView.setMaxWidth(BaseUtil.getScreenWidth(getContext()) - (this.maxStart * 2));
        }
    }

    /**
     * Stores the listener so setHeadViewStatus(true) can re-attach it; clicks go to the avatar,
     * nickname and device area, not to this container.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        this.headPictureView.setOnClickListener(this.clickListener);
        this.nickNameView.setOnClickListener(this.clickListener);
        this.deviceCenterLay.setOnClickListener(this.clickListener);
    }

    @Override
    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public void setMaxHeight(int maxHeight2) {
        this.maxHeight = maxHeight2;
    }

    @Override
    public int getMinHeight() {
        return this.minHeight;
    }

    @Override
    public void setMinHeight(int minHeight2) {
        this.minHeight = minHeight2;
    }

    /**
     * Resizes both this view and its parent to the same height; the parent must be a View with
     * layout params.
     */
    @Override
    public void setHeight(int val) {
        getLayoutParams().height = val;
        setLayoutParams(getLayoutParams());
        ViewGroup.LayoutParams layoutParams = ((View) getParent()).getLayoutParams();
        layoutParams.height = val;
        ((View) getParent()).setLayoutParams(layoutParams);
    }

    /**
     * Every branch interpolates linearly from the snapshot, so the same progress value always
     * gives the same pose. Values outside [-1, 1] only update headProgress and the snapshot.
     */
    @Override
    public void setProgress(float progress) {
        this.headProgress = progress;
        ensureState();
        // From 0 to 1 the head picture and nickname move from the card into the action bar
        if (progress >= 0.0f && progress <= 1.0f) {
            updateNickNameGravity(progress);
            // The avatar scale runs from 1 at progress 0 to smallHeadSize / headSize at 1. For
            // example, with a small size half the full size, progress 0.5 gives 1 - 0.5 * 0.5 =
            // 0.75. The pivot is the centre, so the avatar shrinks around its middle.
            float minScale = ((float) this.smallHeadSize) / ((float) this.headSize);
            int unusePaddingBottom = getContext().getResources().getDimensionPixelSize(R.dimen.cs_48_dp);
            int centerCardPadding = getContext().getResources().getDimensionPixelSize(R.dimen.cs_100_dp);
            float scale = 1.0f - ((1.0f - minScale) * progress);
            this.headPictureView.setPivotX(((float) this.headPictureView.getWidth()) * 0.5f);
            this.headPictureView.setPivotY(((float) this.headPictureView.getHeight()) * 0.5f);
            this.headPictureView.setScaleX(scale);
            this.headPictureView.setScaleY(scale);
            int maxWidth = getTvMaxWidth();
            // Vertical distance from the avatar's saved centre (savedHeadTop + headSize/2) to the
            // middle of the collapsed band, which lies minHeight/2 above the bottom of
            // savedHeight.
            float headTranslationY = (((float) this.savedHeight) - (((float) this.minHeight) * 0.5f)) - ((float) this.savedHeadTop) - (((float) this.headSize) * 0.5f);
            this.headPictureView.setTranslationY(headTranslationY * progress);
            // Horizontal distance from the avatar's saved centre to its collapsed centre at 2 *
            // horizontalPadding + backLeft + smallHeadSize/2. It is applied negated, so a positive
            // distance moves the avatar toward the start edge.
            float headTranslationX = ((((float) this.savedHeadLeft) + (((float) this.headSize) * 0.5f)) - ((float) (this.horizontalPadding * 2))) - ((float) this.backLeft) - (((float) this.smallHeadSize) * 0.5f);
            float nickNameTranslationX;
            // If the nickname already fits the collapsed limit, it keeps its width and its centre
            // moves from mid-screen to just past the small avatar (3 paddings + backLeft +
            // smallHeadSize + half its width).
            if (maxWidth > this.nickNameView.getWidth()) {
                nickNameTranslationX = (((float) this.screenWidth) * 0.5f) - (((float) ((this.horizontalPadding * 3) + this.backLeft + this.smallHeadSize)) + (((float) this.nickNameView.getWidth()) * 0.5f));
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
                // Otherwise the width shrinks linearly: at progress 0 it is screenWidth - 2 *
                // maxStart, and at 1 the terms cancel to exactly maxWidth. The target centre then
                // uses maxWidth / 2.
                layoutParams.width = (int) (((float) this.screenWidth) - (((float) ((this.screenWidth - maxWidth) - (this.maxStart * 2))) * progress) - ((float) (this.maxStart * 2)));
                this.nickNameView.setLayoutParams(layoutParams);
                nickNameTranslationX = (((float) this.screenWidth) * 0.5f) - ((float) (this.horizontalPadding * 3)) - ((float) this.backLeft) - ((float) this.smallHeadSize) - (((float) maxWidth) * 0.5f);
            }
            // In RTL both targets lie on the right, so the distances are mirrored.
            if (isRtl()) {
                headTranslationX = -headTranslationX;
                nickNameTranslationX = -nickNameTranslationX;
            }
            this.headPictureView.setTranslationX(-headTranslationX * progress);
            // Moves the nickname top so that, at progress 1, the nickname is centred vertically
            // inside the collapsed band of height minHeight.
            float nickNameTranslationY = ((((float) this.minHeight) - ((float) this.nickNameView.getHeight())) * 0.5f) + ((float) this.savedHeight) - ((float) this.savedNickNameTop) - ((float) this.minHeight);
            this.nickNameView.setTranslationY(nickNameTranslationY * progress);
            this.nickNameView.setTranslationX(-nickNameTranslationX * progress);
            // Slides the rest of the card down as the header collapses, by the measured maxHeight
            // minus two fixed dimension paddings at full progress.
            this.goneLayout.setTranslationY(((float) ((this.maxHeight - unusePaddingBottom) - centerCardPadding)) * progress);
            // At exactly 1 the card body becomes INVISIBLE (4), so it keeps its space but is not
            // drawn; any lower value shows it again.
            if (progress == 1.0f) {
                this.goneLayout.setVisibility(4);
            } else {
                this.goneLayout.setVisibility(0);
            }
            // The alpha passed is 1 at progress 0 and 0 at 0.5; past 0.5 it goes negative,
            // reaching -1 at 1, and is passed on unclamped.
            this.actionBarAlphaCallback.onAlphaChange(1.0f - (2.0f * progress));
            // Brings back a nickname hidden by setNickName when its text changed while collapsed.
            if (this.nickNameView.getVisibility() == 4) {
                this.nickNameView.setVisibility(0);
            }
        } else if (progress < 0.0f && progress >= -1.0f) {
            // Over-scroll: enlarge the head picture and push the card down
            this.headPictureView.setPivotX(((float) this.headPictureView.getWidth()) * 0.5f);
            // The pivot is the top centre, so over-scroll grows the avatar downward. At progress
            // -1 the scale reaches 1.1.
            this.headPictureView.setPivotY(0.0f);
            this.headPictureView.setScaleX(1.0f - (0.1f * progress));
            this.headPictureView.setScaleY(1.0f - (0.1f * progress));
            this.headPictureView.setTranslationY(((float) this.headPictureView.getHeight()) * progress * 0.1f);
            // Pushes the parent down by the avatar's growth plus 20 px per unit of over-scroll.
            // For example, an avatar height of 168 at progress -0.5 gives -(-8.4 - 10) = 18.4 px.
            if (getParent() instanceof View) {
                ((View) getParent()).setTranslationY(-((((float) this.headPictureView.getHeight()) * progress * 0.1f) + (progress * 20)));
            }
        }
    }

    /**
     * Collapsed layout: wrap content capped at getTvMaxWidth, then a NickNameWidthTask is posted
     * to the nickname's message queue so it runs after the current layout request is handled.
     */
    public final void updateNickNameWidth() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
        layoutParams.width = -2;
        this.nickNameView.setLayoutParams(layoutParams);
        this.nickNameView.setMaxWidth(getTvMaxWidth());
        this.nickNameView.post(new NickNameWidthTask(this));
    }

    public void setiActionBarAlpha(UpdateCheckCallback callback) {
        this.actionBarAlphaCallback = callback;
    }

    public void setHeadPicture(Bitmap bitmap) {
        this.headPictureView.setImageBitmap(bitmap);
    }

    /**
     * Resets the width to wrap content with a max width that depends on the collapsed state, so a
     * longer name is measured fresh.
     */
    public void setNickName(String nickName) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
        layoutParams.width = -2;
        this.nickNameView.setLayoutParams(layoutParams);
        if (this.headProgress == 1.0f) {
            this.nickNameView.setMaxWidth(getTvMaxWidth());
        } else {
            this.nickNameView.setMaxWidth(BaseUtil.getScreenWidth(getContext()) - (this.maxStart * 2));
        }
        // Forces ensureState to re-read the nickname width on the next setProgress call.
        this.savedNickNameWidth = 0;
        String oldNickName = this.nickNameView.getText() == null ? "" : this.nickNameView.getText().toString();
        boolean nickNameEmpty = TextUtils.isEmpty(nickName);
        // While collapsed, a changed name is hidden (INVISIBLE) until the next setProgress or the
        // posted NickNameChangeTask acts; old and new texts are compared after the account-name
        // fallback is applied.
        if (this.headProgress == 1.0f && !oldNickName.equals(getNickNameOrDefault(nickName))) {
            this.nickNameView.setVisibility(4);
        }
        this.nickNameView.setText(getNickNameOrDefault(nickName));
        if (nickNameEmpty) {
            this.nickNameView.setTextSize(1, 16.0f);
        } else {
            this.nickNameView.setTextSize(1, 20.0f);
        }
        this.nickNameView.setEllipsize(TextUtils.TruncateAt.END);
        // NickNameChangeTask receives the previous text, captured before setText replaced it.
        this.nickNameView.post(new NickNameChangeTask(this, oldNickName));
        // Also sets needRefresh inside setNickNameSet, so the next progress call re-snapshots with
        // the new margins.
        setNickNameSet(!nickNameEmpty);
    }

    public CharSequence getNickName() {
        return this.nickNameView.getText();
    }

    /**
     * Null or empty names fall back to whatever the account name view currently shows, so
     * setAccountName should run first for the fallback to be meaningful.
     */
    public final String getNickNameOrDefault(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return this.accountNameView.getText().toString();
        }
        return nickName;
    }

    public void setDeviceTextNum(String num) {
        this.deviceCenterLayout.setVisibility(0);
        this.deviceNumberView.setText(num);
    }

    /**
     * Acts only when the mode changes. Switching to true clears the snapshot (screenWidth
     * excluded), restores the account row and styles, and re-attaches the stored click listener.
     * Switching to false shows the account name in the nickname view with a regular span font, 14
     * sp and middle ellipsis, hides the account row, loads the avatar and removes its click
     * handler.
     */
    public void setHeadViewStatus(boolean status) {
        LogX.i("CustomHeadView", "setHeadViewStatus == " + status, true);
        if (this.headViewStatus.booleanValue() != status) {
            this.headViewStatus = Boolean.valueOf(status);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
            if (status) {
                // Zeroing these makes the next ensureState measure the restored card layout again.
                this.savedNickNameTop = 0;
                this.savedHeight = 0;
                this.savedNickNameWidth = 0;
                this.savedHeadTop = 0;
                this.savedHeadLeft = 0;
                if (Build.VERSION.SDK_INT >= 23) {
                    this.accountNameView.setTextColor(getContext().getResources().getColor(R.color.custom_card_80_white_99_black, getContext().getTheme()));
                } else {
                    this.accountNameView.setTextColor(getContext().getResources().getColor(R.color.custom_card_80_white_99_black));
                }
                Typeface font = Typeface.create("sans-serif", 0);
                this.accountNameView.setTypeface(font);
                linearLayoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.cs_8_dp), 0, 0);
                this.accountNameView.setVisibility(0);
                this.accountItemLayout.setVisibility(0);
                if (Build.VERSION.SDK_INT >= 23) {
                    this.nickNameView.setTextColor(getContext().getResources().getColor(R.color.iap_common_black_80, getContext().getTheme()));
                } else {
                    this.nickNameView.setTextColor(getContext().getResources().getColor(R.color.iap_common_black_80));
                }
                this.nickNameView.setTextSize(1, 16.0f);
                this.nickNameView.setEllipsize(TextUtils.TruncateAt.END);
                setNickNameSet(false);
                setOnClickListener(this.clickListener);
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                this.accountNameView.setTextColor(getContext().getResources().getColor(R.color.custom_card_a8_white_e6_black, getContext().getTheme()));
            } else {
                this.accountNameView.setTextColor(getContext().getResources().getColor(R.color.custom_card_a8_white_e6_black));
            }
            Typeface typeface = Typeface.create("HwChinese-medium", 0);
            this.accountNameView.setTypeface(typeface);
            linearLayoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.cs_8_dp), 0, getContext().getResources().getDimensionPixelSize(R.dimen.cs_24_dp));
            if (Build.VERSION.SDK_INT >= 23) {
                this.nickNameView.setTextColor(getContext().getResources().getColor(R.color.custom_card_80_white_99_black, getContext().getTheme()));
            } else {
                this.nickNameView.setTextColor(getContext().getResources().getColor(R.color.custom_card_80_white_99_black));
            }
            // Replaces the nickname text with the account name text, so compact mode always shows
            // the account name there.
            setNickNameTypeface(this.accountNameView.getText().toString(), this.nickNameView);
            this.nickNameView.setTextSize(1, 14.0f);
            this.nickNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            this.accountNameView.setVisibility(8);
            this.accountItemLayout.setVisibility(8);
            setHeadPicture(AvatarImageLoader.loadAvatar(this.context));
            this.headPictureView.setOnClickListener(null);
            this.nickNameView.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * Null is ignored. Third-party accounts show only the formatted name, INVISIBLE (keeping its
     * space) when a nickname is set and GONE otherwise. Other accounts are shown inside the
     * hwid_account_id_tip_zj string with the brand name, visible only when a nickname is set.
     */
    public void setAccountName(CharSequence accountName, boolean isThirdAcc) {
        if (accountName != null) {
            LogX.i("CustomHeaView", "isThirdAccount == " + isThirdAcc, true);
            String displayPhoneNumber = BaseUtil.getDisplayAccountName(this.context, accountName.toString());
            if (isThirdAcc) {
                this.accountNameView.setText(StringUtil.formatAccountDisplayName(displayPhoneNumber, false));
                this.accountNameView.setVisibility(this.isSetNickName ? 4 : 8);
                return;
            }
            this.accountNameView.setVisibility(this.isSetNickName ? 0 : 8);
            this.accountNameView.setText(getContext().getResources().getString(R.string.hwid_account_id_tip_zj, BaseUtil.getBrandString(this.context), StringUtil.formatAccountDisplayName(displayPhoneNumber, false)));
        }
    }

    /**
     * When collapsed, the nickname limit depends on backLeft, so it is recomputed at once;
     * otherwise the new value takes effect on the next setProgress.
     */
    public void setBackLeft(int left) {
        this.backLeft = left;
        if (this.headProgress == 1.0f) {
            updateNickNameWidth();
        }
    }

    public final void setNickNameSet(boolean isSet) {
        // When the flag is unchanged, this only reapplies the text size (20 sp when set, 16 sp
        // when not) and end ellipsis; the margin updates below still run.
        if (this.isSetNickName == isSet) {
            if (isSet) {
                this.nickNameView.setTextSize(1, 20.0f);
                this.nickNameView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                this.nickNameView.setTextSize(1, 16.0f);
                this.nickNameView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        LogX.i("CustomHeadView", "isSetNickName == " + this.isSetNickName, true);
        // Margins change below, so the next setProgress must re-snapshot positions.
        this.needRefresh = true;
        this.isSetNickName = isSet;
        if (isSet) {
            LinearLayout.LayoutParams linearLayoutParamsOfHead = (LinearLayout.LayoutParams) this.headPictureView.getLayoutParams();
            linearLayoutParamsOfHead.topMargin = BaseUtil.getActionBarHeight(getContext());
            this.headPictureView.setLayoutParams(linearLayoutParamsOfHead);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
            linearLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cs_8_dp);
            this.nickNameView.setLayoutParams(linearLayoutParams);
            this.accountNameView.setVisibility(0);
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) this.accountItemLayout.getLayoutParams();
            relativeLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cs_14_dp);
            relativeLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cs_16s_dp);
            this.accountItemLayout.setLayoutParams(relativeLayoutParams);
            return;
        }
        this.nickNameView.setTextSize(1, 16.0f);
        this.nickNameView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams linearLayoutParamsOfHead2 = (LinearLayout.LayoutParams) this.headPictureView.getLayoutParams();
        // Without a nickname the avatar sits 4 dp lower and the nickname 12 dp below it. The
        // account name view is hidden and its text is copied into the nickname view.
        linearLayoutParamsOfHead2.topMargin = BaseUtil.getActionBarHeight(getContext()) + getContext().getResources().getDimensionPixelSize(R.dimen.cs_4_dp);
        this.headPictureView.setLayoutParams(linearLayoutParamsOfHead2);
        LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) this.nickNameView.getLayoutParams();
        linearLayoutParams2.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cs_12_dp);
        this.nickNameView.setLayoutParams(linearLayoutParams2);
        this.accountNameView.setVisibility(8);
        RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) this.accountItemLayout.getLayoutParams();
        relativeLayoutParams2.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cs_14_dp);
        relativeLayoutParams2.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cs_16s_dp);
        this.accountItemLayout.setLayoutParams(relativeLayoutParams2);
        this.nickNameView.setText(this.accountNameView.getText());
    }

    /**
     * Wraps the whole string in one TypefaceSpan whose family comes from a string resource; flag
     * 33 makes the span exclusive at both ends.
     */
    public final void setNickNameTypeface(String content, TextView view) {
        Spannable word = new SpannableString(content);
        word.setSpan(new TypefaceSpan(getContext().getString(R.string.emui_text_font_family_regular)), 0, content.length(), 33);
        view.setText(word);
    }

    /**
     * Only shows the device section; the count text is left as is.
     */
    public void showDeviceCenter() {
        this.deviceCenterLayout.setVisibility(0);
    }
}
