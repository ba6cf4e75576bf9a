/*
 * Base activity that, on creation, logs the concrete screen name, adjusts window layout attributes
 * for display cutouts, calls the subclass's initScreen, and then hands itself plus three callback
 * adapters to an ActivityActionRunner run through TimedProviderInvokeLambda. The adapters route
 * insets and rotation events back to onNavigationBarHeightChanged and onRotationChanged, which
 * subclasses may override. Each wrapped action logs an Exception instead of letting it abort
 * onCreate. On resume it chooses whether the window hides the status bar, based on device type and
 * orientation. The Home menu item is mapped to back navigation.
 */
package almeza;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.servicecore.utils.LogUtils;
import com.hihonor.servicecore.utils.extension.ContextExtendsKtKt;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 屏幕初始化抽象类   基类
 *
 */
@NBSInstrumented
public abstract class BaseScreenActivity extends HmInjectionActivity {

    /**
     * 初始化屏幕抽象方法，由子类实现
     */
    public abstract void initScreen();

    /**
     * Activity创建时的初始化逻辑
     */
    @Override
    public void onCreate(Bundle bundle) {
        // 打印日志
        super.onCreate(bundle);
        // getClass() returns the runtime subclass, so the log names the concrete screen rather
        // than this base class.
        LogUtils.Facade.info(StringBuilderFactory.create("onCreate ").append(getClass().getSimpleName()).toString());

        // 设置窗口布局参数（异形屏处理）
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        try {
            // Only API levels above 28 get the short-edges cutout mode, which lets window content
            // extend into the cutout area on the short screen edges.
            if (Build.VERSION.SDK_INT > 28) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            }
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();

            // The side-mode setter receives the current layout params and runs through the same
            // invoke-and-log wrapper used below. An Exception is logged inside the wrapper, while
            // any other Throwable reaches the outer catch.
            DisplaySideModeSetter getFAction = new DisplaySideModeSetter(layoutParams);
            Intrinsics.checkNotNullParameter(getFAction, "getFAction");
            TimedProviderInvokeLambda timedProviderInvokeLambda = new TimedProviderInvokeLambda(getFAction);
            try {
                timedProviderInvokeLambda.invoke();
            } catch (Exception e) {
                LogUtils.Facade facade = LogUtils.Facade;
                facade.info("toDoActionSafely->%s->e:%s", e.getMessage());
                facade.error(e);
            }

        } catch (Throwable th) {
            // A failure here is only logged, so setAttributes, initScreen and the callback setup
            // still run.
            LogUtils.Facade.error(th);
        }

        // 应用布局修改
        this.getWindow().setAttributes(attributes);

        // 调用子类初始化方法
        initScreen();

        // 创建屏幕初始化回调适配器
        CallbackAdapter screenInitCallback = new CallbackAdapter(this);

        // 创建屏幕旋转回调适配器
        ScreenRotationAdapter screenRotationCallback = new ScreenRotationAdapter(this);

        // 创建窗口插入回调监听器（导航栏适配）
        NavigationBarInsetsListener windowInsetsCallback = new NavigationBarInsetsListener(this);

        // 启动屏幕初始化动作
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(screenInitCallback, "screenInitCallback");
        Intrinsics.checkNotNullParameter(screenRotationCallback, "screenRotationCallback");
        // The runner is built after initScreen, so whatever state the subclass sets up there
        // already exists before the adapters can call back into its overrides.
        ActivityActionRunner getFAction = new ActivityActionRunner(this, screenInitCallback, screenRotationCallback, windowInsetsCallback);

        Intrinsics.checkNotNullParameter(getFAction, "getFAction");
        TimedProviderInvokeLambda timedProviderInvokeLambda = new TimedProviderInvokeLambda(getFAction);
        try {
            // Exceptions from the runner are logged with their message and stack trace and then
            // swallowed, so onCreate completes even if the action fails.
            timedProviderInvokeLambda.invoke();
        } catch (Exception e) {
            LogUtils.Facade facade = LogUtils.Facade;
            facade.info("toDoActionSafely->%s->e:%s", e.getMessage());
            facade.error(e);
        }

    }

    /**
     * Activity销毁时的清理逻辑
     */
    @Override
    public void onDestroy() {
        // 打印销毁日志
        LogUtils.Facade.info("onDestroy");
        // 调用父类销毁方法
        super.onDestroy();
    }

    /**
     * 菜单项点击事件处理
     *
     * @param item 点击的菜单项
     * @return 是否消费了该事件
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // 记录方法进入（性能监控）
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // 参数空检查
        Intrinsics.checkNotNullParameter(item, "item");
        // 记录日志
        LogUtils.Facade.info(StringBuilderFactory.create("onOptionsItemSelected :").append(item.getItemId()).toString());
        boolean b;
        // 处理Home按钮点击（返回操作）
        if (item.getItemId() == android.R.id.home) {
            // Home (the action-bar up arrow) is treated as back and reported as consumed. Every
            // other item falls through to the superclass.
            onBackPressed();
            b = true;
        } else {
            // 调用父类处理
            b = super.onOptionsItemSelected(item);
        }

        // 记录方法退出（性能监控）
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        // b is returned only after the exit hook has run on both branches, which keeps the
        // instrumentation enter and exit calls paired.
        return b;
    }

    /**
     * 回调接口：导航栏高度变化时触发
     *
     * @param navigationBarHeight 新的导航栏高度（单位：像素）
     */
    public void onNavigationBarHeightChanged(int navigationBarHeight) {
        // 子类可重写此方法处理导航栏高度变化事件
    }

    /**
     * 回调接口：屏幕旋转时触发
     *
     * @param rotation 屏幕旋转方向
     */
    public void onRotationChanged(int rotation) {
        // 子类可重写此方法处理屏幕旋转事件
    }

    /**
     * Activity恢复时的状态栏设置逻辑
     */
    @Override
    public void onResume() {
        // 获取当前设备类型（平板/折叠设备判断）
        DeviceTypeHelper deviceTypeHelper = DeviceTypeHelper.INSTANCE;
        // Branch order matters. Tablets are checked first and never touched; then orientation
        // values 1 or 2 clear fullscreen; then horizontal fold devices clear it. Only the
        // remaining phones get FLAG_FULLSCREEN, which hides the status bar.
        if (deviceTypeHelper.isTablet()) {
            // 平板设备不处理状态栏
            LogUtils.Facade.debug("setStatusBar tablet doesn't set status bar");
        } else if (ContextExtendsKtKt.getScreenOrientation(this) == 1 || ContextExtendsKtKt.getScreenOrientation(this) == 2) {
            // 屏幕方向为1或2时，清除FLAG_FULLSCREEN
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogUtils.Facade.debug("setStatusBar PORTRAIT clearFlags");
        } else if (deviceTypeHelper.isHorizontalFoldDevice()) {
            // 折叠设备展开状态，清除FLAG_FULLSCREEN
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogUtils.Facade.debug("setStatusBar tahiti expand clearFlags");
        } else {
            // 其他手机设备，添加FLAG_FULLSCREEN
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The flags are set before super.onResume, so the window state is already in place
            // when the superclass resume logic runs.
            LogUtils.Facade.debug("setStatusBar phone addFlags");
        }
        // 调用父类恢复逻辑
        super.onResume();
    }

}
