/*
 * Collects, in a single constructor pass, the account, device, app and environment values that go
 * with a login request, and exposes them through public fields and matching getters. The
 * four-argument constructor does all the work; the three-argument one forwards with a null
 * extraInfo. Values come from the UserLoginData, the application Context, terminal and package
 * utilities and the in-memory account cache. queryScreenLockOn runs the screen-lock check while
 * the object is being built. Every field except deviceInfoWrapper is public and non-final, so a
 * getter returns whatever a caller last assigned.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.util.Locale;

public class LoginRequestContext {
    public String accountTypeCode;

    public String defaultAccountType;

    public String accountName;

    public String lowerAccountName;

    public String requestId;

    public UserLoginData loginData;

    public String clientType;

    public String appId;

    public String appChannel;

    public String appVersionName;

    public String osVersion;

    public String deviceUuid;

    public String devicePlmn;

    public String languageCode;

    public String extraInfo;

    public String loginSource;

    public String accountMatchFlag;
    public String screenLockState;
    public DeviceInfo deviceInfo;
    /**
     * Built once from the DeviceInfo obtained in the constructor; assigning another object to
     * deviceInfo later does not rebuild this wrapper.
     */
    public final FidoDeviceInfo deviceInfoWrapper;

    /**
     * Same as the full constructor with extraInfo left null.
     */
    public LoginRequestContext(@NonNull UserLoginData loginData, String accountName, String requestId) {
        this(loginData, accountName, requestId, null);
    }

    /**
     * Runs CheckScreenLockOn through a handler on the shared thread pool scheduler and reads the
     * "CheckScreenLockOn" flag from the value await returns. That value is used at once, so the
     * caller waits for the check. A missing flag counts as false and gives "0"; a true flag gives
     * "1".
     */
    public final String queryScreenLockOn() {
        CheckScreenLockOn checkScreenLockOn = new CheckScreenLockOn();
        boolean isScreenLockOn = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .await(checkScreenLockOn, new CheckScreenLockOn.RequestValues(0))
                .getBoolean("CheckScreenLockOn", false);
        return isScreenLockOn ? "1" : "0";
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getDefaultAccountType() {
        return defaultAccountType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getScreenLockState() {
        return screenLockState;
    }

    public FidoDeviceInfo getDeviceInfoWrapper() {
        return deviceInfoWrapper;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAccountMatchFlag() {
        return accountMatchFlag;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDevicePlmn() {
        return devicePlmn;
    }

    public String getClientType() {
        return clientType;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getLowerAccountName() {
        return lowerAccountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public UserLoginData getLoginData() {
        return loginData;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * Requires a non-null loginData whose user name is non-null, because the name is lowercased
     * unconditionally. accountName and requestId are stored as given, with no checks.
     */
    public LoginRequestContext(@NonNull UserLoginData loginData, String accountName,
                               String requestId, @Nullable String extraInfo) {
        this.loginData = loginData;
        Context context = ApplicationContext.getInstance().getContext();
        int mSiteId = loginData.getSiteID();
        this.accountName = accountName;

        String reqTokenType = loginData.getReqTokenType();
        defaultAccountType = "00";
        //判断短信互通相关账号类型
        if ("1".equalsIgnoreCase(loginData.getSmsCodeType())) {
            // An SMS code type equal to "1", ignoring case, fixes the account type to "2". Any
            // other value, null included, leaves the type to BaseUtil's classification of the user
            // name.
            accountTypeCode = "2";
        } else {
            accountTypeCode = BaseUtil.checkAccountType(loginData.getUserName());
        }
        // Derived from loginData's user name, not from the accountName argument. Locale.ENGLISH
        // keeps the lowercasing independent of the device locale, so "User@Mail" always becomes
        // "user@mail".
        lowerAccountName = loginData.getUserName().toLowerCase(Locale.ENGLISH);
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context,mSiteId);
        deviceInfoWrapper = new FidoDeviceInfo(deviceInfo);
        clientType = "7"; //客户端类型

        if (DataAnalyseUtil.isFromOOBE()) {
            // Calls coming from OOBE get a fixed channel. Otherwise the channel from loginData is
            // kept, unless it is empty or "0"; in that case it is looked up from the context and
            // the requested token type.
            appChannel = "8000000";
        } else {
            appChannel = loginData.getAppChannel();
            if (TextUtils.isEmpty(appChannel) || "0".equals(appChannel)) {
                appChannel = AppInfoUtil.getAppChannel(context, reqTokenType);
            }
        }

        devicePlmn = TerminalInfo.getDevicePLMN(context, -999, mSiteId, null);
        osVersion = TerminalInfo.getAndroidOsVersion();
        deviceUuid = HnIdEncrypter.keepRaw(TerminalInfo.getUUid(context));

        // The fixed account app ID is used when the package check passes or no token type was
        // requested. Only otherwise does the requested token type become the app ID.
        if (BaseUtil.isAPKByPackageName(context) || TextUtils.isEmpty(loginData.getReqTokenType())) {
            appId = HnAccountConstants.HNID_APPID;
        } else {
            appId = loginData.getReqTokenType();
        }

        languageCode = BaseUtil.getLanguageCode(context);
        // Queried on every construction, so building a context always waits for a fresh
        // screen-lock check.
        screenLockState = queryScreenLockOn();

        //1. 当前没有缓存账户：accountMatchFlag设置为1
        //2. 当前的账户正是需要登录的账户：accountMatchFlag设置为1
        //3. 取的缓存的账户，和本次需要验证的账户不相等，accountMatchFlag设置为0
        //accountMatchFlag : "1"：表示当前手机上没有登录账号或者账号与当前需要登录的账号相同，"0"：表示当前手机的账号与需要登录的账号不同
        if (HnIDMemCache.getInstance(context).getHnAccount() != null){
            // The cached account name is compared exactly with the lowercased request name, so a
            // match needs the cached name in that same lowercase form. A null cached name gives
            // "0".
            if (HnIDMemCache.getInstance(context).getHnAccount() != null &&
                    lowerAccountName != null && lowerAccountName
                    .equals(HnIDMemCache.getInstance(context).getHnAccount()
                            .getAccountName())) {
                accountMatchFlag = "1";
            } else {
                accountMatchFlag = "0";
            }
        }else {
            accountMatchFlag = "1";
        }
        appVersionName = PackageUtils.getPackageVersionName(ApplicationContext.getInstance().getContext());
        // loginSource holds loginData's risk token.
        loginSource = loginData.getRiskToken();
        this.requestId = requestId;
        this.extraInfo = extraInfo;
    }
}
