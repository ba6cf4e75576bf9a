package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.UserAccountInfo;

import java.util.ArrayList;

/**
 * One red point of the account center in a chain: with the user's accounts, a red point that has nothing to ask
 * for (isValid) hands the accounts on to the next one; the first that has shows itself (onEmpty) and the chain
 * stops there, so at most one of them shows at a time.
 */
public abstract class UserAccountHandler {
    public UserAccountHandler next;

    /**
     * Whether this red point has nothing to ask for with these accounts (and is hidden).
     */
    public abstract boolean isValid(ArrayList<UserAccountInfo> accounts);

    /**
     * Hands the accounts on to the next red point.
     */
    public abstract void forward(Callback2 callback, ArrayList<UserAccountInfo> accounts);

    /**
     * Shows this red point.
     */
    public abstract void onEmpty();

    public void handleAccounts(ArrayList<UserAccountInfo> accounts) {
        if (!isValid(accounts)) {
            onEmpty();
            return;
        }
        if (next != null) {
            forward(next::handleAccounts, accounts);
        }
    }

    public interface Callback2 {
        void handleAccounts(ArrayList<UserAccountInfo> accounts);
    }
}
