/*
 * Runs a QR-code scanning screen that is built on the HMS scan kit RemoteView. onCreate sets the
 * window flags, inflates the layout, wires the action bar and reads the family-group, QR and link
 * extras from the intent. It then checks camera and storage permission with request code 10002.
 * Only when both are granted does initViews build the flash-light toggle, photo button,
 * viewfinder, animated frame and RemoteView, in that order. If permission is missing, the views
 * are built later from onRequestPermissionsResult or onResume, and a denial shows a go-to-settings
 * dialog. The lifecycle callbacks and onActivityResult forward to the RemoteView once it exists.
 * isDelayFinish, set after another activity is launched, makes the next onPause close this screen.
 */
package com.huawei.hwid20.scancode;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.android.view.DisplaySideRegionEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.scancode.ScanFrameView;
import com.hihonor.hnid20.scancode.ViewfinderView;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PermissionUtils2;

import java.util.ArrayList;
import java.util.List;

public class ScanCodeActivity extends Base20Activity {
    public ImageView flashLightImage;

    public LinearLayout flashLightView;
    public long groupId;
    public ImageView photoImage;
    public String qrCodeIdentify;
    public FrameLayout remoteViewContainer;
    /**
     * The bundle from onCreate, kept so that views built later (after a permission grant, in
     * onResume or on a configuration change) pass the same saved state to RemoteView.onCreate.
     */
    public Bundle savedState;
    public ScanFrameView scanFrame;
    public String snsUrl;
    public ViewfinderView viewFinder;

    /**
     * Read only when initFlashLight picks the flash icon. Other code changes it through
     * setFlashLightOn.
     */
    public boolean flashLightOn = false;
    /**
     * Set only by launchScanKit after startActivity succeeds. While it is true, onPause finishes
     * the activity; onStop and onDestroy reset it.
     */
    public boolean isDelayFinish = false;
    public boolean isFamilyGroupScan = false;
    /**
     * Replaced in parseIntent by the intent's "transID" extra, which can be null when that extra
     * is absent.
     */
    public String mTransID = "";
    /**
     * The same listener is passed for both buttons of the permission dialog.
     */
    public DialogInterface.OnClickListener permissionDialogListener = new PermissionDialogListener(this);
    /**
     * Stays null until permissions are granted and initRemoteView succeeds. onResume and
     * onRequestPermissionsResult use null to mean "views not built yet".
     */
    public RemoteView remoteView;

    /**
     * These static helpers read or write the activity's fields, or call its private steps, for any
     * code that holds a reference to the activity.
     */
    public static ViewfinderView getViewfinderView(ScanCodeActivity activity) {
        return activity.viewFinder;
    }

    public static void initScanViewsFor(ScanCodeActivity activity) {
        activity.initScanViews();
    }

    public static String getTransId(ScanCodeActivity activity) {
        return activity.mTransID;
    }

    public static RemoteView getRemoteView(ScanCodeActivity activity) {
        return activity.remoteView;
    }

    public static boolean getFlashLightOn(ScanCodeActivity activity) {
        return activity.flashLightOn;
    }

    public static ImageView getFlashLightImage(ScanCodeActivity activity) {
        return activity.flashLightImage;
    }

    public static boolean getDelayFinish(ScanCodeActivity activity) {
        return activity.isDelayFinish;
    }

    public static boolean getFamilyGroupScan(ScanCodeActivity activity) {
        return activity.isFamilyGroupScan;
    }

    public static long getGroupId(ScanCodeActivity activity) {
        return activity.groupId;
    }

    public static String getQrCodeIdentify(ScanCodeActivity activity) {
        return activity.qrCodeIdentify;
    }

    public static String getSnsUrl(ScanCodeActivity activity) {
        return activity.snsUrl;
    }

    /**
     * Like setFlashLightOn below, this setter returns the value it just stored.
     */
    public static ViewfinderView setViewfinderView(ScanCodeActivity activity, ViewfinderView viewfinderView) {
        activity.viewFinder = viewfinderView;
        return viewfinderView;
    }

    public static void startScanKit(ScanCodeActivity activity, Intent intent) {
        activity.launchScanKit(intent);
    }

    public static boolean setFlashLightOn(ScanCodeActivity activity, boolean flashLightOn) {
        activity.flashLightOn = flashLightOn;
        return flashLightOn;
    }

    /**
     * Returns true only when both storage-read and camera permission are granted, or on API 22 and
     * lower. When isRequestPermission is true, it also asks for the missing ones under code 10002,
     * which onRequestPermissionsResult handles.
     */
    public final boolean checkSdAndCameraPermission(boolean isRequestPermission) {
        LogX.i("ScanCodeActivity", "checkSdAndCameraPermission", true);
        if (checkPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10002, isRequestPermission)) {
            return true;
        }
        return false;
    }

    /**
     * Applied only when MagicUtil reports version 10.0 or above.
     */
    public final void applyEmuiNotch() {
        if (MagicUtil.isAboveMAGIC100()) {
            setDisplaySideMode(1);
        }
    }

    public final void initActionBar3() {
        View findViewById = findViewById(R.id.scan_code_actionbar);
        findViewById.getViewTreeObserver().addOnGlobalLayoutListener(new ActionBarLayoutListener(this, findViewById));
    }

    public final void initFlashLight() {
        this.flashLightView = (LinearLayout) findViewById(R.id.flash_light_view);
        this.flashLightView.setOnClickListener(new FlashLightClickListener(this));
        this.flashLightImage = (ImageView) this.flashLightView.findViewById(R.id.flash_light_mig);
        // The icon follows the current flash flag, so a rebuild keeps the icon that matches the
        // flag.
        if (this.flashLightOn) {
            this.flashLightImage.setBackgroundResource(R.drawable.cloudsetting_account_scancode_flashlight_on);
        } else {
            this.flashLightImage.setBackgroundResource(R.drawable.cloudsetting_account_scancode_flashlight_off);
        }
    }

    public final void initPhotoButton() {
        this.photoImage = (ImageView) findViewById(R.id.photo_img);
        this.photoImage.setOnClickListener(new PhotoClickListener(this));
    }

    public final void initRemoteView(Bundle savedInstanceState) {
        // The viewfinder rectangle is copied into a new Rect for the scan kit. If the viewfinder
        // has no rectangle, the bounding box is null.
        Rect rect = this.viewFinder.getRect();
        Rect boundingBox = null;
        if (rect != null) {
            boundingBox = new Rect(rect.left, rect.top, rect.right, rect.bottom);
        }
        // Scans QR codes only, and stops after one result instead of scanning continuously.
        this.remoteView = new RemoteView.Builder().setIsCustomView(true).setContinuouslyScan(false).setContext(this).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).setBoundingBox(boundingBox).build();
        // When the build fails, no callback is set and nothing is added, so remoteView stays null
        // and onResume will try initViews again.
        if (this.remoteView == null) {
            LogX.e("ScanCodeActivity", "initRemoteView failed.", true);
            return;
        }
        this.remoteView.setOnResultCallback(new ScanResultCallback(this));
        // The RemoteView gets onCreate with the saved state before it is added to the container.
        this.remoteView.onCreate(savedInstanceState);
        // Both sizes are MATCH_PARENT, so the scanner fills the remote_view container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.remoteViewContainer = (FrameLayout) findViewById(R.id.remote_view);
        this.remoteViewContainer.addView(this.remoteView, layoutParams);
    }

    public final void initScanViews() {
        this.viewFinder = (ViewfinderView) findViewById(R.id.viewfinderView);
        this.scanFrame = (ScanFrameView) findViewById(R.id.scan_grid_anim);
        // The animated frame is sized to the viewfinder rectangle. initRemoteView reads
        // viewFinder, so initScanViews must run before it.
        this.scanFrame.setFrameRect(this.viewFinder.getRect());
        this.scanFrame.startAnimation();
    }

    /**
     * Each call looks the views up again and attaches new click listeners. Callers run it only
     * while remoteView is null, and onConfigurationChanged rebuilds just the RemoteView.
     */
    public final void initViews(Bundle savedInstanceState) {
        LogX.i("ScanCodeActivity", "initView", true);
        initFlashLight();
        initPhotoButton();
        initScanViews();
        initRemoteView(savedInstanceState);
    }

    /**
     * Returns null on API 22 and lower, where showPermissionDenied then shows nothing. Otherwise
     * it picks the strings from the current grants. With both denied, the title names storage and
     * camera together. With only storage denied, it uses the storage strings. In every other case,
     * including camera denied with storage granted, it uses the camera strings.
     */
    public final AlertDialog.Builder buildPermissionDialog(Context context) {
        String message;
        String title;
        if (Build.VERSION.SDK_INT <= 22) {
            return null;
        }
        // Starts as true and is cleared only when the camera check returns 0, the granted value.
        boolean isCameraMissing = true;
        boolean isStorageMissing = context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0;
        if (context.checkSelfPermission("android.permission.CAMERA") == 0) {
            isCameraMissing = false;
        }
        if (isStorageMissing && isCameraMissing) {
            title = context.getResources().getString(R.string.hwid_string_permission_and, new Object[]{context.getResources().getString(R.string.hwid_string_permission_storage), context.getResources().getString(R.string.hwid_string_permission_camera)});
            message = context.getResources().getString(R.string.hwid_string_permission_use_scan_code);
        } else if (isStorageMissing) {
            title = context.getResources().getString(R.string.hwid_string_permission_show, new Object[]{context.getResources().getString(R.string.hwid_string_permission_storage)});
            message = context.getResources().getString(R.string.hwid_string_storage_permission_use_scan_code);
        } else {
            title = context.getResources().getString(R.string.hwid_string_permission_show, new Object[]{context.getResources().getString(R.string.hwid_string_permission_camera)});
            message = context.getResources().getString(R.string.hwid_string_camera_permission_use_scan_code);
        }
        return DialogHelper2.createGoSettingsDialog(context, title, message, this.permissionDialogListener,
                this.permissionDialogListener);
    }

    public final void initWindowFlags() {
        // requestWindowFeature must come before setContentView, which is why onCreate calls this
        // method first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        Window window = getWindow();
        window.setFlags(67108864, 67108864);
        if (Build.VERSION.SDK_INT >= 19) {
            // This second window flag is set only on API 19 and above.
            window.setFlags(134217728, 134217728);
        }
        // The status bar is made translucent only when setHnFloating returns true.
        if (BaseUtil.setHnFloating(this, true)) {
            BaseUtil.setTranslucentStatus(this, true);
        }
    }

    /**
     * A null intent is ignored. isDelayFinish is set only if startActivity did not throw, so this
     * screen closes on its next pause only after the other activity has really started. When the
     * activity is missing, the error is logged and the screen stays open.
     */
    public final void launchScanKit(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
                this.isDelayFinish = true;
            } catch (ActivityNotFoundException e) {
                LogX.e("ScanCodeActivity", "ScanKit startActivity meet exception.", true);
            }
        }
    }

    /**
     * With an intent, transID is always read, but each extra below is copied only when its key is
     * present, so absent keys keep the field's current value. The early returns only end the
     * method.
     */
    public final void parseIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            this.mTransID = intent.getStringExtra("transID");
            if (extras != null) {
                if (extras.containsKey("FamilyGrpScan")) {
                    this.isFamilyGroupScan = extras.getBoolean("FamilyGrpScan", false);
                }
                if (extras.containsKey("groupId")) {
                    this.groupId = extras.getLong("groupId", 0);
                }
                if (extras.containsKey("QRCode_Identify")) {
                    this.qrCodeIdentify = extras.getString("QRCode_Identify", "");
                }
                if (extras.containsKey("SnSUrl")) {
                    this.snsUrl = extras.getString("SnSUrl", "");
                    return;
                }
                return;
            }
            return;
        }
        // Only a null intent resets these four fields. mTransID is left unchanged.
        this.isFamilyGroupScan = false;
        this.groupId = 0;
        this.qrCodeIdentify = "";
        this.snsUrl = "";
    }

    @TargetApi(23)
    public final boolean checkPermissions(Activity activity, String[] permissions, int requestCode, boolean isRequestPermission) {
        if (Build.VERSION.SDK_INT <= 22 || activity == null || permissions == null || permissions.length == 0) {
            return true;
        }
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != 0) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.size() <= 0) {
            return true;
        }
        if (isRequestPermission) {
            activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
        }
        return false;
    }

    public final void setDisplaySideMode(int mode) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(attributes);
        try {
            // NoSuchMethodError is caught so that devices without this extension only log the
            // failure.
            layoutParamsEx.setDisplaySideMode(mode);
        } catch (NoSuchMethodError e) {
            LogX.e("ScanCodeActivity", "onApplyWindowInsets NoSuchMethodError setDisplaySideMode", true);
        }
        if (Build.VERSION.SDK_INT >= 20) {
            // The listener only logs the safe insets of the display side region. It then returns
            // the view's own onApplyWindowInsets result, so the insets are still handled normally.
            getWindow().getDecorView().setOnApplyWindowInsetsListener((view, windowInsets) -> {
                try {
                    DisplaySideRegionEx sideRegion = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (sideRegion == null) {
                        LogX.i("ScanCodeActivity", "onApplyWindowInsets sideRegion is null", true);
                    } else {
                        Rect safeInsets = sideRegion.getSafeInsets();
                        LogX.i("ScanCodeActivity", "safeInsets LR: " + safeInsets.left + ":" + safeInsets.right, true);
                        LogX.i("ScanCodeActivity", "safeInsets TB: " + safeInsets.top + ":" + safeInsets.bottom, true);
                    }
                } catch (NoSuchMethodError error) {
                    LogX.e("ScanCodeActivity", "onApplyWindowInsets NoSuchMethodError getDisplaySideRegion", true);
                }
                return view.onApplyWindowInsets(windowInsets);
            });
        }
    }

    public final void showPermissionDenied() {
        AlertDialog.Builder builder = buildPermissionDialog(this);
        // The dialog is skipped when there is no builder (API 22 and lower) or when the activity
        // is already finishing.
        if (builder != null && !isFinishing()) {
            AlertDialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    public final void resumeRemoteView() {
        RemoteView scanView = this.remoteView;
        if (scanView != null) {
            scanView.onResume();
            LogX.i("ScanCodeActivity", "onResumeRemoteView", true);
        }
    }

    public final void initBackButton() {
        View actionBar = findViewById(R.id.scan_code_actionbar);
        if (actionBar == null) {
            return;
        }
        View backButton = actionBar.findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        RemoteView scanView = this.remoteView;
        if (scanView != null) {
            // Forwards the result so that the scan kit view can handle results of activities it
            // started.
            scanView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogX.i("ScanCodeActivity", "ScanCode -- onConfigurationChanged", true);
        // getScreenDimension is called with 1 for the height and 2 for the width. Only the width
        // is passed on, to the viewfinder.
        int screenHeight = DialogHelper2.getScreenDimension(this, 1);
        int screenWidth = DialogHelper2.getScreenDimension(this, 2);
        LogX.i("ScanCodeActivity", "Screen high = " + screenHeight + " -- Screen width = " + screenWidth, true);
        // Both views exist only after initViews, so before permission is granted a configuration
        // change just logs.
        if (this.viewFinder == null || this.scanFrame == null) {
            LogX.i("ScanCodeActivity", "viewFinderView = null or scanFrameView = null", true);
            return;
        }
        this.viewFinder.setScreenWidth(screenWidth);
        // The frame is sized again from the viewfinder rectangle, which follows the new screen
        // width.
        this.scanFrame.setFrameRect(this.viewFinder.getRect());
        // The old scanner is removed from the container, paused and destroyed before a new one is
        // built, so the container holds only the new view.
        if (this.remoteView != null) {
            if (this.remoteViewContainer != null) {
                this.remoteViewContainer.removeView(this.remoteView);
            }
            this.remoteView.onPause();
            this.remoteView.onDestroy();
        }
        // The RemoteView is rebuilt with the new bounding box and the saved state kept from
        // onCreate, then resumed, and the frame animation restarts.
        initRemoteView(this.savedState);
        resumeRemoteView();
        this.scanFrame.startAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity starts without a pending finish.
        this.isDelayFinish = false;
        setPortraitOrientation(true);
        this.savedState = savedInstanceState;
        initWindowFlags();
        hideSystemUI();
        setContentView(R.layout.cloudsetting_account_scan_code_layout);
        setMagic10StatusBarColor();
        initActionBar3();
        initBackButton();
        applyEmuiNotch();
        hideActionBarHomePic();
        DialogHelper2.applyActivityStyle(this);
        // The intent is parsed before the views are built, so the transID is set before the
        // analytics report below uses it.
        parseIntent(getIntent());
        // This requests any missing permission. When both are already granted, the views are built
        // at once; otherwise building waits for onRequestPermissionsResult or a later onResume.
        if (checkSdAndCameraPermission(true)) {
            initViews(savedInstanceState);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTER_SCAN_CODE_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(false, "normal"), new String[]{ScanCodeActivity.class.getSimpleName()});
    }

    @Override
    public void onDestroy() {
        LogX.i("ScanCodeActivity", "onDestroy", true);
        this.isDelayFinish = false;
        // super.onDestroy runs before the RemoteView is destroyed, and the RemoteView is destroyed
        // only if it was ever built.
        super.onDestroy();
        RemoteView scanView = this.remoteView;
        if (scanView != null) {
            scanView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        LogX.i("ScanCodeActivity", "onPause", true);
        super.onPause();
        RemoteView scanView = this.remoteView;
        if (scanView != null) {
            scanView.onPause();
        }
        ScanFrameView scanFrameView = this.scanFrame;
        if (scanFrameView != null) {
            scanFrameView.stopAnimation();
        }
        // After launchScanKit has started another activity, the first pause closes this screen.
        if (this.isDelayFinish) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 10002 is handled. When everything is granted and the views are not
        // built yet, they are built and resumed. If they already exist, nothing more is done. Any
        // denial shows the go-to-settings dialog.
        if (requestCode == 10002) {
            if (PermissionUtils2.isAllGranted(grantResults)) {
                LogX.i("ScanCodeActivity", "onRequestPermissionsResult read_external_storage and camera ok", true);
                if (this.remoteView == null) {
                    initViews(this.savedState);
                    resumeRemoteView();
                    return;
                }
                return;
            }
            LogX.i("ScanCodeActivity", "onRequestPermissionsResult read_external_storage and camera refuse", true);
            showPermissionDenied();
        }
    }

    @Override
    public void onResume() {
        LogX.i("ScanCodeActivity", "onResume", true);
        super.onResume();
        hideActionBarHomePic();
        // If the scanner exists, it is only resumed. Otherwise the permissions are checked again
        // without asking, so a grant made in system settings builds the views here.
        if (this.remoteView != null) {
            resumeRemoteView();
        } else if (checkSdAndCameraPermission(false)) {
            initViews(this.savedState);
            resumeRemoteView();
        } else {
            LogX.i("ScanCodeActivity", "checkSdAndCameraPermission is fail.", true);
        }
        ScanFrameView scanFrameView = this.scanFrame;
        if (scanFrameView != null) {
            scanFrameView.startAnimation();
        }
    }

    @Override
    public void onStart() {
        LogX.i("ScanCodeActivity", "onStart", true);
        super.onStart();
        RemoteView scanView = this.remoteView;
        if (scanView != null) {
            scanView.onStart();
        }
    }

    @Override
    public void onStop() {
        LogX.i("ScanCodeActivity", "onStop", true);
        super.onStop();
        RemoteView scanView = this.remoteView;
        if (scanView != null) {
            scanView.onStop();
        }
        ScanFrameView scanFrameView = this.scanFrame;
        if (scanFrameView != null) {
            scanFrameView.stopAnimation();
        }
        // Clears the flag after onPause has already finished the activity. The sequence is:
        // launchScanKit sets it true, onPause calls finish, then onStop resets it.
        if (this.isDelayFinish) {
            LogX.i("ScanCodeActivity", "onStop:isDelayFinishActivity is true", true);
            this.isDelayFinish = false;
        }
    }
}
