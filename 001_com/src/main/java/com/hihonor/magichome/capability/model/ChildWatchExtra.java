package com.hihonor.magichome.capability.model;

/**
 * 儿童手表特征参数
 */
public class ChildWatchExtra {
}
