package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.cc0;
import com.ixdario.fido.asmapi.mg0;
import com.ixdario.fido.asmapi.tz0;
import com.ixdario.fido.asmapi.x50;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.CustomVerifyEmailView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.List;

/**
 * Binds each row by view type, asking F, E and D in that order; a type all three reject is bound
 * as a regular entry.
 */
public class CenterListAdapter extends mg0 {
    public final CenterActivity activity;

    public CenterListAdapter(CenterActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public void f(@NonNull tz0 viewHolder, HnIdProgressAndRedHotItemModel accountItem, int position,
        int viewType) {
        if (CenterActivity.getListAdapter(activity).F(viewType)) {
            HwButton exitAccountBtn = (HwButton) viewHolder.b(R.id.account_center_logout_btn);
            ProgressBar progressBar = (HwProgressBar) viewHolder.b(R.id.logout_loading_image);
            exitAccountBtn.setOnClickListener(CenterActivity.getClickListener(activity));
            // Rows are recycled, so both branches set text and spinner visibility; while in
            // progress the text is cleared and only the spinner shows.
            if (accountItem.isProgress()) {
                exitAccountBtn.setText("");
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                exitAccountBtn.setText(R.string.CS_logout_account);
            }
        } else if (CenterActivity.getListAdapter(activity).E(viewType)) {
            CenterActivity.setVerifyEmailView(activity, (CustomVerifyEmailView) viewHolder
                .b(R.id.account_center_customverifyemailview));
            CenterActivity.initVerifyEmailViewStatic(activity);
        } else if (CenterActivity.getListAdapter(activity).D(viewType)) {
            String levelContent;
            String fingerNotAvailable = activity.getString(R.string.hnid_input_auth_on_account);
            levelContent = fingerNotAvailable;

            String callingPackage = CenterActivity.getCallingPackage(activity);
            if (cc0.d(callingPackage)) {
                String finger = activity.getString(R.string.hnid_input_auth_on_account);
                levelContent = finger;
            }

            viewHolder.i(R.id.tv_change_login_summary, levelContent);
            viewHolder.h(R.id.verify_now_btn, new VerifyNowClickListener(this));
        } else {
            // Enabled state and tag are reset on every bind; ListItemClickListener reads this tag
            // back.
            viewHolder.a().setEnabled(accountItem.isEnabled());
            viewHolder.a().setTag(accountItem);

            // Both paths set the title colour because rows are recycled: tertiary when disabled,
            // primary when enabled.
            if (!accountItem.isEnabled()) {
                // An icon id of 0 or less, or a drawable that cannot be loaded, leaves the icon
                // unset.
                if (accountItem.getIcon() > 0) {
                    Drawable drawable = ContextCompat.getDrawable(this.d, accountItem.getIcon());
                    if (drawable != null) {
                        // The tertiary tint is applied only when the icon colour is not -1.
                        if (accountItem.getIconColor() != -1) {
                            x50.N(this.d, drawable, R.color.magic_color_tertiary);
                        }
                        viewHolder.e(android.R.id.icon, drawable);
                    }
                }
                viewHolder.j(activity, R.id.hwlistpattern_title, R.color.magic_selector_text_tertiary);
            } else {
                viewHolder.j(activity, R.id.hwlistpattern_title, R.color.magic_selector_text_primary);
            }

            viewHolder.a().setOnClickListener(new ListItemClickListener(this));
        }

        // The base class binding runs last, after every type-specific step.
        super.f(viewHolder, accountItem, position, viewType);
    }
}
