package com.ixdario.fido.asmapi;

import android.view.View;

/**
 * One entry of the share list (ShareAdapter): its icon, its title and what a tap on the row does.
 */
public class ShareItem {
    public int id;
    public CharSequence title;
    public View.OnClickListener clickListener;
}
