/*
 * A list row configured from XML attributes. The constructor reads each attribute into a field
 * with a default. initAttributes then sets a theme background, inflates the row content into this
 * layout and applies, in this order, inner padding, left icon, right icon, title and summary,
 * right text, the rightCanBg text and a bottom line. Public setters later change text, color, size
 * or visibility, and the show flags keep the last requested visibility. The width limit for the
 * left texts depends on screen width and on whether the left icon is shown, so it is recomputed
 * when the icon is toggled and on configuration changes.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;

public class HwIDCommonHorizontalItemView extends LinearLayout {
    /**
     * Text values from attributes. The String setters keep these in sync; the resource-id
     * overloads do not.
     */
    public String leftTitleStr;

    public String leftSummaryStr;

    public String rightCanBgStr;

    public String rightStr;

    /**
     * Colors default to -1 when the attribute is absent. As an ARGB int, -1 is also opaque white,
     * so the has*Color flags decide whether a color is applied.
     */
    public int leftTitleColor;

    public int leftSummaryColor;

    public int rightColor;

    /**
     * True only when the matching color attribute is present in XML.
     */
    private boolean hasLeftTitleColor;

    private boolean hasLeftSummaryColor;

    private boolean hasRightColor;

    /**
     * Resource ids. The bottom line defaults to emui_color_list_divider, the right icon to
     * cs_arrow_right, and the left icon to -1, which means no image is set.
     */
    public int bottomLineBg;

    public int rightIconRes;

    public int leftIconRes;

    /**
     * Visibility flags read from XML and updated by the matching setters.
     */
    public boolean showBottomLine;

    public boolean showLeftIcon;

    public boolean showRightIcon;

    public boolean showRightCanBg;

    public boolean showLeftTitle;

    public boolean showLeftSummary;

    /**
     * Pixel padding of the whole row at start and end; each defaults to 24dp.
     */
    public int llPaddingLeft;

    public int llPaddingRight;

    /**
     * Padding and minimum height of the lltParentFour layout. Top and bottom default to 14dp; the
     * others default to 0.
     */
    public int fourPaddingRight;

    public int fourPaddingLeft;

    public int fourPaddingTop;

    public int fourPaddingBottom;

    public int fourMinHeight;

    /**
     * Subtracted from the left text width only while the left icon is shown; defaults to 0.
     */
    public int leftIconWidth;

    public int leftIconMarginRight;

    public int leftTitleBottomMargin;

    public int rightIconMarginLeft;

    public int rightCanBgMarginLeft;

    public int rightTextMarginLeft;

    /**
     * Text sizes read as plain integers and applied as sp (defaults 14, 14 and 16).
     */
    public int rightTextSize;

    public int leftSummaryTextSize;

    public int leftTitleTextSize;

    public LinearLayout fourItemLayout;

    /**
     * Width subtracted in updateLeftTextMaxWidth; defaults to 48dp.
     */
    public int maxWidthPadding;

    /**
     * Last computed maximum width of title and summary, in pixels.
     */
    public int leftTextMaxWidth = 0;

    public ImageView leftIcon;

    public ImageView rightIcon;

    public TextView bottomLine;

    public TextView leftSummaryText;

    public TextView leftTitleText;

    public TextView rightCanBgText;

    public TextView rightText;

    public LinearLayout rightCanBgLayout;

    /**
     * Used for inflation and theme lookups.
     */
    public Context context;

    public HwIDCommonHorizontalItemView(Context context) {
        this(context, null);
    }

    public HwIDCommonHorizontalItemView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle to the full constructor.
        this(context, attrs, -1);
    }

    public HwIDCommonHorizontalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // This array is recycled in initAttributes, so every value is read from it here first.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HwIDCommonHorizontalItemView);
        this.showBottomLine = ta.getBoolean(R.styleable.HwIDCommonHorizontalItemView_show_bottom_line, true);
        this.showLeftIcon = ta.getBoolean(R.styleable.HwIDCommonHorizontalItemView_show_left_icon, false);
        this.showRightIcon = ta.getBoolean(R.styleable.HwIDCommonHorizontalItemView_show_right_icon, false);
        this.showRightCanBg = ta.getBoolean(R.styleable.HwIDCommonHorizontalItemView_show_tv_bg, false);
        this.showLeftTitle = ta.getBoolean(R.styleable.HwIDCommonHorizontalItemView_show_tv_left_tittle, false);
        this.showLeftSummary = ta.getBoolean(R.styleable.HwIDCommonHorizontalItemView_show_tv_left_tittle_sub, true);
        this.leftTitleStr = ta.getString(R.styleable.HwIDCommonHorizontalItemView_left_text_tittle);
        this.leftSummaryStr = ta.getString(R.styleable.HwIDCommonHorizontalItemView_left_sub_text_summary);
        this.rightCanBgStr = ta.getString(R.styleable.HwIDCommonHorizontalItemView_right_bg_text);
        this.rightStr = ta.getString(R.styleable.HwIDCommonHorizontalItemView_right_text);
        this.leftTitleColor = ta.getColor(R.styleable.HwIDCommonHorizontalItemView_left_tittle_color, -1);
        this.leftSummaryColor = ta.getColor(R.styleable.HwIDCommonHorizontalItemView_left_tittle_sub_color, -1);
        this.rightColor = ta.getColor(R.styleable.HwIDCommonHorizontalItemView_right_color, -1);
        this.hasLeftTitleColor = ta.hasValue(R.styleable.HwIDCommonHorizontalItemView_left_tittle_color);
        this.hasLeftSummaryColor = ta.hasValue(R.styleable.HwIDCommonHorizontalItemView_left_tittle_sub_color);
        this.hasRightColor = ta.hasValue(R.styleable.HwIDCommonHorizontalItemView_right_color);
        this.bottomLineBg = ta.getResourceId(R.styleable.HwIDCommonHorizontalItemView_bottom_line_bg, R.color.emui_color_list_divider);
        this.rightIconRes = ta.getResourceId(R.styleable.HwIDCommonHorizontalItemView_right_icon, R.drawable.cs_arrow_right);
        this.leftIconRes = ta.getResourceId(R.styleable.HwIDCommonHorizontalItemView_left_icon, -1);
        // Dimension defaults go through dpToPx; for example, 24dp at density 3.0 gives 72px.
        this.llPaddingLeft = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_padding_left_start, dpToPx(24.0f));
        this.llPaddingRight = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_padding_right_end, dpToPx(24.0f));
        this.fourPaddingRight = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_four_padding_right_end, 0);
        this.fourPaddingLeft = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_four_padding_left_start, 0);
        this.fourPaddingTop = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_four_padding_top, dpToPx(14.0f));
        this.fourPaddingBottom = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_four_padding_bottom, dpToPx(14.0f));
        this.fourMinHeight = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_llt_four_min_height, 0);
        this.leftIconWidth = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_left_icon_width, 0);
        this.leftTitleBottomMargin = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_left_tittle_text_bottom_margin, dpToPx(2.0f));
        this.rightIconMarginLeft = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_right_icon_margin_left_start, dpToPx(4.0f));
        this.leftIconMarginRight = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_left_icon_margin_right_end, dpToPx(4.0f));
        this.rightCanBgMarginLeft = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_lltright_canbg_margin_left_start, dpToPx(8.0f));
        this.rightTextMarginLeft = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_right_text_margin_left_start, dpToPx(8.0f));
        this.maxWidthPadding = ta.getDimensionPixelSize(R.styleable.HwIDCommonHorizontalItemView_max_width_padding, dpToPx(48.0f));
        this.rightTextSize = ta.getInteger(R.styleable.HwIDCommonHorizontalItemView_right_text_size, 14);
        this.leftTitleTextSize = ta.getInteger(R.styleable.HwIDCommonHorizontalItemView_left_tittle_text_size, 16);
        this.leftSummaryTextSize = ta.getInteger(R.styleable.HwIDCommonHorizontalItemView_left_sub_summary_text_size, 14);
        // Must come last: it recycles ta and builds the child views from the fields read above.
        initAttributes(ta);
    }

    public final int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to nearest: 14dp at density 2.75 is 38.5, plus 0.5
        // gives 39px.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final boolean isApi17OrAbove() {
        return Build.VERSION.SDK_INT >= 17;
    }

    /**
     * From API 17 on, start and end follow the layout direction; older versions fall back to left
     * and right.
     */
    public final void setRelativePadding(View view, int start, int top, int end, int bottom) {
        if (null == view) {
            return;
        }
        if (isApi17OrAbove()) {
            view.setPaddingRelative(start, top, end, bottom);
        } else {
            view.setPadding(start, top, end, bottom);
        }
    }

    /**
     * From API 17 on, both marginEnd and rightMargin are set; before that, only rightMargin. The
     * cast requires LinearLayout.LayoutParams. Setting the params back makes the change take
     * effect.
     */
    public final void setEndMargin(View view, int rightMargin) {
        if (null == view) {
            return;
        }
        LayoutParams rightLayoutParams = (LayoutParams) view.getLayoutParams();
        if (null == rightLayoutParams) {
            return;
        }
        if (isApi17OrAbove()) {
            rightLayoutParams.setMarginEnd(rightMargin);
            rightLayoutParams.rightMargin = rightMargin;
        } else {
            rightLayoutParams.rightMargin = rightMargin;
        }
        view.setLayoutParams(rightLayoutParams);
    }

    /**
     * Same as setEndMargin, for the start side.
     */
    public final void setStartMargin(View view, int leftMargin) {
        if (null == view) {
            return;
        }
        LayoutParams rightLayoutParams = (LayoutParams) view.getLayoutParams();
        if (null == rightLayoutParams) {
            return;
        }
        if (isApi17OrAbove()) {
            rightLayoutParams.setMarginStart(leftMargin);
            rightLayoutParams.leftMargin = leftMargin;
        } else {
            rightLayoutParams.leftMargin = leftMargin;
        }
        view.setLayoutParams(rightLayoutParams);
    }

    public final void setBottomMargin(View view, int bottomMargin) {
        if (null == view) {
            return;
        }
        LayoutParams rightLayoutParams = (LayoutParams) view.getLayoutParams();
        if (null == rightLayoutParams) {
            return;
        }
        rightLayoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(rightLayoutParams);
    }

    public final void initViews() {
        // The row's own padding is set before inflation. Vertical orientation stacks the inflated
        // content above the bottom line added later.
        setRelativePadding(this, this.llPaddingLeft, 0, this.llPaddingRight, 1);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the content as a child, so the lookups below search
        // that content.
        View view = LayoutInflater.from(this.context).inflate(R.layout.hwid_commonhorizontal_itemview, this);
        this.fourItemLayout = (LinearLayout) view.findViewById(R.id.lltParentFour);
        this.leftIcon = (ImageView) view.findViewById(R.id.imageViewLeft);
        this.leftTitleText = (TextView) view.findViewById(R.id.itemTitle);
        this.leftSummaryText = (TextView) view.findViewById(R.id.itemSummary);
        this.rightText = (TextView) view.findViewById(R.id.itemStatus);
        this.rightCanBgLayout = (LinearLayout) view.findViewById(R.id.lltRightCanBg);
        this.rightCanBgText = (TextView) view.findViewById(R.id.tvRightCanBg);
        this.rightIcon = (ImageView) view.findViewById(R.id.imageViewRight);
    }

    public final void initAttributes(TypedArray ta) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.context.getTheme();
        // android.R.attr.selectableItemBackground
        theme.resolveAttribute(16843534, typedValue, true);
        int[] attrs = new int[]{16843534};
        // The resolved resource id is read back as a drawable through a one-entry attribute array.
        TypedArray a = theme.obtainStyledAttributes(typedValue.resourceId, attrs);
        Drawable drawable = a.getDrawable(0);
        setBackground(drawable);
        a.recycle();
        // ta must not be read after this point.
        ta.recycle();
        // Child views must exist before the apply steps write to them. The bottom line is added
        // last so it follows the content.
        initViews();
        applyFourPadding();
        applyLeftIcon();
        applyRightIcon();
        applyLeftTitle();
        applyRight();
        applyRightCanBg();
        initBottomLine();
    }

    public final void applyRightCanBg() {
        // An empty string leaves the rightCanBg text from the layout unchanged.
        if (!TextUtils.isEmpty(this.rightCanBgStr)) {
            setRightCanBgStr(this.rightCanBgStr);
        }
        setRightCanBgShowGone(this.showRightCanBg);
        setStartMargin(this.rightCanBgLayout, this.rightCanBgMarginLeft);
    }

    public final void applyRight() {
        // Unlike the rightCanBg text, the right text is set even when the attribute is absent.
        setRightStr(this.rightStr);
        if (this.hasRightColor && null != this.rightText) {
            this.rightText.setTextColor(this.rightColor);
        }
        setRightTvSize(this.rightTextSize);
        setStartMargin(this.rightText, this.rightTextMarginLeft);
    }

    public final void applyLeftTitle() {
        setLeftTittleStr(this.leftTitleStr);
        if (this.hasLeftTitleColor && null != this.leftTitleText) {
            this.leftTitleText.setTextColor(this.leftTitleColor);
        }
        setLeftTittleShowGone(this.showLeftTitle);
        setLeftTittleTvSize(this.leftTitleTextSize);
        setBottomMargin(this.leftTitleText, this.leftTitleBottomMargin);
        setLeftSummaryStr(this.leftSummaryStr);
        if (this.hasLeftSummaryColor && null != this.leftSummaryText) {
            this.leftSummaryText.setTextColor(this.leftSummaryColor);
        }
        setLeftSummaryShowGone(this.showLeftSummary);
        setLeftSummaryTvSize(this.leftSummaryTextSize);
    }

    public final void applyFourPadding() {
        setRelativePadding(this.fourItemLayout, this.fourPaddingLeft, this.fourPaddingTop, this.fourPaddingRight, this.fourPaddingBottom);
        // The default minimum height of 0 leaves the height to the content.
        this.fourItemLayout.setMinimumHeight(this.fourMinHeight);
    }

    public final void applyRightIcon() {
        setRightIcon(this.rightIconRes);
        setRightIconShowGone(this.showRightIcon);
        setStartMargin(this.rightIcon, this.rightIconMarginLeft);
    }

    public final void applyLeftIcon() {
        setLeftIcon(this.leftIconRes);
        setLeftIconShowGone(this.showLeftIcon);
        setEndMargin(this.leftIcon, this.leftIconMarginRight);
        updateLeftTextMaxWidth();
    }

    public final void makeInvisible(View view) {
        if (null == view) {
            return;
        }
        // 4 is View.INVISIBLE: hidden but still taking space. The check avoids setting the same
        // value again.
        if (4 != view.getVisibility()) {
            view.setVisibility(4);
        }
    }

    public final void hideView(View view) {
        if (null == view) {
            return;
        }
        // 8 is View.GONE: the view is removed from layout.
        if (8 != view.getVisibility()) {
            view.setVisibility(8);
        }
    }

    public final void showView(View view) {
        if (null == view) {
            return;
        }
        // 0 is View.VISIBLE.
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
    }

    public final void initBottomLine() {
        this.bottomLine = new TextView(this.context);
        setBttomLineBg(this.bottomLineBg);
        // -1 is MATCH_PARENT, so the line spans the full width at 1 pixel high.
        LayoutParams lineLayoutParams = new LayoutParams(-1, 1);
        addView(this.bottomLine, lineLayoutParams);
        setBttomLineShowGone(this.showBottomLine);
    }

    public void setBttomLineBg(int bg) {
        if (null == this.bottomLine) {
            return;
        }
        // -1 skips the change and keeps the current background.
        if (-1 != bg) {
            this.bottomLine.setBackgroundResource(bg);
        }
    }

    /**
     * Switches the whole row between visible and gone.
     */
    public void setSelfShowGone(boolean show) {
        if (show) {
            showView(this);
        } else {
            hideView(this);
        }
    }

    public void setBttomLineShowGone(boolean show) {
        this.showBottomLine = show;
        if (show) {
            showView(this.bottomLine);
        } else {
            hideView(this.bottomLine);
        }
    }

    public void setLeftTittleStr(String text) {
        if (null == this.leftTitleText) {
            return;
        }
        this.leftTitleStr = text;
        this.leftTitleText.setText(text);
    }

    /**
     * The resource-id overloads change only the shown text; the stored string keeps its previous
     * value.
     */
    public void setLeftTittleStr(int textRid) {
        if (null == this.leftTitleText) {
            return;
        }
        this.leftTitleText.setText(getResources().getString(textRid));
    }

    public void setLeftTittleShowGone(boolean show) {
        this.showLeftTitle = show;
        if (show) {
            showView(this.leftTitleText);
        } else {
            hideView(this.leftTitleText);
        }
    }

    public void setLeftTittleColor(int color) {
        if (null == this.leftTitleText) {
            return;
        }
        // -1 is ignored and leaves the current color.
        if (-1 != color) {
            this.leftTitleText.setTextColor(color);
        }
    }

    public void setLeftTittleTvSize(int dp) {
        if (null == this.leftTitleText) {
            return;
        }
        // Unit 2 is sp, so the size follows the user's font scale; for example, 16 gives 16sp.
        this.leftTitleText.setTextSize(2, (float) dp);
    }

    public void setLeftSummaryStr(String text) {
        if (null == this.leftSummaryText) {
            return;
        }
        this.leftSummaryStr = text;
        this.leftSummaryText.setText(text);
    }

    public void setLeftSummaryStr(int textRid) {
        if (null == this.leftSummaryText) {
            return;
        }
        this.leftSummaryText.setText(getResources().getString(textRid));
    }

    public void setLeftSummaryShowGone(boolean show) {
        this.showLeftSummary = show;
        if (show) {
            showView(this.leftSummaryText);
        } else {
            hideView(this.leftSummaryText);
        }
    }

    public void setLeftSummaryColor(int color) {
        if (null == this.leftSummaryText) {
            return;
        }
        if (-1 != color) {
            this.leftSummaryText.setTextColor(color);
        }
    }

    public void setLeftSummaryTvSize(int dp) {
        if (null == this.leftSummaryText) {
            return;
        }
        this.leftSummaryText.setTextSize(2, (float) dp);
    }

    public void setLeftIconShowGone(boolean show) {
        this.showLeftIcon = show;
        if (show) {
            showView(this.leftIcon);
        } else {
            hideView(this.leftIcon);
        }
        // The width limit depends on icon visibility, so it is recalculated here.
        updateLeftTextMaxWidth();
    }

    public void setLeftIcon(int res) {
        if (null == this.leftIcon) {
            return;
        }
        if (-1 != res) {
            this.leftIcon.setImageResource(res);
        }
    }

    public void setRightStr(String text) {
        if (null == this.rightText) {
            return;
        }
        this.rightStr = text;
        this.rightText.setText(text);
    }

    public void setRightStr(int textRid) {
        if (null == this.rightText) {
            return;
        }
        this.rightText.setText(getResources().getString(textRid));
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the right text keeps its space.
     */
    public void setRightShowInvisible(boolean show) {
        if (show) {
            showView(this.rightText);
        } else {
            makeInvisible(this.rightText);
        }
    }

    public void setRightColor(int color) {
        if (null == this.rightText) {
            return;
        }
        if (-1 != color) {
            this.rightText.setTextColor(color);
        }
    }

    public void setRightTvSize(int dp) {
        if (null == this.rightText) {
            return;
        }
        this.rightText.setTextSize(2, (float) dp);
    }

    public void setRightCanBgStr(String text) {
        if (null == this.rightCanBgText) {
            return;
        }
        this.rightCanBgText.setText(text);
    }

    public void setRightCanBgStr(int textRid) {
        if (null == this.rightCanBgText) {
            return;
        }
        this.rightCanBgText.setText(getResources().getString(textRid));
    }

    public void setRightCanBgShowGone(boolean show) {
        this.showRightCanBg = show;
        if (show) {
            showView(this.rightCanBgLayout);
        } else {
            hideView(this.rightCanBgLayout);
        }
    }

    public void setRightIconShowGone(boolean show) {
        this.showRightIcon = show;
        if (show) {
            showView(this.rightIcon);
        } else {
            hideView(this.rightIcon);
        }
    }

    public void setRightIcon(int res) {
        if (null == this.rightIcon) {
            return;
        }
        if (-1 != res) {
            this.rightIcon.setImageResource(res);
        }
    }

    public ImageView getIvLeft() {
        return this.leftIcon;
    }

    public ImageView getIvRight() {
        return this.rightIcon;
    }

    /**
     * Returns the value from XML or the last string given to setRightStr(String), not text set by
     * resource id.
     */
    public String getRightText() {
        return this.rightStr;
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public final void updateLeftTextMaxWidth() {
        // Two-thirds of the screen width, minus maxWidthPadding and the inner start and end
        // paddings. For example, on a 1080px screen at density 3.0 with 48dp (144px) and no inner
        // padding: 720 - 144 = 576px, or 504px with a shown 72px icon. The title and summary views
        // must exist, so this runs only after initViews.
        this.leftTextMaxWidth = ((getScreenWidth() * 2) / 3) - (this.maxWidthPadding + (this.fourPaddingRight + this.fourPaddingLeft));
        if (this.showLeftIcon) {
            this.leftTextMaxWidth -= this.leftIconWidth;
        }
        this.leftTitleText.setMaxWidth(this.leftTextMaxWidth);
        this.leftSummaryText.setMaxWidth(this.leftTextMaxWidth);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width can change with the configuration, so the limit is recomputed.
        updateLeftTextMaxWidth();
    }
}
