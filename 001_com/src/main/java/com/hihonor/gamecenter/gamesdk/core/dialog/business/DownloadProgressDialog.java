/*
 * Shows a download progress dialog that cannot be cancelled. Callers update its title, message and
 * percentage, and a Task creates it with the isForced and isHonorId flags. isHonorId shows the
 * title row with a fixed install string, and isForced hides the cancel button. The isClickDismiss
 * flag separates expected closes from unexpected ones: the cancel button and dismiss(long...) set
 * it, so the overridden dismiss reports abnormal only for other closes. Callbacks fire only after
 * setClickListener has supplied a CommonClickListener.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask;
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog;
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
@SuppressLint({"UseCompatLoadingForDrawables"})
public final class DownloadProgressDialog extends BaseDialog {
    @NotNull
    private final String TAG = "DPDialog";
    private boolean isClickDismiss;
    private int dialogTitle;

    public final boolean isClickDismiss() {
        return this.isClickDismiss;
    }

    public final void setClickDismiss(boolean isClickDismiss) {
        this.isClickDismiss = isClickDismiss;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CoreLog.INSTANCE.i(this.TAG, "isClickDismiss -> " + this.isClickDismiss);
        // The flag is false only when neither the cancel button nor dismiss(long...) ran first, so
        // this close was not expected and the listener is told abnormal.
        if (!this.isClickDismiss) {
            if (this.clickListener != null) {
                CommonClickListener listener = this.clickListener;
                if (listener != null) {
                    listener.abnormal();
                }
            }
        }

    }

    @Nullable
    private ConstraintLayout layoutTitle;
    @Nullable
    private TextView tvMessage;
    @Nullable
    private TextView tvProcess;
    @Nullable
    private ProgressBar progressBar;
    @Nullable
    private HwTextView tvTitle;
    @Nullable
    private HwButton tvCancel;
    @Nullable
    private CommonClickListener clickListener;

    public final void setClickListener(@NotNull CommonClickListener listener) {
        this.clickListener = listener;
    }

    public final void setDialogTitle(int title) {
        // The resource id is resolved through the application context, then passed to the String
        // overload, which also reveals the title row.
        String titleText = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(title);
        this.setDialogTitle(titleText);
    }

    @NotNull
    public final DownloadProgressDialog setMessage(int text) {
        // The views are set in the constructor and are null only if the layout lacks them. In that
        // case the call does nothing but still returns this for chaining.
        if (this.tvMessage != null) {
            TextView message = this.tvMessage;
            message.setText(this.getContext().getResources().getText(text));
        }

        return this;
    }

    @NotNull
    public final DownloadProgressDialog updateProgress(int progress) {
        if (this.tvProcess != null) {
            TextView progressText = this.tvProcess;
            // For updateProgress(42), the game_sdk_progress string is formatted with 42 as its
            // single argument, and the bar is moved to 42.
            String progressFormat = this.getContext().getResources().getString(R.string.game_sdk_progress);
            Object[] args = new Object[]{progress};
            String formatted = String.format(progressFormat, Arrays.copyOf(args, args.length));
            progressText.setText(formatted);
        }

        if (this.progressBar != null) {
            ProgressBar bar = this.progressBar;
            // ProgressBar clamps the value to its range, so out-of-range input pins the bar at an
            // end, while the text still shows the raw number.
            bar.setProgress(progress);
        }

        return this;
    }

    public static final class Task extends DialogTask<DownloadProgressDialog> {
        private final boolean isForced;
        private final boolean isHonorId;

        @Override
        @NotNull
        public DownloadProgressDialog create() {
            Context attachedContext = this.getAttachedContext();
            Objects.requireNonNull(attachedContext);
            // The dialog cannot be built without an attached context; a null context throws here.
            return new DownloadProgressDialog(attachedContext, this.isForced, this.isHonorId);
        }

        public Task(@NotNull Session session, boolean isForced, boolean isHonorId, @NotNull Function0<Unit> initBlock) {
            // Passes 0 and the caller's initBlock to DialogTask.
            super(session, 0, initBlock);
            this.isForced = isForced;
            this.isHonorId = isHonorId;
        }
    }

    // Closes after the delay with no cancel callback.
    public final void dismiss(long delay) {
        this.dismiss(delay, null);
    }

    public final void setDialogTitle(@NotNull String title) {
        // The title row is hidden in the constructor when isHonorId is false; setting a title
        // later shows it again.
        if (this.layoutTitle != null) {
            ConstraintLayout titleLayout = this.layoutTitle;
            titleLayout.setVisibility(View.VISIBLE);
        }

        if (this.tvTitle != null) {
            HwTextView titleView = this.tvTitle;
            titleView.setText(title);
        }

    }

    public final void dismiss(long delay, @Nullable CancellationSignal.OnCancelListener cancelListener) {
        CoreLog.INSTANCE.i(this.TAG, "dpd dismiss");
        // The flag is set at once rather than when the posted task runs, so any dismiss during the
        // delay also skips abnormal.
        this.isClickDismiss = true;
        // After delay milliseconds on the UI thread, the optional cancel callback runs before the
        // dialog is dismissed.
        MultipleExecutor.INSTANCE.runOnUiPostDelayed(() -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }

            dismiss();
        }, delay);
    }

    // The layout is inflated and the views are looked up here rather than in onCreate, so setters
    // and updateProgress work as soon as the dialog is constructed.
    public DownloadProgressDialog(@NotNull Context context, boolean isForced, boolean isHonorId) {
        super(context);
        this.setContentView(R.layout.game_sdk_dialog_download_progress);
        this.setCancelable(false);
        this.layoutTitle = (ConstraintLayout)this.findViewById(R.id.layout_title);
        this.tvMessage = (TextView)this.findViewById(R.id.tv_message);
        this.tvProcess = (TextView)this.findViewById(R.id.tv_progress);
        this.tvCancel = (HwButton)this.findViewById(R.id.tv_cancel);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progress_bar);
        this.tvTitle = (HwTextView)this.findViewById(R.id.game_sdk_hwdialogpattern_title);
        // The summary view is cast to HwTextView and hidden; if the layout lacks it, the call
        // throws.
        View summaryView = this.findViewById(R.id.hwdialogpattern_summary);
        ((HwTextView)summaryView).setVisibility(View.GONE);
        View cancelView = this.findViewById(R.id.tv_cancel);
        // The cancel button is looked up again as a plain TextView and, unlike the field, is used
        // without a null check.
        TextView tvCancel = (TextView)cancelView;
        ConstraintLayout titleLayout;
        HwTextView titleView;
        // Only with isHonorId is the title row shown with the fixed install text; otherwise it
        // stays hidden until setDialogTitle is called.
        if (isHonorId) {
            if (this.layoutTitle != null) {
                titleLayout = this.layoutTitle;
                titleLayout.setVisibility(View.VISIBLE);
            }

            if (this.tvTitle != null) {
                titleView = this.tvTitle;
                titleView.setText(R.string.game_sdk_service_apk_install);
            }
        } else if (this.layoutTitle != null) {
            titleLayout = this.layoutTitle;
            titleLayout.setVisibility(View.GONE);
        }

        // With isForced there is no cancel button, so the dialog can close only through code.
        if (isForced) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(view -> {
                CoreLog.INSTANCE.i(TAG, "ProgressDialog cancel click cancelListener =" + clickListener);
                // This handler does not close the dialog itself; it sets the flag so that a later
                // dismiss will not report abnormal, then calls negative on the listener.
                isClickDismiss = true;
                if (clickListener != null) {
                    CommonClickListener listener = clickListener;
                    if (listener != null) {
                        listener.negative();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }

    }
}
