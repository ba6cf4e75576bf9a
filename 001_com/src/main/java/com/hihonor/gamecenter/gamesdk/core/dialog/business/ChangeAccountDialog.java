/*
 * Shows a dialog that cannot be cancelled by the back key or by touching outside it, and asks the
 * user whether to switch account. The dialog shows the session's avatar and display name, and
 * reports its show and click events through the session's report manager. A Task builds the dialog
 * from the session and its attached context. Both buttons set isChangeAccountDialogDismiss before
 * the dialog closes, so the overridden dismiss does not fire a second cancel. Any other dismissal
 * happens while the flag is still false, so it reaches the listener as a cancel.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask;
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog;
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnDialogClickListener;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;
import com.hihonor.gamecenter.gamesdk.core.session.Session;
import com.hihonor.gamecenter.gamesdk.core.widgets.RadiusImageView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
public final class ChangeAccountDialog extends BaseDialog {
    /**
     * @param session  游戏登录态
     * @param context  上下文
     * @param listener 按钮点击回调
     */
    public ChangeAccountDialog(@NotNull Session session,
            @NotNull Context context,
            @NotNull OnDialogClickListener listener) {
        super(context);
        this.session = session;
        // The back key and outside touches cannot close the dialog, so it closes only through a
        // button or through code that calls dismiss.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.mClickListener = listener;
        this.mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag stays false unless a button handler or setChangeAccountDialogDismiss set it, so
        // a dismissal from any other path is reported to the listener as cancel.
        if (!isChangeAccountDialogDismiss) {
            if (mClickListener != null) {
                mClickListener.cancel();
            }
        }
    }

    @NotNull
    private final Session session;

    public final boolean isChangeAccountDialogDismiss() {
        return isChangeAccountDialogDismiss;
    }

    public final void setChangeAccountDialogDismiss(boolean isChangeAccountDialogDismiss) {
        this.isChangeAccountDialogDismiss = isChangeAccountDialogDismiss;
    }

    /**
     * Marks that a button has already handled closing and notified the listener, so dismiss must
     * not notify it again.
     */
    private boolean isChangeAccountDialogDismiss;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.game_sdk_dialog_change_account);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.dialogTitle = (TextView) this.findViewById(R.id.title_dialog);
        this.userIcon = (RadiusImageView) this.findViewById(R.id.user_icon);
        this.userNickname = (TextView) this.findViewById(R.id.user_nickname);
        this.cancel = (HwButton) this.findViewById(R.id.cancel);
        this.confirm = (HwButton) this.findViewById(R.id.confirm);
        RadiusImageView userIcon = this.userIcon;
        // The icon view is null if the layout has no user_icon view. The local icon serves as both
        // placeholder and error image, so a failed load still shows a default avatar.
        if (userIcon != null) {
            Glide.with(userIcon.getContext()).load(this.session.getHeadPictureURL()).placeholder(
                 R.drawable.game_sdk_user_local_icon).error(R.drawable.game_sdk_user_local_icon).into(
                 userIcon);
        }

        TextView nickname = this.userNickname;
        // The nickname view is required: if the layout lacks it, this throws a
        // NullPointerException and onCreate stops before any buttons are wired.
        Objects.requireNonNull(nickname);
        nickname.setText(Utils.INSTANCE.getRTLText(this.getContext(), this.session.getDisplayName()));
        View cancelButton = this.cancel;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(view -> {
                // The report code is "2" for cancel and "1" for confirm.
                session.getReportManage().reportAccountDialogClickEvent("2");
                // The flag is set before closing, so the dismiss override skips its own cancel,
                // and the explicit cancel call below notifies the listener exactly once.
                isChangeAccountDialogDismiss = true;
                dismissImmediately();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        View confirmButton = this.confirm;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(view -> {
                session.getReportManage().reportAccountDialogClickEvent("1");
                // The flag must be set before dismiss(); otherwise the override would call cancel
                // first and the listener would get cancel and then confirm.
                isChangeAccountDialogDismiss = true;
                dismiss();
                if (mClickListener != null) {
                    mClickListener.confirm();
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        // The show event is reported only after the layout is inflated and both buttons are wired.
        this.session.getReportManage().reportAccountDialogShowEvent();
    }

    @Nullable
    private TextView dialogTitle;
    @Nullable
    private RadiusImageView userIcon;
    @Nullable
    private TextView userNickname;
    @Nullable
    private HwButton cancel;
    @Nullable
    private HwButton confirm;
    @Nullable
    private OnDialogClickListener mClickListener;
    @Nullable
    private Context mContext;

    public static final class Task extends DialogTask<ChangeAccountDialog> {
        @NotNull
        private final OnDialogClickListener listener;

        @Override
        @NotNull
        public ChangeAccountDialog create() {
            Session session = this.getSession();
            Context attachedContext = this.getAttachedContext();
            // The dialog cannot be built without an attached context; a null context throws here.
            Objects.requireNonNull(attachedContext);
            return new ChangeAccountDialog(session, attachedContext, this.listener);
        }

        public Task(@NotNull Session session,
                @NotNull OnDialogClickListener listener) {
            // Passes 1 and an init block that does nothing to DialogTask.
            super(session, 1, () -> kotlin.Unit.INSTANCE);
            this.listener = listener;
        }
    }
}
