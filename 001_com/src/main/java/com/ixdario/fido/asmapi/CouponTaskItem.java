package com.ixdario.fido.asmapi;

/**
 * One stage of a rebate ladder as the progress bar draws it: the coupon it grants (shown under
 * the stage), the spending target (shown in the stage's marker) and whether the stage is reached.
 */
public final class CouponTaskItem {
    private final String amountText;

    private final String stageLabel;

    private final boolean active;

    public CouponTaskItem(String amountText, String stageLabel, boolean active) {
        this.amountText = amountText;
        this.stageLabel = stageLabel;
        this.active = active;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getStageLabel() {
        return stageLabel;
    }

    public boolean isActive() {
        return active;
    }
}
