/*
 * Callback that receives the loaded list of app models.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid20.AccountCenter.HnAppModel;

import java.util.List;

public interface AppListCallback extends BaseView {
    void onAppListLoaded(List<HnAppModel> appList);
}
