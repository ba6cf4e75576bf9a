/*
 * Carries one step of the payment flow from the code that reports it to the observer that reacts
 * to it. An event is made with the builder, which fills the type, text, channel, server answer and
 * channel feedback. The order info is added afterwards through its setter, and the type, text,
 * channel and answer can be changed the same way, while the feedback stays as built. toString
 * prints every part, nested objects through their own toString.
 */
package com.hihonor.it.ips.cashier.common.model.entity;

import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;

/**
 * One event of the cashier's payment flow, as the payment module hands it to its PaymentObserver:
 * what happened, the channel it concerns, the server's answer and the channel's own feedback.
 */
public class PaymentEventInfo {
    private EventType eventType;

    private String eventContent;

    private ChannelProfile channelProfile;

    private CloudPaymentResponse resultData;

    private OrderRawInfo orderRawInfo;

    /**
     * Has a getter but no setter, so only the builder can fill it.
     */
    private ThirdPartyTransactionFeedback transactionFeedback;

    /**
     * Each call starts a new builder with its own empty event.
     */
    public static PaymentEventInfoBuilder builder() {
        return new PaymentEventInfoBuilder();
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public ChannelProfile getChannelProfile() {
        return channelProfile;
    }

    public void setChannelProfile(ChannelProfile channelProfile) {
        this.channelProfile = channelProfile;
    }

    public CloudPaymentResponse getResultData() {
        return resultData;
    }

    public void setResultData(CloudPaymentResponse resultData) {
        this.resultData = resultData;
    }

    public OrderRawInfo getOrderRawInfo() {
        return orderRawInfo;
    }

    public void setOrderRawInfo(OrderRawInfo orderRawInfo) {
        this.orderRawInfo = orderRawInfo;
    }

    public ThirdPartyTransactionFeedback getTransactionFeedback() {
        return transactionFeedback;
    }

    /**
     * Parts left unset print as null; an event built with only a type prints resultData=null and
     * orderRawInfo=null.
     */
    @Override
    public String toString() {
        return "PaymentEventInfo(eventType=" + eventType + ", eventContent=" + eventContent + ", channelProfile="
                + channelProfile + ", resultData=" + resultData + ", orderRawInfo=" + orderRawInfo
                + ", transactionFeedback=" + transactionFeedback + ")";
    }

    /**
     * The kinds of payment events.
     */
    public enum EventType {
        CHANNEL_LIST_DISPLAY_SUCCESS,
        CHANNEL_LIST_DISPLAY_FAILURE,
        CHANNEL_SELECTED,
        PAY_CHANNEL_ONE_CHOSEN,
        PAY_CHANNEL_NONE_CHOSEN,
        PAYMENT_APP_NOT_FOUND,
        PROCESS_ORDER_SUCCESS,
        PROCESS_ORDER_FAIL,
        PAYMENT_SUCCESS_SYNC,
        PAYMENT_FAILURE_SYNC,
        PAYMENT_CANCELLED_SYNC,
        PAYMENT_UNKNOWN_SYNC,
        PAYMENT_PAYING_SYNC,
        START_POLLING_CONTRACT_RESULT,
        CONTRACT_CONFIRMED,
        CONTRACT_CANCEL,
        CONTRACT_SUCCESS,
        CONTRACT_FAIL;

        /**
         * The name under which the event is reported.
         */
        public String getValue() {
            // Returns the constant's own name, so renaming a constant changes the reported text;
            // PAYMENT_SUCCESS_SYNC is reported as "PAYMENT_SUCCESS_SYNC".
            return name();
        }
    }

    /**
     * Builds an event from the parts that are set.
     */
    public static class PaymentEventInfoBuilder {
        /**
         * The builder fills this one instance in place and build hands it out. A second build
         * therefore returns the same object, and setting a part after build changes the event
         * already handed out.
         */
        private final PaymentEventInfo info = new PaymentEventInfo();

        public PaymentEventInfoBuilder eventType(EventType eventType) {
            info.eventType = eventType;
            return this;
        }

        public PaymentEventInfoBuilder eventContent(String eventContent) {
            info.eventContent = eventContent;
            return this;
        }

        public PaymentEventInfoBuilder channelProfile(ChannelProfile channelProfile) {
            info.channelProfile = channelProfile;
            return this;
        }

        public PaymentEventInfoBuilder resultData(CloudPaymentResponse resultData) {
            info.resultData = resultData;
            return this;
        }

        public PaymentEventInfoBuilder transactionFeedback(ThirdPartyTransactionFeedback transactionFeedback) {
            info.transactionFeedback = transactionFeedback;
            return this;
        }

        public PaymentEventInfo build() {
            return info;
        }
    }
}
