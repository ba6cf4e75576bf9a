/*
 * View contract extending BaseView that exposes site and user details, a next-step callback and
 * three analytics hooks.
 */
package com.ixdario.fido.asmapi;

public interface PasswordCheckView extends BaseView {

    boolean isFromChooseAccount();

    int getSiteId();

    String getSiteDomain();

    String getUserName();

    void startNextOrSubmitStep();

    void pwdWeakAnalytics();

    void pwdDifferentAnalytics();

    void pwdInvalidAnalytics();

}
