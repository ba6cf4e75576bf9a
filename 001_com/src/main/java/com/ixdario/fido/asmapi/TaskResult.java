/*
 * Plain holder for a task's title, message, count and list of items. It is read and written
 * through simple getters and setters that do no checks.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public class TaskResult {
    public String title;
    public String message;
    public int count;
    public List<String> items;

    // 获取items列表的方法
    public List<String> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<String> items) {
        // Keeps the caller's list itself, so later changes to that list show through getItems.
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }
}
