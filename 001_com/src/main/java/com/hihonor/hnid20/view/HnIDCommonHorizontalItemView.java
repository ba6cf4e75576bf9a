/*
 * A vertical LinearLayout cell that reads its look from XML attributes in the constructor,
 * inflates a row layout into itself and adds a one-pixel divider under it. The constructor stores
 * each attribute in a public field and passes the array to applyAttributes, which recycles it,
 * inflates the views and then runs the bind methods that push the stored values into the child
 * views. Most setters update the matching field along with the view, so a later bind or
 * updateMaxWidth call sees current values. updateMaxWidth caps both left texts at two thirds of
 * the screen width less paddings. It runs again on configuration changes and whenever the left
 * icon is shown or hidden.
 */
package com.hihonor.hnid20.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 通用横向单元格
 */
public class HnIDCommonHorizontalItemView extends LinearLayout {
    public Context context;
    public HwImageView leftIconView;
    public HwTextView leftTittleView;
    public HwTextView leftSummaryView;
    public HwTextView rightTextView;
    public HwImageView rightIconView;
    public LinearLayout fourLayout;
    public HwTextView bottomLineView;
    public LinearLayout rightCanBgLayout;
    public HwTextView rightCanBgTextView;

    /**
     * Visibility flags read from attributes; the ShowGone setters overwrite them, so they follow
     * the current state of their views.
     */
    public boolean leftIconVisible;
    public boolean leftSummaryVisible;
    public boolean leftTittleVisible;
    public boolean rightIconVisible;
    public boolean rightCanBgVisible;
    public boolean bottomLineVisible;
    public String leftTittleText;
    public String leftSummaryText;
    public String rightCanBgText;
    public String rightText;
    public int leftTittleColor;
    public int leftSummaryColor;
    public int rightTextColor;
    private boolean hasLeftTittleColor;
    private boolean hasLeftSummaryColor;
    private boolean hasRightTextColor;
    public int rightIconRes;
    public int leftIconRes;
    public int leftTittleTextSize;
    public int leftSummaryTextSize;
    public int rightTextSize;
    public int bottomLineBgRes;

    /**
     * ll* values pad the whole cell, while llFour* values pad and size fourLayout, the inflated
     * lltParentFour container; all are pixels.
     */
    public int llPaddingLeftStart;
    public int llPaddingRightEnd;
    public int llFourPaddingRightEnd;
    public int llFourPaddingLeftStart;
    public int llFourPaddingTop;
    public int llFourPaddingBottom;
    public int llFourMinHeight;
    public int leftIconMarginEnd;
    public int leftTittleBottomMargin;
    public int rightIconMarginStart;
    public int leftIconWidth;
    public int rightCanBgMarginStart;

    public int rightTextMarginStart;

    /**
     * Last width cap computed by updateMaxWidth; it stays 0 until the constructor's bind pass
     * runs.
     */
    public int contentMaxWidth = 0;
    /**
     * Subtracted from two thirds of the screen width in updateMaxWidth; defaults to 48dp.
     */
    public int maxWidthPadding;

    public HnIDCommonHorizontalItemView(Context context) {
        this(context, null);

    }

    public HnIDCommonHorizontalItemView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle to the three-argument constructor, which hands it to the
        // LinearLayout superclass.
        this(context, attrs, -1);

    }

    public HnIDCommonHorizontalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Every attribute must be read before applyAttributes, because that method recycles this
        // array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HnIDCommonHorizontalItemView);
        bottomLineVisible = typedArray.getBoolean(R.styleable.HnIDCommonHorizontalItemView_show_bottom_line, true);
        leftIconVisible = typedArray.getBoolean(R.styleable.HnIDCommonHorizontalItemView_show_left_icon, false);
        rightIconVisible = typedArray.getBoolean(R.styleable.HnIDCommonHorizontalItemView_show_right_icon, false);
        rightCanBgVisible = typedArray.getBoolean(R.styleable.HnIDCommonHorizontalItemView_show_tv_bg, false);
        leftTittleVisible = typedArray.getBoolean(R.styleable.HnIDCommonHorizontalItemView_show_tv_left_tittle, false);
        leftSummaryVisible = typedArray.getBoolean(R.styleable.HnIDCommonHorizontalItemView_show_tv_left_tittle_sub, true);
        leftTittleText = typedArray.getString(R.styleable.HnIDCommonHorizontalItemView_left_text_tittle);
        leftSummaryText = typedArray.getString(R.styleable.HnIDCommonHorizontalItemView_left_sub_text_summary);
        rightCanBgText = typedArray.getString(R.styleable.HnIDCommonHorizontalItemView_right_bg_text);
        rightText = typedArray.getString(R.styleable.HnIDCommonHorizontalItemView_right_text);
        // A colour of -1 means "not set" to the colour setters, which skip it. Opaque white
        // (0xFFFFFFFF) is also -1 as an int, so the bind methods apply a colour the layout sets.
        leftTittleColor = typedArray.getColor(R.styleable.HnIDCommonHorizontalItemView_left_tittle_color, -1);
        leftSummaryColor = typedArray.getColor(R.styleable.HnIDCommonHorizontalItemView_left_tittle_sub_color, -1);
        rightTextColor = typedArray.getColor(R.styleable.HnIDCommonHorizontalItemView_right_color, -1);
        hasLeftTittleColor = typedArray.hasValue(R.styleable.HnIDCommonHorizontalItemView_left_tittle_color);
        hasLeftSummaryColor = typedArray.hasValue(R.styleable.HnIDCommonHorizontalItemView_left_tittle_sub_color);
        hasRightTextColor = typedArray.hasValue(R.styleable.HnIDCommonHorizontalItemView_right_color);
        // The divider defaults to the list divider colour and the right icon to the right-arrow
        // drawable; the left icon defaults to -1, which setLeftIcon skips.
        bottomLineBgRes = typedArray.getResourceId(R.styleable.HnIDCommonHorizontalItemView_bottom_line_bg, R.color.magic_color_list_divider);
        rightIconRes = typedArray.getResourceId(R.styleable.HnIDCommonHorizontalItemView_right_icon, R.drawable.hwlistpattern_arrow_right);
        leftIconRes = typedArray.getResourceId(R.styleable.HnIDCommonHorizontalItemView_left_icon, -1);
        // Pixel defaults go through dpToPx, so 24dp at density 3 becomes 72px.
        llPaddingLeftStart = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_padding_left_start, dpToPx(24));
        llPaddingRightEnd = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_padding_right_end, dpToPx(24));
        llFourPaddingRightEnd = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_four_padding_right_end, 0);
        llFourPaddingLeftStart = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_four_padding_left_start, 0);
        llFourPaddingTop = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_four_padding_top, dpToPx(14));
        llFourPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_four_padding_bottom, dpToPx(14));
        llFourMinHeight = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_llt_four_min_height, 0);
        leftIconWidth = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_left_icon_width, 0);
        leftTittleBottomMargin = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_left_tittle_text_bottom_margin, dpToPx(2));
        rightIconMarginStart = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_right_icon_margin_left_start, dpToPx(4));
        leftIconMarginEnd = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_left_icon_margin_right_end, dpToPx(4));
        rightCanBgMarginStart = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_lltright_canbg_margin_left_start, dpToPx(8));
        rightTextMarginStart = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_right_text_margin_left_start, dpToPx(8));
        maxWidthPadding = typedArray.getDimensionPixelSize(R.styleable.HnIDCommonHorizontalItemView_max_width_padding, dpToPx(48));
        // Text sizes are read as plain integers, not dimensions, and applied later in sp units:
        // 14, 16 and 14 by default.
        rightTextSize = typedArray.getInteger(R.styleable.HnIDCommonHorizontalItemView_right_text_size, 14);
        leftTittleTextSize = typedArray.getInteger(R.styleable.HnIDCommonHorizontalItemView_left_tittle_text_size, 16);
        leftSummaryTextSize = typedArray.getInteger(R.styleable.HnIDCommonHorizontalItemView_left_sub_summary_text_size, 14);

        // Must stay last, since it uses every field set above.
        applyAttributes(typedArray);
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Created in code after the inflated row, so in this vertical layout the divider sits below it
     * at full width and 1px high. The background is set only after the view exists, because
     * setBttomLineBg returns early while bottomLineView is null.
     */
    public final void initBottomLine() {
        bottomLineView = new HwTextView(context);
        setBttomLineBg(bottomLineBgRes);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        addView(bottomLineView, layoutParams);
        setBttomLineShowGone(bottomLineVisible);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 2dp at density 2.625 gives 5.25 + 0.5 =
     * 5.75, which becomes 5.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Sets the outer padding with a 1px bottom, then inflates the row and caches its children;
     * each bind and set method depends on this having run, as the child fields stay null until
     * then.
     */
    public final void initViews() {

        setViewPadding(this, llPaddingLeftStart, 0, llPaddingRightEnd, 1);
        setOrientation(LinearLayout.VERTICAL);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // findViewById searches the attached children.
        View view = LayoutInflater.from(context).inflate(R.layout.hnid_commonhorizontal_itemview, this);
        fourLayout = view.findViewById(R.id.lltParentFour);
        leftIconView = view.findViewById(R.id.imageViewLeft);
        leftTittleView = view.findViewById(R.id.itemTitle);
        leftSummaryView = view.findViewById(R.id.itemSummary);
        rightTextView = view.findViewById(R.id.itemStatus);
        rightCanBgLayout = view.findViewById(R.id.lltRightCanBg);
        rightCanBgTextView = view.findViewById(R.id.tvRightCanBg);
        rightIconView = view.findViewById(R.id.imageViewRight);
    }

    /**
     * Sets the theme's selectableItemBackground drawable as the touch-feedback background, then
     * builds the cell in a fixed order. initViews must come first: the later steps use the views
     * it finds, and updateFourLayout and updateMaxWidth (reached through bindLeftIcon) touch
     * fourLayout and the left text views without null checks.
     */
    public final void applyAttributes(TypedArray typedArray) {
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArrayForBg = theme.obtainStyledAttributes(outValue.resourceId, attrs);
        setBackground(typedArrayForBg.getDrawable(0));
        typedArrayForBg.recycle();

        // Recycles the caller's array, so that array must not be read after this call.
        typedArray.recycle();
        initViews();
        updateFourLayout();
        bindLeftIcon();
        bindRightIcon();
        bindLeftTittle();
        bindRightText();
        bindRightCanBg();
        initBottomLine();
    }

    /**
     * 是否使用相对（start/end）方式设置边距和内边距，始终为 true
     */
    public final boolean useRelativeSpacing() {

        return true;

    }

    /**
     * Pushes title and summary text, colour, visibility and size into their views; the colours
     * bypass the -1 check in setLeftTittleColor and setLeftSummaryColor.
     */
    public final void bindLeftTittle() {
        setLeftTittleStr(leftTittleText);
        if (hasLeftTittleColor && leftTittleView != null) {
            leftTittleView.setTextColor(leftTittleColor);
        }
        setLeftTittleShowGone(leftTittleVisible);
        setLeftTittleTvSize(leftTittleTextSize);
        setViewBottomMargin(leftTittleView, leftTittleBottomMargin);

        setLeftSummaryStr(leftSummaryText);
        if (hasLeftSummaryColor && leftSummaryView != null) {
            leftSummaryView.setTextColor(leftSummaryColor);
        }
        setLeftSummaryShowGone(leftSummaryVisible);
        setLeftSummaryTvSize(leftSummaryTextSize);
    }

    public final void bindRightCanBg() {
        // Skips null or empty text, so the inflated layout's own text stays in place.
        if (!TextUtils.isEmpty(rightCanBgText)) {
            setRightCanBgStr(rightCanBgText);
        }
        setRightCanBgShowGone(rightCanBgVisible);
        setViewStartMargin(rightCanBgLayout, rightCanBgMarginStart);
    }

    public HwImageView getIvLeft() {
        return leftIconView;
    }

    public HwImageView getIvRight() {
        return rightIconView;
    }

    /**
     * Returns the stored field, which only the constructor and the String overload of setRightStr
     * update; setRightStr(int) changes the view but leaves this value unchanged.
     */
    public String getRightText() {
        return rightText;
    }

    public final void bindRightText() {
        setRightStr(rightText);
        if (hasRightTextColor && rightTextView != null) {
            rightTextView.setTextColor(rightTextColor);
        }
        setRightTvSize(rightTextSize);
        setViewStartMargin(rightTextView, rightTextMarginStart);
    }

    /**
     * Sets the icon, its visibility and its end margin, then recomputes the text caps;
     * setLeftIconShowGone has already run updateMaxWidth, so this call repeats it with the same
     * values.
     */
    public final void bindLeftIcon() {
        setLeftIcon(leftIconRes);
        setLeftIconShowGone(leftIconVisible);
        setViewEndMargin(leftIconView, leftIconMarginEnd);
        updateMaxWidth();
    }

    /**
     * Pads the row container and sets its minimum height, which defaults to 0, so by default only
     * padding and content decide its height.
     */
    public final void updateFourLayout() {
        setViewPadding(fourLayout, llFourPaddingLeftStart, llFourPaddingTop, llFourPaddingRightEnd, llFourPaddingBottom);
        fourLayout.setMinimumHeight(llFourMinHeight);
    }

    public final void setViewBottomMargin(View view, int bottomMarging) {
        if (view == null) {
            return;
        }

        // The cast assumes the view's parent is a LinearLayout; layout params of another type
        // would throw ClassCastException.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.bottomMargin = bottomMarging;
        // Reassigning the layout params makes the changed margin take part in the next layout
        // pass.
        view.setLayoutParams(layoutParams);
    }

    public final void setViewStartMargin(View view, int startMarging) {
        if (view == null) {
            return;
        }

        // Both the start margin and leftMargin get the value; once a start margin is set, the side
        // it applies to follows the layout direction.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (useRelativeSpacing()) {
            layoutParams.setMarginStart(startMarging);
            layoutParams.leftMargin = startMarging;
        } else {
            layoutParams.leftMargin = startMarging;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Mirrors setViewStartMargin for the end side, also writing rightMargin.
     */
    public final void setViewEndMargin(View view, int endMarging) {
        if (view == null) {
            return;
        }

        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (useRelativeSpacing()) {
            layoutParams.setMarginEnd(endMarging);
            layoutParams.rightMargin = endMarging;
        } else {
            layoutParams.rightMargin = endMarging;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Example: a screen 1080px wide, maxWidthPadding 144px and both fourLayout side paddings at 0
     * give 1080 * 2 / 3 - 144 = 576. With the left icon visible and leftIconWidth 120, both texts
     * are capped at 456px. The multiply happens before the integer divide.
     */
    public final void updateMaxWidth() {
        contentMaxWidth = getScreenWidth() * 2 / 3 - (maxWidthPadding + llFourPaddingRightEnd + llFourPaddingLeftStart);
        if (leftIconVisible) {
            contentMaxWidth = contentMaxWidth - leftIconWidth;
        }

        leftTittleView.setMaxWidth(contentMaxWidth);
        leftSummaryView.setMaxWidth(contentMaxWidth);
    }

    public final void bindRightIcon() {
        setRightIcon(rightIconRes);
        setRightIconShowGone(rightIconVisible);
        setViewStartMargin(rightIconView, rightIconMarginStart);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width can change, for example on rotation, so the text caps are recomputed.
        updateMaxWidth();
    }

    public final void setViewPadding(View view, int start, int top, int end, int bottom) {
        if (view == null) {
            return;
        }

        // Relative padding places start on the right in right-to-left layouts.
        if (useRelativeSpacing()) {
            view.setPaddingRelative(start, top, end, bottom);
        } else {
            view.setPadding(start, top, end, bottom);
        }
    }

    public final void hideView(View view) {
        if (view == null) {
            return;
        }

        // Visibility is set only when it differs, which avoids a redundant call.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public final void invisibleView(View view) {
        if (view == null) {
            return;
        }

        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public final void showView(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置底部分割线背景
     *
     * @param color 颜色值 R.color
     */
    public void setBttomLineBg(int color) {
        if (bottomLineView == null) {
            return;
        }
        // -1 means no resource; the argument is a resource id passed to setBackgroundResource, not
        // a colour value.
        if (color != -1) {
            bottomLineView.setBackgroundResource(color);
        }
    }

    /**
     * 设置底部分割线隐藏 显示
     */
    public void setBttomLineShowGone(boolean visible) {
        // The flag is stored even before the divider exists; showView and hideView ignore null.
        bottomLineVisible = visible;
        if (visible) {
            showView(bottomLineView);
        } else {
            hideView(bottomLineView);
        }
    }

    /**
     * 设置左侧图片
     *
     * @param drawable 图片id R.drawable
     */
    public void setLeftIcon(int drawable) {
        if (leftIconView == null) {
            return;
        }

        if (drawable != -1) {
            leftIconView.setImageResource(drawable);
        }
    }

    /**
     * 设置左侧图片隐藏显示
     */
    public void setLeftIconShowGone(boolean visible) {
        leftIconVisible = visible;
        if (visible) {
            showView(leftIconView);
        } else {
            hideView(leftIconView);
        }
        // Recomputes the text caps, because leftIconWidth is subtracted only while the icon is
        // visible.
        updateMaxWidth();
    }

    /**
     * 设置左侧第二行文本颜色
     *
     * @param color 颜色值
     */
    public void setLeftSummaryColor(int color) {
        if (leftSummaryView == null) {
            return;
        }

        if (color != -1) {
            leftSummaryView.setTextColor(color);
        }
    }

    /**
     * 设置左侧第二行文本隐藏显示
     */
    public void setLeftSummaryShowGone(boolean visible) {
        leftSummaryVisible = visible;
        if (visible) {
            showView(leftSummaryView);
        } else {
            hideView(leftSummaryView);
        }
    }

    /**
     * 设置左侧第二行文本
     *
     * @param resId 文本id R.string
     */
    public void setLeftSummaryStr(int resId) {
        if (leftSummaryView == null) {
            return;
        }
        // Unlike the String overload, this does not update leftSummaryText.
        leftSummaryView.setText(getResources().getString(resId));
    }

    /**
     * 设置左侧第二行文本
     *
     * @param text 文本
     */
    public void setLeftSummaryStr(String text) {
        if (leftSummaryView == null) {
            return;
        }
        // The field is kept in step with the view, so it reflects the shown text.
        leftSummaryText = text;
        leftSummaryView.setText(text);
    }

    /**
     * 设置左侧第二行文本字体大小
     *
     * @param size 字体大小
     */
    public void setLeftSummaryTvSize(int size) {
        if (leftSummaryView == null) {
            return;
        }

        leftSummaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置左侧第一行文本颜色
     *
     * @param color 颜色值
     */
    public void setLeftTittleColor(int color) {
        if (leftTittleView == null) {
            return;
        }
        if (color != -1) {
            leftTittleView.setTextColor(color);
        }
    }

    /**
     * 设置左侧第一行文本隐藏显示
     */
    public void setLeftTittleShowGone(boolean visible) {
        leftTittleVisible = visible;
        if (visible) {
            showView(leftTittleView);
        } else {
            hideView(leftTittleView);
        }
    }

    /**
     * 设置左侧第一行文本
     *
     * @param text 文本
     */
    public void setLeftTittleStr(String text) {
        if (leftTittleView == null) {
            return;
        }
        leftTittleText = text;
        leftTittleView.setText(text);
    }

    /**
     * 设置左侧第一行文本
     *
     * @param resId 文本id R.string
     */
    public void setLeftTittleStr(int resId) {
        if (leftTittleView == null) {
            return;
        }
        // Does not update leftTittleText, unlike the String overload.
        leftTittleView.setText(getResources().getString(resId));
    }

    /**
     * 设置左侧第一行文本字体大小
     *
     * @param size 字体大小
     */
    public void setLeftTittleTvSize(int size) {
        if (leftTittleView == null) {
            return;
        }

        leftTittleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置有背景颜色的text隐藏和显示
     *
     * @param visible 是否显示
     */
    public void setRightCanBgShowGone(boolean visible) {
        rightCanBgVisible = visible;
        if (visible) {
            showView(rightCanBgLayout);
        } else {
            hideView(rightCanBgLayout);
        }
    }

    /**
     * 设置有背景颜色的text
     *
     * @param text 文本
     */
    public void setRightCanBgStr(String text) {
        if (rightCanBgTextView == null) {
            return;
        }
        rightCanBgTextView.setText(text);
    }

    /**
     * 设置有背景颜色的text
     *
     * @param color 文本id R.string
     */
    public void setRightCanBgStr(int color) {
        if (rightCanBgTextView == null) {
            return;
        }

        // The int argument is used as a string resource id for getString.
        rightCanBgTextView.setText(getResources().getString(color));
    }

    /**
     * 设置右侧文本颜色
     *
     * @param color 颜色值
     */
    public void setRightColor(int color) {
        if (rightTextView == null) {
            return;
        }

        if (color != -1) {
            rightTextView.setTextColor(color);
        }
    }

    /**
     * 设置右侧图片
     *
     * @param drawable 图片id R.drawable
     */
    public void setRightIcon(int drawable) {
        if (rightIconView == null) {
            return;
        }

        if (drawable != -1) {
            rightIconView.setImageResource(drawable);
        }
    }

    /**
     * 设置右侧图片隐藏现实
     */
    public void setRightIconShowGone(boolean visible) {
        rightIconVisible = visible;
        if (visible) {
            showView(rightIconView);
        } else {
            hideView(rightIconView);
        }
    }

    /**
     * 设置右侧文本隐藏显示
     *
     * @param visible 是否显示，否则设为不可见
     */
    public void setRightShowInvisible(boolean visible) {

        // Unlike the other visibility setters, this stores no flag, and hiding uses INVISIBLE, so
        // the text's space stays reserved.
        if (visible) {
            showView(rightTextView);
        } else {
            invisibleView(rightTextView);
        }

    }

    /**
     * 设置右侧文本
     *
     * @param resId id
     */
    public void setRightStr(int resId) {
        if (rightTextView == null) {
            return;
        }

        rightTextView.setText(getResources().getString(resId));
    }

    /**
     * 设置右侧文本
     *
     * @param text 文本
     */
    public void setRightStr(String text) {
        if (rightTextView == null) {
            return;
        }
        rightText = text;
        rightTextView.setText(text);
    }

    /**
     * 设置右侧文本字体大小
     *
     * @param size 字体大小
     */
    public void setRightTvSize(int size) {
        if (rightTextView == null) {
            return;
        }
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Shows or hides the whole cell, divider included, using GONE when hidden.
     */
    public void setSelfShowGone(boolean visible) {
        if (visible) {
            showView(this);
        } else {
            hideView(this);
        }
    }

}
