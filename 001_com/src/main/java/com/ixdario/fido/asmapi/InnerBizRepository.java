/*
 * Process-wide cache and coordinator for the inner business entries shown in family sharing. The
 * singleton is built only in the UI process; it fills bizHandlers from the registry, then loads
 * stored entries on the data-layer pool into cachedBizList. getInnerBizList and refreshBizStatus
 * resolve the group id, ask every ready AccountService to fetch its entry, then report, persist
 * and cache each result. Two main-thread counters drive sharing: page references remove the group
 * account when they reach zero, and sync references turn sharing on or off. groupId and
 * cachedBizList are shared by the main thread, the scheduler and the fetch callbacks.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.threadpool.DataLayerThreadPoolExecutor;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.data.entity.InnerBizPO;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InnerBizRepository {
    private static final String TAG = "InnerBizRepository";

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed object.
     */
    public static volatile InnerBizRepository instance;

    /**
     * Backed by DataLayerThreadPoolExecutor; every remote query and save in this class subscribes
     * on it.
     */
    public final Scheduler scheduler;

    public final FamilyApi remoteRepository;

    /**
     * key: inner biz type
     * value: @AccountService
     */
    public final Map<String, AccountService> bizHandlers = new ConcurrentHashMap<>();
    /**
     * Current family share group id; "" means none is known, and only then does
     * loadGroupInfo(true) query the remote repository.
     */
    public String groupId = "";
    /**
     * key: inner biz type
     * value: @InnerBizBo
     */
    public final ConcurrentHashMap<String, InnerBizBo> cachedBizList = new ConcurrentHashMap<>();

    /**
     * The reference count of pages.
     */
    public int pageRefCount = 0;
    /**
     * The reference count of biz sharing.
     */
    public int syncRefCount = 0;

    /**
     * Double-checked locking: the second read inside the lock stops two threads from each building
     * an instance. The first call runs the constructor, which throws outside the UI process.
     */
    public static InnerBizRepository getInstance() {
        InnerBizRepository local = instance;
        if (local != null) {
            return local;
        }
        synchronized (InnerBizRepository.class) {
            local = instance;
            if (local != null) {
                return local;
            }
            instance = new InnerBizRepository();
            return instance;
        }
    }

    /**
     * The registry is filled before initBizInfo, because doInitBizInfo keeps only names that
     * already have a handler.
     */
    public InnerBizRepository() {
        Context context = ApplicationContext.getInstance().getContext();
        if (!ProcessUtil.isUIProcess(context)) {
            throw new IllegalStateException("Non-UI processes are not initialized");
        }
        this.remoteRepository = ServiceProvider.getInstance(context).getService(FamilyApi.class);
        this.scheduler = Schedulers.from(DataLayerThreadPoolExecutor.get());
        // 1. register all biz
        HncloudHandlerRegistry.fillRegistry(bizHandlers);
        // 2. init biz data
        initBizInfo();
    }

    /**
     * 初始化业务数据
     */
    public final void initBizInfo() {
        // Returns at once; the query runs on the scheduler, its list goes to doInitBizInfo and
        // failures go to logInitError.
        Single.fromCallable(this::queryInnerBizInfo)
                .subscribeOn(this.scheduler)
                .subscribe(this::doInitBizInfo, InnerBizRepository::logInitError);
    }

    /**
     * Main thread only; the count is a plain int with no locking.
     */
    @MainThread
    public void increasePageRef() {
        pageRefCount++;
    }

    @MainThread
    public void decreasePageRef() {
        pageRefCount--;
        // Fires only on the step from 1 to 0; further decrements below zero do not call
        // exitInnerBizSharing again.
        if (pageRefCount == 0) {
            this.exitInnerBizSharing();
        }
    }

    /**
     * Increment the reference count of sharing the inner biz.
     */
    @MainThread
    public void increaseSyncRef() {
        syncRefCount++;
        // After an increment from zero or above the count is positive, so every increment enables
        // sharing on the ready services again.
        if (syncRefCount > 0) {
            this.setAllBizSharing(true);
        }
    }

    /**
     * Decrement the reference count of sharing the inner biz.
     */
    @MainThread
    public void decreaseSyncRef() {
        syncRefCount--;
        // Any count at or below zero disables sharing, including a count driven negative by extra
        // decrements.
        if (syncRefCount <= 0) {
            this.setAllBizSharing(false);
        }
    }

    /**
     * 初始化缓存数据
     *
     * @param innerBizPOList 业务实体
     */
    public final void doInitBizInfo(List<InnerBizPO> innerBizPOList) {
        // A null or empty result only logs and leaves the cache untouched.
        if (innerBizPOList == null || innerBizPOList.size() <= 0) {
            LogX.i(TAG, "innerBizPOList is empty", true);
            return;
        }
        LogX.i(TAG, "doInitBizInfo start" + "->inner biz size:" + this.cachedBizList.size(), true);
        for (InnerBizPO po : innerBizPOList) {
            if (po == null) {
                continue;
            }
            InnerBizBo bo = toBizEntity(po);
            // 2. 如果业务类型在注册表中存在且本地不存在缓存数据,更新
            String innerBizName = bo.getInnerBizName();
            // Example: stored entries A and B with only A registered caches A alone; if a fetch
            // already put A in the cache, the stored copy is ignored and the fresher value stays.
            if (this.bizHandlers.containsKey(innerBizName) && !this.cachedBizList.containsKey(innerBizName)) {
                this.cachedBizList.put(innerBizName, bo);
            }
        }
        LogX.i(TAG, "doInitBizInfo end ->inner biz size:" + this.cachedBizList.size(), true);
    }

    /**
     * Query the stored biz data.
     *
     * @return The biz entity list
     */
    private List<InnerBizPO> queryInnerBizInfo() throws Exception {
        // Passes the plain user id from getUserIdDigest, or "" when no account is cached.
        return this.remoteRepository.getInnerBizInfo(getUserIdDigest());
    }

    public static void logInitError(Throwable throwable) throws Throwable {
        // Only BizException is logged, with its code; any other throwable is dropped without a log
        // line.
        if (throwable instanceof BizException) {
            LogX.e(TAG, "init biz info error:" + ((BizException) throwable).getCode(), true);
        }
    }

    /**
     * 在IO线程将业务实体存入DB
     *
     * @param biz 业务实体
     */
    public final void saveBizInfo(@NonNull InnerBizBo biz) {
        // reportBizStatus compares against the cached entry, so callers run this before replacing
        // that entry, as notifyBizChanged and handleBizResults do.
        LogX.i(TAG, "save inner biz info ：" + biz.getInnerBizTitle(), true);
        // 上报业务状态
        this.reportBizStatus(biz);
        // 持久化业务状态
        Completable.fromCallable(() -> this.saveInnerBizInfo(biz))
                .subscribeOn(this.scheduler)
                .subscribe(InnerBizRepository::logSaveSuccess, InnerBizRepository::logSaveError);
    }

    /**
     * Save the biz data.
     *
     * @param biz The biz data
     * @return Unused
     * @throws Exception if failed to save the biz data
     */
    private Object saveInnerBizInfo(InnerBizBo biz) throws Exception {
        this.remoteRepository.saveInnerBizInfo(
                this.getUserIdDigest(), this.toInnerBizPO(biz));
        // Completable.fromCallable discards the returned value, so null is enough.
        return null;
    }

    public static void logSaveSuccess() throws Throwable {
        LogX.i(TAG, "save inner biz info success", true);
    }

    public static void logSaveError(Throwable throwable) throws Throwable {
        LogX.e(TAG, "Unable to save inner biz info ", true);
    }

    /**
     * 判断业务状态是否发生变化
     * 注:只处理从成功->失败/失败->成功两种情况
     *
     * @param oldStatus 原有业务状态
     * @param newStatus 新业务状态
     * @return whether the biz status is differ or not
     */
    public final boolean isStatusChanged(int oldStatus, int newStatus) {
        // State 1 is one side and every other value the other. Example: 1 to 3 gives true, 3 to 1
        // gives true, 2 to 3 gives false, 1 to 1 gives false.
        return oldStatus == 1 && newStatus != 1
                || oldStatus != 1 && newStatus == 1;
    }

    public final void reportBizStatus(InnerBizBo biz) {
        if (biz == null) {
            LogX.i(TAG, "report->bizBo is null", true);
            return;
        }
        String bizName = biz.getInnerBizName();
        // Entries for names without a registered handler are never reported.
        if (!this.bizHandlers.containsKey(bizName)) {
            LogX.i(TAG, "report->not contains Key", true);
            return;
        }
        // 上报业务状态变化日志:0表示成功、1表示失败
        InnerBizBo innerBizBo = this.cachedBizList.get(biz.getInnerBizName());
        int status = biz.getInnerBizState();
        // Reports a first sighting (no cached entry) or a flip across state 1; a move between two
        // non-1 states is not reported.
        if (innerBizBo == null || isStatusChanged(innerBizBo.getInnerBizState(), status)) {
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport(
                    "881802010020",
                    status == 1
                            ? "0"
                            : "1",
                    null, bizName);
            LogX.i(TAG, "report success", true);
        }
    }

    /**
     * 构造业务实体类
     *
     * @param po 查询数据
     * @return 构造业务实体
     */
    public final InnerBizBo toBizEntity(InnerBizPO po) {
        // The two type codes are not stored in the persisted entry; they are looked up in the
        // registry by name each time.
        return new InnerBizBo(
                po.innerBizName,
                po.innerBizTitle,
                po.innerBizContent,
                po.innerBizState,
                po.innerBizStateDesc,
                po.innerTargetUri,
                HncloudHandlerRegistry.getTypeCodeB(po.innerBizName),
                HncloudHandlerRegistry.getTypeCodeA(po.innerBizName));
    }

    /**
     * 构造业务实体PO类
     *
     * @return 构造业务实体
     */
    public final InnerBizPO toInnerBizPO(InnerBizBo biz) {
        InnerBizPO po = new InnerBizPO();
        // The stored user field is the SHA-256 of the user id, and both timestamps are set to the
        // time of this call on every save.
        po.userIDDigest = Sha256Utils.sha256(this.getUserIdDigest());
        po.innerBizName = biz.getInnerBizName();
        po.innerBizState = biz.getInnerBizState();
        po.innerBizStateDesc = biz.getInnerBizStateDesc();
        po.innerBizTitle = biz.getInnerBizTitle();
        po.innerBizContent = biz.getInnerBizContent();
        po.innerTargetUri = biz.getInnerTargetUri();
        po.createdTime = new Date();
        po.updatedTime = new Date();
        return po;
    }

    public final void setAllBizSharing(boolean isSharing) {
        for (Map.Entry<String, AccountService> serviceEntry : this.bizHandlers.entrySet()) {
            AccountService service = serviceEntry.getValue();
            // Services that are not ready are skipped.
            if (service != null && service.isReady()) {
                service.setEnabled(isSharing);
            }
        }
    }

    /**
     * Pushes the current groupId as the account of every ready service.
     */
    public void updateAllBizGroupId() {
        for (Map.Entry<String, AccountService> serviceEntry : this.bizHandlers.entrySet()) {
            AccountService service = serviceEntry.getValue();
            if (service != null && service.isReady()) {
                service.setAccount(this.groupId);
            }
        }
    }

    /**
     * 退出业务分享
     */
    public final void exitInnerBizSharing() {
        LogX.i(TAG, "exitInnerBizSharing", true);
        for (Map.Entry<String, AccountService> serviceEntry : this.bizHandlers.entrySet()) {
            AccountService service = serviceEntry.getValue();
            // Unlike the sharing toggles, readiness is not checked; each service is asked to drop
            // the current groupId.
            if (service != null) {
                service.removeAccount(this.groupId);
            }
        }
    }

    /**
     * Load family share group info.
     *
     * @param forceRefresh if <b>true</b> and no group id is cached, query the repository,
     *                     otherwise use the cached group id.
     * @return the family share group info. Warning: {@link FamilyGroupInfo#getGroupId()} may be empty if
     * the user is not in family share group.
     */
    @NonNull
    public final FamilyGroupInfo loadGroupInfo(boolean forceRefresh) {
        // Three cases: no refresh returns the cached id as is; refresh with an empty cache queries
        // the remote repository; refresh with a cached id returns that id without a query.
        FamilyGroupInfo groupInfo = new FamilyGroupInfo();
        if (!forceRefresh) {
            groupInfo.setGroupId(this.groupId);
            return groupInfo;
        }
        if (TextUtils.isEmpty(this.groupId)) {
            try {
                FamilyGroupInfo tempInfo = this.remoteRepository.getMyFamilyGroupInfo(
                        this.getUserIdDigest());
                // A null reply gives an info object with no group id set.
                return tempInfo != null ? tempInfo : groupInfo;
            } catch (BizException e) {
                LogX.e(TAG, "getGroupInfo error:" + e.getCode() + ", " + e.getMsg(), true);
            }
        }
        // Also reached when the query threw BizException, so the result then carries the empty
        // cached id; other exceptions propagate to the caller.
        groupInfo.setGroupId(this.groupId);
        return groupInfo;
    }

    /**
     * 获取family share group id
     *
     * @param needRefreshList 是否刷新全部业务的状态 true，全部刷新；false ，只取缓存
     * @param groupIdTmp      非空时替换当前的groupId
     * @return 返回当前正常生效的InnerBizBo
     */
    public Flowable<List<InnerBizBo>> getInnerBizList(boolean needRefreshList, String groupIdTmp) {
        // An empty or null groupIdTmp keeps the current id.
        if (!TextUtils.isEmpty(groupIdTmp)) {
            this.groupId = groupIdTmp;
        }
        // Group info loads on the scheduler; its result sets groupId and starts the stream of
        // entry lists.
        return Flowable.fromCallable(() -> this.loadGroupInfo(needRefreshList))
                .subscribeOn(this.scheduler)
                .flatMap(this::updateGroupIdAndEmit);
    }

    private Flowable updateGroupIdAndEmit(FamilyGroupInfo groupInfo) throws Throwable {
        if (groupInfo != null) {
            // Overwrites groupId with the loaded value, even when it is empty.
            this.groupId = groupInfo.getGroupId();
        }
        // BUFFER queues every emitted list if the subscriber is slower than the fetch callbacks.
        return Flowable.create(
                this::emitAllBizData,
                BackpressureStrategy.BUFFER);
    }

    private void emitAllBizData(FlowableEmitter<List<InnerBizBo>> emitter) throws Throwable {
        // 先发送本地数据
        emitter.onNext(this.getAvailableBizList());
        // 每个有效的业务都去刷新状态并通知
        for (Map.Entry<String, AccountService> entry : this.bizHandlers.entrySet()) {
            AccountService service = entry.getValue();
            if (service == null || !service.isReady()) {
                continue;
            }
            // Each fetch is subscribed on its own; every entry it yields is saved, cached and
            // emitted as a fresh full list, and its errors are only logged.
            service.fetchInfo(this.groupId).subscribe(bizBo -> {
                        this.notifyBizChanged(emitter, bizBo);
                    },
                    InnerBizRepository::logSubscribeError);
        }
    }

    private void notifyBizChanged(FlowableEmitter<List<InnerBizBo>> emitter, InnerBizBo bizBo) throws Throwable {
        // 更新db
        this.saveBizInfo(bizBo);
        // 更新内存
        this.cachedBizList.put(bizBo.getInnerBizName(), bizBo);
        // 通知
        emitter.onNext(this.getAvailableBizList());
        LogX.i(TAG, "notify biz data change", true);
    }

    public static void logSubscribeError(Throwable throwable) throws Throwable {
        LogX.e(TAG, throwable.getMessage(), true);
    }

    /**
     * 返回当前所有可用的biz信息, 不一定是所有状态为SUCCESS（正常且可用），只是返回加载了handler的实例。
     *
     * @return list
     */
    public final List<InnerBizBo> getAvailableBizList() {
        // State is not filtered: an entry is kept whenever its handler exists and is ready,
        // whatever its status.
        List<InnerBizBo> list = new ArrayList<>(this.cachedBizList.size());
        for (Map.Entry<String, InnerBizBo> entry : this.cachedBizList.entrySet()) {
            InnerBizBo bizBo = entry.getValue();
            if (bizBo == null) {
                continue;
            }
            AccountService service = this.bizHandlers.get(bizBo.getInnerBizName());
            if (service != null && service.isReady()) {
                // service != null 代表可以受理,即可显示此innerBiz
                list.add(bizBo);
            }
        }
        return list;
    }

    /**
     * 重新获取biz状态
     */
    public Observable<Boolean> refreshBizStatus() {
        // Clearing the id forces loadGroupInfo(true) to query the remote repository.
        this.groupId = "";
        return Observable.fromCallable(this::loadGroupInfoForced)
                .subscribeOn(this.scheduler)
                .flatMap(this::loadAvailableBizStatus);
    }

    private FamilyGroupInfo loadGroupInfoForced() throws Exception {
        return this.loadGroupInfo(true);
    }

    private Observable loadAvailableBizStatus(FamilyGroupInfo groupInfo) throws Throwable {
        if (groupInfo != null) {
            this.groupId = groupInfo.getGroupId();
        }
        // Raw list of the fetch sources, one per ready service.
        List innerBizList = new ArrayList<>(this.bizHandlers.size());
        for (Map.Entry<String, AccountService> entry : this.bizHandlers.entrySet()) {
            AccountService service = entry.getValue();
            if (service != null && service.isReady()) {
                innerBizList.add(service.fetchInfo(this.groupId));
            }
        }
        // 1. no available innerBiz
        if (innerBizList.size() == 0) {
            LogX.i(TAG, "No available innerBiz. ", true);
            // With no ready service the stream emits false once.
            return Observable.just(false);
        }
        // 2. return the innerBiz status
        return Observable.zip(
                innerBizList, this::handleBizResults);
    }

    private Boolean handleBizResults(Object[] innerBizBOS) throws Throwable {
        // Returns true when any entry is not in state 1. Example: states 1 and 1 give false;
        // states 1 and 4 give true.
        if (innerBizBOS != null && innerBizBOS.length > 0) {
            LogX.i(TAG, "innerBizBOS length is " + innerBizBOS.length, true);
            boolean isChanged = false;
            InnerBizBo bizBo;
            for (Object temp : innerBizBOS) {
                // Items of any other type are skipped and do not affect the result.
                if (!(temp instanceof InnerBizBo)) {
                    continue;
                }
                bizBo = (InnerBizBo) temp;
                int tempStatus = bizBo.getInnerBizState();
                isChanged |= tempStatus != 1;
                this.saveBizInfo(bizBo);
                this.cachedBizList.put(bizBo.getInnerBizName(), bizBo);
                LogX.i(TAG, "innerBizBOS status is " + tempStatus, true);
            }
            LogX.i(TAG, "return inner biz status :" + isChanged, true);
            return isChanged;
        } else {
            LogX.i(TAG, "innerBizBOS is empty", true);
            return false;
        }
    }

    public final String getUserIdDigest() {
        // The user id comes from the in-memory account cache; with no account the result is "",
        // which then goes to the remote calls.
        HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (hnAccount == null) {
            LogX.e(TAG, "hnAccount is null. ", true);
            return "";
        } else {
            return hnAccount.getUserIdByAccount();
        }
    }
}
