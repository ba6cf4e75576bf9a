/*
 * Common ViewModel base for this package; adds nothing to ViewModel.
 */
package com.hihonor.iap.core.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
