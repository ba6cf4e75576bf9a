/*
 * Implements FamilyApi by sending server requests through the FamilyNetworkClient singleton and
 * keeping a local cache through FamilyDatabaseClient.forUser(accessToken), with cache rows looked
 * up by Sha256Utils.sha256 of the token. Most methods are synchronous wrappers around a single
 * request that read a few response keys. The two read paths, group info and member list, run the
 * network and database queries in parallel on the shared scheduler and block until both finish.
 * They prefer the network result, fall back to the cache, and throw the network BizException only
 * when both yield nothing. Leaving or dismissing a group closes the local database only after the
 * network call succeeds.
 */
package com.hihonor.id.family.data.repository;

import android.os.BaseBundle;
import android.os.Bundle;

import com.ixdario.fido.asmapi.FamilyDatabaseClient;
import com.ixdario.fido.asmapi.FamilyGroupInfo;
import com.ixdario.fido.asmapi.FamilyNetworkClient;
import com.ixdario.fido.asmapi.FamilyApi;
import com.ixdario.fido.asmapi.MemberBundleMapper;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.StringPair;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.threadpool.DataLayerThreadPoolExecutor;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.core.util.annotation.CoreRepo;
import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.hihonor.id.family.domain.entity.MemberBO;
import com.hihonor.id.family.domain.entity.UserBO;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭组功能的 CoreRepository
 *
 */
@CoreRepo
public final class FamilyCoreRepository implements FamilyApi {
    /**
     * Every background step in this class is subscribed on this pool, while the blocking calls
     * hold the caller's thread until that work finishes.
     */
    public final Scheduler scheduler =
            Schedulers.from(DataLayerThreadPoolExecutor.get());

    @Override
    public FamilyGroupInfo createFamily(String accessToken) throws BizException {
        // The group ID is read from the "groupID" key. If the key is missing, BaseBundle.getString
        // returns null, so the returned info has no group ID.
        BaseBundle requestBundle = FamilyNetworkClient.getInstance()
                .sendRequestIgnoringCodes(accessToken);
        FamilyGroupInfo groupInfo = new FamilyGroupInfo();
        groupInfo.setGroupId(requestBundle.getString("groupID"));
        return groupInfo;
    }

    @Override
    public FamilyGroupInfo inviteMember(
            String accessToken, String groupId, String userId, String isFamily) throws BizException {
        // Only the request's effect matters here. The response is not read, and a fresh, empty
        // FamilyGroupInfo is returned.
        FamilyNetworkClient.getInstance()
                .sendInviteUserToGroupRequest(accessToken, groupId, userId, isFamily);
        FamilyGroupInfo groupInfo = new FamilyGroupInfo();
        return groupInfo;
    }

    @Override
    public FamilyGroupInfo removeInvitedMember(String accessToken, String userId)
            throws BizException {
        // removeInvitedMember and removeMember call different client methods with the same
        // arguments. Both return an empty info object.
        FamilyNetworkClient.getInstance().sendDeleteUserFromGroupRequestAlt(accessToken, userId);
        FamilyGroupInfo groupInfo = new FamilyGroupInfo();
        return groupInfo;
    }

    @Override
    public FamilyGroupInfo removeMember(String accessToken, String userId) throws BizException {
        // Same shape as removeInvitedMember, but it calls the other delete request variant.
        FamilyNetworkClient.getInstance().sendDeleteUserFromGroupRequestAltTwo(accessToken, userId);
        FamilyGroupInfo groupInfo = new FamilyGroupInfo();
        return groupInfo;
    }

    @Override
    public void dismissFamilyGroup(String accessToken, String groupId) throws BizException {
        // The network call runs on the calling thread because the outer Completable has no
        // subscribeOn, and blockingAwait waits for it. If the call fails, blockingAwait throws, so
        // the database close below is skipped and the final log line is never reached.
        Completable.fromCallable(() -> {
            FamilyNetworkClient.getInstance().sendQueryUserInGroupRequest(accessToken, groupId);
            return null;
        }).doOnComplete(() -> Completable.fromCallable(() -> {
            FamilyDatabaseClient.forUser(accessToken).close();
            return null;
        }).subscribeOn(scheduler).subscribe(
                () -> LogX.i("FamilyCoreRepository", "Family database deleted. ", true),
                e -> LogX.e("FamilyCoreRepository", "Unable to delete family database. ", true)))
                .blockingAwait();
        LogX.i("FamilyCoreRepository", "Group dismissed. ", true);
    }

    @Override
    public FamilyGroupInfo getMyFamilyGroupInfo(String accessToken) throws BizException {
        // The lambdas cannot assign a local variable, so a one-element array carries the network
        // BizException into the combiner. zip calls the combiner only after both branches finish,
        // so the write happens before the read.
        final BizException[] exceptionHolder = new BizException[1];
        return Single.zip(
                Single
                        .fromCallable(() -> {
                            // The network branch maps the "groupID" key into a FamilyGroupInfo.
                            // Any error, not only a BizException, is replaced by an empty info,
                            // but only a BizException is recorded.
                            BaseBundle requestBundle = FamilyNetworkClient.getInstance()
                                    .sendQueryGroupRequest(accessToken);
                            FamilyGroupInfo groupInfo = new FamilyGroupInfo();
                            groupInfo.setGroupId(
                                    requestBundle.getString("groupID"));
                            return groupInfo;
                        })
                        .subscribeOn(scheduler)
                        .onErrorResumeNext(throwable -> {
                            if (throwable instanceof BizException) {
                                exceptionHolder[0] = (BizException) throwable;
                                LogX.e("FamilyCoreRepository",
                                        "Failed to access network. " + exceptionHolder[0].getMsg(),
                                        true);
                            }
                            return Single
                                    .just(new FamilyGroupInfo());
                        }),
                Single
                        .fromCallable(() -> {
                            // The database branch looks up the cached group by the token's sha256
                            // value. If queryGroup throws, or returns null so that reading groupID
                            // fails, the fallback below yields an empty info.
                            GroupPO group = FamilyDatabaseClient.forUser(accessToken)
                                    .queryGroup(Sha256Utils.sha256(accessToken));
                            FamilyGroupInfo groupInfo = new FamilyGroupInfo();
                            groupInfo.setGroupId(group.groupID);
                            return groupInfo;
                        })
                        .subscribeOn(scheduler)
                        .onErrorResumeNext(
                                throwable -> Single
                                        .just(new FamilyGroupInfo())),
                (queryFromNetwork, queryFromDatabase) -> {
                    // A non-null ID decides the result. For example, if the network fails with a
                    // BizException but the cache holds group "g1", "g1" is returned. If both IDs
                    // are null, the recorded BizException is thrown. Without one, an info with a
                    // null ID is returned.
                    if (queryFromNetwork.getGroupId() != null) {
                        return queryFromNetwork;
                    }
                    if (queryFromDatabase.getGroupId() != null) {
                        return queryFromDatabase;
                    }
                    if (exceptionHolder[0] != null) {
                        throw exceptionHolder[0];
                    }
                    return queryFromNetwork;
                })
                .blockingGet();
    }

    @Override
    public List<MemberBO> getFamilyMembers(String accessToken, String groupId)
            throws BizException {
        final BizException[] exceptionHolder = new BizException[1];
        // The network branch fetches the member list, schedules a cache refresh from the raw
        // bundle, and then parses the bundle into MemberBO objects. Errors become an empty list,
        // and only a BizException is kept for the combiner.
        return Single.zip(
                Single
                        .fromCallable(() -> FamilyNetworkClient.getInstance()
                                .sendGetGroupMemberListRequest(accessToken, groupId))
                        .doOnSuccess(bundle -> Completable.fromCallable(() -> {
                            // The cache refresh runs fire-and-forget on the scheduler. The
                            // response is split into users, memberships and groups lists for
                            // saveFamilyData. The returned member list never waits for it, and a
                            // failure is only logged.
                            Bundle memberBundle = MemberBundleMapper.toMemberBundle(bundle);
                            FamilyDatabaseClient.forUser(accessToken)
                                    .saveFamilyData(
                                            memberBundle.getParcelableArrayList("users"),
                                            memberBundle.getParcelableArrayList("memberships"),
                                            memberBundle.getParcelableArrayList("groups"));
                            return null;
                        }).subscribeOn(scheduler).subscribe(
                                () -> LogX.i("FamilyCoreRepository",
                                        "Family database refreshed. ", true),
                                e -> LogX.e("FamilyCoreRepository",
                                        "Unable to refresh family database. ", true))).map(MemberBundleMapper::parseGroupMembers)
                        .subscribeOn(scheduler)
                        .onErrorResumeNext(throwable -> {
                            if (throwable instanceof BizException) {
                                exceptionHolder[0] = (BizException) throwable;
                                LogX.e("FamilyCoreRepository",
                                        "Failed to access network. "
                                                + exceptionHolder[0].getMsg(), true);
                            }
                            return Single.just(new ArrayList<>());
                        }),
                Single
                        .fromCallable(
                                () -> FamilyDatabaseClient.forUser(accessToken)
                                        .queryBundle(Sha256Utils.sha256(accessToken)))
                        .map(MemberBundleMapper::parseMemberBundle)
                        .subscribeOn(scheduler)
                        .onErrorResumeNext(throwable -> {
                            // Database errors never propagate. They are logged with the
                            // BizException message when there is one, or the plain Throwable
                            // message otherwise, and turn into an empty list.
                            LogX.e("FamilyCoreRepository",
                                    "Failed to access database. "
                                            + (throwable instanceof BizException
                                            ? ((BizException) throwable).getMsg()
                                            : throwable.getMessage()), true);
                            return Single.just(new ArrayList<>());
                        }),
                (queryFromNetwork, queryFromDatabase) -> {
                    // An empty list counts as no answer, so an empty group from the network falls
                    // through to the cache. For example, if the network fails and the cache holds
                    // 3 members, those 3 are returned. If both lists are empty, the recorded
                    // BizException is thrown when one exists; otherwise the empty network list is
                    // returned.
                    if (queryFromNetwork.size() != 0) {
                        return queryFromNetwork;
                    }
                    if (queryFromDatabase.size() != 0) {
                        return queryFromDatabase;
                    }
                    if (exceptionHolder[0] != null) {
                        throw exceptionHolder[0];
                    }
                    return queryFromNetwork;
                })
                .subscribeOn(scheduler).blockingGet();
    }

    @Override
    public ArrayList<MemberBO> parseInvitationCode(String accessToken, String invitation)
            throws BizException {
        // The mapper's List result is cast to ArrayList to match the declared return type.
        Bundle bundle = FamilyNetworkClient.getInstance()
                .sendGetInviteInfoRequest(accessToken, invitation);
        return (ArrayList<MemberBO>) MemberBundleMapper.parseGroupMembers(bundle);
    }

    @Override
    public FamilyGroupInfo acceptInvitation(
            String accessToken, String groupID, String invitationCode) throws BizException {
        // Accepting and rejecting share sendRequestWithCode and differ only in the last argument,
        // "3" here and "2" in rejectInvitation.
        FamilyNetworkClient.getInstance().sendRequestWithCode(accessToken, groupID,
                invitationCode, "3");
        return new FamilyGroupInfo();
    }

    @Override
    public FamilyGroupInfo rejectInvitation(String accessToken, String groupID, String invitationCode)
            throws BizException {
        // The same request as acceptInvitation, but with "2" as the final argument. An empty info
        // object is returned.
        FamilyNetworkClient.getInstance().sendRequestWithCode(accessToken, groupID,
                invitationCode, "2");
        return new FamilyGroupInfo();
    }

    @Override
    public void exitFamily(String accessToken, String userID) throws BizException {
        // Same pattern as dismissFamilyGroup. A failed delete request throws from blockingAwait
        // before the database close is scheduled, and the close itself is asynchronous and only
        // logged.
        Completable.fromCallable(() -> {
            FamilyNetworkClient.getInstance().sendDeleteUserFromGroupRequest(accessToken, userID);
            return null;
        }).doOnComplete(() -> Completable.fromCallable(() -> {
            FamilyDatabaseClient.forUser(accessToken).close();
            return null;
        }).subscribeOn(scheduler).subscribe(
                () -> LogX.i("FamilyCoreRepository", "Family database deleted. ", true),
                e -> LogX.e("FamilyCoreRepository", "Unable to delete family database. ", true)))
                .blockingAwait();
        LogX.i("FamilyCoreRepository", "member quit group. ", true);
    }

    @Override
    public UserBO findUser(String accessToken, String userId, DeviceInfo info)
            throws BizException {
        // Response keys map directly into UserBO, and any missing key becomes null. Two
        // constructor positions are filled with empty strings rather than with response values.
        BaseBundle bundle = FamilyNetworkClient.getInstance().sendDeviceRequest(accessToken, userId,
                info);

        String userID = bundle.getString("userID");
        String exist = bundle.getString("exist");
        String userAccount = bundle.getString("userAccount");
        String nickName = bundle.getString("nickName");
        String headPictureURL = bundle.getString("headPictureURL");
        UserBO userBO = new UserBO(userID, exist, userAccount, nickName, "",
                "", headPictureURL);
        return userBO;
    }

    @Override
    public FamilyGroupInfo applyToGroupByQRCode(String accessToken, String qrContent)
            throws BizException {
        // The response is ignored, and an empty FamilyGroupInfo is returned.
        FamilyNetworkClient.getInstance().sendApplyUserToGroupRequest(accessToken, qrContent);
        return new FamilyGroupInfo();
    }

    public StringPair getSharingQRCode(String accessToken, String groupID) throws BizException {
        // This method passes "" defaults to getString, so missing keys give empty strings.
        // getQrCode sends the same request but gets nulls for missing keys.
        BaseBundle bundle = FamilyNetworkClient.getInstance().sendQueryGroupMemberRequest(accessToken, groupID);

        StringPair info = new StringPair();
        info.setPrimary(bundle.getString("sharingCodeUrl", ""));
        info.setSecondary(bundle.getString("expirationTime", ""));
        return info;
    }

    @Override
    public FamilyGroupInfo approveUserFromQRCode(String accessToken, String url)
            throws BizException {
        // Approving and rejecting a QR-code applicant use different client calls, but both return
        // the "groupID" from the response, which is null if the key is absent.
        BaseBundle bundle = FamilyNetworkClient.getInstance().sendApproveUserToGroupRequest(accessToken, url);
        FamilyGroupInfo info = new FamilyGroupInfo();
        info.setGroupId(bundle.getString("groupID"));
        return info;
    }

    @Override
    public FamilyGroupInfo rejectUserFromQRCode(String accessToken, String url) throws BizException {
        // Uses the Alt variant of the approve request and reads the response the same way
        // approveUserFromQRCode does.
        BaseBundle bundle = FamilyNetworkClient.getInstance().sendApproveUserToGroupRequestAlt(accessToken, url);

        FamilyGroupInfo info = new FamilyGroupInfo();
        info.setGroupId(bundle.getString("groupID"));
        return info;
    }

    @Override
    public void saveInnerBizInfo(String accessToken, InnerBizPO innerBizPO) throws BizException {
        // This writes only to the local database for this token; no network request is made.
        FamilyDatabaseClient.forUser(accessToken).saveInnerBiz(innerBizPO);
    }

    @Override
    public List<InnerBizPO> getInnerBizInfo(String accessToken) throws BizException {
        // Reads the cached list keyed by the token's sha256 value, so entries saved under another
        // token's database are not visible.
        return FamilyDatabaseClient.forUser(accessToken)
                .queryInnerBizList(Sha256Utils.sha256(accessToken));
    }

    @Override
    public StringPair getQrCode(String accessToken, String groupID) throws BizException {
        // Same request and keys as getSharingQRCode, but with no defaults, so absent keys leave
        // the StringPair fields null.
        BaseBundle bundle = FamilyNetworkClient.getInstance().sendQueryGroupMemberRequest(accessToken, groupID);
        StringPair qrCode = new StringPair();
        qrCode.setPrimary(bundle.getString("sharingCodeUrl"));
        qrCode.setSecondary(bundle.getString("expirationTime"));
        return qrCode;
    }
}
