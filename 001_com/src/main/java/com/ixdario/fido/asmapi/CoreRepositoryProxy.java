package com.ixdario.fido.asmapi;

/**
 * The core repository binder that CoreRepositoryProvider hands out: each query is a CoreRepoMsg in
 * JSON, answered by CoreRepoServerHelper with the repository's reply in JSON.
 */
public final class CoreRepositoryProxy extends ICoreRepository.Stub {
    private static final CoreRepositoryProxy INSTANCE = new CoreRepositoryProxy();

    public static CoreRepositoryProxy getInstance() {
        return INSTANCE;
    }

    @Override
    public String query(String json) {
        return CoreRepoServerHelper.getInstance().invokeFromJson(json);
    }
}
