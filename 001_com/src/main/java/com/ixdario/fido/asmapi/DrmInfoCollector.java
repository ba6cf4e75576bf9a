/*
 * Collects DRM engine properties and metrics into JSON, driven by config items fetched under
 * "dri". collectDrmInfo picks the per-scheme config objects "wV", "cK" and "pR" and passes each to
 * collectForScheme. collectForScheme opens a MediaDrm, may switch its security level, and fills a
 * result through collectFromDrm and collectFields, which route each field to a typed reader. Each
 * MediaDrm that collectForScheme or readDeviceUniqueId opens is passed to releaseDrm in a finally
 * block. Most failures are swallowed or recorded as an "error" entry rather than thrown.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DrmInfoCollector {
    /**
     * Scheme used for the "cK" config, which is collected only on API 21 or later.
     */
    public static final UUID schemeUuidApi21 = new UUID(-2129748144642739255L, 8654423357094679310L);

    /**
     * Only scheme for which collectForScheme tries per-level collection; readDeviceUniqueId also
     * opens it.
     */
    public static final UUID schemeUuidSecurityLevel = new UUID(-1301668207276963122L, -6645017420763422227L);

    /**
     * Scheme used for the "pR" config, collected on API 18 or later.
     */
    public static final UUID schemeUuidApi18 = new UUID(-7348484286925749626L, -6083546864340672619L);

    @Nullable
    public static JSONObject collectDrmInfo() {
        final JSONObject fields = new JSONObject();
        try {
            final StringPair3[] params = AldabexHelper.queryAldabexItems("dri");
            if (params == null) {
                return null;
            }
            // A missing config object leaves that scheme out entirely, with no "error" key written
            // for it.
            final JSONObject wvConfig = ConfigEntries.findObject(params, "wV");
            final JSONObject ckConfig = ConfigEntries.findObject(params, "cK");
            final JSONObject prConfig = ConfigEntries.findObject(params, "pR");
            // The "wV" config pairs the security-level scheme with minimum API 18, so only this
            // scheme goes through the per-level path in collectForScheme.
            final JSONObject wvValues = (wvConfig != null) ? collectForScheme(wvConfig,
                    schemeUuidSecurityLevel, 18) : null;
            final JSONObject ckValues = (ckConfig != null) ? collectForScheme(ckConfig, schemeUuidApi21,
                    21) : null;
            final JSONObject prValues = (prConfig != null) ? collectForScheme(prConfig, schemeUuidApi18,
                    18) : null;
            try {
                if (wvValues != null) {
                    fields.put("wV", wvValues);
                }
                if (ckValues != null) {
                    fields.put("cK", ckValues);
                }
                if (prValues != null) {
                    fields.put("pR", prValues);
                }
            } catch (JSONException ignore) {
            }
        } catch (Throwable ignore) {
        }
        return fields;
    }

    /**
     * Reads the configured properties and metrics for one DRM scheme. For the scheme that
     * supports security levels, each listed level is tried first; if that yields nothing,
     * a single pass with the default level is made.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    @NonNull
    public static JSONObject collectForScheme(@NonNull JSONObject config, @NonNull UUID schemeUuid,
                                              int minApi) {
        final JSONObject result = new JSONObject();
        try {
            String error = null;
            // An old API level or an unsupported scheme records "not supported" instead of reading
            // anything.
            if (Build.VERSION.SDK_INT >= minApi && MediaDrm.isCryptoSchemeSupported(schemeUuid)) {
                final JSONArray props = config.optJSONArray("props");
                final JSONArray metrics = config.optJSONArray("metrics");
                final JSONArray securityLevels = config.optJSONArray("securityLevels");
                // With neither props nor metrics configured, an empty object is returned with no
                // error.
                if (ArrayUtils.isEmptyArray(props) && ArrayUtils.isEmptyArray(metrics)) {
                    return result;
                }
                if (schemeUuidSecurityLevel.equals(schemeUuid) && !ArrayUtils.isEmptyArray(securityLevels)) {
                    MediaDrm mediaDrm = null;
                    // Each level gets its own fresh MediaDrm, which the finally block passes to
                    // releaseDrm.
                    for (int i = 0; i < securityLevels.length(); i++) {
                        try {
                            final String securityLevel = securityLevels.optString(
                                    i);
                            if (ArrayUtils.isEmptyText(securityLevel)) {
                                continue;
                            }
                            mediaDrm = new MediaDrm(schemeUuid);
                            // A level that cannot be selected is skipped without recording an
                            // error.
                            if (!selectSecurityLevel(mediaDrm, securityLevel)) {
                                continue;
                            }
                            collectFromDrm(mediaDrm, props, metrics, result, securityLevel);
                        } catch (Throwable throwable) {
                            // A throw on any level stops the loop, and the non-null error also
                            // prevents the default pass below.
                            error = throwable.toString();
                            break;
                        } finally {
                            releaseDrm(mediaDrm);
                        }
                    }
                    // If at least one level produced data, the default pass is skipped;
                    // "cleanProps" then collapses values that match across levels.
                    if (!ArrayUtils.isEmptyObject(result)) {
                        if (config.optBoolean("cleanProps")) {
                            dropRedundantValues(result);
                        }
                        return result;
                    }
                }
                // Reached when the per-level path did not apply or collected nothing without
                // failing; the single pass passes a null security level.
                if (error == null) {
                    MediaDrm mediaDrm = null;
                    try {
                        mediaDrm = new MediaDrm(schemeUuid);
                        collectFromDrm(mediaDrm, props, metrics, result, null);
                    } catch (Throwable throwable) {
                        error = throwable.toString();
                    } finally {
                        releaseDrm(mediaDrm);
                    }
                }
            } else {
                error = "not supported";
            }
            // The error is stored next to whatever was already collected, so a result can hold
            // both data and "error".
            if (error != null) {
                try {
                    result.put("error", error);
                } catch (JSONException ignore) {
                }
            }
        } catch (Throwable ignore) {
        }
        return result;
    }

    @RequiresApi(api = 18)
    public static void collectFromDrm(@NonNull MediaDrm drm, @Nullable JSONArray props,
                                      @Nullable JSONArray metrics, @NonNull JSONObject result,
                                      @Nullable String securityLevel) {
        if (!ArrayUtils.isEmptyArray(props)) {
            collectFields(drm, props, result, securityLevel);
        }
        if (!ArrayUtils.isEmptyArray(metrics) && Build.VERSION.SDK_INT >= 28) {
            try {
                final PersistableBundle persistableMetrics = drm.getMetrics();
                if (persistableMetrics != null) {
                    // Reusing an existing "metrics" object lets repeated per-level calls add to
                    // one shared metrics entry instead of replacing it.
                    JSONObject metricsDest = result.optJSONObject("metrics");
                    if (metricsDest == null) {
                        metricsDest = new JSONObject();
                    }
                    collectFields(persistableMetrics, metrics, metricsDest, securityLevel);
                    result.put("metrics", metricsDest);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    @RequiresApi(api = 18)
    public static void collectFields(@NonNull Object source, @NonNull JSONArray fields,
                                     @NonNull JSONObject dest, @Nullable String securityLevel) {
        for (int i = 0; i < fields.length(); i++) {
            final JSONObject field = fields.optJSONObject(i);
            if (field == null) {
                continue;
            }
            final String name = field.optString("name");
            final String type = field.optString("type");
            // An entry is skipped if it has no name, its type does not match the source, or
            // CollectedFieldUtils reports it as disabled.
            if (TextUtils.isEmpty(name) || !isSupportedType(source, type)
                    || !CollectedFieldUtils.isFieldEnabled(field)) {
                continue;
            }
            Object value = null;
            if (source instanceof MediaDrm) {
                value = readDrmProperty((MediaDrm) source, name, type);
            } else if (Build.VERSION.SDK_INT >= 28 && source instanceof PersistableBundle) {
                value = readPersistableValue((PersistableBundle) source, name, type);
            }
            // A null value means the read failed or the type had no reader, so nothing is written
            // for that field.
            if (value != null) {
                CollectedFieldUtils.putFieldValue(name, value, type, securityLevel, field, dest);
            }
        }
    }

    /**
     * Replaces a per-level object with its single value when all levels report the same value.
     */
    public static void dropRedundantValues(@NonNull JSONObject metricsData) {
        // Expects each key to map to an object keyed by security level. For example,
        // {"x":{"L1":"a","L3":"a"}} becomes {"x":"a"}, while {"x":{"L1":"a","L3":"b"}} stays
        // unchanged.
        final Iterator<String> it = metricsData.keys();
        while (it.hasNext()) {
            final String currentKey = it.next();
            // The metrics subtree is left as it is.
            if ("metrics".equals(currentKey)) {
                continue;
            }
            final JSONObject levels = metricsData.optJSONObject(currentKey);
            if (levels == null) {
                continue;
            }
            Object sameValue = null;
            final Iterator<String> levelIterator = levels.keys();
            while (levelIterator.hasNext()) {
                final String levelKey = levelIterator.next();
                final Object value = levels.opt(levelKey);
                // The first value becomes the reference; the first mismatch clears it and ends the
                // scan for this key.
                if (sameValue == null) {
                    sameValue = value;
                } else if (!sameValue.equals(value)) {
                    sameValue = null;
                    break;
                }
            }
            if (sameValue != null) {
                try {
                    metricsData.put(currentKey, sameValue);
                } catch (JSONException ignore) {
                }
            }
        }
    }

    @Nullable
    @RequiresApi(api = 18)
    public static String readDrmProperty(@NonNull MediaDrm drm, @NonNull String key,
                                         @NonNull String type) {
        try {
            if ("str".equals(type)) {
                return ArrayUtils.normalize(drm.getPropertyString(key));
            }
            if ("bArr".equals(type)) {
                final byte[] bytes = drm.getPropertyByteArray(key);
                return bytes != null ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "";
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    @Nullable
    @RequiresApi(api = 18)
    public static String readDeviceUniqueId() {
        if (MediaDrm.isCryptoSchemeSupported(schemeUuidSecurityLevel)) {
            MediaDrm mediaDrm = null;
            try {
                mediaDrm = new MediaDrm(schemeUuidSecurityLevel);
                return readDrmProperty(mediaDrm, "deviceUniqueId", "bArr");
            } catch (Throwable ignore) {
            } finally {
                releaseDrm(mediaDrm);
            }
        }
        return null;
    }

    @Nullable
    @RequiresApi(api = 28)
    public static Object readPersistableValue(@NonNull PersistableBundle metrics,
                                              @NonNull String key, @NonNull String type) {
        try {
            if ("long".equals(type)) {
                return metrics.getLong(key, -1L);
            }
            if ("lArr".equals(type)) {
                final long[] longs = metrics.getLongArray(key);
                return longs != null ? new JSONArray(longs) : new JSONArray();
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    @RequiresApi(api = 18)
    public static boolean isSupportedType(@Nullable Object source, @Nullable String type) {
        if (source instanceof MediaDrm) {
            return "str".equals(type) || "bArr".equals(type);
        } else if (Build.VERSION.SDK_INT >= 28 && source instanceof PersistableBundle) {
            return "long".equals(type) || "lArr".equals(type);
        }
        return false;
    }

    @Nullable
    @RequiresApi(api = 18)
    public static String getSecurityLevel(@NonNull MediaDrm mediaDrm) {
        try {
            return mediaDrm.getPropertyString("securityLevel");
        } catch (Throwable ignore) {
        }
        return null;
    }

    @RequiresApi(api = 18)
    public static boolean selectSecurityLevel(@NonNull MediaDrm mediaDrm,
                                              @NonNull String securityLevel) {
        final String currentLevel = getSecurityLevel(mediaDrm);
        if (currentLevel == null) {
            return false;
        }
        if (securityLevel.equals(currentLevel)) {
            return true;
        }
        try {
            mediaDrm.setPropertyString("securityLevel", securityLevel);
            return securityLevel.equals(getSecurityLevel(mediaDrm));
        } catch (Throwable ignore) {
        }
        return false;
    }

    @NonNull
    public static JSONArray getAvailableDrmEngines(@NonNull Context context) {
        final JSONArray array = new JSONArray();
        DrmManagerClient drmManagerClient = null;
        try {
            drmManagerClient = new DrmManagerClient(context);
            final String[] engines = drmManagerClient.getAvailableDrmEngines();
            if (!ArrayUtils.isEmptyStrings(engines)) {
                for (final String engine : engines) {
                    if (!TextUtils.isEmpty(engine)) {
                        array.put(engine);
                    }
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (drmManagerClient != null) {
                // close() is used from API 24 and release() before that.
                if (Build.VERSION.SDK_INT >= 24) {
                    drmManagerClient.close();
                } else {
                    drmManagerClient.release();
                }
            }
        }
        return array;
    }

    @RequiresApi(api = 18)
    public static void releaseDrm(@Nullable MediaDrm mediaDrm) {
        if (mediaDrm != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                mediaDrm.close();
            } else {
                mediaDrm.release();
            }
        }
    }
}
