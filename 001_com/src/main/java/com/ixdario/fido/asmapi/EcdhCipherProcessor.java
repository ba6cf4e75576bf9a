package com.ixdario.fido.asmapi;

/**
 * The ECDH secure access of the HTTP client (CoreHttp, type 3). The key agreement needs the
 * server's public key, which the client fetches from its key service; no file of the program holds
 * that service, so no session key is made: encrypt and decrypt answer null (CryptInterceptor then
 * fails the request) and reset drops nothing. The game build has ECDH off (Constants.SUPPORT_ECDH).
 */
public class EcdhCipherProcessor implements CipherProcessor {
    private final XhttpContext xhttpContext;

    public EcdhCipherProcessor(XhttpContext xhttpContext) {
        this.xhttpContext = xhttpContext;
    }

    @Override
    public byte[] decrypt(TwoPartBytes data) {
        XHttpLog.error("ecdh: no session key to decrypt with");
        return null;
    }

    @Override
    public TwoPartBytes encrypt(byte[] data) {
        XHttpLog.error("ecdh: no session key to encrypt with");
        return null;
    }

    @Override
    public void reset() {
        XHttpLog.info("ecdh: reset");
    }
}
