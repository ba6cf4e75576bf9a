/*
 * Checks that the requested scopes were granted at sign-in by comparing a JSON array of requested
 * scopes with a list of valid scopes and with the "scope" string stored in the sign-in bundle.
 * exec maps a null bundle or valid list to code 2005, and a null request array or a failed match
 * to 2008.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers;

import android.os.Bundle;

import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.CheckerException;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.Executor;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SignStatusChecker implements Executor {
    private static final String TAG = "SignStatusChecker";
    
    private Bundle signCache;
    
    private JSONArray requestScopes;
    
    private List<String> validScopes;
    
    public SignStatusChecker(Bundle bundle, JSONArray scopes, List<String> validScopeList) {
        signCache = bundle;
        requestScopes = scopes;
        validScopes = validScopeList;
    }
    
    /**
     * Returns true only if at least one requested scope is in validScopes and each such scope
     * occurs as a substring of the signed-in scope; other requested scopes are skipped, not
     * rejected. Example: request [a, x], valid [a], signed-in "a b" gives true, while request [x]
     * alone gives false.
     */
    private boolean contains(Bundle signCache, JSONArray requestScopes) {
        if (signCache == null) {
            return false;
        }
        // With no "scope" entry, signInScope is null, so any requested scope found in validScopes
        // passes.
        String signInScope = signCache.getString("scope");
        boolean isMatched = false;
        LogX.i(TAG, "request scopes length:" + requestScopes.length(), true);
        for (int i = 0; i < requestScopes.length(); i++) {
            try {
                if (requestScopes.getString(i) != null) {
                    String requestScope = requestScopes.getString(i).trim();
                    LogX.i(TAG, "request scopes:" + requestScope, false);
                    if (validScopes != null && validScopes.contains(requestScope)) {
                        isMatched = true;
                        //signInScope不为空且不包含requestScope 返回false
                        if (signInScope != null && !signInScope.contains(requestScope)) {
                            return false;
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON read error on any element fails the whole match.
                return false;
            }
        }
        return isMatched;
    }
    
    @Override
    public void exec() throws CheckerException {
        if (signCache == null || validScopes == null) {
            LogX.e(TAG, "bundle or validScopes is null.", true);
            throw new CheckerException(2005, "unknown error.", null);
        }
        
        if (requestScopes == null) {
            LogX.e(TAG, "request scopes is empty.", true);
            throw new CheckerException(2008,
                    "request scope is empty.",
                    null);
        }
        
        if (!contains(signCache, requestScopes)) {
            LogX.e(TAG, "request scope is invalid or not signIn.", true);
            throw new CheckerException(2008,
                    "request scope is invalid or not signIn.",
                    null);
        }
        LogX.i(TAG, "check sign scope success.", true);
    }
}
