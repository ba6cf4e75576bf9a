/*
 * Lets the user pick a province and then, on a second screen, a city, and hands both back to the
 * calling activity, while also trying to detect the current area from device location. Provinces
 * come from CityListManager and are drawn by ProvinceAdapter. A tap opens CityActivity with
 * request code 201, and that result is combined with the chosen province in setResultToCaller
 * before the activity finishes. In parallel, onCreate starts location either directly, behind
 * runtime permission, or through a consent dialog whose choice can be remembered. startNetLocate
 * registers for network and GPS updates, a Timer bounds the attempt, and CityLookupThread geocodes
 * a fix into locatedProvince and locatedCity. The public fields and static accessors expose this
 * shared state to the listener, handler, observer and task objects, each of which is constructed
 * with this activity.
 */
package com.huawei.hwid.social.apk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.CityListInfo;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;

import support.core.hwid.area.CityListManager;
import support.core.hwid.base.ui.IconTintUtil;
import support.core.hwid.common.ui.ActivityViewHelper;
import support.core.hwid.common.ui.DialogUtil;
import support.core.hwid.common.ui.LanguageUtil;
import support.core.hwid.social.apk.callback.AreaSelectListener;
import support.core.hwid.social.apk.ui.AgreementSpanClickListener;
import support.core.hwid.social.apk.ui.AreaSelectListenerImpl;
import support.core.hwid.social.apk.ui.CancelClickListener;
import support.core.hwid.social.apk.ui.ChooseAreaActivityLocationTimeoutTask;
import support.core.hwid.social.apk.ui.ChooseAreaActivityPositionListener;
import support.core.hwid.social.apk.ui.ChooseAreaActivitySetAllowClickListener;
import support.core.hwid.social.apk.ui.ChooseAreaActivitySetCancelClickListener;
import support.core.hwid.social.apk.ui.ChooseAreaActivitySetNegativeClickListener;
import support.core.hwid.social.apk.ui.ConfigChangedCallback;
import support.core.hwid.social.apk.ui.DoOnCancelClickListener;
import support.core.hwid.social.apk.ui.GoSettingsClickListener;
import support.core.hwid.social.apk.ui.LocationHandler;
import support.core.hwid.social.apk.ui.LocationUpdateListener;
import support.core.hwid.social.apk.ui.NotifierObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class ChooseAreaActivity extends BaseActivity {
    private static final String TAG = "ChooseAreaActivity";
    /**
     * Static, so a single cancel listener instance is shared by every ChooseAreaActivity and used
     * as the negative button of the location-settings dialog.
     */
    public static DialogInterface.OnClickListener cancelListener = new CancelClickListener();
    public ListView listView;
    /** Province chosen in the list, returned to the caller. */
    public String selectedProvince = "";
    /** City chosen in the city screen, returned to the caller. */
    public String selectedCity = "";
    public ProvinceAdapter adapter;
    /** Province passed in by the caller. */
    public String provinceName = "";
    /** City passed in by the caller. */
    public String cityName = "";
    /**
     * Rows of the province list; each entry's getProvince() array holds the name at index 0 (used
     * for matching and for the result) and an alternate display name at index 1.
     */
    public ArrayList<CityListInfo> provinceList = new ArrayList<>();
    /**
     * Time of the last accepted province tap, compared against clickInterval to drop rapid repeat
     * taps.
     */
    public long lastClickTime;
    public TextView curPosView = null;
    public LocationManager locationManager;
    /**
     * Set once a fix has been dealt with; while it is true, startGps locates again even if
     * coordinates are already stored.
     */
    public boolean locationHandled = false;
    /**
     * True between startNetLocate and stopNetLocate; updateCurrentPosition shows the locating text
     * while it is set.
     */
    public boolean isLocating = false;
    /**
     * A value of 0.0 in either coordinate is treated as "no fix yet", both by startGps and by
     * CityLookupThread.
     */
    public double longitude = 0.0d;
    public double latitude = 0.0d;
    /**
     * Filled by CityLookupThread from the geocoder and shown in curPosView once both it and
     * locatedCity are non-empty.
     */
    public String locatedProvince;
    public String locatedCity;
    /**
     * Minimum gap in milliseconds between two accepted province taps.
     */
    public long clickInterval = 300L;
    /**
     * Chooses which name index ProvinceAdapter displays; set in onCreate from the current
     * language.
     */
    public boolean isChinese = false;
    /**
     * Set when the user is sent to settings from a permission dialog, so that onResume knows to
     * re-check permissions once.
     */
    public boolean goToSettings = false;
    /**
     * Holds the single pending location timeout; startGps only schedules a new one while this is
     * null.
     */
    public Timer locationTimer = null;
    /**
     * Each of these helpers is built with a reference to this activity and works on its fields.
     */
    public DoOnConfigChanged configChangedCallback = new ConfigChangedCallback(this);
    public AreaSelectListener areaSelectListener = new AreaSelectListenerImpl(this);
    public LocationListener locationListener = new LocationUpdateListener(this);
    public Handler handler = new LocationHandler(this);
    public IObserver observer = new NotifierObserver(this);

    /** Resolves the province and city of a location fix and notifies the handler. */
    public class CityLookupThread extends Thread {
        /**
         * The fix to resolve; a null location makes run return without touching any state.
         */
        public Location location;

        public CityLookupThread(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            if (this.location == null) {
                return;
            }
            // The coordinates are stored even when geocoding is skipped below, so startGps can see
            // them later.
            ChooseAreaActivity.this.longitude = this.location.getLongitude();
            ChooseAreaActivity.this.latitude = this.location.getLatitude();
            // Skips geocoding when either coordinate is exactly 0.0; for example 31.2, 121.5 is
            // looked up, while 0.0, 121.5 is not.
            if (!(0.0d == ChooseAreaActivity.this.longitude || 0.0d == ChooseAreaActivity.this.latitude)) {
                // Locale.CHINA asks the geocoder for Chinese-language names, which is the form the
                // province list's index-0 names use for matching.
                Geocoder geocoder = new Geocoder(ChooseAreaActivity.this.getApplicationContext(), Locale.CHINA);
                try {
                    // Asks for at most one address; its locality becomes the city and its admin
                    // area the province.
                    List<Address> fromLocation = geocoder.getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 1);
                    if (fromLocation != null) {
                        // An empty result list makes get(0) throw; the generic catch logs it, and
                        // the located names keep their earlier values.
                        Address address = (Address) fromLocation.get(0);
                        ChooseAreaActivity.this.locatedCity = address.getLocality();
                        ChooseAreaActivity.this.locatedProvince = address.getAdminArea();
                    }
                } catch (IOException e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                } catch (Exception e2) {
                    LogX.e(TAG, e2.getClass().getSimpleName(), true);
                }
            }
            // The handler is signalled only when both names are non-empty, which can also be true
            // from an earlier lookup when this one produced nothing.
            if (!TextUtils.isEmpty(ChooseAreaActivity.this.locatedProvince) && !TextUtils.isEmpty(ChooseAreaActivity.this.locatedCity)) {
                ChooseAreaActivity.this.handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Reads provinceList from the activity on every call, so replacing that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    public class ProvinceAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public ProvinceAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ChooseAreaActivity.this.provinceList.size();
        }

        @Override
        public Object getItem(int position) {
            return ChooseAreaActivity.this.provinceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            CityListInfo cityListInfo = (CityListInfo) ChooseAreaActivity.this.provinceList.get(position);
            if (view == null) {
                viewHolder = new ViewHolder();
                view = this.inflater.inflate(R.layout.cloudsetting_choose_area_province_item, null);
                viewHolder.title = (TextView) view.findViewById(R.id.area_title);
                viewHolder.selectedMark = (TextView) view.findViewById(R.id.selected_area);
                if (IconTintUtil.isTintNeeded()) {
                    IconTintUtil.tintImage(ApplicationContext.getInstance().getContext(), (ImageView) view.findViewById(R.id.account_detail_item_arrow_img), R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
                }
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The displayed name depends on language, but selection always matches on index 0.
            if (ChooseAreaActivity.this.isChinese) {
                viewHolder.title.setText(cityListInfo.getProvince()[0]);
            } else {
                viewHolder.title.setText(cityListInfo.getProvince()[1]);
            }
            // Shows the mark on every row whose index-0 name contains the caller's provinceName;
            // an empty or null provinceName hides it on all rows.
            if (TextUtils.isEmpty(ChooseAreaActivity.this.provinceName) || !cityListInfo.getProvince()[0].contains(ChooseAreaActivity.this.provinceName)) {
                viewHolder.selectedMark.setVisibility(8);
            } else {
                viewHolder.selectedMark.setVisibility(0);
            }
            return view;
        }
    }

    private class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
        public ProvinceItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            LogX.i(TAG, "OnItemClickListener", true);
            ChooseAreaActivity.this.startReport("HWID_CLICK_PERSIONAL_INFO_MORE_LOCATION_PROVINCE_OK");
            if (ChooseAreaActivity.this.provinceList != null && ChooseAreaActivity.this.provinceList.isEmpty()) {
                LogX.w(TAG, "mArrayDataList err", true);
            } else if (Math.abs(System.currentTimeMillis() - ChooseAreaActivity.this.lastClickTime) < ChooseAreaActivity.this.clickInterval) {
                LogX.i(TAG, "too short time click", true);
            } else {
                ChooseAreaActivity.this.lastClickTime = System.currentTimeMillis();
                // Reached with a null list as well, since the emptiness check above only fires for
                // a non-null list.
                if (position < 0 || ChooseAreaActivity.this.provinceList == null) {
                    return;
                }
                // The province is recorded now; it is only returned to the caller after
                // CityActivity reports a city through request 201.
                ChooseAreaActivity.this.selectedProvince = ((CityListInfo) ChooseAreaActivity.this.provinceList.get(position)).getProvince()[0];
                Intent intent = new Intent();
                intent.setClass(ChooseAreaActivity.this, CityActivity.class);
                intent.putExtra("provinceName", ChooseAreaActivity.this.selectedProvince);
                // Passes that province's cities and the caller's current city so the next screen
                // can list and mark them.
                intent.putExtra("cityList", ((CityListInfo) ChooseAreaActivity.this.provinceList.get(position)).getCityList());
                intent.putExtra("cityName", ChooseAreaActivity.this.cityName);
                ChooseAreaActivity.this.startActivityForResult(intent, 201);
            }
        }
    }

    private static class ViewHolder {
        public TextView title;
        public TextView selectedMark;

        public ViewHolder() {
        }
    }

    /**
     * Requests the given permissions that are not yet granted.
     * Returns true when a permission request was started.
     */
    @TargetApi(23)
    public boolean checkAndRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // Runtime permissions exist only from API 23, so older versions, a null activity, or a
        // null or empty array all return false without asking.
        if (Build.VERSION.SDK_INT > 22 && activity != null && permissions != null && permissions.length != 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : permissions) {
                // Collects only the permissions that are not granted (0 means granted), so the
                // request never includes ones that are already held.
                if (activity.checkSelfPermission(str) != 0) {
                    arrayList.add(str);
                }
            }
            if (arrayList.size() > 0) {
                activity.requestPermissions(arrayList.toArray(new String[arrayList.size()]), requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily obtains the LocationManager, then requires that both the network and the GPS
     * providers exist; a missing one, or a null provider list, gives false.
     */
    public final boolean isLocationProviderSupported() {
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) getSystemService("location");
        }
        List<String> allProviders = this.locationManager.getAllProviders();
        if (allProviders == null || !allProviders.contains("network") || !allProviders.contains("gps")) {
            return false;
        }
        return true;
    }

    /**
     * Unlike the support check, a single enabled provider is enough here.
     */
    public final boolean isLocationEnabled() {
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) getSystemService("location");
        }
        boolean isProviderEnabled = this.locationManager.isProviderEnabled("gps");
        boolean isProviderEnabled2 = this.locationManager.isProviderEnabled("network");
        LogX.i(TAG, "boolean gps = " + isProviderEnabled + " boolean network = " + isProviderEnabled2, true);
        return isProviderEnabled || isProviderEnabled2;
    }

    /**
     * Shown when location providers exist but are all switched off; touching outside does not
     * dismiss it, and it is registered with addManagedDialog before it is shown.
     */
    public final void showSettingGpsDialog() {
        LogX.i(TAG, "showSettingGpsDialog", true);
        AlertDialog create = new AlertDialog.Builder(this, DialogUtil.getDialogTheme((Context) this)).setMessage(R.string.Social_location_disable_hint).setTitle("").setNegativeButton(17039360, cancelListener).setPositiveButton(R.string.cs_account_set, new ChooseAreaActivitySetCancelClickListener(this)).create();
        create.setCanceledOnTouchOutside(false);
        addManagedDialog(create);
        DialogUtil.setDialogStyle(create);
        create.show();
    }

    public final void showGpsDialog() {
        // Picks the EMUI 3 layout variant when BaseUtil reports that version; both variants must
        // contain the agreement text and the checkbox ids used below.
        View inflate = BaseUtil.isEmui3Version(this) ? View.inflate(this, R.layout.social_area_gps_dialog_3, null) : View.inflate(this, R.layout.social_area_gps_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R.id.social_remember_agreement);
        CharSequence string = getString(R.string.Social_position_agreement);
        // The agreement title is formatted into the remember-choice sentence, and the same text is
        // then made clickable inside it.
        textView.setText(getString(R.string.Social_remember_choose, new Object[]{string}));
        DialogUtil.setClickableSpan(textView, getString(R.string.Social_position_agreement), new AgreementSpanClickListener(this, this), false);
        CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.social_gps_check);
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setView(inflate);
        customAlertDialog.setIcon(0);
        customAlertDialog.setTitle(R.string.Social_get_position);
        // Both buttons receive the remember checkbox, so each listener can read its state when
        // pressed.
        customAlertDialog.setButton(-2, getText(R.string.Social_forbidden), new ChooseAreaActivitySetNegativeClickListener(this, customAlertDialog, checkBox));
        customAlertDialog.setButton(-1, getText(R.string.Social_allow), new ChooseAreaActivitySetAllowClickListener(this, checkBox));
        addManagedDialog(customAlertDialog);
        DialogUtil.setDialogStyle(customAlertDialog);
        customAlertDialog.show();
    }

    public final void startCheckGps() {
        // Opens the system location settings under request code 200; onActivityResult restarts
        // locating on return only if a provider is now enabled.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        try {
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            LogX.e(TAG, "startCheckGps Exception!", true);
        }
    }

    /**
     * Uses the coordinates already known if any; otherwise starts location updates
     * with a timeout of ten seconds.
     */
    public final void startGps() {
        // When a permission request has just been sent, this returns at once;
        // onRequestPermissionsResult calls startGps again after a grant.
        if (checkAndRequestPermission(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 10006)) {
            LogX.i(TAG, "startGps checkAndRequestPermission", true);
            return;
        }
        LogX.i(TAG, "startGps", true);
        // Locates when there is no fix yet or the last one was already handled; with stored
        // coordinates that are not yet handled, it stops updates and marks the fix as handled.
        if (this.longitude == 0.0d || this.latitude == 0.0d || this.locationHandled) {
            if (isLocationProviderSupported()) {
                if (isLocationEnabled()) {
                    startNetLocate();
                    if (this.curPosView != null) {
                        this.curPosView.setText(R.string.Social_position_ing);
                    }
                    // Creating the timer only when the field is null keeps repeated calls from
                    // stacking timeouts; the task runs once after 10000 ms.
                    if (this.locationTimer == null) {
                        this.locationTimer = new Timer();
                        this.locationTimer.schedule(new ChooseAreaActivityLocationTimeoutTask(this), 10000L);
                    }
                } else {
                    showSettingGpsDialog();
                }
            } else {
                LogX.e(TAG, "not support netlocate", true);
                if (this.curPosView != null) {
                    this.curPosView.setText(R.string.Social_position_gps_faile);
                }
            }
        } else {
            // Updates are no longer needed once a usable fix is stored; marking it handled means
            // the next call starts a fresh attempt.
            stopGps();
            this.locationHandled = true;
        }
    }

    public final void stopGps() {
        // Catches Throwable so that stopping updates can never break the lifecycle callbacks that
        // call it, such as onStop.
        try {
            stopNetLocate();
        } catch (Throwable e) {
            LogX.i(TAG, "stopGps error " + e.getClass().getSimpleName(), true);
        }
    }

    public final void startNetLocate() {
        LogX.i(TAG, "startNetLocate", true);
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) getSystemService("location");
        }
        // Set before the requests, so a UI refresh during the attempt shows the locating text;
        // locationHandled is cleared so the coming fix counts as new.
        this.isLocating = true;
        this.locationHandled = false;
        try {
            // Network and GPS are requested in separate try blocks, so a failure of one provider,
            // such as one that is missing or not permitted, still lets the other register. Both
            // ask for updates at most every 1000 ms with no minimum distance.
            this.locationManager.requestLocationUpdates("network", 1000L, 0.0f, this.locationListener);
        } catch (Throwable e) {
            LogX.i(TAG, "startNetLocate NETWORK_PROVIDER error " + e.getClass().getSimpleName(), true);
        }
        try {
            this.locationManager.requestLocationUpdates("gps", 1000L, 0.0f, this.locationListener);
        } catch (Throwable e2) {
            LogX.i(TAG, "startNetLocate  GPS_PROVIDER error " + e2.getClass().getSimpleName(), true);
        }
    }

    public final void stopNetLocate() {
        // Does nothing until a LocationManager has been obtained, so isLocating stays as it was in
        // that case.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
            this.isLocating = false;
            LogX.i(TAG, "stopNetLocate", true);
        }
    }

    public final void initView() {
        // The adapter is attached before the position row is filled in, and curPosView must be
        // found before showCurrentPosition and initPositionClick use it.
        setContentView(R.layout.cloudsetting_choose_area_activity_layout);
        getWindow().setBackgroundDrawableResource(R.color.emui_color_bg);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        this.listView = (ListView) findViewById(R.id.listview);
        TextView textView = (TextView) findViewById(R.id.curText);
        this.curPosView = (TextView) findViewById(R.id.cur_pos);
        setActivityGoneView();
        this.adapter = new ProvinceAdapter(this);
        this.listView.setAdapter(this.adapter);
        scrollView.scrollTo(0, 0);
        // Gives focus to the header text so that, together with scrollTo(0, 0), the list does not
        // take focus when the screen opens.
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        this.listView.setOnItemClickListener(new ProvinceItemClickListener());
        showCurrentPosition();
        initPositionClick();
        setEMUI10StatusBarColor();
    }

    public final void showCurrentPosition() {
        updateCurrentPosition();
    }

    /**
     * Picks one of three texts: locating while updates run, the area name once both located names
     * exist, or the failure text otherwise.
     */
    public final void updateCurrentPosition() {
        TextView curPos = this.curPosView;
        if (curPos != null) {
            if (this.isLocating) {
                curPos.setText(R.string.Social_position_ing);
            } else if (!TextUtils.isEmpty(this.locatedProvince) && !TextUtils.isEmpty(this.locatedCity)) {
                String area = CityListManager.getInstance().getAreaName(this.locatedProvince, this.locatedCity);
                this.curPosView.setText(area);
            } else {
                this.curPosView.setText(R.string.Social_position_gps_faile);
            }
        }
    }

    public final void initPositionClick() {
        setPositionClickListener();
    }

    public final void setPositionClickListener() {
        // Without the position view there is nothing to attach the click listener to, so this only
        // logs.
        if (this.curPosView == null) {
            LogX.i(TAG, "chooseAreaPreferencn is null ", true);
        } else {
            this.curPosView.setOnClickListener(new ChooseAreaActivityPositionListener(this));
        }
    }

    public void setResultToCaller(boolean isClearSelectedArea) {
        LogX.i(TAG, "in ProvinceActivity setResultToCaller", true);
        Intent intent = new Intent();
        // Both names are required; if either is empty, the caller gets a canceled result (code 0)
        // with an empty intent.
        if (TextUtils.isEmpty(this.selectedProvince) || TextUtils.isEmpty(this.selectedCity)) {
            LogX.i(TAG, "province or city not selected", true);
            setResult(0, intent);
            return;
        }
        intent.putExtra("provinceName", this.selectedProvince);
        intent.putExtra("cityName", this.selectedCity);
        // Tells the caller whether to clear the stored area; the flag comes from CityActivity's
        // result.
        intent.putExtra("isclearSelectedArea", isClearSelectedArea);
        setResult(-1, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "req = " + requestCode + ", resultCode = " + resultCode, true);
        // Request 200 comes back from the location settings screen, and its result code is ignored
        // because the provider state is re-checked instead.
        if (200 == requestCode) {
            LogX.i(TAG, "back from setting location service", true);
            if (isLocationEnabled()) {
                startGps();
            }
        } else if (201 == requestCode && -1 == resultCode) {
            if (data == null) {
                LogX.e(TAG, "intent data is null", true);
                return;
            }
            // The province was stored at tap time, so only the city is taken from the returned
            // data before the pair is sent back.
            this.selectedCity = data.getStringExtra("cityName");
            setResultToCaller(data.getBooleanExtra("isclearSelectedArea", false));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        startReport("HWID_CLICK_PERSIONAL_INFO_MORE_LOCATION_PROVINCE_CANCEL");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "ChooseAreaActivity onCreate", true);
        // Locks the screen to portrait on devices where BaseUtil reports that rotation is not
        // supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        // Without a launching intent there are no caller values to show, so the activity closes at
        // once.
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            return;
        }
        setTitle(R.string.Social_choose_area);
        setConfigChangedCallBack(this.configChangedCallback);
        setBackEnabled(true);
        initActionbar23();
        // provinceName must be read before getProvinceList, which receives it when building the
        // list.
        this.provinceName = intent.getStringExtra("provinceName");
        this.cityName = intent.getStringExtra("cityName");
        CommonNotifierManager.getInstance().registerObserver(this.observer);
        this.provinceList = CityListManager.getInstance().getProvinceList(this.provinceName);
        initView();
        this.isChinese = LanguageUtil.isChinese();
        // Read here but used only on API 22 and below, where no runtime permission prompt exists.
        boolean z = AccountInfoPreferences.getInstance(this).getBoolean("last_gps_remember", false);
        // API 23 and above go through runtime permissions inside startGps; older versions show the
        // consent dialog unless a choice was remembered, then start locating only if that choice
        // allowed it.
        if (Build.VERSION.SDK_INT > 22) {
            startGps();
        } else if (!z) {
            showGpsDialog();
        } else if (AccountInfoPreferences.getInstance(this).getBoolean("last_gps_forbidden_allow", false)) {
            startGps();
        } else {
            LogX.i(TAG, "forbitten  is remembersss", true);
        }
        startReport("HWID_ACTIVITY_ENTRY_PERSIONAL_INFO_MORE_LOCATION_PROVINCE");
    }

    @Override
    public View getScrollLayout() {
        return this.listView;
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestory", true);
        super.onDestroy();
    }

    @Override
    public void setActivityGoneView() {
        ActivityViewHelper.setGoneViews(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; a denial, or an empty result array from a
        // cancelled prompt, shows a dialog offering to open settings.
        if (requestCode == 10006) {
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
                LogX.i(TAG, "onRequestPermissionsResult fail", true);
                String string2 = getResources().getString(R.string.hwid_string_permission_show_520_zj, new Object[]{getResources().getString(R.string.hwid_string_permission_area)});
                String string = getResources().getString(R.string.hwid_string_permission_use_area);
                AlertDialog.Builder builder = DialogUtil.createPermissionDialogBuilder(this, string2, string, null);
                builder.setPositiveButton(R.string.CS_go_settings, new GoSettingsClickListener(this));
                builder.setNegativeButton(17039360, new DoOnCancelClickListener(this));
                // The dialog is not shown if the activity is already finishing.
                if (!isFinishing()) {
                    AlertDialog create = builder.create();
                    addManagedDialog(create);
                    DialogUtil.setDialogStyle(create);
                    create.show();
                    return;
                }
                return;
            }
            LogX.i(TAG, "get premission start gps", true);
            startGps();
        }
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        // goToSettings is cleared first, so locating restarts at most once per trip to settings,
        // and only when both location permissions are now granted.
        if (this.goToSettings) {
            LogX.i(TAG, "onResume goToSettings", true);
            this.goToSettings = false;
            if (Build.VERSION.SDK_INT > 22 && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 && checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
                LogX.i(TAG, "onResume get permission", true);
                startGps();
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "onStop", true);
        // Pairs with the registration in onCreate; location updates are also stopped here so they
        // do not continue while the screen is not visible.
        CommonNotifierManager.getInstance().unRegisterObserver(this.observer);
        stopGps();
        super.onStop();
    }

    /**
     * Stores whether the consent choice should be remembered; onCreate reads it on API 22 and
     * below.
     */
    public final void saveGpsRemember(boolean remember) {
        AccountInfoPreferences.getInstance(this).saveBoolean("last_gps_remember", remember);
    }

    /**
     * Stores the remembered consent answer that onCreate uses to decide whether to start locating.
     */
    public final void saveGpsAllow(boolean allow) {
        AccountInfoPreferences.getInstance(this).saveBoolean("last_gps_forbidden_allow", allow);
    }

    /**
     * The static methods from here to the end pass calls and field reads or writes through to the
     * given activity, which must not be null.
     */
    public static void callStopGps(ChooseAreaActivity activity) {
        activity.stopGps();
    }

    public static boolean isLocationHandled(ChooseAreaActivity activity) {
        return activity.locationHandled;
    }

    public static long getLastClickTime(ChooseAreaActivity activity) {
        return activity.lastClickTime;
    }

    public static String getSelectedProvince(ChooseAreaActivity activity) {
        return activity.selectedProvince;
    }

    public static AreaSelectListener getAreaSelectListener(ChooseAreaActivity activity) {
        return activity.areaSelectListener;
    }

    public static void callStartGps(ChooseAreaActivity activity) {
        activity.startGps();
    }

    public static void callStartCheckGps(ChooseAreaActivity activity) {
        activity.startCheckGps();
    }

    public static TextView getCurPosView(ChooseAreaActivity activity) {
        return activity.curPosView;
    }

    public static double getLongitude(ChooseAreaActivity activity) {
        return activity.longitude;
    }

    public static double getLatitude(ChooseAreaActivity activity) {
        return activity.latitude;
    }

    public static long getClickInterval(ChooseAreaActivity activity) {
        return activity.clickInterval;
    }

    public static String getCityName(ChooseAreaActivity activity) {
        return activity.cityName;
    }

    public static boolean isChinese(ChooseAreaActivity activity) {
        return activity.isChinese;
    }

    public static String getLocatedProvince(ChooseAreaActivity activity) {
        return activity.locatedProvince;
    }

    public static String getLocatedCity(ChooseAreaActivity activity) {
        return activity.locatedCity;
    }

    public static Timer getLocationTimer(ChooseAreaActivity activity) {
        return activity.locationTimer;
    }

    public static ArrayList getProvinceList(ChooseAreaActivity activity) {
        return activity.provinceList;
    }

    public static String getProvinceName(ChooseAreaActivity activity) {
        return activity.provinceName;
    }

    public static ProvinceAdapter getAdapter(ChooseAreaActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(ChooseAreaActivity activity) {
        return activity.handler;
    }

    /**
     * Each static setter stores the value in the activity and returns that same value to the
     * caller.
     */
    public static boolean setLocationHandled(ChooseAreaActivity activity, boolean locationHandled) {
        activity.locationHandled = locationHandled;
        return locationHandled;
    }

    public static boolean setGoToSettings(ChooseAreaActivity activity, boolean goToSettings) {
        activity.goToSettings = goToSettings;
        return goToSettings;
    }

    public static void callSaveGpsRemember(ChooseAreaActivity activity, boolean remember) {
        activity.saveGpsRemember(remember);
    }

    public static void callSaveGpsAllow(ChooseAreaActivity activity, boolean allow) {
        activity.saveGpsAllow(allow);
    }

    public static long setLastClickTime(ChooseAreaActivity activity, long lastClickTime) {
        activity.lastClickTime = lastClickTime;
        return lastClickTime;
    }

    public static String setSelectedCity(ChooseAreaActivity activity, String selectedCity) {
        activity.selectedCity = selectedCity;
        return selectedCity;
    }

    public static String setLocatedProvince(ChooseAreaActivity activity, String locatedProvince) {
        activity.locatedProvince = locatedProvince;
        return locatedProvince;
    }

    public static String setLocatedCity(ChooseAreaActivity activity, String locatedCity) {
        activity.locatedCity = locatedCity;
        return locatedCity;
    }

    public static String setSelectedProvince(ChooseAreaActivity activity, String selectedProvince) {
        activity.selectedProvince = selectedProvince;
        return selectedProvince;
    }

    public static double setLatitude(ChooseAreaActivity activity, double latitude) {
        activity.latitude = latitude;
        return latitude;
    }

    public static double setLongitude(ChooseAreaActivity activity, double longitude) {
        activity.longitude = longitude;
        return longitude;
    }

    public static Timer setLocationTimer(ChooseAreaActivity activity, Timer locationTimer) {
        activity.locationTimer = locationTimer;
        return locationTimer;
    }

    /**
     * Replaces the list object read by ProvinceAdapter; the rows change only after the adapter is
     * told its data changed.
     */
    public static ArrayList setProvinceList(ChooseAreaActivity activity, ArrayList provinceList) {
        activity.provinceList = provinceList;
        return provinceList;
    }
}
