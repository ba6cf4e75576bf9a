package com.ixdario.fido.asmapi;

/**
 * Mutable pair of strings. The fields are public, so a value can change without going through
 * these setters.
 */
public class StringPair2 {
    public String first;
    public String second;

    /**
     * getter method
     *
     * @return the first
     */
    public String getFirst() {
        return first;
    }

    /**
     * getter method
     *
     * @return the second
     */
    public String getSecond() {
        return second;
    }

    /**
     * setter method
     *
     * @param first the first to set
     */
    public void setFirst(String first) {
        this.first = first;
    }

    /**
     * setter method
     *
     * @param second the second to set
     */
    public void setSecond(String second) {
        this.second = second;
    }

}
