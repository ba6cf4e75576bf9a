package com.ixdario.fido.asmapi;

/**
 * Base class that holds a descriptive name.
 */
public abstract class NamedBase implements JsonProvider {

    /**
     * Descriptive name of the object.
     */
    public String name = "";

    /**
     * Sets the name of this object.
     *
     * @param name Name
     */
    public void setName(String name) {
        // No null check, so name can become null despite its "" default.
        this.name = name;
    }
}
