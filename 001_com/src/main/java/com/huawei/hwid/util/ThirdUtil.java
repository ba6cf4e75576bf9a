/*
 * Helpers for third-party sign-in that decide whether each provider's option can be shown and
 * used, and that fetch remote text and avatar images. Display checks read a per-provider
 * configuration key and show the option only when it parses to 1. Support checks ask
 * PackageManager whether a package is installed and whether a needed activity or service resolves.
 * Some of them also verify the signer through SecurityHelper and post a message dialog to the main
 * thread on failure. Network helpers run a request for a URL through a client from
 * HwIdOkHttpClient, parse it into an HwIDResponse and always close the response; downLoadPic also
 * saves, decodes and may shrink the image.
 */
package com.huawei.hwid.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hwid.R;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.network.HwIdOkHttpClient;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import core.account.common.view.helper.AvatarBitmapUtil;
import core.account.common.view.helper.AccountDialogs;
import core.account.common.widget.dialog.DialogHelper;
import core.account.login.config.AccountMasker;

import g.N;
import g.S;
import g.X;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUtil {

    public static final String TAG = "ThirdUtil";

    public static final String QUERY_COUNTRY_CODE = "DEFAULT";

    /**
     * Byte threshold for the saved avatar above which downLoadPic shrinks the picture; the
     * comparison there uses the same value, 65536.
     */
    public static final int HEDAD_PIC_MAX_LONGTH = 65536;

    public static final int ONEKB = 1024;

    /**
     * Target width in pixels passed to compressBitmap for oversized avatars.
     */
    public static final int LONGTH = 160;

    /**
     * Scheme prefix for the web fallback store URL in startUpdateViaGooglePlayMaket; the field is
     * not final, so assigning it elsewhere changes that URL.
     */
    public static String URL_HEAD = "http://";

    public static boolean isTwitterSupport(Context context) {
        return isAppSupport(context, "com.twitter.android");
    }

    /**
     * Flags 0 asks only whether the package exists; NameNotFoundException is the sole path to
     * false.
     */
    public static boolean isAppSupport(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static boolean isWechatAppSupport(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static boolean isFaceBookLoginSupport(Context context) {
        return isAppSupport(context, "com.facebook.katana");
    }

    public static boolean isTwitterLoginSupport(Context context) {
        return isAppSupport(context, "com.twitter.android");
    }

    public static boolean isHuaWeiLoginSupport(Context context) {
        return isAppSupport(context, "com.huawei.hwid");
    }

    /**
     * Returns a constant false, so the two Google support checks below are decided entirely by the
     * ROM and browser tests.
     */
    public static boolean isGMSAvaiable(Context context) {
        return false;
    }

    public static boolean isGoogleLoginSupport(Context context) {
        if (isGMSAvaiable(context)) {
            return true;
        }
        // Requires a ROM that PropertyUtils reports as Huawei and at least one app that can open
        // https links.
        return PropertyUtils.isHuaweiROM() && isBrowserAvailable(context);
    }

    public static boolean isChinaRomGoogleLoginSupport(Context context) {
        if (isGMSAvaiable(context)) {
            return true;
        }
        // The ROM condition is inverted compared with isGoogleLoginSupport: here a ROM reported as
        // China hides the option, whatever the browser result.
        return !PropertyUtils.isChinaROM() && isBrowserAvailable(context);
    }

    public static boolean isHuaWeiDisplayable() {
        return true;
    }

    public static boolean isWeichatDisplayable() {
        // Only an exact 1 counts; any other parsed value hides the option.
        return getWechatDisplayConfig() == 1;
    }

    public static boolean isFacebookDisplayable() {
        return getFacebookDisplayConfig() == 1;
    }

    public static boolean isTwitterDisplayable() {
        return getTwitterDisplayConfig() == 1;
    }

    public static boolean isWeiboDisplayable() {
        return getWeiboDisplayConfig() == 1;
    }

    public static boolean isQQLoginDisplayable() {
        return getQQDisplayConfig() == 1;
    }

    public static boolean isGoogleDisplayable() {
        return getGoogleDisplayConfig() == 1;
    }

    public static Bitmap toGrayEdge(Context context, Bitmap bitmap) {
        return AvatarBitmapUtil.addEdge(context, bitmap, context.getResources().getColor(R.color.CS_black_30_percent));
    }

    public static void startUpdateViaGooglePlayMaket(Activity activity) {
        try {
            // getLaunchIntentForPackage returns null when the store app is absent; the
            // NullPointerException that follows is caught by the generic catch and takes the same
            // web fallback.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            // The explicit component sends the market URI straight to the store's URL handler
            // instead of letting the system choose one.
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));

            intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
            intent.setFlags(268435456);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Web fallback used when the store activity cannot start; the host comes from
            // SiteCountryDataManager and is prefixed with URL_HEAD.
            BaseUtil.openWapMarketAppDetail(activity,
                    URL_HEAD + SiteCountryDataManager.getInstance().getGoogleUrl() + "/store/apps/details?id=com.google.android.gms");
        } catch (Exception e) {
            BaseUtil.openWapMarketAppDetail(activity,
                    URL_HEAD + SiteCountryDataManager.getInstance().getGoogleUrl() + "/store/apps/details?id=com.google.android.gms");
        }
    }

    public static boolean isBrowserAvailable(Context context) {
        // A bare https URI with the DEFAULT and BROWSABLE categories matches installed web
        // browsers; MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents.
        Intent intentBrowser = new Intent("android.intent.action.VIEW", Uri.parse("https://"));
        intentBrowser.addCategory("android.intent.category.DEFAULT");
        intentBrowser.addCategory("android.intent.category.BROWSABLE");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intentBrowser, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfos != null) && (!resolveInfos.isEmpty());
    }
    public static int getFacebookDisplayConfig() {
        // Each get…DisplayConfig reads its own key for the DEFAULT country code and passes the
        // string to AccountMasker.parseInt with 1 as the second argument; the matching
        // is…Displayable method shows the option only when the result is 1.
        String display = ConfigUtil.getInstance().getConfigurationData("facebookLoginDisplay", "DEFAULT");
        LogX.i(TAG, "facebook display: " + display, false);
        return AccountMasker.parseInt(display, 1);
    }

    public static int getTwitterDisplayConfig() {
        String display = ConfigUtil.getInstance().getConfigurationData("twitterLoginDisplay", "DEFAULT");
        LogX.i(TAG, "twitter display: " + display, false);
        return AccountMasker.parseInt(display, 1);
    }

    public static int getWeiboDisplayConfig() {
        String display = ConfigUtil.getInstance().getConfigurationData("weiboLoginDisplay", "DEFAULT");
        LogX.i(TAG, "weibo display: " + display, false);
        return AccountMasker.parseInt(display, 1);
    }

    public static int getWechatDisplayConfig() {
        String display = ConfigUtil.getInstance().getConfigurationData("wechatLoginDisplay", "DEFAULT");
        LogX.i(TAG, "weChat display: " + display, false);
        return AccountMasker.parseInt(display, 1);
    }

    public static int getGoogleDisplayConfig() {
        String display = ConfigUtil.getInstance().getConfigurationData("googleLoginDisplay", "DEFAULT");
        LogX.i(TAG, "google display: " + display, false);
        return AccountMasker.parseInt(display, 1);
    }

    public static int getQQDisplayConfig() {
        String display = ConfigUtil.getInstance().getConfigurationData("qqLoginDisplay", "DEFAULT");
        LogX.i(TAG, "qq display: " + display, false);
        return AccountMasker.parseInt(display, 1);
    }

    public static boolean isMicroBlogLoginSupport(Context context) {

        // The checks run in order and each returns false on failure: the package is installed, the
        // SSO service resolves, the activity's signer matches SecurityHelper's fingerprint, and
        // the SSO activity resolves.
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.w(TAG, "Sina blog isn't install", true);

            return false;
        }
        Intent microBlogService = new Intent("com.sina.weibo.remotessoservice");
        if (!isServiceExist(context, microBlogService)) {
            LogX.i(TAG, "Sina blog isn't has service", true);
            // Dialogs must be shown on the main thread, so callers on other threads post the
            // message through a Handler on the main Looper; the method still returns false at once
            // without waiting for the dialog.
            if (isMainThread()) {
                DialogHelper.showMessage(context, R.string.CS_blog_not_support);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        DialogHelper.showMessage(context, R.string.CS_blog_not_support);
                    }
                });
            }


            return false;
        }

        Intent microBlogActivity = new Intent();
        microBlogActivity.setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");

        // The signature check resolves this explicit intent itself, so it already returns false
        // when the activity is absent, before isActivityExist runs.
        if (!SecurityHelper.validateAppSignatureForIntent(context, microBlogActivity)) {
            LogX.w(TAG, "Sina blog isn't true", true);
            return false;
        }
        if (!isActivityExist(context, microBlogActivity)) {
            LogX.w(TAG, "Sina blog isn't has activity", true);
            return false;
        }
        return true;
    }


    public static boolean isMobleQQAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static boolean isQQLoginSupport(Context context) {
        // Returns false without a dialog when the app is missing; the not-supported dialog appears
        // only when the app is installed but its agent activity does not resolve.
        if (isMobleQQAppInstalled(context)) {
            Intent mQQLoginActivity = new Intent();
            mQQLoginActivity.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
            if (!isActivityExist(context, mQQLoginActivity)) {
                if (isMainThread()) {
                    DialogHelper.showMessage(context, R.string.CS_qq_not_support);

                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            DialogHelper.showMessage(context, R.string.CS_qq_not_support);

                        }
                    });
                }


                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isActivityExist(Context context, Intent target) {
        // A null context or intent gives false instead of throwing; flags 0 counts any matching
        // activity.
        return (context != null) && (target != null) && (context.getPackageManager().queryIntentActivities(target, 0).size() != 0);
    }

    public static boolean isServiceExist(Context context, Intent target) {
        return (context != null) && (target != null) && (context.getPackageManager().queryIntentServices(target, 0).size() != 0);
    }

    /**
     * On a thread without a Looper, myLooper is null and never equals the main Looper, so the
     * result is false.
     */
    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper currLooper = Looper.myLooper();
        return mainLooper == currLooper;
    }

    public static String getHwIDRequest(String url) throws Exception {
        // A malformed URL makes the URL constructor throw before any client is built; the client
        // is keyed on the URL's host.
        URL u = new URL(url);
        N okHttpClient = HwIdOkHttpClient.getOkHttpClient(u.getHost(), 0, true);
        return getHwIDRequest(url, okHttpClient);
    }

    public static String getHwIDRequest(String url, N okHttpClient) throws Exception {
        HwIDResponse hwIdResponse = new HwIDResponse(3010, "");
        S.a_2 on_request = new S.a_2();
        on_request.b(url);
        on_request.b();
        X response = null;
        try {

            response = okHttpClient.a(on_request.a()).execute();
            hwIdResponse.parseOkHttpResponse(response);

            LogX.i(TAG, "statuscode = " + hwIdResponse.getHttpStatusCode(), true);
            // The content string is computed inside the try, so the return value is ready before
            // the finally block closes the response.
            return hwIdResponse.getContentString();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogX.e(TAG, "getHwIDRequest = " + e.getClass().getSimpleName(), true);
            throw new Exception(e);
        } finally {
            // Close failures are only logged, so they cannot replace the returned value or the
            // exception in flight.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception ex) {
                    LogX.i(TAG, "okHttpResponse close Exception" + ex.getClass().getSimpleName(), true);
                }
            }
        }
    }

    public static JSONObject getJSON(String url) throws JSONException, Exception {
        String content = getHwIDRequest(url);
        // Content that is not a JSON object makes the JSONObject constructor throw JSONException.
        JSONObject jsonObj = new JSONObject(content);
        return jsonObj;
    }


    public static Bitmap compressBitmap(Bitmap bmp, int w) {
        LogX.i(TAG, "compressBitmap", true);
        if ((bmp == null) || (bmp.isRecycled())) {
            return null;
        }

        // A bitmap already at or below the target width is returned as the same object, not
        // copied.
        if (bmp.getWidth() <= w) {
            return bmp;
        }

        Bitmap smallBitmap = null;


        Matrix m = new Matrix();
        // A uniform scale keeps the aspect ratio, e.g. 640x480 with w=160 gives 0.25 and a 160x120
        // result; the last createBitmap argument turns on filtering.
        float scale = (float) w / bmp.getWidth();
        LogX.i(TAG, "scale = " + scale, true);
        m.postScale(scale, scale);
        try {
            smallBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        } catch (Exception e) {
            LogX.i(TAG, "compressBitmap createBitmap Exception", true);
        }

        return smallBitmap;
    }

    public static Bitmap downLoadPic(String url, Context context, String lastImageName) {
        HwIDResponse hwIdResponse = new HwIDResponse(3010, "");
        S.a_2 on_request = new S.a_2();
        on_request.b(url);
        on_request.b();
        X response = null;
        Bitmap picBitmap = null;
        try {
            URL u = new URL(url);
            N okHttpClient = HwIdOkHttpClient.getOkHttpClient(u.getHost(), 10000, true);
            response = okHttpClient.a(on_request.a()).execute();
            hwIdResponse.parseOkHttpResponse(response);
        } catch (IOException ex) {
            LogX.i(TAG, ex.getClass().getSimpleName(), true);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception ex) {
                    LogX.i(TAG, "okHttpResponse close Exception" + ex.getClass().getSimpleName(), true);
                }
            }
        }
        int statuscode = hwIdResponse.getHttpStatusCode();
        if (200 == statuscode) {
            if (hwIdResponse.getContent() != null) {
                // Bodies over 4 MiB (4,194,304 bytes) are skipped and the method returns null.
                if (hwIdResponse.getContent().getBufferSize() <= 1024 * 1024 * 4) {
                    String path = AccountDialogs.getHeadPicPath(context, lastImageName);
                    long pictureSize = 0;
                    // The raw bytes are saved first and the bitmap is decoded from that file, so
                    // the saved file and the returned bitmap come from the same data.
                    pictureSize = FileUtil.saveHeadPhoto(hwIdResponse.getContent().getBytes(), path);
                    picBitmap = BitmapDecodeUtil.decodeFile(path, null, 0);
                    // When the saved file exceeds 65536 bytes, the decoded bitmap is scaled to 160
                    // px wide and saved again under the third_headpic_ name; a 1280-px-wide image,
                    // for example, shrinks to one eighth per side.
                    if (pictureSize > 65536) {
                        LogX.w(TAG, "picInputStream is lager HEDAD_PIC_MAX_LONGTH", true);
                        picBitmap = compressBitmap(picBitmap, LONGTH);
                        AccountDialogs.saveBitmap(context, picBitmap, "third_headpic_" + lastImageName + ".jpg");
                    }
                } else {
                    LogX.i(TAG, "picInputStream is too big", true);
                }
            } else {
                LogX.i(TAG, "resEntity is null", true);
            }
        } else {
            LogX.i(TAG, "when download pic, result code is " + statuscode, true);
        }

        // May be null after a network failure, a status other than 200, an empty or oversized
        // body, or a failed decode or scale.
        return picBitmap;
    }
}
