package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * What a payment channel's own SDK answered (its status code and message), reported with the
 * payment event.
 */
public class ThirdPartyTransactionFeedback {
    private String rawStatusCode;

    private String rawMessage;

    public static ThirdPartyTransactionFeedbackBuilder builder() {
        return new ThirdPartyTransactionFeedbackBuilder();
    }

    public String getRawStatusCode() {
        return rawStatusCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String toString() {
        return "ThirdPartyTransactionFeedback(rawStatusCode=" + rawStatusCode + ", rawMessage=" + rawMessage + ")";
    }

    /**
     * Builds the feedback from the parts that are set.
     */
    public static class ThirdPartyTransactionFeedbackBuilder {
        private final ThirdPartyTransactionFeedback feedback = new ThirdPartyTransactionFeedback();

        public ThirdPartyTransactionFeedbackBuilder rawStatusCode(String rawStatusCode) {
            feedback.rawStatusCode = rawStatusCode;
            return this;
        }

        public ThirdPartyTransactionFeedbackBuilder rawMessage(String rawMessage) {
            feedback.rawMessage = rawMessage;
            return this;
        }

        public ThirdPartyTransactionFeedback build() {
            return feedback;
        }
    }
}
