package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

/**
 * The side margins of a screen's layout (pad_12_3_left/right, tips_left/right_margin): shown only on a pad in
 * landscape, gone elsewhere, as PwdBaseActivity sets them.
 */
public final class GoneViewHelper {
    private GoneViewHelper() {
    }

    public static void setGoneView(Activity activity) {
        if (activity == null) {
            return;
        }
        int visibility = DeviceUtils3.isPad(activity) && !BaseUtil.isScreenOriatationPortrait(activity)
            ? View.VISIBLE : View.GONE;
        int[] ids = {R.id.pad_12_3_left, R.id.pad_12_3_right, R.id.tips_left_margin, R.id.tips_right_margin};
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
