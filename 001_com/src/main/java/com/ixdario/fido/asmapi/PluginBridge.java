/*
 * Contract a plugin exposes to the RePlugin host: identity data (name, package, uid, signature,
 * version, type), its entries, and a Bundle-in, Bundle-out command call with a reply channel.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.qihoo360.replugin.HostCallbacks;
import com.qihoo360.replugin.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件与RePlugin交互的接口
 */
public interface PluginBridge extends HostCallbacks {

    /**
     * Interface fields are static, so every implementer shares this one list.
     */
    List<String[]> REGISTERED_ENTRIES = new ArrayList<>();

    List<String[]> getEntries();

    int getVersionCode();

    String getPluginName();

    /**
     * @param extra  入参
     * @param reply 回调
     * @return Bundle 出参
     */
    Bundle invokeCommand(Bundle extra, Reply reply);

    int getType();

    String getPackageName();

    long getUid();

    String getSignature();

}
