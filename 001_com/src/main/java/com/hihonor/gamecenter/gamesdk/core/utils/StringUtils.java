/*
 * Checks whether a string has the shape of an 18-character ID card number.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringUtils {
    @NotNull
    private static final String ID_CARD_FORMAT = "^\\d{17}(\\d|X|x)$";

    @NotNull
    public static final StringUtils INSTANCE = new StringUtils();

    public final boolean isIDCardNumber(@Nullable String idCard) {
        // The pattern is seventeen digits followed by a digit, X or x. Null or empty gives false;
        // "12345678901234567X" matches, while a string of 17 characters does not.
        return !TextUtils.isEmpty(idCard) && Pattern.compile(ID_CARD_FORMAT).matcher(idCard).matches();
    }

    private StringUtils() {
    }
}
