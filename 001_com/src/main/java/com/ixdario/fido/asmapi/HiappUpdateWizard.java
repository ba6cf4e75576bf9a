/*
 * An UpdateWizard step that opens the app market's detail page for packageName with
 * startActivityForResult. It turns the outcome into a finishWithResult code.
 * onBridgeActivityCreate sets updateType and launches, falling back to tryNextType(false).
 * onBridgeActivityResult maps the market's return through isUpdated(). While delegating is set and
 * nextWizard exists, activity results and key events go to nextWizard.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class HiappUpdateWizard extends UpdateWizard
{
    private static final String TAG = "HiappWizard";

    /**
     * The same code both launches the market and recognises its result, so overriding it changes
     * both together.
     */
    public int getRequestCode()
    {
        return 2005;
    }

    /**
     * Returns true only when the market activity was actually started. Every other path logs and
     * returns false, which sends onBridgeActivityCreate to tryNextType.
     */
    public final boolean gotoHiappForUpdate()
    {
        LogX.i(TAG, "gotoHiappForUpdate", true);
        final Activity activity = getActivity();
        if ((activity == null) || (activity.isFinishing()))
        {
            LogX.i(TAG, "activity is null or is finishing", true);
            return false;
        }

        if (TextUtils.isEmpty(packageName))
        {
            LogX.i(TAG, "mPackageName is empty", true);
            return false;
        }

		/* try goto Hiapp */
		try
        {
            // Checking first that the action resolves in the market package lets a missing market
            // return false without attempting the launch.
            if (BaseUtil.hasActionInActivity(activity, "com.huawei.appmarket.intent.action.AppDetail",
                    "com.huawei.appmarket"))
            {
                Intent intent = new Intent();
                intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
                intent.putExtra("APP_PACKAGENAME", packageName);
                intent.setPackage("com.huawei.appmarket");

                // start hiapp activity
                activity.startActivityForResult(intent, getRequestCode());
                return true;
            }
            else
            {
                LogX.i(TAG, "action is not exist", true);
                return false;
            }
        }
        catch (ActivityNotFoundException e)
        {
            LogX.e(TAG, "can not open hiapp", true);
            return false;
        }
        catch (RuntimeException e)
        {
            LogX.e(TAG, "RuntimeException", true);
            return false;
        }
        catch (Exception e)
        {
            LogX.e(TAG, "Exception", true);
            return false;
        }
    }

	/**
	 * Reports 13 with the current updateType. onBridgeActivityResult also calls it when
	 * isUpdated() is false.
	 */
	public void onUserCancelUpdate()
    {
        LogX.i(TAG, "userCancelUpdate", true);
        finishWithResult(13, updateType);
    }

	@Override
    public void onBridgeActivityCreate(Activity activity)
    {
        LogX.i(TAG, "HiappWizard onBridgeActivityCreate", true);
        super.onBridgeActivityCreate(activity);
        // Without a bean, this method neither launches the market nor reports a result.
        if (bean == null)
        {
            LogX.i(TAG, "bean is null.", true);
            return;
        }
	    // updateType must be 5 before launching, since onBridgeActivityResult only handles the result
	    // while updateType is 5.
	    updateType = 5;
		// tryNextType(false) is tried only when the market launch fails. If both fail, 8 is reported.
		if (gotoHiappForUpdate() || tryNextType(false))
        {
            return;
        }
        finishWithResult(8, updateType);
    }

	@Override
    public void onBridgeActivityDestroy() {
       super.onBridgeActivityDestroy();
    }

	@Override
	public boolean onBridgeActivityResult(int requestCode, int resultCode, Intent data)
    {
        LogX.i(TAG, "HiappWizard onBridgeActivityResult,requestCode:" + requestCode + ",resultCode:" + resultCode, true);
        LogX.i(TAG, "updateType:" + updateType, true);
        // While delegating to nextWizard, results go to it and this class's own handling is skipped.
        if (delegating && (nextWizard != null))
        {
            return nextWizard.onBridgeActivityResult(requestCode, resultCode, data);
        }
        // Any other request code, or another updateType, falls through to return false, marking
        // the result as not handled here.
        if (updateType == 5
                && requestCode == getRequestCode())
        {
            // If isUpdated() is true, 0 is reported. Otherwise the result counts as a user cancel,
            // reported as 13.
            if (isUpdated())
            {
                finishWithResult(0, updateType);
            }
            else
            {
                onUserCancelUpdate();
            }
            return true;
        }
        return false;
    }

	@Override
    public void onBridgeConfigurationChanged() {
       super.onBridgeConfigurationChanged();
    }
	
    @Override
    public void onKeyUp(int keyCode, KeyEvent event)
    {
        // Key events follow the same delegation rule as onBridgeActivityResult.
        if (delegating && (nextWizard != null))
        {
            nextWizard.onKeyUp(keyCode, event);
            return;
        }

        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            LogX.i(TAG, "HiappWizard In onKeyUp, Call finish.", true);
            Activity activity = getActivity();
            // The back key finishes a live activity with RESULT_CANCELED and no data, bypassing
            // finishWithResult. Other keys are ignored.
            if ((activity != null) && (!activity.isFinishing()))
            {
                activity.setResult(Activity.RESULT_CANCELED, null);
                activity.finish();
            }
        }
    }
}
