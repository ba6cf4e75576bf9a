/*
 * Decides whether a plugin is blocked. It returns true only when the plugin's name matches an
 * entry in the site-country block list, the device model is not exempt, and BaseUtil reports the
 * device as memory-limited against that entry's threshold. Null plugin info, a null name, an empty
 * list or no match return false without reporting. The exemption and memory checks report the
 * block status, passing true when the plugin is let through and false when it is blocked.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Build;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.mms.BlockPlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginBlockChecker extends PluginHelper {
    private static final String TAG = "MMSCallback";

    public PluginBlockChecker(Context context) {
        super(context);
    }

    @Override
    public boolean isPluginSupported(PluginInfo pluginInfo) {
        if (pluginInfo == null || pluginInfo.getName() == null) {
            LogX.i(TAG, "pluginInfo = null or packageName = null.", true);
            return false;
        }
        String packageName = pluginInfo.getName();

        // The block plugins are copied into a local list, so the loop works on the entries taken
        // at this moment.
        List<BlockPlugin> blockPluginList = new CopyOnWriteArrayList<>();
        blockPluginList.addAll(SiteCountryDataManager.getInstance().getBlockPlugins());
        if (blockPluginList.isEmpty()) {
            LogX.i(TAG, "blockPluginList is empty.", true);
            return false;
        }
        // 判断插件是否在拦截名单内
        BlockPlugin blockPlugin = null;
        // The first non-null entry whose plugin name equals the package name is used, and any
        // later duplicates are ignored.
        for (BlockPlugin plugin : blockPluginList) {
            if (plugin != null && packageName.equals(plugin.getPluginName())) {
                blockPlugin = plugin;
                break;
            }
        }
        if (blockPlugin == null) {
            return false;
        }
        // 判断插件是否在设备豁免列表内
        if (blockPlugin.getExemptDevices() != null && blockPlugin.isContainsDevice(Build.MODEL)) {
            // A null exempt-device list skips this exemption and goes straight to the memory
            // check.
            LogX.i(TAG, String.format("current model exempt, %s not blocked.", packageName), true);
            MmsRouterUtil.reportPluginBlockStatus(pluginInfo, true);
            return false;
        }
        // 判断设备内存是否小于标准, 小于标准拦截, 大于标准放行
        int thresholdMemory = blockPlugin.getMemory();
        // The limit test against the entry's threshold is left to BaseUtil.isMemoryLimited: true
        // blocks and reports false, false lets the plugin through and reports true.
        boolean isMemoryLimited = BaseUtil.isMemoryLimited(thresholdMemory);
        if (isMemoryLimited) {
            LogX.i(TAG, String.format("%s is blocked.", packageName), true);
            MmsRouterUtil.reportPluginBlockStatus(pluginInfo, false);
            return true;
        } else {
            MmsRouterUtil.reportPluginBlockStatus(pluginInfo, true);
            LogX.i(TAG, String.format("current memory more than %s, %s not blocked.", thresholdMemory, packageName),
                true);
            return false;
        }
    }
}
