/*
 * When doConfigurationChange is called, clears a held view's padding if PadUtil.isPadBySW and
 * BaseUtil.isEmui5 both hold for the activity, then runs an optional AddConfigurationCallback.
 */
package com.huawei.hwid20;

import android.app.Activity;
import android.view.View;

import com.hihonor.hnid.common.util.BaseUtil;
import com.huawei.hwid.core.utils.PadUtil;

public class OnPadConfigurationChangeCallback implements IConfigurationChange {

   private View view;


    public OnPadConfigurationChangeCallback(View mView){
        view = mView;
    }

    /**
     * The one-argument constructor leaves addConfigurationCallback null, so the second step of
     * doConfigurationChange is skipped.
     */
    public OnPadConfigurationChangeCallback(View mView,AddConfigurationCallback addConfigurationCallback){
        view = mView;

        this.addConfigurationCallback = addConfigurationCallback;
    }


    private AddConfigurationCallback addConfigurationCallback;

    @Override
    public void doConfigurationChange(Activity activity) {
        if(PadUtil.isPadBySW(activity)&& BaseUtil.isEmui5()) {
           if(view!=null) {
               view.setPadding(0, 0, 0, 0);
           }
        }

        if(addConfigurationCallback!=null){
            addConfigurationCallback.configurationAction();

        }
    }
}
