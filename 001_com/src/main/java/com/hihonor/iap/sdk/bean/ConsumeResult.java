/*
 * Serializable, @Keep-annotated carrier for three strings: consume data, a signature over it, and
 * the name of the signature algorithm. It holds only getters, setters and toString.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConsumeResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps the class identity stable across compatible field changes, so
     * previously serialized instances can still be read back.
     */
    private static final long serialVersionUID = 7200981283009665553L;
    private String consumeData;
    private String consumeDataSig;
    private String sigAlgorithm;

    public String getConsumeData() {
        return consumeData;
    }

    public String getConsumeDataSig() {
        return consumeDataSig;
    }

    public String getSigAlgorithm() {
        return sigAlgorithm;
    }

    public void setConsumeData(
            String consumeData) {
        this.consumeData = consumeData;
    }

    public void setConsumeDataSig(
            String consumeDataSig) {
        this.consumeDataSig = consumeDataSig;
    }

    public void setSigAlgorithm(
            String sigAlgorithm) {
        this.sigAlgorithm = sigAlgorithm;
    }

    @Override
    public String toString() {
        // All three values are printed in full, including the signature string.
        return "ConsumeResult{"
                + "consumeData='" + consumeData + '\''
                + ", consumeDataSig='" + consumeDataSig + '\''
                + ", sigAlgorithm='" + sigAlgorithm + '\''
                + '}';
    }
}
