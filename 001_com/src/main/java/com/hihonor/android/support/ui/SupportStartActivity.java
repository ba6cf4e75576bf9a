/*
 * Shows a start screen while the support SDK's global settings (server URLs, function config,
 * knowledge-base URL) are loaded into CoreManager off the main thread, then opens either the YoYo
 * page or the home page and finishes itself. Loading starts either early in preLoadData or in
 * initData when the activity is created. initData takes one of three paths: start a
 * ConfigInitThread, jump at once if the shared preloadThread has already terminated, or start a
 * ConfigWaitThread that joins it. The background paths end by posting to the static configHandler,
 * which runs the jump on the main thread, so onCreate must create the handler before initData
 * starts any thread.
 */
package com.hihonor.android.support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.hihonor.android.support.R;
import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.WebViewCacheHolder;
import com.hihonor.android.support.task.basic.FindCategoryTask;
import com.hihonor.android.support.task.basic.FindProblemKnowTask;
import com.hihonor.android.support.ui.fragment.CategoryFragment;
import com.hihonor.android.support.ui.fragment.HotAskFragment;
import com.hihonor.android.support.utils.FunctionConfigUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 开始页面 跳转到 主页
 */
@NBSInstrumented
public class SupportStartActivity extends BaseActivity {

    private final static String TAG = "SupportStartActivity";
    // 后台加载配置的线程
    // 因为后台线程可能在本Activity启动之前由preLoadData启动 所以使用static变量
    // 记录后台线程 本Activity等待后台线程初始化完毕后再跳转
    private static Thread preloadThread;
    // 后台线程初始化完毕后 跳转到主页需要在主线程上进行
    // 使用Handler机制
    // 既可能 preloadThread配置加载太慢SupportStartActivity需要等它 也可能preloadThread在SupportStartActivity启动前已加载完毕
    private static Thread preloadConfigWaitingThread;
    /**
     * Replaced in every onCreate before initData runs, so background threads post to the handler
     * of the most recently created instance.
     */
    private static Handler configHandler;
    public NBSTraceUnit _nbs_trace;

    /**
     * Returns whichever thread was assigned last, either preLoadData's lambda or a
     * ConfigInitThread; null if neither has run yet.
     */
    public static Thread getPreloadThread() {
        return preloadThread;
    }

    /**
     * Reads the launch extras into CoreManager and picks a loading path. Any exception while
     * reading is logged and swallowed; in that case no thread is started and nothing moves the
     * activity off the start page.
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            String countriesCode = intent.getStringExtra("countriesCode");
            String languageCode = intent.getStringExtra("languageCode");
            String appCode = intent.getStringExtra("appCode");
            String appKey = intent.getStringExtra("appKey");
            CoreManager.defaultLanguageCode = getIntent().getStringExtra("defaultLanguageCode");
            String server = intent.getStringExtra("supportServerUrl");
            CoreManager.languageCode = languageCode;
            CoreManager.mContext = getApplicationContext();
            // 预加载线程 为空 或者 国家代码发生改变，将重新初始化config
            if (preloadThread == null || (countriesCode != null && !countriesCode.equals(CoreManager.countriesCode))) {
                Log.i(TAG, "loading config when SupportStartActivity onCreate."
                        + "because empty config? " + (preloadThread == null)
                        + " .Or country code changed.");
                // Stored before the thread starts because initGlobalConfig's fallback to
                // loadKnowledgeServerUrl reads CoreManager.countriesCode, not its parameter.
                CoreManager.countriesCode = countriesCode;
                preloadThread = new ConfigInitThread(server, appCode, appKey, countriesCode);
                preloadThread.start();
            } else { // 预加载线程配置读取完毕直接跳转主页
                // A terminated thread means CoreManager is already filled, and onCreate runs on
                // the main thread, so the jump needs no handler round trip.
                if (Thread.State.TERMINATED == preloadThread.getState()) {
                    Log.i(TAG, "loading config complete before SupportStartActivity onCreate and jump to main page.");
                    jumpToMainPage(this);
                } else {
                    // 预加载线程 还没有完成加载(已经启动) 只需要启动等待线程，等待预加载线程加载完毕通知
                    Log.i(TAG, "waiting preload thread loading config completely.");
                    // Kept in a static field so onDestroy can interrupt the join if the activity
                    // goes away before loading ends.
                    preloadConfigWaitingThread = new ConfigWaitThread();
                    preloadConfigWaitingThread.start();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "initData() Exception : get params from intent error. Error message:" + e.getMessage());
        }
    }


    /**
     * 初始化config、supportServerUrl、knowledgeServerUrl
     *
     * @param context Context
     */
    public static synchronized void initGlobalConfig(Context context, String server, String appCode, String appKey, String countriesCode) {
        // 当前服务器url
        if (server != null && !server.isEmpty() && (server.startsWith("http") || server.startsWith("https"))) {
            CoreManager.supportServerUrl = server;
        } else {
            CoreManager.supportServerUrl = context.getString(R.string.support_server_url);
        }
        CoreManager.searchApiBaseUrl = context.getString(R.string.support_search_base_url);
        Log.i(TAG, "support server url init finish.");
        //  加载配置
        FunctionConfig config = FunctionConfigUtils.getConfig(CoreManager.mContext, appCode, appKey, countriesCode);
        CoreManager.config = config;
        if (config != null) {
            // 当前APPCODE
            config.setAppCode(appCode);
            // 当前AppKey
            config.setAppKey(appKey);
            List<Function> functions = config.getFunctions();

            // Cleared only when a new config exists, so a previous country's functions do not
            // linger; when config is null the old entries stay. With duplicate function names, the
            // later entry replaces the earlier one.
            CoreManager.getComponentsConfig().clear();

            if (functions != null) {
                for (int i = 0; i < functions.size(); i++) {
                    Function function = functions.get(i);
                    CoreManager.getComponentsConfig().put(function.getName(), function);
                }
            }

            CoreManager.channel = config.getChannel();
            CoreManager.productCategoryCode = config.getProductCategoryCode();
            // 更新 在线客服需要的ONLINE_URL和SUPPORT_LANGUAGE
            Function onlineConfig = (Function) CoreManager.getComponentsConfig().get("online_service");
            if (onlineConfig != null) {
                CoreManager.setOnlineUrlAndSupportLanguage(onlineConfig.getProp("url"), onlineConfig.getProp("language"));
            }
        }
        Log.i(TAG, "config loading finish.");
        // 更新 服务器配置的知识库url
        Function kbConfig = (Function) CoreManager.getComponentsConfig().get("kb_base_url");
        String kbUrl = null;
        if (kbConfig != null && (kbUrl = kbConfig.getProp("api_base_url")) != null && !kbUrl.isEmpty()) {
            CoreManager.setKnowledgeServerUrl(kbUrl);
        } else { // 如果没有配置 按国家代码读取
            // Uses CoreManager.countriesCode; initData and preLoadData both set it before starting
            // their threads, so it matches the code being loaded.
            loadKnowledgeServerUrl(CoreManager.mContext, CoreManager.countriesCode);
        }
        Log.i(TAG, "kb_base_url init finish.");
    }

    /**
     * Opens YoYoActivity with the configured url when a "yoyo" function is present and enabled,
     * otherwise HomeActivity. finish() removes the start page so Back does not return to it.
     */
    private static void jumpToMainPage(Activity activity) {
        // 判断是否打开yoyoWebview页面
        Function yoyoFunctionConfig = (Function) CoreManager.getComponentsConfig().get("yoyo");
        Intent intent;
        if (yoyoFunctionConfig != null && yoyoFunctionConfig.isEnable()) {
            Log.i(TAG, "jump yoyo page.");
            intent = new Intent(activity, YoYoActivity.class);
            intent.putExtra("url", yoyoFunctionConfig.getProp("url"));
        } else {
            Log.i(TAG, "jump home page.");
            intent = new Intent(activity, HomeActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 初始化  国家代码下知识库url
     *
     * @param context
     */
    public static void loadKnowledgeServerUrl(Context context, String countryCode) {
        // A null lookup result falls back to the bundled knowledge server URL resource.
        String kbUrl = FunctionConfigUtils.getKnowledgeServerUrl(context, countryCode);
        if (kbUrl != null) {
            CoreManager.setKnowledgeServerUrl(kbUrl);
        } else {
            CoreManager.setKnowledgeServerUrl(context.getString(R.string.support_knowledge_server_url));
        }
    }

    /**
     * 异步预加载数据
     * 加载CoreManager需要的配置、分类和热门问题
     *
     * @param countriesCode 国家代码
     * @param context Context
     */
    public static void preLoadData(String countriesCode, String languageCode,
                                   String defaultLanguageCode, String server,
                                   Context context, String appCode, String appKey) {
        // 设置全局变量
        CoreManager.mContext = context.getApplicationContext();
        // 如果重复直接退出不需要重新加载
        if (CoreManager.countriesCode != null && CoreManager.countriesCode.equals(countriesCode)
                && CoreManager.languageCode != null && CoreManager.languageCode.equals(languageCode)
                && preloadThread != null) {
            // Example: two calls with ("CN", "zh") start one thread; the second returns here
            // whether or not the first has finished. A change of country or language alone starts
            // a new load.
            return;
        }
        // Written before the thread starts so initGlobalConfig and its knowledge-URL fallback see
        // the new country.
        CoreManager.countriesCode = countriesCode;
        CoreManager.languageCode = languageCode;
        CoreManager.defaultLanguageCode = defaultLanguageCode;

        // 新开线程进行 初始化配置相关代码
        preloadThread = new Thread(() -> {
            Log.i(TAG, "loading config in preload thread start.");
            // 初始化config、supportServerUrl、knowledgeServerUrl
            initGlobalConfig(context, server, appCode, appKey, countriesCode);
            // 未启用yoyo时 预加载分类和热门问题
            Function config = (Function) CoreManager.getComponentsConfig().get("yoyo");
            // Category and hot-question lists are fetched into the fragments' shared lists, under
            // their read-write locks, only when yoyo is absent or disabled, the same case in which
            // jumpToMainPage opens HomeActivity. This thread posts no message; initData's waiting
            // path covers that.
            if (config == null || !config.isEnable()) {
                new FindCategoryTask(null, CategoryFragment.getCategoryReadWriteLock(),
                        CategoryFragment.getmCategoryList()).execute();
                new FindProblemKnowTask(null, HotAskFragment.getProblemKnownReadWriteLock(),
                        HotAskFragment.getmProblemKnowList()).execute();
            }
            Log.i(TAG, "loading config in preload thread end.");
        }, "SupportSdkDataPreloadThread");
        // WebViewCacheHolder.init then runs on the caller's thread, in parallel with the config
        // load.
        preloadThread.start();
        // 初始化 webview 缓存机制数据
        WebViewCacheHolder.init(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_support_start_activity);
        setTitle(getString(R.string.help));
        // Must precede initData, because the threads it starts post to configHandler.
        configHandler = new ConfigHandler(this);
        initData();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting makes the pending join throw, so the waiting thread returns without
        // posting. The preload thread itself keeps running and its results stay in CoreManager.
        if (preloadConfigWaitingThread != null) {
            preloadConfigWaitingThread.interrupt();
        }
    }


    @Override
    public void onPause() {
        // Zero animation resources turn off the transition when the start page is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void viewUpdate(List data, Class clazz) {

    }

    @Override
    public void setChildVisibility(int i) {
        // Shows or hides the start page's root view by the visibility value passed in.
        findViewById(R.id.start_page).setVisibility(i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the tracing instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * These lifecycle overrides only wrap the superclass call with tracing hooks and add no
     * behaviour of their own.
     */
    @Override


    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }


    @Override


    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }


    @Override


    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }


    @Override


    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();

    }


    /**
     * 初始化config、支持服务器url、知识服务器url 的线程
     */
    public static class ConfigInitThread extends Thread{

        // 服务器地址
        private String server;
        // APP code
        private String appCode;
        // APP key
        private String appKey;
        // 国家code 用于加载选择下的数据
        private String countryCode;

        public ConfigInitThread() {
            super("SupportSdkDataPreloadThread-initData");
        }

        /**
         * Chains to this() so every ConfigInitThread carries the same thread name.
         */
        public ConfigInitThread(String server, String appCode, String appKey, String countryCode) {
            this();
            this.server = server;
            this.appCode = appCode;
            this.appKey = appKey;
            this.countryCode = countryCode;
        }

        @Override
        public void run() {
            // Thread.run() with no Runnable does nothing, so the work below is the thread's whole
            // body.
            super.run();
            try {
                Log.i(TAG, "ConfigInitThread:loading config in ConfigInitThread start.");
                // The context comes from CoreManager.mContext, set by initData before this thread
                // starts.
                initGlobalConfig(CoreManager.mContext, server, appCode, appKey, countryCode);
                Log.i(TAG, "ConfigInitThread:loading config in ConfigInitThread end.");
            } catch (Exception e) {
                Log.e(TAG, "ConfigInitThread:initGlobalConfig fail. Error message:" + e.getMessage());
            }
            Log.i(TAG, "config loading finish on SupportStartActivity onCreate. Send message to ConfigHandler.");
            // Posted even after an exception, so the activity still leaves the start page and
            // jumps using whatever the component map holds.
            configHandler.sendMessage(configHandler.obtainMessage(ConfigHandler.MESSAGE_CONFIG_GET_FINISH));

        }
    }

    /**
     * 等待 配置读取完毕再执行的线程
     */
    public static class ConfigWaitThread extends Thread{

        /**
         * Private, so only the outer activity creates these threads.
         */
        private ConfigWaitThread() {
        }

        @Override
        public void run() {
            super.run();
            try {
                //内部调用Object.wait()方法
                preloadThread.join();
            } catch (InterruptedException e) {
                // 等待过程被中断
                Log.i(TAG, "ConfigWaitThread was interrupted. Message:" + e.getMessage());
                // Returning here skips the message, so a destroyed activity is never asked to
                // jump.
                return;
            }
            Log.i(TAG, "ConfigWaitThread:preload thread loading config finish. Send Message to ConfigHandler.");
            // join has returned, so the preload thread's writes to CoreManager are visible, and
            // the jump is handed to the main thread.
            configHandler.sendMessage(configHandler.obtainMessage(ConfigHandler.MESSAGE_CONFIG_GET_FINISH));
        }
    }

    @NBSInstrumented
    public static class ConfigHandler extends Handler {
        /**
         * The only message code; other codes are ignored.
         */
        public final static int MESSAGE_CONFIG_GET_FINISH = 1;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private WeakReference<Activity> activityWeakReference;

        /**
         * The no-argument Handler constructor binds to the calling thread's Looper, which is the
         * main thread because onCreate creates it.
         */
        public ConfigHandler(Activity activity) {
            super();
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The pre and post hooks bracket the message handling for the tracing instrumentation.
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                switch (msg.what) {
                    case MESSAGE_CONFIG_GET_FINISH:
                        // The weak reference keeps a queued message from holding a finished
                        // activity in memory. The jump is skipped once the activity is finishing or destroyed.
                        if (!activityWeakReference.get().isDestroyed() && !activityWeakReference.get().isFinishing()) {
                            Log.i(TAG, "ConfigHandler:handle message MESSAGE_CONFIG_GET_FINISH.");
                            // Runs on the main thread, where starting the next activity and
                            // finishing this one are allowed.
                            jumpToMainPage(activityWeakReference.get());
                        }
                    default: {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception during the jump is logged and swallowed, leaving the start page
                // shown.
                Log.e(TAG, "ConfigHandler:exception during ConfigHandler resolve message MESSAGE_CONFIG_GET_FINISH:" +
                        "initComponentsWithConfig. message:" + e.getMessage());
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }


}
