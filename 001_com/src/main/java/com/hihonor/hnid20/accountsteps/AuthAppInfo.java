package com.hihonor.hnid20.accountsteps;

import java.io.Serializable;

/**
 * A phone number offered to an app at authorization: its id on the server, the number shown, its status and
 * whether it is the one chosen. The list travels between the screens as a serializable extra.
 */
public class AuthAppInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String title;

    private int status;

    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
