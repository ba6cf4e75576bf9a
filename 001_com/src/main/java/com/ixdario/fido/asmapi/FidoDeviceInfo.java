/*
 * Gathers a device's identifiers and build properties and writes them as XML elements. Each
 * constructor takes uuid and deviceIdentifier from a different source: a cached DeviceInfo, the
 * current terminal, or an account. initBuildInfo then fills in model, brand, OS type and SDK
 * level. writeXml emits six tags in a fixed order.
 */
package com.ixdario.fido.asmapi;

import android.os.Build;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class FidoDeviceInfo {
    public final String uuid;
    public final String deviceIdentifier;
    public String deviceName;
    public String deviceBrand;
    public String osType;
    public String osVersion;

    public FidoDeviceInfo(@NonNull DeviceInfo cacheDevice) {
        // uuid always comes from the current terminal here, even though the identifier comes from
        // the cached device.
        uuid = TerminalInfo.getUUid(ApplicationContext.getInstance().getContext());
        deviceIdentifier = cacheDevice.getDeviceID2();
        initBuildInfo();
    }

    public FidoDeviceInfo() {
        uuid = TerminalInfo.getUUid(ApplicationContext.getInstance().getContext());
        deviceIdentifier = TerminalInfo.getUDid(ApplicationContext.getInstance().getContext());
        initBuildInfo();
    }

    public FidoDeviceInfo(@NonNull HnAccount account) {
        uuid = account.getUUID();
        deviceIdentifier = account.getDeviceIdByAccount();
        initBuildInfo();
    }

    public final void initBuildInfo() {
        deviceName = Build.MODEL;
        deviceBrand = Build.BRAND;
        osType = "Android";
        // Stores the SDK integer as text, for example 33 becomes "33", not the release name.
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // A null serializer is logged and nothing is written; no exception is raised.
        if (null == serializer) {
            LogX.i("FidoDeviceInfo", "setFidoDeviceInfoTag -- serializer is empty", true);
            return;
        }
        // Tag names differ from field names: uuid is written as deviceID and deviceBrand as
        // deviceType.
        XMLPackUtil.setTextIntag(serializer, "deviceID", uuid);
        XMLPackUtil.setTextIntag(serializer, "deviceIdentifier", deviceIdentifier);
        XMLPackUtil.setTextIntag(serializer, "deviceName", deviceName);
        XMLPackUtil.setTextIntag(serializer, "deviceType", deviceBrand);
        XMLPackUtil.setTextIntag(serializer, "osType", osType);
        XMLPackUtil.setTextIntag(serializer, "osVersion", osVersion);
    }
}
