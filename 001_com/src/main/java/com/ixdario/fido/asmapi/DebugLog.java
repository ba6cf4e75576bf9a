/*
 * Logging entry points whose bodies are all empty: every void method does nothing and indexOfKey
 * always returns -1, so calls have no effect.
 */
package com.ixdario.fido.asmapi;

public final class DebugLog
{
    public static void clearLog(){}
    public static int indexOfKey(final String s){
        return -1;
    }
    public static void logEvent(final String s){}
    public static void logPair(final String s, final Object o, final Object o2){}
    public static void logTriple(final String s, final Object o, final Object o2, final Object o3){}

    public static void setLogTag (final String s, final int i){
        return;
    }

    public DebugLog()
    {
        super();
    }
}
