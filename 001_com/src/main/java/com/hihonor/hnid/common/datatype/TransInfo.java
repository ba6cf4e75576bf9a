package com.hihonor.hnid.common.datatype;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;

import java.io.Serializable;

/**
 * Transfer the information entity class
 *
 */
public class TransInfo implements Serializable {
    /**
     * Fixed at 1, so serialized forms stay readable across builds only while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String mModuleName;

    private String mTransId;

    private String mCallingPackage;

    private String mCpVersion;

    private static final String TAG = "TransInfo";

    /**
     * Constructor, mainly used to instantiate object information
     *
     * @param transId transId
     * @param moduleName moduleName
     * @param cpAPK cpAPK
     */
    public TransInfo(String transId, String moduleName, String cpAPK) {
        // The version is looked up once, here, through the core base context and stored as a
        // string. It is not refreshed if the package changes later; setCpVersion replaces it.
        this.mTransId = transId;
        this.mModuleName = moduleName;
        this.mCallingPackage = cpAPK;
        PackageManagerHelper packageManagerHelper = new PackageManagerHelper(
                CoreApplication.getCoreBaseContext());
        this.mCpVersion = String.valueOf(packageManagerHelper.getPackageVersionCode(cpAPK));
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        // Prints package, version and module only; the transaction id is not included.
        return this.mCallingPackage + " | " + this.mCpVersion + " | " + this.mModuleName;
    }

    /**
     * getCpVersion
     *
     * @return String
     */
    public String getCpVersion() {
        return this.mCpVersion;
    }

    /**
     * getCallingPackage
     *
     * @return String
     */
    public String getCallingPackage() {
        return this.mCallingPackage;
    }

    /**
     * getModuleName
     *
     * @return String
     */
    public String getModuleName() {
        return this.mModuleName;
    }

    /**
     * getTransID
     *
     * @return String
     */
    public String getTransID() {
        return this.mTransId;
    }

    /**
     * setCpVersion cp version
     *
     * @param cpVersion cpVersion
     */
    public void setCpVersion(String cpVersion) {
        this.mCpVersion = cpVersion;
    }

    /**
     * setCallingPackage cp name
     *
     * @param callingPackage callingPackage
     */
    public void setCallingPackage(String callingPackage) {
        this.mCallingPackage = callingPackage;
    }

    /**
     * setModuleName
     *
     * @param moduleName moduleName
     */
    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    /**
     * setTransID
     *
     * @param transID transID
     */
    public void setTransID(String transID) {
        this.mTransId = transID;
    }
}
