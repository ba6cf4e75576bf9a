/*
 * Plain mutable holder pairing a menu item's id and title with its click listener.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

public class MenuItem2 {

    public int id;

    public String title;

    public View.OnClickListener clickListener;
}
