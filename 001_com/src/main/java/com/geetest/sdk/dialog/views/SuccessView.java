package com.geetest.sdk.dialog.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.geetest.sdk.GT3Callbacks;
import com.geetest.sdk.R;
import com.geetest.sdk.views.GT3View;

/**
 * Shows the success animation and posts the caller's runnable once the animation ends.
 */
public class SuccessView extends LinearLayout {
    public boolean finished = false;


    public SuccessView(Context context, final GT3Callbacks.ViewHandler viewHandler, final GT3Callbacks.ViewRunnable viewRunnable) {
        this(context, null, 0, viewHandler, viewRunnable);
    }

    public SuccessView(Context context, AttributeSet attrs, int defStyleAttr, final GT3Callbacks.ViewHandler viewHandler, final GT3Callbacks.ViewRunnable viewRunnable) {
        super(context, attrs, defStyleAttr);
        initView(context, viewHandler, viewRunnable);
    }

    private void initView(Context context, final GT3Callbacks.ViewHandler viewHandler, final GT3Callbacks.ViewRunnable viewRunnable) {
        LayoutInflater.from(context).inflate(R.layout.gt3_success_progressdialog, this, true);
        GT3View gt3View = (GT3View) findViewById(R.id.gt3_success_iv);
        gt3View.a();

        gt3View.setGtListener(new GT3View.b() {
            @Override
            public void a() {
                // The flag makes sure the runnable is posted at most once, even if the finish callback fires
                // again.
                if (!finished) {
                    Handler handler = viewHandler;
                    if (handler != null) {
                        // The flag is set only after a successful post, so a null handler leaves a
                        // later finish callback free to try again.
                        handler.postDelayed(viewRunnable, 10);
                        finished = true;
                    }
                }
            }
        });
    }
}
