package com.hihonor.eventbus;

/**
 * Where a subscriber runs; the bus treats MAIN/MAIN_ORDERED alike, and BACKGROUND/ASYNC alike.
 */
public enum HnThreadMode {
    POSTING,
    MAIN,     // 主线程中执行
    MAIN_ORDERED, // 主线程中执行
    BACKGROUND, // 后台线程中执行
    ASYNC
}
