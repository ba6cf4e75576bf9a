/*
 * Maps a login-type string to an IThirdLoginAuth by trying makeLoginAuth1 first and makeLoginAuth2
 * second, and returns the first non-null result. The static thirdLoginAuths array is shared state
 * guarded by the class lock in clear and makeLoginAuth. clear sets it to null, and makeLoginAuth
 * allocates a new six-slot array before dispatching if it finds it null.
 */
package com.huawei.hwid.third;

import com.huawei.hwid.auth.IThirdLoginAuth;
import com.huawei.hwid.auth.WeixinLoginAuth;
import com.huawei.hwid.common.util.log.LogX;

public final class ThirdLoginAuthFactory {
    public static final String TAG = "ThirdLoginAuthFactory";
    
    public static IThirdLoginAuth[] thirdLoginAuths = new IThirdLoginAuth[6];
    
    public static synchronized void clear(){
        LogX.i(TAG, "clear", true);
        thirdLoginAuths = null;
    }
    
    /**
     * Returns null when neither helper recognises loginType. For example, "22" yields a new
     * WeixinLoginAuth, while "24" or null yields null.
     */
    public static synchronized IThirdLoginAuth makeLoginAuth(String loginType){
        if(thirdLoginAuths == null){
            thirdLoginAuths = new IThirdLoginAuth[6];
        }
        
        IThirdLoginAuth ILoginAuth;
        ILoginAuth = makeLoginAuth1(loginType);
        if (ILoginAuth != null)
        {
            return ILoginAuth;
        }
        ILoginAuth = makeLoginAuth2(loginType);
        return ILoginAuth;
    }
    
    /**
     * Only "22" produces an instance, and each call builds a fresh object. Any other value,
     * including null, returns null.
     */
    public static IThirdLoginAuth makeLoginAuth1(String loginType){
        IThirdLoginAuth thirdLoginAuth = null;
        
        if("22".equals(loginType))
        {
            LogX.i(TAG, "makeLoginAuth1 thirdType was not done ", true);
            thirdLoginAuth = new WeixinLoginAuth();
        }
        
        return thirdLoginAuth;
    }
    
    
    /**
     * Returns null for every input. "24" only adds an error log entry first.
     */
    public static IThirdLoginAuth makeLoginAuth2(String loginType){
    	
    	if("24".equals(loginType))
    	{
    		LogX.e(TAG, "makeLoginAuth2 thirdType was wrong " + loginType, true);
    	}
    	return null;
    }
    
}
