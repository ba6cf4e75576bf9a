/*
 * Shares one Moshi instance, built with the NullStringAdapter and UriAdapter instances registered,
 * for JSON conversion.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hos.utils.NullStringAdapter;
import com.hihonor.hos.utils.UriAdapter;
import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;

public final class JsonConfig {

    @NotNull
    public static final JsonConfig INSTANCE = new JsonConfig();

    public static final Moshi moshi = (new Moshi.Builder()).add(NullStringAdapter.INSTANCE).add(UriAdapter.INSTANCE).build();

}
