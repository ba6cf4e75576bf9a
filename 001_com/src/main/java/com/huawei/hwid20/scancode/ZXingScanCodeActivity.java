/*
 * Runs a QR code scanner screen that decodes codes from a live camera preview or from an image
 * picked in the gallery, and turns any decoded text into a follow-up activity. onCreate sets up
 * the window, reads the launch extras and checks storage and camera permissions. The scan views
 * are built right away if both permissions are held, otherwise later from
 * onRequestPermissionsResult or onResume. Decoded text reaches handleScanResult, which launches
 * the next screen through startScanKitActivity. That sets shouldFinish, so further results are
 * ignored and the next onPause finishes this activity. The static scanConfig is shared by every
 * surface view this class builds.
 */
package com.huawei.hwid20.scancode;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.view.ProgressDialog;
import com.google.zxing.client.android.view.ScanSurfaceView;
import com.huawei.android.view.DisplaySideRegionEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.hwid.R;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.module.common.base.permission.PermissionResultUtil;
import app.module.common.ui.util.ThemeUtil;
import app.module.common.ui.util.UiUtil;
import app.module.feature.scan.GalleryImageDecodeTask;
import app.module.feature.scan.ScanResultCallback;
import app.module.feature.scan.ScanResultIntentBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans QR codes with the camera or from an image picked from the gallery.
 */
public class ZXingScanCodeActivity extends Base20Activity {

    /**
     * Built lazily with defaults on the first surface setup and then reused by every later
     * instance and rebuild. Because it is public and static, a value assigned before setup is used
     * as is.
     */
    public static MNScanConfig scanConfig;

    /**
     * Runs on the main looper; onDestroy removes all of its pending callbacks and messages so none
     * run after the activity is gone.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ScanSurfaceView scanSurfaceView;
    public ImageView flashLightImg;
    /**
     * Current torch state, flipped by the flash button. initFlashLight also reads it so a rebuilt
     * button shows the matching icon.
     */
    public boolean flashOn = false;
    public ImageView photoImg;
    /**
     * Kept so the view setup deferred to onResume or onRequestPermissionsResult can pass the same
     * bundle that onCreate received.
     */
    public Bundle savedInstanceState;
    // Family group scan parameters taken from the launching intent
    public boolean familyGrpScan = false;
    /**
     * Stays 0 unless the launching intent carries a groupId extra; handed to
     * ScanResultIntentBuilder with the other family-group values.
     */
    public long groupId;
    public String qrCodeIdentify;
    public String snsUrl;
    /**
     * Set true only after a follow-up activity starts successfully. While true, handleScanResult
     * drops new results and onPause finishes the activity. onCreate, onStop and onDestroy reset it
     * to false.
     */
    public boolean shouldFinish = false;
    /**
     * Starts as an empty string but is replaced by getStringExtra, which gives null when the
     * launching intent has no transID extra. The value is sent with the analytics event and added
     * to the result intent.
     */
    public String mTransID = "";

    /**
     * Uses request code 10002, which onRequestPermissionsResult matches. With isShowPermissionTips
     * true, the system prompt is shown for the missing permissions. With false, it only checks,
     * which lets onResume test again without prompting each time the activity comes back.
     */
    public final boolean checkSdAndCameraPermission(boolean isShowPermissionTips) {
        LogX.i("ZXingScanCodeActivity", "checkSdAndCameraPermission", true);
        if (checkPermissions(this,
            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
            10002, isShowPermissionTips)) {
            return true;
        }
        return false;
    }

    /**
     * Initialize the back button on the title bar navigation.
     */
    public final void initBackButton() {
        // The action bar or its back button may be missing from the layout; in that case no
        // listener is set and the method returns quietly.
        View actionBarView = findViewById(R.id.scan_code_actionbar);
        if (actionBarView == null) {
            return;
        }

        View backButtonView = actionBarView.findViewById(R.id.back_btn);
        if (backButtonView == null) {
            return;
        }
        backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldFinish = false;
        setPortraitOriention();
        this.savedInstanceState = savedInstanceState;
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been set.
        setupWindowFlags();
        setContentView(R.layout.cloudsetting_account_zxing_scan_code_layout);
        setEMUI10StatusBarColor();
        // Needs the inflated layout, so it comes after setContentView; the action bar view it
        // looks up would otherwise be null and getViewTreeObserver would throw.
        addActionBarLayoutListener();
        initBackButton();
        adjustEmuiDisplaySide();
        hideActionBarHomePic();
        UiUtil.applyActivityStyle(this, true);
        // Extras are read before any scan can complete, because handleScanResult passes the
        // family-group fields and transID on.
        parseIntentExtras(getIntent());
        // With a missing permission, the system prompt is requested and the view is built later,
        // once the result arrives or on the next onResume.
        if (checkSdAndCameraPermission(true)) {
            initView(this.savedInstanceState);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTER_SCAN_CODE_ACTIVITY",mTransID, AnaHelper.getScenceDes(false, "normal"), new String[]{ZXingScanCodeActivity.class.getSimpleName()});
    }

    /**
     * Sets window features and flags.
     */
    public final void setupWindowFlags() {
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (BaseUtil.isSupportEmuiFourTheme()) {
            ThemeUtil.applyEmuiTheme(this);
        }
        Window window = getWindow();
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_TRANSLUCENT_NAVIGATION exists only from API 19, so older devices get just the
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The status bar is set translucent only when setHwFloating reports true.
        if (BaseUtil.setHwFloating(this, true)) {
            BaseUtil.setTranslucentStatus(this, true);
        }
    }

    /**
     * Wires the torch button. A click flips flashOn, swaps the icon and forwards the new state to
     * the surface view if one exists. The trailing block sets the icon from the current flashOn,
     * so a button set up again after a rebuild keeps its on or off look.
     */
    public final void initFlashLight() {
        flashLightImg = (ImageView) findViewById(R.id.flash_light_img);
        if (flashLightImg == null) {
            return;
        }
        flashLightImg.setAlpha(1.0f);
        flashLightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashOn = !flashOn;
                if (flashOn == true) {
                    flashLightImg.setBackgroundResource(R.drawable.hn_scan_ic_flashlight_on_filled);
                } else {
                    flashLightImg.setBackgroundResource(R.drawable.hn_scan_ic_flashlight_filled);
                }
                if (scanSurfaceView != null) {
                    scanSurfaceView.setFlashLightOn(flashOn);
                }
            }
        });
        if (flashOn) {
            flashLightImg.setBackgroundResource(R.drawable.hn_scan_ic_flashlight_on_filled);
        } else {
            flashLightImg.setBackgroundResource(R.drawable.hn_scan_ic_flashlight_filled);
        }
    }

    /**
     * The photo button opens the gallery picker; if the view is missing from the layout, nothing
     * is wired.
     */
    public final void initPhotoButton() {
        photoImg = (ImageView) findViewById(R.id.photo_img);
        if (photoImg == null) {
            return;
        }
        photoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
    }

    /**
     * Creates a fresh ScanSurfaceView on each call and adds it to the scan_surface_view container.
     * It is called by initView and again by onConfigurationChanged after the old view is removed.
     * The container must exist and be a FrameLayout, since it is cast and used without a null
     * check.
     */
    public final void initScanSurfaceView(Bundle savedInstanceState) {
        scanSurfaceView = new ScanSurfaceView(this);
        if (scanSurfaceView == null) {
            return;
        }
        scanSurfaceView.init(this);
        // The default config has no zoom, full-screen scanning, a line laser and one code per
        // scan; it is only built when no config exists yet.
        if (scanConfig == null) {
            scanConfig = new MNScanConfig.Builder()
                    .setSupportZoom(false)
                    .setFullScreenScan(true)
                    .setLaserStyle(MNScanConfig.LaserStyle.Line)
                    .setSupportMultiQRCode(false)
                    .builder();
        }
        scanSurfaceView.setScanConfig(scanConfig);
        // The callback receives this activity, so decoded camera results can be routed back to it.
        scanSurfaceView.setOnScanCallback(new ScanResultCallback(this));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout surfaceViewContainer = (FrameLayout) findViewById(R.id.scan_surface_view);
        surfaceViewContainer.addView(scanSurfaceView, layoutParams);
        surfaceViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Drops null or empty text, and any text that arrives after a follow-up activity has started.
     * Otherwise it builds the target intent from the text and the family-group fields. For
     * example, "abc" with familyGrpScan false, groupId 0 and null identify and url gives a builder
     * with those exact values. A null intent is logged and dropped; a non-null one gets transID
     * and is launched.
     */
    public final void handleScanResult(String result) {
        if (result != null && !TextUtils.isEmpty(result)) {
            if (shouldFinish) {
                return;
            }
            ScanResultIntentBuilder callback = new ScanResultIntentBuilder(result, familyGrpScan, groupId, qrCodeIdentify, snsUrl, false);
            Intent intent = callback.buildIntent();
            if (intent == null) {
                LogX.e("ZXingScanCodeActivity", "setOnResultCallback return null intent.", true);
                return;
            }
            intent.putExtra("transID", mTransID);
            startScanKitActivity(intent);
        }
    }

    /**
     * Sets up the flash and photo buttons before the surface view. Each call adds a new surface
     * view to the container.
     */
    public final void initView(Bundle savedInstanceState) {
        LogX.i("ZXingScanCodeActivity", "initView", true);
        initFlashLight();
        initPhotoButton();
        initScanSurfaceView(savedInstanceState);
        setTitle(R.string.hwid_scan_qr_code_title);
    }

    /**
     * Rechecks both permissions and prompts if one is missing, in which case the picker is not
     * opened on this click. Request code 1001 is matched in onActivityResult. A failure to start
     * the picker, such as no matching app, is only logged.
     */
    public final void openGallery() {
        if (checkSdAndCameraPermission(true)) {
            Intent i = new Intent(Intent.ACTION_PICK, null);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(i, 1001);
            } catch (Exception e) {
                LogX.e("ZXingScanCodeActivity", "start Gallery :", true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK ) {
            if (data == null) {
                LogX.i("ZXingScanCodeActivity", "onActivityResult:data is null", true);
            } else {
                ProgressDialog.show(this);
                Uri uri = data.getData();
                if (uri != null) {
                    final Bitmap bitmap = decodeSampledBitmap(data.getData());
                    Thread t = new Thread(new GalleryImageDecodeTask(this, bitmap));
                    t.start();
                } else {
                    LogX.i("ZXingScanCodeActivity", "onActivityResult:data.getData() is null", true);
                }
            }
        }
    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions. The second decodes pixels
     * with a sample size taken from the shorter side: 1 when that side is 1000 px or less,
     * otherwise the side divided by 500 and truncated. For 3000x4000, the shorter side is 3000 and
     * the size is 6; for 1200, it is 2. A new stream is opened for each pass because the first
     * read consumes its stream.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            // Despite the name, this is the shorter of the two sides.
            int imageLong = Math.min(options.outHeight, options.outWidth);
            int flexNum = 500;
            int standardImageLong = 1000;
            int inSampleSize = 1;
            if (imageLong > standardImageLong) {
                // Since imageLong exceeds 1000, the quotient is above 2, so downsampling is at
                // least 2 here; for example, 1001 / 500 = 2.002, truncated to 2.
                inSampleSize = (int) (imageLong/(float)flexNum);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (InputStream pixelStream = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(pixelStream, null, options);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10002: {
                if (PermissionResultUtil.isAllGranted(grantResults)) {
                    LogX.i("ZXingScanCodeActivity", "onRequestPermissionsResult read_external_storage and camera ok", true);
                    if(scanSurfaceView != null){
                        initView(savedInstanceState);
                        resumeScanSurface();
                    }
                } else {
                    LogX.i("ZXingScanCodeActivity", "onRequestPermissionsResult read_external_storage and camera refuse", true);
                    showPermissionDeniedDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The positive button closes the scanner; any other button only dismisses the dialog and
     * leaves the activity open without a camera preview.
     */
    public DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;

                default:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * No dialog is shown below API 23, where createPermissionDialog returns null, or while the
     * activity is finishing.
     */
    public final void showPermissionDeniedDialog() {
        AlertDialog.Builder alert = createPermissionDialog(this);
        if (alert != null && !isFinishing()) {
            AlertDialog dialog = alert.create();
            addManagedDialog(dialog);
            UiUtil.applyDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * Returns true without asking below API 23, for a null activity or for an empty permission
     * list. Otherwise it collects the permissions not yet granted and requests only those. For
     * example, with camera granted and storage not, only storage is requested and the method
     * returns false. The return value is false whenever something is missing, whether or not a
     * prompt was shown.
     */
    @TargetApi(23)
    public final boolean checkPermissions(Activity activity, String[] permissions, int requestCode,
            boolean isShowPermissionTips) {
        // LOLLIPOP_MR1 is API 22; runtime permission checks exist only from API 23.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || activity == null
                || permissions == null || permissions.length == 0) {
            return true;
        }

        List<String> lackPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(permission);
            }
        }

        if (lackPermissions.size() > 0) {
            if (isShowPermissionTips) {
                activity.requestPermissions(lackPermissions.toArray(new String[lackPermissions.size()]),
                        requestCode);
            }
            return false;
        }

        return true;
    }

    /**
     * Picks the message pair from what is still missing: a combined text when both storage and
     * camera are missing, a storage text when only storage is missing, and a camera text
     * otherwise. The else branch is also taken when neither permission is missing at the time of
     * the call.
     */
    public final AlertDialog.Builder createPermissionDialog(final Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }

        boolean srLack = false;
        boolean cmLack = false;
        String holeMessage = "";
        String singleMessage ="";

        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            srLack = true;
        }
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cmLack = true;
        }

        if (srLack && cmLack) {
            holeMessage = context.getResources().getString(
                    R.string.hwid_string_permission_and_520_zj1,
                    context.getResources().getString(R.string.hwid_string_permission_storage),
                    context.getResources().getString(R.string.hwid_string_permission_camera));

            singleMessage = context.getResources().getString(R.string.hwid_string_permission_use_scan_code);
        } else if (srLack) {
            String permissions = context.getResources()
                    .getString(R.string.hwid_string_permission_storage);
            holeMessage = context.getResources().getString(R.string.hwid_string_permission_show_520_zj1, permissions);
            singleMessage = context.getResources().getString(R.string.hwid_string_storage_permission_use_scan_code);
        } else {
            String permissions = context.getResources()
                    .getString(R.string.hwid_string_permission_camera);
            holeMessage = context.getResources().getString(R.string.hwid_string_permission_show_520_zj1, permissions);
            singleMessage = context.getResources().getString(R.string.hwid_string_camera_permission_use_scan_code);
        }

        // The shared dialogClickListener decides whether pressing a button closes the scanner.
        AlertDialog.Builder alert = UiUtil.buildPermissionDialog(context, holeMessage, singleMessage, dialogClickListener);
        return alert;
    }

    /**
     * Starts the activity built from the scan result and marks this activity to finish.
     */
    public final void startScanKitActivity(Intent intent) {
        // shouldFinish is set only after startActivity returns. If no activity matches the intent,
        // the flag stays false and scanning goes on.
        if (intent != null) {
            try {
                startActivity(intent);
                shouldFinish = true;
            } catch (ActivityNotFoundException exception) {
                LogX.e("ZXingScanCodeActivity", "ScanKit startActivity meet exception.", true);
            }
        }
    }

    /**
     * Each field is overwritten only when its key is present, so absent keys keep the field
     * defaults. A null intent resets all four fields. When the intent has no extras, only mTransID
     * is read.
     */
    public final void parseIntentExtras(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            mTransID = intent.getStringExtra("transID");
            if (bundle == null) {
                return;
            }
            if (bundle.containsKey("FamilyGrpScan")) {
                familyGrpScan = bundle.getBoolean("FamilyGrpScan", false);
            }
            if (bundle.containsKey("groupId")) {
                groupId = bundle.getLong("groupId", 0);
            }
            if (bundle.containsKey("QRCode_Identify")) {
                qrCodeIdentify = bundle.getString("QRCode_Identify", "");
            }
            if (bundle.containsKey("SnSUrl")) {
                snsUrl = bundle.getString("SnSUrl", "");
            }
        } else {
            familyGrpScan = false;
            groupId = 0;
            qrCodeIdentify = "";
            snsUrl = "";
        }
    }

    /**
     * Display-side mode 1 is applied only on EMUI 10 or later.
     */
    public final void adjustEmuiDisplaySide() {
        if (EmuiUtil.isAboveEMUI100()) {
            setDisplaySideMode(1);
        }
    }

    /**
     * Both framework extension calls are wrapped for NoSuchMethodError, so builds without them log
     * and continue. The insets listener only logs the safe-inset rectangle.
     */
    public final void setDisplaySideMode(int mode) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManagerEx.LayoutParamsEx paramsEx = new WindowManagerEx.LayoutParamsEx(params);
        try {
            paramsEx.setDisplaySideMode(mode);
        } catch (NoSuchMethodError e) {
            LogX.e("ZXingScanCodeActivity", "onApplyWindowInsets NoSuchMethodError setDisplaySideMode", true);
        }
        // setOnApplyWindowInsetsListener exists from API 20 (KITKAT_WATCH).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
                try {
                    DisplaySideRegionEx sideRegion = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(windowInsets);
                    if (sideRegion == null) {
                        LogX.i("ZXingScanCodeActivity", "onApplyWindowInsets sideRegion is null", true);
                    } else {
                        Rect rect = sideRegion.getSafeInsets();
                        LogX.i("ZXingScanCodeActivity", "safeInsets LR: " + rect.left + ":" + rect.right, true);
                        LogX.i("ZXingScanCodeActivity", "safeInsets TB: " + rect.top + ":" + rect.bottom, true);
                    }
                } catch (NoSuchMethodError e) {
                    LogX.e("ZXingScanCodeActivity", "onApplyWindowInsets NoSuchMethodError getDisplaySideRegion", true);
                }
                // Returning the view's own handling keeps the normal inset dispatch, since the
                // listener only logs.
                return view.onApplyWindowInsets(windowInsets);
            });
        }
    }

    /**
     * Adds a one-shot layout listener on the action bar. After the first layout it removes itself
     * and pads the bar's top by the status bar height, so the bar sits below the translucent
     * status bar instead of under it.
     */
    public final void addActionBarLayoutListener() {
        final View rootLayout = findViewById(R.id.scan_code_actionbar);
        ViewTreeObserver vto = rootLayout.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; earlier releases only have the
                // older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                rootLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        };
        vto.addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onResume() {
        LogX.i("ZXingScanCodeActivity", "onResume", true);
        super.onResume();
        hideActionBarHomePic();
        if (scanSurfaceView != null) {
            resumeScanSurface();
        } else {
            if (checkSdAndCameraPermission(false)) {
                initView(savedInstanceState);
                resumeScanSurface();
            } else {
                LogX.i("ZXingScanCodeActivity", "checkSdAndCameraPermission is fail.", true);
            }
        }
    }

    public final void resumeScanSurface() {
        if (null != scanSurfaceView) {
            scanSurfaceView.onResume();
            LogX.i("ZXingScanCodeActivity", "onResumeScanSurfaceView", true);
        }
    }

    @Override
    public void onStart() {
        LogX.i("ZXingScanCodeActivity", "onStart", true);
        super.onStart();
    }

    @Override
    public void onPause() {
        LogX.i("ZXingScanCodeActivity", "onPause", true);
        super.onPause();
        if (scanSurfaceView != null) {
            scanSurfaceView.onPause();
        }
        if (shouldFinish) {
            finish();
        }
    }

    @Override
    public void onStop() {
        LogX.i("ZXingScanCodeActivity", "onStop", true);
        super.onStop();
        if (shouldFinish) {
            LogX.i("ZXingScanCodeActivity", "onStop:isDelayFinishActivity is true", true);
            shouldFinish = false;
        }
    }
    @Override
    public void onDestroy() {
        LogX.i("ZXingScanCodeActivity", "onDestroy", true);
        shouldFinish = false;
        super.onDestroy();
        if (scanSurfaceView != null) {
            scanSurfaceView.onDestroy();
            scanSurfaceView = null;
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogX.i("ZXingScanCodeActivity", "ScanCode -- onConfigurationChanged", true);
        // Both sizes are only logged; nothing below reads them.
        int screenHigh = UiUtil.getScreenSize(this, 1);
        int screenWidth = UiUtil.getScreenSize(this, 2);
        LogX.i("ZXingScanCodeActivity", "Screen high = " + screenHigh + " -- Screen width = " + screenWidth, true);
        // Releases the current surface view, then builds a new one with the shared static config
        // and resumes it.
        if (scanSurfaceView != null) {
            scanSurfaceView.onPause();
            scanSurfaceView.onDestroy();
            ((FrameLayout) findViewById(R.id.scan_surface_view)).removeView(scanSurfaceView);
        }
        initScanSurfaceView(savedInstanceState);
        resumeScanSurface();
    }
}
