package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hihonor.iap.core.res.R;

/**
 * The state pages of the purchase lists, drawn into the container the screen hands in (which it clears and
 * shows): an empty page (image and text), an error page (a tap retries) and a loading page.
 */
public final class StateViewHelper {
    private static final Object TAG_EMPTY = new Object();

    private static final Object TAG_ERROR = new Object();

    private static final Object TAG_LOADING = new Object();

    /**
     * Told that the error page asks for a reload; isClick is true when the user tapped it.
     */
    public interface OnRetryListener {
        void onRetry(View view, boolean isClick);
    }

    private StateViewHelper() {
    }

    public static EmptyView createEmptyView(Context context, ViewGroup container) {
        return new EmptyView(addPage(context, container, TAG_EMPTY));
    }

    public static ErrorView createErrorView(Context context, ViewGroup container) {
        return new ErrorView(addPage(context, container, TAG_ERROR));
    }

    public static void showLoadingView(Context context, ViewGroup container) {
        addPage(context, container, TAG_LOADING).addView(new ProgressBar(context));
    }

    /**
     * True while the container shows an empty page.
     */
    public static boolean isEmptyShowing(ViewGroup container) {
        return container != null && container.findViewWithTag(TAG_EMPTY) != null;
    }

    private static LinearLayout addPage(Context context, ViewGroup container, Object tag) {
        container.removeAllViews();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setTag(tag);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    /**
     * The empty page: an image over a line of text.
     */
    public static final class EmptyView {
        private final LinearLayout page;

        private final ImageView image;

        private final TextView text;

        EmptyView(LinearLayout page) {
            this.page = page;
            Context context = page.getContext();
            image = new ImageView(context);
            image.setVisibility(View.GONE);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(R.string.empty_data);
            page.addView(image);
            page.addView(text);
        }

        public EmptyView setImage(int resId) {
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
            return this;
        }

        public EmptyView setText(CharSequence message) {
            text.setText(message);
            return this;
        }

        /**
         * What a tap on the empty page does (reload).
         */
        public EmptyView setOnClickListener(View.OnClickListener listener) {
            page.setOnClickListener(listener);
            return this;
        }
    }

    /**
     * The error page: the network or server failure text; a tap on it asks the listener to reload.
     */
    public static final class ErrorView {
        private final LinearLayout page;

        ErrorView(LinearLayout page) {
            this.page = page;
            TextView text = new TextView(page.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(R.string.iap_err_network_failed_retry);
            page.addView(text);
        }

        public ErrorView setOnRetryListener(OnRetryListener listener) {
            page.setOnClickListener(listener == null ? null : view -> listener.onRetry(view, true));
            return this;
        }
    }
}
