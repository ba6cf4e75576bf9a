/*
 * Adds dialog dismissal, progress, success, message and button-enable controls to
 * AccountStepsView.
 */
package com.ixdario.fido.asmapi;

public interface AuthPromptView extends AccountStepsView {
  void dismissDialog();

  void showProgress();

  void showSuccess();

  void setButtonsEnabled(boolean isPositiveButtonEnabled, boolean isNegativeButtonEnabled);

  void showMessage(String message);
}
