package com.ixdario.fido.asmapi;

/**
 * Whether a family screen shows its loading dialog (NetGreatlyViewModel's loadingLive).
 */
public class LoadingState {
    public final boolean loading;

    public LoadingState(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
