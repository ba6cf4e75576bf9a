package com.ixdario.fido.asmapi;

/**
 * A fragment with immersion and lazy loading: ImmersionDelegate calls these as the fragment is
 * created, shown and hidden.
 */
public interface ImmersionOwner extends SimpleImmersionOwner {
    void onBeforeLazyLoad();

    void onAfterLazyLoad();

    void onVisible();

    void onInvisible();
}
