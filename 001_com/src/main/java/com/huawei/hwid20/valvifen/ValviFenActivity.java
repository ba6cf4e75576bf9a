/*
 * Lists apps in a ListView and opens the tapped one. onCreate sets up the orientation, action bar,
 * layout, configuration handling and list. It then builds an AppListPresenter with the current
 * account, this view and a thread-pool UseCaseHandler, and starts it with the launching intent;
 * the presenter hands results to showAppList. The first non-empty list creates the adapter, and
 * later lists replace its data. A click turns the row's HwAppModel into an intent, starts it and
 * reports an analytics event with the app's package name.
 */
package com.huawei.hwid20.valvifen;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid20.AccountCenter.HwAppModel;
import com.huawei.hwid20.Base20Activity;

import support.core.common.ui.util.DialogHelper;
import support.core.account.apps.AppListPresenter;
import support.core.account.apps.AppListAdapter;
import support.core.account.apps.AppListView;
import support.core.account.BundleIntentFactory;
import support.core.account.ConfigurationChangeCallback;
import support.core.account.ConfigurationChangeHandler;

import java.util.List;

public class ValviFenActivity extends Base20Activity implements AppListView, AdapterView.OnItemClickListener {
    public AppListAdapter adapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseUtil.isSupportOrientation(this)) {
            // Portrait (1) is requested when BaseUtil reports that the device does not support
            // free orientation.
            setRequestedOrientation(1);
        }
        ActionBar actionBar = getActionBar();
        if (DialogHelper.displayHomeAsUp && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.cloudsetting_account_more_app_activity);
        // The handler is registered for later configuration changes and also applied once for the
        // current one.
        ConfigurationChangeCallback callback = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(callback);
        callback.doConfigurationChange(this);
        this.listView = (ListView) findViewById(R.id.more_app_listView);
        if (BaseUtil.isEmui5()) {
            this.listView.setDivider(null);
        }
        // listView is assigned before the presenter starts; showAppList skips attaching the
        // adapter while listView is still null.
        new AppListPresenter(HwIDContext.getInstance(this).getHwAccount(), this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())).init(getIntent());
        this.listView.setOnItemClickListener(this);
        setEMUI10StatusBarColor();
    }

    @Override
    public void showAppList(List<HwAppModel> appList) {
        // Null or empty lists are ignored and keep any rows already shown. When listView is null,
        // the new adapter is kept but not attached, and later lists only update it.
        if (appList != null && !appList.isEmpty()) {
            if (this.adapter == null) {
                this.adapter = new AppListAdapter(this, appList);
                if (this.listView != null) {
                    this.listView.setAdapter(this.adapter);
                    return;
                }
                return;
            }
            this.adapter.updateData(appList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollLayout() {
        return this.listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is checked against the adapter's count before the item is read; the cast to
        // HwAppModel requires the adapter to hold only such items.
        if (parent != null && position >= 0 && position < parent.getCount()) {
            Object item = parent.getItemAtPosition(position);
            if (item != null) {
                HwAppModel appInfo = (HwAppModel) item;
                if (appInfo != null) {
                    startActivityInView(-1, BundleIntentFactory.createIntent(this, appInfo));
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_SERVICE_NAVIGATE", this.mTransID, appInfo.getPackageName());
                }
            }
        }
    }
}
