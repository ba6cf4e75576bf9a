/*
 * Handles what follows an account removal: afterRemoved calls relogin with a fixed request code,
 * and relogin opens the login entrance activity for result from the stored context and may then
 * send a local exit broadcast. The login page only opens when the context is an Activity; any
 * other context only gets a log line. After the login page starts, the calling activity is
 * finished, either at once or 500 ms later when finishForScreen sees an expanded column screen in
 * the new split mode. The constructors set the fromSettings and sendExitBroadcast flags, and
 * relogin reads them.
 */
package com.hihonor.hnid.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class RemovedAccountRelogin extends HnIDAccountRemoveCallback
{
    /**
     * When true, the login intent's callingpackage extra is the settings package name; otherwise
     * it is an empty string.
     */
    public boolean fromSettings;
    
    /**
     * Read by relogin; when true, an exit broadcast follows the start of the login activity. Only
     * the three-argument constructor can set it to true.
     */
    public boolean sendExitBroadcast;
    
    /**
     * @param context context
     * @param isReLoginForUnBind true when the login page is opened on behalf of settings
     */
    public RemovedAccountRelogin(Context context, boolean isReLoginForUnBind)
    {
        // Both flags passed to the superclass are false; mContext is set here because
        // startLoginActivity and sendLocalExitBroadcast read it directly.
        super(context, false, false);
        this.mContext = context;
        this.fromSettings = isReLoginForUnBind;
        this.sendExitBroadcast = false;
    }
    
    /**
     * <send a local broadcast exit the activity>
     */
    public final void sendLocalExitBroadcast()
    {
        // With no context there is nothing to send the broadcast through, so the method logs and
        // returns.
        if(mContext == null)
        {
            LogX.i("AccountRemovedCallback", "context==null", true);
            return;
        }
        LogX.i("AccountRemovedCallback", "sendLocalExitBroadCast start.", true);
        
        // The application context gives the process-wide LocalBroadcastManager instance, so the
        // exit action reaches receivers registered in this process only.
        LocalBroadcastManager mLocalBroadcast =
            LocalBroadcastManager.getInstance(mContext.getApplicationContext());
        Intent logoutIntent = new Intent();
        logoutIntent.setAction("com.hihonor.id.exitapp");
        mLocalBroadcast.sendBroadcast(logoutIntent);
    }
    
    @Override
    public void afterRemoved()
    {
        // This fixed request code is passed through relogin to startActivityForResult for the
        // login page.
        int requestCode = 69999;
        relogin(requestCode);
    }
    
    public RemovedAccountRelogin(Context context, boolean isReLoginForUnBind, boolean isSendBroadcast)
    {
        super(context, false, false);
        this.mContext = context;
        this.fromSettings = isReLoginForUnBind;
        this.sendExitBroadcast = isSendBroadcast;
    }
    
    /**
     * Same as finishActivityIfAlive; the delayed runnable calls it.
     */
    public static void finishActivity(Activity activity)
    {
        finishActivityIfAlive(activity);
    }
    
    public static void finishActivityIfAlive(Activity activity)
    {
        // Null activities and ones already finishing are skipped, so repeated calls never call
        // finish twice.
        if (activity != null && !activity.isFinishing())
        {
            activity.finish();
        }
    }
    
    public static void finishForScreen(Activity activity)
    {
        // on an expanded column screen in the new split mode the activity is finished after a delay
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        
        boolean isColumnScreenWith2200 = PadUtil.isColumnScreenExpand(activity);
        boolean isSplitModeNew = IntentSplitUtil.isNewSplitMode();
        // The finish is delayed only when both checks hold; an expanded column screen outside the
        // new split mode finishes at once.
        finishDelayedOrNow(activity,isColumnScreenWith2200 && isSplitModeNew);
        
    }
    public static void finishDelayedOrNow(final Activity activity, boolean delay) {
        // Checked again here because finishDelayedOrNow is public and can be called directly.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (delay) {
            // The no-argument Handler binds to the calling thread's Looper; 500 ms later the
            // runnable finishes the activity, and finishActivity rechecks isFinishing at that
            // time.
            new Handler().postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    finishActivity(activity);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 500);
        } else {
            finishActivityIfAlive(activity);
        }
    }
    
    public final void relogin(int requestCode)
    {
        LogX.i("AccountRemovedCallback", "relogin", true);
        // The login activity is started before the exit broadcast is sent.
        startLoginActivity(fromSettings, requestCode);
        if (sendExitBroadcast)
        {
            sendLocalExitBroadcast();
        }
    }
    /**
     * <打开登录界面>
     */
    public void startLoginActivity(boolean isFromSettings, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClassName(mContext, "com.hihonor.hnid.cloudsettings.ui.EntranceForFoldableActivity");
        // An empty string rather than null is used when the call is not from settings, so the
        // extra is always present.
        String sourceValue = isFromSettings ? "com.android.settings" : "";
        intent.putExtra("callingpackage", sourceValue);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing entrance activity in the task and clears the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // BaseActivity is tested first only for its own log line; both activity branches start the
        // page for result and then finish the caller through finishForScreen.
        if (this.mContext instanceof BaseActivity)
        {
            LogX.i("AccountRemovedCallback", " BaseActivity relogin", true);
            ((BaseActivity)this.mContext).startActivityForResult(intent, requestCode);
            finishForScreen((BaseActivity)this.mContext);
        }
        else if (this.mContext instanceof Activity)
        {
            LogX.i("AccountRemovedCallback", " Activity relogin", true);
            (((Activity)this.mContext)).startActivityForResult(intent, requestCode);
            finishForScreen((Activity)this.mContext);
        }
        else
        {
            // A non-activity context opens no login page, but relogin may still send the exit
            // broadcast afterwards.
            LogX.i("AccountRemovedCallback", " relogin other case", true);
        }
    }
    
}
