// Stand-in for the UI kit's scrolling view that draws views shared with it (the kit's blur pattern shares its
// vertical scroll bar with the bound scroll view on Android P and later). The importing kit file names it only under
// this made-up package. HwScrollView (stubs/) is one: it redraws each shared view with its own scrolls.
package com.ixdario.fido.asmapi;

import android.view.View;

public interface SharedViewHost {
    void addSharedView(View view, int type);
}
