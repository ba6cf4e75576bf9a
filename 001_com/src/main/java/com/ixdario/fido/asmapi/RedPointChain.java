package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.UserAccountInfo;

import java.util.ArrayList;

/**
 * The head of the account center's red point chain (RedPointChainBuilder.build): shows nothing itself and hands
 * the accounts to the first red point.
 */
public class RedPointChain extends UserAccountHandler {
    @Override
    public boolean isValid(ArrayList<UserAccountInfo> accounts) {
        return true;
    }

    @Override
    public void forward(Callback2 callback, ArrayList<UserAccountInfo> accounts) {
        callback.handleAccounts(accounts);
    }

    @Override
    public void onEmpty() {
    }
}
