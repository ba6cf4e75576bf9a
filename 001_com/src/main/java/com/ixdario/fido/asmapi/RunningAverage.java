package com.ixdario.fido.asmapi;

/**
 * Holds a running sum and count; their ratio is the average.
 */
public class RunningAverage {
  public int count;
  public float sum;

  public void add(float data) {
    sum += data;
    count++;
    // halve both before the counter overflows, keeping the average
    if (count == Integer.MAX_VALUE) {
      sum /= 2;
      count /= 2;
    }
  }

}
