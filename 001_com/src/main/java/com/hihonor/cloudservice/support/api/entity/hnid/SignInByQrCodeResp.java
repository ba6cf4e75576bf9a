package com.hihonor.cloudservice.support.api.entity.hnid;

import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

/**
 * This Class is about signIn By Qr Code Reponse
 *
 *
 */
public class SignInByQrCodeResp extends Result {

    /**
     * SignInByQrCodeResp
     *
     * @param status Status
     */
    public SignInByQrCodeResp(Status status) {
        // The status is passed to Result as given; this type adds no fields.
        super(status);
    }
}
