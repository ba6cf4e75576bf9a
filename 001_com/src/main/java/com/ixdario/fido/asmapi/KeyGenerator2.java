package com.ixdario.fido.asmapi;

/**
 * init reads the parameters passed to initParams, so initParams must run first.
 */
public interface KeyGenerator2 {

    /**
     * @param cn key generation parameters
     */
    void initParams(EcParameterUtil cn);

    /**
     * 生成一对非对称密钥
     * @return a key pair
     */
    ClusterPair init();
}
