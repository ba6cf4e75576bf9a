/*
 * Connects the platform account framework to an authenticator: onBind hands out the
 * authenticator's binder only for the authenticator action, and onCreate clears and reinitialises
 * the memory cache before creating the authenticator. addAccount, and getAuthToken when no stored
 * token is usable, answer with an intent for AuthenticatorActivity that carries the caller's
 * options, token type and response. getAccountRemovalAllowed keeps the base class's answer and, if
 * an account of that name is on the device, deletes that account's local pictures, caches, flags
 * and VIP data and may send a removal broadcast. updateCredentials and editProperties return
 * account and device information bundles.
 */
package com.hihonor.hnid.manager.accountmgr;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.BitmapCache3;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.EnvExtra;
import com.ixdario.fido.asmapi.StringArrayUtils;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vip.VIPDatabase;
import com.hihonor.secure.android.common.activity.SafeService;

import java.util.Set;

/**
 * Service exposing the account authenticator for the Honor account type.
 */
public class HnAccMgrService extends SafeService
{
    
    /**
     * Created in onCreate and reused for every bind; onBind dereferences it.
     */
    public AccountAuthenticatorImpl authenticator = null;
    
    @Override
    public IBinder onBind(Intent intent)
    {
        String action = intent.getAction();
        // A null or empty action, or any action other than the authenticator one, gets no binder.
        if (TextUtils.isEmpty(action))
        {
            return null;
        }
        else if (AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(action))
        {
            return authenticator.getIBinder();
        }
        return null;
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        // get and initalize MemCache, before use memCache
        HnIDMemCache.clear();
        HnIDMemCache.getInstance(getApplicationContext());
        // Created after the cache reset, one instance per service.
        authenticator = new AccountAuthenticatorImpl(this);
    }
    
    /**
     * Authenticator used by the AccountManager for the Honor account type.
     */
    public class AccountAuthenticatorImpl extends AbstractAccountAuthenticator
    {
        
        public AccountManager accountManager;
        
        /**
         * The service itself, passed in by onCreate; used to build intents, look up tokens and
         * read preferences.
         */
        public Context context;
        
        public AccountAuthenticatorImpl(Context context)
        {
            super(context);
            this.accountManager = AccountManager.get(context);
            this.context = context;
        }
        
        // 判断 account 在设备上是否存在
        public final boolean isAccountExist(Account account)
        {
            LogX.i("HwAccMgrService", "isAccountExist", true);

            // False for a null account or when no device account of the type equals it;
            // Account.equals compares both name and type.
            boolean isExist = false;
            if(account != null){
                // 获取设备上账号
                Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
                if (accounts != null && accounts.length > 0)
                {
                    for (Account acc : accounts)
                    {
                        // 比较 account 与 设备上账号是否相等
                        if(account.equals(acc)){
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            return isExist;
        }
        
        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
            String authTokenType, String[] requiredFeatures, Bundle options)
            throws NetworkErrorException
        {
            LogX.i("HwAccMgrService", "addAccount", true);
            String tempType = null;
            // An empty or null token type falls back to HONOR_CLOUND_AUTHTOKEN_TYPE.
            if (TextUtils.isEmpty(authTokenType))
            {
                tempType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
            }
            else
            {
                tempType = authTokenType;
            }
            boolean showWelcomeSettings = false;
         // check android package name for security risk
            if(options != null){
                String androidPackageName = options.getString(AccountManager.KEY_ANDROID_PACKAGE_NAME);
                // When options are given, only HNID_APPID or the settings package gets an intent;
                // any other caller, including one with no package name, gets an empty bundle.
                if(!HnAccountConstants.HNID_APPID.equals(androidPackageName)
                    && !"com.android.settings".equals(androidPackageName)){
                    LogX.e("HwAccMgrService","NOT HNID call HnAccMgrService in AddAccount",true);
                    return new Bundle();
                }
                Set<String> set = options.keySet();
                for(String key : set) {
                    String.valueOf(options.get(key));
                }
                // A settings caller sets showWelcomeSettings, which AuthenticatorActivity reads
                // when deciding whether to mark the launch as from an app.
                String callerPkgName = String.valueOf(options.get(AccountManager.KEY_ANDROID_PACKAGE_NAME));
                if("com.android.settings".equals(callerPkgName)) {
                    showWelcomeSettings = true;
                }
            }
            Bundle result = new Bundle();
            // The intent is put into the result before its last two extras are added; the bundle
            // holds the same object, so those extras still travel with it.
            Intent intent = new Intent(context, AuthenticatorActivity.class);
            intent.putExtra("requestExtra", options);
            intent.putExtra("requestTokenType", tempType);
            // The response goes with the intent so AuthenticatorActivity can report its result
            // back to the AccountManager caller.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            result.putParcelable(AccountManager.KEY_INTENT, intent);
            intent.putExtra("addAccount", true);
            intent.putExtra("showWelcomeSettings", showWelcomeSettings);
            return result;
        }
        
        /**
         * <是否需要使用PeekAuthToken>
         * @param chooseWindow boolean
         * @return boolean
         */
        public final boolean canUseAuthToken(Bundle options, boolean chooseWindow, String authTokenType)
        {
            // Decides whether a stored token may be returned without UI. Example: options without
            // ServiceType give true; with ServiceType and chooseWindow they give false; with
            // ServiceType, no chooseWindow and needAuth false they give true, and needAuth absent
            // gives false.
            boolean needAuth = true;
            boolean isUsedByPeekAuthToken = false;
            boolean hasServiceType = false;
            if (options != null)
            {
                needAuth = options.getBoolean("needAuth", true);
                hasServiceType =
                    options.containsKey("ServiceType");
            }
            if (!hasServiceType)
            {
                LogX.i("HwAccMgrService", "no serviceType", true);
                isUsedByPeekAuthToken = true;
            }
            else
            {
                if (chooseWindow)
                {
                    LogX.i("HwAccMgrService", "need chooseWindow", true);
                    isUsedByPeekAuthToken = false;
                }
                else
                {
                    isUsedByPeekAuthToken = !needAuth;
                    LogX.i("HwAccMgrService",
                            "isUsedByPeekAuthToken result is: " + isUsedByPeekAuthToken, true);
                }
            }
            return isUsedByPeekAuthToken;
        }
        
        /**
         * <if HwId's tokenCache has same tokenType, use it,do not show UI>
         * @param intent
         * @param options Bundle
         * @param curAcct Account
         * @param tokenType String
         * @param chooseWindow boolean
         * @return Bundle
         */
        public final Bundle peekAuthToken(Intent intent, Bundle options, Account curAcct, String tokenType,
            boolean chooseWindow)
        {
            if (intent == null)
            {
                return null;
            }
            
            // The account's basic info is fetched only when canUseAuthToken allows it, and it is
            // returned only if it holds KEY_AUTHTOKEN; null sends getAuthToken on to the UI path.
            boolean isUsedByPeekAuthToken = canUseAuthToken(options, chooseWindow, tokenType);
            if (isUsedByPeekAuthToken)
            {
                    Bundle bundle = AccountTools.getAccountBasicInfo(this.context, curAcct, tokenType);
                    if (bundle.containsKey(AccountManager.KEY_AUTHTOKEN))
                    {
                        return bundle;
                    }
            }
            return null;
        }
        
        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
            Bundle options) throws NetworkErrorException
        {
            // Nothing is checked; every call gets an empty bundle.
            Bundle result = new Bundle();
            return result;
        }
        
        /**
         * Returns the device id and device type.
         */
        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
        {
            LogX.i("HwAccMgrService", "editProperties  ", true);
            Bundle result = new Bundle();
            String deviceId = TerminalInfo.getGdprUnitedId(context);
            // The device type is derived from the id just read, so the id must be fetched first.
            String deviceType = TerminalInfo.getGdprUnitedType(context, deviceId);
            result.putString("deviceId", deviceId);
            result.putString("deviceType", deviceType);

            return result;
        }
        /**
         * Gets the account removal allowed from the default implementation and, when the
         * account exists on the device, clears the local data of the removed account.
         */
        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
        {

            LogX.i("HwAccMgrService", "getAccountRemovalAllowed!", true);
            String accountName = account.name;
            boolean isExist = false;

            Bundle result = new Bundle();
            try
            {
               // The base class answer becomes the result; on NetworkErrorException the empty
               // bundle made above is returned instead.
               result = super.getAccountRemovalAllowed(response, account);
            }
            catch (NetworkErrorException e)
            {
                LogX.e("HwAccMgrService", "getAccountRemovalAllowed error ", true);
            }
            
            // 获取设备上账号,比较传入的account和设备上账号名字是否相同
            Account[] aloAccount = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            // Matched by name only, unlike isAccountExist; an empty name never matches, so no
            // cleanup runs.
            if (!TextUtils.isEmpty(accountName) && aloAccount != null && aloAccount.length > 0)
            {
                for (Account acc : aloAccount)
                {
                    if(accountName.equals(acc.name)){
                        isExist = true;
                        break;
                    }
                }
            }
            if(isExist){
                LogX.i("HwAccMgrService", "prepare to send accountRemoved broadcast", true);
               // Get userId, siteId & login user name
               HnIDMemCache localHnIDMemCache =
                       HnIDMemCache.getInstance(HnAccMgrService.this.getApplicationContext());

               // User id, site id and login name are read from the memory cache before it is
               // cleared below, because the removal broadcast needs them; with no cached account
               // they stay null, 0 and empty.
               HnAccount account1 = localHnIDMemCache.getHnAccount();
               String userAccount = "";
               String userId = null;
               int siteId = 0;
               if (account1 != null)
               {
                   userId = account1.getUserIdByAccount();
                   siteId = account1.getSiteIdByAccount();
                   userAccount = account1.getLoginUserName();
               }
                //删除该账号下自定义通知
                BaseUtil.cancelNotification(HnAccMgrService.this.getApplicationContext(), 10015);
                // Deletes the removed account's head and avatar picture files, then empties the
                // bitmap cache and the pending avatar tip.
                HeadPicUtil.deleteHeadPicFiles(HnAccMgrService.this.getApplicationContext(), null);
                HeadPicUtil.deleteFilesWithPrefix(HeadPicUtil.avatarPicDir(HnAccMgrService.this.getApplicationContext()), null);
                BitmapCache3.getInstance().clear();
                SettingRedTipManager.getInstance().clearMagicAvatarPending();

                // 清空sim卡信息
                SimChangeUtil.clearSimChangeInfo(HnAccMgrService.this, accountName);

                // 清空注销时需要删除的文件的缓存
                LocalRepository localRepository = LocalRepository.getInstance(HnAccMgrService.this);
                localRepository.deleteFile();

                // The broadcast flag is read before the cache is cleared, and both login broadcast
                // flags are reset to false.
                boolean sendAccountRemove = BaseUtil.isSendRemoveAccountBroadcast(HnAccMgrService.this);
                AccountInfoPreferences.getInstance(context).saveBoolean("hasSentLoginBrd",false);
                AccountInfoPreferences.getInstance(context).saveBoolean("hasSentLowLevelLoginBrd",false);

                HnIDMemCache.getInstance(HnAccMgrService.this.getApplicationContext());
                // getInstance runs before clear, in the same order as in onCreate.
                HnIDMemCache.clear();

                // When the flag is false, no broadcast is sent this time and the flag is set to
                // true, so the next removal sends one.
                if(sendAccountRemove){
                    LogX.i("HwAccMgrService", "send accountRemoved broadcast", true);
                    BroadcastUtil.sendStInvalidAccountRemoveBroadcast(context, userId,
                        userAccount, siteId);
                }else{
                    BaseUtil.setSendRemoveAccountBroadcast(HnAccMgrService.this, true);
                }

                // VIP user data is cleared only when its provider exists on the device.
                if (VIPDatabase.isProviderExist(HnAccMgrService.this.getBaseContext()))
                {
                    VIPDatabase.clearCurUserInfo(HnAccMgrService.this);
                }
            }
            return result;
        }

        /**
         * Returns a cached token when it may be used, otherwise an intent that
         * starts AuthenticatorActivity.
         *
         * @see android.accounts.Account
         */
        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) throws NetworkErrorException
        {
            LogX.i("HwAccMgrService", "getAuthToken", true);
            if(options != null){
               String androidPackageName = options.getString(AccountManager.KEY_ANDROID_PACKAGE_NAME);
               // Unlike addAccount, only HNID_APPID passes here; a settings caller also gets an
               // empty bundle.
               if(!HnAccountConstants.HNID_APPID.equals(androidPackageName)){
                   LogX.e("HwAccMgrService","NOT HNID call HnAccMgrService",true);
                   return new Bundle();
               }
            }

            // tokenType defaults to HONOR_CLOUND_AUTHTOKEN_TYPE, if not set.
            String tempType = null;
            if (TextUtils.isEmpty(authTokenType))
            {
                tempType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
            }
            else
            {
                tempType = authTokenType;
            }
            
            boolean chooseWindow = false;
            if (options != null)
            {
                chooseWindow = options.getBoolean("chooseWindow", false);
            }
            Account curAcct = BaseUtil.getCurAccount(HnAccMgrService.this.getApplicationContext());
            // The current device account takes priority: a null account, or one whose name differs
            // from it, is replaced; when there is no current account the passed one is kept.
            if(null == account)
            {
                account = curAcct;
            }else if(curAcct != null && !account.name.equals(curAcct.name))
            {
                account = curAcct;
            }
            // Holds account.name, which becomes the accountName extra; empty when no account is
            // known.
            String pkgName = "";
            if (account != null)
            {
                pkgName = account.name;
            }

            // if the token type is this package name, use the default token type
            if (tempType.equals(HnAccMgrService.this.getPackageName()))
            {
                tempType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
            }

            Intent intent = new Intent(context, AuthenticatorActivity.class);
            // A usable stored token ends the call with no UI; otherwise the same intent is filled
            // and returned for the caller to start.
            Bundle bundle = peekAuthToken(intent, options, account, tempType, chooseWindow);
            if (bundle != null) {
                return bundle;
            }
            Bundle result = new Bundle();
            intent.putExtra("accountName", pkgName);
            intent.putExtra("requestExtra", options);
            intent.putExtra("requestTokenType", tempType);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            result.putParcelable(AccountManager.KEY_INTENT,intent);
            return result;
        }
        
        @Override
        public String getAuthTokenLabel(String authTokenType)
        {
            // The token type itself serves as its label.
            return authTokenType;
        }
        
        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
            String[] features) throws NetworkErrorException
        {
            
            LogX.i("HwAccMgrService", "hasFeatures " , true);
            
            // The result is what StringArrayUtils.isEmpty reports for the requested features; no
            // feature is checked against the account.
            final boolean hasFeatures = StringArrayUtils.isEmpty(features);
            
            Bundle result = new Bundle();
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, hasFeatures);
            return result;
        }
        
        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) throws NetworkErrorException
        {
            // 获取设备上账号
            Account[] aloAccount = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            // The first device account of the type replaces the requested one whenever any exists,
            // so the passed account is used only when the device has none.
            if (aloAccount != null && aloAccount.length > 0)
            {
                account = aloAccount[0];
            }

            Bundle result = new Bundle();
            // 判断 account 在设备上是否存在
            if(!isAccountExist(account)){
                // The error goes to the response through onError while an empty bundle is still
                // returned.
                response.onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "request account is not exist");
            } else {
                // Extended account info is returned together with an envExtra bundle built for the
                // same account.
                result = AccountTools.getAccountExInfo(context, account);
                result.putBundle("envExtra", EnvExtra.build(HnAccMgrService.this, accountManager, account));
                LogX.i("HwAccMgrService", "updateCredentials", true);
            }

            return result;
        }
    }
}
