/*
 * Shows a cancelable loading-spinner dialog that closes itself 10 seconds after show(), unless it
 * was dismissed earlier. show() posts a timeout runnable on the UI executor, and dismiss() removes
 * that runnable and closes the dialog once. The nested Task builds the dialog from a DialogTask's
 * attached context.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask;
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述 : 正在加载中的弹窗
 */
@SuppressLint({"UseCompatLoadingForDrawables"})
public final class LoadingProgressDialog extends BaseDialog {
    @NotNull
    private Context context;
    @Nullable
    private HwProgressBar mLoadingView;
    @Nullable
    private Runnable mRunnable;
    // Never cleared, so only the first dismiss() call reaches super.dismiss(). Later calls,
    // including the timeout, do nothing.
    private boolean isDialogDismiss;

    public LoadingProgressDialog(@NotNull Context context) {
        super(context);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(this.context.getDrawable(R.color.game_sdk_transparent));
        }
        setContentView(R.layout.game_sdk_dialog_loading_progress);
        // Being cancelable lets the back key close it. Cancelling a Dialog goes through dismiss(),
        // so the timeout is removed in that case too.
        setCancelable(true);
        this.mLoadingView = (HwProgressBar) findViewById(R.id.loading_view);
    }

    @Nullable
    public final HwProgressBar getMLoadingView() {
        return this.mLoadingView;
    }

    public final void setMLoadingView(@Nullable HwProgressBar hwProgressBar) {
        this.mLoadingView = hwProgressBar;
    }

    @Nullable
    public final Runnable getMRunnable() {
        return this.mRunnable;
    }

    public final void setMRunnable(@Nullable Runnable runnable) {
        this.mRunnable = runnable;
    }

    @Override
    public void dismiss() {
        if (!this.isDialogDismiss) {
            this.isDialogDismiss = true;
            Runnable runnable = this.mRunnable;
            if (runnable != null) {
                // Removing the pending timeout and clearing the field keeps the runnable from
                // firing after a manual dismiss.
                MultipleExecutor.INSTANCE.removeUiCallbacks(runnable);
                this.mRunnable = null;
            }
            super.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        LoadingProgressDialog dialog = this;
        // Auto-dismiss after a timeout
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                // The null check skips the timeout once dismiss() has cleared the field, and
                // isShowing() skips it when the dialog is no longer on screen.
                if (dialog.getMRunnable() != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        MultipleExecutor multipleExecutor = MultipleExecutor.INSTANCE;
        Runnable runnable = this.mRunnable;
        Intrinsics.checkNotNull(runnable);
        // 10000 ms, so a dialog shown and never dismissed closes itself after 10 seconds.
        multipleExecutor.runOnUiPostDelayed(runnable, 10000L);
    }

    // Passes the same int, 1, that GameOverDialogBuilder's system-window task uses. create() needs
    // a non-null attached context, and the check throws if there is none.
    public static final class Task extends DialogTask<LoadingProgressDialog> {
        public Task(@NotNull Session session) {
            super(session, 1, () -> kotlin.Unit.INSTANCE);
        }

        @Override
        @NotNull
        public LoadingProgressDialog create() {
            Context attachedContext = getAttachedContext();
            Intrinsics.checkNotNull(attachedContext);
            return new LoadingProgressDialog(attachedContext);
        }
    }
}
