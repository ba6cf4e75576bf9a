/*
 * Builds the plugin list request URL and turns the JSON reply into PluginBasicInfo objects.
 * parseResponse reads the data array and builds one entry per element from its number, name,
 * description, status code, optional version and optional bizTags. It then stores the list in the
 * JsonResult. parseBizTags turns each bizTags JSON string into CloudCmd objects.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.id.pluginupdate.CloudCmd;
import com.hihonor.id.pluginupdate.PluginBasicInfo;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件列表查询请求
 */
public class PluginListRequest extends BaseUpdateRequest<List<PluginBasicInfo>> {
    private static final String SERVER_URL_PLUGIN_LIST = "/api/plugin/plugin-version-service/v1/getPlugins";

    /**
     * 构造方法
     */
    public PluginListRequest() {
    }

    @Override
    public JsonResult<List<PluginBasicInfo>> parseResponse(@NonNull JsonResult<List<PluginBasicInfo>> jsonResult,
            @NonNull JSONObject jsonObject) throws JSONException {
        List<PluginBasicInfo> plugins = new ArrayList<>();
        // 查询数组
        JSONArray pluginsArray = jsonObject.optJSONArray("data");

        // 无数据
        if (pluginsArray == null) {
            // A missing data key, a JSON null or a non-array value marks the result empty and
            // leaves its data unset; an empty array instead yields an empty list.
            jsonResult.setEmpty(true);
            return jsonResult;
        }

        // pluginNo, pluginName, pluginDesc and resultCode are required: a missing one makes
        // getString or getInt throw JSONException, which aborts the whole parse.
        for (int i = 0; i < pluginsArray.length(); i++) {
            int versionCode = 0;
            ArrayList<CloudCmd> cloudCmds = new ArrayList<>();

            // 单个插件信息
            JSONObject object = pluginsArray.getJSONObject(i);

            // 需要的字段:
            String subSystemNo = object.getString("pluginNo");

            // 插件名称
            String pluginName = object.getString("pluginName");

            // 插件描述
            String pluginDesc = object.getString("pluginDesc");

            // 查询状态码
            int resultCode = object.getInt("resultCode");
            // Only status 20 reads the latest version; any other status leaves versionCode at 0.
            if (20 == resultCode) {
                // 最新版本信息
                String latestPluginVersionNo = null;

                if (!object.isNull("latestPluginVersionNO")) {
                    latestPluginVersionNo = object.getString("latestPluginVersionNO");
                }

                // Dots are stripped and the digits read as one integer, so "1.2.3" becomes 123. A
                // null or absent version gives 0, and any other non-digit character throws
                // NumberFormatException.
                versionCode = latestPluginVersionNo != null ? Integer.parseInt(latestPluginVersionNo.replace(".", ""))
                        : 0;
            }

            // 属性
            if (!object.isNull("bizTags")) {
                String tags = object.getString("bizTags");
                // parseBizTags appends to the same list and returns it, so commands parsed before
                // a malformed entry are kept.
                cloudCmds = parseBizTags(cloudCmds, tags);
            }

            plugins.add(new PluginBasicInfo.PluginBasicInfoBuilder(subSystemNo).setPluginName(pluginName)
                    .setPluginDesc(pluginDesc).setVersionCode(versionCode).setCloudCmds(cloudCmds).build());
        }
        jsonResult.setData(plugins);

        return jsonResult;
    }

    @Override
    public String getServerUrl() {
        // The host comes from RePlugin.getConfig().k() and sits between the https scheme and the
        // fixed path.
        return "https://" + RePlugin.getConfig().k() + SERVER_URL_PLUGIN_LIST;
    }

    public final ArrayList<CloudCmd> parseBizTags(ArrayList<CloudCmd> cloudCmds, String bizTags) {
        try {
            JSONObject jsonTags = new JSONObject(bizTags);

            // cloudCmdId 数组
            JSONArray valueArray = jsonTags.getJSONArray("cloudCmdIds");
            for (int j = 0; j < valueArray.length(); j++) {
                CloudCmd bizTag = new CloudCmd();

                // 单个cloudCmd信息
                JSONObject cloumCmdJsonObject = valueArray.getJSONObject(j);
                bizTag.setCloudCmdId(cloumCmdJsonObject.getString("cloudCmdId"));
                // extras is optional; without it, the CloudCmd carries only its id.
                if (cloumCmdJsonObject.has("extras")) {
                    String statusValues = cloumCmdJsonObject.getString("extras");
                    bizTag.setExtras(ExtrasParser.parse(statusValues));
                }
                cloudCmds.add(bizTag);
            }
        } catch (JSONException e) {
            // A JSON error is logged, not thrown, so a malformed bizTags value does not stop the
            // plugin from being added.
            Logger.e("PluginListQueryRequest", "parseBizTags Exception: " + e, true);
        }

        return cloudCmds;
    }
}
