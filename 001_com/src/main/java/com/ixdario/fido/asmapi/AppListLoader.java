/*
 * Builds the list of installed apps offered as services. executeUseCase reads service entries from
 * ServiceListParser and turns each into an HnAppModel through buildAppModel, which skips entries
 * whose package is not installed or cannot be resolved. The models go to onSuccess in a Bundle
 * under "key_honor_list". onError gets an empty Bundle when the service list is null or when no
 * entry produces a model.
 */
package com.ixdario.fido.asmapi;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.MetaData;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountCenter.HnAppModel;

import java.util.ArrayList;
import java.util.List;

public class AppListLoader extends UseCase<UseCase.RequestValues> {
    /**
     * Returns null when the package is not installed, when there is no PackageManager, or when
     * getApplicationInfo throws NameNotFoundException. The title is chosen in this order: the main
     * activity name on an Hw ROM, then the application label, then the package name.
     */
    public final HnAppModel buildAppModel(ServiceModel service) {
        if (!BaseUtil.isAppInstall(mContext, service.getPackageName())) {
            return null;
        }
        String title = null;
        PackageManager pm = mContext.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(service.getPackageName(), 0);
            if (PropertyUtils.isHwROM()) {
                // For "com.hihonor.hidisk" the title stays null here, so it always falls through
                // to the application label below.
                if (!"com.hihonor.hidisk".equals(service.getPackageName())) {
                    title = MetaData.getAppNameFromMainActivity(mContext,
                            service.getPackageName());
                } else {
                    // the metadata result is not used, the label below is taken instead
                    MetaData.getMetaDataFromActivity(
                            mContext.getApplicationContext(),
                            "android.intent.action.MAIN", service.getPackageName());
                }
            }
            // isEmpty is true for both null and "", so an empty main-activity name also falls back
            // to the label.
            if (TextUtils.isEmpty(title)) {
                title = pm.getApplicationLabel(info).toString();
            }
            // 获取应用图标
            Drawable d = pm.getApplicationIcon(info);
            // Last fallback, so the model is built with the package name rather than a null title.
            if (title == null) {
                title = service.getPackageName();
            }
            HnAppModel model = new HnAppModel(title, service.getPackageName(), d);
            model.setAction(service.getActionName());
            model.setActivityName(service.getActivityName());
            model.setStartFlag(service.getFlags());
            return model;
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e("GetMoreAppListCase", "pm.getApplicationInfo err", true);
        }
        return null;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues values) {
        // A null result is treated as an error, not as an empty list.
        List<ServiceModel> serviceList = new ServiceListParser().getServiceList(mContext);
        ArrayList<HnAppModel> list = new ArrayList<>();
        if (null == serviceList) {
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        for (ServiceModel service : serviceList) {
            HnAppModel model = buildAppModel(service);
            if (model != null) {
                list.add(model);
            }
        }
        // The service list was non-null, but every entry was skipped, so this is still reported as
        // an error.
        if (list.isEmpty()) {
            getUseCaseCallback().onError(new Bundle());
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("key_honor_list", list);
            getUseCaseCallback().onSuccess(bundle);
        }
    }
}
