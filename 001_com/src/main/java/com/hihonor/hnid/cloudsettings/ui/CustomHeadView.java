/*
 * Collapsible account header card that inflates a head picture, nickname and account name, then
 * animates them between a tall expanded layout and a compact collapsed bar as a progress value
 * goes from 0 to 1. On first use, applyProgress captures the initial positions and screen width,
 * then derives scale, translation, nickname width and fade from them. The setters for the
 * nickname, title, account name and head status change visibility and set needsRefresh, which
 * makes the next applyProgress re-record the layout. Layout changes of the inflated card feed
 * onParentWidthChanged, which posts a re-application of the current progress when collapsed.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.Locale;

import com.ixdario.fido.asmapi.ActionBarAlphaController;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.HeightAdjustable;

public class CustomHeadView extends LinearLayout implements HeightAdjustable {
    /**
     * Start offset the collapsed head picture lines up with; changing it while collapsed re-lays
     * out the nickname.
     */
    public int backLeft;

    public ActionBarAlphaController actionBarAlpha;

    public HwTextView accountNameView;

    public Context context;

    /**
     * Last progress passed to applyProgress; the exact values 0 and 1 select the expanded and
     * collapsed branches elsewhere.
     */
    public float progress;

    /**
     * Set when the account name visibility really changes, so the next captureInitialLayout
     * re-records every position and the max height.
     */
    public boolean needsRefresh;

    public int minHeight;

    public boolean nameVisible;

    public int headPictureSize;

    public int sidePadding;

    public int screenWidth;

    public int padding;

    public int initialHeight;

    /**
     * Also reserves one extra padding in getTvMaxWidth while true; false shows the default head
     * and drops the head click listener.
     */
    public Boolean headViewStatus = true;

    public int initialHeadTop;

    public HwImageView headPictureView;

    public int endPadding;

    public int initialHeadLeft;

    public int initialNickNameWidth;

    /**
     * Kept so setHeadViewStatus(true) can re-attach the listener after it was removed from the
     * head picture.
     */
    public OnClickListener clickListener;

    public int initialNickNameTop;

    public int maxHeight;

    public int smallHeadSize;

    public HwTextView nickNameView;

    public CustomHeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Dimensions are read before initViews runs, so the padding and sizes are ready when the
        // first layout callback fires.
        maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);
        minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);
        headPictureSize = getContext().getResources().getDimensionPixelSize(R.dimen.cs_56_dp);
        smallHeadSize = getContext().getResources().getDimensionPixelSize(R.dimen.cs_40_dp);
        headPictureView = null;
        this.context = null;
        padding = getContext().getResources().getDimensionPixelSize(R.dimen.cs_16_dp);
        sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_start);
        endPadding = getContext().getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_end);
        nameVisible = true;
        needsRefresh = false;
        backLeft = getContext().getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_start);
        initViews(context);
    }

    /**
     * Precondition: on API 24 and above the view's context must be an Activity, because it is cast
     * for the multi-window check.
     */
    private int getScreenWidth() {
        int statusBarHeight;
        if (Build.VERSION.SDK_INT < 24) {
            return BaseUtil.getScreenWidth(context);
        }
        // In full-screen landscape the status bar height is added to the screen width
        if (getResources().getConfiguration().orientation == 2) {
            if (!((Activity) getContext()).isInMultiWindowMode()) {
                statusBarHeight = BaseUtil.getStatusBarHeight(getContext());
            } else {
                statusBarHeight = 0;
            }
        } else {
            statusBarHeight = 0;
        }
        // In multi-window mode the width of this view's window is used instead of the display
        // width.
        if (!((Activity) getContext()).isInMultiWindowMode()) {
            return BaseUtil.getScreenWidth(context) + statusBarHeight;
        }
        return BaseUtil.getWindowSize(this).width();
    }

    /**
     * Width left for the collapsed nickname after the back offset, the small head, two paddings
     * and the end padding. Example: screen 1080, padding 48, backLeft 48, small head 120, end 48
     * gives 768, or 720 while headViewStatus is true.
     */
    private int getTvMaxWidth() {
        int maxWidth = screenWidth - ((padding * 2) + backLeft + smallHeadSize) - endPadding;
        return headViewStatus ? maxWidth - padding : maxWidth;
    }

    /**
     * Moves and scales the head picture and nickname between the expanded (0) and collapsed (1) state.
     */
    @Override
    public void applyProgress(float progress) {
        this.progress = progress;
        // Capturing happens before the range check, so an out-of-range value still records the
        // initial layout but moves nothing.
        captureInitialLayout();
        if (progress < 0.0f || progress > 1.0f) {
            return;
        }
        updateGravity(progress);
        // Scale shrinks linearly from 1 to small/full size. Example: small 40, full 56 px,
        // progress 0.5 gives 1 - (16/56)*0.5 ≈ 0.857.
        float headScale = 1.0f - ((1.0f - ((float) smallHeadSize / headPictureSize)) * progress);
        headPictureView.setPivotX(0.5f * headPictureView.getWidth());
        headPictureView.setPivotY(0.5f * headPictureView.getHeight());
        headPictureView.setScaleX(headScale);
        headPictureView.setScaleY(headScale);
        int tvMaxWidth = getTvMaxWidth();
        // Moves the head centre from its initial centre to the middle of a minHeight band at the
        // bottom of the view.
        headPictureView.setTranslationY(((initialHeight - (minHeight * 0.5f)) - initialHeadTop - (headPictureSize * 0.5f)) * progress);
        // The head starts horizontally centred; this is the distance from the screen centre to a
        // centre at backLeft plus half the small head.
        float headOffsetX = (screenWidth * 0.5f) - backLeft - (smallHeadSize * 0.5f);
        float nickNameOffsetX;
        if (tvMaxWidth > nickNameView.getWidth()) {
            // A nickname that fits is only shifted so its start sits after the small head plus one
            // padding.
            nickNameOffsetX = (screenWidth * 0.5f) - backLeft - smallHeadSize - (nickNameView.getWidth() * 0.5f) - padding;
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nickNameView.getLayoutParams();
            // A wider nickname has its width narrowed from screenWidth - 2*sidePadding at 0 to
            // tvMaxWidth at 1. Example: screen 1080, sidePadding 48, tvMaxWidth 720, progress 0.5
            // gives 1080 - 264*0.5 - 96 = 852.
            layoutParams.width = (int) (screenWidth - (screenWidth - tvMaxWidth - (sidePadding * 2)) * progress - (sidePadding * 2));
            nickNameView.setLayoutParams(layoutParams);
            nickNameOffsetX = (screenWidth * 0.5f) - backLeft - smallHeadSize - (layoutParams.width * 0.5f) - padding;
        }
        // In RTL the collapsed items sit at the right, so the offsets are applied positive instead
        // of negative.
        if (isRtl()) {
            headPictureView.setTranslationX(headOffsetX * progress);
            nickNameView.setTranslationX(nickNameOffsetX * progress);
        } else {
            headPictureView.setTranslationX((-headOffsetX) * progress);
            nickNameView.setTranslationX((-nickNameOffsetX) * progress);
        }
        // Vertically centres the nickname inside the bottom minHeight band, relative to its
        // captured top.
        nickNameView.setTranslationY((((initialHeight + ((minHeight - nickNameView.getHeight()) * 0.5f)) - initialNickNameTop) - minHeight) * progress);
        // Action bar alpha and account name fade together and reach 0 at progress 0.5; at 0.25
        // both are 0.5.
        actionBarAlpha.setProgressAlpha(1.0f * (1.0f - (2.0f * progress)));
        this.accountNameView.setAlpha(1.0f * (1.0f - (2.0f * progress)));
        // INVISIBLE is set by setNickName while a changed text is laid out. It is shown again
        // once positions are recomputed.
        if (nickNameView.getVisibility() == View.INVISIBLE) {
            nickNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty text falls back to the current account name text.
     */
    public final String resolveText(String text) {
        return TextUtils.isEmpty(text) ? accountNameView.getText().toString() : text;
    }

    /**
     * Below 1 the nickname is centred with the screen width as limit; only the fully collapsed
     * state aligns it to the start side, right in RTL and left otherwise.
     */
    public final void updateGravity(float fraction) {
        // Returning to fully expanded also clears any vertical offset left on the parent.
        if (fraction == 0.0f && (getParent() instanceof View)) {
            ((View) getParent()).setTranslationY(0.0f);
        }
        if (fraction < 1.0f) {
            nickNameView.setMaxWidth(screenWidth);
            nickNameView.setGravity(17);
        } else {
            if (isRtl()) {
                nickNameView.setGravity(5);
                return;
            }
            nickNameView.setGravity(3);
        }
    }

    public final void initViews(Context context) {
        this.context = context;
        View cardView = LayoutInflater.from(context).inflate(R.layout.appcommon_personal_info_card, this);
        this.headPictureView = (HwImageView) cardView.findViewById(R.id.account_head_picture);
        this.nickNameView = (HwTextView) cardView.findViewById(R.id.account_nickname);
        this.accountNameView = (HwTextView) cardView.findViewById(R.id.account_name);
        if (Build.VERSION.SDK_INT >= 23 && this.accountNameView != null) {
            this.accountNameView.setTextDirection(6);
        }
        ((ViewGroup) cardView).addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                CustomHeadView.this.onParentWidthChanged(cardView);
            }
        });
    }

    /**
     * A zero field means not yet captured, so each value is taken once from the first laid-out
     * state unless a refresh was requested.
     */
    public final void captureInitialLayout() {
        // A refresh overwrites all captured positions and the max height, but keeps the stored
        // screen width.
        if (this.needsRefresh) {
            recordLayoutState();
            this.needsRefresh = false;
            return;
        }
        if (this.initialHeight == 0) {
            this.initialHeight = getHeight();
        }
        if (this.initialNickNameWidth == 0) {
            this.initialNickNameWidth = nickNameView.getWidth();
        }
        if (this.initialNickNameTop == 0) {
            this.initialNickNameTop = nickNameView.getTop();
        }
        if (this.initialHeadTop == 0) {
            this.initialHeadTop = this.headPictureView.getTop();
        }
        if (this.initialHeadLeft == 0) {
            this.initialHeadLeft = this.headPictureView.getLeft();
        }
        if (this.screenWidth == 0) {
            this.screenWidth = getScreenWidth();
        }
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public int getMinHeight() {
        return minHeight;
    }

    public CharSequence getNickName() {
        return nickNameView.getText();
    }

    public final boolean isRtl() {
        // Direction comes from the default locale, not from this view's resolved layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    public final void recordLayoutState() {
        this.initialHeight = getHeight();
        this.initialNickNameWidth = nickNameView.getWidth();
        this.initialNickNameTop = nickNameView.getTop();
        this.initialHeadTop = this.headPictureView.getTop();
        this.initialHeadLeft = this.headPictureView.getLeft();
        this.maxHeight = getMeasuredHeight();
    }

    /**
     * Only a real width change acts; the head is re-centred and the nickname is re-laid out for
     * the fully collapsed or fully expanded state, intermediate progress keeps its sizes until the
     * next applyProgress.
     */
    public final void onParentWidthChanged(View view) {
        if (this.screenWidth == view.getWidth()) {
            return;
        }
        this.screenWidth = view.getWidth();
        this.initialHeadLeft = (int) ((this.screenWidth - this.headPictureSize) * 0.5f);
        if (this.progress == 1.0f) {
            updateTextLayout();
        } else if (this.progress == 0.0f) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nickNameView.getLayoutParams();
            // Wrap content, capped at the full width minus both side paddings as in the expanded
            // layout.
            layoutParams.width = -2;
            nickNameView.setLayoutParams(layoutParams);
            nickNameView.setMaxWidth(this.screenWidth - (sidePadding * 2));
        }
    }

    public void setAccountName(CharSequence charSequence, boolean isThirdAccount) {
        if (charSequence == null) {
            return;
        }
        LogX.i("CustomHeaView", "isThirdAccount == " + isThirdAccount, true);
        String displayAccountName = BaseUtil.getDisplayAccountName(context, charSequence.toString());
        // A third-party account shows only the formatted name; with a nickname set it stays
        // INVISIBLE so it keeps its space, otherwise GONE.
        if (isThirdAccount) {
            this.accountNameView.setText(BaseUtil.handleReverseOrderValue(this.context,
                    StringUtil.formatAccountDisplayName(displayAccountName, false)));
            this.accountNameView.setVisibility(this.nameVisible ? View.INVISIBLE : View.GONE);
            return;
        }

        this.accountNameView.setVisibility(this.nameVisible ? View.VISIBLE : View.GONE);
        // Other accounts show the formatted name inside a string resource together with the brand
        // string, adjusted for reversed order and RTL.
        this.accountNameView.setText(getContext().getResources().getString(R.string.hnid_account_id_tip_zj,
                BaseUtil.getBrandString(this.context),
                BaseUtil.handleRTLValue(this.context, BaseUtil.handleReverseOrderValue(this.context,
                        StringUtil.formatAccountDisplayName(displayAccountName, false)))));
    }

    /**
     * Resets the nickname to wrap content with the collapsed width cap, then posts applyProgress
     * so the new size is measured before positions are recomputed.
     */
    public final void updateTextLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nickNameView.getLayoutParams();
        layoutParams.width = -2;
        nickNameView.setLayoutParams(layoutParams);
        nickNameView.setMaxWidth(getTvMaxWidth());
        nickNameView.post(new Runnable() {
            @Override
            public void run() {
                CustomHeadView.this.applyProgress(progress);
            }
        });
    }

    public final void updateNickNameState(boolean isSet) {
        LogX.i("CustomHeadView", "isSetNickName == " + this.nameVisible, true);
        this.nameVisible = isSet;
        if (isSet) {
            // Only a real visibility change sets needsRefresh, because that changes the captured
            // heights and positions.
            this.needsRefresh = this.accountNameView.getVisibility() != View.VISIBLE;
            this.accountNameView.setVisibility(View.VISIBLE);
        } else {
            this.needsRefresh = this.accountNameView.getVisibility() != View.GONE;
            this.accountNameView.setVisibility(View.GONE);
            // With no nickname the account name text takes its place in the nickname view.
            this.nickNameView.setText(this.accountNameView.getText());
        }
    }

    public void setBackLeft(int backLeft) {
        this.backLeft = backLeft;
        if (this.progress == 1.0f) {
            updateTextLayout();
        }
    }

    public void setHeadPicture(Bitmap bitmap) {
        this.headPictureView.setImageBitmap(bitmap);
    }

    /**
     * Repeating the current status returns early, so visibility, head picture and listeners change
     * only on a real switch.
     */
    public void setHeadViewStatus(boolean headViewStatus) {
        LogX.i("CustomHeadView", "setHeadViewStatus == " + headViewStatus, true);
        if (this.headViewStatus == headViewStatus) {
            return;
        }
        this.headViewStatus = headViewStatus;
        if (this.headViewStatus) {
            this.accountNameView.setVisibility(View.VISIBLE);
            updateNickNameState(true);
            // Forced on even if updateNickNameState saw no visibility change, since the head state
            // itself changed.
            this.needsRefresh = true;
            setOnClickListener(this.clickListener);
        } else {
            this.nickNameView.setText(this.accountNameView.getText().toString());
            this.accountNameView.setVisibility(View.GONE);
            setHeadPicture(HeadPictureManager.getDefaultHead(this.context));
            // Only the head loses its listener; the nickname keeps the one set earlier.
            this.headPictureView.setOnClickListener(null);
        }
    }

    @Override
    public void setHeight(int height) {
        getLayoutParams().height = height;
        setLayoutParams(getLayoutParams());
        ViewGroup.LayoutParams layoutParams = ((View) getParent()).getLayoutParams();
        layoutParams.height = height;
        ((View) getParent()).setLayoutParams(layoutParams);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setNickName(String nickName) {
        String oldText;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nickNameView.getLayoutParams();
        layoutParams.width = -2;
        nickNameView.setLayoutParams(layoutParams);
        // Width cap follows the current state: collapsed uses getTvMaxWidth, otherwise full width
        // minus both side paddings.
        if (this.progress == 1.0f) {
            nickNameView.setMaxWidth(getTvMaxWidth());
        } else {
            nickNameView.setMaxWidth(screenWidth - (sidePadding * 2));
        }
        // Cleared so captureInitialLayout reads the width of the new text.
        this.initialNickNameWidth = 0;
        if (this.nickNameView.getText() == null) {
            oldText = "";
        } else {
            oldText = nickNameView.getText().toString();
        }
        // Hide the collapsed nickname until it has been re-laid out with the new text
        if (this.progress == 1.0f && !oldText.equals(resolveText(nickName))) {
            nickNameView.setVisibility(View.INVISIBLE);
        }

        String displayText = resolveText(nickName);
        // Strings of only digits or stars go through handleReverseOrderValue before display.
        if (StringUtil.onlyContainNumberOrStar(displayText)) {
            displayText = BaseUtil.handleReverseOrderValue(this.context, displayText);
        }
        nickNameView.setText(displayText);
        nickNameView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the new text is laid out; if collapsed and the text changed,
                // positions are recomputed, which also makes an INVISIBLE nickname visible again.
                if (progress == 1.0f && !nickNameView.getText().equals(oldText)) {
                    applyProgress(1.0f);
                }
            }
        });
        // An empty nickName marks the nickname as unset, which hides the account name.
        updateNickNameState(!TextUtils.isEmpty(nickName));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        this.headPictureView.setOnClickListener(onClickListener);
        nickNameView.setOnClickListener(this.clickListener);
    }

    public void setTileName(String title) {
        // Same fallback as setNickName, but without width or visibility handling of the nickname.
        nickNameView.setText(resolveText(title));
        updateNickNameState(!TextUtils.isEmpty(title));
    }

    public void setiActionBarAlpha(ActionBarAlphaController actionBarAlphaController) {
        actionBarAlpha = actionBarAlphaController;
    }
}
