/*
 * Holds an account's email and account ID as a plain mutable holder with getters and setters and
 * no checks. toString prints both values quoted, and a field that was never set prints as null
 * inside the quotes.
 */
package com.hihonor.iap.core.bean.riskcontrol;

public class AccountOwner {

    /**
     * email
     */
    private String email;

    /**
     * accountId
     */
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "AccountOwner{" +
                "email='" + email + '\'' +
                ", accountId='" + accountId + '\'' +
                '}';
    }
}
