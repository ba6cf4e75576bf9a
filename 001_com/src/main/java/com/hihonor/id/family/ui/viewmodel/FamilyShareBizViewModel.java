/*
 * Keeps page-level reference counts in the InnerBizRepository singleton for as long as a page
 * holds this ViewModel. Construction raises the page count and onCleared lowers it, so the two
 * stay balanced over the ViewModel's life. After registerLifecycle attaches the observer, each
 * ON_RESUME raises the sync count and refreshes every business group id, and each ON_PAUSE lowers
 * the sync count again.
 */
package com.hihonor.id.family.ui.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.ixdario.fido.asmapi.InnerBizRepository;

/**
 * 页面级别使用的ViewModel,负责页面引用更新以及刷新家庭二级缓存
 *
 */
public final class FamilyShareBizViewModel extends ViewModel {
    public final LifecycleEventObserver lifecycleObserver =
            (source, event) -> dispatchLifecycleEvent(source, event);

    public FamilyShareBizViewModel() {
        InnerBizRepository.getInstance().increasePageRef();
    }

    public void registerLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void onCleared() {
        InnerBizRepository.getInstance().decreasePageRef();
    }

    public static void dispatchLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                InnerBizRepository.getInstance().increaseSyncRef();
                InnerBizRepository.getInstance().updateAllBizGroupId();
                break;
            case ON_PAUSE:
                InnerBizRepository.getInstance().decreaseSyncRef();
                break;
            default:
                break;
        }
    }
}
