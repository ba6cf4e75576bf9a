/*
 * Init step that, when the session holds a sandbox token, asks the config provider for sandbox
 * config and then either fails initialization or lets the init chain go on; without a token it
 * just passes to the next step. A successful reply carries an integer code, which codeMessageBack
 * turns into a message for the init module's fail call, while a failed request proceeds the chain.
 * Cancelling marks the session's init as cancelled and fails init with the REMOVE_ACCOUNT error.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener;
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SandBoxIntercept extends GcJoinIntercept {

    @NotNull
    private final Session session;

    public SandBoxIntercept(@NotNull Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    /**
     * The request is asynchronous, so the outcome arrives on the listener: the chain only advances
     * from onFail, and on success it is never proceeded and init ends in failure.
     */
    private final void getSandBoxConfig(Chain chain) {
        this.session.getConfigProvider().requestSandBoxConfig(new ConfigListener<Integer>() {

            @Override
            public void onFail(int i, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                if (chain != null) {
                    chain.proceed();
                }
            }

            // Example: a result of 10008 becomes fail(10008, message for "10008"), and a code with
            // no mapping gets an empty message.
            public void onSuccess(int i) {
                session.getInitModule().fail(i, codeMessageBack(String.valueOf(i)));
            }

            @Override
            public void onSuccess(Integer result) {
                // Unboxes the boxed listener result and passes it to the int overload above.
                onSuccess(result.intValue());
            }
        });
    }

    @Override
    public void cancel() {
        CoreLog.INSTANCE.i("sdkInit", "SBIntercept cancel");
        this.session.setInitIsCancel(true);
        this.session.getInitModule().fail(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    @NotNull
    public final String codeMessageBack(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        switch (code) {
            case "10007":
                return "初始化没有activity传入";
            case "10008":
                return "网络未连接";
            case "10009":
                return "SDK加载失败";
            case "10011":
                return "网络错误";
            case "10021":
                return "协议签署被拒绝";
            case "307001":
                return "Token无效";
            case "307002":
                return "Token过期";
            case "307003":
                return "登录状态无效";
            case "202002":
                return "用户尚未授权给应用";
            case "307004":
                return "未成年防沉迷时间";
            case "307005":
                return "公共接口返回错误";
        }
        return "";
    }

    @Override
    public void intercept(@Nullable Chain chain) throws IOException {
        // The base intercept runs first. Only a non-empty sandbox token triggers the config
        // request, and TextUtils counts null as empty.
        super.intercept(chain);
        if (!TextUtils.isEmpty(this.session.getSanBoxToken())) {
            getSandBoxConfig(chain);
        } else if (chain != null) {
            chain.proceed();
        }
    }
}
