/*
 * Sorts the account's devices into lists once, in the constructor, and keeps them as fixed state
 * read through getters. A device lands either in exactly one top-level list, or in one kind list
 * plus its parent list (health and sport, or smart home). For example, category 9 with
 * sub-category 9002 goes to bandList and healthSportList, while category 9 with sub-category 9999
 * goes only to otherList. Each list keeps the input order. The getters hand out the internal lists
 * themselves, so a caller's edit shows for every later reader.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's devices sorted into the device list's groups by the category and sub-category
 * MyDeviceUtil gave them (1 phone ... 10 smart home, 9xxx / 10xxx their kinds); a TV, an unknown
 * category and a health or home device of no known kind go to "other".
 */
public class DeviceListInfo {
    /**
     * One list per top-level category handled in add (1, 2, 3, 5, 6, 7, 8); category 4 has no list
     * of its own.
     */
    private final ArrayList<MyDeviceInfo> phoneList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> computerList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> padList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> speakerList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> headsetList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> carList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> vrList = new ArrayList<>();
    /**
     * healthSportList and smartHomeList each hold the union of their kind lists below, filled in
     * the same call.
     */
    private final ArrayList<MyDeviceInfo> healthSportList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> smartHomeList = new ArrayList<>();
    /**
     * Collects any category without a case (4, 0, negatives, anything above 10) and any category 9
     * or 10 device whose sub-category has no case.
     */
    private final ArrayList<MyDeviceInfo> otherList = new ArrayList<>();
    /**
     * Kind lists for sub-categories 9001 to 9007, in switch order.
     */
    private final ArrayList<MyDeviceInfo> watchList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> bandList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> scaleList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> childrenWatchList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> glucoseMeterList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> bloodPressureList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> heartRateList = new ArrayList<>();
    /**
     * Kind lists for sub-categories 10001 to 10010, in switch order.
     */
    private final ArrayList<MyDeviceInfo> securityList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> kitchenList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> environmentList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> healthList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> energySavingList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> routingList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> cleanList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> bathroomList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> videoList = new ArrayList<>();
    private final ArrayList<MyDeviceInfo> lightingList = new ArrayList<>();

    /**
     * A null list leaves every list empty rather than failing.
     */
    public DeviceListInfo(List<MyDeviceInfo> devices) {
        if (devices == null) {
            return;
        }
        for (MyDeviceInfo device : devices) {
            // Null entries are skipped, so add never calls getCategory on null.
            if (device != null) {
                add(device);
            }
        }
    }

    private void add(MyDeviceInfo device) {
        // Categories 9 and 10 are split further by sub-category; every other value not listed
        // falls through to otherList.
        switch (device.getCategory()) {
            case 1:
                phoneList.add(device);
                break;
            case 2:
                computerList.add(device);
                break;
            case 3:
                padList.add(device);
                break;
            case 5:
                speakerList.add(device);
                break;
            case 6:
                headsetList.add(device);
                break;
            case 7:
                carList.add(device);
                break;
            case 8:
                vrList.add(device);
                break;
            case 9:
                addHealthSport(device);
                break;
            case 10:
                addSmartHome(device);
                break;
            default:
                otherList.add(device);
        }
    }

    /**
     * Picks the kind list first and adds afterwards, so an unmatched sub-category returns early.
     * That device therefore never enters healthSportList, and the parent list only ever holds
     * devices that also sit in a kind list.
     */
    private void addHealthSport(MyDeviceInfo device) {
        ArrayList<MyDeviceInfo> kind;
        switch (device.getSubCategory()) {
            case 9001:
                kind = watchList;
                break;
            case 9002:
                kind = bandList;
                break;
            case 9003:
                kind = scaleList;
                break;
            case 9004:
                kind = childrenWatchList;
                break;
            case 9005:
                kind = glucoseMeterList;
                break;
            case 9006:
                kind = bloodPressureList;
                break;
            case 9007:
                kind = heartRateList;
                break;
            default:
                otherList.add(device);
                return;
        }
        // The device is added to both lists, so it is counted twice across lists. For example,
        // sub-category 9004 grows childrenWatchList and healthSportList by one each.
        kind.add(device);
        healthSportList.add(device);
    }

    /**
     * Follows the same pattern as addHealthSport: 10010 goes to lightingList and smartHomeList,
     * while 10011 goes only to otherList.
     */
    private void addSmartHome(MyDeviceInfo device) {
        ArrayList<MyDeviceInfo> kind;
        switch (device.getSubCategory()) {
            case 10001:
                kind = securityList;
                break;
            case 10002:
                kind = kitchenList;
                break;
            case 10003:
                kind = environmentList;
                break;
            case 10004:
                kind = healthList;
                break;
            case 10005:
                kind = energySavingList;
                break;
            case 10006:
                kind = routingList;
                break;
            case 10007:
                kind = cleanList;
                break;
            case 10008:
                kind = bathroomList;
                break;
            case 10009:
                kind = videoList;
                break;
            case 10010:
                kind = lightingList;
                break;
            default:
                otherList.add(device);
                return;
        }
        kind.add(device);
        smartHomeList.add(device);
    }

    /**
     * The getters return the field itself, not a copy; adding to a kind list through a getter does
     * not update its parent list.
     */
    public ArrayList<MyDeviceInfo> getPhoneList() {
        return phoneList;
    }

    public ArrayList<MyDeviceInfo> getComputerList() {
        return computerList;
    }

    public ArrayList<MyDeviceInfo> getPadList() {
        return padList;
    }

    public ArrayList<MyDeviceInfo> getSpeakerList() {
        return speakerList;
    }

    public ArrayList<MyDeviceInfo> getHeadsetList() {
        return headsetList;
    }

    public ArrayList<MyDeviceInfo> getCarList() {
        return carList;
    }

    public ArrayList<MyDeviceInfo> getVrList() {
        return vrList;
    }

    /**
     * The size equals the summed sizes of the seven health and sport kind lists, as long as no
     * caller has edited them.
     */
    public ArrayList<MyDeviceInfo> getHealthSportList() {
        return healthSportList;
    }

    public ArrayList<MyDeviceInfo> getSmartHomeList() {
        return smartHomeList;
    }

    /**
     * This list can mix phones of no known kind, category-4 devices and unmatched health or home
     * devices.
     */
    public ArrayList<MyDeviceInfo> getOtherList() {
        return otherList;
    }

    public ArrayList<MyDeviceInfo> getWatchList() {
        return watchList;
    }

    public ArrayList<MyDeviceInfo> getBandList() {
        return bandList;
    }

    public ArrayList<MyDeviceInfo> getScaleList() {
        return scaleList;
    }

    public ArrayList<MyDeviceInfo> getChildrenWatchList() {
        return childrenWatchList;
    }

    public ArrayList<MyDeviceInfo> getGlucoseMeterList() {
        return glucoseMeterList;
    }

    public ArrayList<MyDeviceInfo> getBloodPressureList() {
        return bloodPressureList;
    }

    public ArrayList<MyDeviceInfo> getHeartRateList() {
        return heartRateList;
    }

    public ArrayList<MyDeviceInfo> getSecurityList() {
        return securityList;
    }

    public ArrayList<MyDeviceInfo> getKitchenList() {
        return kitchenList;
    }

    public ArrayList<MyDeviceInfo> getEnvironmentList() {
        return environmentList;
    }

    /**
     * Sub-category 10004 is a smart home kind, separate from healthSportList, which holds category
     * 9 devices.
     */
    public ArrayList<MyDeviceInfo> getHealthList() {
        return healthList;
    }

    public ArrayList<MyDeviceInfo> getEnergySavingList() {
        return energySavingList;
    }

    public ArrayList<MyDeviceInfo> getRoutingList() {
        return routingList;
    }

    public ArrayList<MyDeviceInfo> getCleanList() {
        return cleanList;
    }

    public ArrayList<MyDeviceInfo> getBathroomList() {
        return bathroomList;
    }

    public ArrayList<MyDeviceInfo> getVideoList() {
        return videoList;
    }

    public ArrayList<MyDeviceInfo> getLightingList() {
        return lightingList;
    }
}
