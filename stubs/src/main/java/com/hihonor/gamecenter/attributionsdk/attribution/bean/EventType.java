// Stand-in for the attribution SDK's event kinds, with the type each is reported under.
package com.hihonor.gamecenter.attributionsdk.attribution.bean;

public enum EventType {
    ATTRIBUTION_TYPE_LOGIN(1),
    ATTRIBUTION_TYPE_PAY(2);

    private final int type;

    EventType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
