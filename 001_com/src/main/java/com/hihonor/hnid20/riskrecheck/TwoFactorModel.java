/*
 * Holds one factor entry (type, masked name, masked value, account type, remaining attempts and an
 * exclude flag) and carries it across Parcel boundaries. isSameFactor compares two entries field
 * by field. isVerifyAvailable decides from the type, using either the active emergency contacts or
 * the remaining attempt count. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.hihonor.hnid20.riskrecheck;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;

/**
 * TwoFactorModel
 *
 */
public class TwoFactorModel implements Parcelable {
    /**
     * Constant KEY_TWO_FACTOR_LIST.
     */
    public static final String KEY_TWO_FACTOR_LIST = "twoFactorList";

    /**
     * Constant KEY_TWO_FACTOR_TYPE.
     */
    public static final String KEY_TWO_FACTOR_TYPE = "factorType";

    /**
     * Constant KEY_TWO_FACTOR_NAME.
     */
    public static final String KEY_TWO_FACTOR_NAME = "name";

    /**
     * Constant KEY_TWO_FACTOR_ANONYMOUS_VALUE.
     */
    public static final String KEY_TWO_FACTOR_ANONYMOUS_VALUE = "anonymousValue";

    /**
     * Constant KEY_TWO_FACTOR_ACCOUNT_TYPE.
     */
    public static final String KEY_TWO_FACTOR_ACCOUNT_TYPE = "accountType";

    /**
     * Constant KEY_TWOFACTOR_LEFTTIMES.
     */
    public static final String KEY_TWOFACTOR_LEFTTIMES = "leftTimes";

    /**
     * Field CREATOR.
     */
    public static final Creator<TwoFactorModel> CREATOR = new Creator<TwoFactorModel>() {
        // Rebuilds a model through the Parcel constructor, which reads the fields in write order.
        @Override
        public TwoFactorModel createFromParcel(Parcel in) {
            return new TwoFactorModel(in);
        }

        @Override
        public TwoFactorModel[] newArray(int size) {
            return new TwoFactorModel[size];
        }
    };

    private String factorType;

    private String anonymizName;

    private String anonymousValue;

    private String accountType;

    /**
     * Stays -1 until set; isVerifyAvailable treats only 0 specially.
     */
    private int leftTimes = -1;

    /**
     * Only carried through the Parcel; nothing in this class reads it otherwise.
     */
    private boolean exclude = false;

    /**
     * isSameFactor.
     *
     * @param model 待比较的TwoFactorModel
     * @return 相同返回true，反之false
     */
    public boolean isSameFactor(TwoFactorModel model) {
        // Each of the four string fields matches when both sides are null or empty, or when the
        // two are equal, so null and empty count as the same. For example, factorType null against
        // "" matches, while "1" against "2" returns false at once. leftTimes and exclude are not
        // compared.
        if (null == model) {
            return false;
        }

        boolean isSameFactorType = (TextUtils.isEmpty(factorType)
                && TextUtils.isEmpty(model.getFactorType()))
                || (null != factorType && factorType.equals(model.getFactorType()));
        if (!isSameFactorType) {
            return false;
        }

        boolean isSameAnonymousName = (TextUtils.isEmpty(anonymizName)
                && TextUtils.isEmpty(model.getAnonymizName()))
                || (null != anonymizName && anonymizName.equals(model.getAnonymizName()));
        if (!isSameAnonymousName) {
            return false;
        }

        boolean isSameAnonymousValue = (TextUtils.isEmpty(anonymousValue)
                && TextUtils.isEmpty(model.getAnonymousValue()))
                || (null != anonymousValue && anonymousValue.equals(model.getAnonymousValue()));
        if (!isSameAnonymousValue) {
            return false;
        }

        boolean isSameAccountType = (TextUtils.isEmpty(accountType)
                && TextUtils.isEmpty(model.getAccountType()))
                || (null != accountType && accountType.equals(model.getAccountType()));

        return isSameFactorType && isSameAnonymousName && isSameAnonymousValue
                && isSameAccountType;
    }

    /**
     * Think about emergency contact.
     *
     * @return is verify available
     */
    public boolean isVerifyAvailable() {
        // For factor type "4" the result is true only when the helper reports no active emergency
        // contacts. For any other type it is true only when leftTimes is exactly 0, so the default
        // -1 gives false.
        if ("4".equals(factorType)) {
            int length =
                    TwoFactorCollectionHelper.getInstance().getActiveEmergencyContacts()
                            .size();
            return length > 0 ? false : true;
        } else {
            return leftTimes != 0 ? false : true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is factorType, anonymizName, anonymousValue, leftTimes, accountType,
        // exclude; the Parcel constructor reads in this same order, so a change to one must be
        // made in the other.
        dest.writeString(factorType);
        dest.writeString(anonymizName);
        dest.writeString(anonymousValue);
        dest.writeInt(leftTimes);
        dest.writeString(accountType);
        // The boolean is stored as a single byte, 1 or 0.
        dest.writeByte((byte) (exclude ? 1 : 0));
    }

    /**
     * getFactorType
     *
     * @return factorType
     */
    public String getFactorType() {
        return factorType;
    }

    public void setFactorType(String factorType) {
        this.factorType = factorType;
    }

    /**
     * getAnonymizName
     *
     * @return anonymizName
     */
    public String getAnonymizName() {
        return anonymizName;
    }

    public void setAnonymizName(String anonymizName) {
        this.anonymizName = anonymizName;
    }

    /**
     * getAnonymousValue
     *
     * @return anonymousValue
     */
    public String getAnonymousValue() {
        return anonymousValue;
    }

    public void setAnonymousValue(String anonymousValue) {
        this.anonymousValue = anonymousValue;
    }

    /**
     * getAccountType
     *
     * @return accountType
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * getLeftTimes
     *
     * @return leftTimes
     */
    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public TwoFactorModel() {
    }

    /**
     * Reads the fields in writeToParcel's order; exclude comes back true for any nonzero byte.
     */
    public TwoFactorModel(Parcel in) {
        factorType = in.readString();
        anonymizName = in.readString();
        anonymousValue = in.readString();
        leftTimes = in.readInt();
        accountType = in.readString();
        exclude = in.readByte() != 0;
    }
}
