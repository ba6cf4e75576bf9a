/*
 * Declares the view callbacks a site screen implements: site id, state save and restore, loading,
 * refresh, messages and dialog dismissal.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface SiteViewCallback extends BaseView {
    int getSiteId();
    void saveState(Bundle outState);
    void restoreState(Bundle savedInstanceState);
    void setLoading(boolean isLoading);
    void refresh();
    void hideLoading();
    void showMessage(int id,int ad,int i,boolean click);
    void dismissDialog();
}
