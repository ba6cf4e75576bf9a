// Stand-in for the network kit's DNS answer: a list of typed addresses ("A", "CNAME") with their values.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns;

import java.util.ArrayList;
import java.util.List;

public class DnsResult {
    private final List<Address> addressList = new ArrayList<>();

    public List<Address> getAddressList() {
        return addressList;
    }

    public static class Address {
        private final String type;

        private final String value;

        public Address(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
