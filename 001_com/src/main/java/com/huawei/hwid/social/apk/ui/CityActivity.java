/*
 * Lets the user pick a city within a province passed in by the launching intent, showing rows
 * built from the intent's serialized city entries. onCreate reads provinceName, cityName and
 * cityList, finishes if the list or province is missing, and otherwise builds the list view, whose
 * adapter reads the shared cityList field directly. Listener, callback and observer objects are
 * created as fields bound to this activity and reach its state through the static accessors and
 * setters. returnResult packs selectedCity and clearSelectedArea into the result intent, and the
 * observer is registered in onCreate and unregistered in onDestroy.
 */
package com.huawei.hwid.social.apk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.CityListInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;

import hwidapp.core.account.base.util.AccountDialogs;
import hwidapp.core.account.base.util.CityListRequester;
import hwidapp.core.account.display.helper.ActivityViewHelper;
import hwidapp.core.account.display.helper.DialogHelper;
import hwidapp.core.account.display.helper.EmuiUtil2;
import hwidapp.core.account.social.area.api.AreaSelectListener;
import hwidapp.core.account.social.area.impl.CancelClickListener2;
import hwidapp.core.account.social.area.impl.CityItemClickListener;
import hwidapp.core.account.social.area.impl.CityListCallbackImpl;
import hwidapp.core.account.social.area.impl.CityObserver;
import hwidapp.core.account.social.area.impl.ClearAreaClickListener;
import hwidapp.core.account.social.area.impl.ConfigChangedCallback2;

import java.util.ArrayList;

public class CityActivity extends BaseActivity {
    /**
     * Request code used when requesting the city list.
     */
    public static final int CITY_LIST_REQUEST_CODE = 206;

    /**
     * Static, so one instance serves every activity as the negative-button handler of the
     * clear-area dialog.
     */
    public static DialogInterface.OnClickListener cancelClickListener = new CancelClickListener2();

    public ListView listView;

    public CityListAdapter adapter;

    /**
     * Stays empty until something assigns it; returnResult treats empty as a cancelled choice.
     */
    public String selectedCity = "";

    public String provinceName = "";

    public String cityName = "";

    public AreaSelectListener cityListCallback = new CityListCallbackImpl(this);

    /**
     * Each entry is a String array: index 0 is shown when useLocalName is true and is always the
     * one matched against cityName, index 1 is shown otherwise.
     */
    public ArrayList<String[]> cityList = new ArrayList<String[]>();

    /**
     * Sent back to the caller as the "isclearSelectedArea" extra.
     */
    public boolean clearSelectedArea;

    /**
     * Set in onCreate before initView, so the adapter's first rows already use the right column.
     */
    public boolean useLocalName = false;

    public DoOnConfigChanged configChangedCallback = new ConfigChangedCallback2(this);

    public Handler handler = new Handler();

    public IObserver observer = new CityObserver(this);

    // Accessors used by the listeners and callbacks bound to this activity
    public static ArrayList getCityList(CityActivity activity) {
        return activity.cityList;
    }

    public static String getProvinceName(CityActivity activity) {
        return activity.provinceName;
    }

    public static String getCityName(CityActivity activity) {
        return activity.cityName;
    }

    public static CityListAdapter getAdapter(CityActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(CityActivity activity) {
        return activity.handler;
    }

    public static void openClearAreaDialog(CityActivity activity) {
        activity.showClearAreaDialog();
    }

    public static void startCityListRequest(CityActivity activity) {
        activity.requestCityList();
    }

    public static boolean isUseLocalName(CityActivity activity) {
        return activity.useLocalName;
    }

    @Override
    public View getScrollLayout() {
        return this.listView;
    }

    /**
     * setContentView must run before findViewById, and setupListView needs listView already found,
     * so this order cannot change.
     */
    public final void initView() {
        setContentView(R.layout.social_city_layout);
        listView = (ListView)findViewById(R.id.citylist);
        setActivityGoneView();
        setupListView();
    }

    @Override
    public void onBackPressed() {
        LogX.i("CityActivity", "onBackPressed", true);
        startReport("HWID_CLICK_PERSIONAL_INFO_MORE_LOCATION_CITY_CANCEL");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("CityActivity", "CityActivity onCreate", true);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent nothing else here runs: no content view is set and no observer is
        // registered.
        if (null == intent) {
            LogX.w("CityActivity", "intent is null", true);
            return;
        }

        // Locked to portrait unless BaseUtil.isSupportOrientation reports true for this activity.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(R.string.Social_choose_area);
        setConfigChangedCallBack(configChangedCallback);

        provinceName = intent.getStringExtra("provinceName");
        cityName = intent.getStringExtra("cityName");

        // Registered before the validity check, so even the finishing path has an observer that
        // onDestroy later removes.
        CommonNotifierManager.getInstance().registerObserver(observer);

        @SuppressWarnings("unchecked")
        ArrayList<String[]> city = (ArrayList<String[]>)intent.getSerializableExtra("cityList");
        // The province must be non-empty and the list present; cityName alone may be null or
        // empty.
        if (city == null || TextUtils.isEmpty(provinceName)) {
            LogX.w("CityActivity", "getintent is null", true);
            finish();
        } else {
            // The list is passed to CityListInfo.getSortCityList only when a city name exists;
            // both branches store the same list object from the intent.
            if (cityName != null) {
                CityListInfo.getSortCityList(city, cityName);
                cityList = city;
            } else {
                cityList = city;
            }
            useLocalName = EmuiUtil2.isUseLocalNameSupported();
            initView();
            setEMUI10StatusBarColor();
            startReport("HWID_ACTIVITY_ENTRY_PERSIONAL_INFO_MORE_LOCATION_CITY");
        }
    }

    @Override
    public void onDestroy() {
        CommonNotifierManager.getInstance().unRegisterObserver(observer);
        super.onDestroy();
    }

    @Override
    public void setActivityGoneView() {
        ActivityViewHelper.setActivityGone(this);
    }

    /**
     * The adapter reads the activity's cityList field on every call, so a list swapped in through
     * setCityList is what later counts and rows use.
     */
    public final void setupListView() {
        adapter = new CityListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /**
     * Asks for the full city list with the device language code and an empty province and city;
     * results are delivered to cityListCallback under request code 206.
     */
    public final void requestCityList() {
        final UserInfo userInfo = new UserInfo();
        userInfo.setLanguageCode(BaseUtil.getLanguageCode(this));
        userInfo.setProvince("");
        userInfo.setCity("");
        CityListRequester.request(this, cityListCallback, userInfo, CITY_LIST_REQUEST_CODE, true);
    }

    /**
     * Only sets the result and does not finish the activity. For example, an empty selectedCity
     * with clearSelectedArea true still yields RESULT_CANCELED, but the intent carrying both
     * extras is attached.
     */
    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("cityName", selectedCity);
        intent.putExtra("isclearSelectedArea", clearSelectedArea);
        if (!TextUtils.isEmpty(selectedCity)) {
            LogX.i("CityActivity", "city is ok", true);
            setResult(RESULT_OK, intent);
        } else {
            LogX.w("CityActivity", "in CityActivity operation canceled", true);
            setResult(RESULT_CANCELED, intent);
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it and is handed to addManagedDialog; the
     * positive button's ClearAreaClickListener is bound to this activity.
     */
    public final void showClearAreaDialog() {
        LogX.i("CityActivity", "showSettingGpsDialog", true);

        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.CloudSetting_clear_area_title))
                .setMessage(getString(R.string.CloudSetting_clear_area_tip_message))
                .setNegativeButton(android.R.string.cancel, cancelClickListener)
                .setPositiveButton(R.string.CloudSetting_clear_sure, new ClearAreaClickListener(this)).create();

        dialog.setCanceledOnTouchOutside(false);
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    /**
     * Returns the list it stores, so a caller can assign and use the value in one expression.
     */
    public static ArrayList setCityList(CityActivity activity, ArrayList cityList) {
        activity.cityList = cityList;
        return cityList;
    }

    public static boolean setClearSelectedArea(CityActivity activity, boolean clearSelectedArea) {
        activity.clearSelectedArea = clearSelectedArea;
        return clearSelectedArea;
    }

    public class CityListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public CityListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the holder stored as the view tag, so findViewById, hiding the
         * arrow and clearing the background happen once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityItemViewHolder holder;
            View view = convertView;

            if (view == null) {
                holder = new CityItemViewHolder();
                // Inflated with a null parent, so the layout's own root layout parameters are not
                // applied against the list.
                view = inflater.inflate(R.layout.cloudsetting_choose_area_item, null);
                view.setBackground(null);
                holder.titleView = (TextView)view.findViewById(R.id.area_title);
                holder.selectedView = (TextView)view.findViewById(R.id.selected_area);
                holder.arrowView = (ImageView)view.findViewById(R.id.account_detail_item_arrow_img);
                holder.arrowView.setVisibility(View.GONE);

                if (AccountDialogs.isSupportTint()) {
                    AccountDialogs.applyTint(ApplicationContext.getInstance().getContext(), holder.arrowView,
                            R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
                }

                holder.dividerView = view.findViewById(R.id.area_divider_line);
                view.setTag(holder);
            } else {
                holder = (CityItemViewHolder)view.getTag();
            }

            if (useLocalName) {
                holder.titleView.setText(cityList.get(position)[0]);
            } else {
                holder.titleView.setText(cityList.get(position)[1]);
            }
            // The match is a substring test on index 0, so with cityName "abc" both "abc" and
            // "xabcx" rows show the selected mark; an empty or null cityName marks no row.
            if (!TextUtils.isEmpty(cityName) && cityList.get(position)[0].contains(cityName)) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }
            // Hides the divider only on the last row: with 5 cities, position 4 gives 4 + 1 == 5
            // and its divider is gone.
            if ((position + 1) == cityList.size()) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * Caches the row's child views so recycled rows skip repeated lookups.
     */
    public static class CityItemViewHolder {
        public TextView titleView;

        public TextView selectedView;

        public View dividerView;

        public ImageView arrowView;
    }
}
