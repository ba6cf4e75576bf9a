/*
 * Resolves a key to an Android string resource in the given package. The key's UTF-8 bytes are
 * hashed with SHA-256, passed to HexUtil.encode and prefixed with "agc_" to form the resource
 * name. The default value is returned when that name is empty, not found or cannot be loaded.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceStringResolver implements KeyValueResolver {
    public final Context context;
    public final String packageName;
    public ResourceStringResolver(Context context,String packageName){
        this.context = context;
        this.packageName = packageName;
    }
    @Override
    public String resolve(String key, String defaultValue) {
        String resourceName = toResourceName(key);
        if (TextUtils.isEmpty(resourceName)){
            return defaultValue;
        }
        int resId = context.getResources()
                .getIdentifier(resourceName, "string", packageName);
        // getIdentifier returns 0 when packageName has no string resource with that name.
        if (resId == 0) {
            return defaultValue;
        }
        try {
            return context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
    public static String toResourceName(String key) {
        try {
            return "agc_" + HexUtil.encode(sha256(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            return "";
        }catch (NoSuchAlgorithmException e){
            return "";
        }

    }

    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest SHA256 = MessageDigest.getInstance("SHA-256");
        return SHA256.digest(data);
    }
}
