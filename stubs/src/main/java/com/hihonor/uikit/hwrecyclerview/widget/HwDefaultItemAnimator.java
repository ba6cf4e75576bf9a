/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.widget.HwDefaultItemAnimator of the outside UI kit (no registry
 * serves it): the recycler view's item animator.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class HwDefaultItemAnimator extends DefaultItemAnimator {
}
