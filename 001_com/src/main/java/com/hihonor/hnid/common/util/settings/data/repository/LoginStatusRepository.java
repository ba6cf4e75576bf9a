/*
 * Persists a login status by forwarding it to the LoginStateManagerUtil singleton.
 */
package com.hihonor.hnid.common.util.settings.data.repository;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.util.settings.LoginStateManagerUtil;
import com.hihonor.hnid.common.util.settings.data.entity.LoginStatus;
import com.hihonor.id.core.data.entity.BizException;

public class LoginStatusRepository implements ILoginStatusRepository {

    @Override
    public void save(LoginStatus loginStatus) throws BizException {

        // Uses the application's core base context, so the caller of save supplies no Context.
        LoginStateManagerUtil.getInstance().savaLoginStatus(CoreApplication.getCoreBaseContext(),
            loginStatus.getIsLogin(), loginStatus.getLoginLevel());
    }
}
