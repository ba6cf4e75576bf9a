/*
 * Static helpers that attach, detach and re-lay-out the buoy view as an application overlay window
 * through the system WindowManager. getLayoutParams builds the placement used by both addView and
 * updateView. That placement is a fixed-size, non-focusable overlay pinned to the left or right
 * edge, at a height derived from the screen height. Cutout and side-area modes come from the app
 * info held by RemoteApiBridge. Each window-manager call is wrapped so that failures are logged
 * instead of thrown.
 */
package com.huawei.appmarket.component.buoycircle.impl.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.huawei.appmarket.component.buoycircle.R;
import com.huawei.appmarket.component.buoycircle.api.AppInfo;
import com.huawei.appmarket.component.buoycircle.impl.BuoyConstants;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoyLogger;
import com.huawei.appmarket.component.buoycircle.impl.support.BuoySupporter;

public class BuoyViewManager
{
    /**
     * Half the buoy height in dp, subtracted so the buoy's middle rather than its top sits at the
     * target height.
     */
    public static final int HALF_BUOY_HEIGHT = 37;
    
    public static final int WINDOW_FLAG_START = 40;
    
    public static final String TAG = "BuoyViewManager";
    
    public static void addView(View view, int location)
    {
        BuoyLogger.i(TAG, "start add buoy view");
        // A null view is ignored without logging.
        if (view == null)
        {
            return;
        }
        try
        {
            Context context = view.getContext();
            // Exceptions are caught and only logged, so a failed attach leaves the caller's window
            // object with no displayed view.
            getWindowManager(context).addView(view, getLayoutParams(context, location));
        }
        catch (Exception e)
        {
            BuoyLogger.e(TAG, "add small window exception");
        }
    }
    
    @SuppressLint("RtlHardcoded")
    @TargetApi(26)
    public static WindowManager.LayoutParams getLayoutParams(Context context, int location)
    {
        // TYPE_APPLICATION_OVERLAY needs API 26, hence the target annotation. The flags keep the
        // overlay from taking key focus, let touches outside it reach the windows below and allow
        // layout over the whole screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        layoutParams.width = context.getResources()
            .getDimensionPixelOffset(R.dimen.buoy_circle_width);
        layoutParams.height = context.getResources()
            .getDimensionPixelOffset(R.dimen.buoy_circle_window_height);
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // location 2 places the buoy on the right edge
        if (location == 2)
        {
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        }
        // With a factor of 0.5, a 2000 px screen and dp2Px returning 111 for 37, y = 1000 - 111 =
        // 889, truncated by the int cast.
        layoutParams.y = (int) (BuoyConstants.BUOY_SHOW_IN_SCREEN_POSITION*BuoySupporter.getScreenHeight(context) - BuoySupporter.dp2Px(context, HALF_BUOY_HEIGHT));
        // x is 0, so the buoy touches whichever edge the gravity selected.
        layoutParams.x = 0;
        layoutParams.setTitle("com.huawei.hms.game.circle");
        // The app info comes from RemoteApiBridge, so its init must run before the view is added;
        // when it is null both display-mode adjustments are skipped.
        AppInfo appInfo = RemoteApiBridge.get().getAppInfo();
        if (appInfo != null)
        {
            if (BuoySupporter.isAppUseNotchArea(context, appInfo.getPackageName())
                || BuoySupporter.isAppUseNotchModeNewWay(appInfo.getPackageName()))
            {
                BuoySupporter.setLayoutInDisplayCutoutMode(layoutParams);
            }
            if (BuoySupporter.isAppUserSideArea(appInfo.getPackageName()))
            {
                BuoyLogger.i(TAG, "buoy setLayoutInDisplaySideMode");
                BuoySupporter.setLayoutInDisplaySideMode(layoutParams);
            }
        }
        return layoutParams;
    }
    
    public static WindowManager getWindowManager(Context context)
    {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
    
    public static void removeView(View view)
    {
        if (view == null)
        {
            return;
        }
        try
        {
            // Failures, such as removing a view that is not attached, are logged as warnings.
            getWindowManager(view.getContext()).removeView(view);
        }
        catch (Exception e)
        {
            BuoyLogger.w(TAG, "remove view failed");
        }
    }
    
    public static void updateView(View view, int location)
    {
        try
        {
            Context context = view.getContext();
            // The params are rebuilt from scratch, so an update resets the position to the default
            // height at the edge chosen by location.
            getWindowManager(context).updateViewLayout(view, getLayoutParams(context, location));
        }
        catch (Exception e)
        {
            BuoyLogger.e(TAG, "updateViewLayoutPosition exception");
        }
    }
}
