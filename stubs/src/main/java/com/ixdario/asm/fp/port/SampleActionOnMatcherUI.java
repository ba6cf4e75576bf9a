// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
// Keeps the state of the matcher dialog's two switches.
package com.ixdario.asm.fp.port;

public class SampleActionOnMatcherUI implements CustomActionOnMatcherUI {
    private static boolean switchOneChecked;
    private static boolean switchTwoChecked;

    public static boolean getSwitchOneCheckedStatus() {
        return switchOneChecked;
    }

    public static boolean getSwitchTwoCheckedStatus() {
        return switchTwoChecked;
    }

    @Override
    public void onCancelBtnClicked() {
    }

    @Override
    public void onUsePwdBtnClicked() {
    }

    @Override
    public void onMatcherUserInterfaceDismissed() {
    }

    @Override
    public void onSwitchOneCheckedChangeListener(boolean isChecked) {
        switchOneChecked = isChecked;
    }

    @Override
    public void onSwitchTwoCheckedChangeListener(boolean isChecked) {
        switchTwoChecked = isChecked;
    }
}
