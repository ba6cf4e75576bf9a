package com.hihonor.hnid.update.ui;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What an update hand-off is about: the client app (package, name, app id), the version code it
 * is to reach, and the update types (wizards) to try in order. Sent to BridgeActivity as the
 * extra "intent.extra.update.info".
 */
public class UpdateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int clientVersionCode;

    private String clientAppId;

    private String clientAppName;

    private String clientPackageName;

    private ArrayList<Integer> typeList;

    public int getClientVersionCode() {
        return clientVersionCode;
    }

    public void setClientVersionCode(int clientVersionCode) {
        this.clientVersionCode = clientVersionCode;
    }

    public String getClientAppId() {
        return clientAppId;
    }

    public void setClientAppId(String clientAppId) {
        this.clientAppId = clientAppId;
    }

    public String getClientAppName() {
        return clientAppName;
    }

    public void setClientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public void setClientPackageName(String clientPackageName) {
        this.clientPackageName = clientPackageName;
    }

    public ArrayList<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<Integer> typeList) {
        this.typeList = typeList;
    }
}
