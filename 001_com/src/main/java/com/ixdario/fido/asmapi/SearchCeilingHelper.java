/*
 * Holds three static methods that take a search-ceiling listener and a view, one of them also a
 * flag. Every method body is empty, so calling them changes nothing.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.uikit.hnblurcontentinterface.widget.HnSearchCeilingListener;

public final class SearchCeilingHelper {

    public static void bindSearchCeiling(final HnSearchCeilingListener disableView,
            final View allowView) {
    }

    public static void bindSearchCeilingState(final HnSearchCeilingListener disableView,
            final View allowView, final boolean isEnableCeiling) {
    }

    public static void unbindSearchCeiling(final HnSearchCeilingListener disableView,
            final View allowView) {
    }
}
