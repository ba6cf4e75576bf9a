/*
 * Stand-in for com.hihonor.uikit.hwedittext.widget.HwShapeMode of the outside UI kit (no registry serves it): how an
 * edit text is drawn.
 */
package com.hihonor.uikit.hwedittext.widget;

public enum HwShapeMode {
    LINEAR,
    BUBBLE
}
