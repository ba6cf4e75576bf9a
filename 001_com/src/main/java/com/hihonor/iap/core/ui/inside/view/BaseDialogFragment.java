/*
 * Base dialog fragment that inflates a layout supplied by the subclass, hands the inflated view to
 * the subclass once the activity exists, and shows and dismisses itself with transactions that
 * tolerate state loss. onCreateView stores the inflated root in contentView, and onActivityCreated
 * later passes it to initView, so subclasses cannot expect initView to run before that callback.
 * Lifecycle callbacks wrap the superclass calls with NBS session and tracking calls. A helper sets
 * an HwColumnLinearLayout's margins or its column type from the column system of the context.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;

@NBSInstrumented
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * 内容view
     */
    public View contentView;

    /**
     * dismiss dialog
     */
    @Override
    public final void dismiss() {
        // Uses the variant that tolerates state loss, so a dismiss after the host has saved its
        // state does not throw; because the method is final, subclasses cannot override it.
        super.dismissAllowingStateLoss();
    }

    /**
     * 适配栅格的边距
     *
     * @param context    上下文
     * @param linearLayout 布局
     */
    public final void applyColumnMargins(Context context, HwColumnLinearLayout linearLayout) {
        // A new column system is built and refreshed from the context's current configuration
        // before the total column count is read.
        HwColumnSystem callColumnSystem = new HwColumnSystem(context);
        callColumnSystem.updateConfigation(context);
        callColumnSystem.setColumnType(12);
        int count = callColumnSystem.getTotalColumnCount();
        // When the total count is 4, fixed start, end, top and bottom margins from dimension
        // resources are applied, truncated to int; any other count leaves the margins as they are
        // and sets the column type on the layout instead.
        if (count == 4) {
            float marginStart = context.getResources().getDimension(
                    R.dimen.magic_dimens_default_start);
            float marginEnd = context.getResources().getDimension(
                    R.dimen.magic_dimens_default_end);
            float marginTop = context.getResources().getDimension(
                    R.dimen.magic_margin_top_16);
            float marginBottom = context.getResources().getDimension(
                    R.dimen.magic_margin_top_16);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // Margins are applied only when the layout's params support them; otherwise this
            // branch changes nothing.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) marginStart,
                        (int) marginTop, (int) marginEnd, (int) marginBottom);
                // Setting the edited params again is what makes the layout pick up the new
                // margins.
                linearLayout.setLayoutParams(layoutParams);
            }
        } else {
            linearLayout.setColumnType(12);
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentView is null when onCreateView got no inflater, and then initView is skipped.
        if (contentView != null) {
            initView(contentView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置对话框的样式
     */
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup containerView,
        Bundle savedInstanceState) {
        // Each return path must pair this begin call with fragmentOnCreateViewEnd, and both
        // branches below do.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, containerView);
        if (inflater == null) {
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touches outside the dialog do not close it, while cancelling with the back key stays
            // enabled.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        // The layout is inflated without attaching it to the container; the stored root is the
        // view that onActivityCreated later passes to initView.
        contentView = inflater.inflate(getLayoutId(), containerView, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return contentView;
    }

    /**
     * getLayoutId
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    /**
     * initView
     *
     * @param setView contentView
     */
    public abstract void initView(View setView);

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        IapLogUtils.printlnDebug("BaseDialogFragment", "onDismiss");

    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, isHidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket the superclass call, so the session covers exactly the
        // resume work.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * show dialog
     */
    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // 通过反射在展示前重置 mDismissed 与 mShownByMe 标记
        try {
            // DialogFragment.show normally sets these two flags before it commits; this override
            // commits the add itself, so it sets them by reflection and later dismissal sees a
            // fragment that is shown and not yet dismissed.
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A missing or inaccessible field is only logged; the add below still runs with that
            // flag unchanged.
            IapLogUtils.printlnError("BaseDialogFragment",
                    "show loss dialog mDismissed fail " + e.getMessage());
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            IapLogUtils.printlnError("BaseDialogFragment",
                    "show loss dialog mShownByMe fail " + e.getMessage());
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allowing state loss lets show be called after the host has saved its state without
        // throwing, but the add may then not survive a state restore.
        transaction.commitAllowingStateLoss();
    }
}
