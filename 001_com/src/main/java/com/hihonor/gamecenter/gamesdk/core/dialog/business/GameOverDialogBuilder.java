/*
 * Builds a single-button game-over dialog from text, listener and forced-mode settings, and hands
 * it out through two DialogTask objects made once in the constructor. Callers chain title(),
 * message(), positiveButton(), negativeButton() and isForcibly() to fill the fields. Each task's
 * create() then calls createDialog() with the task's attached context, which reads those fields at
 * that moment. Settings changed after a task has created its dialog do not reach that dialog. The
 * confirm and cancel clicks both mark the dialog's dismiss type, then forward to the stored
 * listeners with -1 or -2.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask;
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.DialogClickListener;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
public final class GameOverDialogBuilder {
    /**
     * Used only when title(), message() and positiveButton() resolve resources. The dialog's views
     * are inflated with the context passed to createDialog() instead.
     */
    @NotNull
    private Context context;
    @Nullable
    private String title;
    @Nullable
    private String message;
    @Nullable
    private SpannableStringBuilder spannableStringMessage;
    @Nullable
    private String confirmBtnText;
    @Nullable
    private DialogClickListener confirmBtnListener;
    @Nullable
    private DialogClickListener cancelBtnListener;
    /**
     * Only Boolean.TRUE hides the cancel icon. Null and FALSE both show it, and it starts as
     * FALSE.
     */
    @Nullable
    private Boolean isForced;

    /**
     * Given to every GameOverDialog this builder creates. It is separate from the confirm and
     * cancel button listeners.
     */
    @NotNull
    private final DialogClickListener mListener;

    @NotNull
    private Session session;

    public GameOverDialogBuilder(@NotNull Session session, @NotNull Context context, @NotNull DialogClickListener mListener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.session = session;
        this.context = context;
        this.mListener = mListener;
        // This task and activityTask differ only in the int they pass to DialogTask. Both tasks
        // delegate to the same createDialog(), so the two produce the same dialog.
        this.systemWindowTask = new DialogTask<GameOverDialog>(session, 1, () -> kotlin.Unit.INSTANCE) {
            @Override
            @NotNull
            public GameOverDialog create() {
                GameOverDialogBuilder gameOverDialogBuilder = GameOverDialogBuilder.this;
                Context attachedContext = getAttachedContext();
                // The task must have an attached context before create() runs; checkNotNull throws
                // if it is null.
                Intrinsics.checkNotNull(attachedContext);
                return gameOverDialogBuilder.createDialog(attachedContext);
            }
        };
        this.activityTask = new DialogTask<GameOverDialog>(session, 0, () -> kotlin.Unit.INSTANCE) {
            @Override
            @NotNull
            public GameOverDialog create() {
                GameOverDialogBuilder gameOverDialogBuilder = GameOverDialogBuilder.this;
                Context attachedContext = getAttachedContext();
                Intrinsics.checkNotNull(attachedContext);
                return gameOverDialogBuilder.createDialog(attachedContext);
            }
        };
        this.isForced = Boolean.FALSE;
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    private final GameOverDialog createDialog(Context context) {
        // getDialog() builds the dialog with the session the builder holds now, which may differ
        // from the session the tasks were built with if setSession() was called.
        GameOverDialog dialog = getDialog(context, this.mListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(context.getResources().getDrawable(R.color.game_sdk_transparent));
        }
        dialog.setContentView(R.layout.game_sdk_dialog_union_common);
        // With cancelling off, back presses do not close the dialog. Only the cancel icon
        // dismisses it here.
        dialog.setCancelable(false);
        View layoutTitle = dialog.findViewById(R.id.layout_title);
        // Each of these checks throws if the inflated layout lacks the id, so the layout must
        // contain all five views.
        Intrinsics.checkNotNullExpressionValue(layoutTitle, "dialog.findViewById(com.…k.core.R.id.layout_title)");
        View titleView = dialog.findViewById(R.id.game_sdk_hwdialogpattern_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "dialog.findViewById(\n   …ogpattern_title\n        )");
        TextView gameSdkHwdialogpatternTitle = (TextView) titleView;
        View cancelView = dialog.findViewById(R.id.iv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "dialog.findViewById(com.…esdk.core.R.id.iv_cancel)");
        HwImageView ivCancel = (HwImageView) cancelView;
        View messageView = dialog.findViewById(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(messageView, "dialog.findViewById(com.…sdk.core.R.id.tv_message)");
        TextView tvMessage = (TextView) messageView;
        View confirmView = dialog.findViewById(R.id.btn_single_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "dialog.findViewById(\n   …_single_confirm\n        )");
        HwButton btnConfirm = (HwButton) confirmView;
        if (TextUtils.isEmpty(this.title)) {
            // An empty or null title hides the whole title row.
            layoutTitle.setVisibility(View.GONE);
        } else {
            layoutTitle.setVisibility(View.VISIBLE);
            gameSdkHwdialogpatternTitle.setText(this.title);
        }
        // The message view is hidden only when both the plain and the spannable message are null
        // or empty.
        if (TextUtils.isEmpty(this.message) && TextUtils.isEmpty(this.spannableStringMessage)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            // When both messages are set, the spannable one is shown and the plain one is ignored.
            if (!TextUtils.isEmpty(this.spannableStringMessage)) {
                tvMessage.setText(this.spannableStringMessage);
                // LinkMovementMethod lets clickable spans in the message react to taps. The
                // transparent highlight hides the colour a tapped span would otherwise get.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(context.getResources().getColor(R.color.game_sdk_transparent));
            } else {
                tvMessage.setText(this.message);
            }
            // Top padding only when there is no title
            Number topPadding = null;
            // Without a title the message takes the large dimension as its top padding, since no
            // title row sits above it. With a title the top padding is 0, and the left, right and
            // bottom padding are also set to 0 in both cases.
            if (TextUtils.isEmpty(this.title)) {
                Resources resources = context.getResources();
                // If resources were null, topPadding stays null and the view keeps its layout
                // padding.
                if (resources != null) {
                    topPadding = Integer.valueOf((int) resources.getDimension(R.dimen.game_sdk_dialog_padding_large));
                }
            } else {
                topPadding = Integer.valueOf(0);
            }
            if (topPadding != null) {
                tvMessage.setPadding(0, topPadding.intValue(), 0, 0);
            }
        }
        // confirmBtnText stays null unless positiveButton() received a resource id or
        // setConfirmBtnText() was called, and a null text leaves the button empty.
        btnConfirm.setText(this.confirmBtnText);
        btnConfirm.setOnClickListener(view -> onConfirmClick(dialog, this, view));
        // areEqual compares against TRUE, so a null isForced counts as not forced.
        if (Intrinsics.areEqual(this.isForced, Boolean.TRUE)) {
            ivCancel.setVisibility(View.GONE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
            ivCancel.setOnClickListener(view -> onCancelClick(dialog, this, view));
        }
        return dialog;
    }

    /**
     * Confirm reports button code -1 and does not dismiss the dialog itself, so closing it is left
     * to the listener or the dialog.
     */
    private static final void onConfirmClick(GameOverDialog dialog, GameOverDialogBuilder builder, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(builder, "this$0");
        dialog.setGameOverDismissType(1);
        DialogClickListener dialogClickListener = builder.confirmBtnListener;
        if (dialogClickListener != null) {
            dialogClickListener.onClick(dialog, -1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel reports button code -2 and dismisses only after the listener returns, so the listener
     * still sees the dialog showing.
     */
    private static final void onCancelClick(GameOverDialog dialog, GameOverDialogBuilder builder, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(builder, "this$0");
        dialog.setGameOverDismissType(1);
        DialogClickListener dialogClickListener = builder.cancelBtnListener;
        if (dialogClickListener != null) {
            dialogClickListener.onClick(dialog, -2);
        }
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null or empty subMessage hides the view. Otherwise the string is parsed as HTML, so tags
     * such as bold render as styled text.
     */
    public final void setSubMessage(@NotNull TextView tvDefaultSubMessage, @Nullable TextView tvExtra1, @Nullable TextView tvExtra2, @Nullable String subMessage, @Nullable String extraText) {
        Intrinsics.checkNotNullParameter(tvDefaultSubMessage, "tvDefaultSubMessage");
        if (TextUtils.isEmpty(subMessage)) {
            tvDefaultSubMessage.setVisibility(View.GONE);
            return;
        }
        tvDefaultSubMessage.setVisibility(View.VISIBLE);
        tvDefaultSubMessage.setText(Html.fromHtml(subMessage));
    }

    @NotNull
    public final GameOverDialogBuilder title(int titleRes) {
        this.title = context.getResources().getString(titleRes);
        return this;
    }

    @NotNull
    public final GameOverDialogBuilder message(int messageTextRes) {
        this.message = context.getResources().getString(messageTextRes);
        return this;
    }

    @NotNull
    public final GameOverDialogBuilder message(@NotNull SpannableStringBuilder string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.spannableStringMessage = string;
        return this;
    }

    /**
     * A null resource id keeps whatever confirm text was already set, and only the listener is
     * replaced.
     */
    @NotNull
    public final GameOverDialogBuilder positiveButton(@Nullable Integer buttonTextRes, @NotNull DialogClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (buttonTextRes != null) {
            // getText() returns a CharSequence, which is cast to String here. The resource must
            // therefore give plain, unstyled text.
            this.confirmBtnText = (String) context.getResources().getText(buttonTextRes.intValue());
        }
        this.confirmBtnListener = listener;
        return this;
    }

    /**
     * This resets isForced to FALSE, so order matters. isForcibly(true) followed by
     * negativeButton(...) leaves the cancel icon visible, while the reverse order hides it.
     */
    @NotNull
    public final GameOverDialogBuilder negativeButton(@NotNull DialogClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.isForced = Boolean.FALSE;
        this.cancelBtnListener = listener;
        return this;
    }

    /**
     * Passing null behaves like false when the dialog is built.
     */
    @NotNull
    public final GameOverDialogBuilder isForcibly(@Nullable Boolean forced) {
        this.isForced = forced;
        return this;
    }

    @NotNull
    private final DialogTask<GameOverDialog> systemWindowTask;

    @NotNull
    private final DialogTask<GameOverDialog> activityTask;

    /**
     * Returns the task made in the constructor, so every call yields the same instance and not a
     * new one.
     */
    @NotNull
    public final DialogTask<GameOverDialog> createActivityDialog() {
        return this.activityTask;
    }

    @NotNull
    public final DialogTask<GameOverDialog> createSystemWindowDialog() {
        return this.systemWindowTask;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final SpannableStringBuilder getSpannableStringMessage() {
        return this.spannableStringMessage;
    }

    public final void setSpannableStringMessage(@Nullable SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringMessage = spannableStringBuilder;
    }

    @Nullable
    public final String getConfirmBtnText() {
        return this.confirmBtnText;
    }

    public final void setConfirmBtnText(@Nullable String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    @Nullable
    public final DialogClickListener getConfirmBtnListener() {
        return this.confirmBtnListener;
    }

    public final void setConfirmBtnListener(@Nullable DialogClickListener dialogClickListener) {
        this.confirmBtnListener = dialogClickListener;
    }

    @Nullable
    public final DialogClickListener getCancelBtnListener() {
        return this.cancelBtnListener;
    }

    public final void setCancelBtnListener(@Nullable DialogClickListener dialogClickListener) {
        this.cancelBtnListener = dialogClickListener;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * This changes only later resource lookups in title(), message() and positiveButton(). Strings
     * already resolved are unchanged.
     */
    public final void setContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Nullable
    public final Boolean isForced() {
        return this.isForced;
    }

    public final void setForced(@Nullable Boolean bool) {
        this.isForced = bool;
    }

    @NotNull
    public final Session getSession() {
        return this.session;
    }

    /**
     * Both tasks keep the session given to the constructor. Only dialogs built later through
     * getDialog() pick up the new session.
     */
    public final void setSession(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "<set-?>");
        this.session = session;
    }

    @NotNull
    public final GameOverDialog getDialog(@NotNull Context context, @NotNull DialogClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        return new GameOverDialog(this.session, context, listener);
    }
}
