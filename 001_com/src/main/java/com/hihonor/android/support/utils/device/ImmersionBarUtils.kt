/*
 * Applies status and navigation bar styling to an activity through ImmersionBar builder chains,
 * each ending in init(). One overload follows the system dark mode and uses the support background
 * color. The others choose between hiding bars, a padded colored layout that fits system windows,
 * and a transparent layout drawn under the status bar, all with dark icons.
 */
package com.hihonor.android.support.utils.device

import android.app.Activity
import android.content.res.Configuration
import com.gyf.immersionbar.ImmersionBar
import com.hihonor.android.support.R
import com.gyf.immersionbar.BarHide

object ImmersionBarUtils {

    /**
     * is Dark Mode
     */
    fun isDarkMode(activity: Activity): Boolean {
        val uiMode = activity.resources.configuration.uiMode
        // Tests only the night-yes bit of uiMode, so an undefined night mode reads as light.
        return (uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
    }

    /**
     * SetStatusBar
     */
    fun setStatusBar(activity: Activity) {
        // Bar fonts and icons are dark in light mode and not dark in dark mode, so they contrast
        // with the support background.
        ImmersionBar.with(activity)
            .fullScreen(false)
            .fitsSystemWindows(false)
            .navigationBarColor(R.color.magic_support_color_support_bg)
            .statusBarColor(R.color.magic_support_color_support_bg)
            .statusBarDarkFont(!isDarkMode(activity))
            .navigationBarDarkIcon(!isDarkMode(activity))
            .init()
    }

    /**
     * SetStatusBar
     */
    fun setStatusBar(activity: Activity, isActivityFull: Boolean, isTransparentStatusBar: Boolean) {
        // Full screen hides only the navigation bar and gives it a white color and dark icons.
        if (isActivityFull) {
            ImmersionBar.with(activity)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init()
        } else {
            // The non-transparent branch adds fitsSystemWindows(true) so content is laid out below
            // the status bar; the other branch leaves that unset.
            if (!isTransparentStatusBar) {
                //add color
                ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white)
                    .init()
            } else {
                //transparent
                ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white)
                    .init()
            }
        }
    }

    /**
     * SetStatusBar
     */
    fun setStatusBar(
        activity: Activity,
        isActivityFull: Boolean,
        isFitsSystemWindows: Boolean,
        colors: Int,
        isSupportActionBar: Boolean
    ) {
        // Full screen hides both bars and sets no colors.
        if (isActivityFull) {
            ImmersionBar.with(activity)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        } else {
            // When isFitsSystemWindows is false, this selects the branch that calls
            // fitsSystemWindows(true); when it is true, it selects the transparent branch that
            // leaves it unset. The colors argument is used where the other overloads pass a color
            // resource.
            if (!isFitsSystemWindows) {
                //add color
                ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .fitsSystemWindows(true)
                    .supportActionBar(isSupportActionBar)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(colors)
                    .init()
            } else {
                //Transparent
                ImmersionBar.with(activity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .supportActionBar(isSupportActionBar)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(colors)
                    .init()
            }
        }
    }
}
