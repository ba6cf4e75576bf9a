package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

/**
 * What the account center shows in the magic-avatar place (CenterViewModel publishes it,
 * CenterActivity draws it): the plain default page, the placeholder when no magic avatar can be
 * had, the default magic avatar, or the one the user chose, with its picture and whether its
 * button can be used.
 */
public class AvatarState {
    private final boolean noMagicAvatar;

    private final boolean beginWithMagicAvatar;

    private final boolean chooseMagicAvatar;

    private final boolean isDefault;

    private final Bitmap bitmap;

    /**
     * The drawable or colour shown where there is no picture (-1: none).
     */
    private final int placeholderRes;

    private final boolean btnAvailable;

    public AvatarState(boolean noMagicAvatar, boolean beginWithMagicAvatar, boolean chooseMagicAvatar,
            boolean isDefault, Bitmap bitmap, int placeholderRes, boolean btnAvailable) {
        this.noMagicAvatar = noMagicAvatar;
        this.beginWithMagicAvatar = beginWithMagicAvatar;
        this.chooseMagicAvatar = chooseMagicAvatar;
        this.isDefault = isDefault;
        this.bitmap = bitmap;
        this.placeholderRes = placeholderRes;
        this.btnAvailable = btnAvailable;
    }

    public boolean isNoMagicAvatar() {
        return noMagicAvatar;
    }

    public boolean isBeginWithMagicAvatar() {
        return beginWithMagicAvatar;
    }

    public boolean isChooseMagicAvatar() {
        return chooseMagicAvatar;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isBtnAvailable() {
        return btnAvailable;
    }
}
