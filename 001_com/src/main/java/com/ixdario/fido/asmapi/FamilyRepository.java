/*
 * Wraps the family-group calls of a FamilyApi service in RxJava Single and Completable objects,
 * which run on a data-layer thread pool once subscribed. One shared instance comes from
 * getInstance, which builds it from the application context and rebuilds it while its FamilyApi is
 * null. The constructor also asks a content provider for database and network binder proxies,
 * keyed by the signed-in user's ID. Each public method defers to a private method that forwards
 * its arguments unchanged to familyApi, so exceptions thrown there reach subscribers as errors.
 */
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class FamilyRepository {
    /**
     * Shared instance, volatile so that threads skipping the lock in getInstance see a fully built
     * repository.
     */
    public static volatile FamilyRepository instance;

    /**
     * Binder proxy from the provider's "database" call; null when that call returns no bundle or
     * when the constructor stopped early.
     */
    @Deprecated
    public final FamilyDatabaseProxy databaseProxy;

    /**
     * Same as databaseProxy, but from the provider's "network" call.
     */
    @Deprecated
    public final IFamilyNetworkProxy networkProxy;

    /**
     * The only dependency the async methods use. It is null if the resolver or account was
     * missing, which makes getInstance build a new repository.
     */
    public final FamilyApi familyApi;
    /**
     * Every async method subscribes on this scheduler, so familyApi calls run on threads of the
     * DataLayerThreadPoolExecutor pool rather than on the subscribing thread.
     */
    public final io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.from(DataLayerThreadPoolExecutor.get());

    public FamilyRepository(@NonNull Context context) {
        ContentResolver resolver = context.getContentResolver();
        // With no resolver none of the lookups can run, so all three dependencies stay null and
        // getInstance retries on its next call.
        if (resolver == null) {
            databaseProxy = null;
            networkProxy = null;
            familyApi = null;
            return;
        }
        // The URI holds only the provider authority; the method name given to call selects which
        // proxy comes back.
        Uri uri = new Uri.Builder().authority("com.hihonor.id.core.data.source.provider").build();
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        // Without a signed-in account there is no user ID to send, so the repository is logged and
        // left empty.
        if (account == null) {
            LogX.e("FamilyRepository", "Got null HnAccount. ", true);
            databaseProxy = null;
            networkProxy = null;
            familyApi = null;
            return;
        }
        // Both provider calls get the same extras: the fixed name "family" plus the account's user
        // ID.
        Bundle extra = new Bundle();
        extra.putString("name", "family");
        extra.putString("userID", account.getUserIdByAccount());

        Bundle databaseProxyBundle = resolver.call(uri, "database", null, extra);
        if (databaseProxyBundle != null) {
            // The provider's bundle carries the binder under "proxy", and Stub.asInterface turns
            // it into the proxy interface.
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

        // familyApi comes from ServiceProvider, independent of the provider calls above, so it can
        // be set even when both proxies are null.
        familyApi = ServiceProvider.getInstance(context).getService(FamilyApi.class);
    }

    /**
     * Lazily builds the singleton from the application context, and throws IllegalStateException
     * if that context is null. A repository built without a FamilyApi is rebuilt on the next call.
     */
    public static FamilyRepository getInstance() {
        if (instance == null || instance.familyApi == null) {
            synchronized (FamilyRepository.class) {
                // Checked again under the lock so that threads racing past the first check build
                // only one repository.
                if (instance == null || instance.familyApi == null) {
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
    public Single<FamilyGroupInfo> createFamilyAsync(final String accessToken) {
        // Nothing runs until subscription; then createFamily runs on scheduler. RxJava 3 rejects
        // null from a Single's callable, so a null result from familyApi arrives as a
        // NullPointerException error.
        return Single.fromCallable(() -> createFamily(accessToken)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo createFamily(String accessToken) throws Exception {
        // If the constructor stopped early, familyApi is null here and this throws
        // NullPointerException, which the Single delivers as an error.
        return familyApi.createFamily(accessToken);
    }

    /**
     * 获取我的亲情组信息.
     *
     * @param userId userId
     * @return 用于观察返回值的 Single
     */
    public Single<FamilyGroupInfo> getMyFamilyGroupInfoAsync(final String userId) {
        // Same deferred pattern as createFamilyAsync, keyed only by userId, with no access token
        // passed.
        return Single.fromCallable(() -> getMyFamilyGroupInfo(userId)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo getMyFamilyGroupInfo(String userId) throws Exception {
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
        // Completes once dismissFamilyGroup returns and carries no value. Every subscription calls
        // familyApi again, because fromCallable runs its callable per subscriber.
        return Completable.fromCallable(() -> dismissFamilyGroup(groupId, accessToken)).subscribeOn(scheduler);
    }

    private Object dismissFamilyGroup(String groupId, String accessToken) throws Exception {
        familyApi.dismissFamilyGroup(groupId, accessToken);
        // Null is returned only to satisfy Callable; Completable.fromCallable discards the value.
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
        // Like dismissFamilyGroupAsync, this emits only completion or the error thrown by
        // familyApi.exitFamily.
        return Completable.fromCallable(() -> exitFamily(userId, accessToken)).subscribeOn(scheduler);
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
        // deviceInfo goes unchanged to familyApi.findUser, alongside the user ID and token.
        return Single
            .fromCallable(() -> findUser(userId, accessToken, deviceInfo))
            .subscribeOn(scheduler);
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
        // Emits the member list from familyApi; an empty list is emitted normally, while a null
        // list becomes a NullPointerException error.
        return Single.fromCallable(() -> getFamilyMembers(userId, accessToken)).subscribeOn(scheduler);
    }

    private List<MemberBO> getFamilyMembers(String userId, String accessToken) throws Exception {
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
        // userId is marked non-null and accessToken nullable, and both go to
        // familyApi.parseInvitationCode as given.
        return Single.fromCallable(() -> parseInvitationCode(userId, accessToken)).subscribeOn(scheduler);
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
    public Single<FamilyGroupInfo> inviteMemberAsync(String groupId, String accessToken,
        String memberAccount, String relationship) {
        // All four strings reach familyApi.inviteMember in the same order, and the Single emits
        // the group info it returns.
        return Single.fromCallable(() -> inviteMember(groupId, accessToken, memberAccount, relationship))
            .subscribeOn(scheduler);
    }

    private FamilyGroupInfo inviteMember(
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
    public Single<FamilyGroupInfo> removeInvitedMemberAsync(String userId, String accessToken) {
        // Emits the FamilyGroupInfo that familyApi.removeInvitedMember returns.
        return Single.fromCallable(() -> removeInvitedMember(userId, accessToken)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo removeInvitedMember(String userId, String accessToken) throws Exception {
        return familyApi.removeInvitedMember(userId, accessToken);
    }

    /**
     * 移除亲情组成员.
     *
     * @param userId userId
     * @param accessToken accessToken
     * @return 用于观察返回值的Single
     */
    public Single<FamilyGroupInfo> removeMemberAsync(String userId, String accessToken) {
        // Same shape as removeInvitedMemberAsync, but forwards to familyApi.removeMember.
        return Single.fromCallable(() -> removeMember(userId, accessToken)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo removeMember(String userId, String accessToken) throws Exception {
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
    public Single<FamilyGroupInfo> acceptInvitationAsync(@NonNull String userId,
        @Nullable String accessToken, @Nullable String relationship) {
        // accessToken and relationship may be null and are forwarded as they are to
        // familyApi.acceptInvitation.
        return Single.fromCallable(() -> acceptInvitation(userId, accessToken, relationship)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo acceptInvitation(String userId,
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
    public Single<FamilyGroupInfo> rejectInvitationAsync(
        @NonNull String userId, @Nullable String accessToken, @Nullable String inviterId) {
        // Mirrors acceptInvitationAsync, passing inviterId in the third position to
        // familyApi.rejectInvitation.
        return Single.fromCallable(() -> rejectInvitation(userId, accessToken, inviterId)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo rejectInvitation(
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
    public Single<FamilyGroupInfo> applyToGroupByQRCodeAsync(@NonNull String userId,
        @Nullable String groupId) {
        // Forwards userId and a possibly null groupId to familyApi.applyToGroupByQRCode.
        return Single.fromCallable(() -> applyToGroupByQRCode(userId, groupId)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo applyToGroupByQRCode(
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
        // Arguments are taken as accessToken then userId, the reverse of most methods here,
        // matching familyApi.getQrCode.
        return Single.fromCallable(() -> getQrCode(accessToken, userId)).subscribeOn(scheduler);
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
    public Single<FamilyGroupInfo> approveUserFromQRCodeAsync(String userId,
        String accessToken) {
        // Forwards to familyApi.approveUserFromQRCode on scheduler and emits the group info it
        // returns.
        return Single.fromCallable(() -> approveUserFromQRCode(userId, accessToken)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo approveUserFromQRCode(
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
    public Single<FamilyGroupInfo> rejectUserFromQRCodeAsync(String userId,
        String accessToken) {
        // Counterpart of approveUserFromQRCodeAsync, forwarding the same two arguments to
        // familyApi.rejectUserFromQRCode.
        return Single.fromCallable(() -> rejectUserFromQRCode(userId, accessToken)).subscribeOn(scheduler);
    }

    private FamilyGroupInfo rejectUserFromQRCode(String userId, String accessToken) throws Exception {
        return familyApi.rejectUserFromQRCode(userId, accessToken);
    }

}
