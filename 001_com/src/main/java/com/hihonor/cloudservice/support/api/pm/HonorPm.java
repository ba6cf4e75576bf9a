/*
 * Builds an install request from a package name, a package uri and flags, and wraps it in a
 * pending result bound to the install URI. When an answer entity arrives, onComplete turns it into
 * an InstallPackageResult with the entity's status code and text. The outer class and HonorPmApi
 * cannot be instantiated; installPackage is the only entry point.
 */
package com.hihonor.cloudservice.support.api.pm;

import android.net.Uri;

import com.hihonor.cloudservice.support.api.clients.ApiClient;
import com.hihonor.cloudservice.support.api.clients.PendingResult;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.PendingResultImpl;
import com.hihonor.cloudservice.support.api.entity.pm.InstallInParams;
import com.hihonor.cloudservice.support.api.entity.pm.InstallOutParams;
import com.hihonor.cloudservice.support.api.entity.pm.PmCode;
import com.hihonor.cloudservice.support.api.entity.pm.PmNaming;

/**
 * The pm module's client API: sends an install request (PmNaming.INSTALL_URI, InstallInParams)
 * over the client's transport and answers its InstallOutParams as an InstallPackageResult.
 */
public final class HonorPm {

    private HonorPm() {
    }

    public static final class HonorPmApi {

        private HonorPmApi() {
        }

        public static PendingResult<InstallPackageResult> installPackage(ApiClient client, String packageName,
            Uri packageUri, int flags) {
            InstallInParams params = new InstallInParams();
            params.setPackageName(packageName);
            // The uri is carried as its string form, and a null uri stays null instead of failing
            // on toString.
            params.setPackageUri(packageUri == null ? null : packageUri.toString());
            params.setFlags(flags);
            return new InstallPendingResult(client, params);
        }
    }

    static final class InstallPendingResult extends PendingResultImpl<InstallPackageResult, InstallOutParams> {

        InstallPendingResult(ApiClient client, InstallInParams params) {
            // The URI passed here selects which handler receives the params; how they are sent is
            // up to PendingResultImpl.
            super(client, PmNaming.INSTALL_URI, params);
        }

        @Override
        public InstallPackageResult onComplete(InstallOutParams entity) {
            // A missing answer becomes a PmCode.ERROR status rather than a null result, so the
            // caller always has a status to check.
            if (entity == null) {
                return new InstallPackageResult(new Status(PmCode.ERROR));
            }
            return new InstallPackageResult(new Status(entity.getStatus(), entity.getStatusText()));
        }
    }
}
