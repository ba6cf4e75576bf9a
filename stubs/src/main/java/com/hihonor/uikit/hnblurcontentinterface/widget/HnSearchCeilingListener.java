/*
 * Stand-in for com.hihonor.uikit.hnblurcontentinterface.widget.HnSearchCeilingListener of the outside UI kit (no
 * registry serves it): a view whose search bar sticks to the top while the content scrolls.
 */
package com.hihonor.uikit.hnblurcontentinterface.widget;

public interface HnSearchCeilingListener {
}
