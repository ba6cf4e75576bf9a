/*
 * Abstract JsonProvider base that holds five public string slots; each can be set directly or
 * through its matching setter, and the class adds no other logic.
 */
package com.ixdario.fido.asmapi;

public abstract class AbstractValueBean implements JsonProvider {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;

    public AbstractValueBean() {
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
