package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * HncloudHandlerRegistry.
 */
public final class HncloudHandlerRegistry {

    /**
     * The switches below must list the same packages as this array, because fillRegistry iterates
     * only these.
     */
    public static final String[] SUPPORTED_PACKAGES = {"com.hihonor.hncloud"};

    /**
     * <p>
     * Functional description：create Handler.
     * </p>
     *
     * @param packageName String
     * @return AccountService, or null if the package is not supported
     */
    @Nullable
    public static AccountService createHandler(String packageName) {
        // Null or empty names return null here; a null name would otherwise throw in the string
        // switch.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        switch (packageName) {
            case "com.hihonor.hncloud":
                return new HncloudAccountService();
            default:
                return null;
        }
    }

    /**
     * <p>
     * Get the first type code of the package's handler.
     * </p>
     *
     * @param packageName String
     * @return int, -1 if the package is not supported
     */
    public static int getTypeCodeA(@NonNull String packageName) {
        // A null name throws NullPointerException in the switch; any unknown name returns -1.
        switch (packageName) {
            case "com.hihonor.hncloud":
                return HncloudAccountService.TYPE_CODE_A;
            default:
                return -1;
        }
    }

    /**
     * <p>
     * Get the second type code of the package's handler.
     * </p>
     *
     * @param packageName String
     * @return int, -1 if the package is not supported
     */
    public static int getTypeCodeB(@NonNull String packageName) {
        switch (packageName) {
            case "com.hihonor.hncloud":
                return HncloudAccountService.TYPE_CODE_B;
            default:
                return -1;
        }
    }

    /**
     * <p>
     * Get the default flag of the package.
     * </p>
     *
     * @param packageName String
     * @return int, -1 if the package is not supported
     */
    public static int getDefaultFlag(@NonNull String packageName) {
        switch (packageName) {
            case "com.hihonor.hncloud":
                return 0;
            default:
                return -1;
        }
    }

    /**
     * <p>
     * Functional description：refill the registry with a handler for every supported package.
     * </p>
     *
     * @param registry Map<String, AccountService>
     */
    public static void fillRegistry(@NonNull Map<String, AccountService> registry) {
        // The map is cleared first, so entries for packages no longer listed are dropped. A
        // package whose handler is null is left out rather than mapped to null.
        registry.clear();
        for (String pkgName : SUPPORTED_PACKAGES) {
            AccountService handler = createHandler(pkgName);
            if (handler != null) {
                registry.put(pkgName, handler);
            }
        }
    }
}
