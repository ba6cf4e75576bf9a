/*
 * Sets up a toolbar overflow button that opens a popup menu leading to two screens. bindMoreButton
 * picks and tints the icon, shows the button and sends its clicks through onMoreClick to
 * showPopupMenu, which inflates the payment menu and starts the activity for the chosen item. No
 * state is kept between calls, and each click builds a new PopupMenu.
 */
package com.hihonor.iap.core.ui.inside.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.hihonor.iap.core.ui.inside.activity.AboutIapActivity;
import com.hihonor.iap.core.ui.inside.activity.PersonalizeIapActivity;
import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.uikit.hniconpublictoolbar.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PaymentBillMenuDialogControl implements DefaultLifecycleObserver {
    /**
     * 显示更多按钮，点击时弹出菜单
     */
    public final void bindMoreButton(Activity activity, HwImageView moreButton) {
        Drawable moreDrawable;
        // The icon resource depends on the DeviceUtil version check, and in either branch
        // getDrawable may give null if the resource cannot be loaded.
        if (DeviceUtil.isHigherThanMagicUI9()) {
            moreDrawable = ContextCompat.getDrawable(activity, R.drawable.icsvg_public_toolbar_more12);
        } else {
            moreDrawable = ContextCompat.getDrawable(
                    activity, com.hihonor.uikit.hwappbarpattern.R.drawable.icsvg_public_more12);
        }


        // If either the button or the drawable is missing, the button is left untouched and gets
        // no click listener.
        if (moreButton != null && moreDrawable != null) {
            moreDrawable.setTint(ContextCompat.getColor(activity,
                    com.hihonor.uikit.hwresources.R.color.magic_color_primary));
            moreButton.setImageDrawable(moreDrawable);
            moreButton.setClickable(true);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(v -> {
                onMoreClick(activity, v);
            });


        }
    }

    private void onMoreClick(Activity activity, View view) {
        showPopupMenu(activity, view);
        // Reports the end of the click to the instrumentation hooks after the menu is shown.
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void showPopupMenu(Activity activity, View anchorView) {
        // Gravity.END aligns the popup with the end edge of the anchor view.
        PopupMenu popupMenu = new PopupMenu(activity, anchorView, Gravity.END);
        // 绑定
        popupMenu.getMenuInflater().inflate(com.hihonor.iap.core.res.R.menu.payment_menu, popupMenu.getMenu());
        popupMenu.show();
        // 设置点击
        popupMenu.setOnMenuItemClickListener(item -> {
            // Only the about item uses startActivityForResult, so the host activity gets a result
            // callback for it, while the personalization screen is started without one.
            if (item.getItemId() == com.hihonor.iap.core.res.R.id.menu_about) {
                Intent intent = new Intent(activity, AboutIapActivity.class);
                activity.startActivityForResult(intent, 20240724);
            } else if (item.getItemId() == com.hihonor.iap.core.res.R.id.menu_personalized_service) {
                Intent intent = new Intent(activity, PersonalizeIapActivity.class);
                activity.startActivity(intent);
            }
            // Returning true marks every item click as handled, including ids that match neither
            // branch.
            return true;
        });
    }
}
