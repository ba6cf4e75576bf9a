/*
 * Posts a JSON version check for a list of plugins to a server and turns the reply into a Result2.
 * query builds a fresh inner UpdateRequest from the subclass's server URL, three RePlugin config
 * values and the app's version code, then delegates to it. The inner request uses execute to post
 * the body built by createRequestBody. Its parseResponse then checks the HTTP status and the body
 * before handing the parsed JSON object to the outer abstract parseResponse. Subclasses supply
 * only getServerUrl and that JSON-to-result step.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseUpdateRequest<T> implements VersionQuery<T> {
    @Override
    @NonNull
    public Result2<T> query(List<Params> params) {
        // A new UpdateRequest is built for each call, so its failed flag starts false every time.
        // The three config values go in by position as country, language and user id.
        VersionQuery<T> impl = new UpdateRequest(
                getServerUrl(),
                RePlugin.getConfig().f(),
                RePlugin.getConfig().i(),
                RePlugin.getConfig().p(),
                AppVersionUtil.getVersionCode(AppContextHolder3.getContext()));
        return impl.query(params);
    }

    @NBSInstrumented
    public class UpdateRequest implements VersionQuery<T> {
        /**
         * Set by execute when building or sending the request throws, and never cleared
         * afterwards; query checks it before reading any response.
         */
        public boolean failed;

        public final String serverUrl;

        public final String country;

        public final String language;

        public final long userId;
        public final long appVersionCode;

        public UpdateRequest(@NonNull String server, @NonNull String country,
                             @Nullable String language, long userId, long appVersionCode) {
            this.serverUrl = server;
            this.country = country;
            this.language = language;
            this.userId = userId;
            this.appVersionCode = appVersionCode;
            this.failed = false;

            Logger.i("BaseUpdateRequest", "ServerUrl:" + this.serverUrl + ", " +
                    "Country:" + this.country + ", Language: " + this.language + ", " +
                    "UserId: " + this.userId + " , AppVersionCode: " + this.appVersionCode, false);
        }

        @Override
        @NonNull
        public Result2<T> query(@NonNull List<Params> list) {
            Result2<T> result = new Result2<>();

            Response response = execute(list);
            // A null response and a set failed flag both come from execute's catch block, and
            // either one gives an unsuccessful result with no value assigned.
            if (response == null || failed) {
                result.success = false;
                return result;
            }

            JsonResult<T> jsonResult = parseResponse(response);
            // success is the inverse of the error flag, and value is whatever data the subclass's
            // parseResponse stored.
            result.success = !jsonResult.isError();
            result.value = jsonResult.getData();
            return result;
        }

        public final JsonResult<T> parseResponse(Response response) {
            JsonResult<T> result = new JsonResult<>();

            // For a non-2xx status the body is never read, so the response is closed here before
            // the error result is returned.
            if (!response.isSuccessful()) {
                Logger.e("BaseUpdateRequest", "response error, return http code: " + response.code(), true);
                response.close();
                result.setError(true);
                return result;
            }

            ResponseBody body = response.body();
            if (body == null) {
                Logger.e("BaseUpdateRequest", "response error, body is null", true);
                result.setError(true);
                return result;
            }

            String resp;
            JSONObject object;
            try {
                // string() reads the whole body and closes it, so it can be read only once;
                // malformed JSON throws JSONException, which the catch below handles.
                resp = body.string();
                object = new JSONObject(resp);

                // code and msg fall back to 0 and the empty string when missing. They are only
                // logged here; judging them is left to the subclass.
                long code = object.optLong("code", 0);
                String msg = object.optString("msg", "");
                Logger.i("BaseUpdateRequest", "response code: " + code + ", msg: " + msg, true);

                return BaseUpdateRequest.this.parseResponse(result, object);
            } catch (Exception e) {
                Logger.e("BaseUpdateRequest", "parse response error, parse body error: " + e, true);
                result.setError(true);
                return result;
            }
        }

        public final Response execute(List<Params> list) {
            OkHttpClient client = NBSOkHttp3Instrumentation.init();

            Response response = null;
            try {
                MediaType type = MediaType.parse("application/json;charset=utf-8");
                JSONObject requestJson = createRequestBody(list);
                RequestBody body = RequestBody.create(String.valueOf(requestJson), type);

                Request.Builder builder = new Request.Builder().url(serverUrl).post(body);
                // The header is sent only for a positive user id: 0 sends none, while 42 sends the
                // header with value "42".
                if (userId > 0) {
                    builder.addHeader("MT-USER-ID", String.valueOf(userId));
                }

                okhttp3.Call call = client.newCall(builder.build());
                // OkHttp's execute() is synchronous and blocks the calling thread until the reply
                // arrives.
                response = call.execute();
            } catch (IOException | JSONException e) {
                Logger.e("BaseUpdateRequest", "request error: " + e, true);
                failed = true;
            }

            return response;
        }

        public final JSONObject createRequestBody(List<Params> list) throws JSONException {

            JSONObject body = new JSONObject();
            body.put("platformName", "MagicMobileService");
            body.put("country", country);
            // language is left out of the body when it is null or empty.
            if (!TextUtils.isEmpty(language)) {
                body.put("language", language);
            }
            body.put("osType", "1");
            body.put("currentAppVersionCode", appVersionCode);

            // A null list omits pluginVersionInfoList entirely, and an empty list sends an empty
            // array. One Params whose fields are p and 3 adds a single entry with pluginNO p and
            // currentPluginVersionNO 3.
            if (list != null) {
                JSONArray plugins = new JSONArray();
                for (Params p : list) {
                    JSONObject plugin = new JSONObject();
                    plugin.put("pluginNO", p.packageName);
                    plugin.put("currentPluginVersionNO", p.curVersion);
                    plugins.put(plugin);
                }

                body.put("pluginVersionInfoList", plugins);
            }

            return body;
        }
    }

    public abstract String getServerUrl();

    /**
     * Receives the top-level object only after the status and body checks have passed. It fills
     * result, and any JSONException it throws is turned into an error result by the caller.
     */
    public abstract JsonResult<T> parseResponse(@NonNull JsonResult<T> result, @NonNull JSONObject object) throws JSONException;
}
