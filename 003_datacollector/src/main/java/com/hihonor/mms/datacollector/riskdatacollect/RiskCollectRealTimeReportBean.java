/*
 * Carries the compact set of risk values for a real-time report under short field names, such as
 * operating system version, device model, proxy, root and emulator flags, new identifiers, change
 * counts and network and charging state. All fields are private Strings with plain accessors, with
 * no defaults and no empty-value handling.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

/**
 * @Description 实时上报数据
 */

public class RiskCollectRealTimeReportBean {
    private String osvs; // 操作系统版本

    private String dvid; // 设备机型

    private String proxy; // 是否有系统代理

    private String root; // 设备是否root

    private String emula; // 是否有模拟器

    private String udidn; // 新udid

    private String oaidn; // 新oaid

    private String adidn; // 新androidid

    private String uuidn; // 新uuid

    private String stat; // 处于平稳状态的时长占比

    private String chgbt; // 电池电量变化次数

    private String chagl; // 环境光变化次数

    private String chgr; // 设备旋转重力方向变化次数

    private String chgy; // 设备偏航次数

    private String chga; // 设备角速度变化次数

    private String net; // 移动网络信息

    private String wifi; // WIFI信息

    private String blue; // 蓝牙信息

    private String dtyp; // 设备类型

    private String chgbty; // 充电状态

    /**
     * Unlike the other fields, uid has no description, and its setter stores input unchanged.
     * RiskCollectDotReportBean.setUid, by contrast, turns empty input into "".
     */
    private String uid;

    /**
     * Each getter returns the stored value directly, so any field that was never set reads as
     * null.
     */
    public String getAdidn() {
        return adidn;
    }

    public String getBlue() {
        return blue;
    }

    public String getChagl() {
        return chagl;
    }

    public String getChga() {
        return chga;
    }

    public String getChgbt() {
        return chgbt;
    }

    public String getChgbty() {
        return chgbty;
    }

    public String getChgr() {
        return chgr;
    }

    public String getChgy() {
        return chgy;
    }

    public String getDtyp() {
        return dtyp;
    }

    public String getDvid() {
        return dvid;
    }

    public String getEmula() {
        return emula;
    }

    public String getNet() {
        return net;
    }

    public String getOaidn() {
        return oaidn;
    }

    public String getOsvs() {
        return osvs;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRoot() {
        return root;
    }

    public String getStat() {
        return stat;
    }

    public String getUdidn() {
        return udidn;
    }

    public String getUid() {
        return uid;
    }

    public String getUuidn() {
        return uuidn;
    }

    public String getWifi() {
        return wifi;
    }

    /**
     * Each setter assigns its argument directly, including null or empty strings, so callers must
     * normalize values before setting them if the report needs them.
     */
    public void setAdidn(String adidn) {
        this.adidn = adidn;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setChagl(String chagl) {
        this.chagl = chagl;
    }

    public void setChga(String chga) {
        this.chga = chga;
    }

    public void setChgbt(String chgbt) {
        this.chgbt = chgbt;
    }

    public void setChgbty(String chgbty) {
        this.chgbty = chgbty;
    }

    public void setChgr(String chgr) {
        this.chgr = chgr;
    }

    public void setChgy(String chgy) {
        this.chgy = chgy;
    }

    public void setDtyp(String dtyp) {
        this.dtyp = dtyp;
    }

    public void setDvid(String dvid) {
        this.dvid = dvid;
    }

    public void setEmula(String emula) {
        this.emula = emula;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOaidn(String oaidn) {
        this.oaidn = oaidn;
    }

    public void setOsvs(String osvs) {
        this.osvs = osvs;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUdidn(String udidn) {
        this.udidn = udidn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuidn(String uuidn) {
        this.uuidn = uuidn;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }
}
