/*
 * Serializable record of an app's credentials and grants: the plain fields use default
 * serialization, while the seven token and client fields are transient and written after them as
 * AESUtil-encrypted strings. Reading mirrors the write order exactly and puts back empty
 * collections, so a deserialized record never has null collections.
 */
package com.hihonor.cloudservice.auth.scope.bean;

import com.hihonor.cloudservice.auth.utils.AESUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The part of an app's scope that ScopeAssistant keeps in credential-encrypted storage: the tokens, the client
 * credentials and the granted scopes. The token fields are written encrypted, as AppScope writes them.
 */
public class AppScopeCE implements Serializable {
    /**
     * Fixed at 1, so stored records keep deserializing after changes Java serialization treats as
     * compatible, such as added fields.
     */
    private static final long serialVersionUID = 1L;

    private String appID;

    private String iv;

    private int version;

    private long idTokenExpiredTime;

    /**
     * Transient: default serialization skips the token and credential fields; writeObject stores
     * them encrypted instead.
     */
    private transient String idToken;

    private transient String accessToken;

    private transient String refreshToken;

    private transient String clientID;

    private transient String clientSecret;

    private transient String openID;

    private transient String unionID;

    private List<AccountScopes> accountScopesList = new ArrayList<AccountScopes>();

    /**
     * A ConcurrentSkipListSet keeps scope names sorted, allows concurrent access and rejects null
     * elements.
     */
    private Set<String> authorizedScopes = new ConcurrentSkipListSet<String>();

    /**
     * Drops the tokens and every grant; the app id stays, so the record still names its app.
     */
    public void clearAuthInfo() {
        idToken = null;
        idTokenExpiredTime = 0;
        accessToken = null;
        refreshToken = null;
        clientID = null;
        clientSecret = null;
        openID = null;
        unionID = null;
        // Cleared in place, so anyone holding the list or set from the getters sees them empty
        // too.
        accountScopesList.clear();
        authorizedScopes.clear();
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        // The default fields come first; readObject consumes them before reading the custom
        // values.
        output.defaultWriteObject();
        // This array order is the stream format: readObject reads the seven values back in the
        // same sequence, so reordering either side swaps fields.
        for (String value : new String[] {idToken, accessToken, refreshToken, clientID, clientSecret, openID,
            unionID}) {
            try {
                // Null and empty values are written as "" without encryption, so a null token
                // reads back as "", not null.
                output.writeObject(value == null || value.isEmpty() ? "" : AESUtil.encrypt(value));
            } catch (GeneralSecurityException e) {
                // Wrapped in IOException, the checked type writeObject may throw; the whole
                // serialization then fails.
                throw new IOException("encrypt error", e);
            }
        }
    }

    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        input.defaultReadObject();
        // Default reading leaves a field null when the stream holds null for it; an empty
        // collection is put back so callers need no null check.
        if (accountScopesList == null) {
            accountScopesList = new ArrayList<AccountScopes>();
        }
        if (authorizedScopes == null) {
            authorizedScopes = new ConcurrentSkipListSet<String>();
        }
        idToken = read(input);
        accessToken = read(input);
        refreshToken = read(input);
        clientID = read(input);
        clientSecret = read(input);
        openID = read(input);
        unionID = read(input);
    }

    private static String read(ObjectInputStream input) throws IOException, ClassNotFoundException {
        String value = (String) input.readObject();
        // Inverse of the write: null and "" both become "", anything else is decrypted.
        return value == null || value.isEmpty() ? "" : AESUtil.decrypt(value);
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public long getIdTokenExpiredTime() {
        return idTokenExpiredTime;
    }

    public void setIdTokenExpiredTime(long idTokenExpiredTime) {
        this.idTokenExpiredTime = idTokenExpiredTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public List<AccountScopes> getAccountScopesList() {
        return accountScopesList;
    }

    public void setAccountScopesList(List<AccountScopes> accountScopesList) {
        this.accountScopesList = accountScopesList;
    }

    public Set<String> getAuthorizedScopes() {
        return authorizedScopes;
    }

    public void setAuthorizedScopes(Set<String> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    @Override
    public String toString() {
        // Only the app id and scope names are printed; tokens and client secret stay out of logs.
        return "AppScopeCE{appID=" + appID + ", authorizedScopes=" + authorizedScopes + "}";
    }
}
