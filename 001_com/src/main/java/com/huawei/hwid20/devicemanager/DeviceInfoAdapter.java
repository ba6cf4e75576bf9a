/*
 * Supplies list rows for a device list. Each row shows the device alias, a login time and a logout
 * time when present, a status text chosen from whether the device is the current one and whether
 * it is trusted, and a separator line on every row but the last. getView inflates a row once,
 * caches its views in a ViewHolder stored as the row's tag, and setDeviceInfo fills it from the
 * device at that position. Because rows are reused, each field's visibility is set on both
 * branches of every check, so nothing from an earlier device stays on screen.
 */
package com.huawei.hwid20.devicemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.datatype.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends BaseAdapter
{
    private static final int DEVICE_CONTAIN_LOGIN_AND_LOGOUT = 80;
    private static final int DEVICE_CONTAIN_LOGIN_OR_LOGOUT = 64;
    private static final String TAG = "DeviceInfoAdapter";

    private LayoutInflater mInflater = null;
    private List<DeviceInfo> mDeviceList = null;
    private Context mContext = null;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list change what the
     * adapter reports.
     */
    public DeviceInfoAdapter(Context context, ArrayList<DeviceInfo> deviceList)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDeviceList = deviceList;
    }

    /**
     * A null list counts as zero rows.
     */
    public int getCount()
    {
        if (mDeviceList == null || mDeviceList.isEmpty())
        {
            return 0;
        }
        return mDeviceList.size();
    }

    /**
     * Returns null only for a null or empty list; otherwise the index goes straight to List.get.
     */
    public Object getItem(int i)
    {
        if (mDeviceList == null || mDeviceList.isEmpty())
        {
            return null;
        }
        return mDeviceList.get(i);
    }

    private void setTime(ViewHolder viewHolder, DeviceInfo deviceInfo)
    {
        String loginTime = deviceInfo.getLoginTime(mContext);
        if (!TextUtils.isEmpty(loginTime))
        {
            viewHolder.mLoginLayout.setVisibility(View.VISIBLE);
            viewHolder.mTVDeviceLogin.setText(loginTime);
        }
        else
        {
            viewHolder.mLoginLayout.setVisibility(View.GONE);
        }
    }

    private void setDeviceInfo(ViewHolder viewHolder, int positon)
    {
        DeviceInfo deviceInfo = mDeviceList.get(positon);
        viewHolder.mTVDeviceName.setText(deviceInfo.getDeviceAliasName());
        setTime(viewHolder, deviceInfo);
        String logoutTime = deviceInfo.getLogoutTime(mContext);
        // The logout time is hidden for the current device even when it has one.
        if (!TextUtils.isEmpty(logoutTime) && !deviceInfo.isCurrent(mContext))
        {
            viewHolder.mLogoutLayout.setVisibility(View.VISIBLE);
            viewHolder.mTVDeviceLogout.setText(logoutTime);
        }
        else
        {
            viewHolder.mLogoutLayout.setVisibility(View.GONE);
        }
        // Four cases from current and trusted: both gives the current-trusted text, current only
        // gives the current-device text, trusted only gives the trusted-device text, and neither
        // hides the field.
        if (deviceInfo.isCurrent(mContext) && deviceInfo.isTrusted())
        {
            viewHolder.mTVDeviceExtInfo.setVisibility(View.VISIBLE);
            viewHolder.mTVDeviceExtInfo.setText(mContext.getString(R.string.CloudSetting_device_current_trust_device));
        }
        else if (deviceInfo.isCurrent(mContext) && !deviceInfo.isTrusted())
        {
            viewHolder.mTVDeviceExtInfo.setVisibility(View.VISIBLE);
            viewHolder.mTVDeviceExtInfo.setText(mContext.getString(R.string.CloudSetting_device_cur_device));
        }
        else if (!deviceInfo.isCurrent(mContext) && deviceInfo.isTrusted())
        {
            viewHolder.mTVDeviceExtInfo.setVisibility(View.VISIBLE);
            viewHolder.mTVDeviceExtInfo.setText(mContext.getString(R.string.CloudSetting_device_trust_device));
        }
        else
        {
            viewHolder.mTVDeviceExtInfo.setVisibility(View.GONE);
        }
        // Hides the separator under the last row only. With three devices, position 2 gets GONE
        // and positions 0 and 1 get VISIBLE.
        if (!mDeviceList.isEmpty() && positon == mDeviceList.size() - 1)
        {
            viewHolder.mTVDeviceLine.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.mTVDeviceLine.setVisibility(View.VISIBLE);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A new row looks up its views once and keeps them in the tag; a reused row gets them back
        // from the tag, which avoids repeated findViewById calls while scrolling.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cloudsetting_layout_device_manager_listitem_view, null);
            viewHolder.mTVDeviceName = convertView.findViewById(R.id.account_device_list_name);
            viewHolder.mTVDeviceLogin = convertView.findViewById(R.id.account_device_login);
            viewHolder.mTVDeviceLogout = convertView.findViewById(R.id.account_device_logout);
            viewHolder.mTVDeviceExtInfo = convertView.findViewById(R.id.account_device_extinfo);
            viewHolder.mLoginLayout = convertView.findViewById(R.id.account_device_list_login_layout);
            viewHolder.mLogoutLayout = convertView.findViewById(R.id.account_device_list_logout_layout);
            viewHolder.mTVDeviceLine = convertView.findViewById(R.id.account_device_list_line);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setDeviceInfo(viewHolder, position);
        return convertView;
    }

    public long getItemId(int position)
    {
        return position;
    }

    private static class ViewHolder
    {
        private LinearLayout mLoginLayout;
        private LinearLayout mLogoutLayout;
        private TextView mTVDeviceExtInfo;
        private View mTVDeviceLine;
        private TextView mTVDeviceLogin;
        private TextView mTVDeviceLogout;
        private TextView mTVDeviceName;

        private ViewHolder()
        {
        }
    }
}
