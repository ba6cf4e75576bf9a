/*
 * Stand-in for com.hihonor.uikit.hwadvancednumberpicker.utils.HwFormatter of the outside UI kit (no registry serves
 * it): turns a number picker's value into its text.
 */
package com.hihonor.uikit.hwadvancednumberpicker.utils;

public interface HwFormatter {
    String format(int value);
}
