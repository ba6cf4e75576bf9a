package com.huawei.appmarket.component.buoycircle.impl.remote;

/**
 * Result
 */
public class Result {
    /**
     * Zero means success; the error codes defined here are 2 and 10.
     */
    public static final int RESULT_OK = 0;
    /**
     * ret code
     */
    public int rtnCode;

    /**
     * description
     */
    public String description;

    /**
     * common error
     */
    public static final int RESULT_ERR_COMM = 2;

    /**
     *  bind higame failed
     */
    public static final int RESULT_ERR_BIND_HIGAME = 10;

    /**
     * Constructor of Result
     *
     * @param rtnCode ret code
     * @param description description
     */
    public Result(int rtnCode, String description) {
        this.rtnCode = rtnCode;
        this.description = description;
    }

    /**
     * print result
     *
     * @return String result
     */
    @Override
    public String toString() {
        // A null description prints as text, e.g. new Result(2, null) gives
        // "rtnCode:2;description:null".
        return "rtnCode:" + rtnCode + ";description:" + description;
    }
}
