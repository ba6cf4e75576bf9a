package com.ixdario.fido.asmapi;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.threadpool.DataLayerThreadPoolExecutor;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.family.domain.entity.MemberBO;
import com.hihonor.id.family.domain.entity.UserBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton gateway to family-group operations. Each public method wraps a private helper that
 * calls FamilyApi, and hands the shared scheduler to the returned chain.
 */
public final class FamilyRepository {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed repository
     * to other threads.
     */
    public static volatile FamilyRepository instance;

    /**
     * Binder proxy from the provider's "database" call. It is null when that call returns no
     * bundle, or when the constructor stops before the call.
     */
    @Deprecated
    public final FamilyDatabaseProxy databaseProxy;

    /**
     * Binder proxy from the provider's "network" call. It is null under the same conditions as
     * databaseProxy.
     */
    @Deprecated
    public final FamilyNetworkProxy networkProxy;

    /**
     * Null only when the content resolver or the cached account is missing. Every private helper
     * below dereferences it directly.
     */
    public final FamilyApi familyApi;
    /**
     * A single scheduler over the data-layer thread pool, passed by every async method below.
     */
    public final io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.from(DataLayerThreadPoolExecutor.get());

    /**
     * Order matters. The account's user ID goes into the extras of both provider calls, so a
     * missing account ends construction before either call, with all three fields null.
     */
    public FamilyRepository(@NonNull Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            databaseProxy = null;
            networkProxy = null;
            familyApi = null;
            return;
        }
        // Only the authority is set. The provider tells the two proxies apart by the method name
        // passed to call.
        Uri uri = new Uri.Builder().authority("com.hihonor.id.core.data.source.provider").build();
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account == null) {
            LogX.e("FamilyRepository", "Got null HnAccount. ", true);
            databaseProxy = null;
            networkProxy = null;
            familyApi = null;
            return;
        }
        // Both provider calls get the same extras: name "family" and the current user's ID.
        Bundle extra = new Bundle();
        extra.putString("name", "family");
        extra.putString("userID", account.getUserIdByAccount());

        // A null bundle leaves databaseProxy null instead of failing construction.
        Bundle databaseProxyBundle = resolver.call(uri, "database", null, extra);
        if (databaseProxyBundle != null) {
            databaseProxy = FamilyDatabaseProxy.Stub.asInterface(databaseProxyBundle
                .getBinder("proxy"));
        } else {
            databaseProxy = null;
        }

        Bundle networkProxyBundle = resolver.call(uri, "network", null, extra);
        if (networkProxyBundle != null) {
            networkProxy = FamilyNetworkProxy.Stub.asInterface(networkProxyBundle
                .getBinder("proxy"));
        } else {
            networkProxy = null;
        }

        // Resolved independently of the two proxies, so it is set even when both proxies are null.
        familyApi = ServiceProvider.getInstance(context).getService(FamilyApi.class);
    }

    /**
     * Lazily builds the singleton from the application context, and throws IllegalStateException
     * if that context is null. A repository built with null fields is kept and never rebuilt.
     */
    public static FamilyRepository getInstance() {
        if (instance == null) {
            synchronized (FamilyRepository.class) {
                if (instance == null) {
                    Context context = ApplicationContext.getInstance().getContext();
                    if (context == null) {
                        throw new IllegalStateException("Application context is null. ");
                    }
                    instance = new FamilyRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * 创建亲情组.
     *
     * @param accessToken accessToken
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> createFamilyAsync(final String accessToken) {
        return Single.f(() -> createFamily(accessToken)).m(scheduler);
    }

    /**
     * Exceptions from FamilyApi are not caught here; they propagate out of the helper. The same
     * holds for every helper below.
     */
    private FamilyResult createFamily(String accessToken) throws Exception {
        return familyApi.createFamily(accessToken);
    }

    /**
     * 获取我的亲情组信息.
     *
     * @param userId userId
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> getMyFamilyGroupInfoAsync(final String userId) {
        return Single.f(() -> getMyFamilyGroupInfo(userId)).m(scheduler);
    }

    private FamilyResult getMyFamilyGroupInfo(String userId) throws Exception {
        return familyApi.getMyFamilyGroupInfo(userId);
    }

    /**
     * 解散亲情组.
     *
     * @param groupId groupId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Completable
     */
    public Completable dismissFamilyGroupAsync(String groupId, String accessToken) {
        return Completable.h(() -> dismissFamilyGroup(groupId, accessToken)).l(scheduler);
    }

    /**
     * The null return is discarded. The Completable only signals completion or error.
     */
    private Object dismissFamilyGroup(String groupId, String accessToken) throws Exception {
        familyApi.dismissFamilyGroup(groupId, accessToken);
        return null;
    }

    /**
     * 离开家庭.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Completable
     */
    public Completable exitFamilyAsync(String userId, String accessToken) {
        return Completable.h(() -> exitFamily(userId, accessToken)).l(scheduler);
    }

    private Object exitFamily(String userId, String accessToken) throws Exception {
        familyApi.exitFamily(userId, accessToken);
        return null;
    }

    /**
     * 查找指定用户信息.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @param deviceInfo deviceInfo
     * @return 用于观察返回值的 Single
     */
    public Single<UserBO> findUserAsync(String userId, String accessToken,
        DeviceInfo deviceInfo) {
        return Single
            .f(() -> findUser(userId, accessToken, deviceInfo))
            .m(scheduler);
    }

    private UserBO findUser(String userId, String accessToken,
        DeviceInfo deviceInfo) throws Exception {
        return familyApi.findUser(userId, accessToken, deviceInfo);
    }

    /**
     * 获取家庭成员信息.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Single
     */
    public Single<List<MemberBO>> getFamilyMembersAsync(String userId, String accessToken) {
        return Single.f(() -> getFamilyMembers(userId, accessToken)).m(scheduler);
    }

    /**
     * FamilyApi returns a raw List, and the public method exposes it as List<MemberBO>.
     */
    private List getFamilyMembers(String userId, String accessToken) throws Exception {
        return familyApi.getFamilyMembers(userId, accessToken);
    }

    /**
     * 解析家庭邀请码.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Single
     */
    public Single<ArrayList<MemberBO>> parseInvitationCodeAsync(
        @NonNull String userId,
        @Nullable String accessToken) {
        // userId must be non-null. accessToken may be null and is passed through unchanged.
        return Single.f(() -> parseInvitationCode(userId, accessToken)).m(scheduler);
    }

    private ArrayList<MemberBO> parseInvitationCode(
        @NonNull String userId,
        @Nullable String accessToken) throws Exception {
        return familyApi.parseInvitationCode(userId, accessToken);
    }

    /**
     * 家庭邀请.
     *
     * @param groupId groupId
     * @param accessToken accessToken
     * @param memberAccount memberAccount
     * @param relationship relationship
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> inviteMemberAsync(String groupId, String accessToken,
        String memberAccount, String relationship) {
        return Single.f(() -> inviteMember(groupId, accessToken, memberAccount, relationship))
            .m(scheduler);
    }

    private FamilyResult inviteMember(
        String groupId, String accessToken,
        String memberAccount, String relationship) throws Exception {
        return familyApi.inviteMember(groupId, accessToken, memberAccount, relationship);
    }

    /**
     * 移除已邀请的成员.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> removeInvitedMemberAsync(String userId, String accessToken) {
        return Single.f(() -> removeInvitedMember(userId, accessToken)).m(scheduler);
    }

    private FamilyResult removeInvitedMember(String userId, String accessToken) throws Exception {
        return familyApi.removeInvitedMember(userId, accessToken);
    }

    /**
     * 移除亲情组成员.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的Single
     */
    public Single<FamilyResult> removeMemberAsync(String userId, String accessToken) {
        return Single.f(() -> removeMember(userId, accessToken)).m(scheduler);
    }

    private FamilyResult removeMember(String userId, String accessToken) throws Exception {
        return familyApi.removeMember(userId, accessToken);
    }

    /**
     * 同意加入.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @param relationship relationship
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> acceptInvitationAsync(@NonNull String userId,
        @Nullable String accessToken, @Nullable String relationship) {
        // accessToken and relationship may be null and reach FamilyApi unchanged.
        return Single.f(() -> acceptInvitation(userId, accessToken, relationship)).m(scheduler);
    }

    private FamilyResult acceptInvitation(String userId,
        String accessToken, String relationship) throws Exception {
        return familyApi.acceptInvitation(userId, accessToken, relationship);
    }

    /**
     * 拒绝加入.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @param inviterId inviterId
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> rejectInvitationAsync(
        @NonNull String userId, @Nullable String accessToken, @Nullable String inviterId) {
        return Single.f(() -> rejectInvitation(userId, accessToken, inviterId)).m(scheduler);
    }

    private FamilyResult rejectInvitation(
        String userId, String accessToken, String inviterId) throws Exception {
        return familyApi.rejectInvitation(userId, accessToken, inviterId);
    }

    /**
     * 二维码方式申请加入家庭.
     *
     * @param userId userId
     * @param groupId groupId
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> applyToGroupByQRCodeAsync(@NonNull String userId,
        @Nullable String groupId) {
        return Single.f(() -> applyToGroupByQRCode(userId, groupId)).m(scheduler);
    }

    private FamilyResult applyToGroupByQRCode(
        String userId, String groupId) throws Exception {
        return familyApi.applyToGroupByQRCode(userId, groupId);
    }

    /**
     * 拉取家庭二维码.
     *
     * @param accessToken accessToken
     * @param userId userId
     * @return 用于观察返回值的 Single
     */
    public Single<StringPair> fetchQrCode(String accessToken, String userId) {
        // It has no Async suffix, but it is deferred and scheduled like its siblings.
        return Single.f(() -> getQrCode(accessToken, userId)).m(scheduler);
    }

    private StringPair getQrCode(String accessToken, String userId) throws Exception {
        return familyApi.getQrCode(accessToken, userId);
    }

    /**
     * 同意加入家庭.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> approveUserFromQRCodeAsync(String userId,
        String accessToken) {
        return Single.f(() -> approveUserFromQRCode(userId, accessToken)).m(scheduler);
    }

    private FamilyResult approveUserFromQRCode(
        String userId, String accessToken) throws Exception {
        return familyApi.approveUserFromQRCode(userId, accessToken);
    }

    /**
     * 拒绝加入家庭.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyResult> rejectUserFromQRCodeAsync(String userId,
        String accessToken) {
        return Single.f(() -> rejectUserFromQRCode(userId, accessToken)).m(scheduler);
    }

    private FamilyResult rejectUserFromQRCode(String userId, String accessToken) throws Exception {
        return familyApi.rejectUserFromQRCode(userId, accessToken);
    }

}
