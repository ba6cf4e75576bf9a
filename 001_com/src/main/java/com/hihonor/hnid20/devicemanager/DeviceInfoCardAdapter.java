/*
 * Binds DeviceInfo entries into two-line card rows with a leading icon. Each row shows the alias
 * as its title. The summary is a current-device label, a logout time or a login time, and the icon
 * is chosen from the terminal category and then tinted. All rows fall in one card group, and
 * dividers share one fixed start inset. updateData swaps in a new list reference and rebinds every
 * row.
 */
package com.hihonor.hnid20.devicemanager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class DeviceInfoCardAdapter extends HnAbsCardAdapter {

    public Context context = null;

    public LayoutInflater inflater = null;

    /**
     * Held by reference, not copied. getItemCount treats null as an empty list.
     */
    public List<DeviceInfo> deviceList = null;

    public DeviceInfoCardAdapter(Context context, List<DeviceInfo> deviceList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.deviceList = deviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so it takes layout params from the parent
        // without being added to it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_left_img_24_twolines_with_right_arrow, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The RequiresApi level matches Context.getColor(int), which needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindDeviceInfo(ViewHolder holder, final int position) {
        DeviceInfo deviceInfo = deviceList.get(position);
        holder.titleView.setText(deviceInfo.getDeviceAliasName());
        // Both times are read as text for every row, though only one is shown.
        String logoutTime = deviceInfo.getLogoutTime(context);
        String loginTime = deviceInfo.getLoginTime(context);
        // The current device gets a fixed label and a blue title. Otherwise a non-empty logout
        // time is shown, and an empty one falls back to the login time even if that is empty too.
        if (deviceInfo.isCurrent(context)) {
            holder.summaryView.setText(context.getString(R.string.hnid_mydevice_cur_device));
            holder.titleView.setTextColor(context.getColor(R.color.magic_functional_blue));
        } else {
            if (!TextUtils.isEmpty(logoutTime)) {
                holder.summaryView.setText(context.getString(R.string.CloudSetting_logout_time_magic5_new2, logoutTime));
            } else {
                holder.summaryView.setText(context.getString(R.string.CloudSetting_login_time_magic5_new2, loginTime));
            }
            holder.titleView.setTextColor(context.getColor(R.color.magic_color_text_primary));
        }
        String productCategory = deviceInfo.getTerminalCategory();
        // Each of the codes "0" to "4" picks its own icon. Any other code, or a null or empty one,
        // gets the same icon as "0".
        if (!TextUtils.isEmpty(productCategory)) {
            if (productCategory.equals("0")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_phone_regular));
            } else if (productCategory.equals("2")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_smartscreen_regular));
            } else if (productCategory.equals("1")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_pad_regular));
            } else if (productCategory.equals("4")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_double_watch_regular));
            } else if (productCategory.equals("3")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_matebook_regular));
            } else {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_phone_regular));
            }
        } else {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.icsvg_public_phone_regular));
        }
        // The tint applies to whichever drawable was just set.
        HeadPicUtil.tintDrawableColor(context, holder.iconView.getDrawable(), R.color.magic_color_secondary);
        // The base card binding runs last, after the row content is in place.
        super.onBindViewHolder(holder, position);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindDeviceInfo((DeviceInfoCardAdapter.ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return deviceList == null ? 0 : deviceList.size();
    }

    @Override
    public int getGroupId(int position) {
        // Every in-range position returns group 0, so all rows form one card. Positions past the
        // end return -1.
        if (position >= deviceList.size()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean isCardEffectEnable() {
        return super.isCardEffectEnable();
    }

    @Override
    public int getDividerPaddingStart(int position) {
        // Every row gets the same inset: the sum of two dimensions, in pixels.
        return context.getResources().getDimensionPixelSize(R.dimen.cs_40_dp)
                + context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_start);
    }

    public void updateData(List<DeviceInfo> deviceList) {
        // The reference is replaced and every row is rebound, with no diffing.
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public HwTextView titleView;

        public HwTextView summaryView;

        public HwImageView iconView; // Leading icon

        public ViewHolder(View itemView) {
            // The three views are found once per holder and reused on every rebind.
            super(itemView);
            iconView = itemView.findViewById(R.id.hwlistpattern_icon);
            titleView = itemView.findViewById(R.id.hwlistpattern_title);
            summaryView = itemView.findViewById(R.id.hwlistpattern_summary);
        }

    }

}
