/*
 * Four constants naming bar visibility choices: status, navigation, both hidden, or shown.
 */
package com.hihonor.immersionbar;

/**
 * 内容区是否全屏的标志
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
