/*
 * Observer callback that receives the int code passed to a notifier's notifyDataChanged.
 */
package com.hihonor.hnid.common.account.api;

public interface IObserver {
    void onDataChanged(int i);
}
