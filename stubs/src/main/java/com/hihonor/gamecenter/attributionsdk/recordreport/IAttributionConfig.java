// Stand-in for the attribution SDK's settings as its report worker reads them.
package com.hihonor.gamecenter.attributionsdk.recordreport;

public interface IAttributionConfig {
    String getSecret();

    String getMediaType();

    String getMediaVersion();

    String getTerminalType();

    String gethType();

    String getEngineVersion();

    String getpName();

    String getUdid();

    String getOaidHw();

    String getOaidRy();

    String getOpenId();

    String getUid();

    boolean isAdRecommend();

    boolean isPersonalRecommend();

    String getHostPkg();

    String getHostVersion();

    boolean isDebug();
}
