// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.asm.fp.port;

public interface CustomActionOnMatcherUI {
    void onCancelBtnClicked();

    void onUsePwdBtnClicked();

    void onMatcherUserInterfaceDismissed();

    void onSwitchOneCheckedChangeListener(boolean isChecked);

    void onSwitchTwoCheckedChangeListener(boolean isChecked);
}
