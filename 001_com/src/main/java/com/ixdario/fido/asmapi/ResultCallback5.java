package com.ixdario.fido.asmapi;

public interface ResultCallback5 {
    /**
     * @param resultCode return code
     * @param uafResult return result
     */
    void onResult(int resultCode, String uafResult);
}
