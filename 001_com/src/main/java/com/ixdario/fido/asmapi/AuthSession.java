/*
 * Named session holder that keeps only the name from its constructor arguments.
 */
package com.ixdario.fido.asmapi;

public class AuthSession {

    public AuthSession(String name, Session2 session)
    {
        this.name = name;
    }
    public String name;
    public ConfigListener2 getListener()
    {
        return null;
    }
    public void setListener(ConfigListener2 listener)
    {

    }
}
