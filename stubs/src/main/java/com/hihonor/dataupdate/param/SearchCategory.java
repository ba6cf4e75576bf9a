// Stand-in for the data-update client's search categories, as sent to the data-update service.
package com.hihonor.dataupdate.param;

public enum SearchCategory {
    PARA_SYSTEM_CATEGORY("para_system"),
    PARA_SELF_DEFINE_CATEGORY("para_self_define"),
    RES_CATEGORY("res");

    public final String value;

    SearchCategory(String value) {
        this.value = value;
    }
}
