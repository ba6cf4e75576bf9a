package com.ixdario.fido.asmapi;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file of the app's assets (UTF-8).
 */
public final class AssetUtils {
    private AssetUtils() {
    }

    /**
     * @return the file's text, or null when it can't be read
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads an asset of the wallet module (its context is WalletContext's).
     */
    public static String readAssetText(String fileName) {
        return readAsset(WalletContext.INSTANCE.getContext(), fileName);
    }
}
