package com.hihonor.mms.datacollector;

/**
 * The value that ValueHolder carries.
 */
public class PayloadBean {
}
