package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One parameter group of an A/B experiment, carried in ExperimentConfigResult. No caller reads a
 * field of it: the groups travel as a whole (and as expConfValuesStr).
 */
@Keep
public class ExpConfValue implements Serializable {
}
