/*
 * Applies location results and timeouts to the owning ChooseAreaActivity on the main looper.
 * Message 1 comes from LocationThread after an area is resolved and message 2 from the 15-second
 * timer. Both stop location updates and clear the pending timer, so whichever arrives first
 * settles the attempt. Message 1 marks the activity located and shows the area text, while message
 * 2 shows failure only if no fix was applied.
 */
package com.hihonor.hnid.social.apk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdario.fido.asmapi.CityListDataManager;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class LocationHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * The activity whose fields this handler reads and writes.
     */
    final ChooseAreaActivity owner;

    public LocationHandler(ChooseAreaActivity refActivity, Looper looper) {
        super(looper);
        this.owner = refActivity;
    }

    // Message 1: a location was resolved; message 2: locating timed out
    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        int i = msg.what;
        if (i != 1) {
            if (i == 2) {
                LogX.i(ChooseAreaActivity.TAG, "refresh_timeout", true);
                if (this.owner.timer != null) {
                    this.owner.timer.cancel();
                    this.owner.timer = null;
                }
                // Failure text is shown only when no fix was applied before the timeout.
                if (!this.owner.isLocated && this.owner.curPosView != null) {
                    this.owner.curPosView.setText(R.string.Social_position_gps_faile);
                }
                this.owner.stopGps();
            }
        } else {
            // Updates stop before the fix is applied, so later fixes do not reach the listener.
            this.owner.stopGps();
            this.owner.isLocated = true;
            if (this.owner.curPosView != null) {
                String strGpsArea = CityListDataManager.getInstance().getProvinceCityName(this.owner.gpsProvince, this.owner.gpsCity);
                this.owner.curPosView.setText(strGpsArea);
            }
            LogX.i(ChooseAreaActivity.TAG, "get_location_success", true);
            if (this.owner.timer != null) {
                this.owner.timer.cancel();
                this.owner.timer = null;
            }
        }
        super.handleMessage(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
