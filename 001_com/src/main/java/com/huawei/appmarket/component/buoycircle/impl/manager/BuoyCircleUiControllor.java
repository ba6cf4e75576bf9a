/*
 * Owns the single UIHandler that drives the floating window. Callers post integer task ids through
 * doTask from any thread. The handler is bound to the main looper of the context given to
 * initParams and runs each task in posting order against its window. initParams must run before
 * any task, because doTask drops tasks while no handler exists, and each successful call replaces
 * the handler with one holding a new window. refreshParams only swaps the app info and control
 * params stored in the handler; the window receives them when a RESUME_WINDOW task runs.
 */
package com.huawei.appmarket.component.buoycircle.impl.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.huawei.appmarket.component.buoycircle.R;
import com.huawei.appmarket.component.buoycircle.api.AppInfo;
import com.huawei.appmarket.component.buoycircle.api.BuoyControlParams;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyAnalyticHelper;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyLogger;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyStorage;
import com.huawei.appmarket.component.buoycircle.impl.view.BuoyCircleWindow;
import com.huawei.appmarket.component.buoycircle.impl.view.CircleWindow;

public class BuoyCircleUiControllor
{
    public static final String TAG = "BuoyCircleUiControllor";
    
    public static final String TOAST_KEY = "SHOW_TOAST";
    
    public static BuoyCircleUiControllor executor;
    
    /**
     * Null until initParams succeeds and replaced by each later successful call; messages already
     * queued on an earlier handler are still delivered to that earlier handler.
     */
    public UIHandler uiHandler;
    
    /**
     * Lazily created singleton; synchronization makes concurrent first calls share one instance.
     */
    public static synchronized BuoyCircleUiControllor get()
    {
        if (executor == null)
        {
            executor = new BuoyCircleUiControllor();
        }
        return executor;
    }
    
    /**
     * Same null checks as the launcher but in the order context, controlInfo, appInfo; the context
     * is required for its main looper.
     */
    private boolean checkParams(Context context, AppInfo appInfo, BuoyControlParams controlInfo)
    {
        if (context == null)
        {
            BuoyLogger.e(TAG, "context is null, refreshParams failed");
            return false;
        }
        else if (controlInfo == null)
        {
            BuoyLogger.e(TAG, "controlInfo is null, refreshParams failed");
            return false;
        }
        else if (appInfo == null)
        {
            BuoyLogger.e(TAG, "appInfo is null, refreshParams failed");
            return false;
        }
        return true;
    }
    
    public void doTask(int taskId)
    {
        // Posts with no extras, so the handler sees no data; for SHOW_TOAST this selects the
        // default toast.
        this.doTask(taskId, null);
    }
    
    /**
     * Null when no handler exists or after REMOVE_WINDOW has been handled.
     */
    public CircleWindow getBuoyCircle()
    {
        return uiHandler == null ? null : uiHandler.getWindow();
    }
    
    public boolean hasWindowInScreen()
    {
        // True from initParams until the handler processes REMOVE_WINDOW; a removal that is posted
        // but not yet handled still counts as on screen.
        return uiHandler == null ? false : uiHandler.getWindow() != null;
    }
    
    public void initParams(Context context, BuoyCircleWindow window, AppInfo appInfo,
            BuoyControlParams controlInfo)
    {
        if (!checkParams(context, appInfo, controlInfo))
        {
            return;
        }
        if (window == null)
        {
            BuoyLogger.e(TAG, "window is null, refreshParams failed");
            return;
        }
        // Binding to the main looper makes every task run on the UI thread, whichever thread
        // called doTask.
        uiHandler = new UIHandler(context.getMainLooper(), window, controlInfo, context, appInfo);
    }
    
    public boolean isCurrentWindowVisible()
    {
        if (uiHandler == null)
        {
            return false;
        }
        CircleWindow window = uiHandler.getWindow();
        // Also false after removal, since a null window is not an instance.
        if (!(window instanceof BuoyCircleWindow))
        {
            return false;
        }
        return ((BuoyCircleWindow) window).isVisible();
    }
    
    /**
     * Stores the values in the existing handler without touching the window; does nothing if no
     * handler has been created yet.
     */
    public void refreshParams(AppInfo appInfo, BuoyControlParams controlInfo)
    {
        if (appInfo == null || controlInfo == null)
        {
            BuoyLogger.w(TAG,
                "appInfo=" + appInfo + ",controlInfo=" + controlInfo + ", refreshParams failed");
            return;
        }
        
        if (this.uiHandler != null)
        {
            uiHandler.update(appInfo, controlInfo);
        }
    }
    
    public void doTask(int taskId, Bundle extra)
    {
        if (uiHandler == null)
        {
            BuoyLogger.w(TAG, "do task failed, ui handler is null");
            return;
        }
        // Message.what carries the task id and the bundle becomes the message data; a null extra
        // leaves the message with no data.
        Message message = new Message();
        message.what = taskId;
        message.setData(extra);
        // The message is only enqueued on the main looper, so this returns before the task runs.
        uiHandler.sendMessage(message);
    }
    
    /**
     * Holds the window and the latest params; its private task methods run only from
     * handleMessage, on the looper given at construction.
     */
    private static class UIHandler extends Handler
    {
        public BuoyCircleWindow window;
        
        public BuoyControlParams controlInfo;
        
        public AppInfo appInfo;
        
        public Context context;
        
        private UIHandler(Looper looper, BuoyCircleWindow window, BuoyControlParams controlInfo,
                Context context, AppInfo appInfo)
        {
            super(looper);
            this.window = window;
            this.controlInfo = controlInfo;
            this.appInfo = appInfo;
            this.context = context;
        }
        
        private void createWindow()
        {
            BuoyLogger.i(TAG, "start createWindow");
            // Creation is skipped with warnings if any required field is null.
            if (window == null || controlInfo == null || appInfo == null)
            {
                BuoyLogger.w(TAG, "init window first, window=null?" + (window == null));
                BuoyLogger.w(TAG,
                    "controlInfo=null?" + (controlInfo == null) + ",appInfo=null?" + (appInfo == null));
                return;
            }
            // onCreate always precedes the optional onResume, and the view is added only after
            // both; without isShowDirect the window is attached but waits for a RESUME_WINDOW task
            // to resume.
            window.onCreate();
            if (controlInfo.isShowDirect())
            {
                BuoyLogger.i(TAG, "show direct start createWindow");
                window.onResume();
            }
            BuoyViewManager.addView(window, controlInfo.getLocation());
            // Reported once per successful creation, after the view was handed to the window
            // manager.
            BuoyAnalyticHelper.getInstance().onReportShowBuoy(context, appInfo);
        }
        
        private void hideBuoyCircle()
        {
            if (window != null)
            {
                window.onHideWithAnimator();
            }
            else
            {
                BuoyLogger.w(TAG, "create window first");
            }
        }
        
        private void hideWindow()
        {
            if (window != null)
            {
                // STOP_WINDOW uses this plain hide, while AUTO_HIDE_WINDOW uses the animated one.
                window.onHide();
            }
        }
        
        private void moveBuoyCircle(Message message)
        {
            if (window != null)
            {
                // Message.getData creates an empty bundle when none was set, so this is not null
                // in practice, and a task posted without extras reads a moveSize of 0.
                Bundle extra = message.getData();
                if (extra != null)
                {
                    window.moveBuoyCircle(extra.getFloat("moveSize"));
                }
            }
            else
            {
                BuoyLogger.w(TAG, "create window first");
            }
        }
        
        private void releaseBuoyCircle(Message message)
        {
            if (window != null)
            {
                Bundle extra = message.getData();
                if (extra != null)
                {
                    window.releaseBuoyCircle(extra.getFloat("moveSize"));
                }
            }
            else
            {
                BuoyLogger.w(TAG, "create window first");
            }
        }
        
        private void removeWindow()
        {
            // 当悬浮窗将要被销毁时则结束大卡
            RemoteApiBridge.get().finishBigBuoy();
            // The view is detached before the hide and destroy callbacks, and the field is cleared
            // last so hasWindowInScreen becomes false and later window tasks only log or do
            // nothing.
            if (window != null)
            {
                BuoyViewManager.removeView(window);
                window.onHide();
                window.onDestroy();
                window = null;
            }
        }
        
        private void resumeWindow()
        {
            if (window != null)
            {
                // 将最新的 appInfo 以及 controlInfo 传给 windows
                window.refreshParams(appInfo, controlInfo);
                // Resume follows the refresh so the window resumes with the params stored by the
                // last update.
                window.onResume();
            }
        }
        
        private void showGuide()
        {
            RemoteApiBridge.get().showBuoyGuide();
            // The guide's show time is saved each time this task runs.
            new BuoyStorage(context).saveBuoyShowTime();
        }
        
        private void showToast()
        {
            if (context != null)
            {
                // Default text for SHOW_TOAST messages that carry no data.
                Toast.makeText(context, R.string.c_buoycircle_floatwindow_click_fail_toast,
                    Toast.LENGTH_LONG).show();
            }
        }
        
        private void showToast(String text)
        {
            if (context != null)
            {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        }
        
        public CircleWindow getWindow()
        {
            return window;
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            BuoyLogger.i(TAG, "handleMessage msg.what:" + msg.what);
            switch (msg.what)
            {
                case BuoyCircleUiControllor.TaskId.CREATE_WINDOW:
                    createWindow();
                    break;
                case BuoyCircleUiControllor.TaskId.SHOW_TOAST:
                    // peekData, unlike getData, returns null when no bundle was set. So
                    // doTask(SHOW_TOAST) shows the default text, and a bundle with a string under
                    // TOAST_KEY shows that string. A bundle without that key shows nothing.
                    Bundle bundle = msg.peekData();
                    if (bundle != null)
                    {
                        String toastText = bundle.getString(TOAST_KEY);
                        if (toastText != null)
                        {
                            showToast(toastText);
                        }
                    }
                    else
                    {
                        showToast();
                    }
                    
                    break;
                case BuoyCircleUiControllor.TaskId.RESUME_WINDOW:
                    resumeWindow();
                    break;
                case BuoyCircleUiControllor.TaskId.STOP_WINDOW:
                    hideWindow();
                    break;
                case BuoyCircleUiControllor.TaskId.MOVE_WINDOW:
                    moveBuoyCircle(msg);
                    break;
                case BuoyCircleUiControllor.TaskId.UP_WINDOW:
                    releaseBuoyCircle(msg);
                    break;
                case BuoyCircleUiControllor.TaskId.REMOVE_WINDOW:
                    removeWindow();
                    break;
                case BuoyCircleUiControllor.TaskId.SHOW_GUIDE:
                    showGuide();
                    break;
                case BuoyCircleUiControllor.TaskId.REFRESH_DOT:
                    // Delegated to the bridge and does not need a window.
                    RemoteApiBridge.get().showRedPoint();
                    break;
                case BuoyCircleUiControllor.TaskId.AUTO_HIDE_WINDOW:
                    hideBuoyCircle();
                    break;
                // Unknown ids are ignored after the log line above.
                default:
                    break;
            }
        }
        
        /**
         * Called from refreshParams; the window keeps its old params until resumeWindow passes
         * these on.
         */
        public void update(AppInfo appInfo, BuoyControlParams controlInfo)
        {
            this.controlInfo = controlInfo;
            this.appInfo = appInfo;
        }
    }
    
    /**
     * Used as Message.what codes that handleMessage switches on, so each value must stay distinct.
     */
    public static class TaskId
    {
        public static final int CREATE_WINDOW = 1001;
        
        public static final int REMOVE_WINDOW = 1002;
        
        public static final int RESUME_WINDOW = 1003;
        
        public static final int STOP_WINDOW = 1004;
        
        public static final int MOVE_WINDOW = 1005;
        
        public static final int UP_WINDOW = 1006;
        
        public static final int AUTO_HIDE_WINDOW = 1007;
        
        public static final int SHOW_TOAST = 3001;
        
        public static final int SHOW_GUIDE = 4001;
        
        public static final int REFRESH_DOT = 2001;
    }
}
