package com.ixdario.fido.asmapi;

/**
 * The binder that AppStartGuideService hands out.
 */
public final class GuideServiceBinder {
    private GuideServiceBinder() {
    }

    /**
     * Hands the listener that a binding caller registers to the service.
     */
    public abstract static class Callback extends GuideDialogService.Stub {
        public abstract void onRegister(DialogStatusListener listener);

        @Override
        public void registerListener(DialogStatusListener listener) {
            onRegister(listener);
        }
    }
}
