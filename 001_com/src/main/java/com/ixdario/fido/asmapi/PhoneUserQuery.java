/*
 * Looks up a family user by phone number through FamilyRepository. All-digit numbers that start
 * with neither "+" nor "00" are first given a "0086" prefix.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.id.family.domain.entity.UserBO;

public class PhoneUserQuery {
    public final Context context;
    public final FamilyRepository userService;

    public PhoneUserQuery(@NonNull Context context) {
        this.context = context;
        this.userService = FamilyRepository.getInstance();
    }

    public final String normalizePhone(String phone) {
        // Input that fails isValidAllNumber passes through unchanged. For example, "12345" becomes
        // "008612345", while "0044123" stays as it is.
        if (!StringUtil.isValidAllNumber(phone)) {
            return phone;
        }
        if (!phone.startsWith("+") && !phone.startsWith("00")) {
            return "0086" + phone;
        }
        return phone;
    }

    public io.reactivex.rxjava3.core.Single<UserBO> queryUser(String phone, String value, DeviceInfo deviceInfo) {
        return this.userService.findUserAsync(normalizePhone(phone), value, deviceInfo);
    }
}
