/*
 * Helpers that build dialogs and toasts from the module's layouts, adjust edit text, list and
 * scroll views, and measure the screen. createTipDialog takes its theme from
 * SystemUtils.getDialogThemeId, while the loading dialog uses the builder's default theme. Screen
 * sizes come from getDisplayMetrics, which uses isInMagicWindow to choose between resource metrics
 * and the default display's real metrics. getScreenWidth and getScreenHeight therefore follow the
 * same choice.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.common.ui.CustomToast;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class UiUtils {
    /**
     * Inflates the progress layout with no parent and paints it with the card background color.
     * The title is set only when the layout holds a view with the dialog-pattern title id. The
     * dialog is returned without being shown, so the caller must show it.
     */
    public static AlertDialog createLoadingDialog(Context mContext, String title) {
        View view = View.inflate(mContext, R.layout.ips_layout_progress, null);
        view.setBackgroundColor(ContextCompat.getColor(mContext,
                com.hihonor.uikit.hwresources.R.color.magic_card_bg));

        HwTextView titleView = view.findViewById(com.hihonor.uikit.hwdialogpattern.R.id.hwdialogpattern_title);
        if (titleView != null) {
            titleView.setText(title);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setView(view);
        return builder.create();
    }

    /**
     * Returns the builder rather than a dialog, so callers can add more buttons or listeners
     * before creating it. The positive button is added only for non-empty text, and clicking it
     * just dismisses the dialog.
     */
    public static AlertDialog.Builder createTipDialog(Context context, String msg, String textPositive) {
        int theme = SystemUtils.getDialogThemeId(context, false);
        LogWrapper.debug("WidgetUtils", "getDialogThemeId=" + theme);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setMessage(msg);
        if (!TextUtils.isEmpty(textPositive)) {
            builder.setPositiveButton(textPositive, (dialogInterface, i) -> dialogInterface.dismiss());
        }
        return builder;
    }

    /**
     * Turning off long click removes the usual way into text selection. The action mode callback
     * returns false from onCreateActionMode, so the selection menu never starts and no copy or
     * paste actions appear.
     */
    public static void disableEditTextCopyEvent(HwEditText hwEditText) {
        hwEditText.setLongClickable(false);
        hwEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Multiplies by display density and adds 0.5 before the int cast to round to the nearest
     * pixel. For example, 16 dp at density 2.75 gives 44.0 + 0.5 = 44.5, cast to 44; 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
     */
    public static int dp2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inside a magic window the resource metrics are used. Otherwise getRealMetrics reports the
     * whole default display, including areas taken by system bars.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (isInMagicWindow(context)) {
            return context.getResources().getDisplayMetrics();
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            return outMetrics;
        }
    }

    /**
     * Unlike getDisplayMetrics, this skips the magic window check and always uses getMetrics on
     * the default display.
     */
    public static DisplayMetrics getDisplayMetricsOfRealDevice(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    /**
     * The anonymous layout manager refuses vertical scrolling, so the list never scrolls by itself
     * and depends on an enclosing scroll container. Fixed size tells RecyclerView that adapter
     * changes do not change its own size.
     */
    public static void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // 设置RecyclerView 布局
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // 禁止滚动
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Detects the mode by searching the text form of the current configuration for either of two
     * markers. It therefore depends on those markers appearing in Configuration.toString().
     */
    public static boolean isInMagicWindow(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        String conStr = configuration.toString();
        return (conStr.contains("hw-magic-windows") || conStr.contains("hwMultiwindow-magic"));
    }

    /**
     * Posting defers the scroll until after pending layout, so content just added is measured
     * before fullScroll moves to the bottom.
     */
    public static void scrollToEnd(NestedScrollView nestedScrollView) {
        nestedScrollView.post(() -> nestedScrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * The toast is built from the application context, while the layout is inflated from ctx so
     * the view keeps ctx's theme. The layout must contain tv_toast for setText to succeed.
     */
    public static void showCustomToast(Context ctx, String msg, int duration) {
        CustomToast toast = new CustomToast(ctx.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.ips_alert_toast, null);
        HwTextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(msg);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    @SuppressLint("ShowToast")
    public static void showToast(Context ctx, String msg, int duration) {
        Toast toast = new Toast(ctx.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.ips_alert_toast, null);
        HwTextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(msg);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
