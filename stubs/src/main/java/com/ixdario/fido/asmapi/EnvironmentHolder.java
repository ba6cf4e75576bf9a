// Stand-in for the Cardinal Mobile 3-D Secure SDK's configuration (the SDK is renamed under com.solretix and no
// registry serves it; the cashier names this class only under this made-up package). It keeps what the cashier
// sets before CardinalManager.init.
package com.ixdario.fido.asmapi;

import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import com.solretix.cardinalmobilesdk.enums.CardinalUiType;
import com.solretix.shared.userinterfaces.UiCustomization;

import org.json.JSONArray;

public class EnvironmentHolder {
    private CardinalEnvironment environment = CardinalEnvironment.STAGING;
    private int requestTimeout;
    private int challengeTimeout;
    private JSONArray renderType;
    private CardinalUiType uiType;
    private UiCustomization uiCustomization;

    public CardinalEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(CardinalEnvironment environment) {
        this.environment = environment;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setChallengeTimeout(int challengeTimeout) {
        this.challengeTimeout = challengeTimeout;
    }

    public void setRenderType(JSONArray renderType) {
        this.renderType = renderType;
    }

    public void setUiType(CardinalUiType uiType) {
        this.uiType = uiType;
    }

    public void setUiCustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }
}
