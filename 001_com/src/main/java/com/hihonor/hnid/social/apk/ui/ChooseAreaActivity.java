/*
 * Lets the user pick a province and city, either from a list or from the device's current
 * position, and returns the choice to the calling screen. onCreate loads the province list from
 * CityListDataManager, builds the list view and calls startGps, which asks for location
 * permission, checks the providers, requests updates and arms a 15-second timeout. Each fix is
 * reverse-geocoded on a pool thread into gpsProvince and gpsCity. LocationHandler, on the main
 * looper, then shows the area or the timeout and stops updates. A province tap opens CityActivity
 * with request 201 and forwards its answer, while a tap on the located area sends a user-info
 * update whose 1008 reply ends the screen.
 */
package com.hihonor.hnid.social.apk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.BundleHandler2;
import com.ixdario.fido.asmapi.CityListDataManager;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.GoneViewHelper;
import com.ixdario.fido.asmapi.LanguageUtil2;
import com.ixdario.fido.asmapi.SocialUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.datatype.CityListInfo;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class ChooseAreaActivity extends BaseActivity {
    /**
     * Package-visible so LocationHandler logs under the same tag.
     */
    static final String TAG = "ChooseAreaActivity";
    /**
     * Built lazily on the first showSettingGpsDialog call and reused after that; dismissed in
     * onDestroy.
     */
    public HnIDDialogBuilder.Builder gpsSettingDialogBuilder;
    /**
     * Written by LocationThread on a pool thread and read on the main thread. Every consumer
     * requires both gpsProvince and gpsCity to be non-empty before using either one.
     */
    public String gpsProvince;
    public String gpsCity;
    public HwRecyclerView recyclerView;
    public ChooseAreaAdapter adapter;
    public LocationManager locationManager;
    /**
     * Shared by the list-item click and the located-area click; list taps closer together than
     * clickInterval milliseconds are dropped.
     */
    public long lastClickTime;
    /**
     * selectedProvince and selectedCity are what setResultToCaller returns; RESULT_OK needs both
     * to be non-empty.
     */
    public String selectedProvince = "";
    public String selectedCity = "";
    /**
     * Replaced in onCreate by the intent extras, so these become null when the caller omits
     * "provinceName" or "cityName".
     */
    public String curProvinceName = "";
    public String curCityName = "";
    public List<CityListInfo> provinceList = new ArrayList();
    public TextView curPosView = null;
    public View curPosLayout = null;
    /**
     * isLocated marks that a fix was turned into an area. isLocating is true from startNetLocate
     * until stopNetLocate.
     */
    public boolean isLocated = false;
    public boolean isLocating = false;
    /**
     * Zero means no fix has arrived yet. startGps treats non-zero coordinates plus !isLocated as a
     * finished fix.
     */
    public double longitude = 0.0d;
    public double latitude = 0.0d;
    public long clickInterval = 300;
    public boolean isChinese = false;
    public boolean isGoToSettings = false;
    /**
     * Non-null only while a timeout is pending; LocationHandler cancels it and sets it back to
     * null.
     */
    public Timer timer = null;
    /**
     * Receives the reply to the request sent by the located-area click. Only message type 1008
     * ends the screen; any other type, or a null bundle, leaves it open.
     */
    public BundleHandler2 updateUserInfoCallback = new BundleHandler2() {
        @Override
        public void handleBundle(Bundle bundle) {
            LogX.i(ChooseAreaActivity.TAG, "success", true);
            if (bundle == null) {
                return;
            }
            if (1008 == bundle.getInt("MessageType")) {
                ChooseAreaActivity.this.setResultToCaller(false);
                ChooseAreaActivity.this.finish();
            }
        }
    };
    /**
     * Registered for both the network and GPS providers. Each non-null fix is handed to
     * CoreThreadPool, so the blocking Geocoder lookup stays off the main thread.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogX.i(ChooseAreaActivity.TAG, "onLocationChanged location:" + location, true);
            if (location == null) {
                LogX.w(ChooseAreaActivity.TAG, "Location Null", true);
            } else {
                CoreThreadPool.getInstance().execute(new LocationThread(location));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
    /**
     * Bound to the main looper so that messages from pool threads and the Timer thread update
     * views on the UI thread.
     */
    public Handler handler = new LocationHandler(this, Looper.getMainLooper());
    /**
     * On state 1002, reloads the city data and refreshes the list and the located-area text on the
     * main thread; other states are ignored.
     */
    public IObserver updateObserver = new IObserver() {
        @Override
        public void onDataChanged(int state) {
            if (1002 == state) {
                LogX.i(ChooseAreaActivity.TAG, "----updateObserver update info", true);
                ChooseAreaActivity.this.handler.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        CityListDataManager.getInstance().reload();
                        // Empties the list object the adapter currently holds, then replaces the
                        // reference with the freshly fetched list.
                        ChooseAreaActivity.this.provinceList.clear();
                        ChooseAreaActivity.this.provinceList = CityListDataManager.getInstance().getProvinceList(ChooseAreaActivity.this.curProvinceName);
                        if (!TextUtils.isEmpty(ChooseAreaActivity.this.gpsProvince) && !TextUtils.isEmpty(ChooseAreaActivity.this.gpsCity)) {
                            String strGpsArea = CityListDataManager.getInstance().getProvinceCityName(ChooseAreaActivity.this.gpsProvince, ChooseAreaActivity.this.gpsCity);
                            ChooseAreaActivity.this.curPosView.setText(strGpsArea);
                        }
                        if (ChooseAreaActivity.this.adapter != null) {
                            ChooseAreaActivity.this.adapter.setData(ChooseAreaActivity.this.provinceList, ChooseAreaActivity.this.curProvinceName);
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens CityActivity for the tapped province. The result comes back through onActivityResult
     * with request code 201.
     */
    public class AreaItemClickListener implements HwRecyclerView.OnItemClickListener {
        public AreaItemClickListener() {
        }

        @Override
        public boolean onItemClick(@NonNull View view, int position, long id) {
            ChooseAreaActivity.this.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_LOCATION_PROVINCE_OK");
            // Rejects taps on an empty list. A null list passes this check, but the position guard
            // below then skips it.
            if (ChooseAreaActivity.this.provinceList != null && ChooseAreaActivity.this.provinceList.isEmpty()) {
                LogX.w(ChooseAreaActivity.TAG, "mArrayDataList err", true);
                return false;
            }
            // Debounce check. Example: with lastClickTime 800 and now 1000, the gap of 200 is
            // below 300 and the tap is ignored. Math.abs also catches a clock that moved
            // backwards.
            if (Math.abs(System.currentTimeMillis() - ChooseAreaActivity.this.lastClickTime) < ChooseAreaActivity.this.clickInterval) {
                LogX.i(ChooseAreaActivity.TAG, "too short time click", true);
                return false;
            }
            ChooseAreaActivity.this.lastClickTime = System.currentTimeMillis();
            if (position >= 0 && ChooseAreaActivity.this.provinceList != null) {
                // The first entry of the province array serves as the province name passed on and
                // later returned.
                ChooseAreaActivity.this.selectedProvince = ((CityListInfo) ChooseAreaActivity.this.provinceList.get(position)).getProvince()[0];
                Intent intent = new Intent();
                intent.setClass(ChooseAreaActivity.this, CityActivity.class);
                intent.putExtra("provinceName", ChooseAreaActivity.this.selectedProvince);
                intent.putExtra("curProvinceName", ChooseAreaActivity.this.curProvinceName);
                intent.putExtra("cityList", ((CityListInfo) ChooseAreaActivity.this.provinceList.get(position)).getCityList());
                intent.putExtra("cityName", ChooseAreaActivity.this.curCityName);
                ChooseAreaActivity.this.startActivityForResult(intent, 201);
            }
            // Every path returns false.
            return false;
        }
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    @Override
    public View getScrollLayout() {
        return this.recyclerView;
    }

    public final void initClickListener() {
        setGpsAreaClickListener();
    }

    public final void initGpsAreaView() {
        updateGpsAreaText();
    }

    /**
     * Gets the LocationManager on first use. Returns true when at least one of the GPS and network
     * providers is switched on.
     */
    public final boolean isLocationEnabled() {
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) getSystemService("location");
        }
        boolean gps = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LogX.i(TAG, "boolean gps = " + gps + " boolean network = " + network, true);
        return gps || network;
    }

    /**
     * Tests whether the device offers a network or GPS provider at all, whether or not it is
     * enabled.
     */
    public final boolean isSupportNetLocate() {
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) getSystemService("location");
        }
        List<String> listProviders = this.locationManager.getAllProviders();
        return listProviders != null && (listProviders.contains(LocationManager.NETWORK_PROVIDER) || listProviders.contains(LocationManager.GPS_PROVIDER));
    }

    /**
     * Asks the user to turn on location. The positive button opens system location settings
     * through startCheckGps, and the answer arrives in onActivityResult with code 200.
     */
    public final void showSettingGpsDialog() {
        LogX.i(TAG, "showSettingGpsDialog", true);
        if (this.gpsSettingDialogBuilder == null) {
            this.gpsSettingDialogBuilder = new HnIDDialogBuilder.DefaultBuilder(this).setMessage(R.string.Social_location_disable_hint).setWaitAnimationComplete(true).setHandleConfigurationChanged(true).setCanceledOnTouchOutside(false).setAddManagedDialog(true).setNegativeButton(android.R.string.cancel, this.cancelListener).setPositiveButton(R.string.cs_account_set, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (ChooseAreaActivity.this.gpsSettingDialogBuilder != null) {
                        ChooseAreaActivity.this.gpsSettingDialogBuilder.dismiss();
                    }
                    ChooseAreaActivity.this.startCheckGps();
                }
            });
        }
        this.gpsSettingDialogBuilder.show();
    }

    /**
     * Set at construction, so it is non-null before showSettingGpsDialog can hand it to the
     * builder.
     */
    public DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (ChooseAreaActivity.this.gpsSettingDialogBuilder != null) {
                ChooseAreaActivity.this.gpsSettingDialogBuilder.dismiss();
            }
        }
    };

    /**
     * Run by CoreThreadPool as a Runnable. Reverse-geocodes one fix into the shared gpsCity and
     * gpsProvince fields.
     */
    public class LocationThread extends Thread {
        private Location mLocation;

        public LocationThread(Location location) {
            this.mLocation = location;
        }

        @Override
        public void run() {
            if (this.mLocation == null) {
                return;
            }
            ChooseAreaActivity.this.longitude = this.mLocation.getLongitude();
            ChooseAreaActivity.this.latitude = this.mLocation.getLatitude();
            // A zero coordinate is treated as no fix and geocoding is skipped. The check below can
            // still post message 1 if names from an earlier fix remain.
            if (0.0d != ChooseAreaActivity.this.longitude && 0.0d != ChooseAreaActivity.this.latitude) {
                LogX.i(ChooseAreaActivity.TAG, "LocationThread run", true);
                // Asks for address names in the Chinese locale, and only the first match.
                Geocoder geoC = new Geocoder(ChooseAreaActivity.this.getApplicationContext(), Locale.CHINA);
                try {
                    List<Address> addresses = geoC.getFromLocation(this.mLocation.getLatitude(), this.mLocation.getLongitude(), 1);
                    // An empty result makes get(0) throw; the generic catch below logs that
                    // failure.
                    if (addresses != null) {
                        Address address = addresses.get(0);
                        ChooseAreaActivity.this.gpsCity = address.getLocality();
                        ChooseAreaActivity.this.gpsProvince = address.getAdminArea();
                    }
                } catch (IOException e) {
                    LogX.e(ChooseAreaActivity.TAG, e.getClass().getSimpleName(), true);
                } catch (Exception e) {
                    LogX.e(ChooseAreaActivity.TAG, e.getClass().getSimpleName(), true);
                }
            }
            // Posts message 1 only when both names are known; LocationHandler then shows the area
            // and stops updates.
            if (!TextUtils.isEmpty(ChooseAreaActivity.this.gpsProvince) && !TextUtils.isEmpty(ChooseAreaActivity.this.gpsCity)) {
                ChooseAreaActivity.this.handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Opens the system location settings with request code 200. An exception from a missing
     * settings screen is caught and logged.
     */
    public final void startCheckGps() {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        try {
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            LogX.e(TAG, "startCheckGps Exception!", true);
        }
    }

    /**
     * Locating entry point, used by onCreate, after a permission grant, on return from settings
     * and in onResume. Each step either exits or moves on to the next gate.
     */
    public final void startGps() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
        // From API 31 only the coarse permission is requested. onResume checks the same set.
        if (Build.VERSION.SDK_INT < 31) {
            permissionList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        // Returns true when a permission request was issued. Locating then resumes from
        // onRequestPermissionsResult with code 10006.
        boolean ret = checkAndRequestPermission(this, (String[]) permissionList.toArray(new String[0]), 10006);
        if (ret) {
            LogX.i(TAG, "startGps checkAndRequestPermission", true);
            return;
        }
        LogX.i(TAG, "startGps", true);
        // A fix that arrived but was not yet marked located ends locating without a new request.
        if (this.longitude != 0.0d && this.latitude != 0.0d && !this.isLocated) {
            stopGps();
            this.isLocated = true;
        } else {
            // With neither provider present, the status shows failure and no dialog or timer is
            // started.
            if (!isSupportNetLocate()) {
                LogX.e(TAG, "not support netlocate", true);
                TextView textView = this.curPosView;
                if (textView != null) {
                    textView.setText(R.string.Social_position_gps_faile);
                    return;
                }
                return;
            }
            // Providers exist but are turned off, so the user is asked to enable them before any
            // request is made.
            if (!isLocationEnabled()) {
                showSettingGpsDialog();
                return;
            }
            startNetLocate();
            TextView textView2 = this.curPosView;
            if (textView2 != null) {
                textView2.setText(R.string.Social_position_ing);
            }
            // The timer is armed only once. When it fires after 15000 ms it posts message 2 to the
            // handler.
            if (this.timer == null) {
                // Report a timeout if no location arrives within 15 seconds
                this.timer = new Timer();
                this.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 2;
                        ChooseAreaActivity.this.handler.sendMessage(msg);
                    }
                }, 15000L);
            }
        }
    }

    /**
     * Sets the flags before requesting updates. Both providers are asked with a 1000 ms minimum
     * interval and a 0 m minimum distance. Each request has its own try, so an error from one
     * provider does not stop the request to the other.
     */
    public final void startNetLocate() {
        LogX.i(TAG, "startNetLocate", true);
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) getSystemService("location");
        }
        this.isLocating = true;
        this.isLocated = false;
        try {
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0f, this.locationListener);
        } catch (Throwable e) {
            LogX.i(TAG, "startNetLocate NETWORK_PROVIDER error " + e.getClass().getSimpleName(), true);
        }
        try {
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, this.locationListener);
        } catch (Throwable e) {
            LogX.i(TAG, "startNetLocate  GPS_PROVIDER error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Binds the located-area row. A tap with a resolved area makes it the selection and sends a
     * user-info update with request code 206, answered through updateUserInfoCallback.
     */
    public final void setGpsAreaClickListener() {
        View av = this.curPosLayout;
        if (av == null) {
            LogX.i(TAG, "chooseAreaPreferencn is null ", true);
        } else {
            av.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickUtils.isDoubleClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Does nothing until both names from a fix are known.
                    if (!TextUtils.isEmpty(ChooseAreaActivity.this.gpsProvince) && !TextUtils.isEmpty(ChooseAreaActivity.this.gpsCity)) {
                        ChooseAreaActivity.this.lastClickTime = System.currentTimeMillis();
                        LogX.i(ChooseAreaActivity.TAG, "mGpsAreaPreference onClick", true);
                        UserInfo userInfo = new UserInfo();
                        userInfo.setLanguageCode(BaseUtil.getLanguageCode(ChooseAreaActivity.this));
                        userInfo.setProvince(ChooseAreaActivity.this.gpsProvince);
                        userInfo.setCity(ChooseAreaActivity.this.gpsCity);
                        ChooseAreaActivity chooseAreaActivity = ChooseAreaActivity.this;
                        chooseAreaActivity.selectedProvince = chooseAreaActivity.gpsProvince;
                        ChooseAreaActivity chooseAreaActivity2 = ChooseAreaActivity.this;
                        chooseAreaActivity2.selectedCity = chooseAreaActivity2.gpsCity;
                        SocialUtil.sendTgcRequest(ChooseAreaActivity.this, ChooseAreaActivity.this.updateUserInfoCallback, userInfo, 206, true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Chooses the status text in this order: locating in progress, then the resolved area, and
     * otherwise the failure text.
     */
    public final void updateGpsAreaText() {
        TextView textView = this.curPosView;
        if (textView != null) {
            if (this.isLocating) {
                textView.setText(R.string.Social_position_ing);
            } else if (!TextUtils.isEmpty(this.gpsProvince) && !TextUtils.isEmpty(this.gpsCity)) {
                String strGpsArea = CityListDataManager.getInstance().getProvinceCityName(this.gpsProvince, this.gpsCity);
                this.curPosView.setText(strGpsArea);
            } else {
                this.curPosView.setText(R.string.Social_position_gps_faile);
            }
        }
    }

    /**
     * Catches every Throwable, so callers such as onStop and LocationHandler never see an error
     * from removing updates.
     */
    public final void stopGps() {
        try {
            stopNetLocate();
        } catch (Throwable e) {
            LogX.i(TAG, "stopGps error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Skipped when no LocationManager was ever obtained. Clears isLocating but leaves isLocated as
     * it is.
     */
    public final void stopNetLocate() {
        LocationManager locationManager = this.locationManager;
        if (locationManager != null) {
            locationManager.removeUpdates(this.locationListener);
            this.isLocating = false;
            LogX.i(TAG, "stopNetLocate", true);
        }
    }

    /**
     * Requests only the permissions not yet granted (0 means granted). Example: coarse granted and
     * fine missing leads to a request for fine alone and a return of true. Returns false for null
     * or empty input, or when all are granted.
     */
    @TargetApi(23)
    public boolean checkAndRequestPermission(Activity activity, String[] permissions, int requestCode) {
        if (activity != null && permissions != null && permissions.length != 0) {
            ArrayList<String> requestList = new ArrayList<>();
            for (String permission : permissions) {
                int hasPermissions = activity.checkSelfPermission(permission);
                if (hasPermissions != 0) {
                    requestList.add(permission);
                }
            }
            if (requestList.size() > 0) {
                activity.requestPermissions((String[]) requestList.toArray(new String[requestList.size()]), requestCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivityGoneView() {
        GoneViewHelper.setGoneView(this);
    }

    /**
     * Binds the layout and the list. It must run after provinceList is loaded and before startGps,
     * which writes to curPosView.
     */
    @SuppressLint({"MissingInflatedId"})
    public final void initView() {
        setContentView(R.layout.cloudsetting_choose_area_activity_layout);
        HwScrollView scrollView = (HwScrollView) findViewById(R.id.scroll_view);
        this.recyclerView = (HwRecyclerView) findViewById(R.id.listview);
        TextView curTextView = (TextView) findViewById(R.id.curText);
        this.curPosView = (TextView) findViewById(R.id.cur_pos);
        this.curPosLayout = findViewById(R.id.cur_pos_layout);
        setActivityGoneView();
        this.adapter = new ChooseAreaAdapter();
        this.adapter.setData(this.provinceList, this.curProvinceName);
        scrollView.scrollTo(0, 0);
        curTextView.setFocusable(true);
        curTextView.setFocusableInTouchMode(true);
        curTextView.requestFocus();
        curTextView.setText(getResources().getString(R.string.hnid_select_area_cur_area));
        this.recyclerView.addItemDecoration(new BottomSafeSpaceDecoration(this, R.dimen.magic_dimens_default_bottom_fixed));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setOnItemClickListener(new AreaItemClickListener());
        this.recyclerView.setNestedScrollingEnabled(true);
        // These calls come after the lookups above because they read curPosView and curPosLayout.
        initGpsAreaView();
        initClickListener();
    }

    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            ChooseAreaActivity.this.setActivityGoneView();
        }
    };

    /**
     * Reads the current area from the intent, registers the observer, loads the list, builds
     * views, then starts locating.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "ChooseAreaActivity onCreate", true);
        // Value 1 locks the screen to portrait when rotation is not supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        // A missing intent ends the screen before anything is registered or located.
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setTitle(R.string.Social_choose_area);
        setConfigChangedCallBack(this.configChangedCallback);
        setBackEnabled(true);
        initActionbar23();
        this.curProvinceName = intent.getStringExtra("provinceName");
        this.curCityName = intent.getStringExtra("cityName");
        CommonNotifierManager.getInstance().registerObserver(this.updateObserver);
        // Loaded before initView so the adapter receives the real list.
        this.provinceList = CityListDataManager.getInstance().getProvinceList(this.curProvinceName);
        initView();
        this.isChinese = LanguageUtil2.isChineseLanguage();
        AccountInfoPreferences prefSdk = AccountInfoPreferences.getInstance(this);
        prefSdk.getBoolean("last_gps_remember", false);
        startGps();
        startReport("HNID_ACTIVITY_ENTRY_PERSIONAL_INFO_MORE_LOCATION_PROVINCE");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "req = " + requestCode + ", resultCode = " + resultCode, true);
        // Code 200 means the user is back from location settings; code 201 means CityActivity
        // answered.
        if (requestCode != 200) {
            // On RESULT_OK, the city picker's choice and its clear flag are forwarded to this
            // screen's caller.
            if (requestCode == 201 && RESULT_OK == resultCode) {
                if (intent == null) {
                    LogX.e(TAG, "intent data is null", true);
                    return;
                }
                // selectedProvince was already set when the province was tapped, so only the city
                // comes back from CityActivity.
                this.selectedCity = intent.getStringExtra("cityName");
                boolean isclearSelectedArea = intent.getBooleanExtra("isclearSelectedArea", false);
                setResultToCaller(isclearSelectedArea);
                finish();
                return;
            }
            return;
        }
        LogX.i(TAG, "back from setting location service", true);
        // Locating restarts only if the user actually switched a provider on.
        if (isLocationEnabled()) {
            startGps();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_LOCATION_PROVINCE_CANCEL");
        super.onBackPressed();
    }

    /**
     * Returns the selection to the caller. Example: province set but city empty gives
     * RESULT_CANCELED with an empty intent.
     */
    public void setResultToCaller(boolean isClearSelectedArea) {
        LogX.i(TAG, "in ProvinceActivity setResultToCaller", true);
        Intent returnIntent = new Intent();
        if (!TextUtils.isEmpty(this.selectedProvince) && !TextUtils.isEmpty(this.selectedCity)) {
            returnIntent.putExtra("provinceName", this.selectedProvince);
            returnIntent.putExtra("cityName", this.selectedCity);
            returnIntent.putExtra("isclearSelectedArea", isClearSelectedArea);
            setResult(RESULT_OK, returnIntent);
            return;
        }
        LogX.i(TAG, "province or city not selected", true);
        setResult(RESULT_CANCELED, returnIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10006) {
            // Only the first result is checked. That is the first permission that still needed
            // granting.
            boolean ret = grantResults != null && grantResults.length > 0 && grantResults[0] == 0;
            if (ret) {
                LogX.i(TAG, "get premission start gps", true);
                startGps();
            } else {
                LogX.i(TAG, "onRequestPermissionsResult fail", true);
                // On denial, offers a jump to the app's detail settings. isGoToSettings makes
                // onResume recheck the permission on return.
                AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, getResources().getString(Features.isOverSeaVersion() ? R.string.hnid_string_permission_show_520_zj : R.string.hnid_string_permission_show_520_zj1, getResources().getString(R.string.hnid_string_permission_area)), getResources().getString(R.string.hnid_string_permission_use_area), null, null).setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChooseAreaActivity.this.isGoToSettings = true;
                        DialogHelper2.gotoAppDetail(ChooseAreaActivity.this);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChooseAreaActivity.this.isGoToSettings = false;
                    }
                });
                // Skips showing the dialog if the activity is already finishing.
                if (!isFinishing()) {
                    Dialog dialog = builder.create();
                    addManagedDialog(dialog);
                    DialogHelper2.enableDialogCutoutMode(dialog);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Registers again because onStop removes the observer.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        CommonNotifierManager.getInstance().registerObserver(this.updateObserver);
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        // Only after a visit to app settings: locating restarts if the needed permissions are now
        // granted. Below API 31 that means both coarse and fine; from API 31 coarse alone.
        if (this.isGoToSettings) {
            LogX.i(TAG, "onResume goToSettings", true);
            this.isGoToSettings = false;
            if (Build.VERSION.SDK_INT < 31) {
                if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0 && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                    LogX.i(TAG, "onResume get permission", true);
                    startGps();
                }
            } else if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
                LogX.i(TAG, "onResume get permission", true);
                startGps();
            }
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        LogX.i(TAG, "onStop", true);
        // Paired with the registration in onCreate and onRestart.
        CommonNotifierManager.getInstance().unRegisterObserver(this.updateObserver);
        // Location updates stop whenever the screen leaves view.
        stopGps();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestory", true);
        super.onDestroy();
        // Dismisses the settings dialog if it was ever built.
        HnIDDialogBuilder.Builder builder = this.gpsSettingDialogBuilder;
        if (builder != null) {
            builder.dismiss();
        }
    }
}
