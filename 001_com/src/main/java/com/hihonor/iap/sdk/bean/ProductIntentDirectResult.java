/*
 * Holds a trade number, an appJson string and a nested description of a form submission, with the
 * form's fields one level deeper still. Each ProductIntentDirectResult owns a BankRequestInfo,
 * which owns a FormInputs, and each level's toString calls down into the next, printing "null"
 * wherever a level is absent. All three levels are Serializable and marked @Keep. The two inner
 * types are non-static, so every instance is tied to an enclosing instance of the type around it.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ProductIntentDirectResult implements Serializable {
    /**
     * A fixed serialVersionUID lets Java deserialization read objects written before compatible
     * edits; changing it makes previously written data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1623813652302197324L;

    private String tradeNo;//支付单号

    private String appJson;//渠道应用下单APP

    private BankRequestInfo bankRequestInfo;

    public String getAppJson() {
        return appJson;
    }

    public BankRequestInfo getBankRequestInfo() {
        return bankRequestInfo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAppJson(String appJson) {
        this.appJson = appJson;
    }

    public void setBankRequestInfo(BankRequestInfo bankRequestInfo) {
        this.bankRequestInfo = bankRequestInfo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public String toString() {
        return "ProductIntentDirectResult{" + "tradeNo='" + tradeNo + '\'' + ", appJson='" + appJson + '\''
            + ", bankRequestInfo=" + bankRequestInfo + '}';
    }

    /**
     * As a non-static inner class, each BankRequestInfo holds an implicit reference to the
     * ProductIntentDirectResult it was created through, and Java serialization writes that
     * enclosing object along with it.
     */
    public class BankRequestInfo implements Serializable {
        /**
         * Its own serialVersionUID, so this level's stream identity is checked separately from the
         * outer class and the two can change independently.
         */
        private static final long serialVersionUID = -1623813652302169234L;

        private String charset;

        private FormInputs formInputs;

        private String mimeType;

        private String submitMethod;

        private String submitUrl;

        public String getCharset() {
            return charset;
        }

        public FormInputs getFormInputs() {
            return formInputs;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getSubmitMethod() {
            return submitMethod;
        }

        public String getSubmitUrl() {
            return submitUrl;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setFormInputs(FormInputs formInputs) {
            this.formInputs = formInputs;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setSubmitMethod(String submitMethod) {
            this.submitMethod = submitMethod;
        }

        public void setSubmitUrl(String submitUrl) {
            this.submitUrl = submitUrl;
        }

        @Override
        public String toString() {
            // formInputs is concatenated through FormInputs.toString, so the output nests all of
            // the form's fields inside this text; a null formInputs prints as formInputs=null.
            return "BankRequestInfo{" + "charset='" + charset + '\'' + ", formInputs=" + formInputs + ", mimeType='"
                + mimeType + '\'' + ", submitMethod='" + submitMethod + '\'' + ", submitUrl='" + submitUrl + '\'' + '}';
        }

        /**
         * Also non-static and two levels deep: an instance needs a BankRequestInfo as its
         * enclosing object, which in turn needs a ProductIntentDirectResult.
         */
        public class FormInputs implements Serializable {
            private static final long serialVersionUID = -1662153652302197324L;

            private String appid;

            private String channelPublicKey;

            private String noncestr;

            private String orderInfo;

            /**
             * "package" is a reserved word in Java and cannot be a field name, so this annotation
             * makes Gson read and write the JSON key "package" into packageName; without it Gson
             * would expect the key "packageName".
             */
            @SerializedName(value = "package")
            private String packageName;

            private String partnerid;

            /**
             * Gson maps this field to the snake_case key "pre_entrustweb_id"; the fields without
             * the annotation use their own Java names as keys under Gson's default naming.
             */
            @SerializedName(value = "pre_entrustweb_id")
            private String preEntrustWebId;

            private String prepayid;

            private String sign;

            private String timestamp;

            public String getAppid() {
                return appid;
            }

            public String getChannelPublicKey() {
                return channelPublicKey;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getOrderInfo() {
                return orderInfo;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPreEntrustWebId() {
                return preEntrustWebId;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setChannelPublicKey(String channelPublicKey) {
                this.channelPublicKey = channelPublicKey;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public void setOrderInfo(String orderInfo) {
                this.orderInfo = orderInfo;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public void setPreEntrustWebId(String preEntrustWebId) {
                this.preEntrustWebId = preEntrustWebId;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            @Override
            public String toString() {
                // Prints all ten fields, but in an order that differs from their declaration
                // order; a null field shows as the text null between the quotes, for example
                // sign='null'.
                return "FormInputs{" + "appid='" + appid + '\'' + ", packageName='" + packageName + '\'' + ", sign='"
                    + sign + '\'' + ", partnerid='" + partnerid + '\'' + ", prepayid='" + prepayid + '\''
                    + ", noncestr='" + noncestr + '\'' + ", timestamp='" + timestamp + '\'' + ", preEntrustWebId='"
                    + preEntrustWebId + '\'' + ", orderInfo='" + orderInfo + '\'' + ", channelPublicKey='"
                    + channelPublicKey + '\'' + '}';
            }
        }
    }
}
