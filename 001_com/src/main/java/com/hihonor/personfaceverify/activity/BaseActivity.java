/*
 * Base activity for the face-verification screens. On create it turns on debug logging, and on
 * each resume it draws edge to edge under transparent status and navigation bars with navigation
 * hidden. It picks the status-bar icon contrast from the current night-mode setting.
 */
package com.hihonor.personfaceverify.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.PfvsLogger;

/**
 * 基本的父类,所有页面的父类
 */
public class BaseActivity extends Activity {

    public final void applySystemBarTheme() {
        View decorView = getWindow().getDecorView();
        // Throws with this message if the window has no decor view, before any flags are applied.
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Masks uiMode down to its night bits, so other mode bits such as the UI type don't affect
        // the comparison.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES) {
            // 深色模式设置白色图标
            PfvsLogger.logDefault("theme night");
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // 浅色模式设置黑色图标
            PfvsLogger.logDefault("theme light");
            // Light mode adds LIGHT_STATUS_BAR for dark icons but, unlike the night branch, leaves
            // out LAYOUT_STABLE.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //调试开关
        PfvsLogger.setDebugEnabled(true);
        PfvsLogger.log("BaseActivity", "onCreate: " + this);
    }

    /**
     * Reapplied on every resume rather than once at create, so bars and icon contrast are set
     * again each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        applySystemBarTheme();
    }
}
