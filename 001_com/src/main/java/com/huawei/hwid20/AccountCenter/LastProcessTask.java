/*
 * Final task: it resumes with code 9 and then sets the view's task status to -1, the same values
 * GetUserInfoTask uses on failure.
 */
package com.huawei.hwid20.AccountCenter;

import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.uitask.PauseableTask;

public class LastProcessTask extends PauseableTask {
    private static final String TAG = "LastProcessTask";
    private CenterContract.View mView;

    public LastProcessTask(CenterContract.View view) {
        super(TAG);
        this.mView = view;
    }

    public void process() {
        LogX.i(TAG, "process", true);
        onResume(9);
        this.mView.setTaskStatus(-1);
    }
}
