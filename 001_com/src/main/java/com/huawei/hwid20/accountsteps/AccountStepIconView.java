/*
 * Controls a row of numbered step circles inside a given layout view. The constructor labels the
 * circles 1, 2 and 3 through a formatted string. For type 2 it hides the third circle and two dot
 * images, which leaves a two-step indicator. setDotSelect repaints every circle gray and then
 * highlights one; it needs mContext, which is assigned at the end of the constructor.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;

public class AccountStepIconView {
    private TextView mFirstView;

    private TextView mSecondView;

    private TextView mThirdView;

    private View mCurrentView;

    private Context mContext;

    public AccountStepIconView(View current, Context context, int type) {

        mCurrentView = current;
        // The three circles and the two dot images must exist in the given view's layout, since
        // they are cast and used without null checks.
        mFirstView = (TextView) mCurrentView.findViewById(R.id.first_circle);
        mSecondView = (TextView) mCurrentView.findViewById(R.id.second_circle);
        mThirdView = (TextView) mCurrentView.findViewById(R.id.third_circle);
        mFirstView.setText(context.getResources().getString(R.string.hwid_int_value, 1));
        mSecondView.setText(context.getResources().getString(R.string.hwid_int_value, 2));
        mThirdView.setText(context.getResources().getString(R.string.hwid_int_value, 3));
        ImageView viewfirst = (ImageView) mCurrentView.findViewById(R.id.second_dot_fir);
        ImageView viewsecond = (ImageView) mCurrentView.findViewById(R.id.second_dot_sec);
        // Only type 2 hides anything; any other type keeps all three steps visible.
        if (type == 2) {
            setViewGone(mThirdView, viewfirst, viewsecond);
        }
        mContext = context;
    }

    private void setViewGone(TextView viewThird, ImageView viewfirst, ImageView viewsecond) {
        viewThird.setVisibility(View.GONE);
        viewfirst.setVisibility(View.GONE);
        viewsecond.setVisibility(View.GONE);
    }

    /**
     * Takes a View visibility constant, such as View.GONE, and applies it to the whole indicator
     * when a root view is present.
     */
    public void setViewVisible(int visible) {
        if (null != mCurrentView) {
            mCurrentView.setVisibility(visible);
        }
    }

    /**
     * All circles are first reset to gray text and one normal drawable, tinted when Util requires
     * it; then 2 selects the second circle, 3 the third, and any other value, including 1 or 0,
     * selects the first.
     */
    public void setDotSelect(int currentIconAlreadyCheck) {
        int currentIcon = currentIconAlreadyCheck;
        Drawable drawable = Util.getDrawable(mContext, R.drawable.cloudsetting_bg_stepper_normal_gray_img);
        if (Util.isNeedTintImage()) {
            Util.tintDrawable(mContext, drawable, R.color.emui_color_tertiary);
        }
        mFirstView.setTextColor(mContext.getResources().getColor(R.color.CS_black_50_percent));
        mFirstView.setBackgroundDrawable(drawable);
        mSecondView.setTextColor(mContext.getResources().getColor(R.color.CS_black_50_percent));
        mSecondView.setBackgroundDrawable(drawable);
        mThirdView.setTextColor(mContext.getResources().getColor(R.color.CS_black_50_percent));
        mThirdView.setBackgroundDrawable(drawable);
        if (currentIcon == 2) {
            mSecondView.setTextColor(mContext.getResources().getColor(R.color.CS_white));
            mSecondView.setBackgroundResource(R.drawable.cloudsetting_bg_stepper_checked_blue_img);
        } else if (currentIcon == 3) {
            mThirdView.setTextColor(mContext.getResources().getColor(R.color.CS_white));
            mThirdView.setBackgroundResource(R.drawable.cloudsetting_bg_stepper_checked_blue_img);
        } else {
            mFirstView.setTextColor(mContext.getResources().getColor(R.color.CS_white));
            mFirstView.setBackgroundResource(R.drawable.cloudsetting_bg_stepper_checked_blue_img);
        }
    }
}
