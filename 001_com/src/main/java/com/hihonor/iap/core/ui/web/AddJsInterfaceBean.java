/*
 * Mutable pair of a name and an arbitrary object, and both can be replaced after construction.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.hihonor.iap.core.ui.web;

import androidx.annotation.Keep;

@Keep
public class AddJsInterfaceBean {
    private Object mInterfaceObj;

    private  String mInterfaceName;

    /**
     * Neither argument is checked, so either value may be null.
     */
    public AddJsInterfaceBean(String name,Object interfaceObj){
        this.mInterfaceName = name;
        this.mInterfaceObj = interfaceObj;
    }


    public String getInterfaceName() {
        return mInterfaceName;
    }

    public Object getInterfaceObj() {
        return mInterfaceObj;
    }

    public void setInterfaceName(String interfaceName) {
        this.mInterfaceName = interfaceName;
    }

    public void setInterfaceObj(Object interfaceObj) {
        this.mInterfaceObj = interfaceObj;
    }
}
