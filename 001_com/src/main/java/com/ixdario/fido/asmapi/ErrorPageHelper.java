package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.iap.core.utils.NetworkUtil;

/**
 * The no-network page of a web screen: a retry text in the error container; a tap checks the
 * network and tells the screen whether it is back.
 */
public final class ErrorPageHelper {
    public interface RetryListener {
        void onRetry(View view, boolean isNetworkAvailable);
    }

    private ErrorPageHelper() {
    }

    public static Builder create(Activity activity, ViewGroup container) {
        TextView retryText = new TextView(activity);
        retryText.setText(com.hihonor.iap.core.res.R.string.iap_err_network_failed_retry);
        retryText.setGravity(Gravity.CENTER);
        container.addView(retryText, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Builder(retryText);
    }

    public static final class Builder {
        private final View retryView;

        Builder(View retryView) {
            this.retryView = retryView;
        }

        public Builder setRetryListener(RetryListener listener) {
            retryView.setOnClickListener(v -> listener.onRetry(v,
                    NetworkUtil.checkNetworkAvailable(v.getContext())));
            return this;
        }
    }
}
