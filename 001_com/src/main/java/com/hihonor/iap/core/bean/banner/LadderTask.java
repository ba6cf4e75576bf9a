/*
 * Models a tiered task. It pairs an overall record of progress, accumulate flag and selection type
 * with a list of LadderConfig tiers, each joining a sequence number and target to a coupon reward.
 * Every value, including counts and flags, is held as a string and passed through its setter and
 * getter unchanged. LadderConfig is a non-static inner class, so each instance belongs to an
 * enclosing LadderTask.
 */
package com.hihonor.iap.core.bean.banner;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LadderTask {
    private String isAccumulate;

    /**
     * Holds the list reference given to setLadderConfigs, with its order and content as received.
     * ladderNum is kept separately, and nothing checks that it matches the list size.
     */
    private List<LadderConfig> ladderConfigs;

    private String ladderNum;

    /**
     * taskCurrent and each tier's taskTarget are strings. Under String comparison "5" counts as
     * greater than "12", so checking progress against a target needs numeric parsing.
     */
    private String taskCurrent;

    private String taskSelectType;

    public String getIsAccumulate() {
        return isAccumulate;
    }

    public List<LadderConfig> getLadderConfigs() {
        return ladderConfigs;
    }

    public String getLadderNum() {
        return ladderNum;
    }

    public String getTaskCurrent() {
        return taskCurrent;
    }

    public String getTaskSelectType() {
        return taskSelectType;
    }

    public void setIsAccumulate(String isAccumulate) {
        this.isAccumulate = isAccumulate;
    }

    public void setLadderConfigs(List<LadderConfig> ladderConfigs) {
        this.ladderConfigs = ladderConfigs;
    }

    public void setLadderNum(String ladderNum) {
        this.ladderNum = ladderNum;
    }

    public void setTaskCurrent(String taskCurrent) {
        this.taskCurrent = taskCurrent;
    }

    public void setTaskSelectType(String taskSelectType) {
        this.taskSelectType = taskSelectType;
    }

    /**
     * Because the class is non-static, creating a LadderConfig needs an outer instance, as in
     * ladderTask.new LadderConfig().
     */
    public class LadderConfig {
        private String couponAmount;

        private String couponInfo;

        private String couponName;

        private String couponType;

        private String couponTypeDesc;

        private String enableGrant;

        /**
         * ladderSeq is text. Tiers are not sorted by it here, so list order is the only order this
         * class keeps.
         */
        private String ladderSeq;

        private String taskTarget;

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

        public String getLadderSeq() {
            return ladderSeq;
        }

        public String getTaskTarget() {
            return taskTarget;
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

        public void setLadderSeq(String ladderSeq) {
            this.ladderSeq = ladderSeq;
        }

        public void setTaskTarget(String taskTarget) {
            this.taskTarget = taskTarget;
        }
    }
}
