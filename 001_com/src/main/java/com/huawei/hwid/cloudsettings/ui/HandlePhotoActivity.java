/*
 * Runs the screen where a user views, replaces, resets or saves their account head picture. A
 * photo comes from the camera or the picker, is copied to a temporary file and sent to a 1:1 crop
 * activity. The crop output is size-checked, a service token is requested, and a successful token
 * starts an UploadThread. handleUploadResult and handleResultIntent then move the cropped file
 * into the local photo cache, update the cached user info and post a refresh through handler. The
 * temporary URIs, pendingPermissionRequest and hasResult/resultIntent link these asynchronous
 * steps across activity results, permission callbacks and background callbacks.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.huawei.android.view.DisplaySideRegionEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid20.usecase.DownloadPhotoCase;
import com.huawei.hwid20.usecase.GetUserInfo;

import app.core.account.base.photo.BackClickListener;
import app.core.account.base.photo.CancelClickListener;
import app.core.account.base.photo.ConfigChangedCallback;
import app.core.account.base.photo.DeleteCallback;
import app.core.account.base.photo.DownloadCallback;
import app.core.account.base.photo.EditOptionClickListener;
import app.core.account.base.photo.EditOptionListenerImpl;
import app.core.account.base.photo.PhotoHandler;
import app.core.account.base.photo.UploadResultCallback;
import app.core.account.base.photo.UploadThread;
import app.core.account.base.photo.UserInfoCallback;
import app.core.account.base.util.AccountDialogs;
import app.core.account.base.util.AvatarBitmapUtil;
import app.core.account.base.util.CityListRequester;
import app.core.account.base.util.PermissionUtils;
import app.core.account.common.security.UrlHashUtil;
import app.core.account.common.ui.DialogHelper;
import app.core.account.model.request.callback.AreaSelectListener;
import app.core.settings.photo.usecase.UploadPhotoCase;
import app.core.settings.util.AccountMasker;
import app.core.settings.util.ThemeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on the three action buttons and for long clicks on the head image; the
 * long-click listener is attached only while a real bitmap is shown and removed for the default
 * placeholder.
 */
public class HandlePhotoActivity extends BaseActivity implements OnClickListener, OnLongClickListener {
    private static final String TAG = "HandlePhotoActivity";

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to continue the
     * capture, pick, crop and reset flow.
     */
    private static final int REQ_TAKE_PHOTO = 0;
    private static final int REQ_GALLERY_PHOTO = 1;
    private static final int REQ_CROP_PHOTO = 2;
    private static final int REQ_SET_DEFAULT_HEAD_IMAGE = 3;
    /**
     * One permission request code is shared by every runtime request, so
     * onRequestPermissionsResult relies on pendingPermissionRequest, not on this code, to know
     * which action to resume.
     */
    private static final int REQ_APPLICATION_PERMISSION = 10002;

    // Pending actions that wait for a permission grant
    private static final int REQ_APPLICATION_PERMISSION_TAKE_PHOTO = 1;
    /**
     * These values are compared only with pendingPermissionRequest and live in a separate space
     * from the REQ_* activity codes, even though some numbers repeat (for example both
     * REQ_GALLERY_PHOTO and REQ_APPLICATION_PERMISSION_TAKE_PHOTO are 1).
     */
    private static final int REQ_APPLICATION_PERMISSION_CROP_PHOTO = 2;
    private static final int REQ_APPLICATION_PERMISSION_GALLERY_PHOTO = 3;
    private static final int REQ_APPLICATION_PERMISSION_SAVE_PHOTO = 4;

    /**
     * Sent as empty messages to handler: the stop message comes first on every upload result, the
     * failed message only when the result code is not 0, and the refresh message after a
     * successful result.
     */
    private static final int MSG_UPLOAD_HEAD_STOP = 2;
    private static final int MSG_UPLOAD_HEAD_FAILED = 3;
    private static final int MSG_REFRESH_HEAD_BITMAP = 5;

    /**
     * 4194304 bytes is 4 × 1024 × 1024, which matches the 4 passed to the oversize tip in
     * handlePhotoResult.
     */
    private static final long MAX_PIC_SIZE = 4194304L;
    /**
     * Alpha handed to each button's touch listener in initViews.
     */
    private static final float ALPHA = 0.5F;

    /**
     * Authority for FileProvider.getUriForFile; on API 24 and above the camera and crop intents
     * receive content URIs built with it, so it must match a provider declared for this app.
     */
    private static final String FILE_PROVIDER_AUTHORITIES = "com.hihonor.id.fileProvider";
    /**
     * Package names that startCamera, startGallery and cropImage pin their intents to on builds
     * where PropertyUtils.isCNVersion is true, provided the package resolves.
     */
    private static final String HUAWEI_CAMERA_PACKAGE = "com.huawei.camera";
    private static final String CROP_PIC_GALLERY_PACKAGE = "com.android.gallery3d";
    private static final String ALLIANCE_GALLERY_PACKAGE = "com.huawei.photos";
    private static final String HONOR_GALLERY_PACKAGE = "com.hihonor.photos";

    /**
     * Results of getGalleryType; UNKNOWN_GALLERY leaves the intent open to any matching app.
     */
    private static final int UNKNOWN_GALLERY = 0;
    private static final int GALLERY_TYPE_HUAWEI_ALLIANCE_PHONE = 1;
    private static final int GALLERY_TYPE_OLD_AOSP = 2;
    private static final int GALLERY_TYPE_HONOR = 3;

    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    /**
     * File-name prefixes for cached head pictures; loadHeadBitmap tries the edit copy, then the
     * center copy, then the detail copy, and handleResultIntent writes the fresh upload under the
     * edit prefix.
     */
    private static final String HEAD_PIC = "headpic";
    private static final String HEAD_PIC_EDIT = "headpic_edit_";
    private static final String HEAD_PIC_CENTER = "headpic_center_";
    private static final String HEAD_PIC_DETAIL = "headpic_detail_";

    public LinearLayout uploadNoticeLayout;
    public TextView noticeText;
    public ImageView headImageView;
    public MyChangeAlphaTextView captureButton;
    public MyChangeAlphaTextView setDefaultButton;
    public MyChangeAlphaTextView selectPicButton;
    /**
     * Filled from the "userId" extra in onCreate and passed to GetUserInfo; it becomes null when
     * the extra is absent.
     */
    public String userId = "";
    public int siteId;
    /**
     * Bitmap currently shown; this activity recycles it in onDestroy and in refreshHeadImageReset.
     */
    public Bitmap headBitmap;
    /**
     * Temporary file URIs for the camera shot and the crop input and output; set by startCamera
     * and cropImage and removed by deleteTempImages or deleteCropInputImage.
     */
    public Uri cameraUri = null;
    public Uri cropOutputUri = null;
    public Uri cropInputUri = null;
    public Intent resultIntent;
    /**
     * Set together by handleResultIntent after a successful upload and read by onBackPressed to
     * choose between RESULT_OK and RESULT_CANCELED.
     */
    public boolean hasResult = false;
    /**
     * True once the head image can be drawn; onCreate sets it false when an external caller's URL
     * differs from the cached one, and resetPhotoState or resetPhotoStateFlag set it back to true.
     */
    public boolean isPhotoReady = true;
    /**
     * Kept so startUploadThread can refuse to start a second upload while one is still running.
     */
    public Thread uploadThread = null;
    /**
     * Action waiting for a permission grant, one of the REQ_APPLICATION_PERMISSION_* values; 0
     * until startPhotoAction first stores one, and it is never cleared afterwards.
     */
    public int pendingPermissionRequest = 0;
    public boolean isFromExternal = false;
    /**
     * Callback and listener objects are built with this activity, which is why the fields and
     * methods they may need are public.
     */
    public AreaSelectListener deleteCallback = new DeleteCallback(this);
    public EditOptionListener editOptionListener = new EditOptionListenerImpl(this);

    public DoOnConfigChanged configChangedCallback = new ConfigChangedCallback(this);
    /**
     * Receives the MSG_* codes posted from upload results so the work runs on the handler's
     * thread.
     */
    public Handler handler = new PhotoHandler(this);


    /**
     * Picks theme and window features first, then builds the layout, reads the caller's extras and
     * decides whether the head picture can be drawn at once or must wait for fresh user info.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout inflation below.
        if (EmuiUtil.isAboveEMUI90()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (BaseUtil.isEmui5()) {
            getWindow().setFlags(0x08000000, 0x08000000);
        }
        // setupActionBar calls setTheme, which has to happen before the content view is set for
        // the theme to apply to it.
        ActionBar actionBar = setupActionBar();
        Intent intent = getIntent();
        // Without an intent the method stops before any layout is set, leaving the screen blank.
        if (intent == null) {
            return;
        }
        if (DialogHelper.isEmui4Enabled) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        if (BaseUtil.isSupportEmuiFourTheme()) {
            setEmuiFourContentView(R.layout.cloudsetting_account_detail_head_image);
        } else {
            setContentView(R.layout.cloudsetting_account_detail_head_image);
        }
        setupCustomActionBar();
        setUserId(intent.getStringExtra("userId"));
        String localUrl = getHeadPictureUrl();
        String externalUrl = intent.getStringExtra("picture_url");
        LogX.i(TAG, "localUrl: ", true);
        LogX.i(TAG, "externalUrl: ", true);
        // Example: an external caller passes the same URL that is cached, so user info is
        // refreshed quietly and the cached picture is drawn now; a different or empty URL shows
        // progress, marks the photo not ready and defers drawing.
        isFromExternal = intent.getBooleanExtra("fromExternal", false);
        if (isFromExternal) {
            if (!TextUtils.isEmpty(externalUrl) && externalUrl.equals(localUrl)) {
                loadUserInfo(false);
                isPhotoReady = true;
            } else {
                loadUserInfo(true);
                isPhotoReady = false;
            }
        } else {
            // Internal callers skip the user-info fetch entirely and draw the cached picture
            // straight away.
            isPhotoReady = true;
        }
        // Passes isPhotoReady, so initViews calls refreshHeadImage only when the cached picture is
        // already usable.
        initViews(isPhotoReady);

        setConfigChangedCallBack(configChangedCallback);
        applyEmui100Layout();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        dismissRequestProgressDialog();
        super.onDestroy();
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause ", true);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "enter onBackPressed", true);
        // External callers get only the current head URL from the cached user info; internal
        // callers get the whole result intent built from the upload response.
        if (hasResult) {
            if (isFromExternal) {
                Intent externalIntent = new Intent();
                if (mSysHwAccount != null) {
                    externalIntent.putExtra("picture_url", mSysUserInfo.getHeadPictureURL());
                }
                setResult(Activity.RESULT_OK, externalIntent);
            } else {
                setResult(Activity.RESULT_OK, resultIntent);
            }
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // finish() follows super.onBackPressed(), so the activity closes even when the base class
        // does not finish it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for any other request code.
        if (requestCode == REQ_APPLICATION_PERMISSION) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                // Resumes exactly the action stored by startPhotoAction; if
                // pendingPermissionRequest is still 0, a grant does nothing.
                if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_TAKE_PHOTO) {
                    startCamera();
                } else if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_CROP_PHOTO) {
                    handlePhotoResult();
                } else if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_GALLERY_PHOTO) {
                    startGallery();
                } else if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_SAVE_PHOTO) {
                    saveHeadPicToSd();
                }
            } else {
                // On denial, shows a dialog explaining the storage permission is needed, with a
                // cancel button handled by CancelClickListener.
                String msg = getResources().getString(R.string.hwid_string_permission_use_photo);
                String title = getResources().getString(R.string.hwid_string_permission_show_520_zj,
                        getResources().getString(R.string.hwid_string_permission_storage));

                AlertDialog.Builder builder = DialogHelper.createPermissionDialogBuilder(this, title, msg, null);
                builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
                // The dialog is created and shown only while the activity is not finishing, since
                // a dialog cannot be attached to a window that is being torn down.
                if (!this.isFinishing()) {
                    AlertDialog dialog = builder.create();
                    addManagedDialog(dialog);
                    DialogHelper.applyDialogStyle(dialog);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Applies the side display mode only on the newer system versions reported by
     * EmuiUtil.isAboveEMUI100().
     */
    public final void applyEmui100Layout() {
        if (EmuiUtil.isAboveEMUI100()) {
            applyDisplaySideMode(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, " requestCode :" + requestCode + ", resultCode is :" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // A camera result has no data; the photo is already at cameraUri and is handed on
                // to cropImage.
                case REQ_TAKE_PHOTO:
                    handleCameraResult();
                    break;
                case REQ_GALLERY_PHOTO:
                    LogX.i(TAG, "result from gallery", true);
                    // The picked image URI comes from the result data; a missing intent ends the
                    // flow without cropping.
                    if (data == null) {
                        LogX.i(TAG, "data is null", true);
                        return;
                    }
                    cropImage(data.getData());
                    break;
                case REQ_CROP_PHOTO:
                    // The crop input copy is no longer needed once cropping succeeded, so it is
                    // deleted before the output is processed.
                    deleteCropInputImage();
                    // Up to API 22 there are no runtime permissions, so the result is handled
                    // directly; newer versions pass through the storage-permission check first.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        handlePhotoResult();
                    } else {
                        startPhotoAction(REQ_APPLICATION_PERMISSION_CROP_PHOTO);
                    }
                    break;
                case REQ_SET_DEFAULT_HEAD_IMAGE:
                    // Returning from SetDefaultHeadImage with RESULT_OK clears the picture on the
                    // account.
                    sendDeletePicture();
                    break;
                case 69999:
                    // Finishes with the same result code and a headPicChange flag of false.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("headPicChange", false);
                    setResult(resultCode, resultIntent);
                    finish();
                    break;
                default:
                    LogX.i(TAG, "requestCode is " + requestCode, true);
            }
        } else if (REQ_CROP_PHOTO == requestCode) {
            deleteTempImages();
        }
    }

    /**
     * Checks the cropped file and, if it is small enough and exists, starts the token request that
     * leads to the upload; without a crop output URI it does nothing.
     */
    public final void handlePhotoResult() {
        if (cropOutputUri == null) {
            return;
        }
        // Example: a 5,000,000-byte crop is over the 4,194,304-byte limit, so a tip dialog is
        // shown and nothing is uploaded.
        if (isPicOverSize(cropOutputUri)) {
            LogX.e(TAG, "photoResoult pic oversize", true);
            DialogHelper.showDialog(DialogHelper.createTipDialogBuilder(this, getString(
                    R.string.hwid_realname_upload_maxsize, Long.valueOf(4L)),
                    getResources().getString(R.string.CS_i_known)));
            return;
        }
        File photoFile = new File(cropOutputUri.getPath());
        if (photoFile.exists()) {
            requestServiceToken();
        } else {
            LogX.i(TAG, "photo is null", true);
        }
    }

    /**
     * Asks the server for a service token using the login auth token; ServiceTokenAuthCallback
     * starts the upload on success.
     */
    public final void requestServiceToken() {
        AccountManager accountManager = AccountManager.get(HandlePhotoActivity.this);
        Account[] accounts = accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        // With no account of this type, or an empty auth token, the method returns silently and no
        // progress dialog appears.
        if (accounts != null && accounts.length > 0) {
            String authToken = AccountTools.getLoginAuthToken(HandlePhotoActivity.this);
            if (!TextUtils.isEmpty(authToken)) {
                // The progress dialog cannot be cancelled while the request runs; every onFail
                // branch that receives a bundle makes it cancelable again.
                setProgressDialogAutoCancelable(false);
                showRequestProgressDialog(null);
                // siteId is stored in the field and passed to the request.
                siteId = BaseUtil.getGlobalSiteId(HandlePhotoActivity.this);
                ServiceTokenAuthRequest serviceTokenAuthRequest = new ServiceTokenAuthRequest(HandlePhotoActivity.this, null, authToken, siteId, null);
                RequestAgent.get(HandlePhotoActivity.this).addTask(
                        new RequestTask.Builder(HandlePhotoActivity.this, serviceTokenAuthRequest,
                                new ServiceTokenAuthCallback(HandlePhotoActivity.this)).build());
            }
        } else {
            LogX.i(TAG, "account is null", true);
        }
    }

    /**
     * Chooses and applies the theme, adjusts the status bar and returns the action bar, which may
     * be null if the theme provides none.
     */
    public final ActionBar setupActionBar() {
        ActionBar actionBar;
        if (BaseUtil.isSupportEmuiFourTheme()) {
            setTheme(R.style.PhotoPrimaryColorTheme);
            // Status-bar calls are wrapped in a catch of Throwable so that a missing system method
            // or class only gets logged.
            try {
                if (DialogHelper.supportsImmersiveStatusBar()) {
                    DialogHelper.setImmersiveStatusBar(this, true);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(getColor(R.color.hwid_color_background_aways_black));
                }
            } catch (Throwable e) {
                LogX.i(TAG, "setStatusBarColor error " + e.getClass().getSimpleName(), true);
            }
            int currentDisplayOptions = AvatarBitmapUtil.getActionBarDisplayOptions(this);
            actionBar = getActionBar();
            // Display options and a black background are applied only when the helper reports
            // non-zero options and an action bar exists.
            if (currentDisplayOptions != 0 && actionBar != null) {
                actionBar.setDisplayOptions(currentDisplayOptions);
                DialogHelper.setActionBarBackground(actionBar, getResources().getDrawable(android.R.color.black));
            }
        } else {
            LogX.i(TAG, "BuildEx class not exist or EMUI_SDK_INT less than 9", true);
            // Looks up a style from the system extension package by name; getIdentifier returns 0
            // when it does not exist, and then Holo Light is used.
            int resId = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
            if (resId != 0) {
                this.setTheme(resId);
            } else {
                this.setTheme(android.R.style.Theme_Holo_Light);
            }
            actionBar = getActionBar();
        }
        return actionBar;
    }

    /**
     * Shows the layout's own back bar on newer system versions; any failure, such as a view absent
     * from the layout, is caught and logged.
     */
    public final void setupCustomActionBar() {
        try {
            if (EmuiUtil.isAboveEMUI90()) {
                setBackIcon();
                findViewById(R.id.pic_action_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.back_view).setContentDescription(
                        getResources().getString(R.string.hwid_barrier_free_up_tip));
                findViewById(R.id.rl_back_view).setOnClickListener(new BackClickListener(this));
            }

        } catch (Throwable t) {
            LogX.i(TAG, "setCustomActionBar error", true);
        }
    }

    /**
     * Copies the source image to a temporary input file and launches a system crop activity that
     * writes a 1080×1080 square into cropOutputUri; on any failure the temporary files are
     * removed.
     */
    public final void cropImage(Uri uri) {
        LogX.i(TAG, "begin to crop image", true);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Both URIs are replaced before anything else, so an earlier crop's paths are lost; below
        // API 24 the SD-card variants are used instead.
        cropOutputUri = FileUtil.generateCropOutputImageUri(HandlePhotoActivity.this);
        cropInputUri = FileUtil.generateCropInputImageUri(HandlePhotoActivity.this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cropOutputUri = FileUtil.generateCropOutputImageUriToSD(HandlePhotoActivity.this);
            cropInputUri = FileUtil.generateCropInputImageUriToSD(HandlePhotoActivity.this);
        }
        try {
            // The crop app reads this private copy, not the original; if the copy fails the method
            // returns early without launching it.
            boolean isGetPhotoOk = FileUtil.savePhotoFromUriToUri(this, uri, cropInputUri,
                    false);
            if (!isGetPhotoOk) {
                LogX.i(TAG, "savePhotoFromUriToUri fail", true);
                return;
            }

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 1080);
            intent.putExtra("outputY", 1080);
            // return-data false means the crop app writes the image to EXTRA_OUTPUT rather than
            // returning a bitmap in the intent.
            intent.putExtra("return-data", false);
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24, file URIs cannot be shared with other apps, so both files are
                // wrapped as FileProvider content URIs with read and write grants.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(
                        FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITIES,
                                new File(cropInputUri.getPath())), "image/*");

                Uri outputUri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITIES,
                        new File(cropOutputUri.getPath()));
                // The output URI is also put into ClipData because URI grant flags apply to the
                // intent's data and ClipData, not to extras such as EXTRA_OUTPUT.
                ClipData clipData = ClipData.newRawUri("output", outputUri);
                intent.setClipData(clipData);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            } else {
                intent.setDataAndType(cropInputUri, "image/*");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            }
            // On these builds the crop is pinned to a known gallery package when one handles the
            // intent; otherwise any crop handler may be chosen.
            if (PropertyUtils.isCNVersion(this)) {
                int galleryType = getGalleryType(this, intent);
                LogX.i(TAG, "get Gallery Type : " + galleryType, true);
                if (GALLERY_TYPE_OLD_AOSP == galleryType) {
                    LogX.i(TAG, "Crop Image, Use package:" + CROP_PIC_GALLERY_PACKAGE, true);
                    intent.setPackage(CROP_PIC_GALLERY_PACKAGE);
                } else if (GALLERY_TYPE_HUAWEI_ALLIANCE_PHONE == galleryType) {
                    LogX.i(TAG, "Crop Image, Use package:" + ALLIANCE_GALLERY_PACKAGE, true);
                    intent.setPackage(ALLIANCE_GALLERY_PACKAGE);
                } else if (GALLERY_TYPE_HONOR == galleryType) {
                    LogX.i(TAG, "Crop Image, Use package:" + HONOR_GALLERY_PACKAGE, true);
                    intent.setPackage(HONOR_GALLERY_PACKAGE);
                }
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            startActivityForResult(intent, REQ_CROP_PHOTO);
            // The success path returns here, so deleteTempImages below runs only after an
            // exception.
            return;
        } catch (SecurityException e) {
            LogX.e(TAG, "Did not have read-access to uri.", true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception", true);
        }
        deleteTempImages();
    }

    /**
     * Deletes the camera shot, the crop output and the crop input; a failed delete, including one
     * for a missing file, is only logged.
     */
    public final void deleteTempImages() {
        LogX.i(TAG, "deleteTemImage", true);
        if (cameraUri != null) {
            File cameraFile = new File(cameraUri.getPath());
            if (!cameraFile.delete()) {
                LogX.i(TAG, "delete file fail", true);
            }
        }
        if (cropOutputUri != null) {
            File cropFile = new File(cropOutputUri.getPath());
            if (!cropFile.delete()) {
                LogX.i(TAG, "delete file fail", true);
            }
        }
        deleteCropInputImage();
    }

    /**
     * Sends a profile update whose head picture URL is the literal string "NULL"; the outcome is
     * reported to deleteCallback.
     */
    public final void sendDeletePicture() {
        LogX.i(TAG, "sendDeletePicture", true);
        UserInfo userInfo = new UserInfo();
        userInfo.setLanguageCode(BaseUtil.getLanguageCode(this));
        userInfo.setHeadPictureURL("NULL");
        CityListRequester.updateUserInfo(this, deleteCallback, userInfo, 207, true);
    }

    /**
     * Removes the long-click listener so the edit dialog is not offered for the placeholder, then
     * picks a placeholder drawable.
     */
    public final void showDefaultHeadImage() {
        headImageView.setOnLongClickListener(null);
        int defaultImgId;
        // The brand check wins over the theme check: on that brand the normal drawable is used
        // even in a dark theme.
        if (BaseUtil.isHonorBrand()) {
            defaultImgId = R.drawable.hwid_cloudsetting_default_head_img;
        } else {
            if (BaseUtil.isHonor(this) || ThemeUtil.isDarkTheme(this)) {
                defaultImgId = R.drawable.cloudsetting_default_head_img_dark;
            } else {
                defaultImgId = R.drawable.hwid_cloudsetting_default_head_img;
            }
        }
        headImageView.setImageResource(defaultImgId);
        headImageView.setScaleType(ScaleType.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == captureButton.getId()) {
            // Up to API 22 the camera opens directly; later versions go through startPhotoAction
            // so camera and storage permissions are requested first.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                startCamera();
                setInStartActivity(false);
            } else {
                startPhotoAction(REQ_APPLICATION_PERMISSION_TAKE_PHOTO);
            }
        } else if (v.getId() == setDefaultButton.getId()) {
            final Intent intent = new Intent();
            intent.setClass(this, SetDefaultHeadImage.class);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            // The result comes back as REQ_SET_DEFAULT_HEAD_IMAGE, which triggers
            // sendDeletePicture.
            startActivityForResult(intent, REQ_SET_DEFAULT_HEAD_IMAGE);
        } else if (v.getId() == selectPicButton.getId()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                startGallery();
            } else {
                startPhotoAction(REQ_APPLICATION_PERMISSION_GALLERY_PHOTO);
            }
        } else {
            LogX.e(TAG, "error no but", true);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        showEditOptionDialog(this, R.array.cloudsetting_edit_photo_array, editOptionListener);
        return false;
    }

    /**
     * Shows the best cached bitmap, or the default picture when none exists; the progress dialog
     * is dismissed only when a bitmap was found.
     */
    public final void refreshHeadImage() {
        headBitmap = loadHeadBitmap();
        if (headBitmap != null) {
            showHeadBitmap(headBitmap);
            dismissRequestProgressDialog();
        } else {
            showDefaultHeadImage();
        }
    }

    /**
     * Returns true when both permissions are already held (or on API 22 and below); false means a
     * request was sent and the flow resumes in onRequestPermissionsResult.
     */
    public final boolean requestCameraPermissions() {
        String[] permissions = new String[]{PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_CAMERA};
        if (checkPermissions(this, permissions, REQ_APPLICATION_PERMISSION)) {
            LogX.i(TAG, "start checkAndRequestPermission", true);
            return true;
        }
        return false;
    }

    /**
     * checkSelfPermission and requestPermissions exist from API 23, hence the TargetApi
     * annotation; returns false after sending a request for the missing storage permission.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean checkStoragePermission() {
        String[] permissions = new String[]{PERMISSION_WRITE_EXTERNAL_STORAGE};
        if (checkSelfPermission(PERMISSION_WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, REQ_APPLICATION_PERMISSION);
            LogX.i(TAG, "start checkAndRequestPermission", true);
            return false;
        }
        return true;
    }

    /**
     * Tries the edit, center and detail cached copies in that order and returns the first bitmap
     * found, or null.
     */
    public final Bitmap loadHeadBitmap() {
        String url = getHeadPictureUrl();
        Bitmap bitmap;
        if (TextUtils.isEmpty(url)) {
            bitmap = AccountDialogs.loadLocalHeadBitmap(this, HEAD_PIC_EDIT);
        } else {
            bitmap = AccountDialogs.loadHeadBitmapByUrl(this, url, HEAD_PIC_EDIT);
        }
        if (bitmap == null) {
            if (TextUtils.isEmpty(url)) {
                bitmap = AccountDialogs.loadLocalHeadBitmap(this, HEAD_PIC_CENTER);
            } else {
                // Example: URL set but no edit copy; a download is queued on the thread pool and
                // the center copy is read immediately, so this call may still return null while
                // the download finishes later.
                downloadHeadPic(url);
                bitmap = AccountDialogs.loadHeadBitmapByUrl(this, url, HEAD_PIC_CENTER);
            }
        }

        if (bitmap == null) {
            // With no URL only local copies are tried and no download starts.
            if (TextUtils.isEmpty(url)) {
                bitmap = AccountDialogs.loadLocalHeadBitmap(this, HEAD_PIC_DETAIL);
            } else {
                downloadHeadPic(url);
                bitmap = AccountDialogs.loadHeadBitmapByUrl(this, url, HEAD_PIC_DETAIL);
            }
        }
        return bitmap;
    }


    /**
     * Redraws the head picture and marks the photo ready; the progress dialog is closed here when
     * the account has no picture URL and a reload was requested.
     */
    public final void resetPhotoState(boolean isReloadHead) {
        refreshHeadImage();
        if (TextUtils.isEmpty(getHeadPictureUrl()) && isReloadHead) {
            dismissRequestProgressDialog();
        }
        isPhotoReady = true;
    }

    /**
     * Marks the photo ready without redrawing, closing the progress dialog only if a reload had
     * shown it.
     */
    public final void resetPhotoStateFlag(boolean isReloadHead) {
        if (isReloadHead) {
            dismissRequestProgressDialog();
        }
        isPhotoReady = true;
    }

    /**
     * Reads the URL from the in-memory cached user info; when nothing is cached it returns an
     * empty string.
     */
    public final String getHeadPictureUrl() {
        String url;
        UserInfo userInfo = HwIDMemCache.getInstance(this).getUserInfo();
        if (userInfo != null) {
            url = userInfo.getHeadPictureURL();
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Detaches the bitmap from the view before recycling it, so the view never draws a recycled
     * bitmap, then loads again from cache.
     */
    public final void refreshHeadImageReset() {
        headImageView.setImageBitmap(null);
        if (headBitmap != null) {
            headBitmap.recycle();
            headBitmap = null;
        }
        refreshHeadImage();
    }

    /**
     * Fetches user info on the shared thread pool; isReloadHead controls both the progress dialog
     * here and what UserInfoCallback receives.
     */
    public final void loadUserInfo(boolean isReloadHead) {
        if (isReloadHead) {
            showRequestProgressDialog(null);
        }
        GetUserInfo.RequestValues requestValues =
                new GetUserInfo.RequestValues(userId, 1111000000, 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new GetUserInfo(), requestValues, new UserInfoCallback(this, isReloadHead));
    }

    /**
     * Binds the views and button listeners, draws the head picture when isReloadHead is true, and
     * adjusts padding for the navigation bar.
     */
    public final void initViews(boolean isReloadHead) {
        uploadNoticeLayout = (LinearLayout) findViewById(R.id.upload_photo_notice);
        noticeText = (TextView) findViewById(R.id.notic_text);
        noticeText.setText(noticeText.getText());
        captureButton = (MyChangeAlphaTextView) findViewById(R.id.btn_capture);
        setDefaultButton = (MyChangeAlphaTextView) findViewById(R.id.btn_set_default);
        selectPicButton = (MyChangeAlphaTextView) findViewById(R.id.btn_select_pic);

        // Button icons are replaced with tinted versions only when
        // AccountDialogs.shouldTintIcons() says so.
        if (AccountDialogs.shouldTintIcons()) {
            setIconDrawable(this, captureButton, R.drawable.cloudsetting_camera_white_normal);
            setIconDrawable(this, setDefaultButton, R.drawable.cloudsetting_head_white_normal);
            setIconDrawable(this, selectPicButton, R.drawable.cloudsetting_pic_white_normal);
        }

        headImageView = (ImageView) findViewById(R.id.image_head);
        captureButton.setOnClickListener(this);
        captureButton.setOnTochListenerWithAlpha(ALPHA);
        setDefaultButton.setOnClickListener(this);
        setDefaultButton.setOnTochListenerWithAlpha(ALPHA);
        selectPicButton.setOnClickListener(this);
        selectPicButton.setOnTochListenerWithAlpha(ALPHA);

        if (isReloadHead) {
            refreshHeadImage();
        }

        // Padding is applied only when getNavigationStatue() returns 0: portrait or a bottom
        // navigation bar gets a 36 dp bottom padding, while landscape with a side bar gets 72 dp
        // top and 36 dp right padding.
        if (BaseUtil.isEmui5() && getNavigationStatue() == 0) {
            RelativeLayout photoLayout = (RelativeLayout) findViewById(R.id.layout_photo);
            if (BaseUtil.isScreenOriatationPortrait(this)) {
                photoLayout.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.cs_36_dp));
            } else if (!isNavigationBottom()) {
                photoLayout.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.cs_72_dp),
                        this.getResources().getDimensionPixelSize(R.dimen.cs_36_dp), 0);
            } else {
                photoLayout.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.cs_36_dp));
            }
        }
    }

    /**
     * Launches an image-capture activity that writes into a fresh temporary file;
     * handleCameraResult continues from onActivityResult.
     */
    public final void startCamera() {
        LogX.i(TAG, "start Camare", true);
        try {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // cameraUri is set before launching, so deleteTempImages can remove the file even if
            // capture is cancelled.
            cameraUri = FileUtil.generateTempCameraUri();
            if (Build.VERSION.SDK_INT >= 24) {
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                        FILE_PROVIDER_AUTHORITIES, new File(cameraUri.getPath())));
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
            if (PropertyUtils.isCNVersion(this)) {
                // A separate intent is used for the lookup because findPackageActivity sets a
                // package on the intent it receives.
                ResolveInfo cameraRes = findPackageActivity(new Intent("android.media.action.IMAGE_CAPTURE"),
                                                            HUAWEI_CAMERA_PACKAGE);
                if (cameraRes != null) {
                    LogX.i(TAG, "Start Camera,Use package:" + HUAWEI_CAMERA_PACKAGE, true);
                    cameraIntent.setPackage(HUAWEI_CAMERA_PACKAGE);
                }
            }
            startActivityForResult(cameraIntent, REQ_TAKE_PHOTO);
        } catch (Exception e) {
            LogX.e(TAG, "start Camare :" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Opens a picker for images in external media; the chosen URI arrives as REQ_GALLERY_PHOTO and
     * goes to cropImage.
     */
    public final void startGallery() {
        LogX.i(TAG, "start Gallery", true);
        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The gallery type is resolved before the build check, but only used on builds where
        // PropertyUtils.isCNVersion is true.
        int galleryType = getGalleryType(this, intent);
        LogX.i(TAG, "get Gallery Type : " + galleryType, true);
        if (PropertyUtils.isCNVersion(this)) {
            if (GALLERY_TYPE_OLD_AOSP == galleryType) {
                LogX.i(TAG, "Start Gallery,Use package:" + CROP_PIC_GALLERY_PACKAGE, true);
                intent.setPackage(CROP_PIC_GALLERY_PACKAGE);
            } else if (GALLERY_TYPE_HUAWEI_ALLIANCE_PHONE == galleryType) {
                LogX.i(TAG, "Start Gallery,Use package:" + ALLIANCE_GALLERY_PACKAGE, true);
                intent.setPackage(ALLIANCE_GALLERY_PACKAGE);
            } else if (GALLERY_TYPE_HONOR == galleryType) {
                LogX.i(TAG,
                        new StringBuilder().append("Crop Image, Use package:").append(HONOR_GALLERY_PACKAGE)
                                .toString(), true);
                intent.setPackage(HONOR_GALLERY_PACKAGE);
            }
        }
        try {
            startActivityForResult(intent, REQ_GALLERY_PHOTO);
        } catch (Exception e) {
            LogX.e(TAG, "start Gallery :" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Shows a real picture, so long-click for the edit options is enabled and the bitmap is fitted
     * to the view.
     */
    public final void showHeadBitmap(Bitmap headBmp) {
        headImageView.setOnLongClickListener(HandlePhotoActivity.this);
        headImageView.setImageBitmap(headBmp);
        headImageView.setScaleType(ScaleType.FIT_CENTER);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean checkPermissions(Activity context, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
                || context == null || permissions == null || permissions.length == 0) {
            return true;
        }
        ArrayList<String> requestList = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
            }
        }
        // Example: storage granted but camera not, so only CAMERA is requested and the method
        // returns false.
        if (requestList.size() > 0) {
            String[] requestArray = requestList.toArray(new String[requestList.size()]);
            context.requestPermissions(requestArray, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Passes the captured file on to cropping; a null cameraUri ends the flow silently.
     */
    public final void handleCameraResult() {
        LogX.i(TAG, "result from camera", true);
        if (cameraUri != null) {
            cropImage(cameraUri);
        }
    }

    /**
     * True only when the "resultCode" string extra parses to 0; an absent or empty extra gives
     * false.
     */
    public final boolean isResultOk(Intent result) {
        String resultCode = result.getStringExtra("resultCode");
        if (!TextUtils.isEmpty(resultCode)) {
            int nResultCode = AccountMasker.parseInt(resultCode);
            if (0 == nResultCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the upload response: stops the progress indicator, records a successful result, or
     * reports failure and deletes the uploaded file.
     */
    public final void handleUploadResult(File photoFile, Bundle data) {
        // The stop message is sent before anything else, even when data is null.
        handler.sendEmptyMessage(MSG_UPLOAD_HEAD_STOP);
        if (data != null) {
            String result = data.getString("photo_result");
            Intent intent = new Intent();
            FileUtil.putResultStrToIntent(result, intent);
            // handleResultIntent runs before the success test below; it updates the cache and
            // posts a refresh only for a successful result.
            handleResultIntent(intent);

            if (isResultOk(intent)) {
                HwIDApplicationContext.clearAuthorizationInfo(this);
            } else {
                handler.sendEmptyMessage(MSG_UPLOAD_HEAD_FAILED);
                // On failure the photo file is deleted, but only if it is a regular file; a failed
                // delete is only logged.
                if (photoFile.isFile() && !photoFile.delete()) {
                    LogX.i(TAG, "delete temp photoFile failed", true);
                }
            }
        }
    }

    /**
     * Tints the back arrow when AccountDialogs.shouldTintIcons() says so; otherwise the layout's
     * icon is kept.
     */
    public final void setBackIcon() {
        ImageView back = (ImageView) findViewById(R.id.back_view);
        if (AccountDialogs.shouldTintIcons()) {
            AccountDialogs.tintImageView(this, back, R.drawable.cloudsetting_back, R.color.color_primary_only_light);
        }
    }

    /**
     * Places a tinted icon above the text of the given view; a null view or a null drawable leaves
     * it unchanged.
     */
    public final void setIconDrawable(Context context, TextView w, int iconResId) {
        if (w == null) {
            return;
        }
        Drawable d = AccountDialogs.getTintedDrawable(context, iconResId, R.color.color_primary_only_light);
        if (d != null) {
            w.setCompoundDrawablesRelativeWithIntrinsicBounds(null, d, null, null);
        }
    }

    /**
     * Deletes the crop input copy when its URI has a non-empty path; a failure is only logged.
     */
    public final void deleteCropInputImage() {
        LogX.i(TAG, "deleteCropInputImage", true);
        if (cropInputUri != null && !TextUtils.isEmpty(cropInputUri.getPath())) {
            File file = new File(cropInputUri.getPath());
            if (!file.delete()) {
                LogX.i(TAG, "delete mInputCropUri file fail", true);
            }
        }
    }

    /**
     * Queues an asynchronous download of the picture; the result goes to DownloadCallback, not to
     * the caller.
     */
    public final synchronized void downloadHeadPic(String url) {
        LogX.i(TAG, "download headPic", true);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new DownloadPhotoCase(), new DownloadPhotoCase.RequestValues(url, 2),
                new DownloadCallback(this));
    }

    /**
     * Allows only one upload at a time; a second call while the thread runs just logs a warning.
     */
    public final void startUploadThread() {
        if (isUploadThreadAlive()) {
            LogX.w(TAG, "uploadphotothread is alive, please wait", true);
            return;
        }
        uploadThread = new UploadThread(this, "uploadphotothread");
        uploadThread.start();
    }

    public final boolean isUploadThreadAlive() {
        return uploadThread != null && uploadThread.isAlive();
    }

    /**
     * Writes headBitmap as headpic.jpg in a folder derived from the hashed account name, so each
     * save replaces the previous file for that account.
     */
    public final void saveHeadPicToSd() {
        String photoPath = AccountDialogs.photoRootPath + UrlHashUtil.hash(getAccountName())
                + "/image/";
        String photoName = photoPath + "headpic.jpg";
        final boolean isSaveOk = AccountDialogs.saveBitmapToFile(HandlePhotoActivity.this, headBitmap, photoName);
        if (isSaveOk) {
            // On success the file is announced through AccountDialogs.notifyFileSaved and the
            // toast shows the folder path.
            AccountDialogs.notifyFileSaved(this, photoName);
            DialogHelper.showToast(this,
                    getString(R.string.CloudSetting_keep_photo_to_sd_succ, photoPath), Toast.LENGTH_SHORT);
        } else {
            DialogHelper.showToast(this,
                    getString(R.string.CloudSetting_keep_photo_to_sd_fail), Toast.LENGTH_SHORT);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void startPhotoAction(int actionType) {
        pendingPermissionRequest = actionType;
        if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_TAKE_PHOTO) {
            // Example: camera permission missing, so requestCameraPermissions sends a request and
            // returns false; after the user grants it, onRequestPermissionsResult reads
            // pendingPermissionRequest 1 and calls startCamera.
            if (requestCameraPermissions()) {
                startCamera();
            }
        } else if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_CROP_PHOTO) {
            if (checkStoragePermission()) {
                handlePhotoResult();
            }
        } else if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_GALLERY_PHOTO) {
            if (checkStoragePermission()) {
                startGallery();
            }
        } else if (pendingPermissionRequest == REQ_APPLICATION_PERMISSION_SAVE_PHOTO) {
            if (checkStoragePermission()) {
                saveHeadPicToSd();
            }
        }
    }

    /**
     * Updates the isInStartActivit flag inherited from the base class; synchronized with the other
     * synchronized methods on this activity.
     */
    public final synchronized void setInStartActivity(boolean isInStartActivit) {
        this.isInStartActivit = isInStartActivit;
    }

    /**
     * Uploads the file on the shared thread pool with no request values; UploadResultCallback
     * receives the file so it can be removed on failure.
     */
    public final void uploadPhoto(File photoFile, String fileType) {
        LogX.i(TAG, "begin to upLoad photo", true);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new UploadPhotoCase(photoFile, fileType), null, new UploadResultCallback(this, photoFile));
    }

    /**
     * Handles the service-token response: success starts the upload thread, while failures adjust
     * the progress dialog and the error bundle before the base class handles them.
     */
    private class ServiceTokenAuthCallback extends ForegroundRequestCallback {
        public ServiceTokenAuthCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "onFail", true);
            // A null bundle returns early, so the base onFail is not called and the progress
            // dialog stays non-cancelable.
            if (bundle == null) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null) {
                if (isRequestSuccess) {
                    LogX.i(TAG, "error code:" + errorStatus.getErrorCode(), true);
                    // These two error codes hand the bundle to onSTCheckFailed with
                    // isGotoAccountCenterAfterRelogin set to false.
                    if (70002015 == errorStatus.getErrorCode()
                            || 70002016 == errorStatus.getErrorCode()) {
                        HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                        bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
                        onSTCheckFailed(HandlePhotoActivity.this, bundle);
                    } else if (-1 == errorStatus.getErrorCode()) {
                        HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                        bundle.putBoolean("isRequestSuccess", false);
                        bundle.putParcelable("requestError", new ErrorStatus(
                                4098,
                                HandlePhotoActivity.this.getString(R.string.CS_network_connect_error)));
                    } else {
                        HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                    }
                } else {
                    // When the request itself did not succeed, or no error status came back, the
                    // progress dialog is closed here as well as made cancelable.
                    HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                    HandlePhotoActivity.this.dismissRequestProgressDialog();
                }
            } else {
                HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                HandlePhotoActivity.this.dismissRequestProgressDialog();
            }
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The upload thread starts only after the base class has handled the success.
            super.onSuccess(bundle);
            startUploadThread();
        }
    }

    /**
     * Records a successful upload result, moves the cropped file into the cache under the new
     * thumbnail URL and updates the cached user info, then asks the handler to redraw.
     */
    public final void handleResultIntent(Intent result) {
        if (isResultOk(result)) {
            hasResult = true;
            resultIntent = result;
            if (resultIntent.hasExtra("fileUrlB")) {
                // If the extras are null the method returns before the refresh message is sent.
                if (resultIntent.getExtras() == null) {
                    LogX.i(TAG, "mResult.getExtras() IS NULL", true);
                    return;
                }
                final String thumbnailUrl = resultIntent.getExtras().getString("fileUrlB");
                // Old cached pictures are cleared first so that loadHeadBitmap finds only the new
                // copy, which is stored with the edit prefix it tries first.
                AccountDialogs.clearCachedPhotos(this, HEAD_PIC);
                FileUtil.moveFileTo(cropOutputUri.getPath(), AccountDialogs.getPhotoFilePath(this,
                        AccountDialogs.buildPhotoFileName(thumbnailUrl, HEAD_PIC_EDIT)));
                mSysUserInfo.setHeadPictureURL(thumbnailUrl);
                // Saving the updated user info means getHeadPictureUrl returns the new URL from
                // now on.
                HwIDMemCache.getInstance(this).saveUserInfo(mSysUserInfo);
            }
            // The refresh is posted for every successful result, even when no new thumbnail URL
            // came back.
            handler.sendEmptyMessage(MSG_REFRESH_HEAD_BITMAP);
        } else {
            LogX.i(TAG, "result String is error", true);
        }
    }

    /**
     * Treats the bytes reported by available() as the file size; any failure to open or read the
     * stream counts as not oversize.
     */
    public final boolean isPicOverSize(Uri uri) {
        InputStream is = null;
        boolean isOverSize = false;
        try {
            is = getContentResolver().openInputStream(uri);
            if (is != null) {
                int length = is.available();
                LogX.i(TAG, "isPicOverSize inputStream length ==" + length, true);
                if (length > MAX_PIC_SIZE) {
                    isOverSize = true;
                }
            }
        } catch (FileNotFoundException e) {
            LogX.i(TAG, "isPicOverSize Exception", true);
        } catch (IOException ioe) {
            LogX.i(TAG, "isPicOverSize IOException", true);
        } catch (Exception ex) {
            LogX.i(TAG, "isPicOverSize Exception", true);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogX.i(TAG, "error e", true);
                }
            }
        }

        LogX.e(TAG, "isOverSize:" + isOverSize, true);
        return isOverSize;
    }

    /**
     * Sets the package on the given intent and returns the first activity in it that handles the
     * intent, or null when none does.
     */
    public final ResolveInfo findPackageActivity(Intent intent, String packageName) {
        intent.setPackage(packageName);
        PackageManager pm = getPackageManager();
        final List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the type of the first known gallery package among the default handlers of the
     * intent, in the order the package manager lists them.
     */
    public final int getGalleryType(Context context, Intent intent) {
        if (context == null || intent == null) {
            return UNKNOWN_GALLERY;
        }
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> activities = pManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // No handlers, or handlers from none of the three packages, give UNKNOWN_GALLERY.
        if (activities.size() == 0) {
            return UNKNOWN_GALLERY;
        }

        for (ResolveInfo info : activities) {
            if (info.activityInfo == null) {
                continue;
            }
            String packageName = info.activityInfo.packageName;
            if (packageName == null) {
                continue;
            }
            if (CROP_PIC_GALLERY_PACKAGE.equals(packageName)) {
                return GALLERY_TYPE_OLD_AOSP;
            } else if (ALLIANCE_GALLERY_PACKAGE.equals(packageName)) {
                return GALLERY_TYPE_HUAWEI_ALLIANCE_PHONE;
            } else if (HONOR_GALLERY_PACKAGE.equals(packageName)) {
                return GALLERY_TYPE_HONOR;
            }
        }
        return UNKNOWN_GALLERY;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * Sets the display side mode on the window attributes and, from API 20, installs an insets
     * listener that only logs the safe insets.
     */
    public final void applyDisplaySideMode(int mode) {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        WindowManagerEx.LayoutParamsEx paramsEx = new WindowManagerEx.LayoutParamsEx(p);
        // NoSuchMethodError is caught because the extension method may be missing on some system
        // versions.
        try {
            paramsEx.setDisplaySideMode(mode);
        } catch (NoSuchMethodError e) {
            LogX.e(TAG, "onApplyWindowInsets NoSuchMethodError setDisplaySideMode", true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                try {
                    DisplaySideRegionEx displaySideRegionEx =
                            WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(insets);
                    if (displaySideRegionEx == null) {
                        LogX.i(TAG, "onApplyWindowInsets sideRegion is null", true);
                    } else {
                        Rect safeInset = displaySideRegionEx.getSafeInsets();
                        LogX.i(TAG, "safeInsets LR: " + safeInset.left + ":" + safeInset.right, true);
                        LogX.i(TAG, "safeInsets TB: " + safeInset.top + ":" + safeInset.bottom, true);
                    }
                } catch (NoSuchMethodError e) {
                    LogX.e(TAG, "onApplyWindowInsets NoSuchMethodError getDisplaySideRegion", true);
                }
                // The insets are passed on to the view's default handling, so layout is not
                // changed by this listener.
                return v.onApplyWindowInsets(insets);
            });
        }
    }

    public interface EditOptionListener {
        /**
         * execute operation after edit option selected.
         *
         * @param index selected index
         */
        void onEditOptionSelected(int index);
    }

    /**
     * Wraps the listener in an EditOptionClickListener so a dialog click can reach
     * onEditOptionSelected.
     */
    public static DialogInterface.OnClickListener createEditOptionListener(EditOptionListener listener) {
        return new EditOptionClickListener(listener);
    }

    /**
     * Builds a list dialog from the given array resource; it is shown only if the activity is not
     * finishing.
     */
    public static void showEditOptionDialog(Activity activity, int items, EditOptionListener listener) {
        DialogInterface.OnClickListener editListener = createEditOptionListener(listener);
        final AlertDialog dialog =
                new AlertDialog.Builder(activity).setItems(items, editListener).create();
        if (!activity.isFinishing()) {
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
        }
    }
}
