package com.ixdario.fido.asmapi;

/**
 * Region settings: an optional custom domain and the country string.
 */
public interface RegionConfig {
    /**
     * 获取是否有自定义域名.
     *
     * @return 返回自定义域名
     */
    String customUrl();

    /**
     * 获取区域设置.
     *
     * @return 返回区域string
     */
    String country();
}
