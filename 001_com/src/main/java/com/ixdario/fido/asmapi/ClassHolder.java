package com.ixdario.fido.asmapi;

/**
 * Holds a class reference.
 */
public class ClassHolder
{
    /**
     * Public and unset by default, so getClazz returns null until assigned.
     */
    public Class<?> clazz;

    /**
     * Getter method
     *
     * @return Class
     */
    public Class<?> getClazz()
    {
        return clazz;
    }
}
