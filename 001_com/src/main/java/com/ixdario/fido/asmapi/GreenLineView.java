/*
 * Setting view that shows a line inflated from a layout resource; initView inflates and attaches
 * it only when no view has been created yet.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.hnid.R;

/**
 * 绿色分割线视图
 */
public class GreenLineView extends BaseSettingView {

    public GreenLineView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        prepare();

        if (!viewCreated) {
            View lineView = LayoutInflater.from(context).inflate(R.layout.cloudsetting_green_line, null);
            this.contentView = lineView;
            // A null inflation result returns before super.initView runs.
            if (lineView == null) {
                return;
            }
            attachView(lineView);
        }
        super.initView();
    }
}
