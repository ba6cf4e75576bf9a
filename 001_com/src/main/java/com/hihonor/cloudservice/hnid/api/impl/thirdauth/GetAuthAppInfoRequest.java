/*
 * Fetches a list of localized app entries (icon path, name, language) for one app id from a REST
 * endpoint, using URL-encoded form data rather than XML. urlencode builds the query and
 * unUrlencode parses the JSON reply into list. getResultBundle then hands that list back under
 * "auth_third_app_info". pack returns null and unPack does nothing, so all request and reply
 * content goes through the URL-encoded pair.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class GetAuthAppInfoRequest extends HttpRequest {
    private static final String TAG = "GetAuthAppInfoRequest";

    private static final String PATH = "nsp.scope.app.getAppInfo";

    /**
     * Filled by unUrlencode and not cleared here; it is created as an ArrayList, so the cast in
     * getResultBundle holds.
     */
    private List<ServerAppInfo> list = new ArrayList<>();

    private String mHostUrl = "/rest.php";

    Context mContext;

    private String mAppId;
    private String mAppUrl;
    private String mAppName;

    public GetAuthAppInfoRequest(Context context, String appId) {
        mContext = context;
        mAppId = appId;
        setProtocalType(ProtocalType.URLType);
    }

    @Override
    public String getHostUrl() {
        // The host is the base class's HTTPS address with the fixed /rest.php path appended.
        return getCnURLHttps(1) + mHostUrl;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // Stored as a Serializable ArrayList of ServerAppInfo; it is empty if parsing failed
        // before the first item was added.
        bundle.putSerializable("auth_third_app_info", (ArrayList<ServerAppInfo>) list);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        return;
    }

    @Override
    public void unUrlencode(String result) {
        try {
            // The response is treated as successful before parsing
            mResultCode = 0;
            mResponseCode = HttpURLConnection.HTTP_OK;

            JSONObject jsonObject = new JSONObject(result);
            // getString throws if the key is absent, which lands in the catch and sets mResultCode
            // to -1; if the value is a JSON array, it comes back as text and is parsed again
            // below.
            String appList = jsonObject.getString("openAppLangItemList");
            if (!TextUtils.isEmpty(appList)) {
                JSONArray jsonArray = new JSONArray(appList);
                for(int i = 0; i< jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    if (jsonObject1 != null) {
                        ServerAppInfo authAppInfo = new ServerAppInfo();
                        // Each field is required; a missing one throws, skipping the remaining
                        // items and failing the whole reply.
                        authAppInfo.setAppIconPath(jsonObject1.getString("appIconPath"));
                        authAppInfo.setAppName(jsonObject1.getString("appName"));
                        authAppInfo.setLang(jsonObject1.getString("lang"));

                        // Items added before a later item fails to parse stay in list, even though
                        // the reply is then marked as failed.
                        list.add(authAppInfo);

                    }
                }

            }
        }catch (Exception e) {
            // Only the exception class is logged; the reply is reported as failed.
            LogX.e(TAG, "json error " + e.getClass().getSimpleName(), true);
            mResultCode = -1;
        }

    }

    @Override
    public String urlencode() {
        StringBuffer temp = new StringBuffer();
        // For appId "123" this yields nsp_svc=nsp.scope.app.getAppInfo&appid=123, with the id
        // appended exactly as given.
        temp.append("nsp_svc").append("=").append(PATH).append("&");
        temp.append("appid=").append(mAppId);

        return temp.toString();
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public boolean isNeedSaveAllCookie() {
        return true;
    }
}
