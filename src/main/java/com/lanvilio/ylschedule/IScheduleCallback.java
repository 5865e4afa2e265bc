/*
 * Two boolean position queries, isFirstItem and isLastItem; the nested DefaultCallback answers
 * false to both.
 */
package com.lanvilio.ylschedule;

public interface IScheduleCallback {

  boolean isFirstItem();

  boolean isLastItem();

  class DefaultCallback implements IScheduleCallback {
    @Override
    public boolean isFirstItem() {
      return false;
    }

    @Override
    public boolean isLastItem() {
      return false;
    }
  }
}
