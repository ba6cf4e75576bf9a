/*
 * Shares one SimCardNoticeManager, created in the nested holder and returned by getInstance, for
 * the notice stored under the ResourceManager key SIM_CARD_CHANGE_NOTICE. loadNotice reads the
 * cached JSON for that key and parses it with Gson. saveNotice passes the key, the global site id,
 * a period and the caller's callback to ResourceManager.fetchIfStale. clearNotice calls saveNotice
 * with a null callback.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.login.setting.sim.SimCardChangeNoticeEntity;

public class SimCardNoticeManager {

    public static final class InstanceHolder {
        public static final SimCardNoticeManager INSTANCE = new SimCardNoticeManager();

        public static SimCardNoticeManager get() {
            return SimCardNoticeManager.InstanceHolder.INSTANCE;
        }
    }

    public static SimCardNoticeManager getInstance() { return SimCardNoticeManager.InstanceHolder.get(); }

    /**
     * 读取已缓存的 SIM 卡变更通知配置。
     * @return SimCardChangeNoticeEntity 实体，内容为空或解析失败返回 null
     */
    public SimCardChangeNoticeEntity loadNotice() {
        Context context = ApplicationContext.getInstance().getContext();

        String contentJson = ResourceManager.getInstance()
                .getResourceContent(context, "SIM_CARD_CHANGE_NOTICE");

        if (TextUtils.isEmpty(contentJson)) {
            return null;
        }

        try {
            return new Gson().fromJson(contentJson, SimCardChangeNoticeEntity.class);
        } catch (Exception e) {
            LogX.i("GetResourceManager", "error : " + e.getMessage(), true);
            return null;
        }
    }

    public void saveNotice(final ResourceManager.ResourceCallback callback) {
        Context context = ApplicationContext.getInstance().getContext();

        int globalSiteId = BaseUtil.getGlobalSiteId(context);
        // 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms, which is ten days.
        long period = 10 * 24 * 60 * 60 * 1000L;

        ResourceManager.getInstance().fetchIfStale(context, "SIM_CARD_CHANGE_NOTICE", globalSiteId,
                period, callback);
    }

    public void clearNotice() {
        saveNotice(null);
    }
}
