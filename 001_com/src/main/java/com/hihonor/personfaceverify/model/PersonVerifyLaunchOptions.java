/*
 * Carries liveness-check launch settings as a Parcelable so they can be passed through a Parcel.
 * Callers fill a Builder, whose setters clamp the step count and per-action duration into strings
 * and reject a null verifier name. build then copies each Builder field into the options through
 * the Builder's static accessors. Parcel reading mirrors writeToParcel field by field in one fixed
 * order, and below API level Q the booleans travel as boxed values instead of raw booleans. After
 * construction, the public API can change only reStartType.
 */
package com.hihonor.personfaceverify.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class PersonVerifyLaunchOptions implements Parcelable {

    /**
     * Required by the Parcelable contract: the platform uses it to rebuild instances through the
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<PersonVerifyLaunchOptions> CREATOR =
            new Creator<PersonVerifyLaunchOptions>() {
                @Override
                public PersonVerifyLaunchOptions createFromParcel(Parcel in) {
                    return new PersonVerifyLaunchOptions(in);
                }

                @Override
                public PersonVerifyLaunchOptions[] newArray(int size) {
                    return new PersonVerifyLaunchOptions[size];
                }
            };

    /**
     * 活体动作执行次数
     */
    private final String verifyStepNum;

    /**
     * 每个活体动作限制时间(单位秒,默认60秒)
     */
    private final String singleActionDurationSeconds;

    /**
     * 活体检测配置是否带水印(默认false:不带水印)
     */
    private final boolean isWaterable;

    /**
     * 是否是MMS的配置(true:是,false:否,默认false)
     */
    private boolean isMMS = false;

    /**
     * 是否是完整的验证流程
     */
    private boolean isFullProcess = false;
    /**
     * 验证方名称
     */
    private String verifierName;
    /**
     * 重开类型(默认-1)
     */
    private int reStartType = -1;

    /**
     * Copies every Builder field once, at build time, so later changes to the Builder do not
     * affect this instance.
     */
    public PersonVerifyLaunchOptions(Builder builder) {
        verifyStepNum = Builder.getVerifyStepNum(builder);
        singleActionDurationSeconds = Builder.getSingleActionDurationSeconds(builder);
        isWaterable = Builder.isWaterable(builder);
        verifierName = Builder.getVerifierName(builder);
        isMMS = Builder.isMMS(builder);
        isFullProcess = Builder.isFullProcess(builder);
        reStartType = Builder.getReStartType(builder);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: step count, restart type,
     * duration, the three booleans, then verifier name. Reordering either side shifts every later
     * field.
     */
    public PersonVerifyLaunchOptions(Parcel in) {
        verifyStepNum = in.readString();
        reStartType = in.readInt();
        singleActionDurationSeconds = in.readString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isWaterable = in.readBoolean();
        } else {
            // Below Q the flag was written with writeValue, which tags its type, so readValue
            // returns a Boolean that is unboxed here.
            isWaterable = (boolean) in.readValue(Boolean.class.getClassLoader());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isMMS = in.readBoolean();
        } else {
            isMMS = (boolean) in.readValue(Boolean.class.getClassLoader());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isFullProcess = in.readBoolean();
        } else {
            isFullProcess = (boolean) in.readValue(Boolean.class.getClassLoader());
        }
        verifierName = in.readString();
    }

    /**
     * Shortcut that keeps the Builder defaults: five steps, "60" seconds per action, no watermark,
     * a null verifier name and restart type -1. Only the two flags are chosen by the caller.
     */
    public static PersonVerifyLaunchOptions create(boolean isMMS, boolean isFullProcess) {
        return new Builder(isMMS, isFullProcess).build();
    }

    public int getReStartType() {
        return reStartType;
    }

    public String getSingleActionDurationSeconds() {
        return singleActionDurationSeconds;
    }

    public String getVerifierName() {
        return verifierName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * 获取活体执行动作次数
     */
    public String getVerifyStepNum() {
        return verifyStepNum;
    }

    /**
     * 是否是完整的验证流程
     */
    public boolean isFullProcess() {
        return isFullProcess;
    }

    /**
     * 是否是MMS的配置
     */
    public boolean isMMS() {
        return isMMS;
    }

    public boolean isWaterable() {
        return isWaterable;
    }


    public void setReStartType(int reStartType) {
        this.reStartType = reStartType;
    }

    @Override
    public String toString() {
        return "PersonVerifyLaunchOptions{" + "verifyStepNum='" + verifyStepNum + '\''
                + ", singleActionDurationSeconds='" + singleActionDurationSeconds + '\''
                + ", isWaterable=" + isWaterable + ", isMMS=" + isMMS + ", isFullProcess="
                + isFullProcess + ", verifierName='" + verifierName + '\'' + ", reStartType="
                + reStartType + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay identical to the read order in the Parcel constructor.
        dest.writeString(verifyStepNum);
        dest.writeInt(reStartType);
        dest.writeString(singleActionDurationSeconds);
        // Sender and receiver each choose the encoding from the running SDK level, so both sides
        // on one device pick the same form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isWaterable);
        } else {
            dest.writeValue(isWaterable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isMMS);
        } else {
            dest.writeValue(isMMS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isFullProcess);
        } else {
            dest.writeValue(isFullProcess);
        }
        dest.writeString(verifierName);
    }

    /**
     * Mutable configuration with public fields whose defaults pass into the options unless a
     * setter or a direct field write changes them; setters return this for chaining. Writing the
     * fields directly bypasses the normalization that the setters apply.
     */
    public static class Builder {

        /**
         * 活体检测的执行动作次数
         */
        public String verifyStepNum = "5";

        /**
         * 每个活体动作限制时间(单位秒,默认60秒)
         */
        public String singleActionDurationSeconds = "60";

        /**
         * 活体检测配置是否带水印(默认false:不带水印)
         */
        public boolean isWaterable = false;

        /**
         * 是否是MMS的配置(true:是,false:否,默认false)
         */
        public boolean isMMS = false;

        /**
         * 是否是完整的验证流程
         */
        public boolean isFullProcess = false;

        /**
         * 验证方名称
         */
        public String verifierName;

        /**
         * 重开类型(默认-1)
         */
        public int reStartType = -1;

        public Builder(boolean isMMS, boolean isFullProcess) {
            this.isMMS = isMMS;
            this.isFullProcess = isFullProcess;
        }

        public Builder() {

        }

        /**
         * Static accessors like this one are how the options constructor reads each Builder field.
         */
        public static String getSingleActionDurationSeconds(Builder builder) {
            return builder.singleActionDurationSeconds;
        }

        public static int getReStartType(Builder builder) {
            return builder.reStartType;
        }

        public static String getVerifierName(Builder builder) {
            return builder.verifierName;
        }

        public PersonVerifyLaunchOptions build() {
            PersonVerifyLaunchOptions personVerifyLaunchOptions = new PersonVerifyLaunchOptions(
                this);
            return personVerifyLaunchOptions;
        }

        public static String getVerifyStepNum(Builder builder) {
            return builder.verifyStepNum;
        }

        public static boolean isFullProcess(Builder builder) {
            return builder.isFullProcess;
        }

        public static boolean isMMS(Builder builder) {
            return builder.isMMS;
        }

        public static boolean isWaterable(Builder builder) {
            return builder.isWaterable;
        }

        /**
         * Keeps the step count within 1 to 5: e.g. 3 becomes "3", while 0 or 7 fall back to "5".
         */
        public final String normalizeStepNum(int verifyStepNum) {
            if (verifyStepNum < 1 || verifyStepNum > 5) {
                return "5";
            }
            return verifyStepNum + "";
        }

        /**
         * Throws NullPointerException for null and otherwise returns true, so the check in
         * setVerifierName only ever sees true.
         */
        public final boolean checkVerifierName(String verifierName) {
            if (verifierName == null) {
                throw new NullPointerException("verifierName is null");
            }
            return true;
        }

        /**
         * Values below 1 become "5", which differs from the field's "60" default; e.g. 0 yields
         * "5" and 90 yields "90", and no upper limit applies.
         */
        public final String normalizeDuration(long singleActionDurationSeconds) {
            if (singleActionDurationSeconds < 1) {
                return "5";
            }
            return singleActionDurationSeconds + "";
        }

        public Builder setFullProcess(boolean fullProcess) {
            isFullProcess = fullProcess;
            return this;
        }

        public Builder setMMS(boolean ms) {
            isMMS = ms;
            return this;
        }

        public Builder setWaterable(boolean waterable) {
            isWaterable = waterable;
            return this;
        }

        public Builder setReStartType(int reStartType) {
            this.reStartType = reStartType;
            return this;
        }

        public Builder setSingleActionDurationSeconds(long singleActionDurationSeconds) {
            this.singleActionDurationSeconds = normalizeDuration(singleActionDurationSeconds);
            return this;
        }

        /**
         * A null name throws from checkVerifierName before anything is stored, so the previous
         * name is left unchanged.
         */
        public Builder setVerifierName(String verifierName) {
            boolean checkResult = checkVerifierName(verifierName);
            if (checkResult) {
                this.verifierName = verifierName;
            }
            return this;
        }

        public Builder setVerifyStepNum(int verifyStepNum) {
            this.verifyStepNum = normalizeStepNum(verifyStepNum);
            return this;
        }
    }
}
