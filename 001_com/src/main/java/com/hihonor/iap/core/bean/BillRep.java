/*
 * Holds a list of CheckData entries, a continuation token string and two OrderStatistics values,
 * each with plain getters and setters and no defaults.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import com.hihonor.iap.core.bean.subscription.OrderStatistics;

import java.util.List;

@Keep
public class BillRep {

  /**
   * Kept as an opaque string; nothing here parses or checks it.
   */
  private String continuationToken;

  private List<CheckData> checkList;

  private OrderStatistics orderStatistics;

  /**
   * Holds one OrderStatistics, not a list, of the same type as orderStatistics; the two are set
   * and read independently.
   */
  private OrderStatistics orderStatisticsList;

  public List<CheckData> getCheckList() {
    return checkList;
  }

  public String getContinuationToken() {
    return continuationToken;
  }

  public OrderStatistics getOrderStatistics() {
    return orderStatistics;
  }

  public OrderStatistics getOrderStatisticsList() {
    return orderStatisticsList;
  }

  public void setCheckList(List<CheckData> checkList) {
    this.checkList = checkList;
  }

  public void setContinuationToken(String continuationToken) {
    this.continuationToken = continuationToken;
  }

  public void setOrderStatistics(OrderStatistics orderStatistics) {
    this.orderStatistics = orderStatistics;
  }

  public void setOrderStatisticsList(OrderStatistics orderStatisticsList) {
    this.orderStatisticsList = orderStatisticsList;
  }
}
