/*
 * Lists screen size categories from SMALL to XLARGE, plus UNKNOWN.
 */
package com.networkbench.agent.impl.data;

public enum ScreenSize {UNKNOWN, SMALL, NORMAL, LARGE, XLARGE
}
