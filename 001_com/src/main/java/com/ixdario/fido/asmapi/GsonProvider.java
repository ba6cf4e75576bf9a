/*
 * Shares one Gson that leaves HTML characters unescaped and parses CoreRepoMsg with
 * CoreRepoMsgDeserializer; the nested holder builds it on first use, and JVM class initialization
 * makes that happen once.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.id.core.data.entity.CoreRepoMsg;
import com.hihonor.id.core.util.CoreRepoMsgDeserializer;

public final class GsonProvider {
    public static Gson getGson() {
        return GsonHolder.getGson();
    }

    public static final class GsonHolder {
        public static final Gson gson = new GsonBuilder().disableHtmlEscaping()
                .registerTypeAdapter(CoreRepoMsg.class, new CoreRepoMsgDeserializer())
                .create();

        public static Gson getGson() {
            return gson;
        }
    }
}
