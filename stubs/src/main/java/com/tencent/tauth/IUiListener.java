// Stand-in for the Tencent QQ open SDK (com.tencent.tauth; com.tencent.tauth:qqopensdk, which no registry serves). The
// member names are those the program calls. QQ sign-in is not rebuilt: a login answers an error, never a token.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
