package com.ixdario.fido.asmapi;

/**
 * Lets each list row supply its own swipe-delete layout.
 */
public interface SwipeLayoutProvider {

    /**
     * 根据列表位置获取包含侧滑删除按钮的布局资源。
     *
     * @param position 列表中的位置。
     * @return 布局的资源。
     */
    int getSwipeLayoutResourceId(int position);

}
