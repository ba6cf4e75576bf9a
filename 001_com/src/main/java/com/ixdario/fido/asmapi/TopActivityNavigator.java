package com.ixdario.fido.asmapi;

import android.content.Intent;

/**
 * Interface to obtain the top activity data
 *
 */
public interface TopActivityNavigator extends BaseView{

    /**
     * get top activity of current task
     *
     * @return     string object representation of topActivty
     */
    public String getTopActivity();

    /**
     * start the update activity
     * @param intent intent
     */
    public void startUpdateActivity(Intent intent);
}
