/*
 * Models a grouped task as one GroupSingleTask step, one group-level RewardConfig and a selection
 * type. Both nested classes are non-static inner classes, so their instances need an enclosing
 * TaskGroup. Fields are strings passed through setters and getters without conversion.
 */
package com.hihonor.iap.core.bean.banner;

import androidx.annotation.Keep;

@Keep
public class TaskGroup {
    /**
     * Holds a single GroupSingleTask rather than a list, so a group here carries the progress of
     * one step.
     */
    private GroupSingleTask groupSingleTask;

    /**
     * The reward is a field of the group itself, not of the step held in groupSingleTask.
     */
    private RewardConfig rewardConfig;

    private String taskSelectType;

    /**
     * Has the same fields as SingleTask.RewardConfig but is a distinct type. Code that handles
     * both needs separate paths or must copy values between them.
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

    public class GroupSingleTask {
        private String isAccumulate;

        private String taskCurrent;

        /**
         * taskSeq is text, so under String comparison sequence "10" sorts before "2".
         */
        private String taskSeq;

        /**
         * taskCurrent and taskTarget stay strings here, so any progress check has to parse them
         * first.
         */
        private String taskTarget;

        public String getIsAccumulate() {
            return isAccumulate;
        }

        public String getTaskCurrent() {
            return taskCurrent;
        }

        public String getTaskSeq() {
            return taskSeq;
        }

        public String getTaskTarget() {
            return taskTarget;
        }

        public void setIsAccumulate(String isAccumulate) {
            this.isAccumulate = isAccumulate;
        }

        public void setTaskCurrent(String taskCurrent) {
            this.taskCurrent = taskCurrent;
        }

        public void setTaskSeq(String taskSeq) {
            this.taskSeq = taskSeq;
        }

        public void setTaskTarget(String taskTarget) {
            this.taskTarget = taskTarget;
        }
    }
}
