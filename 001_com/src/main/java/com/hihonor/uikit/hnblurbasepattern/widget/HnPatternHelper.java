package com.hihonor.uikit.hnblurbasepattern.widget;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.ixdario.fido.asmapi.SharedViewHost;
import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * HnPatternHelper is the util class for HnBlurBasePattern.
 * It will provide some utils to depose the bind process avoid to complex the HnBlurBasePattern code.
 *
 */
public class HnPatternHelper {
    private static final String TAG = "HnPatternHelper";
    /**
     * View.setTag(int, Object) accepts only resource ids as keys; these four hold the saved
     * padding of each side.
     */
    public static final int PADDING_LEFT = R.id.view_origin_paddingleft;
    public static final int PADDING_TOP = R.id.view_origin_paddingtop;
    public static final int PADDING_RIGHT = R.id.view_origin_paddingright;
    public static final int PADDING_BOTTOM = R.id.view_origin_paddingbottom;
    private static final int INVALID_VALUE = -1;

    /**
     * computeVerticalScrollRange is protected in View, so it is reached by reflection and looked
     * up once here. If this stays null, getVerticalScrollRange returns -1 for every view.
     */
    private static Method computeVerticalScrollRangeMethod;

    static {
        try {
            Method method = View.class.getDeclaredMethod("computeVerticalScrollRange");
            computeVerticalScrollRangeMethod = method;
        } catch (NoSuchMethodException e) {
            computeVerticalScrollRangeMethod = null;
            Log.w(TAG, "NoSuchMethodException computeVerticalScrollRange");
        }
    }

    private HnPatternHelper() {

    }

    /**
     * A bind needs both arguments non-null and a view other than the one already held. Binding the
     * same view twice does nothing and returns false.
     */
    private static boolean isScrollableViewChanged(View scrollableView, HnBlurBasePattern pattern) {
        return scrollableView != null
                && pattern != null
                && pattern.getScrollableView() != scrollableView;
    }

    private static boolean isSecondScrollableViewChanged(View firstScrollableView, View secondScrollableView,
                                                         HnBlurBasePattern pattern) {
        return firstScrollableView != null
                && pattern != null
                && secondScrollableView != null
                && pattern.getScrollableView() != firstScrollableView;
    }

    private static boolean isScrollableViewChangedWithScrollbar(View scrollableView,
                                                                HnBlurBasePattern pattern, HwScrollbarView verticalScrollbar) {
        return scrollableView != null
                && verticalScrollbar != null
                && pattern != null
                && pattern.getScrollableView() != scrollableView;
    }

    /**
     * A negative delta picks the last child, any other delta the first; an empty group gives null.
     */
    private static View pickEdgeChild(@NonNull ViewGroup scrollableView, int delta) {
        int childCount = scrollableView.getChildCount();
        if (childCount <= 0) {
            return null;
        }

        if (delta < 0) {
            childCount -= 1;
            return scrollableView.getChildAt(childCount);
        } else {
            return scrollableView.getChildAt(0);
        }
    }

    /**
     * Integer.MIN_VALUE marks a missing child. A negative delta reads the bottom edge, otherwise
     * the top.
     */
    private static int getEdgeOffset(View scrollableView, int delta) {
        if (scrollableView == null) {
            return Integer.MIN_VALUE;
        }

        if (delta < 0) {
            return scrollableView.getBottom();
        }

        return scrollableView.getTop();
    }

    /**
     * Bind scrollableView with blur background.
     * If blur background and some views need to move with the scrollableView, try to call the views
     * setting the scrollableView public method.
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     */
    public static void bindScrollableViews(View scrollableView, View secondaryScrollableView,
        HnBlurBasePattern pattern) {
        // Both controllers are captured here. The listeners keep these instances even if the
        // pattern later returns others.
        HnBlurController controller = pattern.getBlurController();
        HnBlurController secondaryController = pattern.getSecondBlurController();

        pattern.setScrollableViews(scrollableView, secondaryScrollableView);

        // 5.x版本没有OnScrollChangeListener接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollableView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                dispatchBlurScroll(controller, view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
            secondaryScrollableView.setOnScrollChangeListener(
                (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                dispatchSecondBlurScroll(secondaryController, view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        // Over-scroll steps and the over-scroll end are forwarded as a scroll change with all
        // offsets 0; the start is ignored.
        if (scrollableView instanceof HnBlurContentInterface) {
            ((HnBlurContentInterface) scrollableView).setViewOverScrollListener(
                new HnOnOverScrollListener() {
                    @Override
                    public void onOverScrollStart() {
                    }

                    @Override
                    public void onOverScrolled(float overscrollDistance) {
                        controller.onScrollChanged(scrollableView, 0, 0, 0,  0);
                    }

                    @Override
                    public void onOverScrollEnd() {
                        controller.onScrollChanged(scrollableView, 0, 0, 0, 0);
                    }
                });
        }

        if (secondaryScrollableView instanceof HnBlurContentInterface) {
            ((HnBlurContentInterface) secondaryScrollableView).setViewOverScrollListener(
                new HnOnOverScrollListener() {
                    @Override
                    public void onOverScrollStart() {
                    }

                    @Override
                    public void onOverScrolled(float overscrollDistance) {
                        secondaryController.onScrollChanged(secondaryScrollableView,
                            0, 0, 0,  0);
                    }

                    @Override
                    public void onOverScrollEnd() {
                        secondaryController.onScrollChanged(secondaryScrollableView,
                            0, 0, 0, 0);
                    }
                });
        }
    }

    private static void dispatchSecondBlurScroll(HnBlurController controller, View view, int scrollX, int scrollY,
                                                 int oldScrollX, int oldScrollY) {
        controller.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    private static void dispatchBlurScroll(HnBlurController controller, View view, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
        controller.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Bind ListView with the blur background.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     */
    public static boolean bindListView(AbsListView scrollableView, HnBlurBasePattern pattern) {
        if (!isScrollableViewChanged(scrollableView, pattern)) {
            return false;
        }
        bindBlurController(scrollableView, pattern);
        return true;
    }

    /**
     * Bind NestedScrollView with the blur background.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     */
    public static boolean bindNestedScrollView(NestedScrollView scrollableView, HnBlurBasePattern pattern) {
        if (!isScrollableViewChanged(scrollableView, pattern)) {
            return false;
        }
        bindBlurController(scrollableView, pattern);
        return true;
    }

    /**
     * Bind HwRecyclerview with the blur background.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     */
    public static boolean bindRecyclerView(View scrollableView, HnBlurBasePattern pattern) {
        // The type check runs first, so a view that is not a HnBlurContentInterface is refused and
        // logged even if it is already bound.
        if (!(scrollableView instanceof HnBlurContentInterface)) {
            Log.e(TAG, "The scrollableView is not HwRecyclerView, scrollableView = " + scrollableView);
            return false;
        }
        if (!isScrollableViewChanged(scrollableView, pattern)) {
            return false;
        }
        bindBlurController(scrollableView, pattern);
        return true;
    }

    /**
     * Bind ScrollView with the blur background.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     */
    public static boolean bindScrollView(ScrollView scrollableView, HnBlurBasePattern pattern) {
        if (!isScrollableViewChanged(scrollableView, pattern)) {
            return false;
        }
        bindBlurController(scrollableView, pattern);
        return true;
    }

    /**
     * Bind normal view with the blur background.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the pattern where you want to set the scrollableView.
     */
    public static boolean bindNormalView(View scrollableView, HnBlurBasePattern pattern) {
        if (!isScrollableViewChanged(scrollableView, pattern)) {
            return false;
        }
        // Only the view is recorded; no scroll or over-scroll listener is attached.
        pattern.setScrollableView(scrollableView);
        return true;
    }

    /**
     * Bind web view with the blur background.
     *
     * @param webView set webView.
     * @param pattern the pattern where you want to set the webView.
     */
    public static boolean bindWebView(WebView webView, HnBlurBasePattern pattern) {
        if (!isScrollableViewChanged(webView, pattern)) {
            return false;
        }
        bindBlurController(webView, pattern);
        return true;
    }

    private static void bindBlurController(View scrollableView, HnBlurBasePattern pattern) {
        HnBlurController controller = pattern.getBlurController();
        pattern.setScrollableView(scrollableView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollableView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                dispatchBlurScrollChanged(controller, view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        if (scrollableView instanceof HnBlurContentInterface) {
            ((HnBlurContentInterface) scrollableView).setViewOverScrollListener(
                    new HnOnOverScrollListener() {
                        @Override
                        public void onOverScrollStart() {
                        }

                        @Override
                        public void onOverScrolled(float overscrollDistance) {
                            controller.onScrollChanged(scrollableView, 0, 0, 0,  0);
                        }

                        @Override
                        public void onOverScrollEnd() {
                            controller.onScrollChanged(scrollableView, 0, 0, 0, 0);
                        }
                    });
        }
    }

    private static void dispatchBlurScrollChanged(HnBlurController controller, View view, int scrollX, int scrollY,
            int oldScrollX, int oldScrollY) {
        controller.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * The pattern and the scrollbar receive the view before the scroll listener is set.
     */
    private static void bindBlurAndScrollbar(View scrollableView, HnBlurBasePattern pattern,
            HwScrollbarView verticalScrollbar, boolean isScrollBack) {
        HnBlurController controller = pattern.getBlurController();
        pattern.setScrollableView(scrollableView);
        verticalScrollbar.setScrollableView(scrollableView, isScrollBack);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollableView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                dispatchBlurAndScrollbarScroll(
                        controller, verticalScrollbar, view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }

        if (scrollableView instanceof HnBlurContentInterface) {
            ((HnBlurContentInterface) scrollableView).setViewOverScrollListener(
                    new HnOnOverScrollListener() {
                        @Override
                        public void onOverScrollStart() {
                        }

                        @Override
                        public void onOverScrolled(float overscrollDistance) {
                            // The scrollbar follows each over-scroll step, but at the end only the
                            // controller is told.
                            verticalScrollbar.onScrollChanged(scrollableView, 0, 0, 0,  0);
                            controller.onScrollChanged(scrollableView, 0, 0, 0,  0);
                        }

                        @Override
                        public void onOverScrollEnd() {
                            controller.onScrollChanged(scrollableView, 0, 0, 0, 0);
                        }
                    });
        }
    }

    private static void dispatchBlurAndScrollbarScroll(HnBlurController controller, HwScrollbarView verticalScrollbar,
                           View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // On each scroll the controller is updated before the scrollbar.
        controller.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
        verticalScrollbar.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Bind ListView with the blur background and the vertical scrollbar.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     * @param verticalScrollbar set the scrollbar which using to scroll the views.
     * @return return true if bind success.
     */
    public static boolean bindListView(AbsListView scrollableView, HnBlurBasePattern pattern,
                                       HwScrollbarView verticalScrollbar) {
        return bindListView(scrollableView, pattern, verticalScrollbar, true);
    }

    /**
     * Bind ListView with the blur background and the vertical scrollbar.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     * @param verticalScrollbar set the scrollbar which using to scroll the views.
     * @param isScrollBack whether scroll to back of list when fastScroll exceeds the list.
     * @return return true if bind success.
     */
    public static boolean bindListView(AbsListView scrollableView, HnBlurBasePattern pattern,
                                       HwScrollbarView verticalScrollbar, boolean isScrollBack) {
        // A null scrollbar makes the bind fail, the same as a null view or pattern.
        if (!isScrollableViewChangedWithScrollbar(scrollableView, pattern, verticalScrollbar)) {
            return false;
        }
        bindBlurAndScrollbar(scrollableView, pattern, verticalScrollbar, isScrollBack);
        verticalScrollbar.setOnFastScrollListener(
                (translationX, translationY, touchY) -> {
                    scrollAbsListToFraction(scrollableView, translationX, translationY, touchY);
                });
        addSharedScrollbar(scrollableView, verticalScrollbar);
        return true;
    }

     /**
     * Bind HwRecyclerview with the blur background and the vertical scrollbar.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     * @param verticalScrollbar set the scrollbar which using to scroll the views.
     * @return return true if bind success.
     */
    public static boolean bindRecyclerView(View scrollableView, HnBlurBasePattern pattern,
                                           HwScrollbarView verticalScrollbar) {
        return bindRecyclerView(scrollableView, pattern, verticalScrollbar, true);
    }

    /**
     * Bind HwRecyclerview with the blur background and the vertical scrollbar.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     * @param verticalScrollbar set the scrollbar which using to scroll the views.
     * @param isScrollBack whether scroll to back of list when fastScroll exceeds the list.
     * @return return true if bind success.
     */
    public static boolean bindRecyclerView(View scrollableView, HnBlurBasePattern pattern,
                                           HwScrollbarView verticalScrollbar, boolean isScrollBack) {
        if (!(scrollableView instanceof HnBlurContentInterface)) {
            Log.e(TAG, "The scrollableView is not HwRecyclerView, scrollableView = " + scrollableView);
            return false;
        }
        if (!isScrollableViewChangedWithScrollbar(scrollableView, pattern, verticalScrollbar)) {
            return false;
        }
        bindBlurAndScrollbar(scrollableView, pattern, verticalScrollbar, isScrollBack);
        HnBlurContentInterface recyclerView = (HnBlurContentInterface) scrollableView;
        verticalScrollbar.setOnFastScrollListener(
                (translationX, translationY, touchY) -> {
                    scrollContentAfterLayout(recyclerView, scrollableView, translationX, translationY, touchY);
                });
        addSharedScrollbar(scrollableView, verticalScrollbar);
        return true;
    }

    /**
     * Bind ScrollView with the blur background and the vertical scrollbar.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     * @param verticalScrollbar set the scrollbar which using to scroll the views.
     * @return return true if bind success.
     */
    public static boolean bindScrollView(ScrollView scrollableView, HnBlurBasePattern pattern,
                                         HwScrollbarView verticalScrollbar) {
        return bindScrollView(scrollableView, pattern, verticalScrollbar, true);
    }

    /**
     * Bind ScrollView with the blur background and the vertical scrollbar.
     *
     * @param scrollableView set scrollableView.
     * @param pattern the scene where you want to set the scrollableView.
     * @param verticalScrollbar set the scrollbar which using to scroll the views.
     * @param isScrollBack whether scroll to back of scrollView when fastScroll exceeds the scrollView.
     * @return return true if bind success.
     */
    public static boolean bindScrollView(ScrollView scrollableView, HnBlurBasePattern pattern,
                                         HwScrollbarView verticalScrollbar, boolean isScrollBack) {
        if (!isScrollableViewChangedWithScrollbar(scrollableView, pattern, verticalScrollbar)) {
            return false;
        }
        bindBlurAndScrollbar(scrollableView, pattern, verticalScrollbar, isScrollBack);
        verticalScrollbar.setOnFastScrollListener(
                (translationX, translationY, touchY) -> {
                    smoothScrollScrollView(scrollableView, translationX, translationY, touchY);
                });
        addSharedScrollbar(scrollableView, verticalScrollbar);
        return true;
    }

    private static void addSharedScrollbar(View scrollableView, HwScrollbarView verticalScrollbar) {
        // The scrollbar is shared only on P and later, and only when the view implements
        // SharedViewHost; otherwise nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && scrollableView instanceof SharedViewHost) {
            ((SharedViewHost) scrollableView).addSharedView(verticalScrollbar, 1);
        }
    }

    private static void smoothScrollScrollView(ScrollView scrollView, int translationX, int translationY, float touchY) {
        // The move is a relative smooth scroll; touchY has no effect on a ScrollView.
        scrollView.smoothScrollBy(translationX, translationY);
    }

    /**
     * The offsets are read now, but the scroll runs in a posted task, after work already queued.
     * Any scroll that happened in between is subtracted, so the total move from the request point
     * stays translationY. For example, with offset 500 at request, 530 when the task runs, and
     * translationY 100, scrollViewBy gets 70.
     */
    private static void scrollContentAfterLayout(HnBlurContentInterface scrollView, View originScrollView, int translationX, int translationY, float touchY) {
        // compute scroll with host view normal scroll or smooth scroll offset
        int originScrollX = scrollView.computeViewHorizontalScrollOffset();
        int originScrollY = scrollView.computeViewVerticalScrollOffset();
        originScrollView.post(() -> {
            scrollContentToOffset(scrollView, translationX, originScrollX, translationY, originScrollY);
        });
    }

    private static void scrollContentToOffset(HnBlurContentInterface scrollView, int translationX, int originScrollX, int translationY, int originScrollY) {
        int scrollOffsetX = translationX - (scrollView.computeViewHorizontalScrollOffset() - originScrollX);
        int scrollOffsetY = translationY - (scrollView.computeViewVerticalScrollOffset() - originScrollY);
        scrollView.scrollViewBy(scrollOffsetX, scrollOffsetY);
    }

    /**
     * AbsListView gained setSelectionFromTop in API 21; before that only a ListView is moved here.
     * The first value is the list position, the second the top offset in pixels.
     */
    private static void setListSelectionFromTop(AbsListView absListView, int translationY, int touchY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            absListView.setSelectionFromTop(translationY, touchY);
        } else if (absListView instanceof ListView) {
            ((ListView) absListView).setSelectionFromTop(translationY, touchY);
        }
    }

    /**
     * touchY 0 jumps to the first item and touchY 1 to the end. Any other value, or touchY 1 with
     * a null or empty adapter, falls back to scrollListBy(translationY).
     */
    private static void scrollAbsListToFraction(AbsListView absListView, int translationX, int translationY, float touchY) {
        if (Float.compare(touchY, 0f) == 0) {
            // scroll to top
            absListView.setSelection(0);
            return;
        }
        if (Float.compare(touchY, 1f) == 0) {
            Adapter adapter = absListView.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                // scroll to back limit stop line
                View lastChild = absListView.getChildAt(absListView.getChildCount() - 1);
                // With no laid-out child there is nothing to measure, so the list is left where it
                // is.
                if (lastChild == null) {
                    return;
                }
                // The last item is aligned to the bottom of the padded content area. Height 1000
                // with padding 20 and 20 gives 960. A 1200 px last child gives -240, so its top
                // sits 240 px above the content top. A 300 px child gives 660, so plain
                // setSelection is used.
                int contentHeight = absListView.getHeight() - absListView.getPaddingTop() - absListView.getPaddingBottom();
                int targetTopOffset = contentHeight - lastChild.getHeight();
                int lastPosition = adapter.getCount() - 1;
                if (targetTopOffset >= 0) {
                    absListView.setSelection(lastPosition);
                } else {
                    setListSelectionFromTop(absListView, lastPosition, targetTopOffset);
                }
                return;
            }
        }
        absListView.scrollListBy(translationY);
    }

    /**
     * Get navigation bar height.
     *
     * @param context the context
     * @return the navigation bar height
     */
    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and 0 is then returned as
        // the height.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Get screen rotate.
     *
     * @param context the context
     * @return the screen rotate
     */
    public static int getScreenRotate(Context context) {
        // 0 is returned for a null context or window manager, the same value as
        // Surface.ROTATION_0.
        int rotate = 0;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                rotate = windowManager.getDefaultDisplay().getRotation();
            }
        }
        return rotate;
    }

    /**
     * Get status bar height.
     *
     * @param context the context
     * @return the status bar height
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // This uses the same lookup as the navigation bar, so the height is 0 when the dimen is
        // missing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * checkPaddingChanged
     *
     * @param view the view
     * @param left the left padding
     * @param top the top padding
     * @param right the right padding
     * @param bottom the bottom padding
     * @return is padding changed: true:changed,false:non-change
     */
    public static boolean checkPaddingChanged(View view, int left, int top, int right, int bottom) {
        if (view.getPaddingLeft() != left) {
            return true;
        }
        if (view.getPaddingTop() != top) {
            return true;
        }
        if (view.getPaddingRight() != right) {
            return true;
        }

        if (view.getPaddingBottom() != bottom) {
            return true;
        }
        return false;
    }

    /**
     * Get vertical scroll range.
     *
     * @param view the view
     * @return the vertical scroll range, if get set method fail, return -1
     */
    public static int getVerticalScrollRange(View view) {
        // -1 is returned for a null view, a missing method, a failed call or a non-Integer result.
        int scrollHeight = INVALID_VALUE;
        if (view != null && computeVerticalScrollRangeMethod != null) {
            try {
                computeVerticalScrollRangeMethod.setAccessible(true);
                Object object = computeVerticalScrollRangeMethod.invoke(view);
                if (object instanceof Integer) {
                    scrollHeight = (int) object;
                }
            } catch (IllegalAccessException ex) {
                Log.w(TAG, "IllegalAccessException computeVerticalScrollRange");
            } catch (InvocationTargetException ex) {
                Log.w(TAG, "InvocationTargetException computeVerticalScrollRange");
            }
        }
        return scrollHeight;
    }

    /**
     * saveViewOriginPadding
     *
     * @param view the view
     */
    public static void saveViewOriginPadding(View view) {
        if (view == null) {
            Log.e(TAG, "saveViewOriginPadding: view is null");
            return;
        }

        // Each side is recorded only while its tag is empty. Repeated calls keep the first value
        // seen until clearOriginPadding removes it.
        if (view.getTag(PADDING_LEFT) == null) {
            view.setTag(PADDING_LEFT, view.getPaddingLeft());
            Log.i(TAG, "saveViewOriginPadding: left" + view.getPaddingLeft() + ", view=" + view);
        }

        if (view.getTag(PADDING_TOP) == null) {
            view.setTag(PADDING_TOP, view.getPaddingTop());
            Log.i(TAG, "saveViewOriginPadding: top" + view.getPaddingTop() + ", view=" + view);
        }

        if (view.getTag(PADDING_RIGHT) == null) {
            view.setTag(PADDING_RIGHT, view.getPaddingRight());
            Log.i(TAG, "saveViewOriginPadding: right" + view.getPaddingRight() + ", view=" + view);
        }

        if (view.getTag(PADDING_BOTTOM) == null) {
            view.setTag(PADDING_BOTTOM, view.getPaddingBottom());
            Log.i(TAG, "saveViewOriginPadding: right" + view.getPaddingBottom() + ", view=" + view);
        }
    }

    /**
     * clearOriginPadding
     *
     * @param view the view
     */
    public void clearOriginPadding(View view) {
        if (view == null) {
            Log.e(TAG, "clearOriginPadding: view is null");
            return;
        }

        if (view.getTag(PADDING_LEFT) != null) {
            // Clearing the tags lets the next saveViewOriginPadding record fresh values.
            view.setTag(PADDING_LEFT, null);
        }

        if (view.getTag(PADDING_TOP) != null) {
            view.setTag(PADDING_TOP, null);
        }

        if (view.getTag(PADDING_RIGHT) != null) {
            view.setTag(PADDING_RIGHT, null);
        }

        if (view.getTag(PADDING_BOTTOM) != null) {
            view.setTag(PADDING_BOTTOM, null);
        }
    }

    /**
     * Get the padding of the view before modification
     * @param view
     * @param id padding id，value：PADDING_LEFT、PADDING_TOP、PADDING_RIGHT、PADDING_BOTTOM
     * @return 0:sources int:pixel
     */
    public static int getOriginPadding(View view, int id) {
        // 0 is returned when nothing was saved, which cannot be told apart from a saved padding of
        // 0.
        Object tag = view.getTag(id);
        if (tag instanceof Integer) {
            return (int) tag;
        }
        return 0;
    }

    /**
     * Scroll scrollable view
     *
     * @param scrollableView scroll view
     * @param dy             scroll value
     */
    public static void scrollScrollableView(View scrollableView, int dy) {
        // The sign is flipped, so a positive dy scrolls the content by -dy. Views of any other
        // type are not scrolled.
        if (scrollableView instanceof HnBlurContentInterface) {
            ((HnBlurContentInterface) scrollableView).scrollViewBy(0, -dy);
        } else if (scrollableView instanceof AbsListView) {
            ((AbsListView) scrollableView).scrollListBy(-dy);
        }
    }

    /**
     * Scroll first visible child to previous location
     *
     * @param scrollView scrollable view
     * @param dy         overScroll value
     */
    public static void adjustScrollableViewPosition(View scrollView, int dy) {
        // The cast requires a ViewGroup. The edge child is the last child for negative dy and the
        // first otherwise. Its edge is read before and after the scroll to check whether the
        // content really moved by dy.
        View lastChild = pickEdgeChild((ViewGroup) scrollView, dy);
        int previousOffset = getEdgeOffset(lastChild, dy);
        scrollScrollableView(scrollView, dy);
        int currentOffset = getEdgeOffset(lastChild, dy);
        // No child, or a child that moved by exactly dy, needs no correction.
        if (currentOffset == Integer.MIN_VALUE
                || currentOffset - previousOffset == dy) {
            return;
        }
        // This is the remainder of the requested move. For dy 50 with the edge going from 10 to
        // 40, 10 - 40 + 50 = 20 is still to scroll.
        final int secondaryDy = previousOffset - currentOffset + dy;
        // Only a non-negative dy gets the second scroll; a shortfall for negative dy is left as
        // is.
        if (dy < 0) {
            return;
        }
        if (scrollView instanceof HnBlurContentInterface) {
            scrollScrollableView(scrollView, secondaryDy);
        } else {
            // Views that are not HnBlurContentInterface are corrected in a later main-thread
            // message, not within this call.
            scrollView.post(() -> postScrollScrollableView(scrollView, secondaryDy));
        }
    }

    private static void postScrollScrollableView(View scrollView, int secondaryDy) {
        scrollScrollableView(scrollView, secondaryDy);
    }
}
