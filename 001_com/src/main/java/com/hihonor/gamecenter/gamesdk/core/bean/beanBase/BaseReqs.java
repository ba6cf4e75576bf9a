/*
 * Base type for request bodies that carries one nullable TerminalInfos, which Gson writes under
 * the key tInfo; subclasses inherit the getter and setter.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.beanBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class BaseReqs {
    @SerializedName("tInfo")
    @Expose
    @Nullable
    private TerminalInfos terminalInfo;

    // Plain no-op method, not a constructor.
    public final void BaseReqs() {}

    @Nullable
    public final TerminalInfos getTerminalInfo() {
        return this.terminalInfo;
    }

    public final void setTerminalInfo(@Nullable TerminalInfos terminalInfos) {
        this.terminalInfo = terminalInfos;
    }
}
