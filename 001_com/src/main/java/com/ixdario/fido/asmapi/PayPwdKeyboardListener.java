/*
 * Routes safe-keyboard presses on the set-payment-password screen to the activity. Typed keys are
 * appended to the password view, delete removes the last one and steps back the input stage, and
 * the down key plays an exit animation on the animation helper's target view. The listener reads
 * and writes the activity's fields directly, including binding, animHelper and inputStep.
 */
package com.ixdario.fido.asmapi;

import android.view.animation.AnimationSet;

import com.hihonor.iap.core.ui.inside.activity.SetPayPwdActivity;
import com.hihonor.iap.core.ui.inside.view.SafeKeyboardView;

public final class PayPwdKeyboardListener implements SafeKeyboardView.KeyboardListener {

    public final SetPayPwdActivity activity;

    public PayPwdKeyboardListener(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override // com.hihonor.iap.core.ui.inside.view.SafeKeyboardView.KeyboardListener
    public final void onEmptyClick() {
    }

    @Override // com.hihonor.iap.core.ui.inside.view.SafeKeyboardView.KeyboardListener
    public final void onDownClick() {
        // The helper may not exist yet; in that case the down press does nothing.
        ViewAnimationHelper viewAnimationHelper = this.activity.animHelper;
        if (viewAnimationHelper != null) {
            AnimationSet animationSet = viewAnimationHelper.exitAnimation;
            if (animationSet == null) {
                // The exit animation is built on the first press and cached on the helper, so
                // later presses reuse it and the visibility listener is attached only once.
                animationSet = viewAnimationHelper.createAnimationSet(270, 0.0f, 1.0f, 1.0f, 0.0f);
                viewAnimationHelper.exitAnimation = animationSet;
                animationSet.setAnimationListener(new ViewAnimationHelper.VisibilityAnimationListener(viewAnimationHelper.targetView, viewAnimationHelper.endListener));
            }
            // Clearing first stops any animation still running before the exit animation is set
            // and started.
            viewAnimationHelper.targetView.clearAnimation();
            viewAnimationHelper.targetView.setAnimation(animationSet);
            animationSet.start();
        }
    }

    @Override // com.hihonor.iap.core.ui.inside.view.SafeKeyboardView.KeyboardListener
    public final void onDeleteClick() {
        SetPayPwdActivity setPayPwdActivity = this.activity;
        // OK is disabled on every delete because the entered password has just become shorter.
        setPayPwdActivity.binding.setButtonOk.setEnabled(false);
        setPayPwdActivity.binding.pwdView.deleteLastPwd();
        // A delete during step 2 moves input back to step 1; any other step value is left
        // unchanged.
        if (setPayPwdActivity.inputStep == 2) {
            setPayPwdActivity.inputStep = 1;
        }
    }

    @Override // com.hihonor.iap.core.ui.inside.view.SafeKeyboardView.KeyboardListener
    public final void onKeyInput(String key) {
        this.activity.binding.pwdView.appendPwd(key);
    }
}
