/*
 * Holds the avatar state a screen observes and decides what to publish into it. Each refresh
 * method first checks that the magic avatar feature is enabled, then asks MagicAvatarUtil to check
 * a signature. On a match it runs, through ThreadSwitchUtil, a chain that takes the first bitmap
 * found among the cached avatar, the cached default, the stored picture and the default picture.
 * The three variants differ only when every source is null: refreshAvatar publishes nothing,
 * refreshAvatarAlways publishes the default-avatar state with whatever that last call returned,
 * and refreshAvatarWithDefault publishes a placeholder. Any failed check publishes the reset state
 * instead.
 */
package com.hihonor.hnid20.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixdario.fido.asmapi.AccountManager2;
import com.ixdario.fido.asmapi.AvatarState;
import com.ixdario.fido.asmapi.BitmapCache3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.ThreadSwitchUtil;
import com.hihonor.hnid20.usecase.PhotoDownloaderMachine;
import com.hihonor.hnid20.util.MagicAvatarUtil;

public class CenterViewModel extends ViewModel {

    /**
     * Written with setValue, which LiveData requires on the main thread. Refreshes, setAvatarState
     * and resetAvatarState must therefore be called there; the signature callbacks publish from
     * inside ThreadSwitchUtil tasks.
     */
    public final MutableLiveData<AvatarState> avatarState = new MutableLiveData<>();

    public boolean pendingAvatarRefresh;

    public CenterViewModel() {
        this.pendingAvatarRefresh = false;
    }



    /**
     * Static accessor the anonymous listeners below use to reach this view model's LiveData. It
     * returns the same object as getAvatarState, without the type parameter.
     */
    public static MutableLiveData getAvatarStateOf(CenterViewModel vm) {
        return vm.avatarState;
    }

    /**
     * 自动根据魔法头像开关状态刷新头像
     */
    public void refreshAvatar(Context context) {
        // A disabled feature goes straight to the reset state without any signature check.
        if (!MagicAvatarUtil.isMagicAvatarEnabled(context)) {
            resetAvatarState();
            return;
        }
        // The result arrives through the listener, and both branches hand their work to
        // ThreadSwitchUtil before touching avatarState.
        MagicAvatarUtil.checkMagicAvatarSign(context, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                ThreadSwitchUtil.with(1, () -> applyMatchedAvatar(context));
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                ThreadSwitchUtil.with(1, () -> resetOnNotMatch());
            }

            private void applyMatchedAvatar(Context context) {
                // A queryMagicAvatarSupport result of 0, or a hidden magic avatar, ends in the
                // reset state before any bitmap is looked up.
                if (MagicAvatarUtil.queryMagicAvatarSupport() == 0) {
                    resetAvatarState();
                    return;
                }
                if (!MagicAvatarUtil.isShowMagicAvatar(context)) {
                    resetAvatarState();
                    return;
                }
                // Sources are tried in order and the first non-null bitmap wins: cached avatar,
                // cached default, stored avatar picture, then default picture. Actual avatars are
                // published with resource id -1; default ones are published with
                // R.drawable.hnid_magic_avatar and a different pair of leading flags.
                Bitmap bitmap = BitmapCache3.getInstance().getAvatar();
                if (bitmap != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, false, true, false,
                            bitmap, -1, true));
                } else if ((bitmap = BitmapCache3.getInstance().getDefaultAvatar()) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, true, false, false,
                            bitmap, R.drawable.hnid_magic_avatar, true));
                } else if ((bitmap = MagicAvatarUtil.getAvatarPicBitmap(context)) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, false, true, false,
                            bitmap, -1, true));
                } else if ((bitmap = MagicAvatarUtil.getDefaultAvatarBitmap(context)) != null) {
                    // Reached only when the default picture exists. When it is null as well,
                    // nothing is published and observers keep the previous state.
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, true, false, false,
                            bitmap, R.drawable.hnid_magic_avatar, true));
                }
            }

            private void resetOnNotMatch() {
                resetAvatarState();
            }
        });
    }
    /**
     * 自动根据魔法头像开关状态刷新头像（最后总会发布默认头像结果，可能为空）
     */
    public void refreshAvatarAlways(Context context) {
        // Same checks and source order as refreshAvatar; only the final fallback differs.
        if (!MagicAvatarUtil.isMagicAvatarEnabled(context)) {
            resetAvatarState();
            return;
        }
        MagicAvatarUtil.checkMagicAvatarSign(context, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                ThreadSwitchUtil.with(1, () -> applyMatchedAvatar(context));
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                ThreadSwitchUtil.with(1, () -> resetOnNotMatch());
            }

            private void applyMatchedAvatar(Context context) {
                if (MagicAvatarUtil.queryMagicAvatarSupport() == 0) {
                    resetAvatarState();
                    return;
                }
                if (!MagicAvatarUtil.isShowMagicAvatar(context)) {
                    resetAvatarState();
                    return;
                }
                Bitmap bitmap = BitmapCache3.getInstance().getAvatar();
                if (bitmap != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, false, true, false,
                            bitmap, -1, true));
                } else if ((bitmap = BitmapCache3.getInstance().getDefaultAvatar()) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, true, false, false,
                            bitmap, R.drawable.hnid_magic_avatar, true));
                } else if ((bitmap = MagicAvatarUtil.getAvatarPicBitmap(context)) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, false, true, false,
                            bitmap, -1, true));
                }else {
                    // This branch publishes unconditionally, so the default-avatar state can carry
                    // a null bitmap if the default picture could not be loaded.
                    bitmap = MagicAvatarUtil.getDefaultAvatarBitmap(context);
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, true, false, false,
                            bitmap, R.drawable.hnid_magic_avatar, true));
                }
            }

            private void resetOnNotMatch() {
                resetAvatarState();
            }
        });
    }

    public MutableLiveData<AvatarState> getAvatarState(){
        return avatarState;
    }

    /**
     * 自动刷新头像（与refreshAvatar类似，但获取不到任何头像时显示占位背景）
     */
    public void refreshAvatarWithDefault(Context context) {
        // Same as refreshAvatar up to the fourth source, plus a final branch for when all four are
        // null.
        if (!MagicAvatarUtil.isMagicAvatarEnabled(context)) {
            resetAvatarState();
            return;
        }
        MagicAvatarUtil.checkMagicAvatarSign(context, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                ThreadSwitchUtil.with(1, () -> applyMatchedAvatar(context));
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                ThreadSwitchUtil.with(1, () -> resetOnNotMatch());
            }

            private void applyMatchedAvatar(Context context) {
                if (MagicAvatarUtil.queryMagicAvatarSupport() == 0) {
                    resetAvatarState();
                    return;
                }
                if (!MagicAvatarUtil.isShowMagicAvatar(context)) {
                    resetAvatarState();
                    return;
                }
                Bitmap bitmap = BitmapCache3.getInstance().getAvatar();
                if (bitmap != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, false, true, false,
                            bitmap, -1, true));
                } else if ((bitmap = BitmapCache3.getInstance().getDefaultAvatar()) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, true, false, false,
                            bitmap, R.drawable.hnid_magic_avatar, true));
                } else if ((bitmap = MagicAvatarUtil.getAvatarPicBitmap(context)) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, false, true, false,
                            bitmap, -1, true));
                } else if ((bitmap = MagicAvatarUtil.getDefaultAvatarBitmap(context)) != null) {
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(false, true, false, false,
                            bitmap, R.drawable.hnid_magic_avatar, true));
                } else {
                    // Placeholder with a null bitmap and the card background colour as the
                    // resource, so this path always publishes something. It differs from the reset
                    // state only in which of the first four flags is true.
                    getAvatarStateOf(CenterViewModel.this).setValue(
                        new AvatarState(true, false, false, false,
                            null, R.color.magic_color_bg_cardview, false));
                }
            }

            private void resetOnNotMatch() {
                resetAvatarState();
            }
            });
    }

    public AccountManager2.AccountListener accountListener;

    /**
     * onCleared unregisters only the listener held in this field, so call this at most once per
     * view model. A second call replaces the field while the first listener stays registered with
     * the AccountManager2 instance.
     */
    public void setAccountListener(AccountManager2.AccountListener listener) {
        this.accountListener=listener;
        AccountManager2.getInstance().registerListener(accountListener);
    }

    /**
     * Publishes a caller-built state directly, skipping the feature and signature checks.
     */
    public void setAvatarState(AvatarState state) {
        this.avatarState.setValue(state);
    }

    public void resetAvatarState(){
        // Reset state: the fourth flag is true, there is no bitmap, and the card background colour
        // is the resource.
        this.avatarState.setValue(new AvatarState(false, false, false, true,
            null, R.color.magic_color_bg_cardview, false));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Both helpers come from getInstance and outlive this view model, so they are released
        // here, when its owner is finished for good.
        PhotoDownloaderMachine.getInstance().clear();
        AccountManager2.getInstance().unregisterListener(accountListener);
    }



}
