/*
 * Persists and restores UUID data as a JSON string in Settings.Global under one fixed key. save
 * casts the data to SettingsData and writes its toJsonString output; load reads the string back
 * and parses it with JsonParser2. Both directions catch exceptions and log a warning, then report
 * failure as false or null instead of throwing.
 */
package almeza;

import android.content.Context;
import android.provider.Settings;

import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.StringBuilders;
import com.hihonor.hosmananger.uuid.bean.SettingsData;
import com.hihonor.hosmananger.uuid.bean.base.IUUIDData;

public final class SettingsUuidSource implements UuidDataStore {
    @Override // almeza.UuidDataStore
    public boolean save(Context context, IUUIDData data) {
        // The cast happens outside the try in writeSettings, so passing another IUUIDData type
        // throws ClassCastException to the caller.
        return writeSettings(context, (SettingsData) data);
    }

    @Override // almeza.UuidDataStore
    public IUUIDData load(Context context) {
        SettingsData info = null;
        try {
            String json = Settings.Global.getString(context.getContentResolver(), "hos_uuid_key");
            // When the key is absent the string is null, so info stays null and no parse is
            // attempted.
            if (json != null) {
                info = (SettingsData) JsonParser2.INSTANCE.fromJson(json, SettingsData.class);
            }
        } catch (Exception e) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("SettingsSourceData readUUIDVersion failed: ", e));
        }
        HosLogger.instance.logDebug(StringBuilders.newBuilder("SettingsSourceData readSettingsInfo=")
                .append(info == null ? null : info.getVersion()).append(", info=%s").toString(), info);
        return info;
    }

    public boolean writeSettings(final Context context, final SettingsData data) {
        try {
            boolean ret = Settings.Global.putString(context.getContentResolver(), "hos_uuid_key", data.toJsonString());
            HosLogger.instance.logInfo("SettingsSourceData writeUUIDVersion ret=" + ret);
            return ret;
        } catch (Exception e) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("SettingsSourceData writeUUIDVersion failed=", e));
        }
        return false;
    }
}
