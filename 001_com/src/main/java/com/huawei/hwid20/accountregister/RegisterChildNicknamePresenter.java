/*
 * Checks a proposed child-account nickname on the server and either moves the flow forward with it
 * or shows an error tip keyed by an error code. checkInvalidNickname sends the nickname through
 * the shared UseCaseHandler and reports back only through the view, while
 * jumpToChooseRegisterTypeActivity only builds the intent for the next screen.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.CheckNicknameUseCase;

/**
 * RegisterChildNicknameActivity逻辑interface的实现类
 *
 */
public class RegisterChildNicknamePresenter implements RegisterChildNicknameContract.Presenter
{
    private static final String TAG = "RegisterChildNicknamePresenter";

    /**
     * Used only as the package context when building the next screen's intent.
     */
    private Base20Activity mContext;

    private UseCaseHandler useCaseHandler;

    private RegisterChildNicknameContract.View view;

    public RegisterChildNicknamePresenter(UseCaseHandler useCaseHandler, RegisterChildNicknameContract.View view,
            Base20Activity context)
    {
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        mContext = context;
    }

    @Override
    public void checkInvalidNickname(final String nickname)
    {
        CheckNicknameUseCase.RequestValues requestValues = new CheckNicknameUseCase.RequestValues(nickname);
        useCaseHandler.execute(new CheckNicknameUseCase(), requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle result)
            {
                LogX.i(TAG, "checkInvalidNickName on Success", true);
                // The same nickname that was checked is handed on, so the next screen receives
                // exactly the validated value.
                view.goNextActivity(nickname);
            }

            @Override
            public void onError(Bundle errResult)
            {
                LogX.i(TAG, "checkRefisterRisk error", true);

                boolean isRequestSuccess = errResult.getBoolean("isRequestSuccess", false);

                // Four specific codes from a completed request are passed unchanged to
                // setErrorMsgTips, and each of those branches does the same thing. Any other code,
                // a missing ErrorStatus, or a request that did not complete shows the tip for
                // 70005002 instead. Example: code 70005003 is shown as it is, while 70009999 is
                // shown as 70005002.
                if (isRequestSuccess)
                {
                    ErrorStatus errorStatus = (ErrorStatus)errResult.getParcelable("requestError");

                    if (errorStatus != null)
                    {
                        //呢称中含有敏感字
                        if (70005002 == errorStatus.getErrorCode())
                        {
                            view.setErrorMsgTips(errorStatus.getErrorCode());
                            return;
                        }
                        //呢称长度非法
                        else if (70005003 == errorStatus.getErrorCode())
                        {
                            view.setErrorMsgTips(errorStatus.getErrorCode());
                            return;
                        }
                        //UTF8_4字节的昵称字符不支持
                        else if (70009017 == errorStatus.getErrorCode())
                        {
                            view.setErrorMsgTips(errorStatus.getErrorCode());
                            return;
                        }
                        //昵称使用了非法的emoji表情符
                        else if (70005006 == errorStatus.getErrorCode())
                        {
                            view.setErrorMsgTips(errorStatus.getErrorCode());
                            return;
                        }
                    }
                    view.setErrorMsgTips(70005002);
                }
                else
                {
                    view.setErrorMsgTips(70005002);
                }
            }
        });


    }

    /**
     * Returns an explicit intent for ChooseRegisterTypeActivity that carries the given extras;
     * nothing is started here.
     */
    @Override
    public Intent jumpToChooseRegisterTypeActivity(Bundle data)
    {
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setClassName(mContext,
                "com.huawei.hwid20.accountregister.ChooseRegisterTypeActivity");
        return intent;
    }
}
