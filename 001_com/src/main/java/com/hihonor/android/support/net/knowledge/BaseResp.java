/*
 * Carries a paged list reply: a return code and message, the items of type T, and page counters.
 * Retrofit's Gson converter fills it from JSON by matching keys to these field names, since no
 * annotation renames them, so the list must arrive under the key rList.
 */
package com.hihonor.android.support.net.knowledge;

import java.io.Serializable;
import java.util.List;

/**
 * 基础应答Bean
 * @param <T> T
 */
public class BaseResp<T> implements Serializable {
    private String returnCode;
    private String returnMessage;
    /**
     * Stays null when the JSON has no rList key.
     */
    private List<T> rList;
    /**
     * The int counters stay 0 when their keys are absent from the JSON.
     */
    private int totalPage;
    private int curPage;
    private int pageSize;
    private int totalCount;


    public int getCurPage() {
        return curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getrList() {
        return rList;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setrList(List<T> rList) {
        this.rList = rList;
    }

    @Override
    public String toString() {
        // The int counters are printed between quotes like the strings, for example totalPage='3'.
        return "BaseResp{" +
                "returnCode='" + returnCode + '\'' +
                ", returnMessage='" + returnMessage + '\'' +
                ", rList=" + rList +
                ", totalPage='" + totalPage + '\'' +
                ", curPage='" + curPage + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }
}
