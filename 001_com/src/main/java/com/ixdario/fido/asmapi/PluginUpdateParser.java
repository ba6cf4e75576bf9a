/*
 * Asks a server for the latest version of each plugin and turns its JSON reply into a list of
 * PluginUpdateInfo, with one entry per element of the data array. Elements without update details
 * still yield an entry marked as successfully queried but with no version, size or download
 * fields, while complete elements carry all of them.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.id.pluginupdate.PluginUpdateInfo;
import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateParser extends BaseUpdateRequest<List<PluginUpdateInfo>> {

    @Override
    public String getServerUrl() {
        // The host comes from the plugin framework's config through k(); only the path is fixed
        // here.
        return "https://" + RePlugin.getConfig().k() + "/api/plugin/plugin-version-service/v1/getLatestPluginVersion";
    }

    @Override
    public JsonResult<List<PluginUpdateInfo>> parseResponse(@NonNull JsonResult<List<PluginUpdateInfo>> result,
                                                            @NonNull JSONObject response) throws JSONException {
        List<PluginUpdateInfo> infoList = new ArrayList<>();
        JSONArray updateArray = response.optJSONArray("data");
        // A reply with no data array is flagged empty and no list is set, unlike an empty array,
        // which sets an empty list.
        if (updateArray == null) {
            result.setEmpty(true);
            return result;
        }
        for (int i = 0; i < updateArray.length(); i++) {
            JSONObject plugin = updateArray.getJSONObject(i);
            String pluginNO = plugin.getString("pluginNO");
            JSONObject update = plugin.optJSONObject("updatePluginVersionInfo");
            if (update == null) {
                infoList.add(new PluginUpdateInfo.PluginUpdateInfoBuilder(pluginNO).setQuerySuccess(true).build());
                continue;
            }
            JSONObject file = update.optJSONObject("fullPluginVersionInfo");
            if (file == null) {
                infoList.add(new PluginUpdateInfo.PluginUpdateInfoBuilder(pluginNO).setQuerySuccess(true).build());
                continue;
            }
            // Any missing required key from here on throws JSONException, which aborts the whole
            // parse rather than skipping only this plugin.
            String latestPluginVersionName = update.getString("latestPluginVersionName");
            String updateDesc = update.getString("updateDesc");
            long fileSize = file.getLong("size");
            String downloadUrl = file.getString("downloadUrl");
            String signature = file.getString("signature");
            // Dots are stripped before parsing, so 1.2.10 becomes 1210; any other non-digit
            // character throws NumberFormatException.
            long latestPluginVersionNO = Long.parseLong(update.getString("latestPluginVersionNO").replace(".", ""));

            PluginUpdateInfo pluginUpdateInfo = new PluginUpdateInfo.PluginUpdateInfoBuilder(pluginNO).setQuerySuccess(true)
                    .setUpdateFileSize(fileSize).setLatestPluginVersionNo(latestPluginVersionNO).setDownloadUrl(downloadUrl)
                    .setSignature(signature).setLatestVersionName(latestPluginVersionName).setUpdateDesc(updateDesc).build();
            infoList.add(pluginUpdateInfo);
        }
        result.setData(infoList);
        return result;
    }
}
