/*
 * An empty subclass of ApiBaseModel with only a no-argument constructor.
 */
package com.ixdario.fido.asmapi;

public class BaseAnimatablePoint extends ApiBaseModel {

    /**
     * 构造函数
     */
    public BaseAnimatablePoint() {

    }

}
