/*
 * Checks and requests Android runtime permissions for a given set, for images plus camera, for
 * images alone and for camera, and judges the results of a permission request. The image checks
 * choose permissions by API level: from API 34, full image access or the user-selected-photos
 * permission each count as enough; on API 33 READ_MEDIA_IMAGES is used; below that, external
 * storage permissions. Several checks go through checkPermission and requestMissingPermissions,
 * which ask the activity only for the permissions it does not yet hold. A false return after a
 * request means the user's answer arrives later through the activity's permission-result callback
 * with the same request code, where areAllPermissionsGranted can judge it.
 */
package com.ixdario.fido.asmapi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * 申请权限工具类
 *
 */
public class PermissionUtils2 {
    private static final String TAG = "PermissionUtils";

    /**
     * 全部授予
     *
     * @param grantResults 授权结果
     * @return boolean
     */
    public static boolean isAllGranted(int[] grantResults) {
        // Null or empty results count as not granted; otherwise every entry must be
        // PERMISSION_GRANTED.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 授权结果是否全部授予；Android 14 及以上，图片权限与部分照片访问权限任一授予即视为授予
     *
     * @param permissions  请求的权限
     * @param grantResults 授权结果
     * @return boolean
     */
    public static boolean areAllPermissionsGranted(String[] permissions, int[] grantResults) {
        // Results are matched to permissions by index, so both arrays must be present and
        // non-empty.
        if (grantResults == null || grantResults.length == 0 || permissions == null || permissions.length == 0) {
            return false;
        }
        // From API 34, READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES are treated as
        // alternatives; their positions are found first, and -1 means the permission was not
        // requested.
        if (Build.VERSION.SDK_INT >= 34) {
            int visualPermissionIndex = -1;
            int mediaPermissionIndex = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    visualPermissionIndex = i;
                } else if (TextUtils.equals(permissions[i], Manifest.permission.READ_MEDIA_IMAGES)) {
                    mediaPermissionIndex = i;
                }
            }
            // This applies only when selected-photos access was requested: every other result must
            // be granted, plus at least one of the two media results. Example: permissions
            // {READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED, CAMERA} with results {denied,
            // granted, granted} skip indices 0 and 1, pass CAMERA, and return true through index
            // 1.
            if (visualPermissionIndex != -1) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (i == visualPermissionIndex || i == mediaPermissionIndex) {
                        continue;
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                // isGranted returns false for a mediaPermissionIndex of -1, so only the
                // selected-photos result counts when images access was not requested.
                return isGranted(grantResults, visualPermissionIndex) || isGranted(grantResults, mediaPermissionIndex);
            }
        }
        // Below API 34, or when selected-photos access was not requested, every result must be
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * This is a bounds-checked lookup: a negative or out-of-range index yields false instead of
     * throwing.
     */
    public static boolean isGranted(int[] grantResults, int index) {
        return index >= 0 && index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限
     *
     * @param activity 当前Activity
     * @param request  是否需要请求权限
     * @param perms    目标权限
     * @param reqCode  请求码
     * @return boolean
     */

    public static boolean checkPermission(Activity activity, boolean request, String[] perms, int reqCode) {
        LogX.i(TAG, "checkPermission", true);
        // Returns true only when nothing is missing; when something is missing it returns false,
        // and first requests it if request is true.
        if (requestMissingPermissions(activity, perms, reqCode, request)) {
            return true;
        }
        return false;
    }

    /**
     * Collects the permissions the activity does not hold, requests just those when request is
     * true, and returns false while any is missing. With no activity or no permissions there is
     * nothing to check, so it returns true.
     */
    public static boolean requestMissingPermissions(Activity activity, String[] perms, int reqCode, boolean request) {
        String[] newPems;
        if (activity == null || perms == null || perms.length == 0) {
            return true;
        }
        ArrayList<String> needRequestPermissions = new ArrayList<String>();
        for (String perm : perms) {
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(perm);
            }
        }
        if (needRequestPermissions.size() > 0) {
            if (request) {
                newPems = needRequestPermissions.toArray(new String[needRequestPermissions.size()]);
                activity.requestPermissions(newPems, reqCode);
            }
            return false;
        }
        return true;
    }

    /**
     * 检查图片和照相权限
     *
     * @param activity 当前Activity
     * @param request  是否需要请求权限
     * @param reqCode  请求码
     * @return boolean
     */
    public static boolean checkImagesAndCameraPermission(Activity activity, boolean request, int reqCode) {
        LogX.i(TAG, "checkImagesAndCameraPermission", true);
        String storagePermission;
        // From API 34, images access is met by either the full or the selected-photos permission;
        // images access and camera must both hold for true.
        if (Build.VERSION.SDK_INT >= 34) {
            boolean hasImagesPermission = activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    == PackageManager.PERMISSION_GRANTED;
            if (hasImagesPermission && activity.checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // When neither image permission is held, all three permissions are requested, camera
            // included even if it is already held; otherwise only camera is requested. The method
            // still returns false, because the user has not answered yet.
            if (request) {
                activity.requestPermissions(!hasImagesPermission
                                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.CAMERA}
                                : new String[]{Manifest.permission.CAMERA},
                        reqCode);
            }
            LogX.i(TAG, "start checkSDAndCameraPermission", true);
            return false;
        } else {
            // This branch runs only below API 34, so the inequality picks READ_MEDIA_IMAGES for
            // API 33 and WRITE_EXTERNAL_STORAGE for older levels.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
                storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else {
                storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
            }
            // checkPermission requests only whichever of the two is missing.
            return checkPermission(activity, request, new String[]{storagePermission, Manifest.permission.CAMERA}, reqCode);
        }
    }

    /**
     * 查看否需要图片权限
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean needsImagesPermission(Context context) {
        LogX.i(TAG, "checkImagesPermission", true);
        // Without a context, the method reports that no permission is needed.
        if (context == null) {
            LogX.i(TAG, "context is null", true);
            return false;
        }
        String permission;
        // Returns true only when neither image permission is held; either one is enough from API
        // 34.
        if (Build.VERSION.SDK_INT >= 34) {
            return !(context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED
            ) && !(
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                            == PackageManager.PERMISSION_GRANTED);
        }
        // Uses the same API split as checkImagesAndCameraPermission: READ_MEDIA_IMAGES on API 33
        // and WRITE_EXTERNAL_STORAGE on older levels.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查图片权限
     *
     * @param activity 当前Activity
     * @param request  是否需要请求权限
     * @param reqCode  请求码
     * @return boolean
     */
    public static boolean checkImagesPermission(Activity activity, boolean request, int reqCode) {
        LogX.i(TAG, "checkImagesPermission", true);
        String permission;
        // Either image permission returns true at once; otherwise both are requested together when
        // request is true, and false is returned.
        if (Build.VERSION.SDK_INT >= 34) {
            if (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            if (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            if (request) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, reqCode);
            }
            LogX.i(TAG, "start checkAndRequestPermission", true);
            return false;
        } else {
            // Below API 33 this check uses READ_EXTERNAL_STORAGE, not the write permission used by
            // the other two image checks; API 33 uses READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            } else {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            }
            return checkPermission(activity, request, new String[]{permission}, reqCode);
        }
    }

    /**
     * 验证照相权限
     *
     * @param activity 当前Activity
     * @return boolean
     */
    public static boolean checkCameraPermission(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // When camera access is missing it is always requested, with the fixed request code 201,
        // so the result callback sees 201 whoever called this method.
        return checkPermission(activity, true, new String[]{Manifest.permission.CAMERA}, 201);
    }
}
