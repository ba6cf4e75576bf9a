/*
 * Handles a tap on the scan button by recording the page time under SCAN_QR_CODE and then opening
 * the scan screen, bracketed by the click instrumentation.
 */
package com.hihonor.hnid20.AccountCenter;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 扫码按钮点击监听
 */
@NBSInstrumented
public class ScanClickListener implements View.OnClickListener {
    private final CenterActivity centerActivity;

    public ScanClickListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls are paired, with no early return between them.
        NBSActionInstrumentation.onClickEventEnter(view);
        LogX.i("CenterActivity", "imageViewScan onClick", true);
        // 记录点击时间（扫描操作）
        centerActivity.recordPageTime("SCAN_QR_CODE");
        // Opens the scan screen, as CenterActivity's own scan listener does.
        centerActivity.startScanActivity();
        NBSActionInstrumentation.onClickEventExit();
    }
}
