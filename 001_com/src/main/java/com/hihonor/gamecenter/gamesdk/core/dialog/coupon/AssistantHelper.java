/*
 * Talks to an external content provider addressed by GA_PROVIDER. getGameAssistantData calls its
 * METHOD_GS_DATA method, parses the returned JSON into GameAssistantInfoData and caches that
 * object's supportTips value in isSupportTips. showTips inserts a tip row into the same provider
 * on a MultipleExecutor task. The isSupportTips flag is the only shared state: it changes when
 * getGameAssistantData gets a non-null bundle or when setSupportTips is called. Every provider
 * failure is caught and logged at info level rather than thrown, so callers see null or nothing.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.bean.GameAssistantInfoData;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil;
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssistantHelper {

    @NotNull
    private final String TAG = "AssistantHelper";
    @NotNull
    private final String GA_PROVIDER = "content://com.hihonor.gameassistant.box.provider.GameAssistantProvider";
    @NotNull
    private final String METHOD_GS_DATA = "getGameAssistantData";

    // 是否支持显示 tips
    private boolean isSupportTips;

    @Nullable
    public final GameAssistantInfoData getGameAssistantData() {
        try {
            // The not-null check right after this throws inside the try, so a missing resolver
            // ends as a logged failure and a null result.
            ContentResolver contentResolver = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "AppContextProvider.sAppContext.contentResolver");
            // ContentResolver.call returns a Bundle or null; only getString is read from it, so
            // BaseBundle is enough.
            BaseBundle bundle = contentResolver.call(Uri.parse(GA_PROVIDER), METHOD_GS_DATA, null, null);
            if (bundle != null) {
                String assistantJson = bundle.getString("game_assistant_data");
                // A null parse result sets isSupportTips to false below, while an exception from
                // parsing skips the update and leaves the previous flag in place.
                GameAssistantInfoData gameAssistantInfoData = GsonUtil.INSTANCE.fromJson(assistantJson, GameAssistantInfoData.class);
                // 根据接口返回的 supportTips 字段更新 isSupportTips
                isSupportTips = gameAssistantInfoData != null ? gameAssistantInfoData.isSupportTips() : false;
                return gameAssistantInfoData;
            }
            // With no bundle, isSupportTips keeps whatever value it had before.
            CoreLog.INSTANCE.i(TAG, "get data onFailure " + "result is null");
            return null;
        } catch (Throwable th) {
            // Only the message is logged, not the stack trace.
            Throwable failure = (th instanceof Throwable ? th : null);
            if (failure != null) {
                CoreLog.INSTANCE.i(TAG, "get data onFailure: " + failure.getMessage());
            }
            return null;
        }
    }

    // 获取是否支持显示 tips
    public final boolean isSupportTips() {
        return isSupportTips;
    }

    // 设置是否支持显示 tips
    public final void setSupportTips(boolean supportTips) {
        isSupportTips = supportTips;
    }

    /**
     * Returns at once because the insert runs as a MultipleExecutor task, so the caller never
     * waits on the provider or sees its errors. tipsType goes into column_type and tips into
     * column_tips.
     */
    public final void showTips(final int tipsType, @NotNull final String tips) {
        Intrinsics.checkNotNullParameter(tips, "tips");
        MultipleExecutor.INSTANCE.executeTask(new Runnable() {
            @Override
            public final void run() {
                Object result;
                Intrinsics.checkNotNullParameter(AssistantHelper.this, "this$0");
                Intrinsics.checkNotNullParameter(tips, "$tips");
                try {
                    ContentResolver contentResolver = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "AppContextProvider.sAppContext.contentResolver");
                    Uri uri = Uri.parse(AssistantHelper.this.GA_PROVIDER);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("column_type", Integer.valueOf(tipsType));
                    contentValues.put("column_tips", tips);
                    // insert returns the new row's Uri, or null when the provider added none; both
                    // outcomes are only logged.
                    if (contentResolver.insert(uri, contentValues) != null) {
                        CoreLog.INSTANCE.i(AssistantHelper.this.TAG, "insert success");
                    } else {
                        CoreLog.INSTANCE.i(AssistantHelper.this.TAG, "insert failed");
                    }
                    // Unit marks success, so only a caught Throwable reaches the failure log
                    // below.
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = th;
                }
                Throwable failure = (result instanceof Throwable ? (Throwable) result : null);
                if (failure != null) {
                    CoreLog.INSTANCE.i(AssistantHelper.this.TAG, "show tips onFailure: " + failure.getMessage());
                }
            }
        });
    }
}
