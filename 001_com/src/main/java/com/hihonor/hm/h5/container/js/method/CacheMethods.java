/*
 * Gives web pages a key-value store backed by a PreferenceStore file, with each value encrypted
 * under a key that is kept in that same file. The Context constructor loads or creates that key
 * and opens the store, and every storage method depends on both. onDestroy drops the store
 * reference, so storage calls belong between construction and destruction.
 */
package com.hihonor.hm.h5.container.js.method;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.BaseJsMethod;
import com.ixdario.fido.asmapi.CryptoUtils;
import com.ixdario.fido.asmapi.PreferenceStore;
import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import java.util.Iterator;

import org.json.JSONObject;

@Keep
@AutoService({BaseJsMethod.class})
public class CacheMethods extends BaseJsMethod {
    private static final String CACHE_FILE_NAME = "cache_methods_data";

    private PreferenceStore preferenceStore;

    private String aesKey;

    public CacheMethods() {
    }

    public CacheMethods(Context context) {
        super(context);
        preferenceStore = new PreferenceStore(context, CACHE_FILE_NAME);
        // The encryption key sits under an entry named like the file itself. When that entry is
        // missing or empty, a new key is generated and saved, so later instances reuse it.
        aesKey = preferenceStore.getString(CACHE_FILE_NAME, null);
        if (TextUtils.isEmpty(aesKey)) {
            aesKey = CryptoUtils.generateKey();
            preferenceStore.putString(CACHE_FILE_NAME, aesKey);
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void getStorage(JSONObject params) {
        String key = params.optString("key");
        if (TextUtils.isEmpty(key)) {
            callbackFailParam();
            return;
        }
        // Stored values are encrypted, so each read is decrypted with the instance key. Any
        // decrypt exception is answered through callbackFailOther.
        String value = preferenceStore.getString(key, "");
        try {
            value = CryptoUtils.decrypt(value, aesKey);
            callbackSuccess("value", value);
        } catch (Exception e) {
            callbackFailOther(e.getMessage());
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void setStorage(JSONObject params) {
        // Every top-level entry of params is stored under its own name, and each value is
        // encrypted separately. The first failure stops the loop and replies with failure, while
        // entries written before it stay stored.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = params.optString(key);
            try {
                value = CryptoUtils.encrypt(value, aesKey);
                preferenceStore.putString(key, value);
            } catch (Exception e) {
                callbackFailOther(e.getMessage());
                return;
            }
        }
        callbackSuccess();
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void clearStorage(JSONObject params) {
        // clearAll also removes the key entry. This instance keeps its key in memory, but the next
        // instance built with a Context generates a new one.
        preferenceStore.clearAll();
        callbackSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        preferenceStore = null;
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void removeStorage(JSONObject params) {
        String key = params.optString("key");
        if (TextUtils.isEmpty(key)) {
            callbackFailParam();
            return;
        }
        preferenceStore.remove(key);
        callbackSuccess();
    }
}
