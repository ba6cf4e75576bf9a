// Stand-in for the APM agent's data store names (com.networkbench, outside code that no registry serves): the names the batch builder tells apart.
package com.networkbench.agent.impl.harvest;

public class ConfigurationName {

    public static final String PLUGIN_DATA_STORE_PATH = "NBSPluginDataStore";

    public static final String ACTION_DATA_STORE_PATH = "NBSActionDataStore";

    public static final String TRANSACTIONSPAN_DATA_PATH = "NBSTransactionSpanStore";

    public static final String PAGE_DATA_STORE_PATH = "NBSPageDataStore";

    public static final String APPHOTSTART_DATA_STORE_PATH = "NBSAppHotStartStore";
}
