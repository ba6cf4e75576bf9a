/*
 * Contract for a subject that registers observers and notifies them with an int code.
 */
package com.hihonor.hnid.common.account.api;

public interface INotifier {
    void notifyDataChanged(int i);

    void registerObserver(IObserver iObserver);

    void unRegisterObserver(IObserver iObserver);
}
