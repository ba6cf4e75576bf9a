/*
 * Keeps a fixed list of four package names and maps each of them to a short plugin name. Any other
 * package maps to an empty string.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;

public class PluginConfig {
    // plus包名列表
    public static ArrayList<String> packageList;

    /**
     * Clears and refills the one static list on every call, so every caller gets the same list
     * object and any edits a caller made are wiped.
     */
    public static ArrayList<String> getPackageList() {
        if (packageList == null) {
            packageList = new ArrayList<>();
        }
        packageList.clear();//数据先清空，保证不重复
        packageList.add("com.hihonor.game");// game
        packageList.add("com.hihonor.wallet");// wallet
        packageList.add("com.hihonor.hos"); // hos
        packageList.add("com.hihonor.iap"); // iap
        return packageList;
    }

    /**
     * A null argument throws NullPointerException from the string switch.
     */
    public static String getPluginName(String packaeName) {
        String pluginName;
        switch (packaeName) {
            case "com.hihonor.wallet":
                pluginName = "wallet";
                break;
            case "com.hihonor.game":
                pluginName = "gamesdk";
                break;
            case "com.hihonor.hos":
                pluginName = "hosmananger";
                break;
            case "com.hihonor.iap":
                pluginName = "iap";
                break;
            default:
                pluginName = "";
                break;
        }
        return pluginName;
    }
}
