/*
 * Abstract command whose subclasses supply execute; getTitle reads the public title field, and
 * createRequest returns null unless overridden.
 */
package com.ixdario.fido.asmapi;

public abstract class BaseCommand {
    public String title;

    public abstract void execute();

    public final String getTitle() {
        return title;
    }

    public ConfigListener2 createRequest() {
        return null;
    }
}
