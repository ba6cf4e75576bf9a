/*
 * Turns scanned QR code text into an Intent to launch, or returns null. resolveIntent first
 * requires a logged-in account in the in-memory account cache. It then tests the text against each
 * URL matcher in a fixed order and returns the intent built for the first match. Non-empty text
 * that matches nothing becomes a generic view intent. The matchers compare the text against URL
 * patterns, prefixes and host whitelists taken from version and site configuration singletons.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.OAuthQrInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.secure.android.common.webview.UriUtil;

import java.util.ArrayList;

public class QrCodeIntentResolver
{
    public String sessionToken;

    public String accountName;

    public boolean isSecure;

    /**
     * The scanned text that resolveIntent classifies and then passes to the chosen builder.
     */
    public String qrCodeText;

    public boolean needLogin;

    public long timestamp;

    public QrCodeIntentResolver(
            String qrCodeText, boolean needLogin, long timestamp, String sessionToken, String accountName, boolean isSecure)
    {
        this.qrCodeText = qrCodeText;
        this.needLogin = needLogin;
        this.timestamp = timestamp;
        this.accountName = accountName;
        this.sessionToken = sessionToken;
        this.isSecure = isSecure;
    }

    public Intent resolveIntent()
    {
        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext());
        // Without an account, every QR code yields null, even a plain link.
        if (hnIDMemCache.getHnAccount() == null)
        {
            LogX.i("ScanCodeUtil", "HnID has not login", true);
        }
        else
        {
            LogX.i("ScanCodeUtil", "return remote access authorize intent", true);
            // Order matters when patterns overlap: text that matches several tests takes the first
            // branch, so mobile login wins over box login.
            if (isMobileUrl(qrCodeText))
            {
                return buildClientLoginIntent(qrCodeText);
            }
            else if (isBoxServerUrl(qrCodeText))
            {
                return buildLoginBoxIntent(qrCodeText);
            }
            else if (isIdCamVerifyUrl(qrCodeText))
            {
                return buildIdCamVerifyIntent(qrCodeText);
            }
            else if (isOAuthQrUrl(qrCodeText))
            {
                return buildWebAuthIntent(qrCodeText);
            }
            else if (isFamilyInvitationUrl(qrCodeText))
            {
                return buildFamilyInvitationIntent(qrCodeText);
            }
            else if (!TextUtils.isEmpty(qrCodeText))
            {
                return buildViewIntent(qrCodeText);
            }
        }
        return null;
    }

    public final Intent buildViewIntent(String qrCodeText)
    {
        // No package is set, so the system picks any app that can view the parsed URI.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(qrCodeText);
        intent.setData(uri);
        return intent;
    }

    public final Intent buildClientLoginIntent(String qrCodeText)
    {
        LogX.i("ScanCodeUtil", "gotoClientLoginActivity", true);
        Intent it = new Intent();
        // This intent has the same action, package and extra as buildLoginBoxIntent; only the
        // matcher that selected it differs.
        it.setAction("com.hihonor.hnid.action.AUTH_LOGIN");
        it.setPackage(HnAccountConstants.HNID_APPID);
        it.putExtra("qrcode_intent_key", qrCodeText);
        return it;
    }

    public final Intent buildFamilyInvitationIntent(String qrCodeText)
    {
        LogX.i("ScanCodeUtil", "gotoClientLoginActivity", true);
        Intent it = new Intent();
        // An explicit component means only that activity in the account package can receive the
        // intent, and the fromQrCode extra marks where the launch came from.
        it.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.id.family.ui.activity.FamilyInvitationActivity");
        it.putExtra("qrcode_intent_key", qrCodeText);
        it.putExtra("fromQrCode", "fromQrCode");
        return it;
    }

    public final Intent buildIdCamVerifyIntent(String qrCodeText)
    {
        LogX.i("ScanCodeUtil", "gotoIdentyCamVerifyActivity", true);
        // Views a fixed custom-scheme URI, is restricted to the account package, and carries the
        // raw QR text as an extra.
        Intent verifyIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("hwid://com.huawei.hwid/qrCodeRealNameVerify"));
        verifyIntent.putExtra("qrcode_intent_key", qrCodeText);
        verifyIntent.setPackage(HnAccountConstants.HNID_APPID);
        return verifyIntent;
    }

    public final Intent buildLoginBoxIntent(String qrCodeText)
    {
        LogX.i("ScanCodeUtil", "gotoLoginBoxActivity", true);
        Intent boxIntent = new Intent();
        boxIntent.setPackage(HnAccountConstants.HNID_APPID);
        boxIntent.setAction("com.hihonor.hnid.action.AUTH_LOGIN");
        boxIntent.putExtra("qrcode_intent_key", qrCodeText);
        return boxIntent;
    }

    public final Intent buildWebAuthIntent(String qrCodeText)
    {
        LogX.i("ScanCodeUtil", "gotoWebAuthActivity", true);
        Intent webAuthIntent = new Intent();
        String packageName = HnAccountConstants.HNID_APPID;
        webAuthIntent.setAction("com.hihonor.id.ACTION.WEBAUTH");
        webAuthIntent.setPackage(packageName);
        // client_id is read from the core API client's app id when the intent is built, and
        // EXTRA_KEY set to OAUTH_QR tags the request type.
        webAuthIntent.putExtra("client_id",
                CoreApiClient.getInstance().getAppID());
        webAuthIntent.putExtra("packageName", packageName);
        webAuthIntent.putExtra("EXTRA_KEY", "OAUTH_QR");
        webAuthIntent.putExtra("qrcode_intent_key", qrCodeText);
        return webAuthIntent;
    }

    public static boolean isMobileUrl(String url)
    {

        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        String tempUrl = "";
        int end = url.indexOf("?");
        if (end <= 0)
        {
            return false;
        }
        tempUrl = url.substring(0, end);
        // String.matches requires the whole prefix to match the configured regular expression, not
        // just part of it.
        if (tempUrl.matches(HnVersionManagerBuilder.getInstance().getMobileUrl()))
        {
            return true;
        }
        return false;
    }

    public final boolean isIdCamVerifyUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        String tempUrl = "";
        int end = url.indexOf("?");
        if (end <= 0)
        {
            return false;
        }
        tempUrl = url.substring(0, end);
        // Unlike the other URL tests, this is a plain prefix check, so any path below the
        // configured server URL matches.
        if (tempUrl.startsWith(HnVersionManagerBuilder.getInstance().getIdCamVerifyServerURL()))
        {
            return true;
        }
        return false;
    }

    public final boolean isBoxServerUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        String tempUrl = "";
        int end = url.indexOf("?");
        if (end <= 0)
        {
            return false;
        }
        tempUrl = url.substring(0, end);
        // A whole-string regex match on the query-stripped prefix, using the box server pattern.
        if (tempUrl.matches(HnVersionManagerBuilder.getInstance().getBoxServerUrl()))
        {
            return true;
        }
        return false;
    }

    public final boolean isOAuthQrUrl(String qrCodeText)
    {
        if (TextUtils.isEmpty(qrCodeText))
        {
            return false;
        }

        // Site configuration supplies both the key and the host whitelist; if either is missing,
        // the text is not treated as an OAuth QR code.
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        OAuthQrInfo oAuthQrInfo = siteCountryDataManager.getOAuthQrInfo();
        if (oAuthQrInfo == null)
        {
            return false;
        }
        String key = oAuthQrInfo.getKey();
        if (TextUtils.isEmpty(key))
        {
            LogX.e("ScanCodeUtil", "oauth qr key is null.", true);
            return false;
        }
        // The key only has to appear somewhere in the text, and the host must also be in the
        // whitelist.
        if (!qrCodeText.contains(key))
        {
            LogX.e("ScanCodeUtil", "oauth 1 qr not contains key.", true);
            return false;
        }
        ArrayList<String> oauthQrUrlList = oAuthQrInfo.getQrUrls();

        // A null or empty whitelist rejects the text rather than allowing any host.
        if (oauthQrUrlList != null && oauthQrUrlList.size() > 0)
        {
            return UriUtil.isUrlHostInWhitelist(qrCodeText, oauthQrUrlList
                    .toArray(new String[oauthQrUrlList.size()]));
        }
        return false;
    }

    public static boolean isFamilyInvitationUrl(String url)
    {

        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        String tempUrl = "";
        int end = url.indexOf("?");
        if (end <= 0)
        {
            return false;
        }
        tempUrl = url.substring(0, end);
        // Uses the same query-stripping and whole-string regex rule as isMobileUrl, with the
        // family invitation pattern.
        if (tempUrl.matches(HnVersionManagerBuilder.getInstance().getFamilyInvitationUrl()))
        {
            return true;
        }
        return false;
    }
}
