package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.datatype.DeviceInfo;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Looks up the account that the user wants to invite to the family group, from this device: the
 * reply's userID, whether it exists, its account, nickname and head picture.
 */
public class DeviceGroupRequest extends FamilyGroupRequest {
    public final DeviceInfo deviceInfo;

    public DeviceGroupRequest(Bundle bundle) {
        super("findUser", "userID", "exist", "userAccount", "nickName", "headPictureURL");
        fields.put("userID", bundle.getString("userID", ""));
        fields.put("userAccount", bundle.getString("userAccount", ""));
        fields.put("queryType", bundle.getString("queryType", ""));
        deviceInfo = bundle.getParcelable("deviceInfo");
    }

    public static Bundle createArguments(String userId, String userAccount, DeviceInfo deviceInfo,
            String queryType) {
        Bundle bundle = new Bundle();
        bundle.putString("userID", userId);
        bundle.putString("userAccount", userAccount);
        bundle.putParcelable("deviceInfo", deviceInfo);
        bundle.putString("queryType", queryType);
        return bundle;
    }

    @Override
    public void packExtra(XmlSerializer serializer) throws IOException {
        if (deviceInfo != null) {
            DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
        }
    }
}
