/*
 * Declares read access to an item's selected flag and its selection count.
 */
package com.lanvilio.service.meeting.ylservice.model;

public interface ISelectable {

    boolean isSelected();

    int getSelectCount();
}
