/*
 * Shows a live camera QR scanner and also lets the user pick an image from a gallery and decode
 * the QR code in it. onCreate reads the extras, inflates a layout and checks camera permission;
 * the views (flash toggle, gallery button, scan surface) are built at once when it is granted,
 * otherwise later from onResume or onRequestPermissionsResult. A decoded string from either path
 * goes to QrCodeIntentResolver together with the extras, and the resolved intent gets the
 * transaction id and, in secureMode, a split flag before it is launched. A null scanSurfaceView
 * marks views not yet built, delayFinish drops further results after a launch, and
 * needPermissionRecheck links the settings dialog to the next onResume.
 */
package com.hihonor.hnid20.scancode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.QrCodeIntentResolver;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.OnScanCallback;
import com.google.zxing.client.android.utils.ZXingUtils;
import com.google.zxing.client.android.view.ProgressDialog;
import com.google.zxing.client.android.view.ScanSurfaceView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 调用zxing，识别功能
 */
@NBSInstrumented
public class ZXingScanCodeActivity extends Base20Activity {
    private static final String TAG = "ZXingScanCodeActivity";

    /**
     * Static, so every instance of this activity shares it; initScanView builds the default config
     * only while it is still null, so a config assigned earlier is used as it stands, and each
     * rebuild after a rotation reuses the same object.
     */
    public static MNScanConfig scanConfig;

    /**
     * Request code that onActivityResult matches to tell the gallery pick apart from any other
     * result.
     */
    private static final int GALLERY_REQUEST_CODE = 1001;

    /**
     * Extra keys read in readIntentExtras; the values are handed unchanged to QrCodeIntentResolver
     * together with the family group flag and group id.
     */
    private static final String QRCODE_IDENTIFY = "QRCode_Identify";

    private static final String INTENT_SNS_URL = "SnSUrl";

    /**
     * Main-looper handler for the delayed scan restarts; onDestroy removes all its pending
     * callbacks so none runs after the surface is released.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until initScanView runs and set back to null in onDestroy; onResume uses the null state
     * to decide whether the views still have to be built.
     */
    public ScanSurfaceView scanSurfaceView;

    public HnIdToolbar toolbar;

    public HwImageView flashLightView;

    /**
     * Kept here, not read back from the camera; the click handler flips it, and initFlashLight
     * uses it to restore the icon and description whenever the views are built again.
     */
    public boolean flashOn = false;

    public boolean familyGroupScan = false;

    private static final String GROUP_ID = "groupId";

    /**
     * Set by startIntentSafely only after startActivity returns normally; while it is true both
     * result paths ignore further decoded strings, so a later frame cannot launch a second target.
     * onCreate, onStop and onDestroy clear it.
     */
    public boolean delayFinish = false;

    private static final String TRANS_ID = "transID";

    /**
     * readIntentExtras overwrites this with the TRANS_ID extra, which getStringExtra returns as
     * null when it is absent; the value is copied onto each launched result intent.
     */
    public String transId = "";

    /**
     * Stays 0 when the intent carries no group id.
     */
    public long groupId;

    public String qrCodeIdentify;

    public String snsUrl;

    /**
     * Kept so the later initViews and initScanView calls from onResume, onRequestPermissionsResult
     * and onConfigurationChanged receive the bundle onCreate got.
     */
    public Bundle savedInstanceState;

    /**
     * Set by the settings dialog's confirm button; onResume reads and clears it, so only the first
     * resume after that button may show the permission request again.
     */
    public boolean needPermissionRecheck = false;

    /**
     * True when IntentSplitUtil.isReachedSplitSize held in onCreate; each result intent launched
     * afterwards then gets IntentSplitUtil.addSplitModeFlag.
     */
    public boolean secureMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Runs before super.onCreate, so the split flag is already on the incoming intent when the
        // base class handles it.
        if (IntentSplitUtil.isReachedSplitSize(this)) {
            secureMode = true;
            IntentSplitUtil.addSplitSecondFlag(getIntent());
        }

        // Orientation and theme are set before super.onCreate and before any inflation, since
        // setTheme only affects views inflated after it; a theme id of 0 keeps the current theme.
        setPortraitOrientation(true);
        isNeedSetGeneralTheme = false;
        int darkDialogStyleId = DialogHelper2.getDarkDialogThemeId(this);
        if (darkDialogStyleId != 0) {
            setTheme(darkDialogStyleId);
        }

        super.onCreate(savedInstanceState);

        delayFinish = false;
        this.savedInstanceState = savedInstanceState;
        setContentView();
        Intent intent = getIntent();
        readIntentExtras(intent);

        // Passing true lets PermissionUtils2 show its request; on refusal scanSurfaceView stays
        // null and the views are built later by onResume or onRequestPermissionsResult.
        if (checkCameraPermission(true)) {
            initViews(this.savedInstanceState);
        } else {
            startReport("HNID_LOGIN_BY_QRCODE_SCAN_ACTIVITY_APPLY_PERMISSION_DIALOG");
        }
        startReport("HNID_ENTRY_LOGIN_BY_QRCODE_SCAN_ACTIVITY");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Forwards each touch to NBSGestureInstrument before the normal dispatch; the dispatch result
     * is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * The portrait layout is used whenever isFoldableDevice and isLargeScreen both hold, whatever
     * the orientation; otherwise the landscape layout is chosen only in landscape. initToolbar
     * runs right after inflation because the gallery button added later needs the toolbar field.
     */
    public final void setContentView() {
        int heightinternal = DialogHelper2.getScreenDimension(this, 1);
        int widthinternal = DialogHelper2.getScreenDimension(this, 2);
        boolean isInnerScreen = DeviceUtils3.isFoldableDevice(this);
        boolean isFoldableScreen = DeviceUtils3.isLargeScreen(heightinternal, widthinternal);
        if (isInnerScreen && isFoldableScreen) {
            setContentView(R.layout.cloudsetting_account_zxing_scan_code_layout);
        } else {
            if (BaseUtil.isScreenOrientationLandScape(this)) {
                setContentView(R.layout.cloudsetting_account_zxing_scan_code_layout_land);
            } else {
                setContentView(R.layout.cloudsetting_account_zxing_scan_code_layout);
            }
        }
        initToolbar();
    }

    /**
     * Does nothing until initScanView has created the surface.
     */
    public final void resumeScanSurface() {
        if (scanSurfaceView != null) {
            scanSurfaceView.onResume();
            LogX.i(TAG, "onResumeScanSurfaceView", true);
        }
    }

    /**
     * Each value is read only when its key is present, so a missing key keeps the field's default:
     * false, 0, or null for the two strings. Fields are set to empty values only for a null
     * intent; a null extras bundle returns right after reading transId.
     */
    public final void readIntentExtras(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            transId = intent.getStringExtra(TRANS_ID);
            if (bundle == null) {
                return;
            }

            if (bundle.containsKey("FamilyGrpScan")) {
                familyGroupScan = bundle.getBoolean("FamilyGrpScan", false);
            }

            if (bundle.containsKey(GROUP_ID)) {
                groupId = bundle.getLong(GROUP_ID, 0);
            }

            if (bundle.containsKey(QRCODE_IDENTIFY)) {
                qrCodeIdentify = bundle.getString(QRCODE_IDENTIFY, "");
            }

            if (bundle.containsKey(INTENT_SNS_URL)) {
                snsUrl = bundle.getString(INTENT_SNS_URL, "");
            }

        } else {
            familyGroupScan = false;
            groupId = 0;
            qrCodeIdentify = "";
            snsUrl = "";
        }

    }

    /**
     * Returns whatever PermissionUtils2 reports for the camera permission; isShowDialog is passed
     * through, and request code 10019 is the one onRequestPermissionsResult and
     * buildPermissionDialog treat as the camera case.
     */
    public final boolean checkCameraPermission(boolean isShowDialog) {
        LogX.i(TAG, "checkSdAndCameraPermission", true);
        boolean isCanReadExternalStorage = PermissionUtils2.checkPermission(this, isShowDialog,
                new String[]{Manifest.permission.CAMERA}, 10019);
        if (isCanReadExternalStorage) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * initToolbarGalleryButton depends on the toolbar already found by setContentView, so this
     * must run after setContentView; the scan surface is created last.
     */
    public final void initViews(Bundle savedState) {
        LogX.i(TAG, "initView", true);
        initFlashLight();
        initToolbarGalleryButton();
        initScanView(savedState);
    }

    public final void initFlashLight() {
        this.flashLightView = (HwImageView) findViewById(R.id.flash_light_img);
        if (flashLightView != null) {
            flashLightView.setAlpha(1);
            // The toggle does nothing while no surface exists; when the camera manager is null
            // only the icon, description and flashOn change.
            flashLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (scanSurfaceView != null) {
                        CameraManager cameraManager = scanSurfaceView.getCameraManager();
                        if (flashOn) {
                            flashLightView.setContentDescription(getResources().getString(R.string.honor_id_accessibility_tips_falsh_mode_off));
                            if (cameraManager != null) {
                                cameraManager.offLight();
                            }
                            flashLightView.setBackgroundResource(R.drawable.hnid_ic_scan_flashlight_off);
                            flashOn = false;
                        } else {
                            flashLightView.setContentDescription(getResources().getString(R.string.honor_id_accessibility_tips_falsh_mode_on));
                            if (cameraManager != null) {
                                cameraManager.openLight();
                            }
                            flashLightView.setBackgroundResource(R.drawable.hnid_ic_scan_flashlight_on);
                            flashOn = true;
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Restores icon and description from flashOn, so a rebuilt view matches the last
            // toggle.
            if (flashOn) {
                flashLightView.setContentDescription(getResources().getString(R.string.honor_id_accessibility_tips_falsh_mode_on));
                flashLightView.setBackgroundResource(R.drawable.hnid_ic_scan_flashlight_on);
            } else {
                flashLightView.setContentDescription(getResources().getString(R.string.honor_id_accessibility_tips_falsh_mode_off));
                flashLightView.setBackgroundResource(R.drawable.hnid_ic_scan_flashlight_off);
            }
        }
    }

    /**
     * Creates a new surface on every call, which onConfigurationChanged relies on to replace the
     * old one; the callback set here is the camera result path.
     */
    public final void initScanView(Bundle savedInstanceState) {
        this.scanSurfaceView = new ScanSurfaceView(this);
        this.scanSurfaceView.init(this);
        if (scanConfig == null) {
            scanConfig = new MNScanConfig.Builder()
                    .setSupportZoom(false)
                    .setFullScreenScan(true)
                    .setLaserStyle(MNScanConfig.LaserStyle.Line)
                    .setSupportMultiQRCode(false)
                    .setScanColor(getString(R.color.CS_blue))
                    .builder();
        }
        scanSurfaceView.setScanConfig(scanConfig);
        scanSurfaceView.setOnScanCallback(new OnScanCallback() {
            @Override
            public void onCameraFlash(boolean isHaveFlash) {
                // The flash button is shown only when the camera reports a flash;
                // setFlashLightVisible moves the change onto the UI thread.
                setFlashLightVisible(isHaveFlash);
            }

            @Override
            public void onFail(String errorMsg) {
                // Any scan failure closes the activity.
                finish();
            }

            @Override
            public void onScanSuccess(String result, Bitmap barcode) {
                // The report is sent before the checks below, so empty results and results that
                // arrive after a launch are reported too.
                startReport("HNID_CLICK_LOGIN_BY_QRCODE_SCAN_SUCCESS",
                        new HiAnalyticsUtil.BuildParams()
                                .addQrCodeUrl(result)
                                .build());
                // delayFinish true means a target was already launched, and later results are
                // dropped.
                if (result != null && !TextUtils.isEmpty(result) && !delayFinish) {
                    final Intent intent = new QrCodeIntentResolver(result, familyGroupScan, groupId, qrCodeIdentify,
                            snsUrl, false).resolveIntent();
                    // A code the resolver does not recognise gives a null intent; scanning
                    // restarts after 1000 ms, and onDestroy removes the restart if it has not run
                    // yet.
                    if (intent == null) {
                        LogX.e(TAG, "setOnResultCallback return null intent.", true);
                        mainHandler.postDelayed(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (scanSurfaceView != null) {
                                    scanSurfaceView.restartScan();
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        }, 1000);
                    } else {
                        // finish() follows whether or not startIntentSafely managed to launch the
                        // intent.
                        intent.putExtra(TRANS_ID, transId);
                        if (secureMode) {
                            IntentSplitUtil.addSplitModeFlag(intent);
                        }
                        startIntentSafely(intent);
                        ZXingScanCodeActivity.this.finish();
                    }
                }
            }

            @Override
            public void onStopScan() {

            }

            @Override
            public void onRestartScan() {

            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The container is looked up in whichever layout setContentView inflated, and the surface
        // fills it.
        FrameLayout surfaceLayout = (FrameLayout) findViewById(R.id.scan_surface_view);
        surfaceLayout.addView(scanSurfaceView, layoutParams);
        surfaceLayout.setVisibility(View.VISIBLE);

    }

    public final void setFlashLightVisible(final boolean isVisible) {
        // Posted with runOnUiThread so the scan callback can call this from any thread; a layout
        // without the flash view is skipped.
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (flashLightView != null) {
                    flashLightView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Called from setContentView, so the toolbar exists before initViews adds the gallery icon;
     * the background is cleared and the icon and title use the inverse primary text colour.
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.initActionBarTitleOnly(this, true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    startReport("HNID_CLICK_LOGIN_BY_QRCODE_SCAN_ACTIVITY_BACK_BUTTON");
                    onBackPressed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            toolbar.setBackground(null);
            toolbar.setNavigationIconColor(R.color.magic_text_primary_inverse);
            toolbar.setTitleTextColor(R.color.magic_text_primary_inverse);
        }
    }

    /**
     * With no toolbar in the layout, no gallery entry is added and only camera scanning is
     * offered.
     */
    public final void initToolbarGalleryButton() {
        // 添加相册按钮
        if (toolbar != null) {
            toolbar.setEndIconWithDescription(
                HnIdResUtil.getPhotosIcon(this),
                R.string.hnid_string_choose_from_gallery,
                this::onGalleryButtonClick
            );
        }
    }

    /**
     * Start of the gallery path: permission check, then jumpToGallery, then onActivityResult
     * decodes the picked image.
     */
    private void onGalleryButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        checkStoragePermissionAndPick();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                LogX.i(TAG, "onActivityResult:data is null", true);
                return;
            }
            ProgressDialog.show(this);
            if (data.getData() != null) {
                // The bitmap is read on the calling thread; only the QR decode below runs on a new
                // thread.
                final Bitmap bitmap = decodeBitmapFromUri(data.getData());
                new Thread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        String uri = ZXingUtils.syncDecodeQRCode(bitmap);
                        ProgressDialog.dismissDialog();
                        LogX.i(TAG, "onActivityResult:decodeQRCodeFromBitmap  uri=" + uri, true);
                        // An empty decode schedules a scan restart after 1000 ms on the main
                        // handler. Otherwise the string goes through handleScanResult, which,
                        // unlike the camera path, does not restart on an unresolvable code, and
                        // the activity finishes in that case as well.
                        if (TextUtils.isEmpty(uri)) {
                            mainHandler.postDelayed(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    if (scanSurfaceView != null) {
                                        scanSurfaceView.restartScan();
                                    }
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            }, 1000);
                        } else {
                            handleScanResult(uri);
                            ZXingScanCodeActivity.this.finish();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }).start();
            } else {
                LogX.i(TAG, "onActivityResult:data.getData() is null", true);
            }
        }
    }

    /**
     * Two passes over the same URI: the first reads only the dimensions, the second decodes with a
     * sample size derived from them. Any exception is logged and null is returned.
     */
    public final Bitmap decodeBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = getContentResolver();
            // 解码图片的边界信息
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 获取宽和高
            InputStream inputStream = resolver.openInputStream(uri);
            NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);
            inputStream.close();
            // 使用最大长度控制采样率比例
            int alphaWidth = (int) (options.outWidth / 800.0f);
            int alphaHeight = (int) (options.outHeight / 800.0f);
            int alpha = Math.max(alphaHeight, alphaWidth);
            options.inSampleSize = alpha <= 0 ? 1 : alpha;
            // RGB_565 takes 2 bytes per pixel, half of the default ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            // The first stream was consumed by the bounds pass, so a new one is opened for the
            // real decode.
            inputStream = resolver.openInputStream(uri);
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            LogX.e(TAG, "getBitmapFromUri :" + e.getMessage(), true);
        }
        return bitmap;
    }

    /**
     * Same resolution as the camera callback but with no delayed restart and no finish; the caller
     * in onActivityResult finishes the activity.
     */
    public final void handleScanResult(String result) {
        if (result != null && !TextUtils.isEmpty(result) && !delayFinish) {
            final Intent intent = new QrCodeIntentResolver(result, familyGroupScan, groupId, qrCodeIdentify, snsUrl, false)
                    .resolveIntent();
            if (intent == null) {
                LogX.e(TAG, "setOnResultCallback return null intent.", true);
            } else {
                intent.putExtra(TRANS_ID, transId);
                if (secureMode) {
                    IntentSplitUtil.addSplitModeFlag(intent);
                }
                startIntentSafely(intent);
            }
        }
    }

    /**
     * ACTION_PICK on external images, possibly pinned to one package by setGalleryPackage; a
     * failed launch, including no matching activity, is only logged and leaves the scanner open.
     */
    public final void jumpToGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        setGalleryPackage(intent);

        try {
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } catch (Exception e) {
            LogX.e(TAG, "jumpToGallery Exception", true);
        }
    }

    /**
     * Order of choice: the first hard-coded photos package if it resolves; otherwise on a CN build
     * the first resolved package; elsewhere the platform gallery3d package if it resolves, else
     * the first one. Example: a non-CN build with [x, com.android.gallery3d] picks gallery3d, a CN
     * build picks x. With nothing resolved the intent stays unpinned.
     */
    public final void setGalleryPackage(Intent intent) {
        List<String> galleryList = findGalleryPackages(this, intent);
        if (galleryList == null || galleryList.size() == 0) {
            LogX.i(TAG, "none available gallery", true);
            return;
        }
        String packageName = "com.hihonor.photos";
        boolean isItemIsInclude = galleryList.contains("com.hihonor.photos");
        if (!isItemIsInclude) {
            boolean isCnVersion = PropertyUtils.isCNVersion(this);
            if (isCnVersion) {
                packageName = galleryList.get(0);
            } else {
                packageName = "com.android.gallery3d";
                isItemIsInclude = galleryList.contains("com.android.gallery3d");
                if (!isItemIsInclude) {
                    packageName = galleryList.get(0);
                }
            }
        }
        LogX.i(TAG, "Start Gallery,Use package:" + packageName, true);
        intent.setPackage(packageName);
    }

    /**
     * Returns null for null arguments or when nothing matches; otherwise the package names in the
     * order queryIntentActivities gave, skipping entries without activityInfo or package name, so
     * the list can be empty and can repeat a package that has several matching activities.
     */
    public final List<String> findGalleryPackages(Context context, Intent intent) {
        if (context == null || intent == null) {
            return null;
        } else {
            List<String> packageNameList = new ArrayList<>();
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> infoList = manager.queryIntentActivities(intent, 1114112);
            if (infoList.size() == 0) {
                return null;
            }
            for (ResolveInfo resolveInfo : infoList) {
                if (resolveInfo.activityInfo == null) {
                    continue;
                }
                if (resolveInfo.activityInfo.packageName == null) {
                    continue;
                }
                packageNameList.add(resolveInfo.activityInfo.packageName);
            }
            return packageNameList;
        }
    }

    public final void checkStoragePermissionAndPick() {
        // A click that ClickUtils.isDoubleClick judges too soon after the previous one, with 2000
        // ms passed in, is dropped.
        if (ClickUtils.isDoubleClick(2000L)) {
            return;
        }
        // Without image permission PermissionUtils2 is asked with request code 10002, and
        // onRequestPermissionsResult opens the gallery once it is granted.
        if (PermissionUtils2.checkImagesPermission(this, true, 10002)) {
            //相册存储权限判断
            jumpToGallery();
        } else {
            startReport("HNID_LOGIN_BY_QRCODE_SCAN_ACTIVITY_APPLY_PERMISSION_DIALOG");
        }
    }

    @Override
    public int getUikitMode() {
        return 2;
    }

    /**
     * Same toolbar id that initToolbar looks up.
     */
    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getBackgroundDrawableId() {
        // Dark mask background, under the inverse text colours set on the toolbar in initToolbar.
        return R.color.magic_mask_thin_dark;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public int getUiMode() {
        return 32;
    }

    @Override
    public boolean isAvoidWaterfall() {
        return false;
    }

    @Override
    public boolean isAdaptGestureNavigationBar() {
        return false;
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        LogX.i(TAG, "onStart", true);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        super.onResume();
        hideActionBarHomePic();

        // An existing surface is only resumed. Otherwise permission was missing earlier: it is
        // checked again, the request is shown only right after a visit to app settings, and the
        // views are built when it succeeds.
        if (scanSurfaceView != null) {
            resumeScanSurface();
        } else {
            // Read and cleared, so the request is shown at most once per visit to app settings.
            boolean isShowPermisonDialog = needPermissionRecheck;
            needPermissionRecheck = false;
            if (checkCameraPermission(isShowPermisonDialog)) {
                initViews(savedInstanceState);
                resumeScanSurface();
            } else {
                startReport("HNID_LOGIN_BY_QRCODE_SCAN_ACTIVITY_APPLY_PERMISSION_DIALOG");
                LogX.i(TAG, "checkSdAndCameraPermission is fail.", true);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        super.onPause();
        // Releases the camera surface while in the background; onResume resumes it.
        if (scanSurfaceView != null) {
            scanSurfaceView.onPause();
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        LogX.i(TAG, "onStop", true);
        super.onStop();
        // Clearing the flag here means that if the activity comes back to the foreground it
        // accepts scan results again.
        if (delayFinish) {
            LogX.i(TAG, "onStop:isDelayFinishActivity is true", true);
            delayFinish = false;
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        delayFinish = false;
        super.onDestroy();
        if (scanSurfaceView != null) {
            scanSurfaceView.onDestroy();
            scanSurfaceView = null;
        }
        // Removes every pending restart posted on mainHandler; the restart runnables also check
        // scanSurfaceView for null before using it.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * delayFinish is set only after startActivity returns normally; the two caught exceptions are
     * logged and leave it false. Unlike setContentView, which needs both checks, the exit
     * animation is applied when isFoldableDevice or isLargeScreen holds on its own.
     */
    public final void startIntentSafely(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
                int heightinternal = DialogHelper2.getScreenDimension(this, 1);
                int widthinternal = DialogHelper2.getScreenDimension(this, 2);
                boolean isInnerScreen = DeviceUtils3.isFoldableDevice(this);
                boolean isFoldableScreen = DeviceUtils3.isLargeScreen(heightinternal, widthinternal);
                if (isInnerScreen || isFoldableScreen) {
                    overridePendingTransition(0, R.anim.hnid_anim_right_out);
                }
                delayFinish = true;
            } catch (ActivityNotFoundException exp) {
                LogX.e(TAG, "ScanKit startActivity meet exception.", true);
            } catch (SecurityException exp) {
                LogX.e(TAG, "Unsupported intent.", true);
            }
        }
    }

    /**
     * The activity rebuilds the scanner itself on a configuration change: the old surface is
     * paused, destroyed and removed from its container, then a new one is built and resumed. The
     * layout is not inflated again, so the layout choice from setContentView stays, and the
     * rebuild runs whether or not a surface existed before.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogX.i(TAG, "ScanCode -- onConfigurationChanged", true);
        int heightinternal = DialogHelper2.getScreenDimension(this, 1);
        int widthinternal = DialogHelper2.getScreenDimension(this, 2);
        LogX.i(TAG, "Screen high = " + heightinternal + " -- Screen width = " + widthinternal, true);
        if (scanSurfaceView != null) {
            scanSurfaceView.onPause();
            scanSurfaceView.onDestroy();
            ((FrameLayout) findViewById(R.id.scan_surface_view)).removeView(scanSurfaceView);
        }
        initScanView(savedInstanceState);
        resumeScanSurface();
    }

    /**
     * Skipped while the activity is finishing; the dialog is registered with addManagedDialog and
     * given cutout mode before it is shown.
     */
    public final void showPermissionDialog(int requestCode) {
        AlertDialog.Builder builder = buildPermissionDialog(this, requestCode);
        if (builder != null && !isFinishing()) {
            Dialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Title and message are filled for the camera code 10019 or the images code 10002; overseas
     * builds use one title format and others another, each taking the permission name, and any
     * other code leaves both strings empty. The listener fields are set during construction, so
     * they are already non-null here.
     */
    public final AlertDialog.Builder buildPermissionDialog(Context context, int requestCode) {
        String dlgTitle = "";
        String dlgMsg = "";

        if (requestCode == 10019) {
            String permission = context.getResources()
                    .getString(R.string.hnid_string_permission_camera);
            if (Features.isOverSeaVersion()) {
                dlgTitle = context.getResources()
                        .getString(R.string.hnid_string_permission_show_520_zj, permission);
            } else {
                dlgTitle = context.getResources()
                        .getString(R.string.hnid_string_permission_show_520_zj1, permission);
            }
            dlgMsg = context.getResources()
                    .getString(R.string.hnid_string_camera_permission_use_scan_code);
        }

        if (requestCode == 10002) {
            String permission = context.getResources()
                    .getString(R.string.hnid_string_permission_storage);
            if (Features.isOverSeaVersion()) {
                dlgTitle = context.getResources()
                        .getString(R.string.hnid_string_permission_show_520_zj, permission);
            } else {
                dlgTitle = context.getResources()
                        .getString(R.string.hnid_string_permission_show_520_zj1, permission);
            }
            dlgMsg = context.getResources()
                    .getString(R.string.hnid_string_storage_permission_use_scan_code);
        }

        AlertDialog.Builder builder = DialogHelper2.createGoSettingsDialog(context,
                dlgTitle,
                dlgMsg,
                cancelListener,
                confirmListener);

        return builder;
    }

    //提示打开扫码权限的对话框取消按钮
    public DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Checks the camera permission even when the dialog was built for the images code, so
            // cancelling that dialog while camera access is granted leaves the scanner open.
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    };

    //提示打开扫码权限的对话框确定按钮
    public DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Set before leaving for app settings; onResume passes it as the show-dialog flag when
            // the surface has not been built yet.
            needPermissionRecheck = true;
            DialogHelper2.gotoAppDetail(ZXingScanCodeActivity.this);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 10002
                || requestCode == 10019) {
            boolean isCanReadExternalStorage = PermissionUtils2.areAllPermissionsGranted(permissions, grantResults);
            if (isCanReadExternalStorage) {
                LogX.i(TAG, "onRequestPermissionsResult read_external_storage and camera ok", true);
                // For the camera code the views are built here only when scanSurfaceView is
                // already non-null; while it is null, the next onResume finds the permission
                // granted and builds them.
                if (requestCode == 10019) {
                    if (scanSurfaceView != null) {
                        initViews(savedInstanceState);
                        resumeScanSurface();
                    }
                }
                if (requestCode == 10002) {
                    jumpToGallery();
                }
            } else {
                // Denial of either code reports the event and shows the go-to-settings dialog
                // built for that code.
                LogX.i(TAG, "onRequestPermissionsResult read_external_storage and camera refuse", true);
                startReport("HNID_LOGIN_BY_QRCODE_SCAN_ACTIVITY_NO_PERMISSION_DIALOG");
                showPermissionDialog(requestCode);
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
