/*
 * Models a one-step task: current progress against a single target, an accumulate flag, a
 * selection type and one RewardConfig holding the coupon it grants. Fields are strings passed
 * through their setters and getters unchanged. RewardConfig is a non-static inner class, so each
 * instance belongs to a SingleTask instance.
 */
package com.hihonor.iap.core.bean.banner;

import androidx.annotation.Keep;

@Keep
public class SingleTask {
    /**
     * isAccumulate is a String, not a boolean, so an unset value reads as null rather than false.
     */
    private String isAccumulate;

    /**
     * Holds one reward, where LadderTask holds a list of tiered rewards.
     */
    private RewardConfig rewardConfig;

    private String taskCurrent;

    private String taskSelectType;

    /**
     * Reading progress as a number means parsing both taskCurrent and taskTarget. String
     * comparison would put "3" after "10".
     */
    private String taskTarget;

    public String getIsAccumulate() {
        return isAccumulate;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    public String getTaskCurrent() {
        return taskCurrent;
    }

    public String getTaskSelectType() {
        return taskSelectType;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public void setIsAccumulate(String isAccumulate) {
        this.isAccumulate = isAccumulate;
    }

    public void setRewardConfig(RewardConfig rewardConfig) {
        this.rewardConfig = rewardConfig;
    }

    public void setTaskCurrent(String taskCurrent) {
        this.taskCurrent = taskCurrent;
    }

    public void setTaskSelectType(String taskSelectType) {
        this.taskSelectType = taskSelectType;
    }

    public void setTaskTarget(String taskTarget) {
        this.taskTarget = taskTarget;
    }

    /**
     * Has the same fields as TaskGroup.RewardConfig but is a separate type, so the two cannot be
     * used in place of each other.
     */
    public class RewardConfig {
        private String couponAmount;

        private String couponInfo;

        private String couponName;

        private String couponType;

        private String couponTypeDesc;

        private String enableGrant;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponInfo() {
            return couponInfo;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeDesc() {
            return couponTypeDesc;
        }

        public String getEnableGrant() {
            return enableGrant;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeDesc(String couponTypeDesc) {
            this.couponTypeDesc = couponTypeDesc;
        }

        public void setEnableGrant(String enableGrant) {
            this.enableGrant = enableGrant;
        }
    }
}
