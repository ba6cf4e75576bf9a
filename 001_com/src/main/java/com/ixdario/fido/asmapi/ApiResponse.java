package com.ixdario.fido.asmapi;

import java.util.List;

/**
 * 接口返回数据结构.
 *
 * @param <T> 每项数据具体类型
 */
public class ApiResponse<T extends ResponseData> {
    public String name;
    public int pageSize;
    public int pageIndex;
    /**
     * Plain holder: setters store arguments without checks, so items and name stay null until set,
     * and the page fields default to 0.
     */
    public List<T> items;

    public List<T> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getName() {
        return name;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
