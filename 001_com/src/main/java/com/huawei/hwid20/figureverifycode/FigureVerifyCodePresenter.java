/*
 * Runs the two requests behind the picture-code dialog, fetching a picture and checking a typed
 * code, through a UseCaseHandler, and reports each result back to its view. The account name, site
 * id, site domain and account-choice flag given to the constructor are sent with both requests. A
 * reply with the one handled error code shows the error text and fetches a new picture. Any other
 * failure goes to the view's failure handler, with the account-choice flag added to the error
 * bundle. The lifecycle methods only log.
 */
package com.huawei.hwid20.figureverifycode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.GetCaptchaCase;
import com.huawei.hwid20.usecase.VerifyCaptchaCase;

public class FigureVerifyCodePresenter extends FigureVerifyCodeContract.Presenter {

    private static final String TAG = "FigureVerifyCodePresenter";

    private FigureVerifyCodeContract.View mView;

    private UseCaseHandler mUseCaseHandler;

    /**
     * True from the time a picture request is started until either of its callbacks runs, so
     * repeated switch taps do not start another download meanwhile.
     */
    private boolean mIsPicGeting = false;

    private String mAccountName;

    private int mSiteId;

    private String mSiteDomain = "";

    private boolean mFromChooseAccount = false;

    public FigureVerifyCodePresenter(FigureVerifyCodeContract.View view, UseCaseHandler useCaseHandler,
                                     String accountname, int verifycodetype, String siteDomain, boolean fromChooseAccount) {
        // The base class receives null; every callback in this class goes through its own mView
        // field.
        super(null);

        mView = view;
        mAccountName = accountname;
        mSiteId = verifycodetype;
        mUseCaseHandler = useCaseHandler;
        mSiteDomain = siteDomain;
        mFromChooseAccount = fromChooseAccount;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void downLoadVerifyCodePic() {
        // The lock is on the class, so it is shared by all presenter instances. The flag is set
        // after execute returns, inside the same block.
        synchronized (FigureVerifyCodePresenter.class) {
            if (!mIsPicGeting) {
                mUseCaseHandler.execute(new GetCaptchaCase(), new GetCaptchaCase.RequestValues(mAccountName, mSiteId, mSiteDomain, mFromChooseAccount),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(Bundle responseValue) {
                            // The response bundle is not used; the view loads the picture from its
                            // cache file.
                            mView.setVerifyCodeImage();
                            mIsPicGeting = false;
                            LogX.i(TAG, "downLoadVerifyCodePic success", true);
                        }

                        @Override
                        public void onError(Bundle errorValue) {
                            mIsPicGeting = false;
                            LogX.i(TAG, "downLoadVerifyCodePic field", true);
                        }
                    });
                mIsPicGeting = true;
            }
        }
    }

    @Override
    public void verifyCaptcha(final String strVerifyCode) {
        // A null or empty code is rejected locally with the error text, and no request is made.
        if (TextUtils.isEmpty(strVerifyCode)) {
            mView.setEditError();
            return;
        }
        mUseCaseHandler.execute(new VerifyCaptchaCase(),
            new VerifyCaptchaCase.RequestValues(mAccountName, mSiteId, strVerifyCode, mSiteDomain, mFromChooseAccount),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle responseValue) {
                    // The view closes and receives the same string that was checked.
                    mView.finishActivity(strVerifyCode);
                }

                @Override
                public void onError(Bundle errorValue) {
                    ErrorStatus status = errorValue.getParcelable("requestError");
                    // wrong captcha: show the error and load a new picture
                    if (status != null && status.getErrorCode() == 70002039) {
                        // The dialog stays open, and the typed text is kept. The new picture is
                        // subject to the same in-progress flag as a manual switch.
                        mView.setEditError();
                        downLoadVerifyCodePic();
                    } else {
                        // The account-choice flag is added to the error bundle before it is handed
                        // to the view's failure handler.
                        errorValue.putBoolean("isFromChooseAccount", mFromChooseAccount);
                        mView.showRequestFailedDialog(errorValue);
                    }
                }
            });
    }


}
