/*
 * Holds the identifiers of one call from another app (a transaction ID, a module name and the
 * calling package) plus that package's version code, which is looked up once at construction and
 * kept as a string. The fields are public and also have getters and setters, and the object is
 * serializable.
 */
package com.huawei.hwid.common.datatype;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.update.tools.PackageManagerHelper;

import java.io.Serializable;

public class TransInfo implements Serializable {
    public static final String TAG = TransInfo.class.getSimpleName();
    /**
     * Java checks this fixed value on deserialization, so changing it makes earlier serialized
     * instances unreadable.
     */
    public static final long serialVersionUID = 1;
    public String mTransId;
    public String mModuleName;
    public String mCallingPackage;
    public String mCpVersion;

    public TransInfo(String transId, String moduleName, String callingPackage) {
        this.mTransId = transId;
        this.mModuleName = moduleName;
        this.mCallingPackage = callingPackage;
        // Uses the core application context to read the calling package's version code at
        // construction time; setCpVersion can overwrite it later.
        this.mCpVersion = String.valueOf(new PackageManagerHelper(CoreApplication.getCoreBaseContext()).getPackageVersionCode(callingPackage));
    }

    public String getCallingPackage() {
        return this.mCallingPackage;
    }

    public String getCpVersion() {
        return this.mCpVersion;
    }

    public String getModuleName() {
        return this.mModuleName;
    }

    public String getTransID() {
        return this.mTransId;
    }

    public void setCallingPackage(String callingPackage) {
        this.mCallingPackage = callingPackage;
    }

    public void setCpVersion(String cpVersion) {
        this.mCpVersion = cpVersion;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    public void setTransID(String transId) {
        this.mTransId = transId;
    }

    @Override
    public String toString() {
        // Leaves out the transaction ID; e.g. package "a.b", version 12 and module "pay" give "a.b
        // | 12 | pay".
        return this.mCallingPackage + " | " + this.mCpVersion + " | " + this.mModuleName;
    }
}
