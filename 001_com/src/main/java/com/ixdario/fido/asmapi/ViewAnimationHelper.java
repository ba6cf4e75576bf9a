/*
 * Builds Android view animations that fade and slide a view vertically at the same time. It also
 * supplies an end-of-animation listener that hides its view and passes the event to an optional
 * next listener in a chain.
 */
package com.ixdario.fido.asmapi;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public final class ViewAnimationHelper {

    public final View targetView;

    public AnimationSet enterAnimation;

    public AnimationSet exitAnimation;

    public VisibilityAnimationListener endListener;

    public ViewAnimationHelper(View view) {
        targetView = view;
    }

    /**
     * Both parts share one duration and run inside an AnimationSet that shares one interpolator.
     * startY and endY are fractions of the view's own height: startY 1 with endY 0 slides the view
     * up from one full height below to its resting place.
     */
    public final AnimationSet createAnimationSet(int duration, float startY, float endY,
                                                 float startAlpha, float endAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(duration);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, startY,
                TranslateAnimation.RELATIVE_TO_SELF, endY);
        translateAnimation.setDuration(duration);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }
    /**
     * Only the end callback does any work; the start and repeat callbacks are final no-ops.
     */
    public static class VisibilityAnimationListener implements Animation.AnimationListener {
        public boolean keepVisible;

        public VisibilityAnimationListener nextListener;

        public View view;

        /**
         * Leaves view null and keepVisible false, so the end callback only forwards the event to
         * nextListener.
         */
        public VisibilityAnimationListener(){}

        public VisibilityAnimationListener(View view,VisibilityAnimationListener nextListener) {
            this.view = view;
            keepVisible = false;
            this.nextListener = nextListener;
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hide the view unless asked to keep it, then pass the event on
            if (!keepVisible) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            // Passes the same Animation object down the chain, so every linked listener can hide
            // its own view.
            if (nextListener != null) {
                nextListener.onAnimationEnd(animation);
            }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }
}
