/*
 * Shows the numeric payment-password entry as a transparent dialog fragment that blocks
 * screenshots of itself and is placed relative to a separately shown keyboard. initView binds the
 * layout and wires the back, close, confirm and hint taps to the control and cancel listeners. It
 * then places the window through updateDialogPosition, using the keyboard height given at
 * construction. Each placement stores its offset in lastDeltaY, so a configuration change can
 * apply it again. A completed password travels from PwdLayoutView through onFullPassword to
 * pwdFullListener; control and parentControl are cast to the control's handler types without
 * checks.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.ixdario.fido.asmapi.ColumnSystemUtils;

import com.hihonor.iap.core.ui.inside.PwdLayoutBinding;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 密码输入弹框
 *
 */
@NBSInstrumented
public class PayPwdDialog extends BaseDialogFragment {
    /**
     * 控制类接口
     */
    public interface ControlListener {
    }

    /**
     * 取消监听器
     */
    public interface CancelListener {
        /**
         * 点击取消
         */
        void onCancel();
    }

    /**
     * 父级监听器
     */
    public interface ParentListener {
    }

    /**
     * Read by bindViews to decide whether the hint text starts visible. After binding, callers
     * change it together with setFingerprintVisible.
     */
    public boolean canShowFinger = false;

    /**
     * True while the entered password is being verified by the server (set by the control).
     */
    public boolean isLoading = false;

    /**
     * keyboardHeight is the bottom offset used when the dialog is first placed and whenever the
     * digits area is tapped. source selects the length of the entry animation.
     */
    public PayPwdDialog(int keyboardHeight, String source) {
        this.source = source;
        mKeyboardHeight = keyboardHeight;
    }

    public final String source;

    public final int mKeyboardHeight;

    @Override
    public final int getLayoutId() {
        return com.hihonor.iap.core.ui.inside.R.layout.pay_pwd_dialog_layout;
    }

    /**
     * In split-screen, the dialog window's status bar is hidden before binding. The window is
     * styled and positioned only when the dialog, its window and the context all exist, because
     * setWindowStyle uses the window without null checks.
     */
    @Override
    public final void initView(View v) {
        if (ColumnSystemUtils.isSplitScreenNeeded(getContext()) && getDialog() != null) {
            UiUtil.changeWindowStatusBarVisibility(getDialog().getWindow(), false);
        }
        bindViews(v);

        UiUtil.setDialogBanScreenShot(getDialog());
        if (getDialog() != null && getDialog().getWindow() != null && getContext() != null) {
            setWindowStyle();
        }
    }

    /**
     * 配置变化时重新计算弹框位置
     *
     * @param newConfig 新设置
     */
    @Override
    public final void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isShowing = getDialog() != null && getDialog().isShowing();
        // While showing, the running entry animation is cleared and the last offset is applied
        // again, so width, gravity and margins are recomputed for the new screen size. A dialog
        // that is not showing is left as it is.
        if (isShowing) {
            requireView().clearAnimation();
            updateDialogPosition(lastDeltaY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is replaced with the
        // transparent one.
        setStyle(0, com.hihonor.iap.core.res.R.style.Theme_Transparent);
    }

    /**
     * Offset from the most recent updateDialogPosition call; onConfigurationChanged applies it
     * again.
     */
    public int lastDeltaY;

    /**
     * 弹框位置动态更新
     *
     * @param deltaY 高度偏移量
     */
    public final void updateDialogPosition(int deltaY) {
        // Chooses one of two layouts. In split-screen the window is half the screen wide minus
        // both side margins and vertically centred: horizontally centred when deltaY is 0,
        // start-aligned otherwise. Elsewhere it fills the width; it is centred only when deltaY is
        // 0 and the column count is not 4, otherwise it is bottom-aligned and raised by deltaY.
        // Does nothing if the dialog, window or context is missing.
        if (getDialog() != null && getDialog().getWindow() != null && getContext() != null) {
            // Created on each call so the column count follows the current configuration.
            HwColumnSystem columnSystem = new HwColumnSystem(getContext());
            columnSystem.updateConfigation(getContext());
            columnSystem.setColumnType(12);
            int totalColumnCount = columnSystem.getTotalColumnCount();

            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Without existing attributes, defaults are used; setAttributes below writes them to
            // the window.
            if (lp == null) {
                IapLogUtils.printlnDebug("PayPwdDialog", "updateDialogPosition new Params ");
                lp = new WindowManager.LayoutParams();
            }

            boolean isSplitScreen = ColumnSystemUtils.isSplitScreenNeeded(getContext());
            IapLogUtils.printlnDebug("PayPwdDialog",
                "updateDialogPosition deltaY: " + deltaY + ", lastXY: " + "[" + lp.x + "," + lp.y
                    + "]");
            if (isSplitScreen) {
                int[] whScreen = UiUtil.getScreenWidthHeight(getContext());
                // 设置控件的宽度为半个屏幕的宽度减去两侧边距
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Example: a 2000 px wide screen with a 24 px margin gives 2000 / 2 - 2 * 24 = 952
                // px.
                lp.width = whScreen[0] / 2 - 2 * (int) getResources().getDimension(
                    com.hihonor.iap.core.res.R.dimen.magic_dimens_default_start);
                lp.y = 0;
                if (deltaY == 0) {
                    lp.gravity = Gravity.CENTER;
                    lp.x = 0;
                } else {
                    lp.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                    lp.x = (int) getResources().getDimension(
                        com.hihonor.iap.core.res.R.dimen.magic_dimens_default_start);
                }

                // Split-screen removes the input area's bottom margin and the full-width branch
                // restores it, so each branch sets it explicitly.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.inputLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                binding.inputLayout.setLayoutParams(layoutParams);
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.x = 0;
                // Example: deltaY 0 with 12 columns centres the dialog. deltaY 600, or any deltaY
                // with 4 columns, bottom-aligns it and lifts it 600 px (or deltaY) from the bottom
                // edge.
                if (deltaY == 0 && totalColumnCount != 4) {
                    lp.gravity = Gravity.CENTER;
                    lp.y = 0;
                } else {
                    lp.gravity = Gravity.BOTTOM;
                    lp.y = deltaY;
                }
                int marginBottom = (int) getResources().getDimension(R.dimen.margin_l);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.inputLayout.getLayoutParams();
                layoutParams.bottomMargin = marginBottom;
                binding.inputLayout.setLayoutParams(layoutParams);

                // Slides the content from 25 times its own height below its place up to rest. This
                // takes 200 ms when source is "cashier" and 100 ms otherwise, and only happens in
                // the full-width layout.
                AnimationSet set = new AnimationSet(true);
                Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 25f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
                if ("cashier".equals(source)) {
                    animation.setDuration(200);
                } else {
                    animation.setDuration(100);
                }
                set.addAnimation(animation);
                View contentView = requireView();
                contentView.startAnimation(set);
            }
            // Stored so onConfigurationChanged can replay the same placement.
            lastDeltaY = deltaY;
            this.contentView.clearAnimation();
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Removes the decor view's padding and places the dialog at the construction-time keyboard
     * height. FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it
     * instead of being held by the dialog.
     */
    private void setWindowStyle() {
        Window dialogWindow = getDialog().getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        IapLogUtils.printlnDebug("PayPwdDialog", "setWindowStyle mKeyboardHeight: " + mKeyboardHeight);
        updateDialogPosition(mKeyboardHeight);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    /**
     * Consumes both the down and up events of the back key, so the default handling never
     * dismisses the dialog; the control's onBack runs once, on key up. Other keys return false and
     * keep their default handling.
     */
    private boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ((PayPwdDialogControl.ControlHandler) control).onBack();
            }
            return true;
        }
        return false;
    }

    /**
     * Null until bindViews runs; setFingerprintVisible and setTipText return without effect before
     * then.
     */
    public PwdLayoutBinding binding;

    /**
     * 全部密码输入完成监听
     */
    public PwdLayoutView.PwdFullListener pwdFullListener;

    /**
     * 取消监听器
     */
    public CancelListener cancelListener;

    /**
     * Must be a PayPwdDialogControl.ControlHandler; back and close taps cast it without a check.
     */
    public ControlListener control;

    /**
     * Must be a PayPwdDialogControl.ParentHandler; onKeyboardRestoreClick reaches the keyboard
     * helper through it.
     */
    public ParentListener parentControl;

    /**
     * Shows or hides the hint text. When shown, tapping it calls cancelListener; when hidden, its
     * old click listener is left in place but cannot be reached.
     */
    public final void setFingerprintVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        if (!visible) {
            binding.hintText.setVisibility(View.GONE);
            return;
        }
        binding.hintText.setVisibility(View.VISIBLE);
        binding.hintText.setOnClickListener(this::onCancelClick);
    }

    /**
     * 取消按钮点击
     *
     * @param v view
     */
    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Must run before any other use of binding. The key listener is installed only when a dialog
     * exists. Exactly one of the confirm button or the subtitle text becomes visible, depending on
     * the device UI version check, and each calls the control's onClose. The hint finally follows
     * the canShowFinger value set before binding.
     */
    public final void bindViews(View view) {
        binding = DataBindingUtil.bind(view);
        applyColumnMargins(view.getContext(), binding.inputLayout);

        //处理返回键响应
        if (getDialog() != null) {
            getDialog().setOnKeyListener(this::onDialogKeyDown);
        }

        //设置全输完成之后监听
        binding.pwdLayout.setFullListener(this::onFullPassword);

        //点击输入区域时回到键盘，把键盘区域展示出来
        binding.pwdLayout.setOnClickListener(this::onKeyboardRestoreClick);

        //点击返回
        binding.iconView.setOnClickListener(this::onBackButtonClick);
        //处理完成按钮或者关闭按钮的展示
        if (DeviceUtil.isHigherThanMagicUI9()) {
            //显示完成按钮
            binding.confirmButton.setVisibility(View.VISIBLE);
            //适配9以上
            binding.confirmButton.setOnClickListener(this::onMagicUi9CloseClick);
        } else {
            //显示关闭
            binding.subtitleText.setVisibility(View.VISIBLE);
            //适配9以下
            binding.subtitleText.setOnClickListener(this::onLegacyCloseClick);
        }
        //展示是否使用指纹
        setFingerprintVisible(canShowFinger);
    }

    private void onBackButtonClick(View v) {
        ((PayPwdDialogControl.ControlHandler) control).onBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLegacyCloseClick(View v) {
        ((PayPwdDialogControl.ControlHandler) control).onClose();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Same action as onLegacyCloseClick; only the tapped view differs.
     */
    private void onMagicUi9CloseClick(View v) {
        ((PayPwdDialogControl.ControlHandler) control).onClose();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null or empty tip hides the title and clears its text; any other tip shows it.
     */
    public final void setTipText(String tip) {
        if (binding == null) {
            return;
        }
        if (!TextUtils.isEmpty(tip)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(tip);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.titleText.setText("");
        }
    }

    /**
     * Passes on the complete password from PwdLayoutView; without a pwdFullListener the password
     * is dropped.
     */
    private void onFullPassword(String pwd) {
        if (pwdFullListener != null) {
            pwdFullListener.onFullPwd(pwd);
        }
    }

    /**
     * Clears the entry animation and places the dialog again at the construction-time keyboard
     * height, not at lastDeltaY. It then makes the keyboard view visible when the keyboard helper
     * and its window both exist.
     */
    public final void onKeyboardRestoreClick(View v) {
        View contentView = requireView();
        contentView.clearAnimation();
        updateDialogPosition(mKeyboardHeight);

        SafeKeyboardDialogHelper controller =
            ((PayPwdDialogControl.ParentHandler) parentControl).dialogControl.keyboardController;
        if (controller != null) {
            SafeKeyboardWindow keyboardWindow = controller.keyboardWindow;
            if (keyboardWindow != null) {
                keyboardWindow.keyboardView.setVisibility(View.VISIBLE);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
