/*
 * Plain bean pairing an id with a list of CrashReason; getRule returns the stored list itself,
 * which is null until setRule is called.
 */
package com.lanvilio.ylschedule;

import java.util.ArrayList;

public class UnfitRooms {
  private String id;
  private ArrayList<CrashReason> rule;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ArrayList<CrashReason> getRule() {
    return rule;
  }

  public void setRule(ArrayList<CrashReason> rule) {
    this.rule = rule;
  }
}
