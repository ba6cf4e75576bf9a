package com.hihonor.it.ips.cashier.api.databean;

/**
 * The cashier server's answer to the PayPal agreement page request: the billing agreement token and
 * the PayPal links as JSON text (the "approval_url" link is the page to open).
 */
public class PayPalAgreementPageResponse {
    private String tokenId;

    private String links;

    public String getTokenId() {
        return tokenId;
    }

    public String getLinks() {
        return links;
    }

    /**
     * One PayPal link: its relation and address.
     */
    public static class Link {
        private String rel;

        private String href;

        public String getRel() {
            return rel;
        }

        public String getHref() {
            return href;
        }
    }
}
