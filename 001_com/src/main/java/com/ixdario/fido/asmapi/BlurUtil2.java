/*
 * Static wrappers that attach a blur base pattern to scrollable views through the pattern helper,
 * and that read or set the pattern's padding and WebView callback. The supported views are
 * ScrollView, NestedScrollView, RecyclerView, WebView, a plain view, or a pair of views. Each
 * method checks its arguments first. If one is null, it logs an error and returns without acting,
 * so no call here throws on null input. bindBlurToViews walks a view tree and sends each
 * ScrollView or NestedScrollView it meets to the matching bind method. The padding methods act on
 * the pattern object directly and need no bound view.
 */
package com.ixdario.fido.asmapi;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hnblurbasepattern.widget.HnWebViewBlurCallBack;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;

public class BlurUtil2 {

    /**
     * 递归查找 ScrollView 或 NestedScrollView 并绑定模糊效果。
     * 仅当传入的 view 本身是 ScrollView 或 NestedScrollView 时返回 true。
     *
     * @param view            起始 View。
     * @param blurBasePattern HnBlurBasePattern对象。
     * @return 传入的 view 本身是否已绑定。
     */
    public static boolean bindBlurToViews(View view, HnBlurBasePattern blurBasePattern) {
        // A null root binds nothing and counts as not bound.
        if (view == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            // A scroll view found here is bound and the walk stops at it, so any scroll views
            // nested inside it are never visited.
            if (view instanceof ScrollView) {
                bindScrollView((ScrollView) view, blurBasePattern);
                return true;
            }
            if (view instanceof NestedScrollView) {
                bindNestedScrollView((NestedScrollView) view, blurBasePattern);
                return true;
            }
            // The view is neither scroll type, so the walk descends into its children. Example: a
            // LinearLayout holding a ScrollView gets that ScrollView bound, yet the call returns
            // false because the root itself is not a scroll view.
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    // Only ViewGroup children are visited, so leaf views are skipped, and each
                    // recursive call's return value is ignored.
                    if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                        bindBlurToViews(viewGroup.getChildAt(i), blurBasePattern);
                    }
                }
            }
        }
        // Reached for non-ViewGroup views and for containers whatever their subtree bound, so
        // false does not mean that nothing was bound.
        return false;
    }

    /**
     * 设置模糊效果。
     *
     * @param nestedScrollView NestedScrollView对象。
     * @param blurBasePattern  HnBlurBasePattern对象。
     */
    public static void bindNestedScrollView(NestedScrollView nestedScrollView,
            HnBlurBasePattern blurBasePattern) {
        // The pattern is checked before the view, so when both are null only the pattern error is
        // logged. The same order holds in the other bind methods.
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else if (nestedScrollView == null) {
            LogX.e("HnBlurUtil", "scrollView==null", true);
        } else {
            HnPatternHelper.bindNestedScrollView(nestedScrollView, blurBasePattern);
        }
    }

    /**
     * 设置模糊效果。
     *
     * @param view     普通View。
     * @param blurView HnBlurBasePattern对象。
     */
    public static void bindNormalView(View view, HnBlurBasePattern blurView) {
        if (blurView == null) {
            LogX.e("HnBlurUtil", "blurBasePattern == null", true);
        } else if (view == null) {
            LogX.e("HnBlurUtil", "webView == null", true);
        } else {
            HnPatternHelper.bindNormalView(view, blurView);
        }
    }

    /**
     * 设置模糊效果。RecyclerView 必须已设置 Adapter。
     *
     * @param recyclerView    RecyclerView对象。
     * @param blurBasePattern HnBlurBasePattern对象。
     */
    public static void bindRecyclerView(RecyclerView recyclerView,
            HnBlurBasePattern blurBasePattern) {
        // Three preconditions are checked in order: pattern, view, then adapter. Binding is
        // skipped when the RecyclerView has no adapter yet, so set the adapter before calling.
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else if (recyclerView == null) {
            LogX.e("HnBlurUtil", "recyclerView==null", true);
        } else if (recyclerView.getAdapter() == null) {
            LogX.e("HnBlurUtil", "must not be null on the Adapter", true);
        } else {
            HnPatternHelper.bindRecyclerView(recyclerView, blurBasePattern);
        }
    }

    /**
     * 设置模糊效果。RecyclerView 必须已设置 Adapter。
     *
     * @param recyclerView    RecyclerView对象。
     * @param blurBasePattern HnBlurBasePattern对象。
     * @param scrollbar       HwScrollbarView对象，可为空。
     */
    public static void bindRecyclerViewWithScrollbar(RecyclerView recyclerView,
            HnBlurBasePattern blurBasePattern, HwScrollbarView scrollbar) {
        // The checks match bindRecyclerView. Only the final helper call differs, depending on
        // whether a scrollbar is given.
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else if (recyclerView == null) {
            LogX.e("HnBlurUtil", "recyclerView==null", true);
        } else if (recyclerView.getAdapter() == null) {
            LogX.e("HnBlurUtil", "must not be null on the Adapter", true);
        } else {
            // A null scrollbar selects the helper overload without one, so callers need not branch
            // on it themselves.
            if (scrollbar == null) {
                HnPatternHelper.bindRecyclerView(recyclerView, blurBasePattern);
            } else {
                HnPatternHelper.bindRecyclerView(recyclerView, blurBasePattern, scrollbar);
            }
        }
    }

    /**
     * 设置模糊效果。
     *
     * @param scrollView      ScrollView对象。
     * @param blurBasePattern HnBlurBasePattern对象。
     */
    public static void bindScrollView(ScrollView scrollView, HnBlurBasePattern blurBasePattern) {
        // Passes a null scrollbar, which routes to the helper call without a scrollbar in
        // bindScrollViewWithScrollbar.
        bindScrollViewWithScrollbar(scrollView, blurBasePattern, null);
    }

    /**
     * 设置模糊效果。
     *
     * @param scrollView      ScrollView对象。
     * @param blurBasePattern HnBlurBasePattern对象。
     * @param scrollbar       HwScrollbarView对象，可为空。
     */
    public static void bindScrollViewWithScrollbar(ScrollView scrollView,
            HnBlurBasePattern blurBasePattern, HwScrollbarView scrollbar) {
        // The pattern and the view are required; the scrollbar alone may be null.
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else if (scrollView == null) {
            LogX.e("HnBlurUtil", "scrollView==null", true);
        } else {
            if (scrollbar == null) {
                HnPatternHelper.bindScrollView(scrollView, blurBasePattern);
            } else {
                HnPatternHelper.bindScrollView(scrollView, blurBasePattern, scrollbar);
            }
        }
    }

    /**
     * 为两个可滚动的 View 设置模糊效果。
     *
     * @param view            android.view.View对象。
     * @param otherView       另外一个View。
     * @param blurBasePattern HnBlurBasePattern对象。
     */
    public static void bindScrollableViews(View view, View otherView,
            HnBlurBasePattern blurBasePattern) {
        // All three arguments must be non-null. If either view is missing, neither view is bound.
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else if (view == null) {
            LogX.e("HnBlurUtil", "var0==null", true);
        } else if (otherView == null) {
            LogX.e("HnBlurUtil", "var1==null", true);
        } else {
            HnPatternHelper.bindScrollableViews(view, otherView, blurBasePattern);
        }
    }

    /**
     * 设置模糊效果。
     *
     * @param webView         WebView对象。
     * @param blurBasePattern HnBlurBasePattern对象。
     */
    public static void bindWebView(WebView webView, HnBlurBasePattern blurBasePattern) {
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern == null", true);
        } else if (webView == null) {
            LogX.e("HnBlurUtil", "webView == null", true);
        } else {
            HnPatternHelper.bindWebView(webView, blurBasePattern);
        }
    }

    /**
     * 获取底部padding值。
     *
     * @param blurBasePattern HnBlurBasePattern对象。
     * @return 底部padding值，blurBasePattern 为空时返回 0。
     */
    public static int getBlurPaddingBottom(HnBlurBasePattern blurBasePattern) {
        // A missing pattern yields 0, the same as a real zero padding, so callers cannot tell the
        // two cases apart from the result.
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
            return 0;
        }
        return blurBasePattern.getScrollableViewPaddingBottom();
    }

    /**
     * 覆写模糊效果的 padding 值。
     *
     * @param view            覆写模糊效果的 view。
     * @param blurBasePattern HnBlurBasePattern对象。
     */
    public static void applyPaddingToView(View view, HnBlurBasePattern blurBasePattern) {
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else if (view == null) {
            LogX.e("HnBlurUtil", "view==null", true);
        } else {
            // The pattern applies its own padding to the view; nothing in this method computes the
            // value.
            blurBasePattern.setPaddingForView(view);
        }
    }

    /**
     * 设置模糊效果的底部 padding 值。
     *
     * @param paddingBottoms  底部padding值。
     * @param blurBasePattern HnBlurBasePattern对象。
     */
    public static void setBlurPaddingBottom(int paddingBottoms, HnBlurBasePattern blurBasePattern) {
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else {
            // The value is passed on unchanged with no range check, so a negative padding reaches
            // the pattern as given.
            blurBasePattern.setScrollableViewPaddingBottom(paddingBottoms);
        }
    }

    /**
     * 设置模糊效果的顶部 padding 值。
     *
     * @param paddingTop      顶部的 padding 值。
     * @param blurBasePattern HnBlurBasePattern 对象
     */
    public static void setBlurPaddingTop(int paddingTop, HnBlurBasePattern blurBasePattern) {
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else {
            blurBasePattern.setScrollableViewPaddingTop(paddingTop);
        }
    }

    /**
     * 设置 WebView 模糊回调。
     *
     * @param blurBasePattern HnBlurBasePattern对象。
     * @param callBack        HnWebViewBlurCallBack对象。
     */
    public static void setWebViewBlurCallBack(HnBlurBasePattern blurBasePattern,
            HnWebViewBlurCallBack callBack) {
        if (blurBasePattern == null) {
            LogX.e("HnBlurUtil", "blurBasePattern==null", true);
        } else {
            // Only the pattern is checked; callBack is handed over as given, including when it is
            // null.
            blurBasePattern.setWebViewBlurCallBack(callBack);
        }
    }
}
