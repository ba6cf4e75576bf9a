package com.ixdario.fido.asmapi;

/**
 * The phone number page of the register and security-phone flows (RegisterPhoneNumberCommonActivity), as
 * its presenter and RegisterPresenterHelper drive it.
 */
public interface RegisterPhoneNumberCommonContract extends RegisterView {
    void setPhoneNumberEditEnabled(boolean enabled);

    void setSelectLayoutVisibility(int visibility);

    void onAreaCodeUnsupported();

    void cancelTimeAndResetView();

    void onPhoneNumberInvalid();

    void setPhoneNum(String phoneNum);

    void setCountryIsoCode(String isoCode);

    String getPhoneNumber(int simSlot);
}
