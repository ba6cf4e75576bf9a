/*
 * Helpers for third-party sign-in: they decide whether each provider's button may be shown (a
 * configuration value equal to 1) and whether it can be used on this device (installed package,
 * resolvable activity or service, available browser, ROM checks). They also fetch remote text or
 * JSON over OkHttp, download and shrink a third-party avatar, and open the store entry for Google
 * Play services. Every member is static, and the only shared state is the constants. The network
 * methods call execute() and block the calling thread. The QQ and Weibo checks may show a toast,
 * posting it to the main looper when called from another thread.
 */
package com.hihonor.hnid.util;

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

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.HnIdOkHttpClient;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import java.net.URL;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUtil {
    private static final int HEDAD_PIC_MAX_LONGTH = 65536;
    private static final int LONGTH = 160;
    private static final int ONEKB = 1024;
    private static final String QUERY_COUNTRY_CODE = "DEFAULT";
    private static final String TAG = "ThirdUtil";
    /**
     * Scheme prefix joined with the site's Google host to build the web store address used when
     * the store app cannot be launched.
     */
    private static String URL_HEAD = "http://";

    /**
     * Scales uniformly so the width becomes diameter and keeps the aspect ratio, e.g. 640x480 with
     * diameter 160 gives scale 0.25 and a 160x120 result. Returns null for null or recycled input
     * and the same bitmap when its width is already at most diameter. If createBitmap throws, the
     * exception is only logged and null is returned.
     */
    private static Bitmap compressBitmap(Bitmap bitmap, int diameter) {
        float scale;
        LogX.i(TAG, "compressBitmap", true);
        Bitmap temp = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (bitmap.getWidth() <= diameter) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        scale = ((float) diameter) / ((float) bitmap.getWidth());
        LogX.i(TAG, "scale = " + scale, true);
        matrix.postScale(scale, scale);
        try {
            temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            LogX.i(TAG, "compressBitmap createBitmap Exception", true);
        }
        return temp;
    }

    /**
     * Returns null unless the request ends with status 200 and a body of at most 4194304 bytes.
     * Otherwise the body is saved under the path from thirdHeadPicPath for openID and decoded from
     * that file, then rescaled and saved again when oversized.
     */
    public static Bitmap downLoadPic(String UrlHead, Context context, String openID) {
        String saveFilePath;
        int statusCode;
        Response okHttpResponse = null;
        Bitmap bp = null;
        // Created before the request so that a status can still be read below even when the
        // request throws and parseOkHttpResponse never runs.
        HnIDResponse hnIdResponse = new HnIDResponse(3010, "");
        try {
            Request.Builder builder = new Request.Builder().url(UrlHead).get();
            OkHttpClient client = HnIdOkHttpClient.getOkHttpClient(new URL(UrlHead).getHost(), 10000, true);
            okHttpResponse = client.newCall(builder.build()).execute();
            hnIdResponse.parseOkHttpResponse(okHttpResponse);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } finally {
            if (okHttpResponse != null) {
                try {
                    okHttpResponse.close();
                } catch (Exception e) {
                    LogX.i(TAG, "okHttpResponse close Exception" + e.getClass().getSimpleName(), true);
                }
            }
        }
        statusCode = hnIdResponse.getHttpStatusCode();
        if (200 == statusCode) {
            if (hnIdResponse.getContent() != null) {
                // 4194304 is 4 x 1024 x 1024 (4 MiB); larger bodies are neither saved nor decoded,
                // so the method returns null.
                if (hnIdResponse.getContent().getBufferSize() <= 4194304) {
                    saveFilePath = HeadPicUtil.thirdHeadPicPath(context, openID);
                    // The saved length decides the rescale below: anything over
                    // HEDAD_PIC_MAX_LONGTH bytes (64 KiB) is shrunk to LONGTH (160) px wide.
                    long length = FileUtil.saveHeadPhoto(hnIdResponse.getContent().getBytes(), saveFilePath);
                    // Decoding from the saved file rather than from the in-memory bytes means the
                    // bitmap matches what was written to disk.
                    bp = BitmapDecodeUtil.decodeFile(saveFilePath, null, 0);
                    // Oversized pictures are scaled down and saved again
                    if (length > HEDAD_PIC_MAX_LONGTH) {
                        LogX.w(TAG, "picInputStream is lager HEDAD_PIC_MAX_LONGTH", true);
                        bp = compressBitmap(bp, LONGTH);
                        // The scaled bitmap is written under the name third_headpic_ + openID +
                        // .jpg, and it replaces the full-size one as the returned value.
                        HeadPicUtil.saveHeadPicBitmap(context, bp, "third_headpic_" + openID + ".jpg");
                    }
                } else {
                    LogX.i(TAG, "picInputStream is too big", true);
                }
            } else {
                LogX.i(TAG, "resEntity is null", true);
            }
        } else {
            LogX.i(TAG, "when download pic, result code is " + statusCode, true);
        }
        return bp;
    }

    /**
     * Reads the facebookLoginDisplay setting and parses it as an int with 0 as the fallback;
     * isFacebookDisplayable treats only 1 as shown.
     */
    private static int getFacebookDisplayConfig() {
        String config = ConfigUtil.getInstance().getConfigurationData("facebookLoginDisplay", "DEFAULT");
        LogX.i(TAG, "facebook display: " + config, false);
        return NumberUtil.parseIntOrFallback(config, 0);
    }

    private static int getGoogleDisplayConfig() {
        String config = ConfigUtil.getInstance().getConfigurationData("googleLoginDisplay", "DEFAULT");
        LogX.i(TAG, "google display: " + config, false);
        // The fallback depends on the build: 1 on overseas versions and 0 otherwise, so on an
        // overseas build an unparsable value still makes isGoogleDisplayable return true.
        return NumberUtil.parseIntOrFallback(config, Features.isOverSeaVersion() ? 1 : 0);
    }

    /**
     * Builds a client for the URL's host and delegates. A malformed string makes new URL throw
     * before any request is made.
     */
    public static String getHnIDRequest(String UrlHead) throws Exception {
        return getHnIDRequest(UrlHead, HnIdOkHttpClient.getOkHttpClient(new URL(UrlHead).getHost(), 0, true));
    }

    /**
     * Returns the body text whatever the HTTP status, which is only logged. RuntimeExceptions pass
     * through unchanged; checked exceptions are logged by class name and wrapped in a plain
     * Exception. The response is closed in finally, after the body has been read.
     */
    public static String getHnIDRequest(String UrlHead, OkHttpClient client) throws Exception {
        Response okHttpResponse = null;
        HnIDResponse hnIDResponse = new HnIDResponse(3010, "");
        Request.Builder builder = new Request.Builder().url(UrlHead).get();
        try {
            okHttpResponse = client.newCall(builder.build()).execute();
            hnIDResponse.parseOkHttpResponse(okHttpResponse);
            LogX.i(TAG, "statuscode = " + hnIDResponse.getHttpStatusCode(), true);
            return hnIDResponse.getContentString();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogX.e(TAG, "getHnIDRequest = " + e.getClass().getSimpleName(), true);
            throw new Exception(e);
        } finally {
            if (okHttpResponse != null) {
                try {
                    okHttpResponse.close();
                } catch (Exception e) {
                    LogX.i(TAG, "okHttpResponse close Exception" + e.getClass().getSimpleName(), true);
                }
            }
        }
    }

    /**
     * Parses the whole response body as one JSON object; a body that is not a JSON object makes
     * the constructor throw JSONException.
     */
    public static JSONObject getJSON(String strUrl) throws JSONException, Exception {
        return new JSONObject(getHnIDRequest(strUrl));
    }

    private static int getQQDisplayConfig() {
        String config = ConfigUtil.getInstance().getConfigurationData("qqLoginDisplay", "DEFAULT");
        LogX.i(TAG, "qq display: " + config, false);
        return NumberUtil.parseIntOrFallback(config, 0);
    }

    private static int getTwitterDisplayConfig() {
        String config = ConfigUtil.getInstance().getConfigurationData("twitterLoginDisplay", "DEFAULT");
        LogX.i(TAG, "twitter display: " + config, false);
        return NumberUtil.parseIntOrFallback(config, 0);
    }

    private static int getWechatDisplayConfig() {
        String config = ConfigUtil.getInstance().getConfigurationData("wechatLoginDisplay", "DEFAULT");
        LogX.i(TAG, "weChat display: " + config, false);
        // Opposite fallback to the Google setting: 0 on overseas builds and 1 otherwise, so WeChat
        // shows by default only on non-overseas builds.
        return NumberUtil.parseIntOrFallback(config, Features.isOverSeaVersion() ? 0 : 1);
    }

    private static int getWeiboDisplayConfig() {
        String config = ConfigUtil.getInstance().getConfigurationData("weiboLoginDisplay", "DEFAULT");
        LogX.i(TAG, "weibo display: " + config, false);
        return NumberUtil.parseIntOrFallback(config, 0);
    }

    /**
     * Installation is tested by asking for the package info; NameNotFoundException means the
     * package is not installed.
     */
    public static boolean isAppSupport(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds an https VIEW intent with the BROWSABLE category and reports true when at least one
     * activity can handle it.
     */
    public static boolean isBrowserAvailable(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.BROWSABLE");
        // The type is set to null, so matching uses only the action, the categories and the https
        // scheme.
        intent.setDataAndType(Uri.parse("https://"), null);
        // Only activities taking the DEFAULT category count.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }

    /**
     * Because isGMSAvaiable returns false, the result is true only on a non-China ROM that has a
     * browser able to open https links.
     */
    public static boolean isChinaRomGoogleLoginSupport(Context context) {
        if (isGMSAvaiable(context) || (!PropertyUtils.isChinaROM() && isBrowserAvailable(context))) {
            return true;
        }
        return false;
    }

    public static boolean isChinaThirdSupport(Context context) {
        return BaseUtil.isGrsDefaultChina(context);
    }

    public static boolean isFaceBookLoginSupport(Context context) {
        return isAppSupport(context, "com.facebook.katana");
    }

    public static boolean isFacebookDisplayable() {
        return getFacebookDisplayConfig() == 1;
    }

    /**
     * Returns false for every context, so the callers fall back to their ROM and browser checks.
     */
    public static boolean isGMSAvaiable(Context appcontext) {
        return false;
    }

    public static boolean isGoogleDisplayable() {
        return getGoogleDisplayConfig() == 1;
    }

    /**
     * Same structure as the China check, but requires PropertyUtils.isHwROM() instead of a
     * non-China ROM, together with a browser.
     */
    public static boolean isGoogleLoginSupport(Context context) {
        if (isGMSAvaiable(context) || (PropertyUtils.isHwROM() && isBrowserAvailable(context))) {
            return true;
        }
        return false;
    }

    public static boolean isHwDisplayable() {
        return true;
    }

    /**
     * True only when com.huawei.hwid is installed and the build is not the overseas version.
     */
    public static boolean isHwLoginSupport(Context context) {
        if (!isAppSupport(context, "com.huawei.hwid") || Features.isOverSeaVersion()) {
            return false;
        }
        return true;
    }

    /**
     * myLooper() is null on threads without a looper, so those threads count as not main.
     */
    private static boolean isMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return true;
        }
        return false;
    }

    /**
     * The checks run in order: package installed (otherwise NameNotFoundException gives false),
     * remote SSO service resolvable, signature of the SSO activity validated, then the activity
     * resolvable. A toast is shown only when the service is missing.
     */
    public static boolean isMicroBlogLoginSupport(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            if (isServiceExist(context, new Intent("com.sina.weibo.remotessoservice"))) {
                Intent mIntent = new Intent();
                mIntent.setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
                if (!SecurityHelper.validateAppSignatureForIntent(context, mIntent)) {
                    LogX.w(TAG, "Sina blog isn't true", true);
                    return false;
                } else if (BaseUtil.hasActivityExist(context, mIntent)) {
                    return true;
                } else {
                    LogX.w(TAG, "Sina blog isn't has activity", true);
                    return false;
                }
            }
            LogX.i(TAG, "Sina blog isn't has service", true);
            if (isMainThread()) {
                DialogHelper2.showToastByResource(context, R.string.CS_blog_not_support);
                return false;
            } else {
                // Toasts must be shown on the main thread, so from another thread the toast is
                // posted to the main looper; the method returns false without waiting for it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        DialogHelper2.showToastByResource(context, R.string.CS_blog_not_support);
                    }
                });
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.w(TAG, "Sina blog isn't install", true);
            return false;
        }
    }

    private static boolean isMobleQQAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQLoginDisplayable() {
        return getQQDisplayConfig() == 1;
    }

    /**
     * Returns false with no toast when QQ is not installed. When QQ is installed but AgentActivity
     * does not resolve, it returns false and shows the not-supported toast, posting it to the main
     * looper when off the main thread.
     */
    public static boolean isQQLoginSupport(Context context) {
        if (isMobleQQAppInstalled(context)) {
            Intent intent = new Intent();
            intent.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
            if (BaseUtil.hasActivityExist(context, intent)) {
                return true;
            }
            if (isMainThread()) {
                DialogHelper2.showToastByResource(context, R.string.CS_qq_not_support);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        DialogHelper2.showToastByResource(context, R.string.CS_qq_not_support);
                    }
                });
            }
        }
        return false;
    }

    /**
     * A null context or intent gives false before the package manager is queried; otherwise at
     * least one matching service is required.
     */
    private static boolean isServiceExist(Context context, Intent intent) {
        if (context == null || intent == null || context.getPackageManager().queryIntentServices(intent, 0).size() == 0) {
            return false;
        }
        return true;
    }

    public static boolean isTwitterDisplayable() {
        return getTwitterDisplayConfig() == 1;
    }

    public static boolean isTwitterLoginSupport(Context context) {
        return isAppSupport(context, "com.twitter.android");
    }

    /**
     * Performs the same package check as isTwitterLoginSupport.
     */
    public static boolean isTwitterSupport(Context context) {
        return isAppSupport(context, "com.twitter.android");
    }

    public static boolean isWechatAppSupport(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeiboDisplayable() {
        return getWeiboDisplayConfig() == 1;
    }

    public static boolean isWeichatDisplayable() {
        return getWechatDisplayConfig() == 1;
    }

    /**
     * getLaunchIntentForPackage returns null when the store app has no launch intent, so
     * setComponent then throws NullPointerException, which the generic catch turns into the web
     * fallback.
     */
    public static void startUpdateViaGooglePlayMaket(Activity context) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            // The intent is pointed explicitly at the store's URL handler activity, so the market
            // details URI opens there and not in another app's chooser.
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
            // setFlags replaces every flag the launch intent carried.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Both catch branches open the same web address: URL_HEAD + the site's Google host +
            // the details path for com.google.android.gms.
            BaseUtil.openWapMarketAppDetail(context, URL_HEAD + SiteCountryDataManager.getInstance().getGoogleUrl() + "/store/apps/details?id=com.google.android.gms");
        } catch (Exception e) {
            BaseUtil.openWapMarketAppDetail(context, URL_HEAD + SiteCountryDataManager.getInstance().getGoogleUrl() + "/store/apps/details?id=com.google.android.gms");
        }
    }

    /**
     * Delegates to addWhiteEdge, passing the 30 percent black color resource as the edge color.
     */
    public static Bitmap toGrayEdge(Context context, Bitmap originBitmap) {
        return AccountAvatarUtil.addWhiteEdge(context, originBitmap, context.getResources().getColor(R.color.CS_black_30_percent));
    }
}
