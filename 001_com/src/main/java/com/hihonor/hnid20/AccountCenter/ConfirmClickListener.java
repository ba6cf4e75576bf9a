package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

/**
 * 确认点击监听器
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final CenterActivity centerActivity;
    private final boolean flag;
    private final int requestType;

    /**
     * 构造函数
     *
     * @param activity    CenterActivity实例
     * @param flag        操作标志
     * @param requestType 请求类型
     */
    public ConfirmClickListener(CenterActivity activity, boolean flag, int requestType) {
        this.centerActivity = activity;
        this.flag = flag;
        this.requestType = requestType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog state is reset before the presenter runs. cleanupDialog receives the negation of
        // flag.
        CenterActivity.getCustomDialog(centerActivity).cleanupDialog(!flag);
        CenterActivity.setDialogShowing(centerActivity, false);
        // Only two codes ever reach requestAuthCodeSend: 1120 when flag is true, otherwise 119.
        int wTable = flag ? 1120 : 119;
        CenterActivity.getCenterPresenter(centerActivity).requestAuthCodeSend(requestType, wTable);
    }
}
