package com.ixdario.fido.asmapi;

import com.hihonor.hnid.R;

import io.reactivex.rxjava3.core.Observable;

/**
 * Plain stand-in for the family-share side of the cloud drive app (com.hihonor.hncloud), another program whose
 * interface is not rebuilt: the handler reports itself not ready, so the family group lists no cloud drive
 * business and asks it nothing. Its type codes are the texts of the business (title and subtitle).
 */
public class HncloudAccountService implements AccountService {
    public static final int TYPE_CODE_A = R.string.hnid_familygrp_share_content_cloud_storage_space_title;

    public static final int TYPE_CODE_B = R.string.hnid_familygrp_share_content_cloud_storage_space_subtitle;

    @Override
    public void setAccount(String groupId) {
    }

    @Override
    public Observable<InnerBizBo> fetchInfo(String groupId) {
        return Observable.empty();
    }

    @Override
    public void removeAccount(String groupId) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }
}
