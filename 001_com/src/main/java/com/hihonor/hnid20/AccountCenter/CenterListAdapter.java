package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid20.util.HnViewHolder;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.List;

/**
 * Binds each row by view type, asking isLogoutType, isVerifyEmailType and isChangeLoginLevelType in that order; a type all three reject is bound
 * as a regular entry.
 */
public class CenterListAdapter extends AccountCenterAdapter {
    /**
     * Public so that ListItemClickListener and VerifyNowClickListener can reach the activity
     * through the adapter they are given.
     */
    public final CenterActivity activity;

    public CenterListAdapter(CenterActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public void bindItemData(@NonNull HnViewHolder viewHolder, HnIdProgressAndRedHotItemModel accountItem, int position,
        int viewType) {
        if (CenterActivity.getCenterAdapter(activity).isLogoutType(viewType)) {
            HwButton exitAccountBtn = (HwButton) viewHolder.getView(R.id.account_center_logout_btn);
            ProgressBar progressBar = (HwProgressBar) viewHolder.getView(R.id.logout_loading_image);
            exitAccountBtn.setOnClickListener(CenterActivity.getSelfServiceClickListener(activity));
            // While the item is in progress, the button text is blanked and the spinner is shown
            // in its place. Otherwise the spinner is hidden and the logout label is restored. Both
            // states are set explicitly, so a reused row view never keeps the other state.
            if (accountItem.isProgress()) {
                exitAccountBtn.setText("");
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                exitAccountBtn.setText(R.string.CS_logout_account);
            }
        } else if (CenterActivity.getCenterAdapter(activity).isVerifyEmailType(viewType)) {
            // The row's verify-email view is stored on the activity before
            // initCustomVerifyEmailView is called, so the activity already holds this row's view
            // at that call.
            CenterActivity.setVerifyEmailView(activity, (CustomVerifyEmailView) viewHolder
                .getView(R.id.account_center_customverifyemailview));
            activity.initCustomVerifyEmailView();
        } else if (CenterActivity.getCenterAdapter(activity).isChangeLoginLevelType(viewType)) {
            String levelContent;
            String fingerNotAvailable = activity.getString(R.string.hnid_input_auth_on_account);
            levelContent = fingerNotAvailable;

            // The summary depends on whether FindDeviceUtil recognises the calling package; as
            // written, both outcomes read the same string resource.
            String callingPackage = CenterActivity.getCallingPackageNameOf(activity);
            if (FindDeviceUtil.isFindMyDevicePackage(callingPackage)) {
                String finger = activity.getString(R.string.hnid_input_auth_on_account);
                levelContent = finger;
            }

            viewHolder.setText2(R.id.tv_change_login_summary, levelContent);
            // A fresh listener is made on each bind; a tap starts the scan flow through this
            // adapter's activity.
            viewHolder.setOnClickListener(R.id.verify_now_btn, new VerifyNowClickListener(this));
        } else {
            // An ordinary row stores its model as the root view's tag, and ListItemClickListener
            // reads the clicked type back from that tag.
            viewHolder.getRootView().setEnabled(accountItem.isEnabled());
            viewHolder.getRootView().setTag(accountItem);

            if (!accountItem.isEnabled()) {
                // A disabled row gets its icon redrawn only when the icon resource id is above
                // zero and resolves to a drawable. An icon colour of -1 keeps the drawable
                // untinted; any other value tints it tertiary.
                if (accountItem.getIcon() > 0) {
                    Drawable drawable = ContextCompat.getDrawable(this.mContext, accountItem.getIcon());
                    if (drawable != null) {
                        if (accountItem.getIconColor() != -1) {
                            HeadPicUtil.tintDrawableColor(this.mContext, drawable, R.color.magic_color_tertiary);
                        }
                        viewHolder.setImageDrawable2(android.R.id.icon, drawable);
                    }
                }
                // The title colour is tertiary for disabled rows and primary for enabled ones;
                // both branches set it, so a reused row is always reset.
                viewHolder.setTextColor2(activity, R.id.hwlistpattern_title, R.color.magic_selector_text_tertiary);
            } else {
                viewHolder.setTextColor2(activity, R.id.hwlistpattern_title, R.color.magic_selector_text_primary);
            }

            viewHolder.getRootView().setOnClickListener(new ListItemClickListener(this));
        }

        // Runs for every row kind, after the kind-specific binding above.
        super.bindItemData(viewHolder, accountItem, position, viewType);
    }
}
