/*
 * Lets the user replace, save or reset the account head picture. A photo comes from the camera or
 * the gallery, is copied and cropped square by a system crop activity, checked against a 4 MB
 * limit, and uploaded once a service token is granted. Each choice goes through dispatchAction,
 * which stores pendingAction so a later permission grant can resume it. Results come back through
 * executeActivityResult by request code: 0 camera, 1 gallery, 2 crop, 3 set default, 1001 magic
 * avatar. The URIs cameraUri, cropInputUri and cropOutputUri carry the image between these steps.
 * Worker callbacks post codes to the main-looper UiHandler, which redraws the head image and ends
 * the activity with the result built by finishWithResult.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FileUploadUseCase;
import com.ixdario.fido.asmapi.HeadPicPaths;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.BundleHandler2;
import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.SocialUtil;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.util.MagicAvatarUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HandlePhotoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "HandlePhotoActivity";

    public HwImageView headImageView;

    public HwTextView noticeText;

    public MyChangeAlphaLinearLayout captureButton;

    public MyChangeAlphaLinearLayout setDefaultButton;

    public MyChangeAlphaLinearLayout selectPicButton;

    public MyChangeAlphaLinearLayout magicAvatarButton;

    /**
     * Overlay on the head image, made visible only when HeadPicUtil.isDoubleVerified reports true
     * for the user info.
     */
    public LinearLayout checkingLayout;

    /**
     * Capture target handed to the camera; after a successful capture, handleCameraResult crops
     * from it.
     */
    public Uri cameraUri = null;

    /**
     * Holds the cropped image written by the crop activity, or the image URI returned by the magic
     * avatar activity (request 1001). The upload and the later file move both read from it.
     */
    public Uri cropOutputUri = null;

    /**
     * Private copy of the source image fed to the crop activity. It is deleted once cropping
     * returns, when cropping is cancelled or fails, and in onDestroy.
     */
    public Uri cropInputUri = null;

    public String userId = "";

    /**
     * At most one upload thread runs at a time, because startUploadThread checks isUploadRunning
     * before creating another.
     */
    public Thread uploadThread = null;

    /**
     * Bitmap currently on screen. It is recycled before being replaced and in onDestroy, and
     * action 4 writes it to storage.
     */
    public Bitmap headBitmap;

    /**
     * Last requested action: 1 camera, 2 upload cropped photo, 3 gallery, 4 save to storage, 5
     * upload picked photo. onRequestPermissionsResult replays it after a grant and uses it to
     * choose the refusal text.
     */
    public int pendingAction = 0;

    /**
     * Set after a successful upload or delete. finishWithResult uses it to choose RESULT_OK over
     * RESULT_CANCELED.
     */
    public boolean hasResult = false;

    /**
     * Upload reply returned to a caller that did not arrive with fromExternal. It is set to null
     * after a delete, so that case returns RESULT_OK with no data.
     */
    public Intent resultIntent;

    public int siteId;

    /**
     * False while a user-info fetch with a progress dialog is pending. This keeps initViews from
     * loading the head early, including after a configuration change; onUserInfoFetched or
     * onUserInfoFailed sets it back to true.
     */
    public boolean headLoadDone = true;

    /**
     * Read from the launching intent. It decides whether user info is refetched in onCreate and
     * whether the returned result carries only picture_url.
     */
    public boolean fromExternal = false;

    /**
     * Receives the reply to sendDeletePicture. MessageType 1009 removes the local head files,
     * clears the cached URL and status flag, resets authorization info and records a result with
     * no intent; 1006 shows the overload toast; any other type is ignored.
     */
    public BundleHandler2 resultCallback = new BundleHandler2() {
        @Override
        public void handleBundle(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            int messageType = bundle.getInt("MessageType");
            if (1009 == messageType) {
                HeadPicUtil.deleteHeadPicFiles(HandlePhotoActivity.this, null);
                resultIntent = null;
                hasResult = true;
                showDefaultHead();
                clearHeadPictureUrl(mSysUserInfo);
                PropertyUtils.setThirdIcon("");
                BroadcastUtil.sendUserInfoChangeBroadcast(HandlePhotoActivity.this, true, false, "");
                HnIDApplicationContext.clearAuthorizationInfo(HandlePhotoActivity.this);
                LogX.i(TAG, "success", true);
            } else if (1006 == messageType) {
                // Posted through the handler so the toast is shown on the main looper.
                handler.sendEmptyMessage(UiHandler.OVERLOAD);
            }
        }
    };

    /**
     * Item 0 of the long-press menu saves the displayed head picture through action 4, which is
     * storage-permission gated; other items do nothing.
     */
    public ItemSelectListener longClickCallback = new ItemSelectListener() {
        @Override
        public void onItemSelected(int selectedId) {
            if (selectedId == 0) {
                dispatchAction(4);
            }
        }
    };

    /**
     * setContentView replaces every view, so the toolbar and all button listeners must be bound
     * again. Passing headLoadDone keeps a pending user-info fetch from having the head loaded
     * early.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setContentView(R.layout.cloudsetting_account_detail_head_image);
            setupToolbar();
            initViews(headLoadDone);
        }
    };

    public HnIdToolbar toolbar;

    public interface ItemSelectListener {
        void onItemSelected(int selectedId);
    }

    /**
     * Adapts a dialog item click to ItemSelectListener, passing the clicked index. A null listener
     * makes clicks do nothing.
     */
    public static DialogInterface.OnClickListener makeItemClickListener(
            final ItemSelectListener selectListener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selectedId) {
                if (null != selectListener) {
                    selectListener.onItemSelected(selectedId);
                }
            }
        };
    }

    public static void showItemDialog(Activity activity, int rid, ItemSelectListener itemLister) {
        DialogInterface.OnClickListener clickListener = makeItemClickListener(itemLister);
        Dialog dialog = new AlertDialog.Builder(activity)
                .setItems(rid, clickListener)
                .create();
        // No dialog is shown while the activity is finishing, so the created dialog is simply
        // dropped.
        if (!activity.isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Bound to the main looper, so messages sent from the upload thread or use-case callbacks run
     * their UI work on the main thread.
     */
    public Handler handler = new UiHandler(this, Looper.getMainLooper());

    /**
     * Pins the intent to one system package so no chooser appears. If the preferred photos package
     * is absent, CN builds take the first match; other builds prefer com.android.gallery3d, else
     * the first match. For example, matches [x, com.android.gallery3d] give x on CN and gallery3d
     * elsewhere. With no match the intent is left unpinned.
     */
    public final void prepareGalleryPackage(Intent intent) {
        List<String> listPkg = queryActivityPackages(this, intent);
        String pkgName = "com.hihonor.photos";
        if (null == listPkg || 0 == listPkg.size()) {
            LogX.i(TAG, "none available gallery", true);
            return;
        }
        if (!listPkg.contains(pkgName)) {
            if (PropertyUtils.isCNVersion(this)) {
                pkgName = listPkg.get(0);
            } else if (listPkg.contains("com.android.gallery3d")) {
                pkgName = "com.android.gallery3d";
            } else {
                pkgName = listPkg.get(0);
            }
        }
        LogX.i(TAG, "Start Gallery," + "Use package:" + pkgName, true);
        intent.setPackage(pkgName);
    }

    public final void handleCameraResult() {
        LogX.i(TAG, "result from camera", true);
        // Nothing happens if no capture URI was prepared, for example when startCamera threw
        // before assigning it.
        if (null != cameraUri) {
            startCrop(cameraUri);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void dispatchAction(int action) {
        // Stored before the permission check, so a permission request that ends in a grant can
        // resume the same action in onRequestPermissionsResult.
        pendingAction = action;
        if (action == 1) {
            if (ensureCameraPermission()) {
                startCamera();
            }
        } else if (action == 2) {
            if (ensureStoragePermission()) {
                uploadCroppedPhoto();
            }
        } else if (action == 3) {
            if (ensureStoragePermission()) {
                startGallery();
            }
        } else if (action == 4) {
            if (ensureStoragePermission()) {
                saveHeadToSdCard();
            }
        } else if (action == 5) {
            // Action 5 is not permission gated: it reads the URI returned by the magic avatar
            // activity and copies it into the app's own directory.
            uploadPickedPhoto();
        }

    }


    /**
     * Returns true only when image and camera access are already held. Request code 10002 is the
     * one onRequestPermissionsResult handles.
     */
    public final boolean ensureCameraPermission() {
        return PermissionUtils2.checkImagesAndCameraPermission(
                this, true, 10002);
    }

    /**
     * Like ensureCameraPermission, but checks image access only, for the gallery, upload and save
     * actions.
     */
    public final boolean ensureStoragePermission() {
        return PermissionUtils2.checkImagesPermission(
                this, true, 10002);
    }

    public final void onUserInfoFailed(boolean showProgress) {
        if (showProgress) {
            dismissRequestProgressDialog();
        }
        // Marked done even on failure, so a later configuration change loads whatever head is
        // cached.
        headLoadDone = true;
    }

    public final void onUserInfoFetched(boolean showProgress) {
        loadHeadImage();
        // With a head URL, the dialog stays up here. loadHeadImage closes it once a bitmap is
        // found; otherwise the download callbacks close it.
        if (TextUtils.isEmpty(getUserHeadUrl()) && showProgress) {
            dismissRequestProgressDialog();
        }
        headLoadDone = true;
    }

    /**
     * Error bundles that report a completed request are checked for server codes: 70005007 leads
     * to the upgrade toast and finish, and 70005006 to the overload toast. Every other case,
     * including a failed request, shows the generic upload-failure toast.
     */
    public final void onUploadFailed(Bundle resultBundle) {
        handler.sendEmptyMessage(UiHandler.HIDE_PROGRESS);
        if (resultBundle.getBoolean("isRequestSuccess", false)) {
            ErrorStatus resultError =
                    resultBundle.getParcelable("requestError");
            if (null != resultError && 70005007 == resultError.c()) {
                handler.sendEmptyMessage(UiHandler.SHOW_DIALOG_UPDATA);
                return;
            }
            if (null != resultError && 70005006 == resultError.c()) {
                handler.sendEmptyMessage(UiHandler.OVERLOAD);
                return;
            }
        }
        handler.sendEmptyMessage(UiHandler.UPLOAD_PICFAIL);
    }

    /**
     * Turns the photo_result string into an intent and applies it through
     * handleUploadResultIntent. On a resultCode of 0, authorization info is cleared. Otherwise the
     * failure toast is shown and the uploaded temp file is removed. A null bundle only hides the
     * progress dialog.
     */
    public final void onUploadSucceeded(File photoFile, Bundle resultBundle, boolean isMagicAvatar) {
        handler.sendEmptyMessage(UiHandler.HIDE_PROGRESS);
        if (null != resultBundle) {
            String photoResoult = resultBundle.getString("photo_result");
            Intent photoResultItent = new Intent();
            FileUtil.putResultStrToIntent(photoResoult, photoResultItent);
            handleUploadResultIntent(photoResultItent, isMagicAvatar);
            if (isResultOk(photoResultItent)) {
                HnIDApplicationContext.clearAuthorizationInfo(this);
            } else {
                handler.sendEmptyMessage(UiHandler.UPLOAD_PICFAIL);
                if (photoFile.isFile() && !photoFile.delete()) {
                    LogX.i(TAG, "delete temp photoFile failed", true);
                }
            }
        }
    }

    /**
     * Removes only the crop input copy; the camera capture and the crop output are kept for the
     * next step.
     */
    public final void deleteCropInput() {
        LogX.i(TAG, "deleteCropInputImage", true);
        if (null != cropInputUri
                && !TextUtils.isEmpty(cropInputUri.getPath())
                && !new File(cropInputUri.getPath()).delete()) {
            LogX.i(TAG, "delete mInputCropUri file fail", true);
        }
    }

    /**
     * Removes the capture, the crop output and the crop input. Called when cropping is cancelled,
     * or when starting the crop throws.
     */
    public final void deleteTempImages() {
        LogX.i(TAG, "deleteTemImage", true);
        if (null != cameraUri) {
            if (!new File(cameraUri.getPath()).delete()) {
                LogX.i(TAG, "delete file fail", true);
            }
        }
        if (null != cropOutputUri) {
            if (!new File(cropOutputUri.getPath()).delete()) {
                LogX.i(TAG, "delete file fail", true);
            }
        }
        deleteCropInput();
    }

    /**
     * Copies the source image into a private crop input file, then starts a square 1080x1080 PNG
     * crop whose output goes to cropOutputUri. The result returns as request 2.
     */
    public final void startCrop(Uri sourceUri) {
        LogX.i(TAG, "begin to crop image", true);
        Intent intent = new Intent("com.android.camera.action.CROP");
        cropOutputUri = FileUtil.generateCropOutputImageUri(this);
        cropInputUri = FileUtil.generateCropInputImageUri(this);
        // Before Android N, both files are placed on external storage instead, because no
        // FileProvider content URI is used there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cropOutputUri = FileUtil.generateCropOutputImageUriToSD(this);
            cropInputUri = FileUtil.generateCropInputImageUriToSD(this);
        }
        try {
            if (!FileUtil.savePhotoFromUriToUri(this, sourceUri, cropInputUri, false)) {
                LogX.i(TAG, "savePhotoFromUriToUri fail", true);
                // A failed copy returns before the crop intent starts and without deleting temp
                // files.
                return;
            }
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 1080);
            intent.putExtra("outputY", 1080);
            // return-data false makes the crop app write to the output URI instead of returning a
            // bitmap in the result intent.
            intent.putExtra("return-data", false);
            // Grant flags cover the intent data and its ClipData, not extras. The output URI is
            // therefore added as ClipData so the crop app also gets write access to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri cropInputGrantUri = FileProvider.getUriForFile(this,
                        "com.hihonor.id.fileProvider", new File(cropInputUri.getPath()));
                intent.setDataAndType(cropInputGrantUri, "image/*");
                Uri cropOutputGrantUri = FileProvider.getUriForFile(this,
                        "com.hihonor.id.fileProvider", new File(cropOutputUri.getPath()));
                intent.setClipData(ClipData.newRawUri("output", cropOutputGrantUri));
                intent.putExtra("output", cropOutputGrantUri);
            } else {
                intent.setDataAndType(cropInputUri, "image/*");
                intent.putExtra("output", cropOutputUri);
            }

            // The crop intent is pinned to the same system gallery package that handles picking.
            prepareGalleryPackage(intent);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            startActivityForResult(intent, 2);
            // Returning here skips the cleanup below, which is reached only when an exception was
            // thrown.
            return;
        } catch (SecurityException e) {
            LogX.e(TAG, "Did not have read-access to uri.", true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception", true);
        }
        deleteTempImages();
    }

    /**
     * Downloads the head picture in the background. On success it posts REFRESH_HEADPIC, so the
     * head is reloaded from local files. Both outcomes close the progress dialog.
     */
    public final synchronized void downloadHeadPic(String url) {
        LogX.i(TAG, "download headPic", true);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DownloadPhotoCase(),
                new DownloadPhotoCase.RequestValues(url, 2),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle processBundle) {
                        CallbackDefaults.dispatchResult(this, processBundle);
                    }

                    @Override
                    public void onError(Bundle resultBundle) {
                        LogX.i(TAG, "download headPic failed", true);
                        dismissRequestProgressDialog();
                    }

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "download headPic success", true);
                        handler.sendEmptyMessage(UiHandler.REFRESH_HEADPIC);
                        dismissRequestProgressDialog();
                    }
                });
    }

    /**
     * Refreshes user info in the background. When showProgress is true, a dialog opens here and is
     * closed by onUserInfoFailed or by the head-loading path after onUserInfoFetched.
     */
    public final void fetchUserInfo(final boolean showProgress) {
        if (showProgress) {
            showRequestProgressDialog(null);
        }

        final GetUserInfo.RequestValues requestValues =
                new GetUserInfo.RequestValues(userId, 1111000000, 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle processBundle) {
                        CallbackDefaults.dispatchResult(this, processBundle);
                    }

                    @Override
                    public void onError(Bundle resultBundle) {
                        LogX.i(TAG, "GetUserInfo onError.", true);
                        onUserInfoFailed(showProgress);
                    }

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "GetUserInfo onSuccess.", true);
                        onUserInfoFetched(showProgress);
                    }
                });
    }

    public final void handleGalleryResult(Intent data) {
        LogX.i(TAG, "result from gallery", true);
        if (null == data) {
            LogX.w(TAG, "data is null", true);
            return;
        }

        Uri uri = data.getData();
        if (null == uri) {
            LogX.w(TAG, "uri is null", true);
            return;
        }

        if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
            LogX.e(TAG, "uri is start with file://", true);
            return;
        }

        String uriToString = uri.toString();
        if (null == uriToString) {
            LogX.w(TAG, "uriToString is null", true);
            return;
        }

        if (uriToString.contains(getPackageName())) {
            LogX.e(TAG, "uri is contains honorid path", true);
            return;
        }

        startCrop(uri);
    }

    /**
     * Lists packages of system activities matching the intent in the default category. It returns
     * null for a null argument or no match, and skips entries with no activity info or package
     * name.
     */
    public final List<String> queryActivityPackages(Context context, Intent intent) {
        if (context == null || intent == null) {
            return null;
        }
        List<String> returnList = new ArrayList<String>();
        int flag = PackageManager.MATCH_SYSTEM_ONLY | PackageManager.MATCH_DEFAULT_ONLY;
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> list = manager.queryIntentActivities(intent, flag);
        if (list.size() == 0) {
            return null;
        }
        for (ResolveInfo rInfo : list) {
            ActivityInfo aInfo = rInfo.activityInfo;
            if (null == aInfo) {
                continue;
            }
            String pkgName = aInfo.packageName;
            if (null == pkgName) {
                continue;
            }
            returnList.add(pkgName);
        }
        return returnList;
    }

    /**
     * Looks for a cached head bitmap in three tiers, headpic_edit_, then headpic_center_, then
     * headpic_detail_, and stops at the first hit. Without a URL, each tier searches by prefix
     * alone. With a URL, each tier searches by the name built from that URL, and every miss after
     * the first tier also starts a download, so two misses start two downloads.
     */
    public final Bitmap loadHeadBitmap() {
        String picUrl = getUserHeadUrl();
        Bitmap bitmap;

        if (TextUtils.isEmpty(picUrl)) {
            bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(this, "headpic_edit_");
        } else {
            bitmap = HeadPicUtil.loadHeadPicBitmapByName(this, picUrl, "headpic_edit_");
        }

        if (null == bitmap) {
            if (TextUtils.isEmpty(picUrl)) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(this, "headpic_center_");
            } else {
                downloadHeadPic(picUrl);
                bitmap = HeadPicUtil.loadHeadPicBitmapByName(this, picUrl, "headpic_center_");
            }
        }

        if (null == bitmap) {
            if (TextUtils.isEmpty(picUrl)) {
                bitmap = HeadPicUtil.loadHeadPicBitmapByPrefix(this, "headpic_detail_");
            } else {
                downloadHeadPic(picUrl);
                bitmap = HeadPicUtil.loadHeadPicBitmapByName(this, picUrl, "headpic_detail_");
            }
        }

        return bitmap;
    }

    /**
     * Returns an empty string when no user info is cached, which sends loadHeadBitmap down its
     * prefix-only lookups.
     */
    public final String getUserHeadUrl() {
        UserInfo info = HnIDMemCache.getInstance(this).getUserInfo();
        return info != null ? info.getHeadPictureURL() : "";
    }


    public final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            if (dialog != null) {
                dialog.dismiss();
            }
            LogX.i(TAG, "getRefuseDialog click cancel", true);
        }
    };

    public final DialogInterface.OnClickListener gotoDetailListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            LogX.i(TAG, "getRefuseDialog click gotoAppDetail", true);
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            DialogHelper2.gotoAppDetail(HandlePhotoActivity.this);
        }
    };

    /**
     * Builds the two-button dialog that leads to the app details settings. isGoSetting true always
     * uses the storage wording. Otherwise the text depends on which grants are still missing:
     * both, images only, or camera, which is the fallback when images are already granted.
     */
    public final AlertDialog.Builder buildPermissionDialog(Context context, boolean isGoSetting) {
        String title;
        String message;

        if (isGoSetting) {
            int strId = Features.isOverSeaVersion()
                    ? R.string.hnid_string_permission_show_520_zj
                    : R.string.hnid_string_permission_show_520_zj1;
            title = context.getResources().getString(strId,
                    context.getResources().getString(R.string.hnid_string_permission_storage));
            message = context.getResources()
                    .getString(R.string.hnid_string_permission_use_photo);
        } else {
            boolean needsImages = PermissionUtils2.needsImagesPermission(this);
            boolean needsCamera = context.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED;
            if (needsImages && needsCamera) {
                int strId = Features.isOverSeaVersion()
                        ? R.string.hnid_string_permission_and_520_zj
                        : R.string.hnid_string_permission_and_520_zj1;
                title = context.getResources()
                        .getString(strId,
                                context.getResources()
                                        .getString(R.string.hnid_string_permission_storage),
                                context.getResources()
                                        .getString(R.string.hnid_string_permission_camera));
                message = context.getResources()
                        .getString(
                        R.string.hnid_permission_description_camera_introduction_new_520_zj);
            } else if (needsImages) {
                int strId = Features.isOverSeaVersion()
                        ? R.string.hnid_string_permission_show_520_zj
                        : R.string.hnid_string_permission_show_520_zj1;
                title = context.getResources()
                        .getString(strId,
                                context.getResources()
                                        .getString(R.string.hnid_string_permission_storage));
                message = context.getResources()
                        .getString(R.string.hnid_string_permission_use_photo);
            } else {
                int strId = Features.isOverSeaVersion()
                        ? R.string.hnid_string_permission_show_520_zj
                        : R.string.hnid_string_permission_show_520_zj1;
                title = context.getResources()
                        .getString(strId,
                                context.getResources()
                                        .getString(R.string.hnid_string_permission_camera));
                message = context.getResources()
                        .getString(
                        R.string.hnid_permission_description_camera_introduction_new_520_zj);
            }
        }
        return DialogHelper2.createTwoButtonMessageDialog(context, message, title,
                context.getString(R.string.CS_go_settings), context.getString(R.string.cancel),
                gotoDetailListener, cancelListener);
    }


    /**
     * Changes the passed intent by setting its package, then returns the first resolved activity,
     * or null when that package cannot handle it.
     */
    @Nullable
    public final ResolveInfo findResolveInfo(Intent intent, @Nullable String packageName) {
        intent.setPackage(packageName);

        List<ResolveInfo> resolveInfos =
                getPackageManager().queryIntentActivities(intent, 0 /*flags*/);
        return !resolveInfos.isEmpty() ? resolveInfos.get(0) : null;
    }

    public final String getUserId_2() {
        return userId;
    }

    /**
     * Ignores the request while an upload thread is still alive. A null photo file makes the
     * thread exit without uploading. The user id is read when the thread runs, not when it is
     * created.
     */
    public final void startUploadThread(final File photoFile, final boolean isMagicAvatar) {
        if (isUploadRunning()) {
            LogX.w(TAG, "uploadphotothread is alive, please wait", true);
            return;
        }
        uploadThread = new Thread("uploadphotothread") {
            @Override
            public void run() {
                if (photoFile == null) {
                    return;
                }
                uploadPhoto(photoFile, getUserId_2(), isMagicAvatar);
            }
        };
        uploadThread.start();
    }

    /**
     * Binds the buttons and icons of the current layout and sets their touch-alpha feedback. It
     * loads the head image only when loadHead is true, and it must run after every setContentView.
     */
    public final void initViews(boolean loadHead) {

        noticeText = (HwTextView) findViewById(R.id.notic_text);
        noticeText.setText(noticeText.getText());
        captureButton = (MyChangeAlphaLinearLayout) findViewById(R.id.btn_capture);
        setDefaultButton = (MyChangeAlphaLinearLayout) findViewById(R.id.btn_set_default);
        selectPicButton = (MyChangeAlphaLinearLayout) findViewById(R.id.btn_select_pic);
        headImageView = (HwImageView) findViewById(R.id.image_head);
        checkingLayout = (LinearLayout) findViewById(R.id.image_head_checking_layout);
        HwImageView selectIcon = findViewById(R.id.iv_select_pic);
        HwImageView defaultIcon = findViewById(R.id.iv_set_default);

        if (selectIcon != null) {
            selectIcon.setImageDrawable(HnIdResUtil.getPhotosIcon(this));
        }
        if (defaultIcon != null) {
            defaultIcon.setImageDrawable(HnIdResUtil.getHeadDrawable(this));
        }

        captureButton.setOnClickListener(this);
        captureButton.setOnTochListenerWithAlpha(0.5F);
        setDefaultButton.setOnClickListener(this);
        setDefaultButton.setOnTochListenerWithAlpha(0.5F);
        selectPicButton.setOnClickListener(this);
        selectPicButton.setOnTochListenerWithAlpha(0.5F);
        initMagicAvatar();
        if (loadHead) {
            loadHeadImage();
        }
    }

    /**
     * Listeners are always attached, but the button is only made visible through
     * REFRESH_MAGIC_AVATAR. That message is posted after the signature check passes and the
     * support query returns 1 or -1.
     */
    public final void initMagicAvatar() {
        magicAvatarButton = findViewById(R.id.btn_select_magic_person_pic);
        magicAvatarButton.setOnClickListener(this);
        magicAvatarButton.setOnTochListenerWithAlpha(0.5F);
        if (MagicAvatarUtil.isMagicAvatarEnabled(this)) {
            MagicAvatarUtil.checkMagicAvatarSign(this, new AuthListener() {
                @Override
                public void onSignMatched(Bundle resultBundle) {
                    if (MagicAvatarUtil.queryMagicAvatarSupport() == 1
                            || MagicAvatarUtil.queryMagicAvatarSupport() == -1) {
                        LogX.i(TAG, "onSignMatched", true);
                        handler.sendEmptyMessage(UiHandler.REFRESH_MAGIC_AVATAR);
                    }
                }

                @Override
                public void onSignNotMatched(Bundle resultBundle) {
                    LogX.i(TAG, "onSignNotMatched", true);
                }
            });
        }
    }

    /**
     * Reports oversize when the stream's available() count is above 4194304 bytes (4 x 1024 x
     * 1024). For example, 5,000,000 gives true and 4,194,304 gives false. Open or read failures
     * count as not oversize.
     */
    public final boolean isPicOverSize(Uri uri) {
        boolean isOverSize = false;
        InputStream is = null;
        try {
            is = this.getContentResolver().openInputStream(uri);
            if (null != is) {
                int length = is.available();
                LogX.i(TAG, "isPicOverSize inputStream length ==" + length, true);
                // 4 MB upload limit
                if (length > 4194304L) {
                    isOverSize = true;
                }
            }
        } catch (FileNotFoundException e) {
            LogX.i(TAG, "isPicOverSize Exception", true);
        } catch (IOException e) {
            LogX.i(TAG, "isPicOverSize IOException", true);
        } catch (Exception e) {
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
     * Success means a non-empty resultCode extra that parses to 0. For example, "0" passes while
     * "1" and a missing extra fail.
     */
    public final boolean isResultOk(Intent result) {
        String resultCode = result.getStringExtra("resultCode");
        return !TextUtils.isEmpty(resultCode)
                && 0 == NumberUtil.parseIntOrNegative(resultCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isUploadRunning() {
        return uploadThread != null && uploadThread.isAlive();
    }

    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK outcomes are processed; among other outcomes, only a cancelled crop
        // triggers cleanup.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    handleCameraResult();
                    break;
                case 1:
                    handleGalleryResult(intent);
                    break;
                // Ends the screen immediately, reporting headPicChange as false.
                case 69999:
                    Intent backIntent = new Intent();
                    backIntent.putExtra("headPicChange", false);
                    setResult(resultCode, backIntent);
                    finish();
                    break;
                // The crop is done, so its input copy is dropped and the cropped output is
                // uploaded through action 2.
                case 2:
                    deleteCropInput();
                    dispatchAction(2);
                    break;
                // The magic avatar activity returns its image URI in the profilepic extra; it is
                // stored in cropOutputUri so uploadPickedPhoto can read it.
                case 1001:
                    cropOutputUri = intent.getParcelableExtra("profilepic");
                    dispatchAction(5);
                    LogX.i(TAG, "requestCode is " + requestCode, true);
                    break;
                // A confirmed choice from SetDefaultHeadImage sends a request that clears the head
                // picture on the server.
                case 3:
                    sendDeletePicture();
                    break;
                default:
                    LogX.i(TAG, "requestCode is " + requestCode, true);
                    break;
            }
        } else {
            if (2 == requestCode) {
                deleteTempImages();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10002) {
            // All requested permissions must be granted before the stored action runs again.
            if (PermissionUtils2.areAllPermissionsGranted(permissions, grantResults)) {
                switch (pendingAction) {
                    case 1:
                        startCamera();
                        break;
                    case 3:
                        startGallery();
                        break;
                    case 2:
                        uploadCroppedPhoto();
                        break;
                    case 4:
                        saveHeadToSdCard();
                        break;
                    case 5:
                        uploadPickedPhoto();
                        break;
                    default:
                        break;
                }
            } else {
                LogX.i(TAG, "onRequestPermissionsResult read_external_storage or camera refuse", true);
                // Only a camera action (1) builds the dialog from the missing grants; every other
                // action uses the storage-only wording.
                showPermissionDialog(pendingAction != 1);
            }
        }
    }

    /**
     * Writes headBitmap as headpic.jpg into a folder named by the SHA-256 of the account name.
     * From Android Q that folder is in the app's external pictures directory, otherwise under
     * HeadPicUtil.magicDir. On success the file is media-scanned and the path is shown in a toast.
     */
    public final void saveHeadToSdCard() {
        String dirPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    + "/" + Sha256Utils.sha256(getAccountName()) + "/image/";
        } else {
            dirPath = HeadPicUtil.magicDir
                    + Sha256Utils.sha256(getAccountName()) + "/image/";
        }
        boolean ret = HeadPicUtil.saveBitmapToPath(this, headBitmap, dirPath + "headpic.jpg");

        if (ret) {
            HeadPicUtil.scanMediaFile(this, dirPath + "headpic.jpg");
            DialogHelper2.showToastWithTheme(this, getString(R.string.CloudSetting_keep_photo_to_sd_succ,
                            dirPath), Toast.LENGTH_SHORT);
        } else {
            DialogHelper2.showToastWithTheme(this, getString(R.string.CloudSetting_keep_photo_to_sd_fail),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Uploads the crop output from the camera or gallery flow. A missing URI does nothing, an
     * oversize image shows the 4 MB dialog, and the file must exist at the URI's path. The service
     * token is requested first; UploadCallback starts the upload on success.
     */
    public final void uploadCroppedPhoto() {
        if (null == cropOutputUri) {
            return;
        }
        if (isPicOverSize(cropOutputUri)) {
            LogX.e(TAG, "photoResoult pic oversize", true);
            DialogHelper2.showDialogSafely(
                    DialogHelper2.createSingleButtonDialog(this,
                            getString(R.string.hnid_realname_upload_maxsize, 4L),
                            getResources().getString(R.string.CS_i_known)));
            return;
        }
        if (new File(cropOutputUri.getPath()).exists()) {
            requestServiceToken(new UploadCallback(this));
        } else {
            LogX.i(TAG, "photo is null", true);
        }
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.hnid_color_background_aways_black;
    }

    @Override
    public int getUiMode() {
        return Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getHnBottomPatternId() {
        return R.id.layout_headgroup;
    }

    @Override
    public int getUikitMode() {
        return 2;
    }

    /**
     * Needs an account of the account type and a non-empty login token; otherwise it returns
     * without showing progress or calling the callback. The progress dialog is made non-cancelable
     * until the callback's failure path makes it cancelable again.
     */
    public final void requestServiceToken(ForegroundRequestCallback callback) {
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts == null || accounts.length <= 0) {
            LogX.i(TAG, "account is null", true);
        } else {
            String authToken = AccountTools.getLoginAuthToken(this);
            if (TextUtils.isEmpty(authToken)) {
                return;
            }
            setProgressDialogAutoCancelable(false);
            showRequestProgressDialog(null);
            siteId = BaseUtil.getGlobalSiteId(this);
            ServiceTokenAuthRequest info = new ServiceTokenAuthRequest(this, null, authToken, siteId, null);
            RequestAgent.get(this).addTask(new RequestTask.Builder(this, info, callback).build());
        }
    }

    @Override
    public boolean isAvoidHorizontalDisplayCutout() {
        return false;
    }

    @Override
    public boolean isAvoidWaterfall() {
        return false;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * Styles the toolbar for the dark background with no background of its own; nothing happens if
     * the layout has no toolbar.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setActionBar(this);
            toolbar.setBackground(null);
            toolbar.setNavigationIconColor(R.color.magic_text_primary_inverse);
            toolbar.setTitleTextColor(R.color.magic_text_primary_inverse);
        }
    }

    /**
     * Service-token callback for an upload of the crop output. On success it starts the upload
     * thread, and on failure it adjusts the progress dialog and error bundle before the base
     * handling runs. Subclasses change the file and the magic avatar flag.
     */
    public class UploadCallback extends ForegroundRequestCallback {
        public UploadCallback(Context context) {
            super(context);
        }

        public boolean isMagicAvatar() {
            return false;
        }

        /**
         * Copies the crop output to a freshly generated crop output URI, deletes the old file and
         * points cropOutputUri at the copy. If the copy fails, the original path is used. It
         * returns null when no crop output exists.
         */
        public File getPhotoFile() {
            File photofile = null;
            if (null != cropOutputUri) {
                Uri targetUri = FileUtil.generateCropOutputImageUri(HandlePhotoActivity.this);
                if (FileUtil.copyFileTo(cropOutputUri.getPath(), targetUri.getPath())) {
                    FileUtil.deleteFile(new File(cropOutputUri.getPath()));
                    cropOutputUri = targetUri;
                }
                photofile = new File(cropOutputUri.getPath());
            }
            return photofile;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "onFail", true);
            if (null == bundle) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            // The error is only examined when the request itself completed and carried an
            // ErrorStatus.
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus requerstError = bundle.getParcelable("requestError");
            if (null != requerstError) {
                if (isRequestSuccess) {
                    LogX.i(TAG, "error code:" + requerstError.c(), true);
                    // Codes 70002015 and 70002016 go to the shared token-check failure handling,
                    // with the return to the account center after relogin turned off.
                    if (70002015 == requerstError.c() || 70002016 == requerstError.c()) {
                        HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                        bundle.putBoolean("isGotoAccountCenterAfterRelogin", false);
                        onSTCheckFailed(HandlePhotoActivity.this, bundle);
                    } else if (-1 == requerstError.c()) {
                        HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                        bundle.putBoolean("isRequestSuccess", false);
                        bundle.putParcelable("requestError",
                                new ErrorStatus(4098,
                                        HandlePhotoActivity.this.getString(R.string.CS_network_connect_error)));
                    } else {
                        HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                    }
                } else {
                    HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                    HandlePhotoActivity.this.dismissRequestProgressDialog();
                }
            } else {
                HandlePhotoActivity.this.setProgressDialogAutoCancelable(true);
                HandlePhotoActivity.this.dismissRequestProgressDialog();
            }

            // Only magic avatar uploads report the outcome, with "0" marking failure here and "1"
            // on upload success.
            if (isMagicAvatar()) {
                HiAnalyticsUtil.getInstance().onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC",
                        "0", BaseUtil.getErrorCode(bundle),
                        HandlePhotoActivity.class.getSimpleName());
            }
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            // The base success handling runs first, then the upload starts on its own thread with
            // this callback's file and flag.
            startUploadThread(getPhotoFile(), isMagicAvatar());
        }
    }

    /**
     * Asks the server to clear the head picture by sending a user info whose head URL is the
     * literal "NULL". The reply arrives in resultCallback.
     */
    public final void sendDeletePicture() {
        LogX.i(TAG, "sendDeletePicture", true);
        UserInfo sysUserInfo = new UserInfo();
        sysUserInfo.setLanguageCode(BaseUtil.getLanguageCode(this));
        sysUserInfo.setHeadPictureURL("NULL");
        SocialUtil.sendTgcRequest(this, resultCallback, sysUserInfo,
                207, true);
    }

    /**
     * Shows the default head drawable and removes the long-press menu, so a placeholder cannot be
     * saved. The alternate dark drawable is used for the brand check, or when neither the brand
     * check nor the night theme applies.
     */
    public final void showDefaultHead() {
        headImageView.setOnLongClickListener(null);
        int defaultId = R.drawable.cloudsetting_default_head_img_dark;
        if (BaseUtil.isHonorBrand()) {
            defaultId = R.drawable.hnid_cloudsetting_default_head_img_dark;
        } else if (!BaseUtil.isHonor(this) && !ThemeUtils2.isHonorNightMode(this)) {
            defaultId = R.drawable.hnid_cloudsetting_default_head_img_dark;
        }

        headImageView.setImageResource(defaultId);
        headImageView.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Loads from local files through loadHeadBitmap. A found bitmap is shown and closes any
     * progress dialog; otherwise the default head is shown and the dialog stays open.
     */
    public final void loadHeadImage() {
        headBitmap = loadHeadBitmap();
        if (null != headBitmap) {
            showHeadBitmap(headBitmap);
            dismissRequestProgressDialog();
        } else {
            showDefaultHead();
        }
    }


    public final void showHeadBitmap(Bitmap headBitmap) {
        // The long-press save menu is enabled only while a real bitmap is shown.
        headImageView.setOnLongClickListener(this);
        headImageView.setImageBitmap(headBitmap);
        headImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (HeadPicUtil.isDoubleVerified(mSysUserInfo)) {
            checkingLayout.setVisibility(View.VISIBLE);
        } else {
            checkingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the activity result without finishing. Callers with fromExternal get only picture_url
     * from the inherited mSysUserInfo. Other callers get resultIntent, and without a change the
     * result is RESULT_CANCELED.
     */
    public final void finishWithResult() {
        if (hasResult) {
            if (fromExternal) {
                Intent backIntent = new Intent();
                if (null != mSysUserInfo) {
                    backIntent.putExtra("picture_url", mSysUserInfo.getHeadPictureURL());
                }
                setResult(RESULT_OK, backIntent);
            } else {
                setResult(RESULT_OK, resultIntent);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * On a resultCode of 0, records the result. When a fileUrlB extra is present, it clears the
     * old head files, moves the new image under the headpic_edit_ name built from that URL, and
     * stores the URL in the user info. It then posts CHANGE_HEADPIC. A normal upload moves the
     * crop output file; a magic avatar moves files with the avatar_head_pic prefix from
     * files/headpic/.
     */
    public final void handleUploadResultIntent(Intent result, final boolean isMagicAvatar) {
        if (isResultOk(result)) {
            hasResult = true;
            resultIntent = result;
            if (resultIntent.hasExtra("fileUrlB")) {
                if (null == resultIntent.getExtras()) {
                    LogX.i(TAG, "mResult.getExtras() IS NULL", true);
                    return;
                }
                String fileUrl = resultIntent.getExtras().getString("fileUrlB");
                if (!isMagicAvatar) {
                    HeadPicUtil.deleteHeadPicFiles(this, "headpic");
                    FileUtil.moveFileTo(
                            cropOutputUri.getPath(),
                            HeadPicUtil.headPicFilePath(this, HeadPicUtil.prefixedJpgName(fileUrl, "headpic_edit_")));
                } else {
                    HeadPicUtil.deleteHeadPicFiles(this, "headpic");
                    String pathName = getFilesDir().getPath() + "/headpic/";
                    HeadPicUtil.moveFilesWithPrefix(this,
                            HeadPicUtil.prefixedJpgName(fileUrl, "headpic_edit_"), pathName, "avatar_head_pic");
                }
                HeadPicUtil.updateHeadPictureUrl(mSysUserInfo, fileUrl, this);
            }
            handler.sendEmptyMessage(UiHandler.CHANGE_HEADPIC);
        } else {
            LogX.i(TAG, "result String is error", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, " requestCode :" + requestCode + ", resultCode is :" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "enter onBackPressed", true);
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not see it.
        finishWithResult();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Camera and gallery go through dispatchAction. The default head opens SetDefaultHeadImage
        // as request 3, and the magic avatar button opens its activity as request 1001.
        if (v.getId() == captureButton.getId()) {
            dispatchAction(1);
        } else if (v.getId() == setDefaultButton.getId()) {
            Intent intent = new Intent();
            intent.setClass(this, SetDefaultHeadImage.class);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            startActivityForResult(intent, 3);
            if (PadUtil.isColumnScreenExpand(this)) {
                this.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        } else if (v.getId() == selectPicButton.getId()) {
            dispatchAction(3);
        } else if (v.getId() == magicAvatarButton.getId()) {
            LogX.i(TAG, "click mMagicAvatarButton", true);
            // A fast repeat tap is dropped, and the click exit hook still runs so every enter has
            // a matching exit.
            if (ClickUtils.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Opening the magic avatar marks it as clicked and hides the red dot right away.
            SettingRedTipManager.getInstance().setMagicAvatarClicked(1);
            HwImageView redPoint = findViewById(R.id.red_point);
            redPoint.setVisibility(View.GONE);
            MagicAvatarUtil.startMagicAvatarActivity("com.hihonor.magicavatar.action.PROFILE_MAGIC_AVATAR",
                    HandlePhotoActivity.this, 1001);
        } else {
            LogX.e(TAG, "error no but", true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);

        // The dark dialog theme must be set before super.onCreate so windows and views created
        // there use it.
        isNeedSetGeneralTheme = false;
        int resId = DialogHelper2.getDarkDialogThemeId(this);
        if (0 != resId) {
            setTheme(resId);
        }

        super.onCreate(savedInstanceState);
        isDelayShowDialogOnActivityResult = true;
        Intent it = getIntent();
        // With no launching intent, no layout is set and the activity stays empty.
        if (null == it) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        setContentView(R.layout.cloudsetting_account_detail_head_image);
        setupToolbar();
        setUserId(it.getStringExtra("userId"));

        String localUrl = getUserHeadUrl();
        String externalUrl = it.getStringExtra("picture_url");
        LogX.i(TAG, "localUrl: ", true);
        LogX.i(TAG, "externalUrl: ", true);

        fromExternal = it.getBooleanExtra("fromExternal", false);
        if (fromExternal) {
            // An external caller whose picture_url matches the cached URL gets a silent refresh
            // and an immediate head load. Otherwise the refresh shows progress and the head load
            // waits for the fetch.
            if (!TextUtils.isEmpty(externalUrl) && externalUrl.equals(localUrl)) {
                fetchUserInfo(false);
                headLoadDone = true;
            } else {
                fetchUserInfo(true);
                headLoadDone = false;
            }
        } else {
            headLoadDone = true;
        }

        // Falls back to the cached user info when the inherited field was not filled, because the
        // upload, delete and verification paths read it.
        if (mSysUserInfo == null) {
            LogX.i(TAG, "mSysUserInfo is null", true);
            HnIDMemCache memCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
            mSysUserInfo = memCache.getSynUserInfo();
        }

        initViews(headLoadDone);
        setConfigChangedCallBack(configChangedCallback);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        // Only the crop input copy is removed here; the bitmap is recycled after super.onDestroy.
        deleteCropInput();
        dismissRequestProgressDialog();
        super.onDestroy();
        if (null != headBitmap && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v);
        showItemDialog(this, R.array.cloudsetting_edit_photo_array, longClickCallback);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning false leaves the long press unconsumed after the menu is shown.
        return false;
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause ", true);
        super.onPause();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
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
        super.onStop();
    }


    public final void setUserId(String id) {
        userId = id;
    }

    /**
     * Makes the magic avatar button visible. The red dot is hidden when shouldShowMagicAvatarBadge
     * returns true for the current account, and shown otherwise.
     */
    public final void showMagicAvatarRedTip() {
        magicAvatarButton.setVisibility(View.VISIBLE);
        boolean magicAvatarClicked =
                SettingRedTipManager.getInstance().shouldShowMagicAvatarBadge(
                        HnIDMemCache.getInstance(this).getHnAccount());

        LogX.i(TAG, "magicAvatarClicked--->" + magicAvatarClicked, true);

        HwImageView redPoint = findViewById(R.id.red_point);

        if (magicAvatarClicked) {
            LogX.i(TAG, "do not show RedTip--->", true);
            redPoint.setVisibility(View.GONE);
        } else {
            LogX.i(TAG, "do show RedTip--->", true);
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    public final void showPermissionDialog(boolean isGoSetting) {
        AlertDialog.Builder dialog = buildPermissionDialog(this, isGoSetting);
        // The dialog is registered with addManagedDialog, and a failure while showing it is only
        // logged.
        if (null != dialog && !isFinishing()) {
            Dialog alertDialog = dialog.create();
            addManagedDialog(alertDialog);
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            try {
                alertDialog.show();
            } catch (RuntimeException e) {
                LogX.e(TAG, "RuntimeException", true);
            }
        }
    }

    /**
     * Creates a new temporary capture URI and starts the camera as request 0. From Android N the
     * location is passed as a FileProvider URI with read and write grants. CN builds pin the
     * preferred camera package when it can handle capture. Any exception is only logged.
     */
    public final void startCamera() {
        LogX.i(TAG, "start Camare", true);
        try {
            Intent startCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = FileUtil.generateTempCameraUri();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri tempCameraGrantUri = FileProvider.getUriForFile(this, "com.hihonor.id.fileProvider", new File(cameraUri.getPath()));
                startCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempCameraGrantUri);
            } else {
                startCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
            if (PropertyUtils.isCNVersion(this)) {
                ResolveInfo info = findResolveInfo(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                        "com.hihonor.camera");
                if (info != null) {
                    LogX.i(TAG, "Start Camera," + "Use package:" + "com.hihonor.camera", true);
                    startCamera.setPackage("com.hihonor.camera");
                }
            }
            startActivityForResult(startCamera, 0);
        } catch (Exception e) {
            LogX.e(TAG, "start Camare :" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Opens an image picker over external media as request 1, pinned to a system gallery when one
     * is found. A failed start is only logged.
     */
    public final void startGallery() {
        LogX.i(TAG, "start Gallery", true);
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        prepareGalleryPackage(intent);
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            LogX.e(TAG, "start Gallery :" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Runs the file upload use case for the given user. Success goes to onUploadSucceeded and
     * errors to onUploadFailed; for magic avatars, both outcomes also report an analytics event.
     */
    public final void uploadPhoto(final File photo, final String photoUserId, final boolean isMagicAvatar) {
        LogX.i(TAG, "begin to upLoad photo", true);

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new FileUploadUseCase(photo, photoUserId, ""),
                null,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle processBundle) {
                        CallbackDefaults.dispatchResult(this, processBundle);
                    }

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "upLoadPhoto onSuccess.", true);
                        onUploadSucceeded(photo, resultBundle, isMagicAvatar);
                        if (isMagicAvatar) {
                            HiAnalyticsUtil.getInstance().onUserOpEventReport(
                                    "HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC",
                                    "1", BaseUtil.getErrorCode(resultBundle),
                                    HandlePhotoActivity.class.getSimpleName());
                        }
                    }

                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.e(TAG, "upLoadPhoto onError", true);
                        onUploadFailed(errorBundle);
                        if (isMagicAvatar) {
                            HiAnalyticsUtil.getInstance().onUserOpEventReport(
                                    "HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC",
                                    "0", BaseUtil.getErrorCode(errorBundle),
                                    HandlePhotoActivity.class.getSimpleName());
                        }
                    }
                });
    }

    /**
     * Clears the view before recycling, so a recycled bitmap is never drawn, then reloads from
     * local files.
     */
    public final void resetHeadImage() {
        headImageView.setImageBitmap(null);
        if (null != headBitmap) {
            headBitmap.recycle();
            headBitmap = null;
        }
        loadHeadImage();
    }

    /**
     * Sets the sixth status flag character (index 5) to 0 and clears the head URL, then saves the
     * user info to the cache. For example, "1111111" becomes "1111101"; flags shorter than 6
     * characters are left unchanged.
     */
    public void clearHeadPictureUrl(UserInfo userInfo) {
        if (userInfo != null) {
            String userStatus = userInfo.getuserStatusFlags();
            if (!TextUtils.isEmpty(userStatus) && userStatus.length() >= 6) {
                StringBuilder userStatusBuilder = new StringBuilder(userStatus);
                userStatusBuilder.replace(5, 6, "0");
                userInfo.setuserStatusFlags(userStatusBuilder.toString());
            }
            userInfo.setHeadPictureURL("");
            HnIDMemCache memCache = HnIDMemCache.getInstance(this);
            memCache.saveUserInfo(userInfo);
        }
    }

    /**
     * Uploads the image returned by the magic avatar activity. After the same null and 4 MB checks
     * as a cropped upload, it copies the URI into the head picture directory under the avatar file
     * name. That file is then uploaded through FileUploadCallback as a magic avatar.
     */
    public final void uploadPickedPhoto() {
        if (null == cropOutputUri) {
            return;
        }
        if (isPicOverSize(cropOutputUri)) {
            LogX.e(TAG, "photoResoult pic oversize", true);
            DialogHelper2.showDialogSafely(
                    DialogHelper2.createSingleButtonDialog(this,
                            getString(R.string.hnid_realname_upload_maxsize, 4L),
                            getResources().getString(R.string.CS_i_known)));
            return;
        }

        String headPicDir = HeadPicPaths.getHeadPicDir(this);
        String fileName = HeadPicUtil.avatarHeadFileName("");
        HeadPicUtil.copyUriToFile(this, cropOutputUri, fileName, headPicDir);
        File file = new File(headPicDir, fileName);
        if (file.exists()) {
            requestServiceToken(new FileUploadCallback(this, this, file));
        } else {
            LogX.i(TAG, "photo is null", true);
        }
    }

}
