/*
 * Stores and loads the SdkData UUID record as JSON under one key in the default MMKV instance,
 * opened with mode 2 and a crypt key. load and save must open the instance the same way for the
 * stored value to be read back.
 */
package almeza;

import android.content.Context;

import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.uuid.bean.SdkData;
import com.hihonor.hosmananger.uuid.bean.base.IUUIDData;
import com.tencent.mmkv.MMKV;

public final class UuidStorage implements UuidDataStore {
    @Override
    public final IUUIDData load(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String json = MMKV.defaultMMKV(2, "mmkv_crypt_key").decodeString("manager_hos_uuid_key", null);
        SdkData sdkData;
        // A missing key gives null rather than an empty record.
        if (json != null) {
            sdkData = (SdkData) JsonParser2.INSTANCE.fromJson(json, SdkData.class);
        } else {
            sdkData = null;
        }

        return sdkData;
    }

    @Override
    public final boolean save(Context context, IUUIDData data) {
        SdkData sdkData = (SdkData) data;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkData, "data");
        return MMKV.defaultMMKV(2, "mmkv_crypt_key").encode("manager_hos_uuid_key", sdkData.toJsonString());
    }
}
