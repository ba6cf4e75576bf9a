/*
 * Abstract base for the feedback screen's binding. It only stores the screen's six view references
 * as final fields, set once from a subclass constructor, and has no observed fields of its own.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;

/**
 * DataBinding基类布局
 *
 */
public abstract class FeedbackBinding extends ViewDataBinding {
    /**
     * 分割线
     */
    @NonNull
    public final View dividerView;
    /**
     * 内容的滚动布局控件
     */
    @NonNull
    public final HwScrollView scrollView;
    /**
     * 按钮
     */
    @NonNull
    public final HwButton submitButton;
    /**
     * 标题控件
     */
    @NonNull
    public final HwTextView titleTextView;
    /**
     * 描述控件
     */
    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView subtitleTextView;
    /**
     * 编辑框控件
     */
    @NonNull
    public final HwEditText inputEditText;

    /**
     * 基类构造函数
     *
     * @param dataBindingComponent dataBindingComponent
     * @param root root
     * @param dividerView dividerView
     * @param scrollView scrollView
     * @param submitButton submitButton
     * @param titleTextView titleTextView
     * @param subtitleTextView subtitleTextView
     * @param inputEditText inputEditText
     */
    public FeedbackBinding(Object dataBindingComponent, View root,
                           View dividerView, HwScrollView scrollView, HwButton submitButton,
                           HwTextView titleTextView,
                           com.hihonor.uikit.phone.hwtextview.widget.HwTextView subtitleTextView,
                           HwEditText inputEditText) {
        // A local field count of zero tells ViewDataBinding that this binding observes no fields,
        // so a subclass that adds observed fields must pass a larger count.
        super(dataBindingComponent, root, 0);
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.titleTextView = titleTextView;
        // The subtitle's HwTextView comes from the phone text view package, while the title's
        // comes from the imported hwtextview package; they are different types.
        this.subtitleTextView = subtitleTextView;
        this.inputEditText = inputEditText;
    }
}
