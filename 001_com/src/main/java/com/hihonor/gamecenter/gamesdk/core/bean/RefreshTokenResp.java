package com.hihonor.gamecenter.gamesdk.core.bean;

/**
 * The game server's answer to a token refresh (ITokenApi.getAccoutToken): its error code and message.
 */
public class RefreshTokenResp extends BaseRespBean {
}
