package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.qihoo360.replugin.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件与RePlugin交互的接口
 */
public interface PluginBridge {

    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * mutable list.
     */
    List<String[]> REGISTERED_ENTRIES = new ArrayList<>();

    List<String[]> getEntries();

    int getVersion();

    String getName();

    /**
     * @param extra  入参
     * @param reply 回调
     * @return Bundle 出参
     */
    Bundle invokeCommand(Bundle extra, Reply reply);

    int getState();

    String getTag();

    long getUid();

    String getProcessName();

}
