/*
 * Mutable holder for an account number and nickname, exposed both as public fields and through
 * plain getters and setters with no validation.
 */
package com.ixdario.fido.asmapi;

public class AccountInfo
{

    public String accountNumber;
    public String nickName;

    public AccountInfo()
    {
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setAccountNumber(String s)
    {
        accountNumber = s;
    }

    public void setNickName(String s)
    {
        nickName = s;
    }
}
