/*
 * Stacks a content view beneath a top container, a bottom container and an optional mask
 * container, and pads the containers and the scrollable views so content scrolls underneath the
 * blurred bars. Window insets delivered to the activity's decor view are turned into
 * aroundPaddingRect according to screen rotation, cutout and navigation bar, and onMeasure applies
 * that rect as padding before measuring each child. Every added child passes through
 * instantiateChild, which sorts it by type, rebuilds the drawing order and, once both containers
 * exist, configures one HnBlurController, or two when the pattern is not single-scrollable.
 * onLayout places the children and then recomputes the containers' blur counts, and dispatchDraw
 * adds divider lines when a controller asks for them.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base pattern that lays out a blurred top container, a blurred bottom container and the content.
 */
public class HnBlurBasePattern extends ViewGroup {
    /**
     * Translation z of the content header.
     */
    public static final float CONTENT_HEADER_TRANSLATION_Z = 0.01f;

    /**
     * Default type.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Invalid value.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Large title type.
     */
    public static final int LARGE_TITLE_TYPE = 1;

    /**
     * Receives the padding computed for a WebView scrollable view in setScrollableViewParams, in
     * addition to the padding set on the view itself.
     */
    private HnWebViewBlurCallBack webViewBlurCallBack;

    private static final String LOG_TAG = "HnBlurBasePattern";

    /**
     * Compared with the runtime class name of each direct child of the decor view in
     * adjustTopForSplitCaption.
     */
    private static final String SPLIT_SCREEN_CAPTION_CLASS_NAME = "com.hihonor.internal.widget.HwSplitScreenCaptionView";

    /**
     * The four type values are both the keys of childDrawingOrderMap and the indices into the
     * children array in refreshChildDrawingOrder, so their ascending order is the drawing order:
     * content first, mask last.
     */
    private static final int CONTENT_VIEW_TYPE = 0;

    private static final int TOP_CONTAINER_TYPE = 1;

    private static final int BOTTOM_CONTAINER_TYPE = 2;

    private static final int MASK_CONTAINER_TYPE = 3;

    private static final int MASK_TYPE_ONE = 1;

    private static final int MASK_TYPE_TWO = 2;

    /**
     * Used as a plain zero, both for the default cutout mode and for cleared horizontal padding in
     * the legacy inset path.
     */
    private static final int NO_PADDING_MODE = 0;

    private static final int NO_MASK_MODE = 0;

    private static final int MASK_MODE_ONE = 1;

    private static final float DEFAULT_MASK_COLOR_ALPHA = 0.82f;

    private static final boolean DEFAULT_SINGLE_SCROLLABLE = true;

    /**
     * isNonFullscreenMultiWindow treats a reflected window mode equal to either of these two
     * values as not split.
     */
    private static final int NON_SPLIT_WINDOW_MODE_A = 102;

    private static final int NON_SPLIT_WINDOW_MODE_B = 105;

    private static final String ACTIVITY_CLASS_NAME = "android.app.Activity";

    /**
     * Together with the method name below, names the static method reached by reflection to read
     * the activity's window mode.
     */
    private static final String ACTIVITY_MANAGER_EX_CLASS_NAME = "com.hihonor.android.app.ActivityManagerEx";

    private static final String GET_ACTIVITY_WINDOW_MODE_METHOD = "getActivityWindowMode";

    /**
     * LARGE_TITLE_TYPE skips padding and measuring the top container in onMeasure and keeps the
     * scrollable view's own top padding; any other value uses the default behaviour.
     */
    private int patternType = 0;

    private Context context;

    /**
     * Optional extra view that setPaddingViewParams pads by the header or top container height on
     * top and the bottom container height below.
     */
    private View paddingView;

    /**
     * INVALID_VALUE means the top padding is derived from the content header or top container
     * height; any other value is applied as it is.
     */
    private int scrollableViewPaddingTop = INVALID_VALUE;

    /**
     * INVALID_VALUE means the bottom padding follows the bottom container's measured height.
     */
    private int scrollableViewPaddingBottom = INVALID_VALUE;

    /**
     * Main scrollable view; its content_header_id tag, when present, selects the current fragment
     * position and the header used for padding and the top divider.
     */
    private View scrollableView;

    /**
     * Only set through setScrollableViews, and only when the pattern is not single-scrollable.
     */
    private View secondScrollableView;

    /**
     * View that receives the horizontal around padding; it defaults to the first non-container
     * child and can be replaced through setPaddingContentView.
     */
    private View paddingContentView;

    private View contentView;

    private HnBlurTopContainer topContainer;

    private HnBlurBottomContainer bottomContainer;

    private HnBlurMaskContainer maskContainer;

    /**
     * Passed to the top container and used to inset the top divider from both ends when no content
     * header is shown.
     */
    private float topCornerRadius;

    private float bottomCornerRadius;

    /**
     * Divider drawable from the style; when it is null, dispatchDraw draws no dividers and
     * invalidateDivider does nothing.
     */
    private Drawable divider;

    private int topBlurMaskColor;

    private float topMaskColorAlpha;

    private int bottomBlurMaskColor;

    private float bottomMaskColorAlpha;

    /**
     * Read from the hnBlurType attribute, falling back to defaultBlurType, and pushed into each
     * controller whenever the containers are (re)initialized.
     */
    private int blurType;

    /**
     * Chosen from the night-mode bits of the configuration in initAttributes.
     */
    private int defaultBlurType;

    private boolean blurEnabled;

    /**
     * Read once during construction; initBlurControllers creates the second controller only when
     * this is false, and setScrollableViews depends on that controller existing.
     */
    private boolean singleScrollable;

    /**
     * Fallback top padding for the top container, used only when aroundPaddingRect is null and
     * vertical avoidance is on.
     */
    private int statusBarHeight;

    /**
     * Fallback bottom padding for the bottom container, used under the same conditions as
     * statusBarHeight.
     */
    private int navigationBarHeight;

    /**
     * 0 leaves the landscape top inset unchanged, 1 keeps it, 2 clears it; it is consulted only
     * for ROTATION_90 and ROTATION_270.
     */
    private int statusBarLandscapeMode = 0;

    /**
     * When true, adjustTopForSplitCaption raises the top padding to at least the status bar height
     * if a split-screen caption view is found in the decor view.
     */
    private boolean avoidSplitBar = false;

    /**
     * When false, computeAroundPadding zeroes the left and right around padding after it has been
     * computed.
     */
    private boolean needAvoidHorizontal = true;

    /**
     * When false and the activity is in a non-fullscreen multi-window mode, landscape padding
     * ignores the cutout on the side opposite the navigation bar.
     */
    private boolean needAvoidHorizontalWhenSplit = true;

    /**
     * When false, computeAroundPadding zeroes top and bottom, and the fallback padding paths keep
     * the containers' own top and bottom padding.
     */
    private boolean needAvoidVertical = true;

    /**
     * Read in onLayout to start the mask container below the top container; ignored when the top
     * container has a top pattern.
     */
    private boolean maskAvoidTopContainer = false;

    /**
     * Read in onLayout to shorten the mask container by the bottom container's measured height.
     */
    private boolean maskAvoidBottomContainer = false;

    /**
     * When true, the top container keeps its own top padding instead of the around padding top;
     * computeAroundPadding resets it to false on every pass.
     */
    private boolean enableTopContainerOriginPadding = false;

    /**
     * Single rect reused as bounds by both divider methods in each draw instead of being allocated
     * per call.
     */
    private Rect blurRect = new Rect();

    private boolean drawTopDividerForbidden;

    private LayoutInflater layoutInflater;

    /**
     * Holds only the entries for children that are currently attached; positions without an entry
     * fall back to the default drawing order.
     */
    private Map<Integer, Integer> childDrawingOrderMap = new HashMap<>();

    /**
     * Header of the current fragment, or null; refreshed by setCurFragmentPosition and handed to
     * the blur controller.
     */
    private View blurContentHeader;

    /**
     * Keyed by fragment position; adding a second header for the same position replaces the first,
     * and the whole map is cleared on detach.
     */
    private Map<Integer, HnBlurFragmentInfo> contentHeaderInfoMap = new HashMap<Integer, HnBlurFragmentInfo>();

    private boolean clearContentViewPaddingHorizontal = false;

    /**
     * Created only when the context is an Activity and the API level is at least KITKAT_WATCH;
     * when it is null, every padding method falls back to the container's own padding or the
     * stored bar heights.
     */
    private Rect aroundPaddingRect;

    /**
     * Copy of the around padding last applied; comparing against it prevents a layout request when
     * the insets did not change.
     */
    private Rect appliedAroundPaddingRect;

    private HnBlurController blurController;

    private HnBlurController secondBlurController;

    /**
     * Fragment whose content header is used by getCurContentHeader; 0 until setCurFragmentPosition
     * or a tagged scrollable view changes it.
     */
    private int curFragmentPosition = 0;

    /**
     * The three accumulators are reset at the start of every onMeasure and filled by
     * measureChildAndAccumulate.
     */
    private int maxChildWidth;

    private int maxChildHeight;

    private int childMeasuredState;

    /**
     * Created on the first add; entries are called in insertion order, and duplicates are called
     * once per entry.
     */
    private List<HnBlurAroundPaddingListener> aroundPaddingListeners;

    /**
     * When set, receives the navigation bar, keyboard and total bottom heights on API 30 and above
     * during each computeAroundPadding.
     */
    private BottomInsetsHeightCallback bottomInsetsHeightCallback;

    /**
     * Notified after the top and bottom containers are measured and before the scrollable views
     * are padded from their heights.
     */
    private HnContainerMeasuredCallBack containerMeasuredCallBack;

    /**
     * Apply user blur state.
     */
    public boolean mIsSetBlurState;

    /**
     * Blur callback.
     */
    public HnBlurCallBack mBlurCallBack;

    /**
     * Delegates with null attributes, so only the default style attribute and style supply values.
     */
    public HnBlurBasePattern(Context context) {
        this(context, null);
    }

    /**
     * Uses hnBlurBasePatternStyle as the default style attribute.
     */
    public HnBlurBasePattern(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBlurBasePatternStyle);
    }

    public HnBlurBasePattern(Context context, AttributeSet attrs, int defStyleAttr) {
        // Child views from an inflated layout are added only after this constructor returns, so
        // the blur controllers exist by the time instantiateChild runs.
        super(context, attrs, defStyleAttr);
        // Must run first: it stores the context and reads singleScrollable, and both
        // registerInsetsListener and initBlurControllers use them.
        initAttributes(context, attrs, defStyleAttr);
        registerInsetsListener();
        layoutInflater = LayoutInflater.from(context);
        initBlurControllers();
    }

    /**
     * Set blur params.
     *
     * @param apply blurred
     */
    private void applyBlurred(boolean apply) {
        // Setting the flag first makes later layouts return early from updateBlurStateCounts, so
        // the explicit state is not overwritten by the computed counts.
        mIsSetBlurState = true;
        blurController.setBlurred(apply);
    }

    /**
     * Initialize blur controllers.
     */
    private void initBlurControllers() {
        // Both controllers are created with the context stored by initAttributes, which is why
        // this runs after it.
        blurController = new HnBlurController(context);
        if (!singleScrollable) {
            secondBlurController = new HnBlurController(context);
        }
    }

    /**
     * Register insets listener.
     */
    private void registerInsetsListener() {
        // The inset listener is installed only on API levels that have
        // OnApplyWindowInsetsListener, and only for an Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Each inset dispatch recomputes the around padding and passes the insets on
            // unchanged.
            OnApplyWindowInsetsListener insetsListener = (v, windowInsets) -> handleWindowInsets(v, windowInsets);
            if (context instanceof Activity) {
                // Creating the rect here switches the padding methods from their fallback branches
                // to the inset-driven branches.
                aroundPaddingRect = new Rect();
                ((Activity) context).getWindow().getDecorView().setOnApplyWindowInsetsListener(insetsListener);
            }
        }
    }

    /**
     * Update applied around padding.
     */
    private void updateAppliedAroundPadding() {
        // Created lazily, so the first comparison is against an all-zero rect and a zero inset set
        // causes no layout request.
        if (appliedAroundPaddingRect == null) {
            appliedAroundPaddingRect = new Rect();
        }
        // Field-by-field comparison: if the insets still give top 96 and bottom 126, nothing
        // happens; if top changes from 0 to 96, the values are copied and a new layout pass
        // reapplies the padding in onMeasure.
        if (appliedAroundPaddingRect.left != aroundPaddingRect.left
                || appliedAroundPaddingRect.top != aroundPaddingRect.top
                || appliedAroundPaddingRect.right != aroundPaddingRect.right
                || appliedAroundPaddingRect.bottom != aroundPaddingRect.bottom) {
            appliedAroundPaddingRect.left = aroundPaddingRect.left;
            appliedAroundPaddingRect.top = aroundPaddingRect.top;
            appliedAroundPaddingRect.right = aroundPaddingRect.right;
            appliedAroundPaddingRect.bottom = aroundPaddingRect.bottom;
            requestLayout();
        }
    }

    /**
     * Layout bottom container padding.
     */
    private void layoutBottomContainerPadding() {
        // The top padding is always kept from the container itself; only the sides and bottom
        // follow the insets.
        Rect padding = new Rect();
        padding.top = bottomContainer.getPaddingTop();
        // With insets, left, right and bottom come from the around padding, so a portrait
        // navigation bar of 126 px gives a bottom padding of 126.
        if (aroundPaddingRect != null) {
            padding.left = aroundPaddingRect.left;
            padding.right = aroundPaddingRect.right;
            padding.bottom = aroundPaddingRect.bottom;
        } else {
            padding.left = bottomContainer.getPaddingLeft();
            padding.right = bottomContainer.getPaddingRight();
            // Without insets, the stored navigation bar height is used only when vertical
            // avoidance is on; otherwise the container keeps its own bottom padding.
            if (needAvoidVertical) {
                padding.bottom = navigationBarHeight;
            } else {
                padding.bottom = bottomContainer.getPaddingBottom();
            }
        }
        // setPadding is called only on a real change, which avoids a layout request from inside
        // every measure pass.
        if (HnPatternHelper.checkPaddingChanged(bottomContainer, padding.left, padding.top,
                padding.right, padding.bottom)) {
            bottomContainer.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        logDebug("BottomContainer:paddingLeft:" + padding.left + "paddingTop:" + padding.top
                + "paddingRight:" + padding.right + "paddingBottom:" + padding.bottom);
    }

    /**
     * Layout content view padding.
     */
    private void layoutContentViewPadding() {
        Rect padding = new Rect();
        // Top and bottom are kept from the view, because the scrollable view padding, not this
        // view, clears the bars vertically.
        padding.top = paddingContentView.getPaddingTop();
        padding.bottom = paddingContentView.getPaddingBottom();
        // Only the horizontal insets, such as a side navigation bar or cutout in landscape, are
        // applied to the content.
        if (aroundPaddingRect != null) {
            padding.left = aroundPaddingRect.left;
            padding.right = aroundPaddingRect.right;
        } else {
            padding.left = paddingContentView.getPaddingLeft();
            padding.right = paddingContentView.getPaddingRight();
        }
        if (HnPatternHelper.checkPaddingChanged(paddingContentView, padding.left, padding.top,
                padding.right, padding.bottom)) {
            // With the clear flag set, the left and right padding are forced to 0 while the
            // current top and bottom are kept.
            if (clearContentViewPaddingHorizontal) {
                paddingContentView.setPadding(0, padding.top, 0, padding.bottom);
            } else {
                paddingContentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
        }
        logDebug("ContentView:paddingLeft:" + padding.left + "paddingTop:" + padding.top
                + "paddingRight:" + padding.right + "paddingBottom:" + padding.bottom);
    }

    /**
     * Layout top container padding.
     */
    private void layoutTopContainerPadding() {
        Rect padding = new Rect();
        // The bottom padding is always kept from the container; the top comes from the status bar
        // inset unless origin padding is enabled.
        padding.bottom = topContainer.getPaddingBottom();
        if (aroundPaddingRect != null) {
            padding.left = aroundPaddingRect.left;
            // With enableTopContainerOriginPadding the container keeps its own top padding, so it
            // is not pushed below the status bar.
            padding.top =
                    enableTopContainerOriginPadding ? topContainer.getPaddingTop() : aroundPaddingRect.top;
            padding.right = aroundPaddingRect.right;
        } else {
            padding.left = topContainer.getPaddingLeft();
            // Without insets, the status bar height read at construction pads the top only when
            // vertical avoidance is on.
            if (needAvoidVertical) {
                padding.top = statusBarHeight;
            } else {
                padding.top = topContainer.getPaddingTop();
            }
            padding.right = topContainer.getPaddingRight();
        }
        if (HnPatternHelper.checkPaddingChanged(topContainer, padding.left, padding.top,
                padding.right, padding.bottom)) {
            topContainer.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        logDebug("TopContainer:paddingLeft:" + padding.left + "paddingTop:" + padding.top
                + "paddingRight:" + padding.right + "paddingBottom:" + padding.bottom);
    }

    /**
     * Update blur state counts.
     */
    private void updateBlurStateCounts() {
        // A blur state applied by the user through setBlurred or setApplyUserBlurState(true)
        // suspends this recomputation.
        if (mIsSetBlurState) {
            return;
        }
        // Counts start again from zero on each layout, so they are sums over the controllers
        // rather than running totals.
        topContainer.mCountableBlurState = 0;
        bottomContainer.mCountableBlurState = 0;
        // Each controller first refreshes its container blur state and parameters, then its top
        // and bottom states, as ints, are added to the matching container.
        blurController.updateContainerBlurState();
        blurController.updateControllerParams();
        topContainer.mCountableBlurState += blurController.mTopBlurStateAsInt;
        bottomContainer.mCountableBlurState += blurController.mBottomBlurStateAsInt;
        // With two scrollable views both controllers contribute, so a container's count reflects
        // how many of them want it blurred.
        if (secondBlurController != null) {
            secondBlurController.updateContainerBlurState();
            secondBlurController.updateControllerParams();
            topContainer.mCountableBlurState += secondBlurController.mTopBlurStateAsInt;
            bottomContainer.mCountableBlurState += secondBlurController.mBottomBlurStateAsInt;
        }
    }

    /**
     * Get an instance of the device specific class of this pattern.
     *
     * @param context context
     * @return HnBlurBasePattern
     */
    public static HnBlurBasePattern instantiate(Context context) {
        // Resolves a device-specific subclass name and creates it; the result is null when the
        // created object is not an HnBlurBasePattern.
        int currentType = HwWidgetInstantiator.getCurrentType(context, 1, 1);
        String className = HwWidgetInstantiator.getDeviceClassName(context, HnBlurBasePattern.class, currentType);
        Object object = HwWidgetInstantiator.instantiate(context, className, HnBlurBasePattern.class);
        if (object instanceof HnBlurBasePattern) {
            return (HnBlurBasePattern) object;
        }
        return null;
    }

    /**
     * Add view to TopContainer contains in BlurBasePattern.
     *
     * @param child View which will be added.
     */
    public void addTopView(View child) {
        // Requires the top container to have been added as a child already.
        topContainer.addView(child);
    }

    /**
     * Add view to BottomContainer contains in BlurBasePattern.
     *
     * @param child View which will be added.
     */
    public void addBottomView(View child) {
        // Requires the bottom container to have been added as a child already.
        bottomContainer.addView(child);
    }

    /**
     * add aroundPaddingListener
     *
     * @param aroundPaddingListener aroundPaddingListener
     */
    public void addAroundPaddingListener(HnBlurAroundPaddingListener aroundPaddingListener) {
        // Listeners are not called when added; the first call comes on the next
        // computeAroundPadding.
        if (aroundPaddingListeners == null) {
            aroundPaddingListeners = new ArrayList<>();
        }
        aroundPaddingListeners.add(aroundPaddingListener);
    }

    /**
     * Add content view header to pattern.
     *
     * @param fragmentPosition fragment position.
     * @param contentHead blur area.
     */
    public void addFragmentContentHeaderInfo(int fragmentPosition, View contentHead) {
        // Stores the header under its position, replacing any earlier header for that position;
        // getContentHeader returns it only while the stored info reports a fragment header view.
        if (contentHeaderInfoMap != null){
            logDebug("addFragmentContentHeaderInfo position=" + fragmentPosition + ", blurArea="
                + contentHead);
            contentHeaderInfoMap.put(fragmentPosition,
                    new HnBlurFragmentInfo(fragmentPosition, contentHead));
        }
    }

    /**
     * Each ViewGroup.addView overload ends up here, so every child passes through type detection
     * and drawing-order refresh.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Foreign params are converted, because onMeasure and onLayout cast every child's params
        // to this class's LayoutParams.
        super.addView(child, index, !(params instanceof LayoutParams) ? generateLayoutParams(params) : params);
        instantiateChild(child);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Returning false for other types makes the framework convert them through
        // generateLayoutParams.
        return params instanceof LayoutParams;
    }

    /**
     * Clear bottomContainer.
     */
    public void clearBottomView() {
        // Removing the views leaves the container itself in place, so it still takes part in
        // measuring and layout.
        if (bottomContainer.getChildCount() != 0) {
            bottomContainer.removeAllViews();
        }
    }

    /**
     * Clear topContainer.
     */
    public void clearTopView() {
        if (topContainer.getChildCount() != 0) {
            topContainer.removeAllViews();
        }
    }

    /**
     * compute around padding.
     *
     * @param windowInsets windowInsets
     */
    public void computeAroundPadding(WindowInsets windowInsets) {
        // Origin padding is reset on every inset pass, so setEnableTopContainerOriginPadding must
        // be called again after new insets arrive.
        enableTopContainerOriginPadding = false;
        // Requires an Activity context and an aroundPaddingRect that has already been created,
        // since the values are written into that rect.
        Window window = ((Activity) context).getWindow();
        int screenRotate = HnPatternHelper.getScreenRotate(context);
        // The cutout mode is read only for the log lines below; the padding is computed from the
        // insets themselves.
        int cutoutMode = NO_PADDING_MODE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cutoutMode = window.getAttributes().layoutInDisplayCutoutMode;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets naviBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
            Insets cutOutInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout());
            Insets statusInsets = windowInsets.getInsets(WindowInsets.Type.statusBars());
            Insets imeInsets = windowInsets.getInsets(WindowInsets.Type.ime());
            Insets systemWindowInsets = windowInsets.getSystemWindowInsets();
            // Keyboard height is the IME bottom inset minus the navigation bar inset, floored at
            // 0: IME 900 and nav 126 give 774 and a total of 900; with no keyboard, IME 0 gives 0
            // and a total of 126.
            if (bottomInsetsHeightCallback != null) {
                int insetsBottom = imeInsets.bottom;
                int navigationBarHeight = naviBarInsets.bottom;
                int keyboardHeight = Math.max(0, insetsBottom - navigationBarHeight);
                logDebug("navigationBarHeight = " + navigationBarHeight + ", insetsBottom = " + insetsBottom
                                + ", keyboardHeight = " + keyboardHeight);
                bottomInsetsHeightCallback.onNavigationHeightReceived(navigationBarHeight);
                bottomInsetsHeightCallback.onKeyboardHeightReceived(keyboardHeight);
                bottomInsetsHeightCallback.onTotalBottomHeightReceived(keyboardHeight + navigationBarHeight);
            }
            StringBuilder sb = new StringBuilder("SDK version >= R, computeAroundPadding, cutoutMode = ");
            sb.append(cutoutMode);
            sb.append(", screenRotate = ").append(screenRotate);
            sb.append(", naviBarInsets = ").append(naviBarInsets);
            sb.append(", cutOutInsets = ").append(cutOutInsets);
            sb.append(", statusInsets = ").append(windowInsets.getInsets(WindowInsets.Type.statusBars()));
            sb.append(", SystemWindowInsets = ").append(systemWindowInsets);
            sb.append(", windowInsets = ").append(windowInsets);
            sb.append(", getStatusBarHeight = ").append(HnPatternHelper.getStatusBarHeight(context));
            logDebug(sb.toString());
            // API 30 and above reads typed insets, so status bar, navigation bar and cutout can be
            // combined separately per rotation.
            computeAroundPaddingApi30(screenRotate, statusInsets, naviBarInsets, cutOutInsets, systemWindowInsets);
        } else {
            // Below API 30 only the combined system window insets are available, and they are
            // passed to the legacy computation.
            int left = windowInsets.getSystemWindowInsetLeft();
            int top = windowInsets.getSystemWindowInsetTop();
            int right = windowInsets.getSystemWindowInsetRight();
            int bottom = windowInsets.getSystemWindowInsetBottom();
            logDebug("SDK version < R, computeAroundPadding, cutoutMode:" + cutoutMode + ", screenRotate:"
                    + screenRotate + ", left = " + left + ", top = " + top + ", right = " + right + ", bottom = "
                    + bottom);
            computeAroundPaddingLegacy(screenRotate, left, top, right, bottom);
        }
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        // The split caption check runs before the avoidance flags, so turning vertical avoidance
        // off also clears a caption-raised top.
        adjustTopForSplitCaption(viewGroup);
        // Horizontal and vertical avoidance are applied last and override whatever the rotation
        // logic produced.
        if (!needAvoidHorizontal) {
            aroundPaddingRect.left = 0;
            aroundPaddingRect.right = 0;
        }
        if (!needAvoidVertical) {
            aroundPaddingRect.top = 0;
            aroundPaddingRect.bottom = 0;
        }
        // The layout is requested only when the rect changed, but listeners are notified on every
        // pass.
        updateAppliedAroundPadding();
        notifyAroundPaddingChanged();
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Dividers are drawn after the children, so they appear on top of the content and
        // containers.
        super.dispatchDraw(canvas);
        if (blurController == null) {
            return;
        }
        // With a single controller its own flags decide; drawTopDividerForbidden suppresses only
        // the top divider.
        if (secondBlurController == null) {
            if (blurController.isDrawTopDivider() && !drawTopDividerForbidden) {
                drawTopDivider(canvas);
            }
            if (blurController.isDrawBottomDivider()) {
                drawBottomDivider(canvas);
            }
            return;
        }
        // With two controllers, a request from either draws each divider once.
        if ((blurController.isDrawTopDivider() && !drawTopDividerForbidden) ||
                (secondBlurController.isDrawTopDivider() && !drawTopDividerForbidden)) {
            drawTopDivider(canvas);
        }
        if (blurController.isDrawBottomDivider() || secondBlurController.isDrawBottomDivider()) {
            drawBottomDivider(canvas);
        }
    }

    /**
     * Get blurContentHeader.
     */
    public View getBlurContentHeader() {
        return blurContentHeader;
    }

    /**
     * Get BlurController.
     *
     * @return BlurController
     */
    public HnBlurController getBlurController() {
        return blurController;
    }

    /**
     * Get blurType
     *
     * @return blurType
     */
    public int getBlurType() {
        return blurController.getBlurType();
    }

    /**
     * get bottom container height
     *
     * @return height px
     */
    public int getBottomContainerHeight() {
        return bottomContainer.getMeasuredHeight();
    }

    public BottomInsetsHeightCallback getBottomInsetsHeightCallback() {
        return bottomInsetsHeightCallback;
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Maps a drawing position to the child index refreshChildDrawingOrder recorded; for
        // example, children added as top(0), bottom(1), content(2) give 0→2, 1→0, 2→1, so the
        // content is drawn first.
        if (childDrawingOrderMap != null && childDrawingOrderMap.containsKey(i)) {
            return childDrawingOrderMap.get(i);
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    /**
     * get content header .
     *
     * @param position fragment position.
     * @return content header of the fragment, or null
     */
    public View getContentHeader(int position) {
        View contentHeader = null;
        // A header is returned only when an entry exists for the position and that entry reports a
        // fragment header view; otherwise the result is null.
        if (contentHeaderInfoMap != null && contentHeaderInfoMap.containsKey(position)) {
            HnBlurFragmentInfo blurFragmentInfo =  contentHeaderInfoMap.get(position);
            if (blurFragmentInfo != null && blurFragmentInfo.isFragmentHeadView()) {
                contentHeader = blurFragmentInfo.getBlurArea();
            }
        }
        return contentHeader;
    }

    /**
     * get one contentHeader by Tag value
     *
     * @param view view with specified tag
     * @return specified tag contentHeader
     */
    public View getContentHeaderFromViewTag(View view) {
        if (view == null) {
            return null;
        }
        // The tag must hold an Integer fragment position, because it is cast directly before the
        // lookup.
        if (view.getTag(R.id.content_header_id) != null) {
            return getContentHeader((Integer) view.getTag(R.id.content_header_id));
        }
        return null;
    }

    /**
     * get current contentHeader.
     *
     * @return curContentHeader
     */
    public View getCurContentHeader() {
        // Resolves through the current fragment position, so the result changes after
        // setCurFragmentPosition or a tagged scrollable view.
        return getContentHeader(curFragmentPosition);
    }

    /**
     * get header blur status.
     *
     * @param position fragment position.
     * @return boolean header blur status.
     */
    public boolean getHeaderBlurStatus(int position) {
        // Unknown positions and null entries both report false.
        if (contentHeaderInfoMap != null && contentHeaderInfoMap.containsKey(position)){
            HnBlurFragmentInfo blurFragmentInfo =  contentHeaderInfoMap.get(position);
            if (blurFragmentInfo == null) {
                return false;
            }
            return blurFragmentInfo.isBlur();
        }
        return false;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * get Pattern Type.
     *
     * @return Type
     */
    public int getPatternType() {
        return patternType;
    }

    /**
     * Get scrollable view.
     *
     * @return scrollable
     */
    public View getScrollableView() {
        return scrollableView;
    }

    /**
     * get scrollableViewPaddingBottom
     *
     * @return scrollableViewPaddingBottom
     */
    public int getScrollableViewPaddingBottom() {
        // Returns the configured override, which is INVALID_VALUE when none is set, not the
        // padding that was actually applied.
        return scrollableViewPaddingBottom;
    }

    /**
     * Get second blur controller.
     *
     * @return second blur controller
     */
    public HnBlurController getSecondBlurController() {
        return secondBlurController;
    }

    /**
     * Get topContainer.
     *
     * @return topContainer
     */
    public View getTopContainer() {
        return topContainer;
    }

    /**
     * get top container height
     *
     * @return height px
     */
    public int getTopContainerHeight() {
        // Measured height, so it is 0 before the first measure pass.
        return topContainer.getMeasuredHeight();
    }

    /**
     * instantiate Child.
     *
     * @param child view
     */
    public void instantiateChild(View child) {
        // Children are recognized by type; a later container of the same type replaces the
        // reference to the earlier one.
        if (child instanceof HnBlurTopContainer) {
            topContainer = (HnBlurTopContainer) child;
            topContainer.setTopCornerRadius(topCornerRadius);
            // The map key is a drawing position and the value is the child index to draw there.
            // The order is content, then top, bottom and mask containers. The indices are
            // refreshed whenever a child is added.
            childDrawingOrderMap.put(TOP_CONTAINER_TYPE, indexOfChild(topContainer));
            // The mask layout is attached from both this branch and the mask branch, so it works
            // whichever of the two is added first.
            setMaskLayout(maskContainer);
        } else if (child instanceof HnBlurBottomContainer) {
            bottomContainer = (HnBlurBottomContainer) child;
            bottomContainer.setBottomCornerRadius(bottomCornerRadius);
            childDrawingOrderMap.put(BOTTOM_CONTAINER_TYPE, indexOfChild(bottomContainer));
        } else if (child instanceof HnBlurMaskContainer) {
            maskContainer = (HnBlurMaskContainer) child;
            childDrawingOrderMap.put(MASK_CONTAINER_TYPE, indexOfChild(maskContainer));
            setMaskLayout(maskContainer);
        } else {
            // Any other child becomes the content view, but only the first one becomes the padding
            // content view unless setPaddingContentView changes it.
            contentView = child;
            if (contentView != null) {
                childDrawingOrderMap.put(CONTENT_VIEW_TYPE, indexOfChild(contentView));
            }
            if (paddingContentView == null) {
                paddingContentView = contentView;
            }
        }
        // Indices recorded above may shift when more children are added, so the whole map is
        // rebuilt from the current positions.
        refreshChildDrawingOrder();
        // Controllers are configured only once both containers exist, and they are reconfigured
        // with the stored attribute values on each later child add.
        if (topContainer != null && bottomContainer != null) {
            if (context instanceof Activity) {
                View decorView = ((Activity) (context)).getWindow().getDecorView();
                // The id is looked up by name at runtime; getIdentifier returns 0 when it does not
                // exist, and the decor view tag is then skipped.
                int blurPatternBottomContainerId =
                        getResources().getIdentifier("blur_bottom_pattern_id", "id", "androidhnext");
                logDebug("viewId:" + blurPatternBottomContainerId);
                if (blurPatternBottomContainerId > 0) {
                    decorView.setTag(blurPatternBottomContainerId, bottomContainer);
                }
            }
            // The first controller receives the real singleScrollable flag, while the second is
            // always initialized as not single-scrollable.
            blurController.initContainers(this, topContainer, bottomContainer, singleScrollable);
            blurController.setBlurType(blurType);
            blurController.setBlurEnabled(blurEnabled, false);
            blurController.setBlurMaskColor(topBlurMaskColor, bottomBlurMaskColor);
            blurController.setBlurMaskColorAlpha(topMaskColorAlpha, bottomMaskColorAlpha);
            // The second controller exists exactly when singleScrollable is false, since both
            // values are fixed at construction.
            if (!singleScrollable) {
                secondBlurController.initContainers(this, topContainer, bottomContainer, false);
                secondBlurController.setBlurType(blurType);
                secondBlurController.setBlurEnabled(blurEnabled, false);
                secondBlurController.setBlurMaskColor(topBlurMaskColor, bottomBlurMaskColor);
                secondBlurController.setBlurMaskColorAlpha(topMaskColorAlpha, bottomMaskColorAlpha);
            }
        } else {
            Log.i(LOG_TAG, "TopContainer is null or BottomContainer is null");
        }
    }

    /**
     * flush divider
     */
    public void invalidateDivider() {
        // Without a divider there is nothing drawn, so no area needs to be redrawn.
        if (divider == null) {
            return;
        }
        // The top strip follows the same rule as drawTopDivider: the tagged content header if
        // there is one, otherwise the top container.
        View contentHeader = getContentHeaderFromViewTag(scrollableView);
        if (contentHeader == null) {
            contentHeader = topContainer;
        }
        // Invalidates only the strips the dividers occupy: with a header bottom of 200 and a
        // divider height of 2, rows 200 to 202; the bottom strip ends at the bottom container's
        // top.
        invalidate(contentHeader.getLeft(), contentHeader.getBottom(), contentHeader.getRight(),
                contentHeader.getBottom() + divider.getIntrinsicHeight());
        invalidate(bottomContainer.getLeft(), bottomContainer.getTop() - divider.getIntrinsicHeight(),
                bottomContainer.getRight(), bottomContainer.getTop());
    }

    /**
     * get avoid split bar status.
     *
     * @return avoid split
     */
    public boolean isAvoidSplitBar() {
        return avoidSplitBar;
    }

    /**
     * Whether blur is turned on.
     *
     * @return blurEnabled
     */
    public boolean isBlurEnabled() {
        // Reports the controller's state, which may differ from the stored blurEnabled field used
        // when containers are reinitialized.
        return blurController.isBlurEnabled();
    }

    /**
     * isBottomBlurEnabled.
     *
     * @return blur enable
     */
    public boolean isBottomBlurEnabled() {
        return blurController.isBottomBlurEnabled();
    }

    /**
     * determine whether current fragment has ContentHeader.
     *
     * @return curHasContentHeader
     */
    public boolean isCurHasContentHeader() {
        // True only when the current fragment's header is registered and marked as a header view.
        return (getCurContentHeader() != null);
    }

    /**
     * Determine whether the device supports blur.
     *
     * @return blur status.
     */
    public boolean isDeviceBlurAbilityOn() {
        return blurController.isDeviceBlurAbilityOn();
    }

    /**
     * determine whether the fragment at the position has ContentHeader.
     *
     * @param position fragment position.
     * @return hasContentHeader true or false.
     */
    public boolean isHasContentHeader(int position) {
        return (getContentHeader(position) != null);
    }

    /**
     * is avoid bottom container.
     *
     * @return is it avoid bottom container.
     */
    public boolean isMaskAvoidBottomContainer() {
        return maskAvoidBottomContainer;
    }

    /**
     * is need avoid horizontal.
     *
     * @return is need avoid horizontal.
     */
    public boolean isNeedAvoidHorizontal() {
        return needAvoidHorizontal;
    }

    /**
     * is need avoid horizontal when split.
     *
     * @return is need avoid horizontal when split.
     */
    public boolean isNeedAvoidHorizontalWhenSplit() {
        return needAvoidHorizontalWhenSplit;
    }

    /**
     * is need avoid vertical.
     *
     * @return is need avoid vertical.
     */
    public boolean isNeedAvoidVertical() {
        return needAvoidVertical;
    }

    /**
     * isTopBlurEnabled.
     *
     * @return blur enable
     */
    public boolean isTopBlurEnabled() {
        return blurController.isTopBlurEnabled();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing both update flags makes the controller apply its top and bottom updates again
        // after the configuration change.
        if (blurController != null) {
            blurController.mIsTopHasUpdated = false;
            blurController.mIsBottomHasUpdated = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Headers registered for fragments are dropped, so they must be added again if the pattern
        // is attached again.
        if (contentHeaderInfoMap != null) {
            contentHeaderInfoMap.clear();
        }
        logDebug("onDetachedFromWindow");
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        // Every child is aligned to the left padding plus its left margin; the right margin does
        // not affect placement.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        getPaddingRight();
        // Bottom edge available to children, relative to this view, used to anchor the bottom
        // container.
        int parentBottom = bottom - top - getPaddingBottom();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The cast is guaranteed by addView, which converts every child's params to this
                // class's LayoutParams.
                MarginLayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int childLeft = paddingLeft + layoutParams.leftMargin;
                int childTop;
                // The bottom container sits on the bottom edge: parentBottom 2000, height 150 and
                // bottom margin 0 give a top of 1850.
                if (child == bottomContainer) {
                    childTop = parentBottom - height - layoutParams.bottomMargin;
                } else if (child == maskContainer) {
                    // With a top pattern the mask starts below the search view and the container's
                    // top padding: padding 0, margin 0, search view 120 and top padding 80 give a
                    // top of 200.
                    if (topContainer.getTopPattern() != null) {
                        childTop = paddingTop + layoutParams.topMargin + topContainer.getTopPattern().getSearchViewHeight();
                        childTop += topContainer.getPaddingTop();
                    } else if (!maskAvoidTopContainer) {
                        childTop = paddingTop + layoutParams.topMargin;
                    } else {
                        childTop = paddingTop + layoutParams.topMargin + topContainer.getMeasuredHeight();
                    }
                    // The mask keeps its top and loses the bottom container's height: 2000 minus
                    // 150 leaves 1850.
                    if (maskAvoidBottomContainer) {
                        height = height - bottomContainer.getMeasuredHeight();
                    }
                } else {
                    // The content and top container both start at the top padding, so the content
                    // runs underneath the top container.
                    childTop = paddingTop + layoutParams.topMargin;
                }
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
        // Blur counts are recomputed after the positions are final, on every layout pass.
        updateBlurStateCounts();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The accumulators are reset because measureChildAndAccumulate only ever raises them.
        maxChildWidth = 0;
        maxChildHeight = 0;
        childMeasuredState = 0;
        // In LARGE_TITLE_TYPE the top container is neither padded nor measured here, so it keeps
        // the measured size it last had.
        if (patternType != LARGE_TITLE_TYPE) {
            layoutTopContainerPadding();
            measureChildAndAccumulate(topContainer, widthMeasureSpec, heightMeasureSpec);
        }
        // Both containers are measured before the padding views, because their measured heights
        // become the top and bottom padding below.
        layoutBottomContainerPadding();
        measureChildAndAccumulate(bottomContainer, widthMeasureSpec, heightMeasureSpec);
        if (containerMeasuredCallBack != null) {
            containerMeasuredCallBack.onFinishMeasure();
        }
        // The padding view and scrollable views are padded after the containers are measured and
        // before the content is measured, so the content sees the new padding in this same pass.
        setPaddingViewParams();
        setScrollableViewParams(scrollableView);
        setScrollableViewParams(secondScrollableView);
        if (contentView != null) {
            layoutContentViewPadding();
            measureChildAndAccumulate(contentView, widthMeasureSpec, heightMeasureSpec);
        }
        if (maskContainer != null) {
            measureChildAndAccumulate(maskContainer, widthMeasureSpec, heightMeasureSpec);
        }
        // Children overlap, so the size is the largest child plus this view's own padding, not a
        // sum.
        maxChildWidth += getPaddingLeft() + getPaddingRight();
        maxChildHeight += getPaddingTop() + getPaddingBottom();
        maxChildHeight = Math.max(maxChildHeight, getSuggestedMinimumHeight());
        maxChildWidth = Math.max(maxChildWidth, getSuggestedMinimumWidth());
        // The height state is shifted by 16 bits, the framework's MEASURED_HEIGHT_STATE_SHIFT, as
        // resolveSizeAndState expects for the height.
        setMeasuredDimension(
                resolveSizeAndState(maxChildWidth, widthMeasureSpec, childMeasuredState),
                resolveSizeAndState(maxChildHeight, heightMeasureSpec, childMeasuredState << 16));
    }

    /**
     * record current Header Blur Status.
     *
     * @param status true or false.
     */
    public void recordCurHeaderBlurStatus(boolean status) {
        // Does nothing when the current fragment has no entry in the header map.
        if (contentHeaderInfoMap != null && contentHeaderInfoMap.containsKey(curFragmentPosition)){
            HnBlurFragmentInfo blurFragmentInfo =  contentHeaderInfoMap.get(curFragmentPosition);
            if (blurFragmentInfo == null) {
                return;
            }
            blurFragmentInfo.setBlur(status);
        }
    }

    /**
     * remove aroundPaddingListener
     *
     * @param aroundPaddingListener aroundPaddingListener
     */
    public void removeAroundPaddingListener(@NonNull HnBlurAroundPaddingListener aroundPaddingListener) {
        if (aroundPaddingListeners != null) {
            aroundPaddingListeners.remove(aroundPaddingListener);
        }
    }

    @Override
    public void removeView(View view) {
        // Clearing the reference keeps a removed content view from being treated as current;
        // drawing-order entries are rebuilt on the next add.
        if (view == contentView) {
            contentView = null;
        }
        super.removeView(view);
    }

    /**
     * set state of mIsSetBlurState.
     *
     * @param value boolean
     */
    public void setApplyUserBlurState(boolean value) {
        // False resumes automatic blur counting in onLayout and asks the controller to refresh its
        // blur state immediately.
        mIsSetBlurState = value;
        if (!value){
            blurController.updateBlurState();
        }
    }

    public void setAvoidSplitBar(boolean avoidSplitBar) {
        this.avoidSplitBar = avoidSplitBar;
    }

    /**
     * set blur callback.
     *
     * @param hnBlurCallBack blurCallBack
     */
    public void setBlurCallBack(HnBlurCallBack hnBlurCallBack) {
        mBlurCallBack = hnBlurCallBack;
    }

    /**
     * Set blur Enabled.
     *
     * @param blurEnable blur Enabled
     */
    public void setBlurEnabled(boolean blurEnable) {
        // The value is also stored so that later container reinitialization in instantiateChild
        // keeps it.
        blurEnabled = blurEnable;
        blurController.setBlurEnabled(blurEnable, true);
    }

    /**
     * Set blur Mask Color.
     *
     * @param color color
     */
    public void setBlurMaskColor(int color) {
        // Both mask colors are stored so that the setTop and setBottom variants can later change
        // one side while keeping the other.
        topBlurMaskColor = color;
        bottomBlurMaskColor = color;
        blurController.setBlurMaskColor(color, color);
    }

    /**
     * Set the area of the background which is blurred.
     *
     * @param blurRect blur area
     */
    public void setBlurRect(Rect blurRect) {
        blurController.setBlurRect(blurRect);
    }

    /**
     * Set the blur area to the top container with the given right edge.
     *
     * @param right right edge of the blur area
     */
    public void setBlurRectRightForTopContainer(int right) {
        // Covers the top container from the origin: a right edge of 540 and a measured height of
        // 240 give Rect(0, 0, 540, 240); it needs a measured top container.
        int bottom = topContainer.getMeasuredHeight();
        Rect blurRect = new Rect(0,0,right,bottom);
        blurController.setBlurRect(blurRect);
    }

    /**
     * Set blurType
     *
     * @param blurType blurType
     */
    public void setBlurType(int blurType) {
        blurController.setBlurType(blurType);
    }

    public void setBlurred(boolean apply){
        // Posted to the message queue, so the user-state flag and blur change take effect only
        // after the current work finishes.
        post(()->applyBlurred(apply));
    }

    /**
     * Set bottom container blur Enabled.
     *
     * @param bottomBlurEnable blur Enabled
     */
    public void setBottomBlurEnabled(boolean bottomBlurEnable) {
        blurController.setBottomBlurEnabled(bottomBlurEnable);
    }

    /**
     * Set bottom container blur Mask Color.
     *
     * @param color color
     */
    public void setBottomBlurMaskColor(int color) {
        bottomBlurMaskColor = color;
        // Keeps the stored top color so only the bottom side changes.
        blurController.setBlurMaskColor(topBlurMaskColor, color);
    }

    public void setBottomInsetsHeightCallback(BottomInsetsHeightCallback bottomInsetsHeightCallback) {
        this.bottomInsetsHeightCallback = bottomInsetsHeightCallback;
    }

    /**
     * Set bottom container blur mask color alpha.
     *
     * @param bottomMaskColorAlpha alpha
     */
    public void setBottomMaskColorAlpha(float bottomMaskColorAlpha) {
        this.bottomMaskColorAlpha = bottomMaskColorAlpha;
        blurController.setBlurMaskColorAlpha(topMaskColorAlpha, bottomMaskColorAlpha);
    }

    /**
     * set Bottom container original background
     *
     * @param param Bottom container original background
     */
    public void setBottomOriginalBackground(Drawable param) {
        bottomContainer.setBackground(param);
        // The drawable is also kept in the container's field, in addition to being set as its
        // background.
        bottomContainer.mOriginalBackground = param;
    }

    /**
     * clear content view padding horizontal
     *
     * @param needClear needClear
     */
    public void setClearContentViewPaddingH(boolean needClear) {
        clearContentViewPaddingHorizontal = needClear;
    }

    public void setContainerMeasuredCallBack(HnContainerMeasuredCallBack containerMeasuredCallBack) {
        this.containerMeasuredCallBack = containerMeasuredCallBack;
    }

    /**
     * Set list contentHeight
     *
     * @param height contentHeight
     */
    public void setContentHeight(int height) {
        blurController.setContentHeight(height);
    }

    /**
     * -set inflate content view
     *
     * @param layoutResID the layout resource id
     */
    public void setContentView(int layoutResID) {
        // Inflating with a null root discards the layout_ attributes of the root element;
        // match-parent params are applied by setContentView(View).
        contentView = layoutInflater.inflate(layoutResID, null);
        setContentView(contentView);
    }

    /**
     * Set the location where the current fragment is.
     *
     * @param position the location of the fragment.
     */
    public void setCurFragmentPosition(int position) {
        curFragmentPosition = position;
        // The header may be null when none is registered for the position; the controller receives
        // that value too.
        blurContentHeader = getCurContentHeader();
        blurController.setBlurContentHeader(blurContentHeader);
        StringBuilder sb = new StringBuilder("setCurFragmentPosition: mCurFragmentPosition=");
        sb.append(curFragmentPosition);
        logDebug(sb.toString());
    }

    public void setEnableTopContainerOriginPadding(boolean enableTopContainerOriginPadding) {
        this.enableTopContainerOriginPadding = enableTopContainerOriginPadding;
    }

    /**
     * set forbid draw top divider
     *
     * @param forbidDrawTopDivider forbidDrawTopDivider.
     */
    public void setForbidDrawTopDivider(boolean forbidDrawTopDivider) {
        this.drawTopDividerForbidden = forbidDrawTopDivider;
        // Only the divider strips are redrawn; the flag is read in the next dispatchDraw.
        invalidateDivider();
    }

    /**
     * set mask container without bottom container.
     *
     * @param param avoid container view
     */
    public void setMaskAvoidBottomContainer(boolean param) {
        // Read only in onLayout, so the change is visible after the next layout.
        maskAvoidBottomContainer = param;
    }

    public void setMaskAvoidTopContainer(boolean param) {
        maskAvoidTopContainer = param;
    }

    /**
     * set top && bottom container blur mask color alpha.
     *
     * @param maskColorAlpha alpha
     */
    public void setMaskColorAlpha(float maskColorAlpha) {
        // Stores both sides so that later single-side alpha setters keep the other value.
        topMaskColorAlpha = maskColorAlpha;
        bottomMaskColorAlpha = maskColorAlpha;
        blurController.setBlurMaskColorAlpha(maskColorAlpha, maskColorAlpha);
    }

    /**
     * add mask layout to top pattern
     *
     * @param maskView mask layout
     */
    public void setMaskLayout(View maskView) {
        // Silently returns unless a top container with a top pattern and a mask view are all
        // present.
        if (topContainer == null) {
            return;
        }
        if (topContainer.getTopPattern() == null) {
            return;
        }
        if (maskView == null) {
            return;
        }
        topContainer.getTopPattern().setMaskLayout(maskView);
    }

    /**
     * set whether the horizontal insets are avoided.
     *
     * @param need need avoid horizontal
     */
    public void setNeedAvoidHorizontal(boolean need) {
        // Takes effect at the next computeAroundPadding; no layout is requested here.
        needAvoidHorizontal = need;
    }

    /**
     * set whether the horizontal insets are avoided in split mode.
     *
     * @param need need avoid horizontal
     */
    public void setNeedAvoidHorizontalWhenSplit(boolean need) {
        needAvoidHorizontalWhenSplit = need;
    }

    /**
     * set whether the vertical insets are avoided.
     *
     * @param need need avoid vertical
     */
    public void setNeedAvoidVertical(boolean need) {
        // Read both when insets are computed and in the fallback padding paths during measure.
        needAvoidVertical = need;
    }

    /**
     * Change the View which receives the around padding, copying the padding of the previous one.
     *
     * @param paddingContentView the View will be computed paddingTop and paddingBottom
     */
    public void setPaddingContentView(View paddingContentView) {
        // The new view starts with the previous view's padding, so the around padding already
        // applied carries over before the next measure.
        if (this.paddingContentView != null && paddingContentView != null) {
            paddingContentView.setPadding(this.paddingContentView.getPaddingLeft(),
                    this.paddingContentView.getPaddingTop(),
                    this.paddingContentView.getPaddingRight(),
                    this.paddingContentView.getPaddingBottom());
        }
        this.paddingContentView = paddingContentView;
    }

    /**
     * Set padding view.
     *
     * @param paddingView adjust Padding View
     */
    public void setPaddingForView(View paddingView) {
        this.paddingView = paddingView;
        setPaddingViewParams();
    }

    /**
     * Set paddingView Params.
     */
    public void setPaddingViewParams() {
        if (paddingView == null) {
            return;
        }
        // The view's original padding is saved before it is overridden.
        HnPatternHelper.saveViewOriginPadding(paddingView);
        int paddingLeft = paddingView.getPaddingLeft();
        // A content header tagged on the view sets the top padding; otherwise the top container's
        // height does.
        View contentHeader =getContentHeaderFromViewTag(paddingView);
        int paddingTop = contentHeader != null ? contentHeader.getMeasuredHeight() :
                topContainer.getMeasuredHeight();
        int paddingRight = paddingView.getPaddingRight();
        // Bottom padding is the bottom container's height, or 0 when there is none; left and right
        // keep the view's own values.
        int paddingBottom = bottomContainer != null ? bottomContainer.getMeasuredHeight() : 0;
        logDebug(
                "setPaddingViewParams:paddingTop:" + paddingTop + "paddingBottom:" + paddingBottom+" mContentHeader = "
                        + contentHeader + " mTopContainer = " + topContainer + " paddingView = " + paddingView);
        if (HnPatternHelper.checkPaddingChanged(paddingView, paddingLeft, paddingTop, paddingRight, paddingBottom)) {
            paddingView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // Turning off clipping lets children draw into the padding, so content remains visible
        // under the blurred bars.
        if (paddingView instanceof ViewGroup) {
            ((ViewGroup) paddingView).setClipToPadding(false);
        }
    }

    /**
     * set pattern type
     *
     * @param patternType pattern type
     */
    public void setPatternType(int patternType) {
        // Read in the next measure pass; no layout is requested here.
        this.patternType = patternType;
    }

    /**
     * set scroll top distance
     *
     * @param scrollTopDistance scroll top distance
     */
    public void setScrollTopDistance(int scrollTopDistance) {
        blurController.setScrollTopDistance(scrollTopDistance);
    }

    /**
     * set the scrollable view which needs blur.
     *
     * @param scrollableView scrollable view
     */
    /**
     * Set how the bound web view's page is padded.
     *
     * @param callBack the web view's callback
     */
    public void setWebViewBlurCallBack(HnWebViewBlurCallBack callBack) {
        this.webViewBlurCallBack = callBack;
    }

    public void setScrollableView(View scrollableView) {
        // Passing the same view again does nothing, so the blur state flag is not reset.
        if (this.scrollableView == scrollableView) {
            return;
        }
        // A new scrollable view resumes automatic blur counting from the next layout.
        mIsSetBlurState =false;
        this.scrollableView = scrollableView;
        if (this.scrollableView != null) {
            // A content_header_id tag moves the current fragment to that position, so header
            // lookup follows the visible list.
            if (this.scrollableView.getTag(R.id.content_header_id) != null) {
                setCurFragmentPosition((Integer) this.scrollableView.getTag(R.id.content_header_id));
            }
        }
        if (this.scrollableView instanceof ViewGroup) {
            ((ViewGroup) this.scrollableView).setClipToPadding(false);
        }
        // Padding is not applied here; the next onMeasure pads the view through
        // setScrollableViewParams.
        blurController.setScrollableView(scrollableView);
    }

    /**
     * Set the pattern paddingBottom value. next the list Bottom distance.
     *
     * @param bottom padding bottom
     */
    public void setScrollableViewPaddingBottom(int bottom) {
        // Takes effect at the next measure; INVALID_VALUE restores padding from the bottom
        // container height.
        scrollableViewPaddingBottom = bottom;
    }

    /**
     * Set the pattern paddingTop exclude topContainerView.
     *
     * @param top padding top
     */
    public void setScrollableViewPaddingTop(int top) {
        // Takes effect at the next measure; INVALID_VALUE restores padding from the header or top
        // container height.
        scrollableViewPaddingTop = top;
    }

    /**
     * Change scrollableView Params.
     *
     * @param view scroll view
     */
    public void setScrollableViewParams(View view) {
        if (view == null) {
            return;
        }
        // The view's original padding is saved before this method replaces it.
        HnPatternHelper.saveViewOriginPadding(view);
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop;
        // The top padding is chosen in order: the view's own value for a large title, the header
        // or top container height when no override is set, otherwise the override.
        if (patternType == LARGE_TITLE_TYPE) {
            paddingTop = view.getPaddingTop();
        } else if (scrollableViewPaddingTop == INVALID_VALUE) {
            View contentHeader = getContentHeaderFromViewTag(view);
            paddingTop = contentHeader != null ? contentHeader.getMeasuredHeight() :
                    topContainer.getMeasuredHeight();
        } else {
            paddingTop = scrollableViewPaddingTop;
        }
        int paddingBottom;
        // Example: no overrides, no header, top container 240 and bottom container 150 give
        // padding (left, 240, right, 150).
        if (scrollableViewPaddingBottom == INVALID_VALUE) {
            paddingBottom = bottomContainer.getMeasuredHeight();
        } else {
            paddingBottom = scrollableViewPaddingBottom;
        }
        logDebug("setScrollableViewParams:paddingTop:" + paddingTop + "paddingBottom:" + paddingBottom);
        // Applied only on change, so repeated measures do not move the scroll position again.
        if (HnPatternHelper.checkPaddingChanged(view, paddingLeft, paddingTop, paddingRight, paddingBottom)) {
            int preTopPadding = view.getPaddingTop();
            if (view instanceof WebView && webViewBlurCallBack != null) {
                // A web view's own padding does not move its page, so the page pads itself.
                webViewBlurCallBack.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // Content is shifted by the change in top padding: from 0 to 240,
            // adjustScrollableViewPosition gets 240, so the visible items stay in place under the
            // new padding.
            if (patternType != LARGE_TITLE_TYPE) {
                HnPatternHelper.adjustScrollableViewPosition(view, paddingTop - preTopPadding);
            }
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
    }

    /**
     * set two the scrollable view which needs blur.
     *
     * @param scrollableView scrollable view
     * @param secondScrollableView second scrollable view
     */
    public void setScrollableViews(View scrollableView, View secondScrollableView){
        // Has no effect on a single-scrollable pattern, which has no second controller.
        if (singleScrollable) {
            return;
        }
        // Returns early only when both views are unchanged; either one differing reassigns both.
        if (this.scrollableView == scrollableView && this.secondScrollableView == secondScrollableView) {
            return;
        }
        this.scrollableView = scrollableView;
        if (this.scrollableView != null) {
            if (this.scrollableView.getTag(R.id.content_header_id) != null) {
                setCurFragmentPosition((Integer) this.scrollableView.getTag(R.id.content_header_id));
            }
        }
        this.secondScrollableView = secondScrollableView;
        // Both views draw into their padding so their content can scroll under the containers.
        if (this.scrollableView instanceof ViewGroup) {
            ((ViewGroup) this.scrollableView).setClipToPadding(false);
        }
        if (this.secondScrollableView instanceof ViewGroup) {
            ((ViewGroup) this.secondScrollableView).setClipToPadding(false);
        }
        // Each controller tracks one scrollable view: the first controller the main view, the
        // second the other.
        blurController.setScrollableView(scrollableView);
        secondBlurController.setScrollableView(secondScrollableView);
    }

    /**
     * set search ceiling anim
     *
     * @param canDrag can drag
     * @param recycleView recycle view
     */
    public void setSearchCeilingAnim(boolean canDrag, View recycleView) {
        // Requires a top container; returns when it has no top pattern.
        if (topContainer.getTopPattern() == null) {
            return;
        }
        topContainer.getTopPattern().setSearchCeilingAnim(canDrag, recycleView);
    }

    /**
     * set search view
     *
     * @param resId resid
     */
    public void setSearchView(int resId) {
        // Requires a top container; returns when it has no top pattern.
        if (topContainer.getTopPattern() == null) {
            return;
        }
        topContainer.getTopPattern().setSearchView(resId);
    }

    /**
     * set show status bar landscape
     *
     * @param isShow is show status bar landscape
     */
    public void setShowStatusBarLandscape(boolean isShow) {
        // Any call replaces the default 0, so the landscape top inset is then always either kept
        // or cleared.
        if (isShow) {
            statusBarLandscapeMode = 1;
        } else {
            statusBarLandscapeMode = 2;
        }
    }

    /**
     * setTopBlurEnabled.
     *
     * @param topBlurEnable blur Enabled
     */
    public void setTopBlurEnabled(boolean topBlurEnable) {
        blurController.setTopBlurEnabled(topBlurEnable);
    }

    /**
     * set top container blur mask color.
     *
     * @param topBlurMaskColor topBlurMaskColor
     */
    public void setTopBlurMaskColor(int topBlurMaskColor) {
        this.topBlurMaskColor = topBlurMaskColor;
        // Keeps the stored bottom color so only the top side changes.
        blurController.setBlurMaskColor(topBlurMaskColor, bottomBlurMaskColor);
    }

    /**
     * set top container blur mask color alpha.
     *
     * @param topMaskColorAlpha alpha
     */
    public void setTopMaskColorAlpha(float topMaskColorAlpha) {
        this.topMaskColorAlpha = topMaskColorAlpha;
        // Keeps the stored bottom alpha so only the top side changes.
        blurController.setBlurMaskColorAlpha(topMaskColorAlpha, bottomMaskColorAlpha);
    }

    /**
     * set top container original background
     *
     * @param param top container original background
     */
    public void setTopOriginalBackground(Drawable param) {
        topContainer.setBackground(param);
        // The drawable is also kept in the container's field, in addition to being set as its
        // background.
        topContainer.mOriginalBackground = param;
    }

    /**
     * Generates the default layout params.
     *
     * @return LayoutParams
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill this view, matching how every child is stacked from
        // the top-left corner.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Generates the specific layoutParams
     *
     * @param attrs the attrSet of AttributeSet
     * @return LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the margin attributes from XML for inflated children.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Set the area of the background which is blurred.
     *
     * @param left     the blur area's left
     * @param top      the blur area's top
     * @param right    the blur area's right
     * @param bottom   the blur area's bottom
     */
    public void setBlurRect(int left, int top, int right, int bottom) {
        // A new rect is created on each call and passed to the controller.
        Rect blurRect = new Rect(left, top, right, bottom);
        blurController.setBlurRect(blurRect);
    }

    /**
     * Set blurred with the given values.
     *
     * @param blurType   blurType
     * @param blurTypeEx blurTypeEx
     */
    public void setBlurred(int blurType, int blurTypeEx) {
        // Forwards both values to the controller, without setting the user blur state flag.
        blurController.setBlurred(blurType, blurTypeEx);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Existing margins are kept when the source params carry them; otherwise the margins start
        // at 0.
        if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    /**
     * Pass in the ContentView with match parent params.
     *
     * @param contentView content view
     */
    public void setContentView(View contentView) {
        // -1 is MATCH_PARENT for both width and height.
        setContentView(contentView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Pass in the ContentView.
     *
     * @param contentView content view
     * @param params ContentView's params
     */
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        // Goes through addView, so instantiateChild registers the view and refreshes the drawing
        // order.
        this.contentView = contentView;
        addView(contentView, params);
    }

    /**
     * Notify the around padding listeners.
     */
    private void notifyAroundPaddingChanged() {
        if (aroundPaddingListeners != null) {
            // Listeners receive the pattern's own rect, which later inset passes overwrite in
            // place, so a listener that keeps the values must copy them.
            int size = aroundPaddingListeners.size();
            for (int i = 0; i < size; i++) {
                HnBlurAroundPaddingListener listener = aroundPaddingListeners.get(i);
                if (listener != null) {
                    listener.aroundPaddingChange(aroundPaddingRect);
                }
            }
        }
    }

    /**
     * Draw topDivider
     *
     * @param canvas draw the divider of top
     */
    private void drawTopDivider(Canvas canvas) {
        // The divider hangs below the tagged content header if there is one, otherwise below the
        // top container.
        View topDividerHeader = getContentHeaderFromViewTag(scrollableView);
        boolean hasContentHeader = topDividerHeader != null;
        if (!hasContentHeader) {
            topDividerHeader = topContainer;
        }
        // The corner inset applies only to the top container: with edges 0 and 1080 and a radius
        // of 24, the divider spans 24 to 1056.
        float cornerRadius = hasContentHeader ? 0 : topCornerRadius;
        if (divider != null && topDividerHeader != null) {
            blurRect.left = (int)(topDividerHeader.getLeft() + cornerRadius);
            blurRect.right = (int)(topDividerHeader.getRight() - cornerRadius);
            // The divider strip starts at the header's bottom edge and is as tall as the
            // drawable's intrinsic height.
            blurRect.top = topDividerHeader.getBottom();
            blurRect.bottom = topDividerHeader.getBottom() + divider.getIntrinsicHeight();
            divider.setBounds(blurRect);
            divider.draw(canvas);
        }
    }

    private boolean isNonFullscreenMultiWindow(Context context) {
        // Returns false unless the context is an Activity on API N or above that is in
        // multi-window mode.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if (!activity.isInMultiWindowMode()) {
            return false;
        }
        Object mode;

        try {
            // Reads the window mode by reflection; a missing class yields false.
            mode = HwReflectUtil.callMethod(null, GET_ACTIVITY_WINDOW_MODE_METHOD,
                    new Class[] {
                            Class.forName(ACTIVITY_CLASS_NAME)
                    }, new Object[] {activity}, ACTIVITY_MANAGER_EX_CLASS_NAME);
        } catch (ClassNotFoundException ex) {
            return false;
        }
        // True only for an Integer mode different from both constants; a null or non-Integer
        // result gives false.
        return (mode instanceof Integer) && ((int) mode != NON_SPLIT_WINDOW_MODE_A)
                && ((int) mode != NON_SPLIT_WINDOW_MODE_B);
    }

    /**
     * Measure child and accumulate.
     *
     * @param child child view
     * @param widthMeasureSpec Horizontal space requirements as imposed by the parent
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent
     */
    private void measureChildAndAccumulate(View child, final int widthMeasureSpec,
            final int heightMeasureSpec) {
        // GONE children are measured at 0 by 0 so their measured size is reset; they do not count
        // toward the size but their state is still combined.
        if (child.getVisibility() == GONE) {
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else {
            // No space is reserved for other children, because all children overlap inside the
            // same area.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (LayoutParams) child.getLayoutParams();
            maxChildWidth = Math.max(maxChildWidth,
                    child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxChildHeight = Math.max(maxChildHeight,
                    child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        childMeasuredState = combineMeasuredStates(childMeasuredState, child.getMeasuredState());
    }

    /**
     * Init attributes
     *
     * @param context cur context
     * @param attrs view inflate attrs
     * @param defStyleAttr style attr
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Night mode selects the default blur type used when the hnBlurType attribute is absent.
        int nightModeFlags = this.context.getResources().getConfiguration().uiMode;
        this.context.getResources().getConfiguration();
        if ((nightModeFlags & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            defaultBlurType = 105;
        } else {
            defaultBlurType = 100;
        }
        // Attributes come from the XML, then the default style attribute, then
        // Widget_Magic_HnBlurBasePattern.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HnBlurBasePattern, defStyleAttr,
                R.style.Widget_Magic_HnBlurBasePattern);
        bottomCornerRadius = array.getDimension(R.styleable.HnBlurBasePattern_hnBottomCornerRadius, 0);
        topCornerRadius = array.getDimension(R.styleable.HnBlurBasePattern_hnTopCornerRadius, 0);
        divider = array.getDrawable(R.styleable.HnBlurBasePattern_hnBlurDivider);
        topBlurMaskColor = array.getColor(R.styleable.HnBlurBasePattern_hnTopBlurMaskColor,
                getResources().getColor(R.color.magic_color_bg_cardview));
        topMaskColorAlpha = array.getFloat(R.styleable.HnBlurBasePattern_hnTopMaskColorAlpha,
                DEFAULT_MASK_COLOR_ALPHA);
        bottomBlurMaskColor = array.getColor(R.styleable.HnBlurBasePattern_hnBottomBlurMaskColor,
                getResources().getColor(R.color.magic_toolbar_bg));
        bottomMaskColorAlpha = array.getFloat(R.styleable.HnBlurBasePattern_hnBottomMaskColorAlpha,
                DEFAULT_MASK_COLOR_ALPHA);
        blurType = array.getInt(R.styleable.HnBlurBasePattern_hnBlurType, defaultBlurType);
        // Blur is on and a single scrollable view is assumed unless the attributes say otherwise.
        blurEnabled = array.getBoolean(R.styleable.HnBlurBasePattern_hnBlurEnabled, true);
        singleScrollable = array.getBoolean(R.styleable.HnBlurBasePattern_hnIsSingleScrollable,
                DEFAULT_SINGLE_SCROLLABLE);
        avoidSplitBar = array.getBoolean(R.styleable.HnBlurBasePattern_hnAvoidSplitBar, false);
        array.recycle();
        // Bar heights are read once here and used only by the fallback padding paths when no inset
        // rect exists.
        statusBarHeight = HnPatternHelper.getStatusBarHeight(context);
        navigationBarHeight = HnPatternHelper.getNavigationBarHeight(context);
        // Required for getChildDrawingOrder to be consulted by the framework.
        setChildrenDrawingOrderEnabled(true);
    }

    private WindowInsets handleWindowInsets(View view, WindowInsets windowInsets) {
        // Insets are returned as received after the around padding is updated.
        computeAroundPadding(windowInsets);
        return windowInsets;
    }

    /**
     * Draw down Divider.
     *
     * @param canvas draw the divider of bottom
     */
    private void drawBottomDivider(Canvas canvas) {
        if (divider != null && bottomContainer != null) {
            // The bottom divider sits directly above the bottom container, inset at both ends by
            // the bottom corner radius.
            blurRect.left = (int)(bottomContainer.getLeft() + bottomCornerRadius);
            blurRect.right = (int)(bottomContainer.getRight() - bottomCornerRadius);
            blurRect.top = bottomContainer.getTop() - divider.getIntrinsicHeight();
            blurRect.bottom = bottomContainer.getTop();
            divider.setBounds(blurRect);
            divider.draw(canvas);
        }
    }

    private void adjustTopForSplitCaption(ViewGroup decorView) {
        // Only direct children of the decor view are checked, and only when avoidSplitBar is set.
        if (!avoidSplitBar) {
            return;
        }
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View view = decorView.getChildAt(i);
            if (view != null && SPLIT_SCREEN_CAPTION_CLASS_NAME.equals(view.getClass().getName())) {
                // The top is raised, never lowered: top 0 with a status bar of 96 gives 96, while
                // a top of 120 stays 120.
                aroundPaddingRect.top = Math.max(aroundPaddingRect.top,
                        HnPatternHelper.getStatusBarHeight(context));
                return;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void computeAroundPaddingApi30(int screenRotate, Insets statusInsets, Insets naviBarInsets,
            Insets cutOutInsets, Insets systemWindowInsets) {
        // Cutout avoidance on the side opposite the navigation bar is dropped only when split
        // avoidance is off and the window is a non-fullscreen multi-window.
        boolean avoidNavibarWhenSplit = needAvoidHorizontalWhenSplit || (!isNonFullscreenMultiWindow(context));
        // Portrait has no side padding; the top is the largest of the system, status and cutout
        // tops, so 96, 96 and 110 give 110.
        if (screenRotate == Surface.ROTATION_0) {
            aroundPaddingRect.left = 0;
            aroundPaddingRect.right = 0;
            aroundPaddingRect.bottom = naviBarInsets.bottom;
            aroundPaddingRect.top = Math.max(systemWindowInsets.top, Math.max(statusInsets.top, cutOutInsets.top));
        } else if (screenRotate == Surface.ROTATION_90) {
            // Mode 1 uses the larger of the system and status tops, mode 2 clears the top, and
            // mode 0 keeps the system top.
            if (statusBarLandscapeMode == 1) {
                int topPadding = Math.max(systemWindowInsets.top, statusInsets.top);
                aroundPaddingRect.top = topPadding;
            } else if (statusBarLandscapeMode == 2) {
                aroundPaddingRect.top = 0;
            } else {
                aroundPaddingRect.top = systemWindowInsets.top;
            }
            aroundPaddingRect.right = naviBarInsets.right;
            aroundPaddingRect.bottom = naviBarInsets.bottom;
            // In ROTATION_90 the navigation bar is on the right and the cutout is on the left, so
            // each side pads from its own inset.
            aroundPaddingRect.left = avoidNavibarWhenSplit ? cutOutInsets.left : 0;
        } else if (screenRotate == Surface.ROTATION_270) {
            aroundPaddingRect.left = 0;

            if (statusBarLandscapeMode == 1) {
                int topPadding = Math.max(systemWindowInsets.top, statusInsets.top);
                aroundPaddingRect.top = topPadding;
            } else if (statusBarLandscapeMode == 2) {
                aroundPaddingRect.top = 0;
            } else {
                aroundPaddingRect.top = systemWindowInsets.top;
            }
            aroundPaddingRect.bottom = naviBarInsets.bottom;
            if (avoidNavibarWhenSplit) {
                // In ROTATION_270 the right side takes the larger of the navigation bar and cutout
                // insets, and the left side stays 0.
                aroundPaddingRect.right = Math.max(naviBarInsets.right, cutOutInsets.right);
            } else {
                aroundPaddingRect.right = naviBarInsets.right;
            }
        }
    }

    private void computeAroundPaddingLegacy(int screenRotate, int left, int top, int right, int bottom) {
        // Portrait pads only top and bottom from the system window insets.
        if (screenRotate == Surface.ROTATION_0) {
            aroundPaddingRect.left = NO_PADDING_MODE;
            aroundPaddingRect.right = NO_PADDING_MODE;
            aroundPaddingRect.bottom = bottom;
            aroundPaddingRect.top = top;
        } else if (screenRotate == Surface.ROTATION_90) {
            // Mode 1 and mode 0 both keep the top inset here; only mode 2 clears it.
            if (statusBarLandscapeMode == 1) {
                aroundPaddingRect.top = top;
            } else if (statusBarLandscapeMode == 2) {
                aroundPaddingRect.top = NO_PADDING_MODE;
            } else {
                aroundPaddingRect.top = top;
            }
            aroundPaddingRect.right = right;
            aroundPaddingRect.bottom = bottom;
            aroundPaddingRect.left = left;
        } else if (screenRotate == Surface.ROTATION_270) {
            // ROTATION_270 keeps its left at 0 while the right side takes the inset.
            aroundPaddingRect.left = 0;
            if (statusBarLandscapeMode == 1) {
                aroundPaddingRect.top = top;
            } else if (statusBarLandscapeMode == 2) {
                aroundPaddingRect.top = 0;
            } else {
                aroundPaddingRect.top = top;
            }
            aroundPaddingRect.bottom = bottom;
            aroundPaddingRect.right = right;
        }
    }

    /**
     * All messages are written at info level under LOG_TAG.
     */
    private void logDebug(String message) {
        Log.i(LOG_TAG, message);
    }

    private void refreshChildDrawingOrder() {
        // Array positions match the type constants, so the loop index doubles as the map key.
        View[] children = {contentView, topContainer, bottomContainer, maskContainer};
        for (int type = CONTENT_VIEW_TYPE; type <= MASK_CONTAINER_TYPE; type++) {
            // Missing or detached children get no entry, and their drawing positions use the
            // default order.
            int index = children[type] != null ? indexOfChild(children[type]) : INVALID_VALUE;
            if (index >= 0) {
                childDrawingOrderMap.put(type, index);
            } else {
                childDrawingOrderMap.remove(type);
            }
        }
    }

    /**
     * Plain margin params with no extra fields; the pattern converts every child's params to this
     * type.
     */
    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Instantiates a new LayoutParams instance.
         *
         * @param width LayoutParams width
         * @param height LayoutParams height
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
