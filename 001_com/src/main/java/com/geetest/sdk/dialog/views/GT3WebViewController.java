/*
 * Builds and drives the web view that shows the captcha page inside a dialog. It sizes the dialog
 * from screen metrics and builds the page URL query from the GT3Settings held in config. Events
 * the page raises come back to Java through a private bridge and go out through a GT3Observable.
 * Call setConfig first, then createWebView, which runs calculateDimensions, loads the URL and
 * registers the bridge under the name JSInterface. The bridge methods either notify observers
 * registered with addObserver or resize and shake the view. dialogWidth and dialogHeight are
 * static, so every instance reads and writes the same pair, and destroyWebView removes the bridge
 * and releases the view.
 */
package com.geetest.sdk.dialog.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.geetest.sdk.GT3Callbacks;
import com.geetest.sdk.GT3Config;
import com.geetest.sdk.GT3Event;
import com.geetest.sdk.GT3Logger;
import com.geetest.sdk.GT3Observable;
import com.geetest.sdk.GT3Settings;
import com.geetest.sdk.DensityUtils;
import com.geetest.sdk.OrientationHelper;
import com.geetest.sdk.ScreenUtils;
import com.geetest.sdk.SdkConstants;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3WebViewController {


    /**
     * Log tag passed to every GT3Logger call in this class.
     */
    public static final String TAG = "O000000o";
    /**
     * Cast to Activity for the multi-window checks and to post bridge work to the UI thread;
     * gtCallBack and gtNotify cast it without an instanceof check, so it must be an Activity
     * there.
     */
    public Context context;

    /**
     * Created per controller in the constructor; the web view and the bridge both report through
     * it, and addObserver registers listeners on it.
     */
    public GT3Observable observable;

    //webview
    public GT3GtWebView webView = null;

    //dialog配置
    public GT3Config dialogConfig;
    public GT3Callbacks.DialogCallback dialogCallback;
    public GT3Callbacks.ViewHandler viewHandler;

    //dialog尺寸
    public static int dialogWidth, dialogHeight;

    //dialog方向
    public int orientation = 0;

    /**
     * Display density, filled in by calculateDimensions; it stays 0 until that runs.
     */
    public float density = 0;

    public GT3WebViewController(Context context, GT3Config dialogConfig, GT3Callbacks.DialogCallback dialogCallback, GT3Callbacks.ViewHandler viewHandler) {
        this.context = context;
        this.observable = new GT3Observable();
        this.dialogConfig = dialogConfig;
        this.dialogCallback = dialogCallback;
        this.viewHandler = viewHandler;
    }

    /**
     * Detaches the bridge and unhooks the view from its parent before destroy, then nulls the
     * field so repeated calls do nothing and later shake or resize callbacks find no view.
     */
    public void destroyWebView() {
        if (this.webView != null) {
            this.webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    public void addObserver(GT3Event gt3Event) {
        this.observable.addObserver(gt3Event);
    }

    /**
     * Sets orientation, density and the shared static dialog size from the screen size in pixels
     * and the physical diagonal in inches. Landscape (height below width) or multi-window on API
     * 24+ gives orientation 1 and half the screen width with a dp floor. Otherwise it gives
     * orientation 0 and nearly full width, with height from config's height ratio, so config must
     * be set before a portrait call.
     */
    public void calculateDimensions() {
        int screenHeight, screenWidth;
        double diagonalInches;
        screenHeight = ScreenUtils.getScreenHeight(this.context);
        screenWidth = ScreenUtils.getScreenWidth(this.context);

        // 计算屏幕尺寸
        float widthDpi = context.getResources().getDisplayMetrics().xdpi;
        float heightDbi = context.getResources().getDisplayMetrics().ydpi;
        // Pixels over dots per inch gives inches: 1080 px at 400 dpi is 2.7 in and 2340 px is 5.85
        // in, a diagonal of about 6.44 that rounds to 6.4.
        float width = screenWidth / widthDpi;
        float height = screenHeight / heightDbi;
        diagonalInches = Math.sqrt(width * width + height * height);
        // Rounding to one decimal decides the 7-inch test below: 7.04 becomes 7.0, which is not
        // above 7, so the screen counts as normal.
        diagonalInches = roundToScale(diagonalInches, 1);
        density = this.context.getResources().getDisplayMetrics().density;

        // isInMultiWindowMode exists only from API 24, so the version check must come first in
        // each condition.
        if (screenHeight < screenWidth || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) this.context).isInMultiWindowMode())) {
            orientation = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) this.context).isInMultiWindowMode()) {
                //多窗口模式,高度比例0.8，宽度最短300
                dialogWidth = screenWidth / 2;
                dialogHeight = screenHeight * 8 / 10;
                if (dialogWidth < DensityUtils.dip2px(this.context, 300)) {
                    dialogWidth = DensityUtils.dip2px(this.context, 300);
                }
            } else {
                //高度比例0.9，宽度最短340
                dialogWidth = screenWidth / 2;
                // For a 2340x1080 landscape screen this gives 1170 by 972 px; the 340 dp floor
                // only raises the width on narrow screens.
                dialogHeight = screenHeight * 9 / 10;
                if (dialogWidth < DensityUtils.dip2px(this.context, 340)) {
                    dialogWidth = DensityUtils.dip2px(this.context, 340);
                }
            }
        }
        else {
            orientation = 0;
            // Only a diagonal strictly above 7 in gets the wider 48 dp margin.
            if (diagonalInches > (double) 7) {
                //大屏设备，宽度减去48dp
                dialogWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(this.context, 48);
                // The height ratio is a percentage: a ratio of 50 on a width of 1000 px gives 500
                // px.
                dialogHeight = (int)((float) (config.getHeightRatio() / 100f) * dialogWidth);
            } else {
                //普通屏幕，宽度减去8dp
                dialogWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(this.context, 8);
                dialogHeight = (int)((float) (config.getHeightRatio() / 100f) * dialogWidth);
            }
        }
    }

    public void shakeWebView() {
        if (webView != null) {
            // Seventeen keyframes swing the view 4 px right and left twice and end at 0, over 500
            // ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "translationX", 0, 2, 4, 2, 0, -2, -4, -2, 0, 2, 4, 2, 0, -2, -4, -2, 0);
            animator.setDuration(500);
            animator.start();
        }
    }

    /**
     * Must be called before createWebView and before a portrait calculateDimensions, both of which
     * read config without a null check.
     */
    public void setConfig(GT3Settings setting) {
        this.config = setting;
    }

    //创建验证码Webview
    public GT3GtWebView createWebView() {
        // 计算dialog宽高
        calculateDimensions();
        // 自适应配置
        Map<String, Integer> map = new HashMap<>();
        // Each non-empty key k with ratio r adds "&aspect_radio_k=r" to aspectParam and "&k=" plus
        // the matching value from the aspect params JSON to aspectUrlParam. optString gives an
        // empty string for a missing key, and a null or empty map adds nothing.
        String aspectParam = "", aspectUrlParam = "";
        // Mode 0 takes aspect settings from the gt options and sends the gt id and gt type; any
        // other mode uses the api options and sends cid with the cid type.
        if (config.getMode() == 0) {
            map = config.getGtOptions().getAspectRatios();
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        aspectParam += "&aspect_radio_" + entry.getKey() +
                                "=" + entry.getValue();
                        aspectUrlParam += "&" + entry.getKey() + "=" + config.getGtOptions().getAspectParams().optString(entry.getKey());
                    }
                }
            }
        } else {
            map = config.getApiOptions().getAspectRatios();
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        aspectParam += "&aspect_radio_" + entry.getKey() +
                                "=" + entry.getValue();
                        aspectUrlParam += "&" + entry.getKey() + "=" + config.getApiOptions().getAspectParams().optString(entry.getKey());
                    }
                }
            }
        }
        int statusBarHeight = 0;


        try {
            // Reads the status bar height resource id through reflection on the platform's
            // internal dimen class; any failure leaves 0, so h below is then the full screen
            // height.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object instance = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(instance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GT3Logger.debug(TAG, "statusBarHeight-->" + statusBarHeight);

        String params = "";
        if (config.getMode() == 0) {
            // The server list's brackets are stripped from its toString, so hosts a and b are sent
            // as "a, b". Sizes go out in dp: the dialog width, the screen width and the screen
            // height less the status bar, plus the orientation set by calculateDimensions.
            params = "?gt=" + config.getCaptchaId() +
                    "&challenge=" + config.getChallenge() +
                    "&lang=" + config.getLang() +
                    "&title=&type=" + config.getGtType() +
                    "&api_server=" + config.getApiOptions().getApiServer() +
                    "&static_servers=" + config.getApiOptions().getStaticServers().toString().replace("[", "").replace("]", "") +
                    "&width=100%&timeout=" + config.getTimeout() +
                    "&debug=" + config.isDebug() +
                    "&pattern=huawei" +
                    aspectParam +
                    aspectUrlParam +
                    "&width=" + DensityUtils.px2dip(context, dialogWidth) +
                    "&w=" + DensityUtils.px2dip(context, ScreenUtils.getScreenWidth(context)) +
                    "&h=" + DensityUtils.px2dip(context, ScreenUtils.getScreenHeight(context) - statusBarHeight) +
                    "&orien=" + orientation;
        } else {
            params = "?cid=" + config.getCaptchaId() +
                    "&challenge=" + config.getChallenge() +
                    "&lang=" + config.getLang() +
                    "&title=&type=" + config.getCidType() +
                    "&api_server=" + config.getApiOptions().getApiServer() +
                    "&static_servers=" + config.getApiOptions().getStaticServers().toString().replace("[", "").replace("]", "") +
                    "&width=100%&timeout=" + config.getTimeout() +
                    "&debug=" + config.isDebug() +
                    "&pattern=huawei" +
                    aspectParam +
                    aspectUrlParam +
                    "&width=" + DensityUtils.px2dip(context, dialogWidth) +
                    "&w=" + DensityUtils.px2dip(context, ScreenUtils.getScreenWidth(context)) +
                    "&h=" + DensityUtils.px2dip(context, ScreenUtils.getScreenHeight(context) - statusBarHeight) +
                    "&orien=" + orientation;
        }

        String url = SdkConstants.apiUrl + params;
        try {
            //创建webview
            this.webView = new GT3GtWebView(context);
            this.webView.setObservable(this.observable);
            this.webView.init();
            this.webView.setObservable(this.observable);
            this.webView.loadUrl(url);
            this.webView.buildLayer();
            // This name must match the one removed in destroyWebView.
            this.webView.addJavascriptInterface(new GT3JsInterface(), "JSInterface");
            this.webView.setTimeout(config.getWebViewTimeout());
            calculateDimensions();
        } catch (Exception e) {
            // On failure the error and its stack are logged and reported as 204_3. The method
            // still returns the field, which keeps its earlier value (null on first use) if the
            // constructor threw.
            e.printStackTrace();
            GT3Logger.log(TAG, "默认webview内核丢失，错误码：204_3" + "-->" + e.toString());
            StackTraceElement[] stackTrace = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                GT3Logger.log(TAG, stackTraceElement.toString());
            }
            if (this.observable != null) {
                this.observable.notifyError("204_3", "webview crate error -->" + e.toString());
            }
        }
        return webView;
    }

    private class GT3JsInterface {

        /**
         * 异常信息
         *
         * @param error JSON格式的错误信息
         */
        @JavascriptInterface
        public void gt3Error(final String error) {
            GT3Logger.log(TAG, "JSInterface-->gt3Error-->" + error);
            // Reports are dropped when there is no observable or the context is not an Activity,
            // since only an Activity can post to the UI thread here.
            if (GT3WebViewController.this.observable == null || context == null || !(context instanceof Activity)) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(error);
                        String temp = jsonObject.getString("error_code");
                        // Letters are stripped from error_code, so "e12" becomes "12" while other
                        // characters stay. A missing key or bad JSON is reported as 202 along with
                        // the raw text.
                        String code = temp.replaceAll("[a-zA-Z]", "");

                        String message = jsonObject.getString("user_error");
                        observable.notifyError(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        observable.notifyError("202", error + "-->" + e.toString());
                    }
                }
            });
        }

        /**
         * 前端验证码完成回调方法
         *
         * @param code    1：成功，其他值时抖动webview
         * @param result  服务器判断结果
         * @param message 服务器或前端错误信息
         */
        @JavascriptInterface
        public void gtCallBack(String code, final String result, String message) {
            GT3Logger.log(TAG, "JSInterface-->gtCallBack-->code: " + code + ", message: " + message);
            GT3Logger.debug(TAG, "JSInterface-->gtCallBack-->code: " + code + ", result: " + result + ", message: " + message);
            try {
                // The code is parsed before the Activity check; a non-numeric code is caught below
                // and nothing is reported.
                final int finalStatus = Integer.parseInt(code);
                // Callbacks that arrive after the Activity starts finishing are ignored.
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (GT3WebViewController.this.observable != null) {
                            // Only status 1 reports success with the server result; any other
                            // number shakes the view instead.
                            if (finalStatus == 1) {
                                observable.notifyResult(true, result);
                            } else {
                                shakeWebView();
                            }
                        }
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        /**
         * H5验证码关闭回调
         */
        @JavascriptInterface
        public void gtClose() {
            GT3Logger.log(TAG, "JSInterface-->gtClose");
            // Unlike the other callbacks, this one notifies on the bridge thread, not the UI
            // thread.
            if (GT3WebViewController.this.observable != null) {
                observable.notifyClose();
            }
        }


        /**
         * h5加载完成回调
         */
        @JavascriptInterface
        public void gtReady() {
            GT3Logger.log(TAG, "JSInterface-->gtReady");

            if (context == null || !(context instanceof Activity)) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * 前端通知：重新加载，或按aspect_radio比例重新设置dialog的宽高
         */
        @JavascriptInterface
        public void gtNotify(final String notify) {
            GT3Logger.log(TAG, "JSInterface-->gtNotify-->" + notify);

            try {
                JSONObject timeJson = new JSONObject(notify);
                // optInt returns 0 when reload is absent, so anything but 1 is treated as a size
                // change that needs aspect_radio; without it getString throws, and the error is
                // reported as 202.
                if (timeJson.optInt("reload") == 1) {
                    if (context == null || ((Activity) context).isFinishing()) {
                        return;
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            observable.notifyReload();
                        }
                    });
                } else {
                    String aspect_radio = timeJson.getString("aspect_radio");
                    final int aspectRadio = Integer.parseInt(aspect_radio);


                    if (context == null || ((Activity) context).isFinishing()) {
                        return;
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // aspect_radio is a percentage of the width: 120 with dialogWidth 1000
                            // sets dialogHeight to 1200, and this happens on every notice.
                            dialogHeight = (int) ((float) (aspectRadio / 100f) * dialogWidth);
                            if (webView == null) {
                                return;
                            }
                            // The first size notice only marks the view as voice and notifies
                            // observers, without a relayout; later notices apply the size to the
                            // view.
                            if (!webView.isVoice()) {
                                webView.setVoice(true);
                                observable.notifyVoice();
                            } else {
                                GT3Logger.log(TAG, "orientation : -->" + OrientationHelper.getOrientation(context));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) context).isInMultiWindowMode()) {
                                    // In multi-window mode, a real screen area equal to 1920x1080
                                    // or 1280x720 pixels replaces the ratio-based size with a
                                    // fixed 300 by 360 dp; because the product is compared, either
                                    // orientation matches.
                                    int screenSize = ScreenUtils.getRealWidth(context) * ScreenUtils.getRealHeight(context);
                                    if (screenSize == 1920 * 1080) {
                                        dialogHeight = DensityUtils.dip2px(context, 360);
                                        dialogWidth = DensityUtils.dip2px(context, 300);
                                    } else if (screenSize == 1280 * 720) {
                                        dialogHeight = DensityUtils.dip2px(context, 360);
                                        dialogWidth = DensityUtils.dip2px(context, 300);
                                    }
                                }

                                // The WRAP_CONTENT values are overwritten right away with the
                                // computed pixel size.
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.width = dialogWidth;
                                lp.height = dialogHeight;
                                webView.setLayoutParams(lp);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                observable.notifyError("202", "parse aspect_radio failed-->" + e.toString());
            }
        }
    }

    /**
     * Rounds half up to the given number of decimals through BigDecimal; it is called with scale 1
     * for the screen diagonal.
     */
    private double roundToScale(double v, int scale) {
        return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Set by setConfig and read without null checks in calculateDimensions and createWebView.
     */
    public GT3Settings config;
}
