/*
 * Turns an HttpRequest into a POST call and feeds the answer back into it. getReqUrl creates a
 * transaction id (brariRen) once and adds it, and srcAppName when extra params exist, to the
 * global host URL. getHeaders sets Content-Type from the protocol type, a cookie and an
 * Authorization value. Both body methods read that Content-Type back from getHeaders and send the
 * request's url-encoded or packed text. parseResponse reports an exception to the request, or
 * decodes the answer, compares the echoed brariRen and saves cookies on HTTP 200. brariRen is the
 * state shared by getReqUrl, parseResponse and getOpLogParameters, so it holds a value only after
 * getReqUrl has run.
 */
package com.hihonor.hnid.common.model.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.network.BaseHttpRequest;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.SessionExpireException;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.encrypt.HnIDHMACSHA256;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wraps an HttpRequest as a POST BaseHttpRequest (the current form of the older version's class). Builds the URL, headers and body, then feeds the
 * response back into the wrapped request.
 */
public class UPHttpRequest implements BaseHttpRequest
{
    public static final String TAG = "UPHttpRequest";

    /**
     * Attempt number handed to mRequest.recordRequestTimes; setRound replaces it.
     */
    public int round;

    /**
     * Read once from the request at construction and passed to the cookie manager when the single
     * cookie is fetched.
     */
    public boolean isNeedUseSession;

    public Context mContext;

    public HttpRequest mRequest;

    /**
     * One of RequestType's values; only 1 (REQUEST_TYPE_AT) makes parseResponse read the
     * NSP_STATUS header.
     */
    public int requestType = 0;

    /**
     * Null until the first getReqUrl call, then fixed for the life of this object, so later URLs
     * reuse the same id.
     */
    public String brariRen;

    public UPHttpRequest(Context context, HttpRequest req, int round)
    {
        this.mRequest = req;
        // The application context is kept, not the caller's context.
        this.mContext = context.getApplicationContext();
        this.isNeedUseSession = req.isNeedUseSession();
        this.round = round;
    }

    @Override
    public String getReqUrl()
    {
        if (TextUtils.isEmpty(brariRen))
        {
            // The id is the current time in milliseconds followed directly by
            // BaseUtil.createAuthCodeRandomly's text.
            brariRen = System.currentTimeMillis() + BaseUtil.createAuthCodeRandomly();
        }

        StringBuffer sb = new StringBuffer(mRequest.getGlobalHostUrl(mContext));
        sb.append("&brariRen=");
        sb.append(brariRen);

        HttpRequestExtraParams extraParams = mRequest.getExtraParams();
        if (extraParams != null)
        {
            sb.append("&srcAppName=");
            sb.append(extraParams.getSrcAppName());
            // The log flag is false here because the line carries the whole URL.
            LogX.i(TAG, "srcAppName isn't null url ==== " + sb.toString(), false);
        }
        return sb.toString();
    }

    @Override
    public String getHttpMethod()
    {
        return "POST";
    }

    @Override
    public RequestBody getOkHttpBody() throws SessionExpireException
    {
        // A body the request builds itself takes precedence; in that case headers and protocol
        // type are not consulted. buildRequestBody is called twice on this path.
        if (mRequest.buildRequestBody() != null)
        {
            LogX.e(TAG, "buildRequestBody != null", true);
            return mRequest.buildRequestBody();
        }

        String content = null;
        String contentType = "text/html; charset=UTF-8";
        // getHeaders always puts a Content-Type, so the default above is replaced. URLType gives
        // form-urlencoded, JSONType gives JSON and anything else gives text/html. This call can
        // throw SessionExpireException from the cookie lookup.
        Map<String, String> headers = getHeaders();
        if (!headers.isEmpty())
        {
            Iterator<Map.Entry<String, String>> it = headers.entrySet()
                .iterator();
            while (it.hasNext())
            {
                Map.Entry<String, String> type = it.next();
                if ("Content-Type".equalsIgnoreCase(type.getKey()))
                {
                    contentType = type.getValue();
                    break;
                }
            }
        }

        // URLType bodies are url-encoded; every other protocol type is packed. A failed pack is
        // only logged and leaves content null.
        if (mRequest.getProtocalType().equals(HttpRequest.ProtocalType.URLType))
        {
            content = mRequest.urlencode();
        }
        else
        {
            try
            {
                content = mRequest.pack();
            }
            catch (IOException e)
            {
                LogX.e(TAG, "pack failed", true);
            }
        }

        LogX.e(TAG,
            "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName()) + " contentType:"
                + contentType,
            true);

        LogX.e(TAG,
            "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName()) + " content:"
                + content,
            false);

        // Null or empty content still gives a body: zero bytes with the same media type.
        return TextUtils.isEmpty(content) ? RequestBody.create(new byte[0], MediaType.parse(contentType))
            : RequestBody.create(content, MediaType.parse(contentType));
    }

    @Override
    public String getNetWorkKitBody() throws SessionExpireException
    {
        // Follows the same steps as getOkHttpBody but returns text. It has no prebuilt-body check,
        // and it turns null content into "".
        String content = "";
        String contentType = "text/html; charset=UTF-8";
        Map<String, String> headers = getHeaders();
        if (!headers.isEmpty())
        {
            Iterator<Map.Entry<String, String>> it = headers.entrySet()
                .iterator();
            while (it.hasNext())
            {
                Map.Entry<String, String> type = it.next();
                if ("Content-Type".equalsIgnoreCase(type.getKey()))
                {
                    contentType = type.getValue();
                    break;
                }
            }
        }

        if (mRequest.getProtocalType().equals(HttpRequest.ProtocalType.URLType))
        {
            content = mRequest.urlencode();
        }
        else
        {
            try
            {
                content = mRequest.pack();
            }
            catch (IOException e)
            {
                LogX.e(TAG, "pack failed", true);
            }
        }

        content = TextUtils.isEmpty(content) ? "" : content;

        LogX.e(TAG,
            "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName()) + " contentType:"
                + contentType,
            true);

        LogX.e(TAG,
            "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName()) + " content:"
                + content,
            false);

        return content;
    }

    @Override
    public Map<String, String> getHeaders() throws SessionExpireException
    {
        // A fresh map on each call, so no header carries over from an earlier request.
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("Connection", "Keep-Alive");
        if (HttpRequest.ProtocalType.URLType.equals(mRequest.getProtocalType()))
            headMap.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        else if (HttpRequest.ProtocalType.JSONType.equals(mRequest.getProtocalType()))
            headMap.put("Content-Type", "application/json; charset=UTF-8");
        else
            headMap.put("Content-Type", "text/html; charset=UTF-8");

        // Prefer the cached account. getHnAccount is used only when no cached account exists.
        HnAccount account = HnIDMemCache.getInstance(mContext)
            .getCachedHnAccount();
        // The fallback is used only when no cached account is found; the account matters only for
        // digest authorization.
        if (account == null)
        {
            account = HnIDMemCache.getInstance(mContext)
                .getHnAccount();
        }

        // Requests that need every cookie get them all from the cookie manager; the others get the
        // single cookie chosen by isNeedUseSession.
        if (mRequest.isNeedUseAllCookie())
        {
            HnIDCookieManager.get()
                .setAllCookie(headMap);
        }
        else
        {
            headerPutCookie(headMap);
        }

        // 0: timestamp authorization, 1: digest authorization
        if (mRequest.getAuthorizationType() == 0)
        {
            // Authorization types other than 0 and 1 leave the header out.
            headMap.put("Authorization", String.valueOf(System.currentTimeMillis()));
        }
        else if (mRequest.getAuthorizationType() == 1)
        {
            headerPutParameter(headMap, account);
        }

        String requestName = StringUtil.getLast20(mRequest.getRequestOpName());
        LogX.i(TAG, "requestName:" + requestName + " http headers:" + headMap.toString(), false);

        return headMap;
    }

    private void headerPutParameter(Map<String, String> headMap, HnAccount account)
    {
        if (account != null)
        {
            // Without a user id or a token no Authorization header is added, and nothing is
            // logged.
            String tokenOrST = account.getTokenOrST();
            String userId = account.getUserIdByAccount();
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenOrST))
            {
                // The nonce is milliseconds, a colon and a random number from 0 to 999, such as
                // "123456:42". The response is HMAC-SHA256 of "123456:42:<opName>" keyed with
                // tokenOrST, giving "Digest user=<id>,nonce=123456:42,response=<hmac>".
                String time = System.currentTimeMillis() + ":"
                    + SecureRandomFactory.getSecureRandom()
                        .nextInt(1000);
                StringBuffer sb = new StringBuffer("Digest ");
                sb.append("user=");
                sb.append(userId);
                sb.append(",");

                sb.append("nonce=");
                sb.append(time);
                sb.append(",");

                sb.append("response=");
                String reponse = HnIDHMACSHA256.getHmacSha256(
                    time + ":" + mRequest.getRequestOpName(),
                    tokenOrST);
                sb.append(reponse);
                headMap.put("Authorization", sb.toString());
            }
        }
        else
        {
            String tempName = mRequest.getRequestOpName();
            LogX.w(TAG, StringUtil.getLast20(tempName) + " account is null ", true);
        }

    }

    private void headerPutCookie(Map<String, String> headMap) throws SessionExpireException
    {
        // A SessionExpireException from here passes up through getHeaders to both body methods. An
        // empty cookie only leaves the Cookie header out.
        String cookie = HnIDCookieManager.get()
            .getCookie(isNeedUseSession);
        if (TextUtils.isEmpty(cookie))
        {
            LogX.e(TAG, "cookie is empty", true);
            return;
        }

        String tempName = mRequest.getRequestOpName();
        LogX.i(TAG,
            "requestName:" + StringUtil.getLast20(tempName) + " cookie lastKey:"
                + HnIDCookieManager.getCookieId(cookie),
            true);
        headMap.put("Cookie", cookie);
    }

    @Override
    public void parseResponse(HnIDResponse hnIDResponse)
    {
        if (hnIDResponse == null)
        {
            return;
        }
        int responseCode = hnIDResponse.getHttpStatusCode();
        String reqName = StringUtil.getLast20(this.mRequest.getRequestOpName());
        LogX.i(TAG,
            "requestName:" + reqName + " response:" + hnIDResponse.getContentString()
                + " statusCode:"
                + responseCode,
            false);

        boolean success = false;
        // On a transport exception the request is told of it and given the status code. Nothing is
        // decoded and no cookie is saved.
        if (hnIDResponse.getException() != null)
        {
            LogX.e(TAG,
                "requestName:" + reqName
                    + " onPostExecute has Exception",
                true);
            mRequest.requestException(hnIDResponse, hnIDResponse.getException());
            mRequest.setResponseCode(responseCode);
        }
        else
        {
            if (1 == requestType)
            {
                // For AT requests the NSP_STATUS header becomes the request's error code, set
                // before decode runs.
                int errorCode = parseNspStatus(hnIDResponse.getHeaderField("NSP_STATUS"));
                mRequest.setResponseCode(responseCode);
                mRequest.setErrorCode(errorCode);
            }
            success = true;
        }

        if (!success)
            return;

        // Decoding fills mResultCode, which gates the brariRen check below.
        mRequest.decode(hnIDResponse);
        // The brariRen echo is checked only when decoding left result code 0.
        if (mRequest.mResultCode == 0)
        {
            String serverBrariRen = hnIDResponse.getHeaderField("brariRen");
            LogX.i(TAG, "requestName:" + reqName + " statusCode:" + responseCode, true);
            // A mismatch is only logged and does not change the result.
            checkBrariRen(hnIDResponse, mRequest.getRequestOpName(), brariRen, serverBrariRen);
        }

        // Cookies are saved only on HTTP 200, after decoding, whatever the result code. Requests
        // that save all cookies store the whole header map; the others store cookies according to
        // isNeedSaveSession.
        if (hnIDResponse.getHttpStatusCode() == 200)
        {
            if (mRequest.isNeedSaveAllCookie())
            {
                LogX.i(TAG,
                    "requestName:" + reqName
                        + " saveCookie:"
                        + HnIDCookieManager.getCookieId(HnIDCookieManager.parseCookie(hnIDResponse.getHeaderMap())),
                    true);
                HnIDCookieManager.get()
                    .saveAllCookie(hnIDResponse.getHeaderMap());
            }
            else
            {
                LogX.i(TAG,
                    "requestName:" + reqName
                        + " isNeedSaveSession:" + mRequest.isNeedSaveSession()
                        + " saveCookie:"
                        + HnIDCookieManager.getCookieId(HnIDCookieManager.parseCookie(hnIDResponse.getHeaderMap())),
                    true);
                HnIDCookieManager.get()
                    .saveCookies(mRequest.isNeedSaveSession(), hnIDResponse.getHeaderMap());
            }
        }
    }

    private int parseNspStatus(String nspStatus)
    {
        int errorCode = -1000;
        // A missing header counts as 0. A number is taken as it is, such as "12" giving 12, and
        // any other text gives -1000.
        if (TextUtils.isEmpty(nspStatus))
        {
            errorCode = 0;
        }
        else
        {
            try
            {
                errorCode = Integer.parseInt(nspStatus);
            }
            catch (NumberFormatException e)
            {
                errorCode = -1000;
            }
        }
        return errorCode;
    }

    @Override
    public void recordRequestTimes(HnIDResponse hnIDResponse)
    {
        // The stored round goes along, so a retry records under its own attempt number.
        this.mRequest.recordRequestTimes(this.round, hnIDResponse);
    }

    /**
     * The server echoes the transaction id of the request (brariRen); an answer that carries another id is only
     * logged.
     */
    @Override
    public void checkBrariRen(HnIDResponse hnIDResponse, String requestName, String clientBrariRen,
        String serverBrariRen)
    {
        // An empty echo is not checked at all.
        if (!TextUtils.isEmpty(serverBrariRen) && !serverBrariRen.equals(clientBrariRen))
        {
            LogX.w(TAG, "requestName:" + StringUtil.getLast20(requestName) + " brariRen not match", true);
        }
    }

    @Override
    public void checkBrariRen(HnIDResponse hnIDResponse, String requestName, String clientBrariRen,
        String serverBrariRen, String captchaType)
    {
        // captchaType plays no part; the check is the same as without it.
        checkBrariRen(hnIDResponse, requestName, clientBrariRen, serverBrariRen);
    }

    public void setRound(int round)
    {
        this.round = round;
    }

    public Bundle getOpLogParameters(Context context)
    {
        // The request may return no parameters; brariRen is added only when it does.
        Bundle params = mRequest.getOpLogParameters(context);
        if (params != null)
        {
            // brariRen is null here if getReqUrl was never called.
            params.putString("brariRen", brariRen);
            if (!TextUtils.isEmpty(brariRen))
            {
                LogX.i(TAG, "clientTransactionID = " + brariRen, true);
            }
        }
        return params;
    }

    public void setRequestType(int requestType)
    {
        this.requestType = requestType;
    }

    public HttpRequest getRequest()
    {
        return this.mRequest;
    }

    public static interface RequestType
    {
        /**
         * Values for setRequestType; only REQUEST_TYPE_AT changes how parseResponse works.
         */
        int REQUEST_TYPE_UP = 0;

        int REQUEST_TYPE_AT = 1;
    }

}
