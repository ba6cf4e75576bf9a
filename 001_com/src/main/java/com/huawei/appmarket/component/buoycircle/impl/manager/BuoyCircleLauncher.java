/*
 * Entry point behind the buoy-circle launcher interface. It validates requests and decides whether
 * to create a new floating window or refresh the one already on screen. Finger gestures become
 * task ids posted to the BuoyCircleUiControllor singleton, which runs them on the main thread.
 * RemoteApiBridge is initialised with the same app info and window before any window task is
 * posted, and its remote-view state gates both creation and gesture handling. Each accepted create
 * request registers a multi-window listener, which removes the buoy once multi-window mode starts.
 */
package com.huawei.appmarket.component.buoycircle.impl.manager;

import android.content.Context;
import android.os.Bundle;

import c.c.i.a.b_2;
import c.c.i.a.e_2;

import com.huawei.appmarket.component.buoycircle.api.AppInfo;
import com.huawei.appmarket.component.buoycircle.api.BuoyControlParams;
import com.huawei.appmarket.component.buoycircle.api.IBuoyBIHandler;
import com.huawei.appmarket.component.buoycircle.api.IBuoyCircleLauncher;
import com.huawei.appmarket.component.buoycircle.impl.adapter.MultiWindowAdapter;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyAnalyticHelper;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyLogger;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoySupporter;
import com.huawei.appmarket.component.buoycircle.impl.view.BuoyCircleWindow;

@b_2(uri = IBuoyCircleLauncher.class)
@e_2
public class BuoyCircleLauncher implements IBuoyCircleLauncher
{
    public static final String TAG = "BuoyCircleLauncher";
    
    /**
     * Serialises create and remove requests so a create cannot check hasWindowInScreen while a
     * removal is being posted; it guards only the posting, since the window work itself runs later
     * on the main thread.
     */
    public final Object lock = new Object();
    
    public BuoyCircleLauncher()
    {
    }
    
    /**
     * Returns false and logs the first null argument found, checked in the order context, appInfo,
     * controlInfo.
     */
    private boolean checkParams(Context context, AppInfo appInfo, BuoyControlParams controlInfo)
    {
        if (context == null)
        {
            BuoyLogger.w(TAG, "context is null");
            return false;
        }
        if (appInfo == null)
        {
            BuoyLogger.w(TAG, "appInfo is null");
            return false;
        }
        if (controlInfo == null)
        {
            BuoyLogger.w(TAG, "controlInfo is null");
            return false;
        }
        return true;
    }
    
    /**
     * The bridge is initialised before CREATE_WINDOW is posted because
     * BuoyViewManager.getLayoutParams reads the app info from RemoteApiBridge to choose notch and
     * side-area settings when the view is added.
     */
    private void createNewBuoyCircle(Context context, AppInfo appInfo, BuoyControlParams controlInfo)
    {
        BuoyCircleWindow window = new BuoyCircleWindow(context, appInfo, controlInfo);
        
        // 初始化 RemoteApiBridge 中的参数
        RemoteApiBridge.get().init(context, appInfo, window);
        
        // 将参数传给 uihandler, 并且使用 uihandler 进行创建
        BuoyCircleUiControllor.get().initParams(context, window, appInfo, controlInfo);
        // Must follow initParams: doTask drops the task with a warning while no handler exists.
        BuoyCircleUiControllor.get().doTask(BuoyCircleUiControllor.TaskId.CREATE_WINDOW);
    }
    
    /**
     * Gestures are forwarded only when RemoteApiBridge reports no remote view and the controller's
     * window does not report itself visible; with no handler or window the visibility check is
     * false, so the gesture is posted and then dropped by doTask or ignored by the handler.
     */
    private boolean isHandleFingerEvent()
    {
        if (RemoteApiBridge.get().isRemoteViewShow())
        {
            return false;
        }
        if (BuoyCircleUiControllor.get().isCurrentWindowVisible())
        {
            return false;
        }
        return true;
    }
    
    /**
     * Skips registration with a warning where the adapter cannot listen for mode changes; the
     * callback receives this launcher so it can remove the buoy.
     */
    private void registerMultiWindowListener()
    {
        if (!MultiWindowAdapter.getInstance().isSupportListenMultiWindowMode())
        {
            BuoyLogger.w(TAG, "register failed, not support multi window mode");
            return;
        }
        MultiWindowAdapter.getInstance()
            .registerModeChangeListener(new MultiWindowCallBack(this));
    }
    
    @Override
    public void cancelBuoyCircle()
    {
        // Posts AUTO_HIDE_WINDOW, which the handler turns into an animated hide.
        if (isHandleFingerEvent())
        {
            BuoyCircleUiControllor.get().doTask(BuoyCircleUiControllor.TaskId.AUTO_HIDE_WINDOW);
        }
    }
    
    @Override
    public void createBuoyCircle(Context context, AppInfo appInfo, BuoyControlParams controlInfo)
    {
        BuoyLogger.i(TAG, "start show small buoy window");
        if (!checkParams(context, appInfo, controlInfo))
        {
            BuoyLogger.w(TAG, "create buoy circle failed, params invalid");
            return;
        }
        // A buoy is never shown in multi-window mode or while the app named by appInfo is in the
        // background; both checks run before the listener is registered.
        if (MultiWindowAdapter.getInstance().isInMultiWindowMode())
        {
            BuoyLogger.e(TAG, "current window is on multi window state");
            return;
        }
        if (BuoySupporter.isBackground(appInfo.getPackageName()))
        {
            BuoyLogger.e(TAG, "app in background not show buoy");
            return;
        }
        // Registered again on each request that passes those checks, because startMultiWindow
        // unregisters it.
        registerMultiWindowListener();
        synchronized (lock)
        {
            if (BuoyCircleUiControllor.get().hasWindowInScreen())
            {
                // An existing window is left as it is while the remote view shows.
                if (RemoteApiBridge.get().isRemoteViewShow())
                {
                    BuoyLogger.i(TAG, "remote view is show， stop create buoycircle");
                    return;
                }
                // 如果有悬浮窗在展示, 更新参数并且刷新 view
                BuoyCircleUiControllor.get().refreshParams(appInfo, controlInfo);
                // Re-initialises the bridge with the window already on screen so later remote
                // calls see the new app info.
                RemoteApiBridge.get()
                    .init(context, appInfo, BuoyCircleUiControllor.get().getBuoyCircle());
                // refreshParams only stored the new values in the handler; they reach the window
                // when RESUME_WINDOW runs. For example, with isRefreshBuoy true and no remote
                // view, the window gets the new appInfo and controlInfo and resumes; with it false
                // the values wait in the handler for a later resume.
                if (controlInfo.isRefreshBuoy())
                {
                    if (RemoteApiBridge.get().isRemoteViewShow())
                    {
                        BuoyLogger.i(TAG, "remote view is show stop window");
                        BuoyCircleUiControllor.get()
                            .doTask(BuoyCircleUiControllor.TaskId.STOP_WINDOW);
                    }
                    else
                    {
                        BuoyLogger.i(TAG, "remote view not show resume window");
                        BuoyCircleUiControllor.get()
                            .doTask(BuoyCircleUiControllor.TaskId.RESUME_WINDOW);
                    }
                }
                return;
            }
            // 如果没有悬浮窗显示, 创建新悬浮窗
            BuoyLogger.i(TAG, "start createNewBuoyCircle");
            createNewBuoyCircle(context, appInfo, controlInfo);
        }
    }
    
    @Override
    public void moveBuoyCircle(float moveSize)
    {
        if (isHandleFingerEvent())
        {
            Bundle message = new Bundle();
            // The gesture distance travels in the message bundle under the key "moveSize", which
            // the handler reads back with the same key.
            message.putFloat("moveSize", moveSize);
            BuoyCircleUiControllor.get()
                .doTask(BuoyCircleUiControllor.TaskId.MOVE_WINDOW, message);
        }
    }
    
    @Override
    public void releaseBuoyCircle(float moveSize)
    {
        if (isHandleFingerEvent())
        {
            Bundle message = new Bundle();
            message.putFloat("moveSize", moveSize);
            // UP_WINDOW ends the gesture; the handler passes the final distance to the window's
            // releaseBuoyCircle.
            BuoyCircleUiControllor.get()
                .doTask(BuoyCircleUiControllor.TaskId.UP_WINDOW, message);
        }
    }
    
    @Override
    public void removeBuoyCircle()
    {
        BuoyLogger.i(TAG, "start remove small buoy window");
        synchronized (lock)
        {
            // Needs no parameter check: with no handler the task is dropped with a warning, and
            // the handler tolerates a window that was already removed.
            BuoyCircleUiControllor.get().doTask(BuoyCircleUiControllor.TaskId.REMOVE_WINDOW);
        }
    }
    
    @Override
    public void setBuoyBIHandler(IBuoyBIHandler handler)
    {
        // Hands the analytics callback to the shared helper, which createWindow also calls to
        // report each shown buoy.
        BuoyAnalyticHelper.getInstance().init(handler);
    }
    
    /**
     * Static nested class with an explicit launcher reference; only entering multi-window mode
     * triggers any action.
     */
    private static class MultiWindowCallBack
        implements MultiWindowAdapter.MultiWindowCallBack
    {
        public BuoyCircleLauncher control;
        
        public MultiWindowCallBack(BuoyCircleLauncher control)
        {
            this.control = control;
        }
        
        @Override
        public void endMultiWindow()
        {
            
        }
        
        @Override
        public void startMultiWindow()
        {
            BuoyLogger.i(TAG, "start enter multi window , remove small window");
            if (control != null)
            {
                control.removeBuoyCircle();
            }
            // Unregistering after removal means one removal per registration; the next accepted
            // createBuoyCircle registers again.
            MultiWindowAdapter.getInstance().unRegisterModeChangeListener();
        }
    }
}
