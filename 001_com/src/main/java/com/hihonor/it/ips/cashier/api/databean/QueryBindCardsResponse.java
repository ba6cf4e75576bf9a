/*
 * Holds a bound-cards query result: the response code and message, customer and merchant
 * identifiers, signature metadata and a list of BankCardInfo entries. Gson annotations map four
 * fields to snake_case keys, while the other fields and every BankCardInfo field use their Java
 * names as keys, so a payload must mix both styles to fill every field. Fields absent from the
 * JSON keep their defaults, so cardList may be null rather than empty.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryBindCardsResponse implements Serializable {
    /**
     * Public like the other top-level fields, so it can be replaced directly. The getter returns
     * the same list object rather than a copy, so changes made through it are seen by every
     * holder.
     */
    public List<BankCardInfo> cardList;

    public String charset;

    public String code;

    /**
     * Because only value is given, Gson reads and writes the key customer_no and ignores a
     * customerNo key in the input.
     */
    @SerializedName(value = "customer_no")
    public String customerNo;

    @SerializedName(value = "customer_type")
    public String customerType;

    @SerializedName(value = "merchant_no")
    public String merchantNo;

    public String msg;

    public String sign;

    @SerializedName(value = "sign_type")
    public String signType;

    public String version;

    public List<BankCardInfo> getCardList() {
        return cardList;
    }

    public String getCharset() {
        return charset;
    }

    public String getCode() {
        return code;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getVersion() {
        return version;
    }

    public void setCardList(List<BankCardInfo> cardList) {
        this.cardList = cardList;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested, so it can be created without an outer response. It is Serializable so the
     * list stays serializable as long as its concrete List type is too.
     */
    public static class BankCardInfo implements Serializable {
        private String bankCode;

        private String cardExpiry;

        private String cardNum;

        /**
         * cardNum and cardTail are stored independently; no code here derives the tail from the
         * number.
         */
        private String cardTail;

        private String channelCode;

        private String source;

        private String tokenEnd;

        private String tokenId;

        /**
         * An explicit public no-argument constructor that does nothing, leaving every field null
         * until Gson or the setters fill it.
         */
        public BankCardInfo() {
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getCardExpiry() {
            return cardExpiry;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCardTail() {
            return cardTail;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getSource() {
            return source;
        }

        public String getTokenEnd() {
            return tokenEnd;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setCardExpiry(String cardExpiry) {
            this.cardExpiry = cardExpiry;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setCardTail(String cardTail) {
            this.cardTail = cardTail;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTokenEnd(String tokenEnd) {
            this.tokenEnd = tokenEnd;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
