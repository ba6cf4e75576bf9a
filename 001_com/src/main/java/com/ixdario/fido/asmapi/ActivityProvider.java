/*
 * Extends BaseView with access to the hosting Android Activity.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;

public interface ActivityProvider extends BaseView {
    Activity getActivity();
}
