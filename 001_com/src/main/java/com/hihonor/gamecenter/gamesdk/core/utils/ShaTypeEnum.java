/*
 * Hash type choices; SHA256 is the only constant.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

public enum ShaTypeEnum {
    SHA256;
}
