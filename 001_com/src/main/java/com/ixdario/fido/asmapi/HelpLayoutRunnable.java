package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.ui.inside.activity.FacialRecognitionRetryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class HelpLayoutRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final FacialRecognitionRetryActivity activity;

    public HelpLayoutRunnable(FacialRecognitionRetryActivity activity) {
        this.activity = activity;
    }

    /**
     * The help button's twin of RetryLayoutRunnable. getLayout() is null before the button is
     * laid out, so nothing changes until then.
     */
    @Override
    public final void run() {
        // The pre and post hooks bracket the whole body, so every path must reach the post hook.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Switch to the second bottom layout when the help text is ellipsized or the text sizes differ
        if (activity.helpButton.getLayout() != null) {
            // Only the last line's ellipsis is checked. The visibility test stops the switch from
            // repeating once the second layout shows.
            if (activity.helpButton.getLayout().getEllipsisCount(activity.helpButton.getLineCount() - 1) > 0
                    && activity.findViewById(R.id.retry_bottom_layout2).getVisibility() != View.VISIBLE) {
                activity.findViewById(R.id.retry_bottom_layout1).setVisibility(View.GONE);
                activity.findViewById(R.id.retry_bottom_layout2).setVisibility(View.VISIBLE);
            }

            // After the first switch this is a no-op, because it requires the first layout to be
            // visible.
            if (activity.helpButton.getTextSize() != activity.revalidateButton.getTextSize()
                    && activity.findViewById(R.id.retry_bottom_layout1).getVisibility() == View.VISIBLE) {
                activity.findViewById(R.id.retry_bottom_layout1).setVisibility(View.GONE);
                activity.findViewById(R.id.retry_bottom_layout2).setVisibility(View.VISIBLE);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
