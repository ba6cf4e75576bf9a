/*
 * Delivers the result of a fingerprint-support check for one FIDO type to a FingerViewModel. On
 * success it logs the value with the type's name and stores it in the view model's finger-enabled
 * data. On failure it logs the message and code and stores false.
 */
package com.ixdario.fido.asmapi;

import com.ixdario.appsdk.commlib.api.FidoType;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class FingerSupportObserver extends CommonObserver {
        public final FingerViewModel viewModel;
        public final FidoType fidoType;

        public FingerSupportObserver(FingerViewModel viewModel, FidoType fidoType) {
            super();
            this.viewModel = viewModel;
            this.fidoType = fidoType;
        }

        @Override
        public final void onSuccess(Object o) {
            // The success value must be a Boolean or the cast throws ClassCastException, and a
            // null value is passed on as null.
            Boolean result = (Boolean) o;
            IapLogUtils.printlnDebug("FingerViewModel",
                    StringBuilderHelper.create("check support onSuccess: ")
                               .append(fidoType.name())
                               .append(" = ")
                               .append(result)
                               .toString());
            viewModel.getFingerEnabledData().setValue(result);
        }

        @Override
        public final void onFailure(int errorCode, String errorMessage) {
            IapLogUtils.printlnError("FingerViewModel",
                    "check support failure : " + errorMessage + " errorCode = " + errorCode);
            // Any failure, whatever its code, is stored as not enabled.
            viewModel.getFingerEnabledData().setValue(false);
        }
    }
