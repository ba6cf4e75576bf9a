/*
 * Lets the user pick a city within one province, send it in a UserInfo update request or clear the
 * saved area, and returns the outcome to the caller. onCreate reads from the intent the province
 * being shown, the saved province and city, and the city list. It sorts the list around the saved
 * city and builds the adapter. A tap normally sends a request with the chosen province and city.
 * Tapping the saved city in the saved province instead opens a dialog whose confirm sends empty
 * values. Both requests report to resultCallback, which sets the result and finishes. A registered
 * observer reloads and re-sorts the list when notified with type 1002.
 */
package com.hihonor.hnid.social.apk.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.CityListDataManager;
import com.ixdario.fido.asmapi.GoneViewHelper;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.SocialUtil;
import com.ixdario.fido.asmapi.BundleHandler2;
import com.ixdario.fido.asmapi.LanguageUtil2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.datatype.CityListInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CityActivity extends BaseActivity {
    private static final String TAG = "CityActivity";
    /**
     * Shared by all instances and only dismisses the dialog; no request is sent.
     */
    public static DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    };
    public ChooseCityAdapter cityAdapter;
    public List<String[]> cityList = new ArrayList<>();
    public HwRecyclerView cityListView;
    /**
     * Re-runs setActivityGoneView after a configuration change, as initView does on first layout.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override // com.hihonor.hnid.ui.common.DoOnConfigChanged
        public void doOnConfigChanged() {
            CityActivity.this.setActivityGoneView();
        }
    };
    /**
     * Province of the already saved city, from the intent. It is compared with provinceName to
     * decide both the selected label and the clear path.
     */
    public String curProvinceName = "";
    /**
     * Saved city name from the intent. When it is null, onCreate keeps the intent's list order
     * instead of sorting.
     */
    public String cityName = "";
    /**
     * Set on every item tap: true when the tap led to the clear dialog, false for a normal choice.
     * returnResult sends it as isclearSelectedArea.
     */
    public boolean clearSelectedArea;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public IObserver observer = new IObserver() {
        @Override // com.hihonor.hnid.common.account.api.IObserver
        public void onDataChanged(int i) {
            // Only notification type 1002 triggers a reload; other types are ignored. The work is
            // posted to the main looper because it replaces the list and updates the adapter,
            // which must happen on the UI thread.
            if (1002 == i) {
                LogX.i(CityActivity.TAG, "----updateObserver update info", true);
                CityActivity.this.mainHandler.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override // java.lang.Runnable
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        CityListDataManager.getInstance().reload();
                        // Empties the old list object, which the adapter still references, before
                        // the freshly sorted list replaces it.
                        CityActivity.this.cityList.clear();
                        CityActivity.this.cityList = CityListDataManager.getInstance().getSortedCities(CityActivity.this.provinceName, CityActivity.this.cityName);
                        if (CityActivity.this.cityAdapter != null) {
                            // The third argument recomputes whether the shown province is the
                            // saved one, so the selected label appears only in that province.
                            CityActivity.this.cityAdapter.setData(CityActivity.this.cityList, CityActivity.this.cityName, TextUtils.equals(CityActivity.this.curProvinceName, CityActivity.this.provinceName));
                            CityActivity.this.cityAdapter.notifyDataSetChanged();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }
    };
    public boolean preferChineseName = false;
    public String provinceName = "";
    /**
     * Index 0 name of the last tapped row. It stays empty until a tap, which makes returnResult
     * report RESULT_CANCELED.
     */
    public String selectedCity = "";
    public BundleHandler2 resultCallback = new BundleHandler2() {
        @Override
        public void handleBundle(Bundle bundle) {
            LogX.i(CityActivity.TAG, "success", true);
            if (bundle == null) {
                return;
            }
            // A null bundle or any other message type leaves the activity open. Type 1008 sets the
            // result from selectedCity and clearSelectedArea, then closes it.
            if (1008 == bundle.getInt("MessageType")) {
                CityActivity.this.returnResult();
                CityActivity.this.finish();
            }
        }
    };

    /**
     * Returns RESULT_OK when a city was picked and RESULT_CANCELED when none was. Both
     * extras are attached either way. A clear also sets selectedCity, so it comes back as
     * RESULT_OK with isclearSelectedArea true.
     */
    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("cityName", this.selectedCity);
        intent.putExtra("isclearSelectedArea", this.clearSelectedArea);
        if (!TextUtils.isEmpty(this.selectedCity)) {
            LogX.i(TAG, "city is ok", true);
            setResult(RESULT_OK, intent);
        } else {
            LogX.w(TAG, "in CityActivity operation canceled", true);
            setResult(RESULT_CANCELED, intent);
        }
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    @Override
    public View getScrollLayout() {
        return this.cityListView;
    }

    /**
     * Must run after the intent extras and cityList are set, since initCityList hands them to the
     * adapter.
     */
    public final void initView() {
        setContentView(R.layout.social_city_layout);
        this.cityListView = (HwRecyclerView) findViewById(R.id.citylist);
        setActivityGoneView();
        initCityList();
    }

    /**
     * Sends the same request type as a normal choice but with empty province and city. Completion
     * therefore arrives through resultCallback, just as a save does.
     */
    public final void resetLocation() {
        UserInfo userInfo = new UserInfo();
        userInfo.setLanguageCode(BaseUtil.getLanguageCode(this));
        userInfo.setProvince("");
        userInfo.setCity("");
        SocialUtil.sendTgcRequest(this, this.resultCallback, userInfo, 206, true);
    }

    public final void showClearDialog() {
        LogX.i(TAG, "showSettingGpsDialog", true);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.CloudSetting_clear_area_title)).setMessage(getString(R.string.CloudSetting_clear_area_tip_message)).setNegativeButton(android.R.string.cancel, cancelListener).setPositiveButton(R.string.CloudSetting_clear_sure, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                CityActivity.this.resetLocation();
            }
        }).create();
        // Only the buttons close the dialog; tapping outside does nothing.
        dialog.setCanceledOnTouchOutside(false);
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // Reports the cancel event before passing back handling to the base class.
        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_LOCATION_CITY_CANCEL");
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "CityActivity onCreate", true);
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without an intent, nothing is read or shown and the method returns before any setup.
        if (intent == null) {
            LogX.w(TAG, "intent is null", true);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (!BaseUtil.isSupportOrientation(this)) {
            // 1 is the portrait orientation constant, applied when BaseUtil.isSupportOrientation
            // is false.
            setRequestedOrientation(1);
        }
        setTitle(R.string.Social_choose_area);
        setConfigChangedCallBack(this.configChangedCallback);
        this.provinceName = intent.getStringExtra("provinceName");
        this.curProvinceName = intent.getStringExtra("curProvinceName");
        this.cityName = intent.getStringExtra("cityName");
        // Registered before the extras are checked, so it is registered even on the path that
        // finishes right away; onDestroy removes it.
        CommonNotifierManager.getInstance().registerObserver(this.observer);
        ArrayList cityListExtra = (ArrayList) intent.getSerializableExtra("cityList");
        // Both the list and a non-empty provinceName are required. A non-empty provinceName also
        // lets the item click call provinceName.equals without a null check.
        if (cityListExtra != null && !TextUtils.isEmpty(this.provinceName)) {
            String city = this.cityName;
            // A non-null saved city is passed with the list to CityListInfo.getSortCityList;
            // otherwise the intent's list is used in its given order.
            if (city != null) {
                this.cityList = CityListInfo.getSortCityList(cityListExtra, city);
            } else {
                this.cityList = cityListExtra;
            }
            this.preferChineseName = LanguageUtil2.isChineseLanguage();
            initView();
            startReport("HNID_ACTIVITY_ENTRY_PERSIONAL_INFO_MORE_LOCATION_CITY");
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Reached when the list or province extra is missing.
        LogX.w(TAG, "getintent is null", true);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // Pairs with the registration in onCreate so no further notifications reach this activity.
        CommonNotifierManager.getInstance().unRegisterObserver(this.observer);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.app.Activity
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void setActivityGoneView() {
        GoneViewHelper.setGoneView(this);
    }

    public final void initCityList() {
        ChooseCityAdapter chooseCityAdapter = new ChooseCityAdapter();
        this.cityAdapter = chooseCityAdapter;
        // The third argument is true only when the shown province equals the saved one, so cities
        // in other provinces are never marked as selected.
        chooseCityAdapter.setData(this.cityList, this.cityName, TextUtils.equals(this.curProvinceName, this.provinceName));
        this.cityListView.setAdapter(this.cityAdapter);
        // 1 is vertical orientation, not reversed.
        this.cityListView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.cityListView.addItemDecoration(new BottomSafeSpaceDecoration(this, R.dimen.magic_dimens_default_bottom_fixed));
        this.cityListView.setOnItemClickListener(new HwRecyclerView.OnItemClickListener() {
            @Override // com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView.OnItemClickListener
            public boolean onItemClick(@NonNull View view, int position, long id) {
                LogX.i(CityActivity.TAG, "mCityListView onItemClick", true);
                CityActivity.this.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_LOCATION_CITY_OK");
                // The click report is sent before this check, so even a tap ignored as a double
                // click is counted.
                if (ClickUtils.isDoubleClick()) {
                    return false;
                }
                // Tapping the city that is already set offers to clear the area instead of saving it again.
                if (!TextUtils.isEmpty(CityActivity.this.cityName) && ((String[]) CityActivity.this.cityList.get(position))[0] != null && ((String[]) CityActivity.this.cityList.get(position))[0].contains(CityActivity.this.cityName) && CityActivity.this.provinceName.equals(CityActivity.this.curProvinceName)) {
                    // Example: with saved city "AB" in province P and P on screen, a row whose
                    // index 0 is "ABC" lands here. With any other province on screen, the same tap
                    // saves instead. Nothing is sent until the dialog's confirm button runs
                    // resetLocation.
                    CityActivity.this.clearSelectedArea = true;
                    CityActivity cityActivity = CityActivity.this;
                    cityActivity.selectedCity = ((String[]) cityActivity.cityList.get(position))[0];
                    CityActivity.this.showClearDialog();
                } else {
                    CityActivity.this.clearSelectedArea = false;
                    CityActivity cityActivity = CityActivity.this;
                    cityActivity.selectedCity = ((String[]) cityActivity.cityList.get(position))[0];
                    LogX.i(CityActivity.TAG, "select city", true);
                    // The request carries the province being viewed and the tapped row's index 0
                    // name; the outcome arrives in resultCallback.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setLanguageCode(BaseUtil.getLanguageCode(CityActivity.this));
                    userInfo.setProvince(CityActivity.this.provinceName);
                    userInfo.setCity(CityActivity.this.selectedCity);
                    SocialUtil.sendTgcRequest(CityActivity.this, CityActivity.this.resultCallback, userInfo, 206, true);
                }
                return false;
            }
        });
    }
}
