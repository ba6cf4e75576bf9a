/*
 * Collects the helpers for the magic avatar feature: probing whether the external magic avatar
 * package is present and supports the account, launching its activities, reporting analytics,
 * downloading and uploading avatar pictures, and locating stored avatar files. A per-account "show
 * tips" flag is kept in AccountInfoPreferences under a key built the same way by
 * isShowMagicAvatar, setShowMagicAvatar and clearMagicAvatarFlag, so clearing it restores the
 * default of showing. CenterPageStatus carries shared, mutable page state for the personal center
 * background. Network work is handed to UseCaseHandler on the shared thread-pool scheduler, with
 * results returned through the caller's callback.
 */
package com.hihonor.hnid20.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.FileRequestUseCase;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.HandlePhotoActivity;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.accountcenter.DownLoadMagicPicCase;
import com.hihonor.secure.android.common.encrypt.hash.SHA;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MagicAvatarUtil {
    /** 个人中心页背景显示状态枚举类 */
    public enum CenterPageStatus {
        /**
         * Each constant is a process-wide singleton, so a bitmap, drawable or button flag set on
         * it is seen by every caller until overwritten.
         */
        PAGE_BEGIN_WITH_MAGIC_AVATAR,
        PAGE_NO_MAGIC_AVATAR,
        PAGE_CHOOSE_MAGIC_MAGIC_AVATAR,
        PAGE_DEFAULT;

        /**
         * Holds a drawable resource ID; only PAGE_BEGIN_WITH_MAGIC_AVATAR gets one in the static
         * block, the other constants keep 0.
         */
        private int drawable;

        private Bitmap bitmap = null;

        private boolean btnAvailable;

        static {
            PAGE_BEGIN_WITH_MAGIC_AVATAR.setDrawable(R.drawable.hnid_magic_avatar);
        }

        /**
         * 获取bitmap
         *
         * @return Bitmap
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * 获取按钮可用状态
         *
         * @return boolean
         */
        public boolean getBtnAvailable() {
            return btnAvailable;
        }

        /**
         * 获取Drawable
         *
         * @return int
         */
        public int getDrawable() {
            return drawable;
        }

        /**
         * 设置bitmap
         *
         * @param bitmap bitmap
         */
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * 设置按钮可用状态
         *
         * @param flag flag
         */
        public void setBtnAvailable(boolean flag) {
            btnAvailable = flag;
        }

        /**
         * 设置Drawable
         *
         * @param drawable drawable
         */
        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }
    }

    /** action回调函数接口 */
    public interface ActionCallback {
        /** 回调函数 */
        void onComplete();
    }

    /**
     * 判断当前账号是否支持AR特型 -1：查询失败 0：不支持或未安装 1：已安装且支持
     */
    public static int queryMagicAvatarSupport() {
        // Starts at -1 so any failure path reports "query failed" rather than "unsupported".
        int ret = -1;
        try {
            Context context = AppContext.getCoreBaseContext();
            // Loads the other package's code into a class loader so its FeatureUtils class can be
            // reached by reflection; NameNotFoundException here means the package is absent.
            Context packageContext =
                    context.createPackageContext("com.hihonor.magicavatar", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader pathClassLoader = packageContext.getClassLoader();
            Class<?> featureUtils = pathClassLoader.loadClass("com.hihonor.magicavatar.FeatureUtils");
            // isAccountSupport is looked up as a declared method and made accessible so it can be
            // called even when not public.
            Method privateMethod = featureUtils.getDeclaredMethod("isAccountSupport", Context.class);
            privateMethod.setAccessible(true);
            // A null receiver means the method is invoked as static, with this process's core
            // context as the argument.
            Object isSupport = privateMethod.invoke(null, context);
            if (isSupport instanceof Boolean) {
                ret = (Boolean) isSupport ? 1 : 0;
            } else {
                // A result that is not a Boolean is treated as unsupported (0), not as a failure
                // (-1).
                ret = 0;
                LogX.i("MagicAvatarUtil", "get wrong result: " +(Boolean) isSupport, true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ret = -1;
            LogX.i("MagicAvatarUtil", "NameNotFoundException", true);
        } catch (ClassNotFoundException e) {
            ret = -1;
            LogX.i("MagicAvatarUtil", "ClassNotFoundException", true);
        } catch (IllegalAccessException e) {
            ret = -1;
            LogX.i("MagicAvatarUtil", "IllegalAccessException", true);
        } catch (NoSuchMethodException e) {
            ret = -1;
            LogX.i("MagicAvatarUtil", "NoSuchMethodException", true);
        } catch (InvocationTargetException e) {
            ret = -1;
            LogX.i("MagicAvatarUtil", "InvocationTargetException", true);
        } catch (Exception e) {
            ret = -1;
            LogX.i("MagicAvatarUtil", "other Exception", true);
        }
        return ret;
    }

    /**
     * 判断是否可以启动 AR 特型
     */
    public static boolean isMagicAvatarEnabled(Context context) {
        if (isMagicAvatarInstalled(context)) {
            // An installed package is still refused when apiLevelHigher22() holds and the current
            // user is not the main user; otherwise installed means enabled.
            if (BaseUtil.apiLevelHigher22()&& !BaseUtil.isMainUser()){
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /** magicavatar 进行签名校验 */
    public static void checkMagicAvatarSign(Context context, AuthListener callback) {
        int globalSiteId = BaseUtil.getGlobalSiteId(context);
        // The global site ID is passed to AuthBySign together with the magic avatar package name
        // so the signature check runs for that site.
        AuthBySign asg =
                new AuthBySign(
                        context, "com.hihonor.magicavatar", true, globalSiteId, callback);
        asg.startCheck(true);
    }

    /**
     * 清除用于判断个人中心页是否显示magic avatar的flag
     */
    public static void clearMagicAvatarFlag(Context context, HnAccount hnAccount) {
        // With no account there is no key to build, so nothing is deleted.
        if (null == hnAccount) {
            return;
        }
        AccountInfoPreferences accountInfoPre = AccountInfoPreferences.getInstance(context);
        String userIdByAccount = hnAccount.getUserIdByAccount();
        // Hashing the user ID with SHA-256 keeps the raw ID out of the preference key; the same
        // prefix and hash are used in the getter and setter below.
        String accountKey = "isShowMagicAvatar_" + SHA.sha256Encrypt(userIdByAccount);
        accountInfoPre.deleteKey(accountKey);
    }

    /* *
     * 下载魔法形象图片
     *
     * @param identify        identify
     * @param picType         picType
     * @param downloadManager downloadManager
     */
    public static void downloadMagicPic(
            String identify, int picType, UseCase.UseCaseCallback downloadManager) {
        // Runs DownLoadMagicPicCase on the shared thread-pool scheduler; identify and picType
        // travel as request values and the outcome goes to downloadManager.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new DownLoadMagicPicCase(),
                        new DownLoadMagicPicCase.RequestValues(identify, picType),
                        downloadManager);
    }

    /**
     * 获取 /data/data/{package_name}/files/avatarpic 文件夹下的头像图片文件
     *
     * @param context 上下文
     * @return 头像图片文件，文件夹不存在时返回null
     */
    public static File[] getAvatarFiles(Context context) {
        String picPath = context.getFilesDir().getPath() + "/avatarpic/";
        File avatarFiles = new File(picPath);
        // Returns null both when the folder is missing and when the path is not a directory, so
        // callers must handle null before iterating.
        if (!avatarFiles.isDirectory() || !avatarFiles.exists()) {
            return null;
        }

        FilenameFilter filter =
                (dir, name) -> {
                    return isAvatarPicFile(dir, name);
                };
        // Keeps only entries accepted by isAvatarPicFile; listFiles itself may also return null on
        // an I/O error.
        return avatarFiles.listFiles(filter);
    }

    /**
     * 获取是否显示magic avatar提示
     *
     * @param context 上下文
     * @return magic avatar
     */
    public static boolean isShowMagicAvatar(Context context) {
        // Stays false when no account is cached, so tips are hidden for a signed-out state.
        boolean isShowTips = false;
        final HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();

        if (account != null) {
            AccountInfoPreferences accountInfoPre = AccountInfoPreferences.getInstance(context);
            String userIdByAccount = account.getUserIdByAccount();
            String accountKey = "isShowMagicAvatar_" + SHA.sha256Encrypt(userIdByAccount);
            // Defaults to true, so an account never written to, or cleared by
            // clearMagicAvatarFlag, shows the tips.
            isShowTips = accountInfoPre.getBoolean(accountKey, true);
        }
        return isShowTips;
    }

    /** getAvatarPicBitmap */
    public static Bitmap getAvatarPicBitmap(Context context) {
        // Uses the same "avatar_pic_" prefix that isAvatarPicFile filters on.
        return HeadPicUtil.loadAvatarBitmapByPrefix("avatar_pic_", context);
    }

    /** getDefaultAvatarBitmap */
    public static Bitmap getDefaultAvatarBitmap(Context context) {
        // Passes the full default file name as the prefix argument.
        return HeadPicUtil.loadAvatarBitmapByPrefix("avatar_default.png", context);
    }

    public static boolean isAvatarPicFile(File dir, String name) {
        // Matches on the name alone; dir is ignored, so any entry starting with "avatar_pic_"
        // passes.
        return name.startsWith("avatar_pic_");
    }

    public static boolean isMagicAvatarInstalled(Context context) {
        // Counts the package as installed only when BaseUtil reports it enabled.
        return BaseUtil.isAppEnabled(context, "com.hihonor.magicavatar");
    }

    /** 上报使用魔法形象事件 */
    public static void reportMagicAvatarEvent(int type) {
        // Type 1001 reports the head-picture event attributed to HandlePhotoActivity, 1002 the
        // background event attributed to CenterActivity; any other value reports nothing.
        if (type == 1001) {
            HiAnalyticsUtil.getInstance()
                    .onUserOpEventReport(
                            "HNID_START_MAGIC_AVATAR_HEAD_PIC",
                            "1",
                            "0000",
                            HandlePhotoActivity.class.getSimpleName());
        } else if (type == 1002) {
            HiAnalyticsUtil.getInstance()
                    .onUserOpEventReport(
                            "HNID_START_MAGIC_AVATAR_BG",
                            "1",
                            "0000",
                            CenterActivity.class.getSimpleName());
        }
    }

    /**
     * 设置个人中心页是否显示提示
     *
     * @param context 上下文
     * @param isShow boolean值
     */
    public static void setShowMagicAvatar(Context context, final boolean isShow) {
        // With no cached account the call does nothing and the flag is left unchanged.
        final HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();

        if (account != null) {
            AccountInfoPreferences accountInfoPre = AccountInfoPreferences.getInstance(context);
            String userIdByAccount = account.getUserIdByAccount();
            String accountKey = "isShowMagicAvatar_" + SHA.sha256Encrypt(userIdByAccount);
            accountInfoPre.saveBoolean(accountKey, isShow);
        }
    }

    /**
     * 启动魔法形象activity
     *
     * @param action 要启动的action
     * @param context 上下文
     * @param requestCode 请求码
     */
    public static void startMagicAvatarActivity(String action, Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Marks the launch as coming from this app's new version so the target activity can tell
        // callers apart.
        intent.putExtra("HnID_NEW_VERSION", true);
        IntentSplitUtil.addSplitSecondFlag(intent);
        // The request code doubles as the analytics type, so only codes 1001 and 1002 produce a
        // report.
        MagicAvatarUtil.reportMagicAvatarEvent(requestCode);
        // Only BaseActivity and Base20Activity contexts start the activity; any other context
        // still reports the event but launches nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        } else if (context instanceof Base20Activity) {
            ((Base20Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /** 上传魔法形象背景图 */
    public static void uploadMagicPic(
            File file, String cloudPicId, String idType, UseCase.UseCaseCallback callback) {
        // The file, cloud picture ID and ID type go into the FileRequestUseCase constructor, so
        // the request values passed to execute are null.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new FileRequestUseCase(file, cloudPicId, idType), null, callback);
    }
}
